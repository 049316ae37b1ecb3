package com.rennevan.module.book.widget.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 阅读页：显示 PageLoader 绘制好的页面，处理点击与滑动翻页。
 * 翻页为直接切换（无动画）：PageLoader 把背景、页眉页脚和正文画到同一张页面位图上，本 View 只负责显示。
 * 点击左侧三分之一翻上一页，右侧三分之一翻下一页，中间呼出菜单；左右滑动同样翻页。
 */
public class PageView extends View {

    private int mViewWidth = 0;
    private int mViewHeight = 0;
    //尺寸确定后才能绘制
    private boolean isPrepare = false;

    //当前页面（PageLoader 的绘制目标）
    private Bitmap mPageBitmap;
    //页面尚未绘制时使用的主题背景
    private Bitmap mBgBitmap;
    private int mBgColor = 0xFFCEC29C;
    //翻页模式（保存设置；翻页始终为直接切换）
    private int mPageMode;
    //是否已有页面绘制完成
    private boolean isPageDrawn = false;

    //触摸
    private int mStartX = 0;
    private int mStartY = 0;
    private boolean isMove = false;
    private boolean canTouch = true;
    private boolean isAdvTouch = false;
    private boolean isResTouch = false;
    private final int mTouchSlop;
    private final Rect mDstRect = new Rect();

    private TouchListener mTouchListener;
    private PageLoader mPageLoader;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        if (w <= 0 || h <= 0) {
            isPrepare = false;
            return;
        }
        mPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        isPageDrawn = false;
        isPrepare = true;
        if (hasLoader()) {
            loaderSetDisplaySize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageBitmap != null && isPageDrawn) {
            canvas.drawBitmap(mPageBitmap, 0, 0, null);
            return;
        }
        canvas.drawColor(mBgColor);
        if (mBgBitmap != null && !mBgBitmap.isRecycled()) {
            mDstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBgBitmap, null, mDstRect, null);
        }
    }

    //==========================设置===============================

    public void setBgColor(int color) {
        mBgColor = color;
    }

    public void setBgBitmap(Bitmap bitmap) {
        mBgBitmap = bitmap;
    }

    /**
     * 页面位图：PageLoader 先在上面画背景与页眉页脚，再画正文
     */
    public Bitmap getBgBitmap() {
        return mPageBitmap;
    }

    public void setPageMode(int pageMode) {
        mPageMode = pageMode;
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    /**
     * 翻页没有动画，不存在进行中的翻页
     */
    public boolean isRunning() {
        return false;
    }

    //==========================绘制===============================

    /**
     * 重绘当前页
     */
    public void drawCurPage() {
        if (!isPrepare || !hasLoader() || mPageBitmap == null) return;
        loaderDraw(mPageBitmap);
        isPageDrawn = true;
    }

    /**
     * 绘制翻到的新页面（直接切换）
     */
    public void drawNextPage() {
        drawCurPage();
    }

    /**
     * 刷新页面
     */
    public void refreshPage() {
        drawCurPage();
    }

    //==========================翻页===============================

    private boolean turnNext() {
        if (!hasLoader()) return false;
        if (mTouchListener != null && !mTouchListener.nextPage()) return false;
        return loaderNext();
    }

    private boolean turnPrev() {
        if (!hasLoader()) return false;
        if (mTouchListener != null && !mTouchListener.prePage()) return false;
        return loaderPrev();
    }

    /**
     * 自动翻到下一页（朗读、音量键）
     */
    public boolean autoNextPage() {
        return turnNext();
    }

    /**
     * 自动翻到上一页（音量键）
     */
    public boolean autoPrevPage() {
        return turnPrev();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                isAdvTouch = false;
                isResTouch = false;
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                if (canTouch && hasLoader()) {
                    isResTouch = loaderIsResTouch(event.getX(), event.getY());
                    // 广告只画在章节的最后一页
                    isAdvTouch = loaderIsLastPage()
                            && loaderIsAdvTouch(event.getX(), event.getY(), event.getRawX(), event.getRawY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) break;
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!canTouch) break;
                if (!isMove) {
                    onClick(event);
                } else {
                    int dx = x - mStartX;
                    int dy = y - mStartY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) >= Math.abs(dy)) {
                        if (dx < 0) {
                            turnNext();
                        } else {
                            turnPrev();
                        }
                    } else if (mTouchListener != null) {
                        // 滑动没有形成翻页
                        mTouchListener.cancel();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (canTouch && isMove && mTouchListener != null) {
                    mTouchListener.cancel();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onClick(MotionEvent event) {
        if (!hasLoader()) return;
        //“换源 / 刷新”按钮
        if (isResTouch && loaderIsResTouch(event.getX(), event.getY())) {
            loaderResTouch();
            return;
        }
        //广告
        if (isAdvTouch) {
            loaderAdvTouch(event.getX(), event.getY(), event.getRawX(), event.getRawY());
            return;
        }
        int width = getWidth();
        if (event.getX() < width / 3f) {
            turnPrev();
        } else if (event.getX() > width * 2 / 3f) {
            turnNext();
        } else if (mTouchListener != null) {
            mTouchListener.center();
        }
    }

    //==========================加载器===============================

    /**
     * 获取页面加载器：本地书籍读取 TXT 文件，网络书籍读取章节缓存
     */
    public PageLoader getPageLoader(boolean isLocal) {
        if (mPageLoader != null) {
            return mPageLoader;
        }
        if (isLocal) {
            mPageLoader = new LocalPageLoader(this);
        } else {
            mPageLoader = new NetPageLoader(this);
        }
        sizeLoader();
        return mPageLoader;
    }

    /**
     * 尺寸已确定时把它交给新建的加载器
     */
    protected void sizeLoader() {
        if (mViewWidth != 0 && mViewHeight != 0) {
            loaderSetDisplaySize(mViewWidth, mViewHeight);
        }
    }

    //以下为本 View 对加载器的调用，RandomPageView 改为调用 RandomPageLoader

    protected boolean hasLoader() {
        return mPageLoader != null;
    }

    protected void loaderSetDisplaySize(int w, int h) {
        mPageLoader.setDisplaySize(w, h);
    }

    protected void loaderDraw(Bitmap bitmap) {
        mPageLoader.onDraw(bitmap);
    }

    protected boolean loaderNext() {
        return mPageLoader.moveToNextPage();
    }

    protected boolean loaderPrev() {
        return mPageLoader.prev();
    }

    protected boolean loaderIsLastPage() {
        return mPageLoader.isLastPage();
    }

    protected boolean loaderIsResTouch(float x, float y) {
        return mPageLoader.isResTouchEvent(x, y);
    }

    protected void loaderResTouch() {
        mPageLoader.setResTouchEvent();
    }

    protected boolean loaderIsAdvTouch(float x, float y, float rawX, float rawY) {
        return mPageLoader.isAdvTouchEvent(x, y, rawX, rawY);
    }

    protected void loaderAdvTouch(float x, float y, float rawX, float rawY) {
        mPageLoader.setAdvTouchEvent(x, y, rawX, rawY);
    }

    /**
     * 书籍关闭时调用：释放页面，不再绘制
     */
    public void onDestroy() {
        isPrepare = false;
        isPageDrawn = false;
        mPageLoader = null;
        mPageBitmap = null;
        mBgBitmap = null;
    }

    public interface TouchListener {
        /**
         * 按下时调用，返回 false 表示本次触摸不翻页
         */
        boolean onTouch();

        /**
         * 点击中间区域
         */
        void center();

        /**
         * 将翻到上一页，返回 false 取消翻页
         */
        boolean prePage();

        /**
         * 将翻到下一页，返回 false 取消翻页
         */
        boolean nextPage();

        /**
         * 滑动没有形成翻页
         */
        void cancel();
    }
}
