package com.rennevan.module.book.ui.read.dialog.setting;

/**
 * One reading-background choice: the colour resource shown by ReadBgAdapter and whether it is the
 * selected one.
 */
public class ReadBgBean {
    //背景颜色资源
    private int bgColor;
    //是否选中
    private boolean select;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
