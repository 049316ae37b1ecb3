/*
 * Hosts a reader for a randomly chosen book. It takes a RandomReadBean from the "bean" intent
 * extra and passes it to the presenter, which reports back through setCollBookBean, bookChapters,
 * finishChapters or errorChapters, and addShelf. Drawing and paging are left to the
 * RandomPageLoader taken from RandomPageView. The activity handles the slide-in menus, system
 * bars, brightness following, the wake lock, and battery and clock updates. initData registers
 * receivers and builds the wake lock, initView obtains the loader, initListener wires it up, and
 * initLoad starts the presenter.
 */
package com.rennevan.module.book.ui.random;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ad4.quad.base.QuadNativeAd;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.module.book.utils.ReadingTimingUtil;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.NotchScreenUtil;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The view side of the MVP pair. The presenter drives loading and shelf changes through the
 * RandomReadView callbacks implemented below.
 */
public class RandomReadActivity extends BaseMvpActivity<RandomReadView, RandomReadPresenter> implements RandomReadView {


    @BindView(R.id.id_tv_book_name)
    TextView idTvBookName;
    @BindView(R.id.id_abl_top_menu)
    AppBarLayout idAblTopMenu;
    @BindView(R.id.id_pv_read_page)
    RandomPageView idPvReadPage;
    @BindView(R.id.id_tv_page_tip)
    TextView idTvPageTip;
    @BindView(R.id.id_pw_loading)
    ProgressWheel idPwLoading;
    @BindView(R.id.id_ll_bottom_menu)
    LinearLayout idLlBottomMenu;
    @BindView(R.id.id_img_night_mode)
    ImageView idImgNightMode;
    @BindView(R.id.id_img_add_shelf)
    ImageView idImgAddShelf;
    @BindView(R.id.id_tv_add_shelf)
    TextView idTvAddShelf;

    private PowerManager.WakeLock mWakeLock;
    /**
     * Set to true in both branches of addShelf. Nothing shown here reads it.
     */
    private boolean isCollected = false;
    /**
     * Whether the current book is on the shelf, as last reported by addShelf. It gates the shelf
     * button's add/remove choice and whether onRecord broadcasts reading records.
     */
    private boolean inShelf = false;
    public int notchHeight;
    public boolean isNotchScreen;
    private boolean isFullScreen = false;
    public int curSysBrightness = -1;
    /**
     * Chapter list of the current book, replaced by onCategoryFinish and bookChapters. addShelf
     * serializes it to JSON when saving the book's chapters.
     */
    List<ChapterBean.ListBean> chapterList = new ArrayList<>();

    /**
     * Obtained in initView. Most methods here dereference it, so they rely on initView having run.
     */
    private RandomPageLoader mPageLoader;
    private ReadSettingManager mSettingManager;
    private boolean isNightMode = false;
    private Bitmap mPageBmp = null;
    /*暂存切换的原章节position*/
    private int position;
    /**
     * Starting chapter id and position given to openBook on the first open. Both are reset to "0"
     * and 0 in initData.
     */
    private String chapterId;

    private int upx = 0;
    private int upy = 0;
    private int downX = 0;
    private int downY = 0;
    private int adHeight = 260;
    private int adTop = 0;
    /**
     * 弹出菜单的动画
     */
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private Animation mLeftInAnim;
    private Animation mLeftOutAnim;

    /**
     * Declared only; nothing shown here assigns or uses it.
     */
    private QuadNativeAd nativeAD;

    private String mBookId;
    private RandomReadBean randomReadBean;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private MyContentObserver mBrightnessObserver;
    @Override
    public RandomReadPresenter initPresenter() {
        return new RandomReadPresenter();
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData() {

        // 实例化各种需要的变量
        if (NotchScreenUtil.hasNotchScreen(this)) {
            notchHeight = NotchScreenUtil.obtainCutoutHeight(this);
            // Falls back to a fixed height when the utility reports a notch but no cutout height.
            if (notchHeight == 0) {
                notchHeight = 86;
            }
            isNotchScreen = true;
        } else {
            isNotchScreen = false;
            notchHeight = 0;
            // Only screens without a notch get a transparent status bar. Notched screens keep the
            // bar and let the page loader handle the menu state instead.
            StatusBarUtils.transparencyBar(this);
        }

        mSettingManager = ReadSettingManager.getInstance();
        randomReadBean = getIntent().getParcelableExtra("bean");
        // A missing bean or an empty id closes the screen, because the presenter needs the bean's
        // id to load anything.
        if (randomReadBean == null || MyValidator.isEmpty(randomReadBean.getId())) {
            finish();
        }
        chapterId = "0";
        position = 0;
        isNightMode = mSettingManager.isNightMode();
        isFullScreen = mSettingManager.isFullScreen();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        // Battery and minute-tick broadcasts feed the loader's battery and clock readouts through
        // mReceiver. This is unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter);

        mBrightnessObserver = new MyContentObserver(new WeakReference<>(this));
        // Watches the system brightness setting, including descendant URIs. MyContentObserver then
        // re-applies it when the reader follows system brightness.
        getContentResolver().registerContentObserver(Settings.System.getUriFor
                        (Settings.System.SCREEN_BRIGHTNESS), true,
                mBrightnessObserver);

        // Applies the reader's saved brightness choice at startup: either the system automatic
        // level or the stored manual value.
        if (ReadSettingManager.getInstance().isBrightnessAuto())
            BrightnessUtils.setScreenBrightnessAuto(RandomReadActivity.this);
        else
            BrightnessUtils.setBrightness(RandomReadActivity.this,
                    ReadSettingManager.getInstance().getBrightness());
        //防止屏幕关闭
        PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim-level screen wake lock, created here but held only between onResume and onPause,
        // so the screen stays on only while the reader is in the foreground.
        mWakeLock = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
    }

    @Override
    public void initView() {

        hideStatusBar();
        // Posting defers hiding the bars until the page view has been attached and laid out.
        idPvReadPage.post(new Runnable() {
            @Override
            public void run() {
                hideSystemBar();
            }
        });

        mPageLoader = idPvReadPage.getPageLoader();

        // On KitKat and later the top app bar is padded by the status bar height so its content
        // sits below the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            idAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void initListener() {

        // The page view asks these callbacks before acting on touches. prePage and nextPage always
        // allow turning, and a center tap opens or closes the menus.
        idPvReadPage.setTouchListener(new RandomPageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Returns false when this touch only closed a visible menu, and true when no menu
                // was open.
                return !hideReadMenu();
            }

            @Override
            public void cancel() {

            }

            @Override
            public void center() {
                toggleMenu(true);
            }

            @Override
            public boolean prePage() {
                return true;
            }

            @Override
            public boolean nextPage() {
                return true;
            }
        });

        mPageLoader.setOnPageChangeListener(new RandomPageLoader.OnPageChangeListener() {

            @Override
            public void onChapterChange(int pos) {

            }

            @Override
            public void onLoadChapter(List<ChapterBean.ListBean> chapters, int pos) {
                // The loader asks for chapter content, and the presenter loads it. The page tip is
                // hidden once loading starts.
                presenter.loadContent(chapters);
                if (mPageLoader.getPageStatus() != Constant.STATUS_LOADING) {
                    mPageLoader.getPageStatus();
                }
                if (idTvPageTip != null)
                    idTvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<ChapterBean.ListBean> chapters) {
                // Keeps the loader's full chapter list so addShelf saves the current catalogue.
                chapterList = chapters;
            }

            @Override
            public void onPageCountChange(int count) {
            }

            @Override
            public void onPageChange(int pos) {

            }

            @Override
            public void onLoading() {
                idPwLoading.setVisibility(View.VISIBLE);
            }

            // Follows the same path as the change-book button: show the spinner, put the loader
            // into its loading state, and ask the presenter for another random book.
            @Override
            public void onReRandom() {
                idPwLoading.setVisibility(View.VISIBLE);
                mPageLoader.chapterLoading();
                presenter.getRandomBookData();
            }

            @Override
            public void onRecord(BookRecordBean bookRecordBean) {
                // The reading record is broadcast on RXBUS_BOOK_READ_SAVE_RECORD only for a book
                // that is on the shelf.
                if(inShelf) {
                    RxBus.$().post(RxBusTag.RXBUS_BOOK_READ_SAVE_RECORD, bookRecordBean);
                }
            }
        });

    }

    @Override
    public void initLoad() {

        // 统计
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL_READ);

        presenter.init(mContext,RandomReadActivity.this,mPageLoader,randomReadBean);
    }

    /**
     * 与用户操作相关
     * */
    //隐藏菜单，返回菜单是否原本处于显示状态
    private boolean hideReadMenu() {
        hideSystemBar();
        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        return false;
    }

    /**
     * 引用 广播接受者内部类
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery level goes to the loader as the raw "level" extra. Each minute tick
            // refreshes the loader's clock.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);  //  0  ~   100
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * 显示status状态栏
     * */
    private void showSystemBar() {
        // On notched screens the system status bar is not toggled. The loader is told through
        // showReadMenu instead. The navigation bar is shown only in full-screen mode.
        if(isNotchScreen){// 适配刘海屏手机，旧版本手机.
            mPageLoader.showReadMenu(true);
        }else {
            StatusBarUtils.showUnStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.showUnStableNavBar(this);
            }
        }
    }

    private void hideSystemBar() {
        // Mirror of showSystemBar. In non-full-screen mode only the status bar is hidden.
        if(isNotchScreen){// 适配刘海屏手机.
            mPageLoader.showReadMenu(false);
        }else {
            StatusBarUtils.hideStableStatusBar(this);
            if (isFullScreen) {
                StatusBarUtils.hideStableNavBar(this);
            }
        }
    }

    /**
     * The top bar's visibility decides the direction, so the top bar, bottom bar and night-mode
     * icon must keep matching visibility. hideStatusBar only matters when closing; opening always
     * shows the system bars.
     */
    @Override
    public void toggleMenu(boolean hideStatusBar) {

        initMenuAnim();

        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭

            idAblTopMenu.startAnimation(mTopOutAnim);
            idLlBottomMenu.startAnimation(mBottomOutAnim);
            idImgNightMode.startAnimation(mBottomOutAnim);
            idAblTopMenu.setVisibility(View.GONE);
            idLlBottomMenu.setVisibility(View.GONE);
            idImgNightMode.setVisibility(View.GONE);
            idTvPageTip.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            // 打开
            //设置是否Menu是否显示
            idAblTopMenu.setVisibility(View.VISIBLE);
            idLlBottomMenu.setVisibility(View.VISIBLE);
            idImgNightMode.setVisibility(View.VISIBLE);
            idAblTopMenu.startAnimation(mTopInAnim);
            idLlBottomMenu.startAnimation(mBottomInAnim);
            idImgNightMode.startAnimation(mBottomInAnim);
            showSystemBar();
        }

    }

    /**
     * Reflects isNightMode after it has been flipped. Night mode gets a gray spinner and the sun
     * icon; day mode gets the theme color and the moon icon.
     */
    private void toggleNightMode() {
        if (isNightMode) {
            idPwLoading.setBarColor(ContextCompat.getColor(mContext,R.color.colorTextGray));
            idImgNightMode.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_read_sun));

        } else {
            idPwLoading.setBarColor(ContextCompat.getColor(mContext,R.color.colorTheme));
            idImgNightMode.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_read_moon));
        }
    }

    private void initMenuAnim() {
        // All six animations are assigned together, so one null check covers them all. This makes
        // loading happen once, on the first toggleMenu call.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);

        //设置动画的时间
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
        mLeftOutAnim.setDuration(200);
    }

    /**
     * 内部类::亮度变化观察
     * */
    public static class MyHandler extends Handler {
        WeakReference<RandomReadActivity> activityRef;

        public MyHandler(WeakReference<RandomReadActivity> activityWeakReference) {
            activityRef = activityWeakReference;
        }
    }

    /**
     * Holds the activity only weakly, so a pending brightness callback does not keep a finished
     * activity alive.
     */
    public static class MyContentObserver extends ContentObserver {
        WeakReference<RandomReadActivity> activityRef;
        int brightness = -1;

        public MyContentObserver(WeakReference<RandomReadActivity> activityWeakReference) {
            super(new MyHandler(activityWeakReference));
            activityRef = activityWeakReference;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Reads the current system brightness on the 0–255 scale before deciding whether to
            // apply it.
            brightness = BrightnessUtils.getScreenBrightnessInt255();

            /*
             * 如果 "亮度自动调节"是自动模式，则程序无需调节亮度
             * */
            if (activityRef.get() != null) {
                // No action is taken when the activity is gone, or when the system's own automatic
                // brightness is on, since the system already adjusts the screen.
                if (BrightnessUtils.isAutoBrightness(activityRef.get()))
                    return;
            } else
                return;

            // Copies the new system value to the window only when the reader is set to follow
            // system brightness. With a fixed reader brightness, system changes are ignored.
            if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                BrightnessUtils.setBrightness(activityRef.get(), brightness);
            }
        }
    }

    /***************************** =============== uiCallBack =============== *****************************/

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_add_shelf, R.id.id_ll_change_book,R.id.id_img_night_mode})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.id_img_toolbar_back: // 返回
                finishThis();
                break;
            case R.id.id_ll_add_shelf: // 加入书架
                // Shelf changes are allowed only after the page reaches STATUS_FINISH. inShelf
                // picks removal or addition, and the presenter answers through addShelf.
                if(mPageLoader.getPageStatus() == Constant.STATUS_FINISH){
                    if(inShelf){
                        // 已加入，就是删除
                        presenter.removeShelf(mCollBook);
                    }else {
                        // 未加入，就是添加
                        presenter.addShelf(mCollBook);
                    }
                }
                break;
            case R.id.id_ll_change_book: // 换一本
                // While a book is loading, a second change request only shows a toast. Otherwise
                // the menus close and the loader enters its loading state before the presenter
                // fetches a new random book.
                if(mPageLoader.getPageStatus() == Constant.STATUS_LOADING){
                    MyToastUtil.show("正在加载中...");
                }else {
                    toggleMenu(true);
                    idPwLoading.setVisibility(View.VISIBLE);
                    mPageLoader.chapterLoading();
                    presenter.getRandomBookData();
                }
                break;
            case R.id.id_img_night_mode: // 夜间模式
                // Flips the flag, then updates the loader, this screen's icons and the stored
                // setting. Finally it broadcasts the new value on RxBus.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();

                //进行持久化
                ReadSettingManager.getInstance().setNightMode(isNightMode);

                // RXBUS_ISNIGHT_MODE carries the new night-mode flag to other screens.
                RxBus.$().post(RxBusTag.RXBUS_ISNIGHT_MODE,isNightMode);
                break;
        }
    }

    /**
     * Set by the presenter through setCollBookBean. The shelf button, bookChapters and addShelf
     * dereference it, so setCollBookBean must come first.
     */
    private CollBookBean mCollBook;
    public CollBookBean getmCollBook() {
        return mCollBook;
    }
    @Override
    public void setCollBookBean(CollBookBean bean){
        mCollBook = bean;
    }

    @Override
    public void bookChapters(List<ChapterBean.ListBean> allChapters) {
        // A non-empty list is stored and the book's counters reset. For 120 chapters,
        // chaptersCount becomes 120 and lastReadIndex becomes 0.
        if(allChapters != null && allChapters.size() >0){// 书籍中全部章节

            this.chapterList = allChapters;

            mCollBook.setChaptersCount(allChapters.size());
            mCollBook.setLastReadIndex(0);

            // After a change of book the loader is already open, so it is refreshed and sent to
            // chapter 0. The first load opens it using the chapterId and position from initData.
            if(mPageLoader.isBookOpen()) {
                mPageLoader.refreshBookBean(mCollBook);
                mPageLoader.refreshChapterList(allChapters);
                mPageLoader.skipToChapter(0);
            }else {
                mPageLoader.openBook(mCollBook,chapterId,position,allChapters);
            }
        }else {
            // A null or empty chapter list cannot be read, so the screen shows an error toast and
            // closes.
            MyToastUtil.show("书籍错误");

            // 书籍数据丢失,异常退出
            finishThis();
        }
    }

    @Override
    public String getCurrentChapterId() {
        return mPageLoader.getCurrentChapterId();
    }

    @Override
    public void finishChapters() {

        // Skips callbacks that arrive after the activity is destroyed, when the loader has already
        // been closed.
        if(isDestroyed()) return;

        // Only a loader still in the loading state hides the spinner and opens the chapter. The
        // open is posted so it runs on a later frame. The chapter list is refreshed in every case.
        if (mPageLoader.getPageStatus() == Constant.STATUS_LOADING) {
            idPwLoading.setVisibility(View.GONE);
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    mPageLoader.openChapter();
                }
            });
        }
        mPageLoader.refreshChapterList(chapterList);
    }

    @Override
    public void errorChapters() {

        if(isDestroyed()) return;

        // An error is shown only if the loader is still waiting; a later failure leaves the
        // displayed page alone.
        if (mPageLoader.getPageStatus() == Constant.STATUS_LOADING) {
            idPwLoading.setVisibility(View.GONE);
            mPageLoader.chapterError();
        }
    }

    @Override
    public void addShelf(boolean inShelf,String url){
        // inShelf is stored before the destroyed check, so onRecord gating stays correct even when
        // the UI is not updated.
        this.inShelf = inShelf;

        if(isDestroyed()) return;

        isCollected = true;
        if (inShelf) {

            idTvBookName.setText(mCollBook.getTitle());// 将书名展示出来

            idImgAddShelf.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_sign_reduce_circle_gray));

            idTvAddShelf.setText("已加入书架");

            // 加入书架
            CollBookHelper.getsInstance().saveBook(mCollBook);
            HistoryBookHelper.getsInstance().saveBook(mCollBook);
            BookChaptersBean book = new BookChaptersBean();
            book.setBookId(mCollBook.get_id());
            book.setChapters(new Gson().toJson(chapterList));
            book.setSiteId(mCollBook.getSiteId());
            book.setUrl(url);
            BookChaptersHelper.getsInstance().removeBookChapters(mCollBook.get_id());
            BookChaptersHelper.getsInstance().saveBookChapter(book);

        } else {
            // Removal shows the placeholder title and takes the book out of the collection. The
            // history entry saved earlier is left in place.
            idImgAddShelf.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_sign_add_circle_gray));

            idTvBookName.setText("书名被封印");

            idTvAddShelf.setText("添加到书架");

            // 移出书架
            CollBookHelper.getsInstance().removeBookInRx(mCollBook);

        }

    }

    @Override
    public void finishActivity() {
        finishThis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys turn pages only when that setting is on and the menu is hidden. The
                // loader's result tells whether the key was used; otherwise the key falls through
                // to the default volume handling.
                if (mSettingManager.isVolumeTurnPage() && idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mSettingManager.isVolumeTurnPage() && idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back closes a visible menu, except in full-screen mode, where it does nothing
                // while the menu is up. With the menu hidden, back finishes the screen. super is
                // never called for back.
                if (idAblTopMenu.getVisibility() == View.VISIBLE) {
                    if(!ReadSettingManager.getInstance().isFullScreen()){
                        toggleMenu(true);
                    }
                } else {
                    finishThis();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume key releases are always consumed, whether or not the press turned a page.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes results on to the Umeng share SDK so share flows started from this screen can
        // deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /***************************** =============== 重写生命周期 =============== *****************************/

    @Override
    public void onResume() {
        super.onResume();
        // 开始计时
        ReadingTimingUtil.getInstance().timingStart();
        //禁止屏幕变黑
        mWakeLock.acquire();
        MobclickAgent.onResume(this);

        if(idPvReadPage != null){
            // Re-hides the system bars after returning to the foreground, where the system may
            // have shown them again.
            idPvReadPage.post(new Runnable() {
                @Override
                public void run() {
                    hideSystemBar();
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //开启屏幕变黑
        mWakeLock.release();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止计时
        ReadingTimingUtil.getInstance().timingStop();
    }

    @Override
    public void onDestroy() {
        // 保存书籍记录
        mPageLoader.saveRecord();

        // Unregisters the receiver and observer registered in initData. This needs initData to
        // have completed, or the unregister calls have nothing to remove.
        unregisterReceiver(mReceiver);
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
        mPageLoader.closeBook();
        super.onDestroy();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_random_read;
    }

}
