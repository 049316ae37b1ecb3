/*
 * Carries one book's details and lets Android pass it between components as a Parcelable.
 * writeToParcel writes seventeen values in a fixed order, and the Parcel constructor reads them
 * back in exactly that order, with CREATOR linking the two. The getters and setters otherwise just
 * read and replace single fields.
 */
package com.rennevan.ui.find.tab.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 随机阅读
 */

public class RandomReadBean implements Parcelable {
    /**
     * Static, so it is not part of the parcel. writeToParcel checks it through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String name;
    /**
     * majorCate, chapter, over and updated are ints while read, fav and words are Strings, so each
     * field needs its matching readInt or readString and writeInt or writeString call.
     */
    private int majorCate;
    private String author;
    private String cover;
    private String intro;
    private String majorName;
    private String minorName;
    private String read;
    private String fav;
    private int chapter;
    private String words;
    private int over;
    private String siteId;
    private int updated;
    private String lastChapter;

    /**
     * Reads the fields in the exact order writeToParcel writes them. Parcel values carry no names,
     * so a reordered, added or missing read shifts every later field into the wrong slot or type.
     */
    public RandomReadBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        majorCate = in.readInt();
        author = in.readString();
        cover = in.readString();
        intro = in.readString();
        majorName = in.readString();
        minorName = in.readString();
        read = in.readString();
        fav = in.readString();
        chapter = in.readInt();
        words = in.readString();
        over = in.readInt();
        siteId = in.readString();
        updated = in.readInt();
        lastChapter = in.readString();
        // updateTime is declared further down the class but is still read last here, matching the
        // final writeLong.
        updateTime = in.readLong();
    }

    /**
     * Parcelable requires this: the framework calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays.
     */
    public static final Creator<RandomReadBean> CREATOR = new Creator<RandomReadBean>() {
        @Override
        public RandomReadBean createFromParcel(Parcel in) {
            return new RandomReadBean(in);
        }

        @Override
        public RandomReadBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the caller to fill.
            return new RandomReadBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(int majorCate) {
        this.majorCate = majorCate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getMinorName() {
        return minorName;
    }

    public void setMinorName(String minorName) {
        this.minorName = minorName;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getOver() {
        return over;
    }

    public void setOver(int over) {
        this.over = over;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declared after the accessors, but it is the seventeenth and last value of the parcel layout.
     */
    private long updateTime;

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy handles the call, nothing is written here. Otherwise the body below
        // writes all seventeen fields.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1848,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This order defines the layout the Parcel constructor expects. A new field needs its
        // write and its read added at the same position in both places.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(majorCate);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(intro);
        dest.writeString(majorName);
        dest.writeString(minorName);
        dest.writeString(read);
        dest.writeString(fav);
        dest.writeInt(chapter);
        dest.writeString(words);
        dest.writeInt(over);
        dest.writeString(siteId);
        dest.writeInt(updated);
        dest.writeString(lastChapter);
        dest.writeLong(updateTime);
    }
}
