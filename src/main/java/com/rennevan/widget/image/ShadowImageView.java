/*
 * Draws an image over a stretched shadow strip along the bottom eighth of the view, and can clip
 * the image to rounded corners and print a centred book title and author over it. Corner mode,
 * corner radius, characters per title line and the title come from XML attributes, and
 * setBookTitle switches the text on and replaces title and author. onDraw paints the shadow first,
 * then the image, then the text. It uses drawText to centre each line and setTextSizeForWidth to
 * fit the font to three quarters of the width.
 */
package com.rennevan.widget.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rennevan.R;
import com.rennevan.base.MyApp;

/**
 * 功能: 自定义阴影
 */

public class ShadowImageView extends AppCompatImageView {

    private static final int MODE_NONE = 0x00;
    private static final int MODE_ROUND = 0x02;

    private int currMode = MODE_NONE;
    /**
     * Default corner radius of 10dp; the field initializer can call getResources because it runs
     * after the superclass constructor.
     */
    private int currRound = dp2px(10);

    private Paint mPaint;

    private boolean showBookName = false;

    private Paint mTextPaint;

    /**
     * Characters per title line; the author line allows two more.
     */
    private int perLineCount = 5;

    private String bookName;

    private String author;

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ShadowImageView(Context context) {
        super(context);
        initViews();
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        obtainStyledAttrs(context, attrs, defStyle);
        initViews();
    }

    private void obtainStyledAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView,
                defStyle, 0);
        // Attributes are read by index into the RoundImageView styleable, so the indices must
        // match its declared order; anything unset keeps the defaults above, and a missing title
        // becomes an empty string.
        currMode = a.hasValue(3) ? a.getInt(3, MODE_NONE) : MODE_NONE;
        currRound = a.hasValue(2) ? a.getDimensionPixelSize(2, currRound) : currRound;
        perLineCount = a.hasValue(1)?a.getInt(1, 5):5;
        bookName = a.hasValue(0)?a.getString(0):"";
        a.recycle();
    }

    private void initViews(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Matrix imageMatrix = getImageMatrix();

        if (drawable == null) {
            return;
        }

        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        //底部阴影取高度的八分之一
        int imgTotalHeight = getHeight()/8;
        // The shadow is decoded and scaled again on every draw, and recycled at the end only on a
        // software canvas: a hardware canvas draws it later from its display list. Example: height
        // 400 gives a 50px strip drawn from y 350.
        Bitmap shadowBitmap = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.icon_shadow_book);
        shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap,getWidth(),imgTotalHeight,true);
        canvas.drawBitmap(shadowBitmap,0,getHeight()-imgTotalHeight,null);

        // Fast path: with no matrix and no top or left padding, the drawable paints at its own
        // bounds with no save, clip or text.
        if (imageMatrix == null && getPaddingTop() == 0 && getPaddingLeft() == 0) {
            drawable.draw(canvas);
        } else {
            // The save count is kept so that restoreToCount at the end undoes both the clip and
            // the translate in one step.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            // getCropToPadding exists from API 16, so older devices skip the clip to the padded,
            // scrolled area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getCropToPadding()) {
                final int scrollX = getScrollX();
                final int scrollY = getScrollY();
                canvas.clipRect(
                        scrollX + getPaddingLeft(),
                        scrollY + getPaddingTop(),
                        scrollX + getRight() - getLeft() - getPaddingRight(),
                        scrollY + getBottom() - getTop() - getPaddingBottom()

                );
            }
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (currMode == MODE_ROUND) {
                // Round mode renders the drawable into a view-sized bitmap used as a clamped
                // shader, then fills a rounded rect whose bottom stops two fifths of the shadow
                // height above the padded bottom; height 400 with no padding gives a 50px shadow
                // and a rect ending at y 380.
                Bitmap bitmapDrawable = drawable2Bitmap(drawable);
                mPaint.setShader(new BitmapShader(bitmapDrawable, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(
                        new RectF(
                                getPaddingLeft(),
                                getPaddingTop(),
                                getWidth() - getPaddingRight(),
                                getHeight() - getPaddingBottom() - imgTotalHeight*2/5
                        ),
                        currRound,
                        currRound,
                        mPaint
                );
                if (!canvas.isHardwareAccelerated()) {
                    recyclerBitmap(bitmapDrawable);
                }
            } else {
                if (imageMatrix != null) {
                    canvas.concat(imageMatrix);
                }

                drawable.draw(canvas);
            }

            // Text is drawn only on this path, so the fast path above never shows the title or
            // author.
            drawBookName(canvas, getWidth(),getHeight());

            canvas.restoreToCount(saveCount);
        }

        if (!canvas.isHardwareAccelerated()) {
            recyclerBitmap(shadowBitmap);
        }

    }

    /**
     * Draws the drawable at full view size into an RGB_565 bitmap, which has no alpha channel;
     * setBounds changes the drawable itself, not a copy.
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int w = getWidth();
        int h = getHeight();
        drawable.setBounds(0,0,w,h);
        Bitmap bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.RGB_565);
        //创建canvas
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    private void recyclerBitmap(Bitmap bitmap){
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Nothing is drawn unless setBookTitle enabled the text and the title is non-empty; a null
     * title counts as empty.
     */
    private void drawBookName(Canvas canvas,int width,int height){
        if(!showBookName){
            return;
        }
        if(TextUtils.isEmpty(bookName)){
            return;
        }
        int txMaxWidth = 3*width/4;//作者和书名的最大的宽度
        setTextSizeForWidth(mTextPaint,txMaxWidth, perLineCount);

        //计算文字高度
        float fontHeight = height*2/9;
        // Line advance is the bounds height of a fixed sample string at the fitted size, plus 4px;
        // the first baseline is two ninths of the height in integer math, so height 400 gives 88.
        Rect bounds = new Rect();
        String txt = "文字内容";
        mTextPaint.getTextBounds(txt, 0, txt.length(), bounds);
        int textHeight = bounds.height();

        //可以支撑最大的行数
        int lineCount = bookName.length()/ perLineCount;
        // lineCount is capped at 1, so at most two lines of perLineCount characters are drawn and
        // the rest of a long title is dropped: with 5 per line, a 12-character title shows
        // characters 0-4 and 5-9.
        if(lineCount > 0){
           lineCount = lineCount >= 1?1:lineCount;
            for(int i = 0;i <= lineCount;i++){
                int st = i* perLineCount;
                int ed = (i+1)* perLineCount;
                ed = ed>=bookName.length()?bookName.length():ed;
                String line = bookName.substring(st,ed);
                //画出书名 居中
                drawText(canvas,line,width,fontHeight);
                fontHeight += textHeight+4;
            }

        }else{
            //画出书名 居中
            drawText(canvas,bookName,width,fontHeight);
            // A short title still advances the baseline by two lines, so the author sits where it
            // would under a two-line title.
            fontHeight = fontHeight+textHeight+4+textHeight+4;
        }

        if(!TextUtils.isEmpty(author)){
            //画作者,注意文字的大小
            setTextSizeForWidth(mTextPaint,txMaxWidth, perLineCount+2);
            // The author is refit for perLineCount+2 characters and cut to that length, and the
            // cut is stored back into the author field.
            int authorLen = author.length()>= perLineCount +2?perLineCount +2:author.length();
            author = author.substring(0,authorLen);
            drawText(canvas,author,width,fontHeight);
        }

    }

    private void drawText(Canvas canvas,String text,int with,float fontBaseHeight){
        // Centres the text horizontally: width 200 and measured text 120 give x 40; the y passed
        // in is the baseline.
        float span = mTextPaint.measureText(text);
        float surplus = with-span;
        float x = surplus/2;
        canvas.drawText(text,x,fontBaseHeight,mTextPaint);
    }

    private int dp2px(float pxVal){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxVal,
                getResources().getDisplayMetrics());
    }

    /**
     * Both setters only change fields read by onDraw; neither requests a redraw.
     */
    public void setBookTitle(boolean showBookName){
        this.showBookName = showBookName;
        bookName = "";
        author = "";
    }

    public void setBookTitle(boolean showBookName,String bookName,String author){
        this.showBookName = showBookName;
        this.bookName = bookName;
        this.author = author;
    }

    /**
     * Measures a sample string cut to maxLength characters at 48px and scales the size linearly;
     * the sample has 8 characters, so larger limits keep all 8. A 200px sample and a 150px target
     * give 48*150/200 = 36.
     */
    private void setTextSizeForWidth(Paint paint, float desireWidth, int maxLength){
        final float testTextSize = 48f;
        String text = "这个一个测试文本";
        if(text.length() > maxLength){
            text = text.substring(0,maxLength);
        }
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float desiredTextSize = testTextSize* desireWidth / bounds.width();
        paint.setTextSize(desiredTextSize);
    }

}
