/*
 * Holds one recommended book's display data so it can be passed between Android components as a
 * Parcel or written with Java serialization. The data is a cover, author, intro, title, word
 * count, serial status, read count, id and categories. writeToParcel and the Parcel constructor
 * must stay in lockstep: both handle the values in one fixed order, which differs from the field
 * declaration order. CREATOR rebuilds instances from a Parcel by delegating to that constructor.
 * writeToParcel and createFromParcel first ask the Robust PatchProxy whether a patch handles the
 * call, and skip their own body when it does.
 */
package com.rennevan.utils.bean.find;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 推荐书籍实体类
 */
public class ChoiceBookBean implements Parcelable,Serializable {
    /**
     * Static, so it is neither parcelled nor serialized; it is handed to PatchProxy on each
     * proxied call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cover;// 缩略图
    private String author;// 作者
    private String intro;// 简介
    private String name;// 书名
    private String words;// 字数
    /**
     * Serial status is the only int field, so it is parcelled with writeInt/readInt while every
     * other field uses writeString/readString.
     */
    private int over;// 连载状态
    private String read;// 阅读量
    private String id;// 编号
    private String majorCate;// 主分类
    private String minorName;// 小分类
    /**
     * Declared after minorName but parcelled before it; the write and read sequence, not this
     * declaration order, fixes the Parcel layout.
     */
    private String majorName;// 主分类名


    /**
     * Getter and setter names here and below differ from the field names: this pair reads and
     * writes majorName, and getWordNum reads words, for example.
     */
    public String getMajorCateName() {
        return majorName;
    }

    public void setMajorCateName(String majorName) {
        this.majorName = majorName;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWordNum() {
        return words;
    }

    public void setWordNum(String words) {
        this.words = words;
    }

    public int getIsOver() {
        return over;
    }

    public void setIsOver(int over) {
        this.over = over;
    }

    public String getReadingNum() {
        return read;
    }

    public void setReadingNum(String read) {
        this.read = read;
    }

    public String getBookId() {
        return id;
    }

    public void setBookId(String id) {
        this.id = id;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public String getMiniCategory() {
        return minorName;
    }

    public void setMiniCategory(String minorName) {
        this.minorName = minorName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the patch proxy reports the call as supported, the patch has done the work and
        // nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3364, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(cover);
        dest.writeString(author);
        dest.writeString(intro);
        dest.writeString(name);
        dest.writeString(words);
        // This int must be read back with readInt at the same position, or every later string
        // would land in the wrong field.
        dest.writeInt(over);
        dest.writeString(read);
        dest.writeString(id);
        dest.writeString(majorCate);
        // majorName goes before minorName, and the constructor reads them in that same order.
        dest.writeString(majorName);
        dest.writeString(minorName);
    }

    public static final Creator<ChoiceBookBean> CREATOR = new Creator<ChoiceBookBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ChoiceBookBean createFromParcel(Parcel source) {
            // A supported patch supplies the rebuilt object itself; otherwise the Parcel
            // constructor does the reading.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3365, new Class[]{Parcel.class}, ChoiceBookBean.class);
            if (patchProxyResult.isSupported) {
                return (ChoiceBookBean) patchProxyResult.result;
            } else
                return new ChoiceBookBean(source);
        }

        @Override
        public ChoiceBookBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the platform to
            // fill.
            return new ChoiceBookBean[size];
        }
    };

    /**
     * Leaves every String null and over at 0, so the fields are filled through the setters.
     */
    public ChoiceBookBean() {
    }

    /**
     * Reads eleven values in exactly the order writeToParcel wrote them; a Parcel written in any
     * other order would put values into the wrong fields.
     */
    public ChoiceBookBean(Parcel source) {
        cover =source.readString();
        author =source.readString();
        intro =source.readString();
        name =source.readString();
        words =source.readString();
        over=source.readInt();
        read=source.readString();
        id=source.readString();
        majorCate=source.readString();
        majorName=source.readString();
        minorName=source.readString();
    }
}
