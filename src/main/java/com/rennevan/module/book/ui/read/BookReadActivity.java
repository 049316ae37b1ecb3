/*
 * Runs the book reading screen. It loads the saved catalog, shelf entry and reading record for the
 * intent's book id, hands them to a PageLoader taken from the PageView, and passes network,
 * caching and dialog work to BookReadPresenter, which reports back through the BookReadView
 * methods. initLoad uses the loader that initView creates, and initView reads the book that
 * initData loads, so these steps depend on each other's fields. Loader callbacks keep the seek
 * bar, the chapter list, the per-chapter status map and the record in step, and post changes on
 * RxBus so they can be saved. Menus, side panels, dialogs, system bars, night mode, text-to-speech
 * and volume-key paging all meet in toggleMenu, hideReadMenu and onViewClicked.
 */
package com.rennevan.module.book.ui.read;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ad4.quad.base.QuadNativeAd;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.dialog.setting.ReadSettingDialog;
import com.rennevan.module.book.ui.read.dialog.voice.VoiceDialog;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.module.book.utils.ReadingTimingUtil;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.module.book.widget.page.body.TipBodyUtil;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NightModeManager;
import com.rennevan.utils.NotchScreenUtil;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.ProgressWheel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The presenter calls back through bookChapters, finishChapters, chapterContentEmpty, addNovel,
 * voiceStop and finishActivity. The activity drives the presenter directly through the presenter
 * field.
 */
public class BookReadActivity extends BaseMvpActivity<BookReadView, BookReadPresenter> implements BookReadView {

    @BindView(R.id.id_img_share)
    ImageView idImgShare;
    @BindView(R.id.id_img_detail)
    ImageView idImgDetail;
    @BindView(R.id.id_abl_top_menu)
    AppBarLayout idAblTopMenu;
    @BindView(R.id.id_tv_page_tip)
    TextView idTvPageTip;
    @BindView(R.id.id_img_seekbar_pre)
    ImageView idImgSeekbarPre;
    @BindView(R.id.id_tv_seekbar_chapter)
    TextView idTvSeekbarChapter;
    @BindView(R.id.id_seekbar)
    IndicatorSeekBar idSeekbar;
    @BindView(R.id.id_img_seekbar_next)
    ImageView idImgSeekbarNext;
    @BindView(R.id.id_tv_seekbar_percentage)
    TextView idTvSeekbarPercentage;
    @BindView(R.id.id_rl_seekbar_progress)
    RelativeLayout idLlSeekbarProgress;
    @BindView(R.id.id_ll_download)
    LinearLayout idLlDownload;
    @BindView(R.id.id_ll_resource_btn)
    LinearLayout idLlResourrceBtn;
    @BindView(R.id.id_ll_bottom_menu)
    LinearLayout idLlBottomMenu;
    @BindView(R.id.id_pv_read_page)
    PageView idPvReadPage;
    @BindView(R.id.id_pw_loading)
    ProgressWheel idPwLoading;
    @BindView(R.id.id_img_night_mode)
    ImageView idImgNightMode;
    @BindView(R.id.id_img_guide)
    ImageView idImgGuide;
    @BindView(R.id.id_tv_cache_info)
    TextView idTvCacheInfo;
    @BindView(R.id.id_tv_directory_mask)
    TextView idTvDirectoryMask;
    @BindView(R.id.id_ll_directory)
    LinearLayout idLlDirectory;
    @BindView(R.id.id_tv_resource_mask)
    TextView idTvResourceMask;
    @BindView(R.id.id_ll_resource)
    LinearLayout idLlResource;
    @BindView(R.id.id_v_mask_seekbar_progress)
    View idVMaskSeekbarProgress;
    private static final String TAG = "BookReadActivity";
    private ReadSettingManager mSettingManager;
    private String mBookId;
    /**
     * Catalog behind the seek bar and the directory panel. initBookData puts a cover entry at
     * index 0 when the stored list lacks one, so seek positions index this list directly.
     */
    private List<ChapterBean.ListBean> bookChapters = new ArrayList<>();
    private BookChaptersBean bookChaptersBean;
    private CollBookBean mCollBook;
    private VoiceDialog mVoiceDialog;
    private BookRecordBean bookRecordBean;
    private boolean isCollected = false;
    private boolean isNightMode = false;
    public boolean hasCover;
    private PowerManager.WakeLock mWakeLock;
    private ReadSettingDialog mSettingDialog;
    private String chapterId;
    private PageLoader mPageLoader;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private Animation mLeftInAnim;
    private Animation mLeftOutAnim;
    private TipBodyUtil tipBodyUtil;
    private boolean isFullScreen = false;
    public int curSysBrightness = -1;
    public int notchHeight;
    public boolean isLastChapter;
    public boolean isVoiceStart = false;
    /**
     * Chapter status keyed as bookId_siteId_chapterId. initBookData replaces it with the stored
     * JSON map, onLoadChapter writes entries, and onUpdateBookData serializes a copy back into
     * bookChaptersBean.
     */
    public Map<String, String> map = new ConcurrentHashMap<>();
    /**
     * Chapter position recorded when the seek bar is released, so the seek-bar cancel button can
     * jump back to it. It is 0 before any seek.
     */
    private int beforeChangeChapter;
    /**
     * True while the last RXBUS_BOOK_DOWNLOAD_MESSAGE carried non-empty text; it is handed to the
     * cache dialog.
     */
    private boolean download;
    /**
     * Time of the last click accepted by onViewClicked, 0 until the first one; ignored clicks do
     * not move it.
     */
    private long viewClickTime;
    public boolean isNotchScreen;
    private QuadNativeAd nativeAD;
    private MyContentObserver mBrightnessObserver;

    // Updates the battery level and the clock shown on the reading page
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // state at once, while ACTION_TIME_TICK arrives once a minute to refresh the clock.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Reads the raw "level" extra, with 0 when it is missing, and passes it on
                // unscaled.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    @Override
    public BookReadPresenter initPresenter() {
        return new BookReadPresenter();
    }

    @SuppressLint({"InvalidWakeLockTag", "CheckResult"})
    @Override
    public void initData() {
        hasCover = false;
        isLastChapter = false;
        if (NotchScreenUtil.hasNotchScreen(this)) {
            // When the cutout height comes back as 0, the fixed fallback is used instead, so
            // notchHeight is non-zero whenever isNotchScreen is true.
            notchHeight = NotchScreenUtil.obtainCutoutHeight(this);
            if (notchHeight == 0) {
                notchHeight = 86;
            }
            isNotchScreen = true;
        } else {
            isNotchScreen = false;
            notchHeight = 0;
            // Only screens without a notch get the transparent status bar here; on notch screens
            // showSystemBar and hideSystemBar hand the bar state to the page loader instead.
            StatusBarUtils.transparencyBar(this);
        }
        mSettingManager = ReadSettingManager.getInstance();
        mBookId = getIntent().getStringExtra("bookId");
        chapterId = getIntent().getStringExtra("chapterId");
        // After this call mCollBook, bookRecordBean and bookChaptersBean are never null, because
        // missing database rows are replaced by new empty beans.
        initBookData();
        isNightMode = mSettingManager.isNightMode();
        isFullScreen = mSettingManager.isFullScreen();
        isVoiceStart = false;
        beforeChangeChapter = 0;
        download = false;
        // The receiver and the brightness observer registered by the next two calls are both
        // unregistered in onDestroy.
        setReceiverBattery();
        setBrightness();
        initBrightValue();
        initMenuAnim();
        viewClickTime = 0;
        // Reloads the catalog on a true RXBUS_NETWORK_ACTIVITY event, and only while no chapters
        // are held yet. Unregistered in onDestroy.
        RxBus.$().register(RxBusTag.RXBUS_NETWORK_ACTIVITY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isConnected) throws Exception {
                        // A reconnect only triggers a catalog load while no chapters are held, so
                        // a catalog that loaded earlier is not fetched again.
                        if (isConnected && (bookChapters == null || bookChapters.isEmpty())) {
                            presenter.isCollectedOpen(mCollBook, mPageLoader, chapterId, bookChapters, bookRecordBean, bookChapters, bookChaptersBean);
                        }
                    }
                });
    }

    private void initBookData() {
        // Looks up the stored catalog row by book id. When it exists, its chapter JSON and status
        // JSON both feed the fields.
        bookChaptersBean = BookChaptersHelper.getsInstance().findBookChapter(mBookId);
        if (bookChaptersBean != null) {
            String json = bookChaptersBean.getChapters();
            // Chapters are stored as a JSON string; the anonymous TypeToken keeps the element type
            // so Gson builds ChapterBean.ListBean objects rather than maps.
            List<ChapterBean.ListBean> chapterBeans = new Gson().fromJson(json, new TypeToken<List<ChapterBean.ListBean>>() {
            }.getType());

            if (chapterBeans != null) {
                bookChapters.clear();
                bookChapters.addAll(chapterBeans);
            }

            // Makes sure index 0 is a cover entry. For example, a stored [A, B] where A is not a
            // cover becomes [cover, A, B], and a null or empty list becomes [cover].
            if (chapterBeans == null || chapterBeans.isEmpty() || !chapterBeans.get(0).isCover()) {
                ChapterBean.ListBean chapterBean = new ChapterBean.ListBean();
                chapterBean.setCover(true);
                bookChapters.add(0, chapterBean);
            }

            Map<String, String> storedStatus = new Gson().fromJson(bookChaptersBean.getChaptersStatus(), new TypeToken<Map<String, String>>()
            {
            }.getType());
            // A stored status map replaces the field outright; when none is stored, the empty
            // ConcurrentHashMap from the field initializer stays.
            if (storedStatus != null) {
                map = storedStatus;
            }
        } else {
            // A new empty bean is kept when nothing is stored, so onUpdateBookData and the
            // presenter always receive an object to fill.
            bookChaptersBean = new BookChaptersBean();
        }

        mCollBook = CollBookHelper.getsInstance().findBookById(mBookId);
        // A missing shelf entry becomes a new empty CollBookBean, so the isLocal and get_id calls
        // later on do not hit null.
        if (mCollBook == null) {
            mCollBook = new CollBookBean();
        }

        bookRecordBean = BookRecordHelper.getsInstance().findBookRecordById(mBookId);
        if (bookRecordBean == null) {
            bookRecordBean = new BookRecordBean();
        }
    }

    private void setReceiverBattery() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
    }

    private void setBrightness() {
        // The observer holds the activity only weakly, so its registration with the content
        // resolver does not keep a finished activity reachable.
        mBrightnessObserver = new MyContentObserver(new WeakReference<>(this));
        this.getContentResolver()
                .registerContentObserver(
                        Settings.System
                                .getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                        true, mBrightnessObserver);
        // A saved auto setting hands brightness back to the system; otherwise the saved manual
        // level is applied through BrightnessUtils.
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setScreenBrightnessAuto(this);
        } else {
            BrightnessUtils.setBrightness(this
                , ReadSettingManager.getInstance().getBrightness());
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void initBrightValue() {
        // A dim-screen wake lock keeps the screen from turning off while reading.
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
        // acquired on every resume and released on pause
        mWakeLock.setReferenceCounted(false);
        tipBodyUtil = new TipBodyUtil(this, mSettingManager);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        hideStatusBar();

        // The loader type depends on whether the book is local. The presenter, the settings dialog
        // and every listener use this one instance, so it must exist before those lines run.
        mPageLoader = idPvReadPage.getPageLoader(mCollBook.isLocal());
        presenter.init(this, this, mPageLoader, getSupportFragmentManager(), mCollBook, idSeekbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the top bar is padded by the status bar height so its content sits
            // below the status bar drawn over it.
            idAblTopMenu.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }

        mSettingDialog = new ReadSettingDialog(this, mPageLoader);
        mVoiceDialog = new VoiceDialog(this);

        // Applies the icon, spinner and seek-bar mask colors for the night-mode flag read in
        // initData.
        toggleNightMode();
        GuideHelper.getInstance().showGuideImage(this, idImgGuide, GuideHelper.SHOW_READ);
    }

    @Override
    public void initListener() {
        idPvReadPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Returns false when the tap closed an open menu, panel or dialog, and true when
                // nothing was open.
                return !hideReadMenu();
            }

            @Override
            public void center() {
                toggleMenu(true);
            }

            @Override
            public boolean prePage() {
                // Page turns in either direction are never vetoed here.
                return true;
            }

            @Override
            public boolean nextPage() {
                return true;
            }

            @Override
            public void cancel() {
            }
        });

        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {

            @Override
            public void onChapterChange(int pos) {
                // Keeps the reading record's chapter and the seek bar thumb on the chapter the
                // loader moved to; the null checks guard each target separately.
                if(bookRecordBean!= null) {
                    bookRecordBean.setChapterPos(pos);
                }
                if(idSeekbar!= null){
                    idSeekbar.setProgress(pos);
                }
            }

            @Override
            public void onLoadChapter(List<ChapterBean.ListBean> chapters, int chapterIndex,List<ChapterBean.ListBean> chapterList,int status) {
                // Shallow copy taken before the read mark is set. The elements are shared, so the
                // mark set below is visible through newList as well.
                List<ChapterBean.ListBean> newList = new ArrayList<>(chapterList);
                String url = bookChaptersBean != null ? bookChaptersBean.getUrl(): "";
                // A missing catalog bean or url is passed as an empty string rather than null.
                presenter.loadContent(url == null ? "" : url, chapters, mCollBook,status);
                    // Stores "true,true" under the status key of whichever chapter the loader
                    // reports as current at this moment.
                    map.put(mCollBook.get_id() + "_" + mCollBook.getSiteId() + "_" + getCurrentChapterId(), "true,true");
                // The read flag and the list refresh happen only once the book has a last-read
                // date.
                if (mCollBook.getLastReadDate() != null) {
                    chapterList.get(chapterIndex).setReaded(true);
                    mPageLoader.refreshChapterList(mCollBook, newList);
                }
                if(idTvPageTip!= null){
                    idTvPageTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCategoryFinish(List<ChapterBean.ListBean> bookChaptersBeans) {
                // Replaces the catalog in place, since the same list object was given to the
                // presenter and the loader elsewhere. The max is size minus 1, so seek progress
                // equals list index: 11 entries give progress 0 to 10.
                bookChapters.clear();
                bookChapters.addAll(bookChaptersBeans);
                try {
                    idSeekbar.setMax(bookChapters.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

            @Override
            public void onHideLoading() {
                idPwLoading.setVisibility(View.GONE);
            }

            @Override
            public void onRecord(BookRecordBean bookRecordBean) {
                // Keeps the loader's newest record and posts it on RxBus so it can be saved.
                BookReadActivity.this.bookRecordBean = bookRecordBean;
                RxBus.$().post(RxBusTag.RXBUS_BOOK_READ_SAVE_RECORD, BookReadActivity.this.bookRecordBean);
            }

            @Override
            public void onUpdateBookData(CollBookBean collBookBean) {
                // Copies the progress fields into the held book instead of swapping the object,
                // because presenter.init and the loader calls were given this same reference.
                mCollBook.setUpdate(collBookBean.getIsUpdate());
                mCollBook.setLastRead(collBookBean.getLastRead());
                mCollBook.setLastReadDate(collBookBean.getLastReadDate());
                mCollBook.setLastReadIndex(collBookBean.getLastReadIndex());
                mCollBook.setChaptersCount(collBookBean.getChaptersCount());
                RxBus.$().post(RxBusTag.RXBUS_BOOK_READ_SAVE, mCollBook);
                bookChaptersBean.setBookId(collBookBean.get_id());
                bookChaptersBean.setSiteId(collBookBean.getSiteId());
                // The status map is serialized from a copy, so the JSON is built from a snapshot
                // rather than the live map.
                bookChaptersBean.setChaptersStatus(new Gson().toJson(new ConcurrentHashMap<>(map)));
                RxBus.$().post(RxBusTag.RXBUS_BOOK_READ_SAVE_RECORD_1, bookChaptersBean);
            }
        });

        mSettingDialog.setOnThemeListener(new ReadSettingDialog.OnThemeListener() {
            @Override
            public void setTheme() {
                // Acts only when night mode is on. It switches it off in the loader, the icons and
                // NightModeManager, then broadcasts the new value.
                if (ReadSettingManager.getInstance().isNightMode()) {
                    isNightMode = false;
                    mPageLoader.setNightMode(false);
                    toggleNightMode();
                    NightModeManager.getInstance().nightModeChange(isNightMode);
                    RxBus.$().post(RxBusTag.RXBUS_ISNIGHT_MODE, isNightMode);
                }
            }
        });

        mVoiceDialog.setVoidListener(new VoiceDialog.VoidListener() {
            @Override
            public void setVoiceResume() {
                mPageLoader.voiceResume();
            }

            @Override
            public void setVoicePause() {
                mPageLoader.voicePause();
            }

            @Override
            public void setVoiceStop() {
                voiceStop();
            }

            @Override
            public void setVoiceTime(int byTime) {
                // The running voice timer thread is closed before a new one starts with the chosen
                // time, so at most one timer thread comes from this path.
                presenter.closeVoiceThread();
                presenter.startVoiceThread(byTime);
            }

            @Override
            public void setSpeedAndVoice(String speed, String voice) {
                // Playback is stopped before the new speed and voice are applied.
                mPageLoader.voiceStop();
                mPageLoader.setSpeedAndVoiceMode(speed, voice);
            }
        });

        tipBodyUtil.setOnClickListener(new TipBodyUtil.OnClickListener() {
            @Override
            public void changeResource() {
                // Animations are loaded first because this can run before the menu has ever been
                // toggled. Unlike the resource button, the panel is opened with true instead of
                // isCollected.
                initMenuAnim();
                idLlResource.setVisibility(View.VISIBLE);
                idLlResource.startAnimation(mLeftInAnim);
                presenter.openResource(R.id.id_fl_resource,true, bookChaptersBean);
                idTvResourceMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void refreshCur() {
                // The loader's getFollowChapters(10) result and the book id go to the presenter to
                // clear cached content, then the current chapter is loaded again.
                presenter.deleteCacheContent(mPageLoader.getFollowChapters(10), mBookId);
                mPageLoader.reloadCurChapter();
            }
        });

        idSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progress = seekParams.progress;

                // The preview only updates while the loader reports STATUS_FINISH.
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH){
                    // With a cover at index 0, position 0 previews chapter 1 instead.
                    if (hasCover && progress == 0) {
                        progress++;
                    }

                    // Anything at or past the last index is clamped to it and marks the last
                    // chapter. With 11 entries, progress 10 stays 10, sets isLastChapter and shows
                    // "100.00%"; progress 5 shows 5/10*100 = "50.00%".
                    if (progress >= bookChapters.size() - 1) {
                        progress = bookChapters.size() - 1;
                        isLastChapter = true;
                    }
                    if (progress < 0) {
                        progress = 0;
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    String format = df.format((float) progress / (bookChapters.size() - 1) * 100);
                    String percent = format + "%";
                    if (bookChapters != null && !bookChapters.isEmpty()) {
                        idTvSeekbarChapter.setText(bookChapters.get(progress).getName());
                    }
                    idTvSeekbarPercentage.setText(percent);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Same preview as onSeeking, but it also reveals the progress panel and its mask,
                // and it runs once when the drag begins.
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH){
                    int progress = seekBar.getProgress();
                    idLlSeekbarProgress.setVisibility(View.VISIBLE);
                    idVMaskSeekbarProgress.setVisibility(View.VISIBLE);
                    if (hasCover && progress == 0) {
                        progress++;
                    }
                    // Clamps at size rather than size minus 1, and the percentage below uses the
                    // unadjusted seek bar value, so a cover bump changes the name shown but not
                    // the percent.
                    if (progress >= bookChapters.size()) {
                        progress = bookChapters.size() - 1;
                    }
                    if (progress < 0) {
                        progress = 0;
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    String format = df.format((float) seekBar.getProgress() / (bookChapters.size() - 1) * 100);
                    String percent = format + "%";
                    if (bookChapters != null && !bookChapters.isEmpty()) {
                        idTvSeekbarChapter.setText(bookChapters.get(progress).getName());
                    }
                    idTvSeekbarPercentage.setText(percent);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // isLastChapter is cleared first, so only a release at the last index leaves it
                // true.
                isLastChapter = false;
                int progress = seekBar.getProgress();
                if (progress >= bookChapters.size() - 1) {
                    progress = bookChapters.size() - 1;
                    isLastChapter = true;
                }
                // The cover bump comes after clamping, so releasing at 0 with a cover jumps to
                // chapter 1.
                if (hasCover && progress == 0) {
                    progress++;
                }
                presenter.setDirSeekBar(false);
                // Saves the chapter being left before the jump; the seek-bar cancel button returns
                // to it.
                beforeChangeChapter = mPageLoader.getChapterPos();
                mPageLoader.skipToChapter(progress);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void initLoad() {
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL_READ);
        // A local book opens straight from the held catalog and hides the spinner; other books go
        // through the presenter, which ends in bookChapters or finishChapters.
        if (mCollBook.isLocal()) {
            mPageLoader.openBook(mCollBook, chapterId, bookRecordBean, bookChapters);
            idPwLoading.setVisibility(View.GONE);
        } else {
            presenter.isCollectedOpen(mCollBook, mPageLoader, chapterId, bookChapters, bookRecordBean, bookChapters, bookChaptersBean);
        }

        RxBus.$().register(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String info) throws Exception {
                        // An empty message hides the cache info and clears download; any other
                        // text is shown as it is and sets download.
                        if (info.isEmpty()) {
                            if(idTvCacheInfo!= null){
                                idTvCacheInfo.setVisibility(View.GONE);
                            }
                            download = false;
                        } else {
                            if(idTvCacheInfo!= null){
                                idTvCacheInfo.setVisibility(View.VISIBLE);
                                idTvCacheInfo.setText(info);
                            }
                            download = true;
                        }
                    }
                });
    }

    private boolean hideReadMenu() {
        // After destruction no view is touched, and false means nothing was closed.
        if(isDestroyed()){
            return false;
        }
        // System bars are hidden on every call, even when nothing was open.
        hideSystemBar();
        // Checked in order: the panels and top menu first, then the settings dialog, then the
        // voice dialog. Only the first match is closed per call.
        if (idAblTopMenu.getVisibility() == View.VISIBLE
                || idLlDirectory.getVisibility() == View.VISIBLE
                || idLlResource.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        } else if (mVoiceDialog.isShowing()) {
            mVoiceDialog.dismiss();
            return true;
        }
        return false;
    }

    private void showSystemBar() {
        // On notch screens the menu visibility goes to the loader instead of the system bars.
        if(isNotchScreen){
            mPageLoader.showReadMenu(true);
        }else{
            StatusBarUtils.showUnStableStatusBar(this);
            // The navigation bar is shown only in full-screen mode; otherwise only the status bar
            // changes.
            if(isFullScreen){
                StatusBarUtils.showUnStableNavBar(this);
            }
        }
    }

    private void hideSystemBar() {
        if(isNotchScreen){
            mPageLoader.showReadMenu(false);
        }else{
            StatusBarUtils.hideStableStatusBar(this);
            if(isFullScreen){
                StatusBarUtils.hideStableNavBar(this);
            }
        }
    }

    @Override
    public void toggleMenu(boolean hideStatusBar) {
        // While voice playback runs, any menu toggle opens the voice dialog instead and leaves the
        // menus alone.
        if(isVoiceStart){
            mVoiceDialog.show(false);
            return;
        }
        initMenuAnim();
        // Closes one layer per call, in order: directory panel, then resource panel, then the top
        // and bottom menus. Only when none is open does it open the main menu.
        if (idLlDirectory.getVisibility() == View.VISIBLE) {
            idTvDirectoryMask.setVisibility(View.GONE);
            idLlDirectory.startAnimation(mLeftOutAnim);
            idLlDirectory.setVisibility(View.GONE);
        } else if (idLlResource.getVisibility() == View.VISIBLE) {
            idTvResourceMask.setVisibility(View.GONE);
            idLlResource.startAnimation(mLeftOutAnim);
            idLlResource.setVisibility(View.GONE);
            // Closing the resource panel also hides the system bars, while closing the directory
            // panel leaves them as they are.
            hideSystemBar();
        } else {
            if (idAblTopMenu.getVisibility() == View.VISIBLE) {
                // 关闭
                idAblTopMenu.startAnimation(mTopOutAnim);
                idLlBottomMenu.startAnimation(mBottomOutAnim);
                idImgNightMode.startAnimation(mBottomOutAnim);
                idAblTopMenu.setVisibility(View.GONE);
                idLlBottomMenu.setVisibility(View.GONE);
                idImgNightMode.setVisibility(View.GONE);
                idTvPageTip.setVisibility(View.GONE);
                idLlSeekbarProgress.setVisibility(View.INVISIBLE);
                idVMaskSeekbarProgress.setVisibility(View.GONE);
                // The parameter matters only when the main menu is being closed.
                if (hideStatusBar) {
                    hideSystemBar();
                }
            } else {
                // When opening, views are made visible before their slide-in starts. When closing,
                // the slide-out starts before they are set GONE.
                idAblTopMenu.setVisibility(View.VISIBLE);
                idLlBottomMenu.setVisibility(View.VISIBLE);
                idImgNightMode.setVisibility(View.VISIBLE);
                idAblTopMenu.startAnimation(mTopInAnim);
                idLlBottomMenu.startAnimation(mBottomInAnim);
                idImgNightMode.startAnimation(mBottomInAnim);
                showSystemBar();
                GuideHelper.getInstance().showGuideImage(this, idImgGuide, GuideHelper.SHOW_READ_SETTING);
            }
        }
    }

    private void toggleNightMode() {
        // Night mode shows the sun icon, a gray spinner and the rounded night background behind
        // the seek-bar preview. Day mode uses the moon icon, the theme color and a transparent
        // background.
        if (isNightMode) {
            idImgNightMode.setImageResource(R.drawable.icon_read_sun);
            idPwLoading.setBarColor(ContextCompat.getColor(this, R.color.colorTextGray));
            idVMaskSeekbarProgress.setBackgroundResource(R.drawable.shape_bg_fillet_night);
        } else {
            idImgNightMode.setImageResource(R.drawable.icon_read_moon);
            idPwLoading.setBarColor(ContextCompat.getColor(this, R.color.colorTheme));
            idVMaskSeekbarProgress.setBackgroundResource(R.color.colorTransparent);
        }
    }

    private void initMenuAnim() {
        // All six animations load together, so a non-null mTopInAnim means every one is ready and
        // later calls cost nothing.
        if (mTopInAnim != null){
            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);

        // Only the out animations are shortened to 200 ms; the in animations keep the duration
        // from their resources.
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
        mLeftOutAnim.setDuration(200);
    }

    /**
     * Closes every open layer at once with no animation, unlike toggleMenu, which closes one layer
     * per call; voiceStart calls it once playback has started.
     */
    public void hideAllMenuInVoice() {
        if(isDestroyed()){
            return;
        }
        if (idLlDirectory.getVisibility() == View.VISIBLE) {
            idTvDirectoryMask.setVisibility(View.GONE);
            idLlDirectory.setVisibility(View.GONE);
        }

        if (idLlResource.getVisibility() == View.VISIBLE) {
            idTvResourceMask.setVisibility(View.GONE);
            idLlResource.setVisibility(View.GONE);
            hideSystemBar();
        }

        if (idAblTopMenu.getVisibility() == View.VISIBLE) {
            idAblTopMenu.setVisibility(View.GONE);
            idLlBottomMenu.setVisibility(View.GONE);
            idImgNightMode.setVisibility(View.GONE);
            idTvPageTip.setVisibility(View.GONE);
            idLlSeekbarProgress.setVisibility(View.INVISIBLE);
            idVMaskSeekbarProgress.setVisibility(View.GONE);
            hideSystemBar();
        }

        if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }

    }


    @OnClick({R.id.id_img_seekbar_cancel, R.id.id_img_seekbar_next, R.id.id_img_change_voice, R.id.id_img_night_mode,
            R.id.id_img_refresh, R.id.id_img_share, R.id.id_ll_set, R.id.id_tv_resource_mask, R.id.id_img_detail,
            R.id.id_img_toolbar_back, R.id.id_tv_directory_mask, R.id.id_ll_directory_btn, R.id.id_img_seekbar_pre,
            R.id.id_ll_resource_btn, R.id.id_ll_download})
    public void onViewClicked(View view) {
        // Drops clicks within 700 ms of the last accepted one. Clicks at 1000, 1500 and 1800 ms:
        // 1500 is ignored (500 < 700) and viewClickTime stays 1000, so 1800 is accepted (800 ≥
        // 700).
        long currentTime = System.currentTimeMillis();
        if (viewClickTime != 0 && (currentTime - viewClickTime) < 700){
            return;
        }
        viewClickTime = currentTime;
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                // The shelf flag is read fresh from the database here, rather than from mCollBook
                // as onKeyDown does.
                CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                if (collBookBean != null && collBookBean.getIsShelf()) {
                    finishThis();
                } else {
                    presenter.addShelfDialog("这本书好看吗,不如加入书架吧？", true);
                }
                break;
            case R.id.id_img_share:
                if (!mCollBook.isLocal()) {
                    toggleMenu(true);
                    presenter.showMoreDialog(this, mCollBook);
                }
                break;
            case R.id.id_img_detail:
                if (!mCollBook.isLocal()) {
                    presenter.gotoDetial();
                }
                break;
            case R.id.id_ll_set:
                toggleMenu(true);
                mSettingDialog.show();
                break;
            case R.id.id_img_change_voice:
                // Voice needs the catalog ready and the page status at STATUS_FINISH. A first
                // start also needs the ShareHelper check to pass, while a running session just
                // reopens the voice dialog.
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                if (mPageLoader.getPageStatus() != PageLoader.STATUS_FINISH) {
                    return;
                }
                toggleMenu(true);
                if(!isVoiceStart){
                    if (ShareHelper.getInstance().isAlreadyShare(this, ShareHelper.getInstance().TYPE_READ_VOICE)){
                        voiceStart();
                    }
                }else{
                    mVoiceDialog.show(false);
                }
                break;
            case R.id.id_img_refresh:
                // With the catalog not ready, refresh reloads the catalog; otherwise it refreshes
                // the current chapter.
                if (!presenter.isDirReady()) {
                    presenter.loadChapters(bookChaptersBean);
                } else if (mPageLoader != null) {
                    mPageLoader.refreshCur();
                }
                toggleMenu(true);
                break;
            case R.id.id_img_night_mode:
                // Flips the flag, then applies it to the loader, the presenter's fragments and the
                // icons before saving it and broadcasting it.
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                mPageLoader.setNightMode(isNightMode);
                presenter.setFragmentNightMode();
                toggleNightMode();
                ReadSettingManager.getInstance().setNightMode(isNightMode);
                RxBus.$().post(RxBusTag.RXBUS_ISNIGHT_MODE, isNightMode);
                break;
            case R.id.id_img_seekbar_next:
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                } else {
                    // No chapter skip while mStatus is STATUS_LOADING.
                    if (mPageLoader.mStatus == PageLoader.STATUS_LOADING) {
                        return;
                    }
                    mPageLoader.skipNextChapter();
                }
                break;
            case R.id.id_img_seekbar_pre:
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                } else {
                    // At chapter position 0 there is no previous chapter, so a toast is shown and
                    // nothing moves.
                    if (mPageLoader.getChapterPos() - 1 < 0) {
                        MyToastUtil.show("已经没有上一章了");
                        return;
                    }
                    if (mPageLoader.mStatus == PageLoader.STATUS_LOADING) {
                        return;
                    }
                    mPageLoader.skipPreChapter();
                }
                break;
            case R.id.id_img_seekbar_cancel:
                // Returns to the chapter saved on the last seek-bar release, or to 0 if the bar
                // was never released, then hides the preview.
                mPageLoader.skipToChapter(beforeChangeChapter);
                idLlSeekbarProgress.setVisibility(View.INVISIBLE);
                idVMaskSeekbarProgress.setVisibility(View.GONE);
                break;
            case R.id.id_ll_directory_btn:
                toggleMenu(true);
                // toggleMenu above has already closed the main menu. The chapter list is refreshed
                // before the directory fragment opens at the current position.
                idLlDirectory.setVisibility(View.VISIBLE);
                idLlDirectory.startAnimation(mLeftInAnim);
                mPageLoader.refreshChapterList(mCollBook, bookChapters);
                presenter.openDirectory(R.id.id_fl_directory, mPageLoader.getChapterPos(), true);
                idTvDirectoryMask.setVisibility(View.VISIBLE);
                break;
            case R.id.id_ll_download:
                if (!presenter.isDirReady()) {
                    MyToastUtil.show("请等待目录加载完成");
                    return;
                }
                if(!mCollBook.isLocal()) {
                    if(ShareHelper.getInstance().isAlreadyShare(this,ShareHelper.getInstance().TYPE_DOWNLOAD)){
                        CollBookBean collBookBean2 = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                        // && binds tighter than ||, so this passes when the book is on the shelf,
                        // or when fewer than 100 books exist. A book not on the shelf passes with
                        // 99 books and fails with 100.
                        if (collBookBean2 != null && collBookBean2.getIsShelf() || CollBookHelper.getsInstance().findAllBooks().size() < 100) {
                            // Otherwise the presenter adds the book, and its addNovel callback
                            // sets isCollected and opens the same cache dialog, so later taps come
                            // straight here.
                            if (isCollected) {
                                toggleMenu(true);
                                presenter.showCacheDialog(mPageLoader.getChapterPos(), mCollBook, download, bookChapters);
                            } else {
                                presenter.addNovel(mCollBook);
                            }
                        } else {
                            MyToastUtil.show("您书架里的书太多啦，已经放不下了哦~");
                        }
                    }
                }
                break;
            case R.id.id_ll_resource_btn:
                if (!mCollBook.isLocal()) {
                    toggleMenu(true);
                    idLlResource.setVisibility(View.VISIBLE);
                    idLlResource.startAnimation(mLeftInAnim);
                    // The resource panel gets the current isCollected value, while the
                    // changeResource tip path always passes true.
                    presenter.openResource(R.id.id_fl_resource, isCollected, bookChaptersBean);
                    idTvResourceMask.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_tv_resource_mask:
                toggleMenu(true);
                break;
            case R.id.id_tv_directory_mask:
                toggleMenu(true);
                break;
        }
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_read;
    }

    public CollBookBean getmCollBook() {
        return mCollBook;
    }

    public TipBodyUtil getTipBodyUtil() {
        return tipBodyUtil;
    }

    @Override
    public void bookChapters(List<ChapterBean.ListBean> chapterData) {
        // A null or empty catalog shows the presenter's error dialog and opens nothing.
        if (chapterData == null || chapterData.isEmpty()) {
            presenter.bookErrorDialog();
            return;
        }
        // The list and the chapter count are set before openBook, so the loader opens against this
        // catalog.
        mPageLoader.setChapterList(chapterData);
        mCollBook.setChaptersCount(chapterData.size());
        mPageLoader.openBook(mCollBook, chapterId, bookRecordBean, chapterData);
    }

    @Override
    public String getCurrentChapterId() {
        return mPageLoader.getCurrentChapterId();
    }

    @Override
    public void finishChapters() {
        if(isDestroyed()){
            return;
        }
        // Only while the loader reports STATUS_LOADING; posted so the chapter opens after the
        // current message on the view's thread.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            if(idPvReadPage!= null) {
                idPvReadPage.post(new Runnable() {
                    @Override
                    public void run() {
                        if(idPwLoading!= null) {
                            idPwLoading.setVisibility(View.GONE);
                        }
                        mPageLoader.openChapter();
                        presenter.setDirSeekBar(true);
                    }
                });
            }
        }
        // The chapter list is refreshed whether or not the loader was still loading.
        mPageLoader.refreshChapterList(mCollBook, bookChapters);
    }

    @Override
    public void chapterContentEmpty() {
        // Waits one second. The spinner is hidden even if the activity has been destroyed, but the
        // empty-content state is set only when the activity is alive and the loader is still
        // loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(idPwLoading!= null) {
                    idPwLoading.setVisibility(View.GONE);
                }

                if(isDestroyed()){
                    return;
                }
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
                    mPageLoader.chapterContentEmpty(true);
                }
            }
        }, 1000);

    }

    @Override
    public void addNovel() {
        // Marks the book collected so the next download tap opens the cache dialog directly.
        isCollected = true;
        presenter.showCacheDialog(mPageLoader.getChapterPos(), mCollBook, download, bookChapters);
    }

    @Override
    public void voiceStop() {
        // The flag is cleared before hideReadMenu, so its call into toggleMenu closes menus
        // normally instead of reopening the voice dialog.
        isVoiceStart = false;
        mPageLoader.voiceStop();
        mVoiceDialog.dismiss();
        presenter.closeVoiceThread();
        hideReadMenu();
    }

    public void voiceStart() {
        if(isDestroyed()){
            return;
        }
        // If text-to-speech is not ready, it is initialized and nothing plays on this call.
        if (mPageLoader.isVoiceReady()) {
            // The flag is set and the menus are hidden only when voiceStart(0) reports success.
            if (mPageLoader.voiceStart(0)) {
                isVoiceStart = true;
                hideAllMenuInVoice();
            }
        } else {
            mPageLoader.initialTts();
        }
    }

    @Override
    public void finishActivity() {
        finishThis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the top layer unless the full-screen setting is on, in which case
                // open menus stay open. It then tries the settings dialog and the voice dialog,
                // and otherwise shows the shelf prompt or finishes, using mCollBook's own shelf
                // flag.
                if (idAblTopMenu.getVisibility() == View.VISIBLE || idLlDirectory.getVisibility() == View.VISIBLE
                        || idLlResource.getVisibility() == View.VISIBLE) {
                    if (!ReadSettingManager.getInstance().isFullScreen()) {
                        toggleMenu(true);
                    }
                } else if (mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                } else if (mVoiceDialog.isShowing()) {
                    mVoiceDialog.dismiss();
                } else {
                    if (!mCollBook.getIsShelf()) {
                        presenter.addShelfDialog("这本书好看吗,不如加入书架吧？", true);
                    } else {
                        finishThis();
                    }
                }
                // Returns false without calling super once back has been handled here.
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys turn pages only when the setting is on and the top menu is hidden,
                // and the loader's result is returned. In every other case the key falls through
                // to super.
                if (mSettingManager.isVolumeTurnPage() && idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mSettingManager.isVolumeTurnPage() && idAblTopMenu.getVisibility() != View.VISIBLE) {
                    return mPageLoader.skipToPrePage();
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Both volume key releases are consumed whatever the setting.
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading time is timed from resume until onStop.
        ReadingTimingUtil.getInstance().timingStart();
        mWakeLock.acquire();
        MobclickAgent.onResume(this);
        if(idPvReadPage!= null){
            // Posted to the page view, so the bars are hidden after the messages already queued
            // for it.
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
        mWakeLock.release();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ReadingTimingUtil.getInstance().timingStop();
    }

    @Override
    public void onDestroy() {
        // The lock is not reference counted, so one release clears it however many acquires ran.
        mWakeLock.release();
        presenter.stopShelfTimer();
        // The record is saved before closeBook, while the loader still holds the open book.
        mPageLoader.saveRecord();
        unregisterReceiver(mReceiver);
        if (mBrightnessObserver != null) {
            getContentResolver().unregisterContentObserver(mBrightnessObserver);
        }
        mPageLoader.closeBook();
        mPageLoader.closeVoice();
        // These tags were registered in initLoad and initData.
        RxBus.$().unregister(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE);
        RxBus.$().unregister(RxBusTag.RXBUS_NETWORK_ACTIVITY);
        presenter.closeVoiceThread();
        presenter.stopShelfTimer();
        System.gc();
        super.onDestroy();
    }

    public BookChaptersBean getBookChaptersBean(){
        return bookChaptersBean;
    }

    /**
     * Handler that keeps the activity only through a weak reference; MyContentObserver passes one
     * to ContentObserver as the handler for its onChange calls.
     */
    public static class MyHandler extends Handler {
        WeakReference<BookReadActivity> activityRef;

        public MyHandler(WeakReference<BookReadActivity> activityWeakReference) {
            this.activityRef = activityWeakReference;
        }
    }

    /**
     * Follows the system brightness setting without holding the activity strongly; setBrightness
     * registers it and onDestroy unregisters it.
     */
    public static class MyContentObserver extends ContentObserver {
        int brightness = -1;
        WeakReference<BookReadActivity> activityRef;

        public MyContentObserver(WeakReference<BookReadActivity> activityWeakReference) {
            super(new MyHandler(activityWeakReference));
            this.activityRef = activityWeakReference;
        }

        // Called when the system screen brightness setting changes
        @Override
        public void onChange(boolean selfChange) {
            // Reads the current system brightness on the 0 to 255 scale.
            brightness = BrightnessUtils.getScreenBrightnessInt255();
            // The system value is copied to the activity only while it is still reachable, the
            // system's auto brightness is off and the app's own setting says auto.
            if (activityRef.get() != null && !BrightnessUtils.isAutoBrightness(activityRef.get())) {
                if (ReadSettingManager.getInstance().isBrightnessAuto()) {
                    BrightnessUtils.setBrightness(activityRef.get(), brightness);
                }
            }
        }
    }

    private Bitmap mPageBmp = null;
    private int upx = 0,upy = 0;
    private int downX = 0,downY = 0;
    private int adHeight = 260;
    private int adTop = 0;
}
