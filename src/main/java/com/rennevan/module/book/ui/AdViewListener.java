package com.rennevan.module.book.ui;

import android.graphics.Canvas;

public interface AdViewListener {
    /**
     * 展示广告
     * @param canvas
     * @param startY
     */
    void showAd(Canvas canvas, float startY,int showpos);
}
