package com.rennevan.module.book.ui.random;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.rennevan.module.book.widget.page.PageView;

/**
 * 随机阅读页（RandomReadActivity）：与阅读页 PageView 相同的显示、点击与滑动翻页，
 * 页面由 RandomPageLoader 绘制。
 */
public class RandomPageView extends PageView {

    private RandomPageLoader mPageLoader;

    public RandomPageView(Context context) {
        super(context);
    }

    public RandomPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取页面加载器（读取章节缓存）
     */
    public RandomPageLoader getPageLoader() {
        if (mPageLoader == null) {
            mPageLoader = new RandomNetPageLoader(this);
            sizeLoader();
        }
        return mPageLoader;
    }

    @Override
    protected boolean hasLoader() {
        return mPageLoader != null;
    }

    @Override
    protected void loaderSetDisplaySize(int w, int h) {
        mPageLoader.setDisplaySize(w, h);
    }

    @Override
    protected void loaderDraw(Bitmap bitmap) {
        mPageLoader.onDraw(bitmap);
    }

    @Override
    protected boolean loaderNext() {
        return mPageLoader.nextPage();
    }

    @Override
    protected boolean loaderPrev() {
        return mPageLoader.prev();
    }

    @Override
    protected boolean loaderIsLastPage() {
        return mPageLoader.isLastPage();
    }

    @Override
    protected boolean loaderIsResTouch(float x, float y) {
        return mPageLoader.isResTouchEvent(x, y);
    }

    @Override
    protected void loaderResTouch() {
        mPageLoader.setResTouchEvent();
    }

    @Override
    protected boolean loaderIsAdvTouch(float x, float y, float rawX, float rawY) {
        return mPageLoader.isAdvTouchEvent(x, y, rawX, rawY);
    }

    @Override
    protected void loaderAdvTouch(float x, float y, float rawX, float rawY) {
        mPageLoader.setAdvTouchEvent(x, y, rawX, rawY);
    }
}
