/*
 * Draws an error notice on a reader page canvas, made of two centred lines of text and two
 * labelled rounded buttons, and later maps touch points onto those buttons. drawableChangeRes does
 * the drawing and stores the button bounds in fields. isClickEvent tests a touch against those
 * bounds and remembers which button was hit. setTouchListener then calls the matching
 * OnClickListener method. The bounds count only while isShowResBtn is true, which drawing sets and
 * unDrawableBtn or the refresh path clears.
 */
package com.rennevan.module.book.widget.page.body;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;

public class TipBodyUtil {
    private OnClickListener mOnClickListener;
    private ReadSettingManager mSettingManager;


    /**
     * Hit-test bounds written by drawResBtn: one vertical band shared by both buttons, plus a
     * horizontal span for the right (Res) button and one for the left (Ref) button.
     */
    private float btnTop, btnBottom, btnResLeft, btnResRight, btnRefLeft, btnRefRight;
    private Paint btnPaint;
    private boolean isShowResBtn = false;
    /**
     * Which button the last successful isClickEvent hit: true for the right, false for the left;
     * it starts true.
     */
    private boolean isClickRes;

    private float mDisplayWidth;
    private Activity mActivity;

    public TipBodyUtil(Activity activity, ReadSettingManager settingManager) {
        this.mActivity = activity;
        this.mSettingManager = settingManager;
        btnPaint = new Paint();
        btnPaint.setAntiAlias(true);
        isClickRes = true;
    }

    /**
     * Turns off hit testing, so isClickEvent returns false until the notice is drawn again.
     */
    public void unDrawableBtn() {
        this.isShowResBtn = false;
    }

    public void drawableChangeRes(Canvas canvas, float textSize, int textColor, float displayWidth, float displayHeight) {
        // Cleared first so touches are ignored while the bounds are rewritten; it is set again
        // only after both buttons are drawn.
        unDrawableBtn();

        // drawText and drawResBtn centre everything on this width, so it must be stored before
        // they run.
        mDisplayWidth = displayWidth;
        btnPaint.setTextSize(textSize);
        btnPaint.setColor(textColor);

        Paint.FontMetrics fontMetrics = btnPaint.getFontMetrics();
        // Full line height. For example, top -30 and bottom 8 give 38, so the second line sits 57
        // below the first and the button baseline sits 114 below that.
        float space = fontMetrics.bottom - fontMetrics.top;

        float linePos = displayHeight / 2 - 100;
        String tip = "抱歉QAQ，该章节内容显示错误";
        drawText(canvas, tip, linePos);

        linePos += space * 1.5;
        String textCli = "请尝试重新加载或更换来源";
        drawText(canvas, textCli, linePos);

        linePos += space * 3;
        String textChange = "重新加载";
        String textRef = "点击换源";
        // The first label goes in the left box and the second in the right.
        drawResBtn(canvas, textChange, textRef, linePos, space, textSize, textColor);
        isShowResBtn = true;
    }

    @TargetApi(21)
    private void drawResBtn(Canvas canvas, String textRef, String textRes, float baseLine, float space, float textSize, int textColor) {
        float btnWidth = btnPaint.measureText(textRef);
        // The band runs from 1.1 line heights above the baseline to 0.7 below it, and it is used
        // both for the drawn boxes and for hit testing.
        btnBottom = (float) (baseLine + space * 0.7);
        btnTop = (float) (baseLine - space * 1.1);
        btnPaint.setTextSize(textSize);

        // Centres the text on 2/7 of the width, the middle of the left box, with a hit span twice
        // the text width. With width 700 and text width 100, the text starts at 150 and the span
        // is 100 to 300. That span matches the 100 to 300 box only when the text is a seventh of
        // the width wide.
        float btnLeft = (mDisplayWidth * 4 / 7 - btnWidth) / 2;
        btnRefLeft = btnLeft - btnWidth / 2;
        btnRefRight = btnLeft + btnWidth + btnWidth / 2;
        btnPaint.setColor(Color.parseColor("#242424"));
        canvas.drawRoundRect(mDisplayWidth / 7, btnTop, mDisplayWidth * 3 / 7, btnBottom, 10, 10, btnPaint);
        if (mSettingManager.isNightMode()) {
            btnPaint.setColor(textColor);
        } else {
            btnPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        }

        canvas.drawText(textRef, btnLeft, baseLine, btnPaint);

        // The same centring on 5/7 of the width; with the numbers above, the text starts at 450
        // and the span is 400 to 600.
        btnLeft = (mDisplayWidth * 10 / 7 - btnWidth) / 2;
        btnResLeft = btnLeft - btnWidth / 2;
        btnResRight = btnLeft + btnWidth + btnWidth / 2;
        btnPaint.setColor(Color.parseColor("#242424"));
        canvas.drawRoundRect(mDisplayWidth * 4 / 7, btnTop, mDisplayWidth * 6 / 7, btnBottom, 10, 10, btnPaint);
        if (mSettingManager.isNightMode()) {
            btnPaint.setColor(textColor);
        } else {
            btnPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        }
        canvas.drawText(textRes, btnLeft, baseLine, btnPaint);
    }

    private void drawText(Canvas canvas, String text, float linePos) {
        float tipWidth = btnPaint.measureText(text);
        canvas.drawText(text, (mDisplayWidth - tipWidth) / 2, linePos, btnPaint);
    }

    /**
     * Points outside both spans return false and leave isClickRes as it was; the right span is
     * checked first.
     */
    public boolean isClickEvent(float x, float y) {
        if (!isShowResBtn) {
            return false;
        }
        boolean isClick = false;
        if (y >= btnTop && y <= btnBottom && isShowResBtn) {
            if (x >= btnResLeft && x <= btnResRight) {
                isClick = true;
                isClickRes = true;
            } else if (x >= btnRefLeft && x <= btnRefRight) {
                isClick = true;
                isClickRes = false;
            }
        }
        return isClick;
    }

    /**
     * Acts on the result of the last isClickEvent, so call that first; with no earlier hit, the
     * initial true picks changeResource. The left-button path hides the buttons before refreshCur,
     * while changeResource leaves them active.
     */
    public void setTouchListener() {
        if (mOnClickListener != null && isShowResBtn) {
            if (isClickRes) {
                mOnClickListener.changeResource();
            } else {
                isShowResBtn = false;
                mOnClickListener.refreshCur();
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * changeResource answers the right button and refreshCur the left.
     */
    public interface OnClickListener {
        void changeResource();

        void refreshCur();
    }

}
