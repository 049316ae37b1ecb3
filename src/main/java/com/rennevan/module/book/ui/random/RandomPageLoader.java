/*
 * Keeps the current chapter's page list and shown page, caches a preloaded next chapter and a
 * weakly held previous chapter, and draws the chosen page into bitmaps supplied by RandomPageView.
 * Subclasses implement loadPageList, which turns a chapter index into pages or null. openBook only
 * picks the start chapter; openChapter then loads it, sets the finish status and marks the book
 * open, which most navigation needs. Page turns go through nextPage and prev, which fall back to
 * nextChapter/prevChapter at chapter edges and reuse cached lists before loading. pageStatus gates
 * drawing, and checkStatus turns a blocked turn into a reload.
 */
package com.rennevan.module.book.ui.random;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.ChapterUtils;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.module.book.widget.page.body.AdvBody;
import com.rennevan.module.book.widget.page.body.DrawBgUtil;
import com.rennevan.module.book.widget.page.body.DrawContentUtil;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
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

/**
 * 页面状态：1 加载中，2 加载完成，3 需重新加载，4 空页面，9 章节错误
 */
public abstract class RandomPageLoader {
    private static final String TAG = "PageLoader";
    static final int DEFAULT_SIZE = 28;
    /*****************************params**********************************/
    protected int pageStatus = Constant.STATUS_LOADING; //默认加载中
    // 当前显示章节
    protected int chapterPos = 0;
    //当前章节内容是否为空
    private int contentIsNull;
    // 是否已打开书籍
    protected boolean bookOpen = false;

    /**
     * Chapter shown before the latest chapter change; restoreCancelPage compares it with
     * chapterPos to tell whether a cancelled turn crossed forward or backward into another
     * chapter.
     */
    private int mLastChapter = 0;
    // 书本对象
    protected CollBookBean collBook;
    // 页面视图
    private RandomPageView mPageView;
    // 当前的页面
    private TxtPage mCurPage;
    // 当前章节的页面列表
    private List<TxtPage> mCurPageList;
    // 记录取消的页面
    private TxtPage mCancelPage;
    // 下一章的页面列表缓存
    private List<TxtPage> mNextPageList;
    // 书籍绘制工具
    private DrawBgUtil mDrawBgUtil;//绘制背景
    private DrawContentUtil mDrawContentUtl;//绘制关于页面内容
    // 默认的显示参数配置
    private int mBgTheme;
    private int mPageBg;//背景颜色
    /**
     * Screen-sized background bitmap for the current theme, or null for the plain-colour themes;
     * drawBackground passes it together with mPageBg, and closeBook recycles it.
     */
    private Bitmap mPageBmp;
    private int mScreenWidth;
    private int mScreenHeight;
    // 加载器的颜色主题
    private int mTextColor;
    // 当前夜间模式
    private boolean isNightMode;
    /**
     * Page-turn mode from settings; when it is 4, drawContent fills the canvas with mPageBg before
     * drawing text.
     */
    private int mPageMode;
    // 阅读设置管理
    private ReadSettingManager mSettingManager;
    /**
     * Created lazily in openBook and then reused; saveRecord does nothing until it exists.
     */
    private BookRecordBean mBookRecord;
    // 缓存章节列表
    protected List<ChapterBean.ListBean> chapters;
    // 上一章页面列表的弱引用
    private WeakReference<List<TxtPage>> mWeakPrePageList;
    /**
     * Subscription of the running background preload; disposed before a new preload, on chapter
     * jumps and on close, so a late result for an old neighbour is not stored in mNextPageList.
     */
    private Disposable mPreLoadDisp;

    /**
     * Created by setDisplaySize at the view's size in RGB_565.
     */
    private Bitmap mNextBitmap;
    /**
     * Last level given to updateBattery; passed to drawTime on every background draw.
     */
    private int mBatteryLevel;

    /**
     * 广告
     */
    public AdvBody mAdvBody;
    /*****************************constructor**********************************/
    public RandomPageLoader(RandomPageView pageView) {
        // The drawing utilities are created before initData because initData calls
        // setApartParameter on mDrawContentUtl. initPageView runs last so it pushes the bitmap and
        // colour that setBgColor has just chosen.
        mPageView = pageView;
        // 初始化绘制工具
        mDrawBgUtil = new DrawBgUtil();
        mDrawContentUtl = new DrawContentUtil(mPageView.getContext());
        mAdvBody = new AdvBody(mPageView.getContext());
        initData();
        // 初始化对应的 PageView
        initPageView();
    }

    /**
     * ReadSettingManager初始化
     */
    private void initData() {
        // Screen size is read before setBgColor runs, because the theme bitmaps are scaled to
        // mScreenWidth by mScreenHeight.
        mSettingManager = ReadSettingManager.getInstance();
        mPageMode = mSettingManager.getPageMode();
        isNightMode = mSettingManager.isNightMode();
        mBgTheme = mSettingManager.getReadBgTheme();
        mScreenWidth = ScreenUtils.screentWidth(MyApp.getAppContext());
        mScreenHeight = ScreenUtils.screentHeight(MyApp.getAppContext());
        // Night mode passes theme 10, which setBgColor treats as the black night background;
        // mBgTheme still holds the day theme so turning night mode off can restore it.
        if (isNightMode) {
            // 夜间主题
            setBgColor(10);
        } else {
            setBgColor(mBgTheme);
        }
        //设置间距
        mDrawContentUtl.setApartParameter(mSettingManager);
    }

    // 初始化 PageView
    private void initPageView() {

        mPageView.setPageMode(mPageMode);
        mPageView.setBgBitmap(mPageBmp);
        mPageView.setBgColor(mPageBg);
    }



    // 跳转到指定章节
    public void skipToChapter(int pos) {
        // Both neighbour caches are dropped because they belong to the old chapter, and the
        // preload is disposed so its late result is not stored. Nothing here loads the new
        // chapter's pages. The status stays loading, so checkStatus refuses turns until
        // openChapter or another loader call sets finish.
        pageStatus = Constant.STATUS_LOADING;
        // 设置当前章节
        chapterPos = pos;
        // 将上一章的缓存设置为null
        mWeakPrePageList = null;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        // 将下一章的缓存设置为null
        mNextPageList = null;
        // 回调 onChapterChange
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterPos);
        }
        // 重置页码
        if(mCurPage != null){
            mCurPage.setPosition(0);
        }
        // 绘制
        mPageView.refreshPage();
    }

    /**
     * 跳转到上一页
     */
    public boolean autoPrevPage() {
        // Refuses the turn until openChapter has marked the book open; otherwise the view runs its
        // own turn.
        if (!bookOpen) {
            return false;
        }
        return mPageView.autoPrevPage();
    }

    /**
     * 跳转到下一页
     */
    private boolean autoNextPage() {
        // Same open-book gate as autoPrevPage, for the forward direction.
        if (!bookOpen) {
            return false;
        }
        return mPageView.autoNextPage();
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int bgTheme) {
        // In night mode only theme 10 changes the look, setting the night text colour and black
        // bitmap while mPageBg stays as it was. Any other theme in night mode is only stored and
        // persisted, so it applies once night mode is turned off. In day mode the theme is
        // persisted and color_2c is the default text colour, which each case except 0 overrides. A
        // theme outside 0 to 6 keeps the previous bitmap and colours.
        if (isNightMode) {
            if (bgTheme == 10) {
                Logger.e("***********************************12\t"+isNightMode);
                mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadTextNight);

                // The resource is decoded and scaled to full screen size on every call.
                mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_black), mScreenWidth, mScreenHeight, true);

            } else {
                Logger.e("***********************************1212\t"+isNightMode);
                mBgTheme = bgTheme;
                mSettingManager.setReadBackground(mBgTheme);
            }
        } else {
            Logger.e("***********************************123333\t"+isNightMode);
            mSettingManager.setReadBackground(bgTheme);
            mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.color_2c);
            switch (bgTheme) {
                case 0:

                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_white), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg0);
                    break;
                case 1:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_1), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg1);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText1);
                    break;
                case 2:
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_2), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg2);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText2);
                    break;
                case 3:
                    // Themes 3 to 5 clear the bitmap, so only the solid mPageBg colour is drawn.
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
                    mPageBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.bg_read_mode_6), mScreenWidth, mScreenHeight, true);
                    mPageBg = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadBg6);
                    mTextColor = ContextCompat.getColor(MyApp.getAppContext(), R.color.colorReadText6);
                    break;
            }
            mBgTheme = bgTheme;
        }


        //设置状态栏字体颜色
        if (((RandomReadActivity) mPageView.getContext()).isNotchScreen) {
            if (isNightMode) {
                StatusBarUtils.statusBarTextColor(((RandomReadActivity) mPageView.getContext()), true);
            } else {
                StatusBarUtils.statusBarTextColor(((RandomReadActivity) mPageView.getContext()), false);
            }
        }
        // Before the book is open, for example during construction, the values are only stored;
        // initPageView or a later open pushes them to the view.
        if (bookOpen) {
            mPageView.setBgBitmap(mPageBmp);
            mPageView.setBgColor(mPageBg);
            // 重新刷新一页
            mPageView.refreshPage();
        }
    }

    /*****************************page**********************************/
    //判断是否是最后一页
    public boolean isLastPage() {
        // False while no page or list exists. With 5 pages, position 4 gives 4 == 5 - 1, so true;
        // drawContent passes this to drawFinshContent.
        if (mCurPage == null) {
            return false;
        }
        if (mCurPageList == null) {
            return false;
        }
        return mCurPage.getPosition() == mCurPageList.size() - 1;
    }

    // 获取当前页的状态
    public int getPageStatus() {
        return pageStatus;
    }



    /**
     * 设置页面切换效果
     *
     * @param pageMode 翻页模式
     */
    public void setPageMode(int pageMode) {
        // Persists the mode and redraws only the current page; the turn effect applies from the
        // next turn.
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        // 重新绘制当前页
        mSettingManager.setPageMode(mPageMode);
        mPageView.drawCurPage();
    }

    /**
     * 显示菜单
     */
    public void showReadMenu(boolean isShow) {
        //在黑夜下状态栏一直是白色字体
        if (isNightMode) {
            // In night mode the status bar keeps the colour setBgColor gave it, whatever the menu
            // state.
            return;
        }
        if (isShow) {
            StatusBarUtils.statusBarTextColor(((RandomReadActivity) mPageView.getContext()), true);
        } else {
            StatusBarUtils.statusBarTextColor(((RandomReadActivity) mPageView.getContext()) , false);
        }
    }
    /*****************************interface**********************************/

    public interface OnPageChangeListener {
        //章节改变
        void onChapterChange(int pos);
        void onCategoryFinish(List<ChapterBean.ListBean> chapters);
        //页数改变
        void onPageCountChange(int count);
        //页面改变
        void onPageChange(int pos);

        /**
         * Called by drawContent on every draw while the status is loading, not once per load.
         */
        void onLoading();

        void onLoadChapter(List<ChapterBean.ListBean> chapters, int pos);

        /**
         * Called by checkStatus when an empty or error page must be retried but no chapter list
         * exists to reload from.
         */
        void onReRandom();

        /**
         * Receives the record filled in by saveRecord.
         */
        void onRecord(BookRecordBean bookRecord);
    }

    /**
     * Most calls check for null, but saveRecord, drawContent in the loading state and checkStatus
     * call it directly, so a listener must be set before those paths run.
     */
    protected OnPageChangeListener pageChangeListener;

    /**
     * Returns the pages of the chapter at the given index, or null when they are not available.
     * Null makes nextChapter and prevChapter switch to loading and openChapter show an error.
     * preLoadNextChapter also calls it on an io thread.
     */
    @Nullable
    public abstract List<TxtPage> loadPageList(int chapterPager);

    public abstract void refreshChapterList(List<ChapterBean.ListBean> chapterListBeans);

    public abstract void setChapterList(List<ChapterBean.ListBean> chapterBeanList);

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Requires chapters to be set and chapterPos in range; the chapter's url serves as its id.
     */
    public String getCurrentChapterId() {
        return chapters.get(chapterPos).getUrl();
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getChapterSize() {
        return chapters.size();
    }

    /**
     * 跳转到上一章
     */
    public int skipPreChapter() {
        // Returns the chapter index after the attempt, which is unchanged when the book is closed
        // or already at the first chapter. After a switch it shows page 0, whereas prev shows the
        // previous chapter's last page.
        if (!bookOpen) {
            return chapterPos;
        }
        if (prevChapter()) {
            mCurPage = getPage(0);
            mPageView.refreshPage();
        }
        return chapterPos;
    }

    /**
     * 跳转到下一章
     */
    public int skipNextChapter() {
        // Mirror of skipPreChapter; unchanged index means the book is closed or no next chapter
        // exists.
        if (!bookOpen) {
            return chapterPos;
        }
        if (nextChapter()) {
            mCurPage = getPage(0);
            mPageView.refreshPage();
        }
        return chapterPos;
    }

    /**
     * Unlike autoPrevPage, there is no bookOpen check here.
     */
    public boolean skipToPrePage() {
        return mPageView.autoPrevPage();
    }

    public boolean skipToNextPage() {
        return mPageView.autoNextPage();
    }

    //更新时间
    public void updateTime() {
        // Redraws only when the view is prepared and no turn animation is running, so a clock tick
        // does not break an animation.
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage();
            }
        }
    }

    //更新电量
    public void updateBattery(int level) {
        // The level is stored even when no redraw happens, so the next draw shows it.
        mBatteryLevel = level;
        if (mPageView.isPrepare()) {
            if (!mPageView.isRunning()) {
                mPageView.drawCurPage();
            }
        }
    }

    //设置日间或者夜间模式
    public void setNightMode(boolean nightMode) {
        // Persists the flag first, so setBgColor sees the new mode when it picks the theme.
        isNightMode = nightMode;
        mSettingManager.setNightMode(nightMode);
        if (isNightMode) {
            setBgColor(10);
        } else {
            setBgColor(mBgTheme);
        }

    }

    //设置字体的大小
    public void setTextSize(int size, double lineSpacingMult) {
        // New spacing changes page breaks, so both neighbour caches are discarded. The current
        // chapter is repaginated only at finish, and the position is clamped. For example, page 12
        // with 10 new pages becomes 9. getPage then fetches the page object at that position from
        // the new list.
        if (!bookOpen) {
            return;
        }
        mDrawContentUtl.setApartParameter(mSettingManager, size, lineSpacingMult);
        // 将当前章的页码列表清空
        mWeakPrePageList = null;
        mNextPageList = null;
        if (pageStatus == Constant.STATUS_FINISH) {// 首先判断当前是否成功有页面，禁止返回错误页面
            mCurPageList = loadPageList(chapterPos);
            if (mCurPage.getPosition() >= mCurPageList.size()) {
                mCurPage.setPosition(mCurPageList.size() - 1);
            }
        }
        mCurPage = getPage(mCurPage.getPosition());
        mPageView.refreshPage();
    }

    // 刷新书籍对象
    public void refreshBookBean(CollBookBean bookBean) {
        // Only replaces the reference; pages already built are not rebuilt.
        this.collBook = bookBean;
    }

    public boolean isBookOpen() {
        return bookOpen;
    }

    /*章节错误*/
    public void chapterError() {
        // The next page turn reaches checkStatus, which reloads the chapter or asks for a new
        // random pick.
        pageStatus = Constant.STATUS_RANDOM_NET_ERROR;
        mPageView.drawCurPage();
    }

    /**
     * 章节目录加载中
     */
    public void chapterLoading() {
        // Redraws the loading tip; checkStatus refuses turns until the status changes.
        pageStatus = Constant.STATUS_LOADING;
        mPageView.drawCurPage();
    }

    /**
     * Requires mCurPage to be set.
     */
    private int getPagePos() {
        return mCurPage.getPosition();
    }

    /**
     * 保存当前的阅读记录
     */
    public void saveRecord() {
        // The chapter is saved 1-based and the page 0-based. For example, index 4 on page 2 is
        // saved as chapterPos 5 and pagePos 2. The filled record then goes to onRecord.
        if (mBookRecord == null) {
            return;
        }
        mBookRecord.setBookId(collBook.get_id());
        mBookRecord.setChapterPos(chapterPos + 1);
        int pagePos = 0;
        if (mCurPage != null) {
            pagePos = mCurPage.getPosition();
        }
        mBookRecord.setPagePos(pagePos);
        mBookRecord.setChapterId(chapters.get(chapterPos).getUrl());
        pageChangeListener.onRecord(mBookRecord);
    }

    /**
     * Only chooses the starting chapter and does not load pages; openChapter must follow. With a
     * chapterId, ChapterUtils finds its index in list. Otherwise the record's chapter position is
     * used, clamped for non-local books to the last index: a stored 30 with 25 chapters gives 24.
     * mLastChapter equals chapterPos, so restoreCancelPage sees no chapter crossing.
     */
    public void openBook(CollBookBean bookBean, String chapterId, int firstChapterPos, List<ChapterBean.ListBean> list) {
        collBook = bookBean;
        if (mBookRecord == null) {
            mBookRecord = new BookRecordBean();
        }
        if (!MyValidator.isEmpty(chapterId)) {
            chapterPos = ChapterUtils.getChapterPos(chapterId, list);
        } else {
            int bookChapterPos = mBookRecord.getChapterPos();
            if (!this.collBook.isLocal()) {
                if (bookChapterPos > collBook.getBookChapters().size() - 1) {
                    chapterPos =  this.collBook.getBookChapters().size() - 1;
                } else {
                    chapterPos = bookChapterPos;
                }
            } else {
                chapterPos = bookChapterPos;
            }

        }
        mLastChapter = chapterPos;
    }

    /**
     * 打开章节
     */
    public void openChapter() {
        // On the first call the saved page is restored and clamped to the chapter, and mCancelPage
        // is primed so a cancelled first turn has a page to return to. Later calls start at page
        // 0. An empty or null list shows the error state instead.
        mCurPageList = loadPageList(chapterPos);
        if (mCurPageList != null && mCurPageList.size() > 0) {
            preLoadNextChapter();
            pageStatus = Constant.STATUS_FINISH;
            if (!bookOpen) {
                bookOpen = true;
                int pagePos = mBookRecord.getPagePos();
                // 防止记录的页码超出当前章节页数
                if (pagePos >= mCurPageList.size()) {
                    pagePos = mCurPageList.size() - 1;
                }
                mCurPage = getPage(pagePos);
                mCancelPage = mCurPage;

                if (pageChangeListener != null) {
                    pageChangeListener.onChapterChange(chapterPos);
                }
            } else {
                mCurPage = getPage(0);
            }
            if (mCurPage == null) {
                chapterError();
            }
            mPageView.drawCurPage();
        } else {
            chapterError();
        }
    }

    public void closeBook() {
        // After this, mPageView is null, so no method that uses the view may be called until a new
        // loader is built.
        if (mPageBmp != null) {
            mPageBmp.recycle();
        }
        bookOpen = false;
        mPageView = null;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
    }

    /**
     * Paginates the chapter text read from br through DrawContentUtil, with the ad body, and
     * reports the page count to the listener.
     */
    List<TxtPage> analyzeChapter(ChapterBean.ListBean bean, BufferedReader br) {
        List<TxtPage> chapterPageList = mDrawContentUtl.analyzeContent(bean, br, mAdvBody);
        // An empty chapter still gets one blank page, so page lists are never empty. STATUS_EMPTY
        // then makes the next turn attempt reload.
        if (chapterPageList.size() == 0) {
            // 加入一个空页
            TxtPage page = new TxtPage();
            page.setLines(new ArrayList<>(1));
            page.setParagraphs(new ArrayList<>(1));
            chapterPageList.add(page);
            pageStatus = Constant.STATUS_EMPTY;
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageCountChange(chapterPageList.size());
        }
        return chapterPageList;
    }

    /**
     * 绘制页面
     *
     * @param bitmap 页面
     */
    public void onDraw(Bitmap bitmap) {
        // The background is drawn into the view's background bitmap and the content into the given
        // bitmap, then the view is invalidated to show both.
        drawBackground(mPageView.getBgBitmap());
        drawContent(bitmap);
        mPageView.invalidate();
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Bitmap bitmap) {
        // Title and page number are drawn only at finish, because mCurPage is needed for them.
        // Page numbers are 1-based, so position 0 of 8 pages shows as 1 of 8. Progress is drawn
        // whenever chapters is non-empty, whatever the status.
        mDrawBgUtil.init(bitmap, mTextColor);
        mDrawBgUtil.drawBg(mPageBg, mPageBmp, mScreenWidth, mScreenHeight);
        if (pageStatus == Constant.STATUS_FINISH) {
            //绘制head标题啊
            mDrawBgUtil.drawTitle(mCurPage.getTitle(), ((RandomReadActivity) (mPageView.getContext())).notchHeight);
            contentIsNull = chapters.get(chapterPos).getContentIsNull();
        }
        if (pageStatus == Constant.STATUS_FINISH ) {
            mDrawBgUtil.drawPageNum(mCurPage.getPosition() + 1, mCurPageList.size());
        }
        if (chapters != null && chapters.size() != 0) {
            mDrawBgUtil.drawProgress(chapterPos, chapters.size());
        }
        mDrawBgUtil.drawTime(mBatteryLevel);
    }

    /**
     * 绘制内容区域
     */
    private void drawContent(Bitmap bitmap) {
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        // 设置画布
        mDrawContentUtl.init(canvas);
        // The text colour follows the theme set by setBgColor.
        mDrawContentUtl.setpaintColor(mTextColor);
        //翻页模式为 4 时先填充背景色
        if (mPageMode == 4) {
            canvas.drawColor(mPageBg);
        }
        // Any non-finish status draws the tip for that status instead of page content.
        if (pageStatus != Constant.STATUS_FINISH) {
            //如果不是加载完成的状态
            if (pageStatus == Constant.STATUS_LOADING) {
                pageChangeListener.onLoading();
            }
            mDrawContentUtl.drawUnFinshTip(pageStatus, null);
        } else {
            mDrawContentUtl.drawFinshContent(mCurPage, mSettingManager, isLastPage(), mAdvBody, chapterPos, ((RandomReadActivity) mPageView.getContext()).notchHeight ,false, mPageView);
        }
    }

    /**
     * 初始化屏幕的尺寸
     */
    public void setDisplaySize(int w, int h) {
        // The notch height is passed so content layout can leave room for it. At finish the
        // chapter is repaginated for the new size, and getPage clamps the old position into the
        // new list. The neighbour caches are not cleared here.
        mDrawContentUtl.initViewParameter(w, h, ((RandomReadActivity) mPageView.getContext()).notchHeight);
        mDrawBgUtil.initViewParameter(w, h);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        if (pageStatus == Constant.STATUS_FINISH) {// 首先判断当前是否成功有页面，禁止返回错误页面
            mCurPageList = loadPageList(chapterPos);
            mCurPage = getPage(mCurPage.getPosition());
        }
        mPageView.drawCurPage();
    }
    //上一页
    public boolean prev() {
        // Returns false when checkStatus blocks the turn. At page 0 it moves to the previous
        // chapter and shows its last page, saving the record only on such a chapter crossing.
        // mCancelPage keeps the page that was shown so a cancelled animation can return to it.
        if (!checkStatus()) {
            return false;
        }
        TxtPage fristPage = getPrevPage();
        if (fristPage == null) {
            if (!prevChapter()) {
                return false;
            }
            mCancelPage = mCurPage;//取消页面
            // Reads the list that prevChapter has just installed.
            mCurPage = getPrevLastPage();//当前页
            mPageView.drawNextPage();
            saveRecord();
            return true;
        }
        mCancelPage = mCurPage;//取消页面
        mCurPage = fristPage;//当前页面
        mPageView.drawNextPage();
        return true;
    }

    //上一章

    public boolean prevChapter() {
        // 如果没有上一章，提示并返回
        if (chapterPos - 1 < 0) {
            // At the first chapter nothing changes except the toast.
            MyToastUtil.show("已经没有上一章了");
            return false;
        }
        // 加载上一章数据
        int prevChapter = chapterPos - 1;
        // The pending preload is for chapterPos + 1, which is no longer the next chapter after
        // going back. The current list becomes the next-chapter cache, so going forward again
        // needs no reload.
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        mNextPageList = mCurPageList; // 缓存下一章节
        // 如果之前章节的目录页缓存不为空
        if (mWeakPrePageList != null && mWeakPrePageList.get() != null) {
            mCurPageList = mWeakPrePageList.get();
            mWeakPrePageList = null;

        } else {
            mCurPageList = loadPageList(prevChapter);
        }
        // 记录上一次所在章节
        mLastChapter = chapterPos;
        chapterPos = prevChapter;
        // A null list shows the loading state with the page position reset. No preload starts on
        // this path.
        if (mCurPageList != null) {
            // 处于加载完成状态
            pageStatus = Constant.STATUS_FINISH;
        } else {
            // 把页面修改未加载状态
            pageStatus = Constant.STATUS_LOADING;
            mCurPage.setPosition(0);
            // 绘制
            mPageView.drawNextPage();
        }
        if (pageChangeListener != null) {
            // 回调章节改变
            pageChangeListener.onChapterChange(chapterPos);
        }
        return true;
    }

    //下一页
    boolean nextPage() {
        // Mirror of prev: at a chapter's last page it moves to page 0 of the next chapter and
        // saves the record only on that crossing.
        if (!checkStatus()) {
            return false;
        }

        // When mCurPage is null, getNextPage returns a new empty page, so the turn goes ahead with
        // a blank page.
        TxtPage nextPage = getNextPage();

        // 如果取不到下一页，则跳到下一章
        if (nextPage == null) {
            if (!nextChapter()) {
                return false;
            }
            mCancelPage = mCurPage;//取消页面
            mCurPage = getPage(0);//当前页
            mPageView.drawNextPage();
            saveRecord();
            return true;
        }


        mCancelPage = mCurPage;//取消页面
        mCurPage = nextPage;//当前页面
        mPageView.drawNextPage();
        return true;
    }

    // 下一章
    boolean nextChapter() {
        // 如果没有下一章
        if (chapterPos + 1 >= chapters.size()) {
            // At the last chapter nothing changes except the toast.
            MyToastUtil.show("已经没有下一章了");
            return false;
        }
        //             将当前章缓存为上一章
        if (mCurPageList != null) {
            // A copy of the list is kept only weakly, so memory can be reclaimed; prevChapter
            // reloads it when it is gone.
            mWeakPrePageList = new WeakReference<>(new ArrayList<TxtPage>(mCurPageList));
        }
        // 当前章变成下一章
        int nextChapter = chapterPos + 1;
        // Uses the preloaded list if the preload has finished; otherwise it loads synchronously on
        // the calling thread.
        if (mNextPageList != null) {
            mCurPageList = mNextPageList; // 当前预加载的下一章节
            mNextPageList = null;
        } else {
            mCurPageList = loadPageList(nextChapter);
        }
        // 记录上一次所在章节
        mLastChapter = chapterPos;
        chapterPos = nextChapter;

        // Once the new chapter is ready, the preload moves one chapter further.
        if (mCurPageList != null) {
            // 处于加载完成状态
            pageStatus = Constant.STATUS_FINISH;
            // 预加载下一章
            preLoadNextChapter();
        } else {
            // 把页面修改未加载状态
            pageStatus = Constant.STATUS_LOADING;
            mCurPage.setPosition(0);
            // 绘制
            mPageView.drawNextPage();
        }
        if (pageChangeListener != null) {
            // 回调章节改变
            pageChangeListener.onChapterChange(chapterPos);
        }

        return true;
    }

      /**
       * Loads chapterPos + 1 on an io thread and stores it in mNextPageList on the main thread.
       * nextChapter is captured as final, so a later change of chapterPos does not change which
       * chapter is loaded. Only one preload runs at a time, because the previous one is disposed
       * first.
       */
      private void preLoadNextChapter() {
        // 如果没有下一章，则退出
        if (chapterPos + 1 >= chapters.size()){
            return;
        }
        // 预加载下一章
        final int nextChapter = chapterPos + 1;
        if (mPreLoadDisp != null) {
            mPreLoadDisp.dispose();
        }
        Observable.create(new ObservableOnSubscribe<List<TxtPage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TxtPage>> e)
                    throws Exception {
                // RxJava 2 turns a null value passed to onNext into an error, which the empty
                // onError ignores, so mNextPageList stays unset and nextChapter loads
                // synchronously.
                e.onNext(loadPageList(nextChapter));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<TxtPage>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so the next preload, a chapter jump or closeBook can cancel it.
                mPreLoadDisp = d;
            }

            @Override
            public void onNext(List<TxtPage> value) {
                // Runs on the main thread, where the navigation methods read the cache.
                mNextPageList = value;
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
     * Undoes a chapter change made by a turn whose animation was cancelled, then shows mCancelPage
     * again. If the page is 0 after a forward crossing, it steps back. For example, the last page
     * of chapter 3 turns to chapter 4 page 0; on cancel 4 > 3, so prevChapter restores chapter 3's
     * list. By Java precedence, nextChapter runs when the list is null, or on the last page after
     * a backward crossing.
     */
    void restoreCancelPage() {
        //判断上个点击面页是章节中的第一页并且不是第一章，则往上一章跳，
        if (mCurPage.getPosition() == 0 && chapterPos > mLastChapter) {
            //上一章
            this.prevChapter();
        } else
            // 如果消失的页面指向上一个章节，需要将指针指向它的最后一页
            if (mCurPageList == null || mCurPage.getPosition() == mCurPageList.size() - 1 && chapterPos < mLastChapter) {
                nextChapter();
            }
        mCurPage = mCancelPage;
        mPageView.drawCurPage();
    }

    /**
     * Clamps an index past the end, so index 7 with 5 pages gives 4, and reports it through
     * onPageChange. Returns null when there are no pages.
     */
    TxtPage getPage(int pageIndex) {
        if (mCurPageList != null && mCurPageList.size() > 0) {
            if (pageIndex >= mCurPageList.size()) {
                pageIndex = mCurPageList.size() - 1;
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(pageIndex);
            }
            return mCurPageList.get(pageIndex);
        }
        return null;

    }

    /**
     * Hit-testing is delegated to the ad body using the given touch point and offsets.
     */
    public boolean isAdvTouchEvent(float x1, float y1, float offsetX, float offsetY) {
        return mAdvBody.isAdvClickEvent(x1, y1, offsetX, offsetY);
    }
    /**
     * Always false, so no resource touch is ever reported.
     */
    public boolean isResTouchEvent(float x1, float y1) {
        return false;
    }



    /**
     * Registers the ad's touch area with AdvBody for later hit tests.
     */
    public void setAdvTouchEvent(float advImageX, float screenWidth, float advHeight, float offsetY) {
        mAdvBody.setAdvTouchListener(advImageX, screenWidth, advHeight, offsetY);
    } public void setResTouchEvent() {
    }

    /***
     * 获取上一页
     */
    private TxtPage getPrevPage() {
        // Null on the first page or with no page, which makes prev cross into the previous
        // chapter.
        if (mCurPage == null) {
            return null;
        }
        int pos = mCurPage.getPosition() - 1;
        if (pos < 0) {
            return null;
        }
        //回调
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(pos);
        }
        return mCurPageList.get(pos);
    }

    /**
     * 获取下一页
     */
    private TxtPage getNextPage() {
        //不是空页的时候
        if (mCurPage != null) {
            // A position past the end returns null, which makes nextPage move to the next chapter.
            int pos = mCurPage.getPosition() + 1;
            if (mCurPageList != null && pos < mCurPageList.size()) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChange(pos);
                }
                return mCurPageList.get(pos);
            }
            return null;
        }
        return new TxtPage();
    }

    /**
     * 获取上一章的最后一页
     */
    private TxtPage getPrevLastPage() {
        // The last page of the list that prevChapter has just installed.
        int lastIndex = mCurPageList.size() - 1;
        return mCurPageList.get(lastIndex);
    }

    /**
     * 检查状态
     */
    private boolean checkStatus() {
        // Gates every turn. Loading refuses with a toast. Status 3 switches to loading and
        // redraws. Empty or error reloads the chapter through skipToChapter when chapters exist,
        // and otherwise asks the listener for a new random pick. Any other status, such as finish,
        // allows the turn.
        if (pageStatus == Constant.STATUS_LOADING) {
            MyToastUtil.show("正在加载中，请稍等");
            return false;
        } else if (pageStatus == 3) {
            pageStatus = Constant.STATUS_LOADING;
            mPageView.drawCurPage();
            return false;
        } else if(pageStatus == Constant.STATUS_EMPTY || pageStatus == Constant.STATUS_RANDOM_NET_ERROR){
            // 空页面或章节错误时重新加载
            if(chapters != null && !chapters.isEmpty()){
                skipToChapter(chapterPos);
            }else {
                pageChangeListener.onReRandom();
            }
            return false;
        }else {
            return true;
        }
    }


}
