/*
 * Paints the frame of a reading page onto a bitmap: background, header text, page number, progress
 * percentage, battery icon and clock. initViewParameter supplies the display size, and init wraps
 * the target bitmap in a Canvas and sets the text and battery colours. Each draw method paints on
 * that canvas, which is null until init runs, so init must come first for each bitmap. The footer
 * items share one baseline that sits tipMarginHeight above the bottom.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BitmapUtil;

import java.text.DecimalFormat;

public class DrawBgUtil {
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int tipMarginHeight;
    private int mMarginWidth;

    /**
     * One paint is shared by all text, so its colour and size apply to the header, footer and
     * clock alike.
     */
    private Paint mTipPaint = new Paint();
    private Paint mBatteryPaint;
    /**
     * Replaced on each init, so drawing always goes to the most recently given bitmap.
     */
    private Canvas canvas;

    public DrawBgUtil() {
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(CanvasUtil.mTopTipSize);
        mTipPaint.setAntiAlias(true);
        mTipPaint.setSubpixelText(true);
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        // The margins are copied from the shared layout constants once, at construction.
        tipMarginHeight = CanvasUtil.mMarginHeight;
        mMarginWidth = CanvasUtil.mMarginWidth;
    }

    /**
     * 绘制初始化
     */
    public void initViewParameter(int mDisplayWidth, int mDisplayHeight) {
        this.mDisplayWidth = mDisplayWidth;
        this.mDisplayHeight = mDisplayHeight;
    }

    /**
     * 设置画布与文字颜色
     */
    public void init(Bitmap bitmap, int textColor) {
        mDisplayWidth = mDisplayWidth;
        mDisplayHeight = mDisplayHeight;

        // A new Canvas is made per bitmap; the older canvas is dropped.
        canvas = new Canvas(bitmap);
        mTipPaint.setColor(textColor);
        //线条的颜色
        mBatteryPaint.setColor(textColor);
    }

    /**
     * 背景绘制
     */
    public void drawBg(int mBgColor, Bitmap mBg, int noattachTop, int noattachTopHeight) {
        // A background bitmap is placed with a matrix that BitmapUtil builds from the two
        // top-inset values; without a bitmap, the page is filled with the plain colour.
        if (mBg != null) {
            Matrix matrix = BitmapUtil.getInstance().getMatrix(mBg, noattachTop, noattachTopHeight);
            canvas.drawBitmap(mBg, matrix, null);
        } else {
            canvas.drawColor(mBgColor);
        }
    }

    /**
     * 绘制页眉
     */
    public void drawTitle(String header, int topTipHeight) {
        // fontMetrics.top is negative, so subtracting it lowers the baseline until the text's top
        // sits at the margin plus topTipHeight: with top -40, margin 30 and topTipHeight 24, the
        // baseline is at 94.
        float top = tipMarginHeight - mTipPaint.getFontMetrics().top + topTipHeight;
        canvas.drawText(header, mMarginWidth, top, mTipPaint);
    }

    /**
     * 绘制页尾章节页数
     */
    public void drawPageNum(int pagePos, int pageCount) {
        // Keeps the text's descent tipMarginHeight above the bottom: for height 1920 and a bottom
        // of 10, y is 1880.
        float y = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        String text = "第" + pagePos + "/" + pageCount + "页";
        // Right-aligned, ending mMarginWidth from the right edge.
        float x = mDisplayWidth - mTipPaint.measureText(text) - mMarginWidth;
        canvas.drawText(text, x, y, mTipPaint);
    }

    /**
     * 绘制中间百分比
     */
    public void drawProgress(int pagePos, int pageCount) {
        // Clamping keeps the figure at or below 100%; with page 3 of 8 the text is "37.50%".
        if (pagePos > pageCount) {
            pagePos = pageCount;
        }
        float y = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        float progress = ((float) pagePos / (float) pageCount) * 100;
        DecimalFormat df = new DecimalFormat("0.00");
        String progressStr = df.format(progress);
        String text = progressStr + "%";
        // Centred horizontally on the shared footer baseline.
        float x = (mDisplayWidth - mTipPaint.measureText(text)) / 2;
        canvas.drawText(text, x, y, mTipPaint);
    }

    /**
     * 绘制电池和时间
     */
    public void drawTime(int level) {
        int cy = mDisplayHeight - tipMarginHeight;
        // The battery body is as wide as "xxx" and as tall as the text size, and its bottom sits 2
        // dp above cy.
        int borderWidth = (int) mTipPaint.measureText("xxx");
        int borderHeight = (int) mTipPaint.getTextSize();

        int batteryCapHeight = ScreenUtils.dpToPx(6);
        int batteryCapWidth = ScreenUtils.dpToPx(2);
        int batteryBorderWidth = 1;

        Rect rect = new Rect(mMarginWidth,
                cy - borderHeight,
                mMarginWidth + borderWidth,
                cy - ScreenUtils.dpToPx(2));

        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(batteryBorderWidth);
        canvas.drawRect(rect, mBatteryPaint);

        // Inner width is (body width - 3) × level / 100: a 60 px body at level 50 gives 28.5 px,
        // inset two border widths from the outline.
        float width = (rect.width() - batteryBorderWidth * 2 - batteryBorderWidth) * ((float) level / 100);
        RectF r = new RectF(
                mMarginWidth + batteryBorderWidth + batteryBorderWidth,
                rect.top + batteryBorderWidth + batteryBorderWidth,
                mMarginWidth + width + batteryBorderWidth + batteryBorderWidth,
                rect.bottom - batteryBorderWidth - batteryBorderWidth);

        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(r, mBatteryPaint);

        // The cap is drawn on the body's right edge, roughly centred on the body's height.
        Rect capRect = new Rect(
                rect.right,
                cy - (borderHeight + batteryCapHeight) / 2,
                rect.right + batteryCapWidth,
                cy - (borderHeight + batteryCapHeight) / 2 + batteryCapHeight - ScreenUtils.dpToPx(2));
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(capRect, mBatteryPaint);

        // The clock shares the footer baseline and starts 10 dp right of the battery body.
        float y = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        String time = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        float x = rect.right + ScreenUtils.dpToPx(10);
        canvas.drawText(time, x, y, mTipPaint);
    }
}
