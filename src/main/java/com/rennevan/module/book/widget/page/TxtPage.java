/*
 * Holds the data for one laid-out page of a chapter: its position, title and how many lines the
 * title takes, flags marking an ad page or a cover page, a word count, the lines drawn on the
 * page, the paragraphs it comes from, and a list of integer-to-integer maps called paraToLine. The
 * fields are only set and read through plain accessors, and toString prints every field for
 * logging.
 */
package com.rennevan.module.book.widget.page;

import java.util.List;
import java.util.Map;

public class TxtPage {
    /**
     * Both page-type flags start false, so a page is ordinary text until a setter marks it.
     */
    private boolean isAdvPage = false;//是否广告页
    private boolean coverPage = false;//是否为封面
    private int position;
    //章节标题
    private String title;
    //章节标题占用的行数
    private int titleLines;
    /**
     * Starts at 100 until setWordCount is called.
     */
    private int wordCount = 100;
    //当前页面的描述
    private List<String> lines;
    /**
     * Kept apart from lines, so a page can hold the source paragraphs as well as the wrapped lines
     * drawn from them.
     */
    private List<String> paragraphs;
    private List<Map<Integer, Integer>> paraToLine;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLines() {
        return titleLines;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }



    public boolean isCoverPage() {
        return coverPage;
    }

    public void setCoverPage(boolean coverPage) {
        this.coverPage = coverPage;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public boolean isAdvPage() {
        return isAdvPage;
    }

    public void setAdvPage(boolean isAdvPage) {
        this.isAdvPage = isAdvPage;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public List<Map<Integer, Integer>> getParaToLine() {
        return paraToLine;
    }

    public void setParaToLine(List<Map<Integer, Integer>> paraToLine) {
        this.paraToLine = paraToLine;
    }

    @Override
    public String toString() {
        // Lists and maps print through their own toString, and null fields print as "null".
        return "TxtPage{" +
                "position=" + position +
                ", title='" + title + '\'' +
                ", titleLines=" + titleLines +
                ", isAdvPage=" + isAdvPage +
                ", coverPage=" + coverPage +
                ", wordCount=" + wordCount +
                ", lines=" + lines +
                ", paragraphs=" + paragraphs +
                ", paraToLine=" + paraToLine +
                '}';
    }
}
