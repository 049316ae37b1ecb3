/*
 * Lays out a chapter's text into pages and draws those pages onto a Canvas for a reading view. The
 * constructor builds the paints. initViewParameter sets the page geometry, setApartParameter sets
 * text size and spacing (pushed into the paints by setPaintSize), and init supplies the Canvas
 * that every draw method writes into. analyzeContent reads a chapter line by line and packs title
 * and body lines into TxtPage objects by subtracting measured heights from the visible height,
 * recording which line range each paragraph covers. drawFinshContent renders one page,
 * highlighting the range picked by initVoice, or hands cover pages to drawCover, which may load
 * the cover image asynchronously.
 */
package com.rennevan.module.book.widget.page.body;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.IOUtils;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyStoreUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout and drawing state lives in instance fields, so setup must come first. analyzeContent
 * needs mVisibleHeight, mVisibleWidth and the paint sizes, and the draw methods need the canvas
 * set by init.
 */
public class DrawContentUtil {

    /**
     * Passed to every PatchProxy.proxy call below. Each method consults that call before running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint mTitlePaint;
    private Paint mTextPaint;
    /**
     * The two voice paints get only a highlight color, which setpaintColor never changes. They
     * fill the rectangle behind lines being read aloud, and setPaintSize measures titleHeight and
     * textHeight with them.
     */
    private Paint mTitleVoicePaint;
    private Paint mTextVoicePaint;
    private Paint mCoverPaint;//封面背景
    private Paint mCoverTitlePaint;//封面背景、书名
    /**
     * Used only to lay a translucent black rectangle over the cover image in night mode.
     */
    private Paint mMaskPaint;

    /**
     * Inclusive range of page line indices, set by initVoice. drawFinshContent highlights every
     * line i with lineStart <= i <= lineEnd when hasVoice is true.
     */
    private int lineStart, lineEnd; //当前播放句朗读的开始和结束句
    private final int EXTRA_TITLE_SIZE = 4;

    private int mDisplayWidth;//页面宽
    /**
     * Vertical budget that analyzeContent fills with lines; computed in initViewParameter.
     */
    private int mVisibleHeight; //除页眉页尾和页边距，用于排版的宽高
    private int mVisibleWidth;

    /**
     * Shared scratch Rect that setPaintSize, getTextHeight, getTextRect and drawCover overwrite on
     * every measurement, so a height read from it is only valid until the next measuring call.
     */
    private Rect rect;//测量文字
    /**
     * Bounds heights of a short sample string measured with the voice paints. drawFinshContent
     * advances by them, while analyzeContent subtracts the paints' text size instead.
     */
    private int titleHeight; //文字的高度
    private int textHeight;

    /**
     * Assigned only in init. breakText over this long sample tells how many characters fit a given
     * width, and the cover title is cut into chunks of that length.
     */
    private String tempMesureText;


    private int mTitleSize;
    private int mTextSize;
    private int mTextColor;

    private int mMarginHeight;
    private int mMarginWidth;
    private int mScreenWidth;
    private int mScreenHeight;

    private int mDisplayHeight;//整个页面高

    /**
     * Cached scaled cover. Once it is set, drawCover reuses it together with the coverX/coverY
     * computed on the pass that created it.
     */
    private Bitmap coverImg;//封面
    private Bitmap mCoverTranBmp;//封面背景
    private int coverWidth;
    private int coverHeight;
    private int coverX;
    private int coverY;
    /**
     * True while the placeholder image is shown. drawErrorAndLocalCoverTitle draws the book title
     * over the image only in that case.
     */
    private boolean isErrorCoverImg = false;//是否使用默认封面

    /**
     * Set by init; all draw methods and the Glide callbacks in drawCover draw into this Canvas.
     */
    private Canvas canvas;
    /**
     * Holds the application context of the Context given to the constructor; drawCover resolves
     * its colors through it.
     */
    private Context mActivity;

    /**
     * Written by drawFinshContent on every call. The asynchronous cover callbacks check it so a
     * late image is not drawn onto a text page.
     */
    private boolean isCoverPage = false;

    //设置段落行间距，与段落间距
    private int content2Top;
    /**
     * Defaults come from CanvasUtil at construction; setApartParameter later rescales the line and
     * paragraph spacing.
     */
    private int content2Chapter;
    private int contentLineSpacing;
    private int contentParagraphSpacing;
    private int chapter2Top;

    public DrawContentUtil(Context context) {
        // Only the application context of the passed Context is kept.
        this.mActivity = context.getApplicationContext();
        //初始化标题
        this.mTitlePaint = new TextPaint();
        // The title is bold and drawn with fill plus stroke; its text size is set later by
        // setPaintSize.
        this.mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);//粗体
        this.mTitlePaint.setAntiAlias(true);//抗锯齿
        this.mTextPaint = new TextPaint();
        this.mTextPaint.setAntiAlias(true);

        this.mTitleVoicePaint = new TextPaint();
        // Highlight color for the read-aloud background, fixed at construction.
        this.mTitleVoicePaint.setColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.colorBgReadVoice));
        mTitleVoicePaint.setAntiAlias(true);
        this.mTextVoicePaint = new TextPaint();
        this.mTextVoicePaint.setColor(ContextCompat.getColor(MyApp.getAppContext(), R.color.colorBgReadVoice));
        mTextVoicePaint.setAntiAlias(true);

        //设置封面画笔
        this.mCoverPaint = new TextPaint();
        mCoverPaint.setAntiAlias(true);
        this.mCoverTitlePaint = new TextPaint();
        mCoverTitlePaint.setAntiAlias(true);
        this.mMaskPaint = new TextPaint();
        mMaskPaint.setAntiAlias(true);

        //初始化页边距，暂时写死
        this.mMarginWidth = 52; // 左右与边缘的距离
        // Pixel margins. mMarginWidth is removed from both sides of the width in
        // initViewParameter, and mMarginHeight is removed once from the height.
        this.mMarginHeight = 30; // 上下与边缘的距离

        this.mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        this.mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());
        // Placeholder cover size, replaced by initViewParameter.
        this.coverWidth = 290;
        this.coverHeight = 390;
        // These are copied once from CanvasUtil statics. setApartParameter recomputes line and
        // paragraph spacing from the CanvasUtil bases, but content2Top, content2Chapter and
        // chapter2Top keep these values.
        this.content2Top = CanvasUtil.mContentToTop;
        this.content2Chapter = CanvasUtil.mContentToChapter;
        this.contentLineSpacing = CanvasUtil.mContentLineSpacing;
        this.contentParagraphSpacing = CanvasUtil.mContentParagraphSpacing;
        this.chapter2Top = CanvasUtil.mChapterToTop;//默认间距
    }

    /**
     * 初始化参数
     */
    public void initViewParameter(int displayWidth, int displayHeight, int tipType) {
        // When the PatchProxy result reports isSupported, the method returns here and none of the
        // layout fields below are updated.
        if (PatchProxy.proxy(new Object[]{displayWidth, displayHeight, tipType}, this, changeQuickRedirect, false, 1172, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mDisplayWidth = displayWidth;
        this.mDisplayHeight = displayHeight;

        // Cover size follows the page width with a 1:1.4 aspect. For example, displayWidth 1080
        // gives coverWidth (int) 313.2 = 313 and coverHeight (int) 438.2 = 438.
        this.coverWidth = (int) (displayWidth * 0.29);
        this.coverHeight = (int) (coverWidth * 1.4);

        // Text width excludes both side margins; for example, 1080 - 2 * 52 = 976.
        this.mVisibleWidth = displayWidth - this.mMarginWidth * 2;

        // Visible height is the display height minus the top tip area for this tipType, the bottom
        // area and one mMarginHeight of 30.
        this.mVisibleHeight = displayHeight - CanvasUtil.getTopTipHeight(tipType) - CanvasUtil.getBottomHeight();
        this.mVisibleHeight -= mMarginHeight;
    }

    public void init(Canvas canvas) {
        this.canvas = canvas;

        // Must run before drawCover and drawErrorAndLocalCoverTitle, which both call breakText on
        // tempMesureText.
        this.tempMesureText = "这是一本小说的很长很长的名字，我也不知道有多长，用来测量文字长度";
    }

    /**
     * 设置文字相关参数
     */
    public void setApartParameter(ReadSettingManager readSettingManager) {
        if (PatchProxy.proxy(new Object[]{readSettingManager}, this, changeQuickRedirect, false, 1173, new Class[]{ReadSettingManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // The interval setting is a string multiplier, and Double.parseDouble throws
        // NumberFormatException if it is not numeric. For example, a base line spacing of 20 and
        // an interval of "1.5" give (int) 30.
        this.mTextSize = readSettingManager.getTextSize();
        // The title is EXTRA_TITLE_SIZE sp (converted to px) larger than the body text.
        this.mTitleSize = this.mTextSize + ScreenUtils.spToPx(EXTRA_TITLE_SIZE);
        double spacing = Double.parseDouble(readSettingManager.getInterval());
        this.contentLineSpacing = (int) (CanvasUtil.mContentLineSpacing * spacing);
        this.contentParagraphSpacing = (int) (CanvasUtil.mContentParagraphSpacing * spacing);
        // Must run after the sizes change, because the paints and the measured
        // titleHeight/textHeight depend on them.
        setPaintSize();
    }

    /**
     * 设置文字相关参数
     */
    public void setApartParameter(ReadSettingManager readSettingManager, int textSize, double spacing) {
        if (PatchProxy.proxy(new Object[]{readSettingManager, textSize, new Double(spacing)}, this, changeQuickRedirect, false, 1174, new Class[]{ReadSettingManager.class, Integer.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other overload, this one first stores the new interval and text size back
        // into readSettingManager, then applies the same size and spacing computation.
        readSettingManager.setInterval(String.valueOf(spacing));
        readSettingManager.setTextSize(textSize);
        mTextSize = textSize;
        mTitleSize = mTextSize + ScreenUtils.spToPx(4);
        contentLineSpacing = (int) (CanvasUtil.mContentLineSpacing * spacing);
        contentParagraphSpacing = (int) (CanvasUtil.mContentParagraphSpacing * spacing);
        setPaintSize();
    }


    private void setPaintSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //内容
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);

        mTextVoicePaint.setTextSize(mTextSize);
        mTitleVoicePaint.setTextSize(mTitleSize);

        // The cover title paint uses 80% of the title size; for example, a title size of 50 gives
        // 40.
        mCoverTitlePaint.setTextSize((float) (mTitleSize * 0.8));

        // Creates the shared rect anew. The heights are bounds of the sample glyphs only, not full
        // font metrics, so they can be smaller than the text size.
        rect = new Rect();
        mTitleVoicePaint.getTextBounds("文字内容", 0, "文字内容".length(), rect);
        titleHeight = rect.height();//测量文字的高度
        mTextVoicePaint.getTextBounds("文字内容", 0, "文字内容".length(), rect);
        textHeight = rect.height();//测量文字的高度
    }

    /**
     * Same sample-glyph height measurement as setPaintSize, but for any paint. It creates the
     * shared rect if it does not exist yet.
     */
    private int getTextHeight(Paint paint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 1176, new Class[]{Paint.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        if (rect == null) {
            rect = new Rect();
        }
        paint.getTextBounds("文字内容", 0, "文字内容".length(), rect);
        return rect.height();//测量文字的高度
    }

    /**
     * 设置字体颜色
     */
    public void setpaintColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 1177, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Kept so cover text and tip backgrounds drawn later use the same color as the body text.
        this.mTextColor = color;
        mTextPaint.setColor(color);
        mTitlePaint.setColor(color);
    }

    /**
     * 测量文字的边界
     */
    private Rect getTextRect(String text, Paint paint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, paint}, this, changeQuickRedirect, false, 1178, new Class[]{String.class, Paint.class}, Rect.class);
        if (proxy.isSupported) {
            return (Rect) proxy.result;
        }
        // Returns the shared rect itself, so a later measurement changes the returned object.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 绘制未加载内容
     */
    public void drawUnFinshTip(int tipType, TipBodyUtil mTipBodyUtil) {
        if (PatchProxy.proxy(new Object[]{new Integer(tipType), mTipBodyUtil}, this, changeQuickRedirect, false, 1179, new Class[]{Integer.TYPE, TipBodyUtil.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty status with a helper lets TipBodyUtil draw the background. Every other status
        // draws one centered message, and a status with no matching case leaves tip empty, so
        // nothing visible is drawn.
        if (tipType == Constant.STATUS_EMPTY && mTipBodyUtil != null) {
            //背景图
            mTipBodyUtil.drawableChangeRes(canvas, this.mTextSize, this.mTextColor, this.mDisplayWidth, this.mDisplayHeight);
        } else {
            String tip = "";
            switch (tipType) {
                case 3:
                case Constant.STATUS_RANDOM_NET_ERROR:
                    tip = "加载失败(点击边缘重试)";
                    break;
                case Constant.STATUS_PARSE:
                    tip = "正在排版请等待...";
                    break;
                case Constant.STATUS_PARSE_ERROR:
                    tip = "文件解析错误";
                    break;
                default:
                    break;
            }
            //绘制固定字符串
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float textHeight = fontMetrics.bottom - fontMetrics.top;
            float width = mTextPaint.measureText(tip);
            float startX = (mDisplayWidth - width) / 2;
            float startY = (mDisplayHeight - textHeight) / 2;
            canvas.drawText(tip, startX, startY, mTextPaint);
        }
    }

    /**
     * Picks the paragraph at index paragraphChapter from the page's paraToLine, clamped to the
     * last paragraph, and stores its start and end line in lineStart/lineEnd. It returns the index
     * unchanged, or 0 when it is the last paragraph or no voice data applies. For example, with 5
     * paragraphs, index 7 is clamped to 4 and returns 0, while index 2 returns 2.
     */
    public int initVoice(TxtPage page, boolean hasVoice, int paragraphChapter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{page, new Byte(hasVoice ? (byte) 1 : (byte) 0), new Integer(paragraphChapter)}, this, changeQuickRedirect, false, 1180, new Class[]{TxtPage.class, Boolean.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // The range is reset on every call. drawFinshContent only reads it when hasVoice is true.
        lineStart = 0;
        lineEnd = 0;
        if (hasVoice && page != null && !page.getParaToLine().isEmpty()) {
            if (paragraphChapter >= page.getParaToLine().size()) {
                paragraphChapter = page.getParaToLine().size() - 1;
            }
            Map<Integer, Integer> map = page.getParaToLine().get(paragraphChapter);
            // analyzeContent puts exactly one entry into each map, so this loop assigns that
            // single start-to-end pair.
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                lineStart = entry.getKey();
                lineEnd = entry.getValue();
            }
            return paragraphChapter == page.getParaToLine().size() - 1 ? 0 : paragraphChapter;
        } else {
            return 0;
        }
    }

    /**
     * 绘制空页面
     */
    public void drawEmptyContent(TipBodyUtil mTipBodyUtil) {
        if (PatchProxy.proxy(new Object[]{mTipBodyUtil}, this, changeQuickRedirect, false, 1181, new Class[]{TipBodyUtil.class}, Void.TYPE).isSupported) {
            return;
        }
        //背景图
        if (mTipBodyUtil != null) {
            mTipBodyUtil.drawableChangeRes(canvas, this.mTextSize, this.mTextColor, this.mDisplayWidth, this.mDisplayHeight);
        }
    }

    /**
     * 绘制已加载内容
     * TxtPage page：当前阅读的页面
     * ReadSettingManager readSettingManager：配置文件，设置阅读文字大小、间距等
     */
    public void drawFinshContent(TxtPage page, ReadSettingManager readSettingManager, boolean isWifi, AdvBody advBody, int os, int tipType, boolean hasVoice, View flAdConfigContainer) {
        if (PatchProxy.proxy(new Object[]{page, readSettingManager, new Byte(isWifi ? (byte) 1 : (byte) 0), advBody, new Integer(os), new Integer(tipType), new Byte(hasVoice ? (byte) 1 : (byte) 0), flAdConfigContainer}, this, changeQuickRedirect, false, 1182, new Class[]{TxtPage.class, ReadSettingManager.class, Boolean.TYPE, AdvBody.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cover flag is stored before drawing so the asynchronous cover callbacks can tell
        // whether this is still a cover page.
        if (page.isCoverPage()) {
            isCoverPage = true;
            drawCover(tipType, readSettingManager.isNightMode());
        } else {
            isCoverPage = false;
            // top is a drawText baseline and starts just below the top tip area for this tipType.
            float top = CanvasUtil.getTopTipHeight(tipType);
            //绘制标题
            for (int i = 0; i < page.getTitleLines(); i += 1) {
                // chapter2Top is added only before the first title line.
                if (i == 0) {
                    top += chapter2Top;
                }
                String titleContent = page.getLines().get(i);

                int left = this.mMarginWidth;//标记x
                // The traditional-character conversion runs at draw time, after pagination
                // measured the unconverted text.
                if (readSettingManager.isRTW()) {
                    titleContent = StringUtils.SimToTra(titleContent);
                }
                if (hasVoice) {
                    // Indices in lineStart/lineEnd count title lines too, because analyzeContent
                    // numbers paragraph ranges across every stored line. The rectangle runs from 5
                    // px left of the margin and titleHeight + 5 above the baseline down to 10 px
                    // below it.
                    if (i >= lineStart && i <= lineEnd) {
                        RectF rectF = new RectF(left -5, top - titleHeight - 5, left + mVisibleWidth, top + 10);
                        canvas.drawRect(rectF, mTitleVoicePaint);
                    }
                    canvas.drawText(titleContent, left, top, mTitlePaint);
                } else {
                    canvas.drawText(titleContent, left, top, mTitlePaint);
                }

                // The last title line gets no line spacing; content2Chapter below supplies the gap
                // to the body instead.
                if (i == page.getTitleLines() - 1) {
                    top += titleHeight;
                } else {
                    top += contentLineSpacing + titleHeight;
                }

            }

            //设置内容与标题的间距
            if (page.getTitleLines() == 0) {
                top += content2Top;
            } else {
                top += content2Chapter;
            }

            // A null line list yields length 0, which skips the body loop.
            int length = page.getLines() != null ? page.getLines().size() : 0;
            String paragraphContent;
            for (int i = page.getTitleLines(); i < length; i += 1) {
                paragraphContent = page.getLines().get(i);
                if (readSettingManager.isRTW()) {
                    paragraphContent = StringUtils.SimToTra(paragraphContent);
                }

                if (hasVoice) {
                    if (i >= lineStart && i <= lineEnd) {
                        RectF rectF = new RectF(mMarginWidth - 5, top - textHeight - 5, mMarginWidth + mVisibleWidth, top + 10);
                        canvas.drawRect(rectF, mTextVoicePaint);
                    }
                    canvas.drawText(paragraphContent, mMarginWidth, top, mTextPaint);
                } else {
                    canvas.drawText(paragraphContent, mMarginWidth, top, mTextPaint);
                }

                // analyzeContent appends "\n" to every body paragraph, so only the final line of a
                // paragraph ends with it and gets paragraph spacing instead of line spacing.
                if (paragraphContent.endsWith("\n")) {
                    top += contentParagraphSpacing + textHeight;
                } else {
                    top += contentLineSpacing + textHeight;
                }

                // After the last line, on Wi-Fi and when an ad is available from advBody or the ad
                // SDK check, the ad view is placed using the current top, just below the text.
                if (isWifi && i == page.getLines().size() - 1 && (advBody.isAdvNotEmpty(true) || StringUtils.checkShowAd(3, AppHelper.getInstance().getAdvSdk(MyApp.getInstance().wawa)))) {
                    advBody.setAdvView(canvas, top, os, hasVoice, flAdConfigContainer);
                }
            }
        }
    }

    private void drawCover(int tipType, boolean isNight) {
        if (PatchProxy.proxy(new Object[]{new Integer(tipType), new Byte(isNight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1183, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Book details for the cover come from the book held by BookUtils.
        CollBookBean bookBean = BookUtils.getInstance().getBook();

        //设置背景
        Rect mBackRect = new Rect(0, 0, mScreenWidth, mScreenHeight);
        mCoverPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTransparent));
        canvas.drawRect(mBackRect, mCoverPaint);
        // The background bitmap is decoded once and reused on later cover draws.
        if (mCoverTranBmp == null) {
            mCoverTranBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_cover, BitmapUtil.getInstance().getOptions());
        }
        canvas.drawBitmap(mCoverTranBmp, BitmapUtil.getInstance().getMatrix(mCoverTranBmp, mScreenWidth, mScreenHeight - tipType), null);


        //设置封面 获取  判断封面
        if (coverImg != null) {
            canvas.drawBitmap(coverImg, coverX, coverY, null);
            if (isNight) {
                Rect mCoverRect = new Rect(coverX, coverY, coverX + coverWidth, coverY + coverHeight);
                mMaskPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTranslucentBlack));
                canvas.drawRect(mCoverRect, mMaskPaint);
            }
            drawErrorAndLocalCoverTitle(canvas, bookBean.getTitle());
        } else {
            // Centers the cover horizontally with its bottom edge 100 px above the vertical
            // center. For example, width 1080 with cover 313 gives coverX 540 - 156 = 384, and
            // height 1920 with cover 438 gives coverY 960 - 438 - 100 = 422.
            coverX = mDisplayWidth / 2 - coverWidth / 2;
            coverY = mDisplayHeight / 2 - coverHeight - 100;

            // Local books use the bundled icon and mark it as a placeholder, so the title is drawn
            // on top of it.
            if (bookBean.getIsLocal()) {
                coverImg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.icon_book_local, BitmapUtil.getInstance().getOptions()), coverWidth, coverHeight, true);
                canvas.drawBitmap(coverImg, coverX, coverY, null);
                isErrorCoverImg = true;
                drawErrorAndLocalCoverTitle(canvas, bookBean.getTitle());
            } else {
                // The cover cache file is found from the book id. An empty file is deleted and no
                // cover is drawn this pass, so the next pass finds no file and loads it through
                // Glide.
                final String mCoverPath = StringUtils.getCoverPath(bookBean.get_id());
                if (MyFileUtils.isFileExist(mCoverPath)) {
                    if (MyFileUtils.getFileSize(mCoverPath) <= 0) {
                        MyFileUtils.deleteFile(mCoverPath);
                    } else {
                        Bitmap txtCoverBmp;
                        txtCoverBmp = BitmapFactory.decodeFile(mCoverPath);//新的书籍封面
                        if (txtCoverBmp == null) {
                            // If decoding fails, the file is deleted so the next cover draw loads
                            // the cover from the network. The method returns here, so the title,
                            // author and stats below are not drawn on this pass either.
                            MyFileUtils.deleteFile(mCoverPath);
                            return;
                        }
                        coverImg = Bitmap.createScaledBitmap(txtCoverBmp, coverWidth, coverHeight, true);
                        canvas.drawBitmap(coverImg, coverX, coverY, null);
                        isErrorCoverImg = false;
                        if (isNight) {
                            Rect mCoverRect = new Rect(coverX, coverY, coverX + coverWidth, coverY + coverHeight);
                            mMaskPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTranslucentBlack));
                            canvas.drawRect(mCoverRect, mMaskPaint);
                        }
                    }
                } else {
                    // Glide loads the image asynchronously. The callbacks run after drawCover has
                    // returned and draw into whatever canvas and coverX/coverY the fields hold at
                    // that time.
                    Glide.with(MyApp.getActivity())
                            .asBitmap()
                            .load(StringUtils.imgUrlConvert(bookBean.getCover()))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 1188, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Skips drawing if the reader has moved off the cover page
                                    // since the request started.
                                    if(!isCoverPage){
                                        return;
                                    }
                                    coverImg = Bitmap.createScaledBitmap(resource, coverWidth, coverHeight, true);
                                    canvas.drawBitmap(coverImg, coverX, coverY, null);
                                    isErrorCoverImg = false;
                                    if (isNight) {
                                        Rect mCoverRect = new Rect(coverX, coverY, coverX + coverWidth, coverY + coverHeight);
                                        mMaskPaint.setColor(ContextCompat.getColor(mActivity, R.color.colorTranslucentBlack));
                                        canvas.drawRect(mCoverRect, mMaskPaint);
                                    }
                                    // Saves the unscaled download to the cache path so later
                                    // passes decode it from disk instead of the network.
                                    MyStoreUtil.saveBitmap(mCoverPath, resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 1189, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if(!isCoverPage){
                                        return;
                                    }
                                    // On a failed download, the bundled icon stands in as the
                                    // cover and the title is drawn over it.
                                    coverImg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.icon_book_local), coverWidth, coverHeight, true);
                                    canvas.drawBitmap(coverImg, coverX, coverY, null);
                                    isErrorCoverImg = true;
                                    drawErrorAndLocalCoverTitle(canvas, bookBean.getTitle());
                                }
                            });
                }
            }
        }

        // The text block under the cover starts 90 px below the cover's bottom edge.
        int drawY = coverY + coverHeight + 90;
        String title = bookBean.getTitle();
        mCoverPaint.setTextSize((float) (mTextSize * 1.1));
        mCoverPaint.setColor(mTextColor);

        // Chunk length is how many sample characters fit in two-thirds of the width using
        // mCoverTitlePaint, while the chunks are drawn with mCoverPaint. For example, a fit of 12
        // and a 30-character title give many = 2, which draws chunks 0–12, 12–24 and 24–30.
        int otherMargin = mDisplayWidth * 2 / 3;
        int mBreakTextSize = mCoverTitlePaint.breakText(tempMesureText, true, otherMargin, null);
        //标题拆分
        int many = mBreakTextSize > 0 ? title.length() / mBreakTextSize : 0;
        String textLine;
        if (mBreakTextSize > 0 && many > 0) {
            for (int i = 0; i <= many; i++) {
                if (i != 0) {
                    drawY = drawY + getTextHeight(mCoverPaint) + 10;
                }
                textLine = title.substring(i * mBreakTextSize, (i + 1) * mBreakTextSize >= title.length() ? title.length() : (i + 1) * mBreakTextSize);
                drawCoverText(canvas, textLine, mDisplayWidth, drawY, mCoverPaint);
            }
        } else {
            drawCoverText(canvas, title, mDisplayWidth, drawY, mCoverPaint);
        }

        // Only non-local books get the author line and the three stats columns.
        if (!bookBean.getIsLocal()) {
            //作者
            mCoverPaint.getTextBounds(title, 0, title.length(), rect);
            drawY += rect.height() + 10;

            title = bookBean.getAuthor() + " / 著";
            String authorLine = title;
            mCoverPaint.setTextSize((float) (mTextSize * 0.9));

            float textWidth = mCoverPaint.measureText(title);
            float widthStart = (mDisplayWidth - textWidth) / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);

            //其他信息
            mCoverPaint.getTextBounds(title, 0, title.length(), rect);
            drawY += rect.height() + 150;

            mCoverPaint.setTextSize((float) (mTextSize * 1.1));

            // The stats are centered on quarter lines of the width. The integer division happens
            // before the float widening, so width 1080 gives centers at 270, 540 and 810.
            float marginWidth = mDisplayWidth / 4;//四个部分，均分为4块。每块的中心作为中心点

            title = bookBean.getCategory();
            textWidth = mCoverPaint.measureText(title);
            widthStart = marginWidth * 1 - textWidth / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);

            title = bookBean.getWordNum();
            textWidth = mCoverPaint.measureText(title);
            widthStart = marginWidth * 2 - textWidth / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);

            title = bookBean.getPopularity();
            textWidth = mCoverPaint.measureText(title);
            widthStart = marginWidth * 3 - textWidth / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);


            //其他信息的名称
            mCoverPaint.getTextBounds(authorLine, 0, authorLine.length(), rect);
            drawY += rect.height() + 10;
            mCoverPaint.setTextSize((float) (mTextSize * 0.7));
            // Alpha 200 of 255 dims the labels. The setColor(mTextColor) at the next drawCover
            // resets the alpha from the color.
            mCoverPaint.setAlpha(200);

            title = "类型";
            textWidth = mCoverPaint.measureText(title);
            widthStart = marginWidth * 1 - textWidth / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);

            // An isover value of 1 selects the "completed" label; any other value selects the
            // "serialized" label.
            if (bookBean.getIsover() == 1) {
                title = "万字/完结";
            } else {
                title = "万字/连载";
            }
            textWidth = mCoverPaint.measureText(title);
            widthStart = marginWidth * 2 - textWidth / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);

            title = "人气";
            textWidth = mCoverPaint.measureText(title);
            widthStart = marginWidth * 3 - textWidth / 2;
            canvas.drawText(title, widthStart, drawY, mCoverPaint);
        }
    }

    /**
     * Draws the book title over the placeholder image only when isErrorCoverImg is set, starting
     * 2/9 of the cover height below its top. The lines are centered on the full display width,
     * which matches the cover because the cover is itself horizontally centered.
     */
    private void drawErrorAndLocalCoverTitle(Canvas canvas, String title) {
        if (PatchProxy.proxy(new Object[]{canvas, title}, this, changeQuickRedirect, false, 1184, new Class[]{Canvas.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isErrorCoverImg) {
            return;
        }
        int drawY = coverY + coverHeight * 2 / 9;
        mCoverTitlePaint.setColor(mTextColor);

        int otherMargin = coverWidth;
        // Chunk length here is how many sample characters fit inside the cover's own width.
        int mBreakTextSize = mCoverTitlePaint.breakText(tempMesureText, true, otherMargin, null);
        //标题拆分
        int many = title.length() / mBreakTextSize;
        String textLine;
        if (many > 0) {
            for (int i = 0; i <= many; i++) {
                textLine = title.substring(i * mBreakTextSize, (i + 1) * mBreakTextSize >= title.length() ? title.length() : (i + 1) * mBreakTextSize);
                drawCoverText(canvas, textLine, mDisplayWidth, drawY, mCoverTitlePaint);
                // Each chunk advances by the measured textHeight plus 10 px.
                drawY = drawY + textHeight + 10;
            }
        } else {
            drawCoverText(canvas, title, mDisplayWidth, drawY, mCoverTitlePaint);
        }
    }

    /**
     * Centers title horizontally within displayWidth, with dy as the baseline.
     */
    private void drawCoverText(Canvas canvas, String title, int displayWidth, float dy, Paint mPaint) {
        if (PatchProxy.proxy(new Object[]{canvas, title, new Integer(displayWidth), new Float(dy), mPaint}, this, changeQuickRedirect, false, 1185, new Class[]{Canvas.class, String.class, Integer.TYPE, Float.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        float textWidth = mPaint.measureText(title);
        float widthStart = (displayWidth - textWidth) / 2;
        canvas.drawText(title, widthStart, dy, mPaint);
    }

    /**
     * 将章节数据，解析成页面列表
     * ListBean chapterBean：章节
     * BufferedReader reader：当前文件的流
     */
    public List<TxtPage> analyzeContent(ChapterBean.ListBean chapterBean, BufferedReader reader, AdvBody advBody) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chapterBean, reader, advBody}, this, changeQuickRedirect, false, 1186, new Class[]{ChapterBean.ListBean.class, BufferedReader.class, AdvBody.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        // Working lists for the page being filled. They are copied into each TxtPage and then
        // cleared, so pages never share these lists.
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        List<Map<Integer, Integer>> paraToLine = new ArrayList<>();

        // Remaining vertical budget of the current page; each line subtracts from it until it goes
        // negative.
        int textHeight = this.mVisibleHeight;

        // The chapter name is laid out as the first paragraph. While isTitle is true the loop
        // condition short-circuits, so no line is read on the first pass.
        String paragraph = chapterBean.getName();
        boolean isTitle = true;//解析章节名
        int titleLines = 0;
        int allContentLines = 0;
        int totalWords = 0;
        try {
            while (isTitle || (paragraph = reader.readLine()) != null) {
                // Counts raw characters before whitespace is stripped, title included. The total
                // is stored on the first page at the end.
                totalWords += paragraph.length();

                if (!isTitle) {
                    // Every whitespace character is removed, including inner spaces, and blank
                    // lines are skipped. The two-space indent and trailing "\n" then go through
                    // halfToFull. The "\n" marks the paragraph end for drawFinshContent.
                    paragraph = paragraph.replaceAll("\\s", "");
                    if (paragraph.equals("")) continue;
                    paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                } else {
                    textHeight -= chapter2Top;
                }
                // Page line index where this paragraph begins, used for its paraToLine entry.
                int start2ParaLines = allContentLines;//从当前段落的第几行开始，默认标题从0，内容从整个拆分的内容分开
                String paragraphTemp = "";

                while (paragraph.length() > 0) {
                    if (isTitle) {
                        // Each line reserves the paint's text size before it is placed. If that
                        // drives the budget negative, the page is closed and the same remaining
                        // text is retried on a fresh page.
                        textHeight = (int) ((float) textHeight - mTitlePaint.getTextSize());//加上高度
                    } else {
                        textHeight = (int) ((float) textHeight - mTextPaint.getTextSize());//加上高度
                    }

                    if (textHeight < 0) {
                        if (paragraphTemp.length() > 0) {
                            paragraphs.add(paragraphTemp);
                            Map<Integer, Integer> tempMap = new HashMap<>();
                            tempMap.put(start2ParaLines, allContentLines - 1);
                            paraToLine.add(tempMap);
                        }
                        paragraphTemp = "";//保存此段内容

                        TxtPage page = new TxtPage();
                        page.setPosition(pages.size());
                        page.setTitle(chapterBean.getName());
                        page.setLines(new ArrayList<>(lines));
                        page.setParagraphs(new ArrayList<>(paragraphs));
                        page.setParaToLine(new ArrayList<>(paraToLine));
                        page.setTitleLines(titleLines);
                        pages.add(page);
                        lines.clear();
                        paragraphs.clear();
                        paraToLine.clear();
                        start2ParaLines = 0;//页面重置之后，内容从0开始
                        textHeight = mVisibleHeight;
                        // Title lines that overflow onto a new page are counted again from zero on
                        // that page.
                        titleLines = 0;
                        allContentLines = 0;
                        continue;
                    }

                    int sum;
                    if (isTitle) {
                        // breakText measures forward and returns how many leading characters fit
                        // in mVisibleWidth.
                        sum = mTitlePaint.breakText(paragraph, true, mVisibleWidth, null);
                    } else {
                        sum = mTextPaint.breakText(paragraph, true, mVisibleWidth, null);
                    }
                    //获取真实行数
                    String line = paragraph.substring(0, sum);
                    // A piece that is only the trailing "\n" is not stored as a line. Its height
                    // was already taken from the budget above.
                    if (!line.equals("\n")) {
                        lines.add(line);
                        allContentLines++;
                        paragraphTemp += line;
                        if (isTitle) {
                            titleLines++;//加入标题个数
                            // Line spacing is reserved after every stored line, title or body.
                            textHeight -= contentLineSpacing;//每次标记高度时候都加上间距
                        } else {
                            textHeight -= contentLineSpacing;//每次标记高度时候都加上间距
                        }
                    }
                    paragraph = paragraph.substring(sum);
                }

                //段落结束，保存此段内容及其起止行
                paragraphs.add(paragraphTemp);
                Map<Integer, Integer> tempMap = new HashMap<>();
                tempMap.put(start2ParaLines, allContentLines - 1);
                paraToLine.add(tempMap);
                // For a body paragraph, the last line's spacing is swapped for paragraph spacing,
                // matching the extra gap drawFinshContent adds after a line ending in "\n".
                if (!isTitle && lines.size() != 0) {
                    textHeight -= contentParagraphSpacing;
                    textHeight += contentLineSpacing;
                }
                // After the title, content2Chapter replaces the last title line's spacing, and the
                // loop switches to reading body lines.
                if (isTitle) {
                    textHeight -= content2Chapter;
                    textHeight += contentLineSpacing;
                    isTitle = false;
                }
            }

            //创建最后一页内容
            if (lines.size() != 0) {
                TxtPage page = new TxtPage();
                page.setPosition(pages.size());
                page.setTitle(chapterBean.getName());
                page.setLines(new ArrayList<>(lines));
                page.setParagraphs(new ArrayList<>(paragraphs));
                page.setParaToLine(new ArrayList<>(paraToLine));
                page.setTitleLines(titleLines);
                pages.add(page);

                // Estimates the free space left on the last page. For example, a visible height of
                // 1600, chapter2Top 40, titleHeight 50, 10 lines at size 48 and spacing 20 give
                // 1600 - 40 - 50 - 480 - 200 = 830.
                textHeight = (int) ((float) mVisibleHeight - chapter2Top - titleHeight - mTextPaint.getTextSize() * lines.size());//加上高度
                textHeight -= contentLineSpacing * lines.size();//每次标记高度时候都加上间距
                paragraphs.clear();
                lines.clear();

                // The ad height follows a 480:320 ratio of the screen width; for example, 1080
                // gives 720. If the estimated space is smaller, an ad page with one empty line and
                // no paragraphs is appended.
                float adHeight=(float)mScreenWidth / 480 * 320;
                if (advBody.isAdvNotEmpty(false) && textHeight - adHeight < 0) {
                    page = new TxtPage();
                    page.setAdvPage(true);
                    page.setPosition(pages.size());
                    page.setTitle(chapterBean.getName());
                    lines.add("");
                    page.setLines(new ArrayList<>(lines));
                    page.setParagraphs(new ArrayList<>());//每一段落
                    page.setParaToLine(new ArrayList<>());//每一个段落的开始行数，和结束行数
                    page.setTitleLines(0);
                    pages.add(page);
                    paragraphs.clear();
                    lines.clear();
                }else if (StringUtils.checkShowAd(3, AppHelper.getInstance().getAdvSdk(MyApp.getInstance().wawa)) && textHeight - adHeight < 0) {
                    page = new TxtPage();
                    page.setAdvPage(true);
                    page.setPosition(pages.size());
                    page.setTitle(chapterBean.getName());
                    lines.add("");
                    page.setLines(new ArrayList<>(lines));
                    page.setParagraphs(new ArrayList<>());//每一段落
                    page.setParaToLine(new ArrayList<>());//每一个段落的开始行数，和结束行数
                    page.setTitleLines(0);
                    pages.add(page);
                    paragraphs.clear();
                    lines.clear();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(reader);
        }

        // Only the first page carries the chapter's word count.
        if (!pages.isEmpty()) {
            pages.get(0).setWordCount(totalWords);
        }
        return pages;
    }

    /**
     * Same pagination for a TxtChapter. Partial paragraphs are tested with MyValidator.isEmpty,
     * and the ad page depends only on advBody, with a fixed 260 px threshold.
     */
    public List<TxtPage> analyzeContent(TxtChapter chapterBean, BufferedReader reader, AdvBody advBody) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chapterBean, reader, advBody}, this, changeQuickRedirect, false, 1187, new Class[]{TxtChapter.class, BufferedReader.class, AdvBody.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        List<String> paragraphs = new ArrayList<>();
        List<Map<Integer, Integer>> paraToLine = new ArrayList<>();

        int textHeight = this.mVisibleHeight;

        String paragraph = chapterBean.getName();
        boolean isTitle = true;//解析章节名
        int titleLines = 0;
        int allContentLines = 0;
        int totalWords = 0;
        try {
            // The first pass lays out the chapter name without reading, then each read line
            // becomes one paragraph until readLine returns null.
            while (isTitle || (paragraph = reader.readLine()) != null) {
                totalWords += paragraph.length();

                if (!isTitle) {
                    paragraph = paragraph.replaceAll("\\s", "");
                    if (paragraph.equals("")) continue;
                    paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                } else {
                    textHeight -= chapter2Top;
                }
                int start2ParaLines = allContentLines;//从当前段落的第几行开始，默认标题从0，内容从整个拆分的内容分开
                String paragraphTemp = "";

                while (paragraph.length() > 0) {
                    if (isTitle) {
                        textHeight = (int) ((float) textHeight - mTitlePaint.getTextSize());//加上高度
                    } else {
                        textHeight = (int) ((float) textHeight - mTextPaint.getTextSize());//加上高度
                    }

                    if (textHeight < 0) {
                        // A paragraph split at a page break keeps its laid-out part on the closing
                        // page, as in the other overload.
                        if (!MyValidator.isEmpty(paragraphTemp)) {
                            paragraphs.add(paragraphTemp);
                            Map<Integer, Integer> tempMap = new HashMap<>();
                            tempMap.put(start2ParaLines, allContentLines - 1);
                            paraToLine.add(tempMap);
                        }
                        paragraphTemp = "";//保存此段内容

                        TxtPage page = new TxtPage();
                        page.setPosition(pages.size());
                        page.setTitle(chapterBean.getName());
                        page.setLines(new ArrayList<>(lines));
                        page.setParagraphs(new ArrayList<>(paragraphs));
                        page.setParaToLine(new ArrayList<>(paraToLine));
                        page.setTitleLines(titleLines);
                        pages.add(page);
                        lines.clear();
                        paragraphs.clear();
                        paraToLine.clear();
                        start2ParaLines = 0;//页面重置之后，内容从0开始
                        textHeight = mVisibleHeight;
                        titleLines = 0;
                        allContentLines = 0;
                        continue;
                    }

                    int sum;
                    if (isTitle) {
                        sum = mTitlePaint.breakText(paragraph, true, mVisibleWidth, null);
                    } else {
                        sum = mTextPaint.breakText(paragraph, true, mVisibleWidth, null);
                    }
                    //获取真实行数
                    String line = paragraph.substring(0, sum);
                    if (!line.equals("\n")) {
                        lines.add(line);
                        allContentLines++;
                        paragraphTemp += line;
                        if (isTitle) {
                            titleLines++;//加入标题个数
                            textHeight -= contentLineSpacing;//每次标记高度时候都加上间距
                        } else {
                            textHeight -= contentLineSpacing;//每次标记高度时候都加上间距
                        }
                    }
                    paragraph = paragraph.substring(sum);
                }

                //段落结束，保存此段内容及其起止行
                paragraphs.add(paragraphTemp);
                Map<Integer, Integer> tempMap = new HashMap<>();
                tempMap.put(start2ParaLines, allContentLines - 1);
                paraToLine.add(tempMap);
                if (!isTitle && lines.size() != 0) {
                    textHeight -= contentParagraphSpacing;
                    textHeight += contentLineSpacing;
                }
                if (isTitle) {
                    textHeight -= content2Chapter;
                    textHeight += contentLineSpacing;
                    isTitle = false;
                }
            }

            //创建最后一页内容
            if (lines.size() != 0) {
                TxtPage page = new TxtPage();
                page.setPosition(pages.size());
                page.setTitle(chapterBean.getName());
                page.setLines(new ArrayList<>(lines));
                page.setParagraphs(new ArrayList<>(paragraphs));
                page.setParaToLine(new ArrayList<>(paraToLine));
                page.setTitleLines(titleLines);
                pages.add(page);

                // Same free-space estimate for the last page as in the ListBean overload.
                textHeight = (int) ((float) mVisibleHeight - chapter2Top - titleHeight - mTextPaint.getTextSize() * lines.size());//加上高度
                textHeight -= contentLineSpacing * lines.size();//每次标记高度时候都加上间距
                paragraphs.clear();
                lines.clear();
                // An ad page is added when advBody has content and under 260 px of estimated space
                // remains.
                if (advBody.isAdvNotEmpty(false) && (textHeight - 260 < 0)) {
                    page = new TxtPage();
                    page.setAdvPage(true);
                    page.setPosition(pages.size());
                    page.setTitle(chapterBean.getName());
                    lines.add("");
                    page.setLines(new ArrayList<>(lines));
                    page.setParagraphs(new ArrayList<>());//每一段落
                    page.setParaToLine(new ArrayList<>());//每一个段落的开始行数，和结束行数
                    page.setTitleLines(0);
                    pages.add(page);
                    paragraphs.clear();
                    lines.clear();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(reader);
        }

        // As in the other overload, the word count goes on the first page only.
        if (!pages.isEmpty()) {
            pages.get(0).setWordCount(totalWords);
        }
        return pages;
    }

}
