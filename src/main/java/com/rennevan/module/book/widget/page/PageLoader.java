/*
 * Splits a book's chapters into pages, holds the current chapter's page list with a cache for each
 * neighbouring chapter, draws the current page onto a bitmap, and drives page and chapter turns,
 * including turns made by voice reading. Reading starts with openBook, which picks the chapter
 * index, then openChapter, which loads the pages through the subclass's loadPageList, sets the
 * current page and saves the reading record. Turning past the end of a chapter moves the current
 * list into a weakly held previous cache and takes the preloaded next list, then preloads the
 * chapter after it on an IO thread. The speech callbacks report paragraph indexes to voiceHandler
 * on the main thread, which redraws the page and, after the last paragraph, turns the page and
 * reads again from paragraph 0. Nearly every method first asks PatchProxy with
 * changeQuickRedirect; when the result reports isSupported, its value is returned and the method
 * body is skipped.
 */
package com.rennevan.module.book.widget.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.read.dialog.voice.utils.InitConfig;
import com.rennevan.module.book.ui.read.dialog.voice.utils.MySyntherizer;
import com.rennevan.module.book.ui.read.dialog.voice.utils.NonBlockSyntherizer;
import com.rennevan.module.book.utils.ChapterUtils;
import com.rennevan.module.book.utils.TtsUtil;
import com.rennevan.module.book.widget.page.body.AdvBody;
import com.rennevan.module.book.widget.page.body.DrawBgUtil;
import com.rennevan.module.book.widget.page.body.DrawContentUtil;
import com.rennevan.module.book.widget.page.body.TipBodyUtil;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Splits chapters into pages, draws them and handles page turning and voice reading.
 */
public abstract class PageLoader {

    private static final String TAG = "PageLoader";
    static final int DEFAULT_TEXT_SIZE = 28;

    // Load state
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_CATEGORY_EMPTY = 4;

    /**
     * Drives drawing and turning: loading shows the unfinished tip and blocks turns, error blocks
     * one turn and becomes loading, category-empty shows the empty page, and only finish draws
     * page content, page number and progress.
     */
    public int mStatus = STATUS_LOADING;

    /**
     * Checked by the PatchProxy.proxy call at the top of each method; each anonymous class below
     * holds its own field of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the book id, title and local flag used when saving records and drawing titles;
     * openBook and refreshBookBean replace it.
     */
    protected CollBookBean collBook;
    /**
     * Index into this list is chapterIndex; the size bounds every chapter move, preload and
     * progress value.
     */
    protected List<ChapterBean.ListBean> chapterList = new ArrayList<>();
    /**
     * Zero-based index of the chapter whose pages are in the current list; prevChapter and
     * moveToNextChapter change it by one.
     */
    protected int chapterIndex = 0;
    /**
     * Set true once openChapter has placed the first page; it decides whether setBgColor pushes
     * the new background to the view and whether autoPrevPage does anything, and closeBook clears
     * it.
     */
    protected boolean hasOpened = false;
    /**
     * May be null; most calls on it are guarded, but drawContent, saveRecord and saveInitRecord
     * call it without a check.
     */
    protected OnPageChangeListener pageChangeListener;
    private PageView mPageView;
    public AdvBody mAdvBody;
    private DrawBgUtil mDrawBgUtil;
    private DrawContentUtil mDrawContentUtl;
    /**
     * Chapter index held before the last chapter move; revertPageTurn compares it with
     * chapterIndex to find out which way an undone turn crossed a chapter.
     */
    private int mLastChapter = 0;
    protected MySyntherizer synthesizer;
    /**
     * moveToNextPage refuses turns while reading is on unless this is true, so voiceHandler raises
     * it around the turn it asks for after the last paragraph.
     */
    private boolean isVoiceTurnNextPage = false;
    // 来自目录的打开
    private boolean fromDir;
    /**
     * Filled by openBook from the given record or created empty, then rewritten with the current
     * position by saveRecord and saveInitRecord.
     */
    private BookRecordBean mBookRecord;

    //**********************页面设置****************************
    private int mBgTheme;
    private boolean isNightMode;
    private int mPageMode;

    //**********************中间层**************************
    private TipBodyUtil tipBodyUtil;


    // 当前章节列表
    private List<TxtPage> mCurPageList;
    // 被遮盖的页，或者认为被取消显示的页
    private TxtPage mCancelPage;
    // 当前显示的页
    private TxtPage mCurPage;
    // 下一章的缓存页
    private List<TxtPage> mNextPageList;
    // 上一章的缓存页
    private WeakReference<List<TxtPage>> mWeakPrePageList;

    /**
     * Subscription of the running next-chapter preload; disposed before a new preload, on a
     * chapter jump, on a size change and on closeBook.
     */
    private Disposable mPreLoadDisp;

    // 书籍绘制区域的宽高
    private int mScreenHeight;
    private int mScreenWidth;

    /**
     * **********绘制样式api******************
     */
    // 电池电量
    private int mBatteryLevel;
    // 页面背景图
    private Bitmap mPageBmp;
    private Bitmap mNextBitmap;
    private int mPageBg;
    private ReadSettingManager mSettingManager;
    private int mTextColor;
    //**************************************语音**************************
    private int voiceIndex = 0;
    protected TtsMode ttsMode = TtsMode.MIX;
    // 主线程Handle
    private Handler ttsHandle = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Receives the synthesizer's init and print messages on the main thread: a successful init
        // starts reading in the activity, and a print message shows its text as a toast.
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1121, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case MySyntherizer.INIT_SUCCESS:
                    // The view becomes null after closeBook, so a late init message is ignored
                    // instead of reaching a closed activity.
                    if (mPageView != null) {
                        ((BookReadActivity) mPageView.getContext()).voiceStart();
                    }
                    break;
                case MySyntherizer.PRINT:
                    MyToastUtil.show((CharSequence) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 语音合成接口：
     * 合成和播放过程的回调
     */
    SpeechSynthesizerListener speechListener = new SpeechSynthesizerListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Utterance ids are the paragraph indexes as strings, set by voiceStart, so they parse
        // back to ints; the index of the paragraph now spoken becomes voiceIndex, which
        // drawContent passes to initVoice for the highlight.
        @Override
        public void onSpeechStart(String utteranceId) {
            if (PatchProxy.proxy(new Object[]{utteranceId}, this, changeQuickRedirect, false, 1122, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            voiceIndex = Integer.parseInt(utteranceId);
            Message message = new Message();
            // Message 1 makes voiceHandler hide the menus and redraw the page for the paragraph
            // now being read.
            message.what = 1;
            voiceHandler.sendMessage(message);
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        // Posts message 0 with the finished paragraph's index so voiceHandler can decide on the
        // main thread whether the page is done.
        @Override
        public void onSpeechFinish(String utteranceId) {
            if (PatchProxy.proxy(new Object[]{utteranceId}, this, changeQuickRedirect, false, 1123, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            Message message = new Message();
            message.what = 0;
            message.obj = Integer.parseInt(utteranceId);
            voiceHandler.sendMessage(message);
        }

        @Override
        public void onSynthesizeStart(String utteranceId) {
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] progress, int engineType) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
        }


        // On a speech error the activity's reading flag is cleared and the synthesizer released,
        // so later turns are no longer held back by moveToNextPage's reading check.
        @Override
        public void onError(String utteranceId, SpeechError error) {
            if (PatchProxy.proxy(new Object[]{utteranceId, error}, this, changeQuickRedirect, false, 1124, new Class[]{String.class, SpeechError.class}, Void.TYPE).isSupported) {
                return;
            }
            ((BookReadActivity) mPageView.getContext()).isVoiceStart = false;
            closeVoice();

        }
    };

    /**
     * Runs the reading flow on the main thread from message codes: 0 is a finished paragraph, 1 is
     * a started paragraph, and 3 is the delayed turn past an ad page posted by voiceStart.
     */
    Handler voiceHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1125, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Example: a page with 4 paragraphs finishes paragraph 3, which equals size
                    // minus 1, so the page is turned; finishing paragraph 2 does nothing and the
                    // queued paragraph 3 plays on.
                    Logger.e("***********************************\t" + msg.obj + "\t" + mCurPage.getParagraphs().size());
                    if ((Integer) msg.obj == mCurPage.getParagraphs().size() - 1) {  // 如果刚好是该页的最后一段 朗读完毕 判断是否跳转下一页
                        // 如果是最后一段 调用下一页
                        isVoiceTurnNextPage = true;
                        // If the turn succeeds the flag is lowered before voiceStart(0), so only
                        // turns asked for here pass moveToNextPage's reading check; if no turn
                        // happens the activity stops reading.
                        if (autoNextPage()) {
                            // 下一页有数据
                            isVoiceTurnNextPage = false;
                            // 从第一段重新朗读
                            voiceStart(0);
                        } else {
                            if (mPageView != null)
                                ((BookReadActivity) mPageView.getContext()).voiceStop();
                        }
                    }
                    break;
                case 1:
                    if (mPageView != null)
                        ((BookReadActivity) mPageView.getContext()).hideAllMenuInVoice();
                    if (mPageView != null)
                        mPageView.drawCurPage();
                    break;
                // Ad pages have no paragraphs to read, so the same turn-and-restart path as after
                // a last paragraph is run one second after voiceStart met the ad.
                case 3:// 广告页：延时后翻到下一页继续朗读
                    isVoiceTurnNextPage = true;
                    if (autoNextPage()) {
                        // 下一页有数据
                        isVoiceTurnNextPage = false;
                        // 从第一段重新朗读
                        voiceStart(0);
                    } else {
                        if (mPageView != null)
                            ((BookReadActivity) mPageView.getContext()).voiceStop();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * The view's context must be a BookReadActivity, as the tip helper and many later calls cast
     * it. The draw helpers are built first because initData uses the content helper and its
     * setBgColor call uses the view; initPageView runs last so the view gets the chosen page mode,
     * bitmap and colour.
     */
    public PageLoader(PageView pageView) {
        mPageView = pageView;
        mDrawBgUtil = new DrawBgUtil();
        mDrawContentUtl = new DrawContentUtil(mPageView.getContext());
        mAdvBody = new AdvBody(mPageView.getContext());
        tipBodyUtil = ((BookReadActivity) mPageView.getContext()).getTipBodyUtil();
        // 初始化数据
        initData();
        // 初始化PageView
        initPageView();
    }

    /**
     * Reads page mode, night mode and background theme from the saved settings and the screen
     * size, then sets colours: night mode uses theme 10, which setBgColor treats as the night
     * scheme, and any other case uses the saved theme.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fromDir = false;
        // 初始化xml设置
        mSettingManager = ReadSettingManager.getInstance();
        mPageMode = mSettingManager.getPageMode();
        isNightMode = mSettingManager.isNightMode();
        mBgTheme = mSettingManager.getReadBgTheme();
        // 屏幕宽高
        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());

        if (isNightMode) {
            setBgColor(10);
        } else {
            setBgColor(mBgTheme);
        }
        // Layout parameters for page splitting come from the saved settings before any chapter is
        // split.
        mDrawContentUtl.setApartParameter(mSettingManager);
    }


    /**
     * Pushes the mode, bitmap and colour picked in initData to the view; hasOpened is still false
     * at this point.
     */
    private void initPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPageView.setPageMode(mPageMode);
        mPageView.setBgBitmap(mPageBmp);
        mPageView.setBgColor(mPageBg);
    }

    /**
     * ----------------------Content begin loading operation---------------------
     **/

    /**
     * Jump chapter
     */
    public void skipToChapter(int pos) {
        // Jumps by index without loading pages: it sets loading, drops both neighbour caches and
        // the running preload because they belong to the old position, and puts the current page
        // back to position 0 before the view refreshes.
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1065, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        mStatus = STATUS_LOADING;
        // No range check is done here; the index must fit chapterList for later calls such as
        // getCurrentChapterName.
        this.chapterIndex = pos;
        // 将上一章的缓存页面置为空
        mWeakPrePageList = null;
        // 停止下一章数据预加载
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        // 将下一章的缓存列表置为空
        mNextPageList = null;

        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterIndex);
        }
        if (mCurPage != null) {
            mCurPage.setPosition(0);
        }

        if (mPageView != null) {
            mPageView.refreshPage();
        }
    }

    /**
     * 重新加载当前页
     */
    public void reloadCurChapter() {
        // Only the status changes, so the redraw shows the unfinished tip and checkStatus blocks
        // turns until a load finishes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mStatus = STATUS_LOADING;
        if (mPageView != null) {
            mPageView.drawCurPage();
        }
    }

    /**
     * Returns false before the first chapter is opened; afterwards the view decides and reports
     * whether a turn happened.
     */
    public boolean autoPrevPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1067, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!hasOpened) {
            return false;
        }
        return mPageView.autoPrevPage();
    }


    /**
     * Used by the voice flow and isVoiceReady; with no view left after closeBook it reports no
     * turn.
     */
    private boolean autoNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1068, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mPageView != null) {
            return mPageView.autoNextPage();
        }
        return false;

    }

    //======================设置区======================================================
    public void setBgColor(int theme) {
        // Takes a theme index 0 to 6, or 10 for the night scheme when night mode is on. Night mode
        // with any other theme only stores that theme for later, keeping the night colours on
        // screen. In day mode the theme is saved and its bitmap, page colour and text colour are
        // loaded; themes 3, 4 and 5 draw a plain colour with no bitmap.
        if (PatchProxy.proxy(new Object[]{new Integer(theme)}, this, changeQuickRedirect, false, 1069, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //夜间模式
        if (isNightMode && theme == 10) {
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadTextNight);
            mPageBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_black, BitmapUtil.getInstance().getOptions());
            mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBgNight);
            //仅保存主题
        } else if (isNightMode) {
            // Example: picking theme 2 in night mode stores 2, so turning night mode off later
            // calls setBgColor(2) and shows theme 2.
            mBgTheme = theme;
            mSettingManager.setReadBackground(mBgTheme);
            //主题
        } else {
            mSettingManager.setReadBackground(theme);
            // Default text colour for a day theme; each case overrides it, so it stays only for a
            // theme outside 0 to 6, which also keeps the previous bitmap and page colour.
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.color_2c);
            switch (theme) {
                case 0:
                    mPageBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_white, BitmapUtil.getInstance().getOptions());
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg0);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText0);
                    break;
                case 1:
                    mPageBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_1, BitmapUtil.getInstance().getOptions());
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg1);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText1);
                    break;
                case 2:
                    mPageBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_2, BitmapUtil.getInstance().getOptions());
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg2);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText2);
                    break;
                case 3:
                    mPageBmp = null;
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg3);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText3);
                    break;
                case 4:
                    mPageBmp = null;
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg4);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText4);
                    break;
                case 5:
                    mPageBmp = null;
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg5);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText5);
                    break;
                case 6:
                    mPageBmp = BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_6, BitmapUtil.getInstance().getOptions());
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg6);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText6);
                    break;
            }
            // Only day themes reach this line, so mBgTheme holds the last day theme picked.
            mBgTheme = theme;
        }
        //刘海屏特殊处理
        if (((BookReadActivity) mPageView.getContext()).isNotchScreen) {
            // On a notch screen the status bar text colour follows night mode: true in night mode,
            // false in day mode.
            if (isNightMode) {
                StatusBarUtils.statusBarTextColor((BookReadActivity) mPageView.getContext(), true);
            } else {
                StatusBarUtils.statusBarTextColor((BookReadActivity) mPageView.getContext(), false);
            }
        }
        // After the book is open the view's own bitmap and colour must be replaced before the
        // refresh; before that only the current page is redrawn.
        if (hasOpened) {
            mPageView.setBgBitmap(mPageBmp);
            mPageView.setBgColor(mPageBg);
            mPageView.refreshPage();
        } else {
            mPageView.drawCurPage();
        }
    }

    /**
     * 设置页面切换监听
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * False while no page or page list exists; otherwise true when the current page's position is
     * the last index, for example position 5 in a list of 6.
     */
    public boolean isLastPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mCurPage == null) return false;
        if (mCurPageList == null) return false;
        return mCurPage.getPosition() == mCurPageList.size() - 1;
    }

    /**
     * chapterList must hold an entry at chapterIndex, else the get throws; the chapter's url
     * serves as its id.
     */
    public String getCurrentChapterId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1071, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return chapterList.get(chapterIndex).getUrl();
    }

    public String getCurrentChapterName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1072, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return chapterList.get(chapterIndex).getName();
    }

    public int getChapterPos() {
        return chapterIndex;
    }

    /**
     * Counts all entries in chapterList; the remote progress bar in drawBackground uses this size
     * minus 1.
     */
    public int getChapterSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1073, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return chapterList.size();
    }

    public int getPageStatus() {
        return mStatus;
    }

    /**
     * The new mode goes to the view and to the saved settings before the redraw, so the page is
     * drawn with it.
     */
    public void setPageMode(int pageMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(pageMode)}, this, changeQuickRedirect, false, 1074, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        mSettingManager.setPageMode(mPageMode);
        //重新绘制当前页
        mPageView.drawCurPage();
    }

    /**
     * Passes isShow to the status bar text colour in day mode only; night mode and a closed view
     * leave the status bar as it is.
     */
    public void showReadMenu(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //日间模式下让状态栏是否深色
        if (isNightMode) {
            return;
        }
        if (mPageView == null) {
            return;
        }
        if (isShow) {
            StatusBarUtils.statusBarTextColor((Activity) mPageView.getContext(), true);
        } else {
            StatusBarUtils.statusBarTextColor((Activity) mPageView.getContext(), false);
        }
    }

    /**
     * Jump chapter preview
     */
    public int skipPreChapter() {
        // Returns the chapter index after the move, which stays unchanged when there is no earlier
        // chapter. Chapter 0 opens on page 1 while other chapters open on page 0; drawBackground
        // also treats page 1 of chapter 0 as that chapter's first page.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!prevChapter()) {
            return chapterIndex;
        }
        if (chapterIndex == 0) {
            mCurPage = getPage(1);
        } else {
            mCurPage = getPage(0);
        }
        mPageView.refreshPage();
        return chapterIndex;
    }

    /**
     * Jump next chapter
     */
    public int skipNextChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1077, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // When the next chapter isn't loaded yet, moveToNextChapter leaves the current page null
        // and getPage returns null, so the null check guards setPosition.
        if (!moveToNextChapter()) {
            return chapterIndex;
        }
        mCurPage = getPage(0);
        if (mCurPage != null)
            mCurPage.setPosition(0);
        mPageView.refreshPage();
        return chapterIndex;
    }


    /**
     * Jump prev page
     */
    public boolean skipToPrePage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1078, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike autoPrevPage this asks the view even before the book is opened.
        return mPageView.autoPrevPage();
    }

    /**
     * Jump next page
     */
    public boolean skipToNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1079, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mPageView.autoNextPage();
    }

    /**
     * Update time
     */
    public void updateTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Redraws only when isPrepare() is true and isRunning() is false.
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage();
            }
        }
    }

    /**
     * Update battery level
     */
    public void updateBattery(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 1081, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The level is kept for drawTime in drawBackground; the page is redrawn under the same
        // conditions as updateTime.
        mBatteryLevel = level;
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage();
            }
        }
    }

    /**
     * The flag is set before setBgColor runs, which reads it to pick the night scheme or the
     * stored day theme.
     */
    public void setNightMode(boolean isNightMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1082, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isNightMode = isNightMode;

        mSettingManager.setNightMode(isNightMode);
        if (this.isNightMode) {
            setBgColor(10);
        } else {
            setBgColor(mBgTheme);
        }
    }

    /**
     * 设置文字尺寸
     * 1、改排版参数 2、重新分页当前章节 保持当前页位置
     */
    public void setTextSize(int index, double value) {
        // The layout changes first, then both neighbour caches are dropped because they were split
        // with the old size. Only a finished chapter is split again; in other states just the
        // current page is fetched again from the list that is there.
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Double(value)}, this, changeQuickRedirect, false, 1083, new Class[]{Integer.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mDrawContentUtl.setApartParameter(mSettingManager, index, value);
        // 字体大小改变，应当重新划分页面
        mWeakPrePageList = null;
        mNextPageList = null;
        if (mStatus == STATUS_FINISH) {
            mCurPageList = loadPageList(chapterIndex);
            // A null result from the subclass leaves the current page and view untouched.
            if (mCurPageList == null) {
                return;
            }
            if (mCurPage != null) {
                // Example: on position 9 of 10 pages, a larger text splits the chapter into 7
                // pages, so the position becomes 6 and getPage returns the last page.
                if (mCurPage.getPosition() >= mCurPageList.size()) {
                    mCurPage.setPosition(mCurPageList.size() - 1);
                }
            }
        }

        mCurPage = getPage(mCurPage != null ? mCurPage.getPosition() : 0);
        mPageView.refreshPage();
    }

    /**
     * **************对外的方法区*******************
     */
    public void refreshBookBean(CollBookBean collBookBean) {
        this.collBook = collBookBean;
    }

    /**
     * 章节内容为空时显示空页面
     */
    public void chapterContentEmpty(boolean falg) {
        // Shows the empty page for the current chapter: listeners learn the chapter index, the
        // status becomes category-empty so drawContent draws the empty content, and the page list
        // is loaded again for the current index.
        if (PatchProxy.proxy(new Object[]{new Byte(falg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1084, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterIndex);
        }
        mStatus = STATUS_CATEGORY_EMPTY;
        Logger.e("PageLoader================加载错误");
        mCurPageList = loadPageList(chapterIndex);
        if (mPageView != null)
            mPageView.drawCurPage();
    }


    /**
     * 获取第几页
     */
    private int getPagePos() {
        // Position of the current page, or 0 with no page; drawBackground uses it to choose the
        // title.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1085, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mCurPage == null) return 0;
        return mCurPage.getPosition();
    }

    /**
     * 保存阅读位置
     */
    public void saveRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires collBook and the listener, as both are used without a null check; the chapter
        // id is written only when the chapter list has entries.
        mBookRecord.setBookId(collBook.get_id());
        mBookRecord.setChapterPos(chapterIndex);
        int pagePos = mCurPage != null ? mCurPage.getPosition() : 0;
        mBookRecord.setPagePos(pagePos);
        if (chapterList != null && !chapterList.isEmpty()) {
            mBookRecord.setChapterId(chapterList.get(chapterIndex).getUrl());
        }
        pageChangeListener.onRecord(mBookRecord);
    }

    /**
     * Writes the last-read details to the book and the position to the record, then hands each to
     * the listener. It runs after a chapter is opened or crossed, while saveRecord alone keeps the
     * page position.
     */
    public void saveInitRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (collBook != null) {
            collBook.setUpdate(false);
            collBook.setLastRead(chapterList.get(chapterIndex).getName());
            collBook.setLastReadDate(String.valueOf(MyDateUtil.getCurTimeMillis()));
            // Stores one chapter before the current one, never below 0: chapter 0 and chapter 1
            // both store 0, chapter 5 stores 4.
            int minChapter = chapterIndex - 1;
            minChapter = minChapter < 0 ? 0 : minChapter;
            collBook.setLastReadIndex(minChapter);
            // Stores the list size minus 1, so a list of 11 entries stores 10.
            collBook.setChaptersCount(chapterList.size() - 1);
            pageChangeListener.onUpdateBookData(collBook);
        }
        // This part runs even when collBook is null and then reads collBook.get_id(), so callers
        // must have set the book.
        mBookRecord.setBookId(collBook.get_id());
        mBookRecord.setChapterPos(chapterIndex);
        mBookRecord.setChapterId(chapterList.get(chapterIndex).getUrl());
        pageChangeListener.onRecord(mBookRecord);
    }

    /**
     * 打开书籍
     */
    public void openBook(CollBookBean collBook, String url, BookRecordBean recordBean, List<ChapterBean.ListBean> chaptersList) {
        // Sets the book and record and chooses the chapter index; no pages are loaded here,
        // openChapter does that.
        if (PatchProxy.proxy(new Object[]{collBook, url, recordBean, chaptersList}, this, changeQuickRedirect, false, 1088, new Class[]{CollBookBean.class, String.class, BookRecordBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.collBook = collBook;
        // The given record is taken only when the book has a last-read date; otherwise the record
        // already held, or a new empty one, is used.
        if (collBook.getLastReadDate() != null) {
            this.mBookRecord = recordBean;
        }
        if (this.mBookRecord == null) {
            this.mBookRecord = new BookRecordBean();
        }
        //url不为空则是从章节列表打开，否则按阅读记录定位
        if (!MyValidator.isEmpty(url)) {
            // A non-empty url means the book was opened from the chapter list: the index is looked
            // up from the url and the first page is shown later instead of the recorded page.
            fromDir = true;
            this.chapterIndex = ChapterUtils.getChapterPoss(url, chaptersList);
        } else {
            fromDir = false;
            // Without a url the record's chapter position is used; for a remote book a value above
            // the list size is lowered to the size, for example 40 with 30 chapters gives 30.
            int chapterPos = this.mBookRecord.getChapterPos();
            if (!this.collBook.isLocal()) {
                if (chapterPos > chaptersList.size()) {
                    this.chapterIndex = chaptersList.size();
                } else {
                    this.chapterIndex = chapterPos;
                }
            } else {
                this.chapterIndex = chapterPos;
            }
        }

        // Both indexes start equal, so revertPageTurn sees no chapter crossing until a chapter
        // move.
        mLastChapter = this.chapterIndex;
        // A cover page still shown for a chapter other than 0 is refreshed so the chosen chapter
        // replaces it.
        if (mCurPage != null && chapterIndex != 0) {
            if (mCurPage.isCoverPage())
                refreshCur();
        }
    }

    /**
     * open start chapter
     */
    public void openChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty result from the subclass leads to the empty page through
        // chapterContentEmpty at the end.
        mCurPageList = loadPageList(chapterIndex);
        if (mCurPageList != null) {
            if (mCurPageList.size() > 0) {
                // 预加载下一章
                preLoadNextChapter();
                // The preload is started before the status becomes finish; it runs on an IO thread
                // and its result is kept only if the chapter has not changed meanwhile.
                mStatus = STATUS_FINISH;
                //首次打开时按阅读记录定位页面
                if (!hasOpened) {
                    // Only the first open uses the saved page position; later calls open at page 0
                    // of the chapter.
                    hasOpened = true;
                    int pos;
                    if (fromDir) {
                        pos = 0;
                    } else {
                        //记录页数超出当前页数时取最后一页
                        int recordPage = mBookRecord.getPagePos();
                        // Example: the record says page 12 but the chapter now has 8 pages, so
                        // page 7 is opened.
                        if (recordPage >= mCurPageList.size()) {
                            pos = mCurPageList.size() - 1;
                        } else {
                            pos = recordPage;
                        }
                    }
                    mCurPage = getPage(pos);
                    // A last page that is an ad is skipped by turning forward at once.
                    if (isLastPage() && mCurPage.isAdvPage()) {
                        moveToNextPage();
                    }
                    // The opened page also becomes the page to restore should revertPageTurn run
                    // before any other turn.
                    mCancelPage = mCurPage;
                    if (pageChangeListener != null) {
                        pageChangeListener.onChapterChange(chapterIndex);
                    }
                } else {
                    mCurPage = getPage(0);
                }
                // A null page means the list had no usable page, so the empty page is shown; the
                // status then is no longer finish and the record is not saved.
                if (mCurPage == null) {
                    chapterContentEmpty(false);
                }
                if (mPageView != null)
                    mPageView.drawCurPage();
                // 保存书籍的最近阅读信息与阅读记录（再次打开时按记录定位）
                if (mStatus == STATUS_FINISH) saveInitRecord();
                return;
            }
        }
        // Reached when loadPageList returned null or an empty list.
        chapterContentEmpty(false);
    }

    /**
     * 关闭书本
     */
    public void closeBook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page bitmap is recycled here and no longer drawn; closing leaves the view null, so
        // later calls that skip the null check on mPageView fail.
        if (mPageBmp != null && !mPageBmp.isRecycled()) {
            mPageBmp.recycle();
            mPageBmp = null;
        }
        mPageView.onDestroy();
        hasOpened = false;
        mPageView = null;

        //停止章节数据预加载
        if (mPreLoadDisp != null) {
            // Stops a preload still running so its result can't be written after the book is
            // closed.
            mPreLoadDisp.dispose();
        }
    }
    //==========================================语音处理区==========================================

    // 初始化语音
    public void initialTts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The synthesizer is built with the speech listener above and ttsHandle, which receives
        // its init result on the main thread.
        MyToastUtil.show("初始化朗读引擎中...");
        // 日志打印在logcat中
        LoggerProxy.printable(true);
        // 设置初始化参数
        Map<String, String> params = TtsUtil.getParams("5", "3");
        // appId appKey secretKey
        InitConfig initConfig = new InitConfig("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_SECRET_KEY", ttsMode, params, speechListener);
        // The synthesizer is created here, so isVoiceReady and the pause, resume and stop methods
        // do nothing before this call.
        synthesizer = new NonBlockSyntherizer(MyApp.getAppContext(), initConfig, ttsHandle);
    }

    public void setSpeedAndVoiceMode(String speech, String voiceMode) {
        if (PatchProxy.proxy(new Object[]{speech, voiceMode}, this, changeQuickRedirect, false, 1092, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // New parameters take effect by reading the current page again from voiceIndex, the
        // paragraph spoken last.
        Map<String, String> params = TtsUtil.getParams(speech, voiceMode);
        synthesizer.setParams(params);
        voiceStart(voiceIndex);

    }


    public boolean isVoiceReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1093, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only when the synthesizer hasn't been created; otherwise true, after first
        // asking for a turn when the current page has no paragraphs to read, such as a missing,
        // cover or ad page.
        if (synthesizer == null) {
            return false;
        }
        if (mCurPage == null || mCurPage.getParagraphs() == null || mCurPage.getParagraphs().size() <= 0 || mCurPage.isCoverPage() || mCurPage.isAdvPage()) {
            autoNextPage();
        }
        return true;
    }

    public boolean voiceStart(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1094, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false with no page, and also for an ad page, where the turn is posted for one
        // second later instead of reading.
        if (mCurPage == null) {
            return false;
        }
        if (mCurPage.isAdvPage()) {
            voiceHandler.sendEmptyMessageDelayed(3, 1000);
            return false;
        }
        // Each paragraph from index to the page end is queued with its index as the utterance id.
        // Example: voiceStart(2) on a page of 4 paragraphs queues ids 2 and 3, which the listener
        // reports back to voiceHandler.
        List<Pair<String, String>> texts = new ArrayList<>();
        // 朗读当前页
        for (; index < mCurPage.getParagraphs().size(); index++) {
            String text = mCurPage.getParagraphs().get(index);
            Pair pair = new Pair<>(text, index + "");
            texts.add(pair);
        }
        // True unless batchSpeak returned the synthesizer's error code.
        int result = synthesizer.batchSpeak(texts);
        // 说明是播放错误
        return result != synthesizer.errorCode();
    }

    public void voicePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (synthesizer == null) {
            return;
        }
        // An error code from pause or resume leads to voiceStop, which stops the synthesizer,
        // lowers the turn flag and redraws.
        int result = synthesizer.pause();// 暂停
        if (result == synthesizer.errorCode()) {//出错说明不处于播放状态
            voiceStop();
        }
    }

    public void voiceResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (synthesizer == null) {
            return;
        }
        int result = synthesizer.resume();// 恢复播放
        if (result == synthesizer.errorCode()) {//出错说明不处于暂停状态
            voiceStop();
        }
    }

    public void voiceStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (synthesizer != null) {
            synthesizer.stop();
        }
        // Lowering the flag means no later turn passes moveToNextPage's reading check through a
        // stale voice turn.
        isVoiceTurnNextPage = false;
        if (mPageView == null) {
            return;
        }
        mPageView.drawCurPage();
    }

    public void closeVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the engine but keeps the reference, so isVoiceReady still reports true
        // afterwards.
        if (synthesizer != null)
            synthesizer.release();
        isVoiceTurnNextPage = false;
    }

    // 将一章的内容解析成页面
    List<TxtPage> loadChapterPages(ChapterBean.ListBean chapterBean, BufferedReader reader) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chapterBean, reader}, this, changeQuickRedirect, false, 1099, new Class[]{ChapterBean.ListBean.class, BufferedReader.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // 按当前排版参数分页
        List<TxtPage> pages = mDrawContentUtl.analyzeContent(chapterBean, reader, mAdvBody);
        // A chapter that splits into no pages gets one blank page with empty line and paragraph
        // lists, so callers always receive at least one page.
        if (pages.size() == 0) {
            TxtPage page = new TxtPage();
            page.setLines(new ArrayList<>(1));
            page.setParagraphs(new ArrayList<>(1));
            pages.add(page);
        }
        // The listener hears the page count of every chapter split here, including preloaded
        // chapters.
        if (pageChangeListener != null) {
            pageChangeListener.onPageCountChange(pages.size());
        }
        return pages;
    }

    /**
     * 加载页面列表
     */

    @Nullable
    public abstract List<TxtPage> loadPageList(int chapterIndex);

    /**
     * 刷新章节列表
     */
    public abstract void refreshChapterList(CollBookBean collBookBean, List<ChapterBean.ListBean> chapterBeans);

    /**
     * Subclasses supply the chapter list; chapterIndex, every chapter move and the progress bar
     * depend on it.
     */
    public abstract void setChapterList(List<ChapterBean.ListBean> chapterList);

    //===============================    绘制页面           =========================================
    public void onDraw(Bitmap nextBitmap) {
        if (PatchProxy.proxy(new Object[]{nextBitmap}, this, changeQuickRedirect, false, 1100, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a remote book a finished first page (position 0) with fewer than 15 words switches
        // the status to category-empty. Example: a first page holding 10 words makes both
        // background and content draw the empty-page layout.
        if (mCurPage != null && mStatus != STATUS_LOADING && !collBook.isLocal() && mCurPage.getPosition() == 0) {
            if (mCurPage.getWordCount() < 15) {
                mStatus = STATUS_CATEGORY_EMPTY;
                Logger.e("PageLoader================onDraw 内容为空");
            }

        }
        Logger.e("PageLoader================" + "mStatus:" + mStatus);
        // The background goes onto the view's own background bitmap, then the text is drawn onto
        // nextBitmap, and the view is invalidated after both.
        if (mPageView != null && mPageView.getBgBitmap() != null) {
            drawBackground(mPageView.getBgBitmap());
        }
        drawContent(nextBitmap);
        mPageView.invalidate();
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1101, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background helper gets the text colour for its title, page number and time, then
        // paints the page colour and bitmap over the size read in initData.
        mDrawBgUtil.init(bitmap, mTextColor);
        mDrawBgUtil.drawBg(mPageBg, mPageBmp, mScreenWidth, mScreenHeight);
        //加载中，分类为空，章节目录为空，都不显示页码和当前阅读章节，没有内容信息，顶部显示标题
        if (mStatus == STATUS_CATEGORY_EMPTY) {
            // For the empty and unfinished states the title is the chapter's name; an index past
            // the list end is lowered to the last entry first and kept there.
            if (chapterList != null && chapterList.size() != 0) {
                if (chapterIndex >= chapterList.size()) {
                    chapterIndex = chapterList.size() - 1;
                }
                mDrawBgUtil.drawTitle(chapterList.get(chapterIndex).getName(), ((BookReadActivity) mPageView.getContext()).notchHeight);
            }
        } else if (mStatus != STATUS_FINISH) {
            if (chapterList != null && chapterList.size() != 0) {
                if (chapterIndex >= chapterList.size()) {
                    chapterIndex = chapterList.size() - 1;
                }
                mDrawBgUtil.drawTitle(chapterList.get(chapterIndex).getName(), ((BookReadActivity) mPageView.getContext()).notchHeight);
            }
        } else {//加载完成：章节首页显示书名，其余页显示章节标题
            // In chapter 0 page 1 shows the book title and later pages their own title, while page
            // 0 shows none; in other chapters page 0 shows the book title and later pages their
            // own title.
            if (chapterIndex == 0) {
                if (getPagePos() == 1) {
                    mDrawBgUtil.drawTitle(collBook.getTitle(), ((BookReadActivity) mPageView.getContext()).notchHeight);
                } else if (getPagePos() > 1) {
                    mDrawBgUtil.drawTitle(mCurPage.getTitle(), ((BookReadActivity) mPageView.getContext()).notchHeight);
                }
            } else {
                if (getPagePos() == 0) {
                    mDrawBgUtil.drawTitle(collBook.getTitle(), ((BookReadActivity) mPageView.getContext()).notchHeight);
                } else {
                    mDrawBgUtil.drawTitle(mCurPage.getTitle(), ((BookReadActivity) mPageView.getContext()).notchHeight);
                }
            }
        }
        if (mStatus == STATUS_FINISH) {
            // Page number, progress and time are drawn only for a finished, non-cover page with a
            // page list.
            if (mCurPage != null && !mCurPage.isCoverPage() && mCurPageList != null) {
                mDrawBgUtil.drawPageNum(mCurPage.getPosition() + 1, mCurPageList.size());

                if (chapterList != null && chapterList.size() != 0) {
                    // The activity's last-chapter flag adds one to the chapter counted as read.
                    // Example: a remote book with 11 chapters on index 4 draws progress 3 of 10, a
                    // local book draws 4 of 11.
                    int progressChapter = chapterIndex;
                    if (((BookReadActivity) mPageView.getContext()).isLastChapter)
                        progressChapter++;
                    if (collBook.isLocal()) {
                        mDrawBgUtil.drawProgress(progressChapter, chapterList.size());
                    } else {
                        mDrawBgUtil.drawProgress(progressChapter - 1, chapterList.size() - 1);
                    }
                }
                mDrawBgUtil.drawTime(mBatteryLevel);
            }
        }
    }

    /**
     * 绘制内容
     */
    private void drawContent(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1102, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no target bitmap one of screen size is made, so the text is drawn off screen
        // without failing.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        mDrawContentUtl.init(canvas);
        mDrawContentUtl.setpaintColor(mTextColor);
        // initVoice gets the current page, the reading flag and the paragraph index, and its
        // result becomes the new voiceIndex.
        voiceIndex = mDrawContentUtl.initVoice(mCurPage, ((BookReadActivity) mPageView.getContext()).isVoiceStart, voiceIndex);
        // The loading indicator is hidden on every draw and shown again below only while the
        // status is loading.
        pageChangeListener.onHideLoading();

        // Category-empty and a finished state without a current page both draw the empty content;
        // the error state draws the unfinished tip without showing loading.
        if (mStatus == STATUS_CATEGORY_EMPTY) {
            mDrawContentUtl.drawEmptyContent(tipBodyUtil);
        } else if (mStatus != STATUS_FINISH) {
            if (mStatus == STATUS_LOADING) {
                pageChangeListener.onLoading();
            }
            mDrawContentUtl.drawUnFinshTip(mStatus, tipBodyUtil);
        } else {
            // The tip's buttons are turned off once content is finished so taps on the page no
            // longer reach them.
            if (tipBodyUtil != null) {
                tipBodyUtil.unDrawableBtn();
            }
            if (mCurPage == null) {
                mDrawContentUtl.drawEmptyContent(tipBodyUtil);
            } else {
                mDrawContentUtl.drawFinshContent(mCurPage, mSettingManager, isLastPage(), mAdvBody, chapterIndex, ((BookReadActivity) mPageView.getContext()).notchHeight, ((BookReadActivity) mPageView.getContext()).isVoiceStart, mPageView);
            }
        }
    }

    public void setDisplaySize(int w, int h) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 1103, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The content helper also gets the notch height from the activity, while the background
        // helper gets only the size.
        mDrawContentUtl.initViewParameter(w, h, ((BookReadActivity) mPageView.getContext()).notchHeight);

        mDrawBgUtil.initViewParameter(w, h);
        // Page splitting depends on the view size, so a loaded chapter is re-split and getPage
        // clamps the kept position; neighbour pages split with the old size are dropped.
        mWeakPrePageList = null;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        mNextPageList = null;
        if (mStatus == STATUS_FINISH) {
            mCurPageList = loadPageList(chapterIndex);

            mCurPage = getPage(mCurPage != null ? mCurPage.getPosition() : 0);
        }
        mPageView.drawCurPage();
    }

    /**
     * ------------对外提供的方法----------------
     */
    // 上一页
    public boolean prev() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Turns are blocked while loading or in an error state and while voice reading runs.
        if (!checkStatus())
            return false;

        if (((BookReadActivity) mPageView.getContext()).isVoiceStart)
            return false;

        // A page inside the same chapter is used only if it has a title; otherwise the move goes
        // to the previous chapter.
        TxtPage prevPage = getPrevPage();

        if (prevPage != null && !MyValidator.isEmpty(prevPage.getTitle())) {
            mCancelPage = mCurPage;
            mCurPage = prevPage;
            mPageView.drawNextPage();
            return true;
        }

        // prevChapter has made the earlier chapter current, so its last page becomes the current
        // page and the page left behind is kept for revertPageTurn.
        if (!prevChapter()) {
            return false;
        }

        mCancelPage = mCurPage;
        mCurPage = getPrevLastPage();

        mPageView.drawNextPage();

        // The record and the book's last-read data are saved only when a chapter boundary is crossed.
        saveRecord();
        saveInitRecord();

        return true;
    }

    // 上一章
    public boolean prevChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1105, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // At chapter 0 a toast is shown and nothing changes.
        if ((chapterIndex - 1) < 0) {
            MyToastUtil.show("已经没有上一章了");
            return false;
        }

        // The current list becomes the next-chapter cache, so turning forward again needs no
        // reload.
        int preChapter = chapterIndex - 1;

        // 当前章缓存为下一章
        mNextPageList = mCurPageList;
        // 判断是否存在上一章缓存
        if (mWeakPrePageList != null && mWeakPrePageList.get() != null) {
            // The weak cache gives the pages back only while they are still in memory; otherwise
            // the chapter is loaded again synchronously.
            mCurPageList = mWeakPrePageList.get();
            // 重置上一章缓存
            mWeakPrePageList = null;
        } else {
            mCurPageList = loadPageList(preChapter);
        }
        // Example: moving back from chapter 6 sets mLastChapter to 6 and chapterIndex to 5.
        mLastChapter = chapterIndex;
        chapterIndex = preChapter;

        // A null list means the chapter isn't available yet: the status becomes loading and the
        // view draws the unfinished state.
        if (mCurPageList != null) {
            mStatus = STATUS_FINISH;
        } else {
            mStatus = STATUS_LOADING;
            if (mCurPage != null) {
                mCurPage.setPosition(0);
            }
            mPageView.drawNextPage();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterIndex);
        }
        return true;
    }

    // 下一页
    boolean moveToNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // During voice reading only a turn flagged by voiceHandler may proceed.
        if (!checkStatus()) {
            return false;
        }
        //正在朗读时只允许朗读引起的自动翻页
        if (((BookReadActivity) mPageView.getContext()).isVoiceStart && !isVoiceTurnNextPage) {
            return false;
        }
        // getNextPage returns null at the chapter end, which sends the move to the next chapter; a
        // page without a title is treated the same way.
        TxtPage nextPage = getNextPage();
        if (nextPage != null && !MyValidator.isEmpty(nextPage.getTitle())) {
            mCancelPage = mCurPage;
            mCurPage = nextPage;

            mPageView.drawNextPage();

            return true;
        }
        // After the move page 0 of the new chapter is current; it is null when the chapter isn't
        // loaded yet.
        if (!moveToNextChapter()) {
            return false;
        }

        mCancelPage = mCurPage;
        mCurPage = getPage(0);
        if (mCurPage != null)
            mCurPage.setPosition(0);

        mPageView.drawNextPage();

        // Crossing into a new chapter saves the page record and then the book's last-read data.
        saveRecord();
        saveInitRecord();

        return true;
    }

    // 跳转到下一章
    boolean moveToNextChapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // At the last chapter a toast is shown; a cover page gets the wait-for-list message
        // because the list may still be loading.
        if (chapterIndex + 1 >= chapterList.size()) {
            if (mCurPage != null && mCurPage.isCoverPage()) {
                MyToastUtil.show("请等待目录加载完成");
            } else {
                MyToastUtil.show("已经没有下一章了");
            }
            return false;
        }

        // 将当前章的页面列表，存入缓存中
        if (mCurPageList != null) {
            // The pages are copied into a new list inside a weak reference, so memory pressure can
            // drop the previous chapter and prevChapter then reloads it.
            mWeakPrePageList = new WeakReference<>(new ArrayList<>(mCurPageList));
        } else {
            mWeakPrePageList = null;
        }

        // 获取下一章的页面列表
        int nextChapter = chapterIndex + 1;

        //如果预加载的下一章已经完成
        if (mNextPageList != null) {
            // A preloaded next chapter is taken and its cache emptied; without one the chapter is
            // loaded synchronously.
            mCurPageList = mNextPageList;
            mNextPageList = null;
        } else {
            //如果不存在
            mCurPageList = loadPageList(nextChapter);
        }

        // Example: from chapter 3, mLastChapter becomes 3 and chapterIndex 4.
        mLastChapter = chapterIndex;
        chapterIndex = nextChapter;

        //如果当前章节已经加载完成
        if (mCurPageList != null) {
            // With pages ready the chapter after the new one is preloaded at once.
            mStatus = STATUS_FINISH;
            preLoadNextChapter();
        } else {
            //如果当前未加载
            mStatus = STATUS_LOADING;
            // Without pages the current page is cleared, so getPage and the turn methods see no
            // page until the chapter is loaded.
            if (mCurPage != null) {
                mCurPage = null;
            }
            mPageView.drawNextPage();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterIndex);
        }
        return true;
    }

    /**
     * 预加载下一章节
     */
    private void preLoadNextChapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 没有下一章时不预加载
        if (chapterIndex + 1 >= chapterList.size()) {
            return;
        }
        // nextChapter is fixed now and compared with chapterIndex when the result arrives.
        int nextChapter = chapterIndex + 1;

        // 停止上一次的预加载
        if (mPreLoadDisp != null) {
            // Only one preload runs at a time; a running one is cancelled before starting the
            // next.
            mPreLoadDisp.dispose();
        }

        // 调用异步进行预加载加载
        Observable.create(new ObservableOnSubscribe<List<TxtPage>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<List<TxtPage>> e) throws Exception {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1128, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // loadPageList runs on an IO thread and the result is handled on the main thread.
                e.onNext(loadPageList(nextChapter));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TxtPage>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1126, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Kept so later calls can cancel this preload.
                        mPreLoadDisp = d;
                    }

                    @Override
                    public void onNext(List<TxtPage> value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 1127, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result only empties the next cache; the error handler is empty.
                        if (value == null) {
                            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                            mNextPageList = null;
                        } else if (nextChapter - chapterIndex == 1) {
                            //判断是否是当前章节的下一章
                            mNextPageList = value;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 取消翻页
     */
    void revertPageTurn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the current page is the last of its chapter and the chapter index has gone below
        // mLastChapter, the undone turn crossed back a chapter, so the chapter is moved forward
        // again; when it is page 0 of a higher chapter and the kept page isn't at position 1, the
        // chapter is moved back.
        if (mCurPageList != null && mCurPage != null && mCurPage.getPosition() == mCurPageList.size() - 1 && chapterIndex < mLastChapter) {
            //上次是否存在下一章
            moveToNextChapter();
        } else if (mCurPage != null && mCurPage.getPosition() == 0 && mCancelPage != null && mCancelPage.getPosition() != 1
                && chapterIndex > mLastChapter) {
            //上次是否存在上一章
            prevChapter();
        }
        // The page saved before the turn is restored after any chapter move and redrawn.
        mCurPage = mCancelPage;
        mPageView.drawCurPage();
    }

    /**
     * 获取页面
     */
    TxtPage getPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1110, new Class[]{Integer.TYPE}, TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }
        // Returns null with no pages; a position past the end is lowered to the last page.
        // Example: position 10 with 6 pages returns page 5 and reports 5 to onPageChange.
        if (mCurPageList == null || mCurPageList.size() <= 0) {
            return null;
        } else {
            if (position >= mCurPageList.size()) {
                position = mCurPageList.size() - 1;
            }
            //回调
            if (pageChangeListener != null)
                pageChangeListener.onPageChange(position);
            return mCurPageList.get(position);
        }
    }

    /**
     * 获取广告点击事件
     */
    public boolean isAdvTouchEvent(float x, float downX, float y, float downY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(downX), new Float(y), new Float(downY)}, this, changeQuickRedirect, false, 1111, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The ad body decides from the touch point and the down point whether the touch was an ad
        // click.
        return mAdvBody.isAdvClickEvent(x, downX, y, downY);
    }

    /**
     * 增加点击事件
     */
    public void setAdvTouchEvent(float x, float downX, float y, float downY) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(downX), new Float(y), new Float(downY)}, this, changeQuickRedirect, false, 1112, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the touch and down points to the ad body's touch listener.
        mAdvBody.setAdvTouchListener(x, downX, y, downY);
    }

    public boolean isResTouchEvent(float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1113, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Hit test on the tip layout's button, used while the empty or unfinished tip is shown.
        return tipBodyUtil.isClickEvent(x, y);
    }

    public void setResTouchEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // tipBodyUtil comes from the activity and must be non-null when this is called.
        tipBodyUtil.setTouchListener();
    }


    /**
     * 获取上一个页面
     */
    private TxtPage getPrevPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1115, new Class[0], TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }
        // With no current page a new TxtPage is returned; otherwise position minus 1, and null at
        // position 0, which sends prev() to the previous chapter.
        if (mCurPage == null) {
            return new TxtPage();
        }
        int pos = mCurPage.getPosition() - 1;
        if (pos < 0) {
            return null;
        }
        //回调
        if (pageChangeListener != null)
            pageChangeListener.onPageChange(pos);
        // onPageChange has already been called with pos when the list turns out to be missing or
        // empty and null is returned.
        if (mCurPageList == null || mCurPageList.isEmpty()) return null;
        return mCurPageList.get(pos >= mCurPageList.size() ? mCurPageList.size() - 1 : pos);
    }

    /**
     * 获取下一页面
     */
    private TxtPage getNextPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1116, new Class[0], TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }
        // Returns null at or past the last page or with no list, and a new TxtPage when there is
        // no current page.
        if (mCurPage != null) {
            int pos = mCurPage.getPosition() + 1;
            if (mCurPageList == null) {
                return null;
            } else if (pos >= mCurPageList.size()) {
                return null;
            }
            //回调
            if (pageChangeListener != null)
                pageChangeListener.onPageChange(pos);
            return mCurPageList.get(pos);
        } else {
            return new TxtPage();
        }

    }

    private TxtPage getPrevLastPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1117, new Class[0], TxtPage.class);
        if (result.isSupported) {
            return (TxtPage) result.result;
        }
        // Called only after prevChapter; the list of the chapter now current must hold pages here.
        int pos = mCurPageList.size() - 1;
        return mCurPageList.get(pos);
    }


    /**
     * 判断当前状态是否可以翻页
     */
    public boolean checkStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1118, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Loading refuses the turn with a toast; error also refuses it but switches to loading and
        // redraws, so the next call refuses with the toast.
        if (mStatus == STATUS_LOADING) {
            MyToastUtil.show("正在加载中，请稍等");
            return false;
        } else if (mStatus == STATUS_ERROR) {
            mStatus = STATUS_LOADING;
            mPageView.drawCurPage();
            return false;
        }
        return true;
    }

    /**
     * 重新刷新
     */
    public void refreshCur() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a page list the chapter is jumped to again from page 0; without one only the status
        // is reset to loading and the page redrawn.
        if (mCurPageList != null) skipToChapter(chapterIndex);
        else {
            reloadCurChapter();
        }
    }

    //====================================处理后续章节的id================================================

    public List<ChapterBean.ListBean> getFollowChapters(int followCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(followCount)}, this, changeQuickRedirect, false, 1120, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // An empty or missing chapter list gives an empty new list rather than a view.
        List<ChapterBean.ListBean> followChapters = new ArrayList<>();
        if (chapterList == null || chapterList.isEmpty()) {
            return followChapters;
        }
        // The subList end is exclusive and capped at the list size. chapterIndex 3, followCount 5
        // and 6 chapters give endIndex 6, returning chapters 3 to 5. The result is a view backed
        // by chapterList.
        int endIndex = chapterIndex + followCount;
        endIndex = endIndex > chapterList.size() ? chapterList.size() : endIndex;
        followChapters = chapterList.subList(chapterIndex, endIndex);
        return followChapters;
    }

    /**
     * Callbacks from the loader to its host: chapter and page changes, page counts, loading state,
     * and saving of the reading record and book data.
     */
    public interface OnPageChangeListener {
        /**
         * 章节切换
         */
        void onChapterChange(int pos);

        /**
         * 请求加载章节
         */
        void onLoadChapter(List<ChapterBean.ListBean> chapters, int chapterIndex, List<ChapterBean.ListBean> chapterList, int status);

        /**
         * 加载目录完成
         *
         * @param chapterList 具体的信息
         */
        void onCategoryFinish(List<ChapterBean.ListBean> chapterList);

        /**
         * 章节页数改变
         *
         * @param count 页数
         */
        void onPageCountChange(int count);

        /**
         * 页面切换回调
         */
        void onPageChange(int pos);

        //保存阅读记录
        void onRecord(BookRecordBean bookRecord);

        //更新书籍数据
        void onUpdateBookData(CollBookBean book);

        //页面样式加载中
        void onLoading();

        //页面加载结束
        void onHideLoading();
    }
}
