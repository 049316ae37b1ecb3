/*
 * Shows one book's detail page and keeps it in step with the local shelf database, the download
 * progress of that book, and an ad slot. initData reads the book id from the intent and looks up a
 * stored CollBookBean, which decides siteId, isDatabase and dirReady. initView builds the adapters
 * that initListener then wires, and initLoad subscribes to download messages and asks the
 * presenter for the details. The presenter answers through the DetailView callbacks such as
 * getNovelDetail, setReadDatas, setHotDatas, dirReady, addBook, deleteBook and loadFail.
 * onNewIntent reuses the screen for another book, and onResume then refetches it and refreshes
 * shelf state and the ad.
 */
package com.rennevan.ui.find.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ad4.quad.ad.QUAD;
import cn.com.ad4.quad.base.QuadNativeAd;
import cn.com.ad4.quad.listener.QuadBannerAdLoadListener;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.loader.QuadBannerAdLoader;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;
import cn.com.ad4.quad.view.QuadBannerAd;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.MyApp;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.ui.find.detail.adapter.DetailHotAdapter;
import com.rennevan.ui.find.detail.adapter.DetailReadAdapter;
import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.ui.shelf.bean.AdvBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DensityUtil;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.ScreenUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.utils.glide.MyGlideLoadUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.text.ExpandableTextView;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelDetailsActivity extends BaseMvpActivity<DetailView, DetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, DetailView
{

    @BindView(R.id.id_img_adv)
    ImageView idImgAdv;
    @BindView(R.id.id_rl_adv)
    RelativeLayout idRlAdv;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_img_toolbar_right)
    ImageView idImgToolbarRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_img_top_bg)
    ImageView idImgTopBg;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_category)
    TextView idTvCategory;
    @BindView(R.id.id_tv_mini_category)
    TextView idTvMiniCategory;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_tv_collect)
    TextView idTvCollect;
    @BindView(R.id.id_tv_read_num)
    TextView idTvReadNum;
    @BindView(R.id.id_tv_word_num)
    TextView idTvWordNum;
    @BindView(R.id.id_tv_last_chapter)
    TextView idTvLastChapter;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_img_summary)
    ImageView idImgSummary;
    @BindView(R.id.id_ll_summary)
    LinearLayout idLlSummary;
    @BindView(R.id.id_ll_chapter_list)
    LinearLayout idLlChapterList;
    @BindView(R.id.id_tv_summary)
    ExpandableTextView idTvSummary;
    @BindView(R.id.id_tv_summary_mask)
    TextView idTvSummaryMask;
    @BindView(R.id.id_ll_summary_mask)
    LinearLayout idLlSummaryMask;


    @BindView(R.id.id_rv_read)
    RecyclerView idRvRead;
    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_img_refresh)
    ImageView idImgRefresh;
    @BindView(R.id.id_swipe)
    SwipeRefreshLayout idSwipe;
    @BindView(R.id.id_nsv)
    NestedScrollView idNsv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_img_add)
    ImageView idImgAdd;
    @BindView(R.id.id_tv_add)
    TextView idTvAdd;
    @BindView(R.id.id_img_download)
    ImageView idImgDownload;
    @BindView(R.id.id_tv_download)
    TextView idTvDownload;
    @BindView(R.id.id_ll_download)
    LinearLayout idLlDownload;
    @BindView(R.id.id_ll_directory)
    LinearLayout idLlDirectory;
    @BindView(R.id.id_rl_top)
    RelativeLayout idRlTop;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;

    /**
     * Grid adapter for the other-read recommendations, created in initView; initListener attaches
     * its click handler, so initView must run first.
     */
    private DetailReadAdapter readAdapter;
    /**
     * Grid adapter for same-type hot books, created and wired the same way as readAdapter.
     */
    private DetailHotAdapter hotAdapter;
    /**
     * Shared loading dialog instance; dirReady() and setInitNewBook() only dismiss it when it is
     * showing, and dirReady() opens the reader only in that case.
     */
    private LoaddingDialog loaddingDialog = LoaddingDialog.getInstance();
    /**
     * Whether the book is on the shelf; decides whether the add button removes or adds, and
     * download messages are ignored while it is false.
     */
    private boolean isShelf;
    /**
     * True when a CollBookBean for this id exists locally; the presenter receives it for add,
     * directory and download, and reading saves the record first when it is false.
     */
    private boolean isDatabase;
    /**
     * Set by onNewIntent and cleared by the next onResume, which then refetches the details for
     * the new id.
     */
    private boolean onNewIntent;
    /**
     * Guards the recommendation clicks against a second tap while one new detail screen is being
     * opened; cleared when a non-empty list arrives or the presenter calls setInitNewBook.
     */
    private boolean initNewBook;
    private String bookId;
    /**
     * Site id from the stored record, or "" when the book has no local record; passed to
     * presenter.init and presenter.setSiteId.
     */
    private String siteId;
    private Animation refreshAnim;
    private Animation mLeftOutAnim;
    private Animation mLeftInAnim;
    private CollBookBean mCollBookBean;
    /**
     * Set true when a local record exists or the presenter reports the directory ready, and false
     * on load failure.
     */
    private boolean dirReady;
    /**
     * Timestamps in milliseconds of the ad touch's ACTION_DOWN and ACTION_UP, forwarded to
     * onAdClick as strings.
     */
    private long time;
    private long endTime;
    /**
     * Last details delivered by the presenter; null until getNovelDetail runs, and the share and
     * author handlers read it.
     */
    private BookDetailBean bookDetailBean;
    /**
     * Cached ad target and id; filled in onResume from the first cached AdvBean entry and used
     * when the ad image is clicked.
     */
    private String advUrl = "";
    private String advName = "";
    private String advId = "";

    /**
     * Local and raw screen coordinates of the last ad touch, captured on down and up for the
     * native ad click report.
     */
    private int upx = 0;
    private int upy = 0;
    private int upRawx = 0;
    private int upRawy = 0;
    private int downX = 0;
    private int downY = 0;
    private int downRawX = 0;
    private int downRawY = 0;
    /**
     * Native ad delivered by showNativeView; while it is non-null the ad touch listener consumes
     * gestures and reports clicks to it.
     */
    private QuadNativeAd nativeAD;

    @Override
    public DetailPresenter initPresenter() {
        return new DetailPresenter();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        //隐藏状态栏
        hideStatusBar();
        onNewIntent = false;
        initNewBook = false;
        bookId = getIntent().getStringExtra("bookId");
        if (MyValidator.isEmpty(bookId)) {
            finishThis();
        }
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);

        if (mCollBookBean == null) {
            siteId = ""; //非书架的为""
            isDatabase = false;
            dirReady = false;
        } else {
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
            dirReady = true;
        }

        // Tracks raw touch data on the ad image so a native ad click can be reported with both end
        // points of the gesture.
        idImgAdv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        time = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        upx = (int) event.getX();
                        upy = (int) event.getY();
                        upRawx = (int) event.getRawX();
                        upRawy = (int) event.getRawY();
                        endTime = System.currentTimeMillis();
                        if (nativeAD != null) {
                            // Arguments go in the order down x/y, down raw x/y, up x/y, up raw
                            // x/y, start time, end time, each converted to a string by
                            // concatenation.
                            nativeAD.onAdClick(NovelDetailsActivity.this, idImgAdv, downX + "", downY + "", upx + "", upy + "", downRawX + "", downRawY + "", upRawx + "", upRawy + "", time + "", endTime + "");
                        }
                        break;
                }

                // While a native ad is loaded, returning true consumes the whole gesture, so the
                // ACTION_UP of the same gesture arrives here. Otherwise the events go on to the
                // bound click handler.
                return nativeAD != null;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Chapter list stays unclickable until getNovelDetail enables it for the new book, and
        // fling(0) stops any ongoing fling so the smooth scroll back to the top is not overridden.
        idLlChapterList.setClickable(false);
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idNsv.fling(0);
        idNsv.smoothScrollTo(0, 0);
        onNewIntent = true;
        bookId = intent.getStringExtra("bookId");
        if (MyValidator.isEmpty(bookId)) {
            finishThis();
        }

        //界面重置
        idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download));
        idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
        idTvDownload.setText("免费下载");

        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (mCollBookBean == null) {
            siteId = ""; //非书架的为""
            isDatabase = false;
            dirReady = false;
        } else {
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
            dirReady = true;
        }
        // Presenter is re-initialised with the new id and site id; the details themselves are
        // fetched in onResume because onNewIntent is now true.
        presenter.init(mContext, this, getSupportFragmentManager(), bookId, siteId);
        initRxBus(isDatabase); //刷新RxBus
    }

    @Override
    public void initView() {
        if (mCollBookBean != null && mCollBookBean.getIsShelf()) {
            idTvAdd.setText("移除书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
            idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            isShelf = false;
        }
        presenter.init(mContext, this, getSupportFragmentManager(), bookId, siteId);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idLlChapterList.setClickable(false); //加载完成后设置为可点击
        //swipe
        idSwipe.setColorSchemeResources(R.color.colorTheme);
        idSwipe.setOnRefreshListener(this);
        // Nested scrolling and focus are turned off on both grids so the outer NestedScrollView
        // scrolls the whole page and does not jump to a grid when it takes focus.
        idRvRead.setNestedScrollingEnabled(false);
        idRvRead.setFocusable(false);
        // Other-read books appear three per row; the hot list below uses four per row.
        idRvRead.setLayoutManager(new GridLayoutManager(mContext, 3));
        readAdapter = new DetailReadAdapter(mContext, new ArrayList<BookDetailHotBean>());
        idRvRead.setAdapter(readAdapter);
        idRvHot.setNestedScrollingEnabled(false);
        idRvHot.setFocusable(false);
        idRvHot.setLayoutManager(new GridLayoutManager(mContext, 4));
        hotAdapter = new DetailHotAdapter(mContext, new ArrayList<BookDetailHotBean>());
        idRvHot.setAdapter(hotAdapter);
        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        // Directory slide-out runs for 200 ms regardless of the duration set in the animation
        // resource.
        mLeftOutAnim.setDuration(200);
        refreshAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_animation);
        // Linear interpolation keeps the refresh icon spinning at a constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
    }

    @Override
    public void initListener() {
        idNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            Rect visibleRect = new Rect();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While any part of the top header is on screen the toolbar is fully transparent
                // with no title; once the header scrolls away the toolbar turns opaque white and
                // shows the title.
                if (idRlTop.getGlobalVisibleRect(visibleRect)) {
                    idTvTitle.setVisibility(View.INVISIBLE);
                    idRlToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else {
                    idTvTitle.setVisibility(View.VISIBLE);
                    idRlToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        // Tapping the failure state shows the loading view and requests the details again.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idLlLoading.showLoading();

                presenter.getNovelDetail(bookId);
            }
        });

        idImgToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs loaded details with a non-empty name; earlier taps do nothing.
                if (bookDetailBean == null || bookDetailBean.getName().isEmpty()) {
                    return;
                }
                presenter.showShareDialog(NovelDetailsActivity.this, bookDetailBean.getCover(), bookDetailBean.getName(), bookDetailBean.getIntro());
            }
        });

        // Swaps the arrow icon and hides the fade mask while the summary is expanded, restoring
        // both when it shrinks.
        idTvSummary.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_up_gray));
                idTvSummaryMask.setVisibility(View.GONE);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_arrow_down_gray));
                idTvSummaryMask.setVisibility(View.VISIBLE);
            }
        });

        // Opens the tapped book in a fresh detail screen and finishes this one; initNewBook stops
        // a second tap from starting another screen meanwhile.
        readAdapter.setOnClickListener(new DetailReadAdapter.OnClickListener() {
            @Override
            public void click(String bookId) {
                if (initNewBook) {
                    return;
                }
                initNewBook = true;
                Intent intent = new Intent(mContext, NovelDetailsActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                finishThis();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });

        // Same flow as the other-read click, for the hot list.
        hotAdapter.setOnClickListener(new DetailHotAdapter.OnClickListener() {
            @Override
            public void click(String bookId) {
                if (initNewBook) {
                    return;
                }
                initNewBook = true;
                Intent intent = new Intent(mContext, NovelDetailsActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                finishThis();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });
    }

    @Override
    public void initLoad() {
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL);
        idLlLoading.setVisibility(View.GONE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        //初始化订阅
        initRxBus(isDatabase);
        presenter.getNovelDetail(bookId);
    }

    @SuppressLint("CheckResult")
    private void initRxBus(boolean isDatabase) {
        //初始化设置内容
        idLlDownload.setClickable(true);
        if (isDatabase) {
            if (mCollBookBean.getBookState() == 2 || mCollBookBean.getBookState() == 1) {
                idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download_in));
                idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
                idTvDownload.setText("0%");
                idLlDownload.setClickable(false);
            } else {
                idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download));
                idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
                idTvDownload.setText("免费下载");
            }
        }
        // Listens on RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL for lists of books. The matching
        // unregister is in onDestroy.
        RxBus.$().register(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollBookBean>>() {
                    @Override
                    public void accept(List<CollBookBean> collBookBeans) throws Exception {
                        // Messages are dropped after destroy, when there is no record or id to
                        // match, and while the book is not on the shelf.
                        if (isDestroyed()) {
                            return;
                        }
                        if (mCollBookBean == null) {
                            return;
                        }
                        if (MyValidator.isEmpty((mCollBookBean.get_id()))) {
                            return;
                        }
                        if (!isShelf) {
                            return;
                        }
                        // Only entries whose _id equals this book's id update the button; state 3
                        // shows the downloaded label and disables it, state 1 shows a percentage,
                        // state 2 shows "0%".
                        for (CollBookBean collBookBean : collBookBeans) {
                            if (collBookBean.get_id().equals(mCollBookBean.get_id())) {
                                if (collBookBean.getBookState() == 3) {
                                    idTvDownload.setText("已下载");
                                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download_complete));
                                    idLlDownload.setClickable(false);
                                } else if (collBookBean.getBookState() == 1) {
                                    // Percentage with two decimals: a progress of 25 out of 200
                                    // needed gives 25 / 200 * 100 = 12.5, shown as "12.50%".
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                    float pro = collBookBean.getDownloadProgress();
                                    float max = collBookBean.getDownloadNeedDownNum();
                                    String value = decimalFormat.format(pro / max * 100); //返回格式化百分比
                                    String textValue = value + "%";
                                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download_in));
                                    idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
                                    idTvDownload.setText(textValue);
                                } else if (collBookBean.getBookState() == 2) {
                                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download_in));
                                    idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
                                    idTvDownload.setText("0%");
                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void getNovelDetail(BookDetailBean bookBean) {
        idLlLoading.showContent();
        idLlLoading.setVisibility(View.GONE);
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
        this.bookDetailBean = bookBean;

        idTvTitle.setText(bookBean.getName());

        BookGlideLoadUtil.getInstance().glideLoad(mContext, bookBean.getCover(), idImgCover, bookBean.getName(), bookBean.getAuthor());
        MyGlideLoadUtil.getInstance().displayBlurImageJudgeHttp(this, bookBean.getCover(), idImgTopBg);

        idTvName.setText(bookBean.getName());
        idTvAuthor.setText(bookBean.getAuthor());
        // Empty category names leave the label blank instead of showing the raw value.
        if (MyValidator.isEmpty(bookBean.getMajorCateName())) {
            idTvCategory.setText("");
        } else {
            idTvCategory.setText(bookBean.getMajorCateName());
        }
        if (MyValidator.isEmpty(bookBean.getMinorName())) {
            idTvMiniCategory.setText("");
        } else {
            idTvMiniCategory.setText(bookBean.getMinorName());
        }
        // Favourite and read counts pass through popularityConvert with a "+" suffix; word count
        // is formatted with the ten-thousand-characters unit.
        idTvCollect.setText(StringUtils.popularityConvert(bookBean.getFav(), "+"));
        idTvReadNum.setText(StringUtils.popularityConvert(bookBean.getRead(), "+"));
        idTvWordNum.setText(StringUtils.wordNumConvert(bookBean.getWords(), "万字"));
        // over == 1 shows the finished label with the chapter total and no update time; any other
        // value shows the serialising label, the latest chapter count and a relative update time.
        if (bookBean.getOver() == 1) {
            idTvStatus.setText("完结");
            idTvLastChapter.setText("完结共" + bookBean.getChapter() + "章");
            idTvUpdate.setText("");
        } else {
            idTvStatus.setText("连载");
            idTvLastChapter.setText("连载至" + bookBean.getChapter() + "章");
            idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(bookBean.getUpdateTime()) + "更新");
        }
        try {
            // A null intro throws here and is only logged, so the summary keeps whatever text it
            // had.
            idTvSummary.setText(bookBean.getIntro().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The expand toggle and its mask are shown only when the summary is in its shrunk state
        // after the new text is set.
        if (idTvSummary.isShrink()) {
            idLlSummaryMask.setVisibility(View.VISIBLE);
            idLlSummary.setVisibility(View.VISIBLE);
        } else {
            idLlSummaryMask.setVisibility(View.GONE);
            idLlSummary.setVisibility(View.GONE);
        }

        // Without a stored record, the detail's own CollBookBean is adopted so add, read,
        // directory and download have a book to work with; isDatabase stays false.
        if (mCollBookBean == null) {
            mCollBookBean = bookBean.getCollBookBean();
        }
        idLlChapterList.setClickable(true);
    }

    @Override
    public void loadFail() {
        idLlLoading.showState();
        idLlLoading.setVisibility(View.VISIBLE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        dirReady = false;
    }

    @Override
    public void addBook() {
        idTvAdd.setText("移除书架");
        idTvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
        idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
        isShelf = true;
    }

    @Override
    public void deleteBook() {
        idTvAdd.setText("加入书架");
        idTvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
        idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
        isShelf = false;
        idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download));
        idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
        idTvDownload.setText("免费下载");
        idLlDownload.setClickable(true);
    }

    @Override
    public void hideDirectory() {
        if (idLlDirectory.getVisibility() == View.VISIBLE) {
            idLlDirectory.startAnimation(mLeftOutAnim);
            idLlDirectory.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReadDatas(List<BookDetailHotBean> mList) {
        idSwipe.setRefreshing(false);
        if (mList != null && mList.size() > 0) {
            readAdapter.setDatas(mList);
            initNewBook = false;
        }
    }

    @Override
    public void setHotDatas(List<BookDetailHotBean> mList) {
        if (mList != null && mList.size() > 0) {
            hotAdapter.setDatas(mList);
            initNewBook = false;
        }
    }

    @Override
    public void setInitNewBook(boolean initNewBook) {
        this.initNewBook = initNewBook;
        idSwipe.setRefreshing(false);
        if (loaddingDialog.isShow()) {
            loaddingDialog.dismissDialog();
        }
    }

    @Override
    public void dirReady() {
        dirReady = true;
        if (loaddingDialog.isShow()) {
            loaddingDialog.dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("bookId", BookUtils.getInstance().getBookId(mCollBookBean));
            gotoActivity(BookReadActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        presenter.getSameTypeHot();
        presenter.getOtherRead();
    }

    @OnClick({R.id.id_ll_add, R.id.id_ll_download, R.id.id_tv_author, R.id.id_img_toolbar_back, R.id.id_ll_chapter_list, R.id.id_ll_summary, R.id.id_ll_read, R.id.id_ll_refresh, R.id.id_tv_directory_mask, R.id.id_img_adv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_adv:
                // Logs the ad click with the cached name and id, then opens the cached target in
                // the web view with an empty title.
                StatisticUtil.statisticAd(advName, advId);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", advUrl);
                intent.putExtra("title", "");
                mContext.startActivity(intent);
                break;
            case R.id.id_img_toolbar_back:
                // Result code 99 is set before closing, matching the back key path.
                setResult(99);
                finishThis();
                break;
            case R.id.id_ll_add:
                // Removing goes through presenter.bookDelete and the UI changes later via
                // deleteBook; adding updates the button at once, but only when the presenter
                // reports success.
                if (mCollBookBean == null) {
                    return;
                }
                if (isShelf) {
                    presenter.bookDelete(mCollBookBean);
                } else {
                    boolean success = presenter.addBookToShelf(mCollBookBean, isDatabase);
                    if (success) {
                        addBook();
                        MyToastUtil.show("已加入书架");
                    }
                }
                break;
            case R.id.id_tv_directory_mask:
                hideDirectory();
                break;
            case R.id.id_ll_chapter_list:
                if (mCollBookBean == null) {
                    return;
                }
                // Opens the directory only while hidden and only if the presenter agrees, then
                // slides it in.
                if (idLlDirectory.getVisibility() != View.VISIBLE) {
                    boolean open = presenter.openDirectory(this, R.id.id_fl_directory, isDatabase, mCollBookBean);
                    if (open) {
                        idLlDirectory.setVisibility(View.VISIBLE);
                        idLlDirectory.startAnimation(mLeftInAnim);
                    }
                }
                break;
            case R.id.id_ll_download:
                // The ShareHelper check must pass before a download can start.
                if (!ShareHelper.getInstance().isAlreadyShare(mContext, ShareHelper.getInstance().TYPE_DOWNLOAD)) {
                    return;
                }
                if (mCollBookBean == null) {
                    return;
                }
                // A started download shows "0%" and disables the button; later progress comes from
                // the bus subscription.
                boolean download = presenter.download(mCollBookBean, isDatabase, isShelf);
                if (download) {
                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_novel_detail_download_in));
                    idTvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
                    idTvDownload.setText("0%");
                    idLlDownload.setClickable(false);
                }
                break;
            case R.id.id_ll_summary:
                idTvSummary.setTextViewClick();
                break;
            case R.id.id_ll_read:
                if (mCollBookBean == null) {
                    return;
                }
                // Books without a local record are saved first so the reader can find them by the
                // id passed in the bundle.
                if (!isDatabase) {
                    CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
                }
                Bundle bundle = new Bundle();
                bundle.putString("bookId", BookUtils.getInstance().getBookId(mCollBookBean));
                gotoActivity(BookReadActivity.class, bundle);
                break;
            case R.id.id_ll_refresh:
                // Spins the refresh icon and hands it to the presenter along with the request for
                // a new hot list.
                idImgRefresh.startAnimation(refreshAnim);
                presenter.setSameTypeHot(idImgRefresh);
                break;
            case R.id.id_tv_author:
                // Opens the author search with the loaded author; this reads bookDetailBean, so it
                // depends on the details having arrived.
                Intent aIntent = new Intent(mContext, SearchAuthorActivity.class);
                Bundle aBundle = new Bundle();
                aBundle.putString("author", bookDetailBean.getAuthor());
                aIntent.putExtras(aBundle);
                startActivity(aIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        setHomeMode();
        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookId);

        if (collBookBean != null) {
            isDatabase = true;
        }

        if (collBookBean != null && collBookBean.getIsShelf()) {
            idTvAdd.setText("移除书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayL));
            idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            isShelf = false;
        }
        if (onNewIntent) {
            onNewIntent = false;
            idLlLoading.setVisibility(View.GONE);
            idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
            presenter.setSiteId(siteId);
            presenter.getNovelDetail(bookId);
        }

        // When the cached ad image file exists it is shown from disk; otherwise the cached entry's
        // image URL is loaded with Glide.
        if (MyFileUtils.fileIsExists(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_book_detail_image_ad.png")) {

            idImgAdv.setImageURI(Uri.parse(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_book_detail_image_ad.png"));

            CacheEntity<AdvBean> cache = (CacheEntity<AdvBean>) CacheManager.getInstance().get("cache_ad_book_detail");

            // Falls back to a banner when the cache entry is missing, has no items, or its first
            // item has an empty image; the banner is requested only when checkShowAd(2, advSdk)
            // allows it.
            if (cache == null || cache.getData() == null || cache.getData().getData() == null || cache.getData().getData().isEmpty() || cache.getData().getData().get(0).getImage().isEmpty()) {
                String wawa = mContext.getResources().getString(R.string.wawa);
                int advSdk = AppHelper.getInstance().getAdvSdk(wawa);
                if (StringUtils.checkShowAd(2, advSdk)) {
                    show_banner();
                }
            } else {
                idRlAdv.setVisibility(View.VISIBLE);
                // The cached item's code is the URL opened on click and its id is logged; the name
                // is always left empty.
                advUrl = cache.getData().getData().get(0).getCode();
                advId = cache.getData().getData().get(0).getId();
                advName = "";
            }
        } else {
            CacheEntity<AdvBean> cache = (CacheEntity<AdvBean>) CacheManager.getInstance().get("cache_ad_book_detail");

            if (cache == null || cache.getData() == null || cache.getData().getData() == null || cache.getData().getData().isEmpty() || cache.getData().getData().get(0).getImage().isEmpty()) {
                int advSdk = AppHelper.getInstance().getAdvSdk(MyApp.getInstance().wawa);
                if (StringUtils.checkShowAd(2, advSdk)) {
                    show_banner();
                }
            } else {
                idRlAdv.setVisibility(View.VISIBLE);
                advUrl = cache.getData().getData().get(0).getCode();
                advId = cache.getData().getData().get(0).getId();
                advName = "";
                MyGlideLoadUtil.getInstance().glideLoadNotError(mContext, cache.getData().getData().get(0).getImage(), idImgAdv);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (idLlDirectory.getVisibility() == View.VISIBLE) {
                hideDirectory();
            } else {
                setResult(99);
                finishThis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        hideDirectory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        RxBus.$().unregister(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL);
    }


    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_detail;
    }

    /**
     * Loads a native ad and sizes the ad image to the screen width while keeping the ad's aspect
     * ratio from its w and h fields. With a 1080 px screen and w 640, h 100, the scale is 1.6875
     * and the height 168 px after truncation. The first contentimg entry is loaded with Glide and
     * the ad is reported as shown.
     */
    public void showNativeView() {

        QuadNativeAdLoader mQuadLoader = QUAD.getNativeAdLoader(this, "YOUR_NATIVE_AD_ID", new QuadNativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(QuadNativeAd adBean) {
                Log.i("adjson", adBean.getContent().toString());
                nativeAD = adBean;
                JSONObject json = adBean.getContent();
                int w = json.optInt("w");
                int h = json.optInt("h");
                float scale = (float) ScreenUtils.screentWidth(NovelDetailsActivity.this) / w;
                float height = scale * h;
                idRlAdv.setVisibility(View.VISIBLE);
                idImgAdv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) height));

                try {
                    Glide.with(idImgAdv).load(json.optJSONArray("contentimg").get(0)).into(idImgAdv);
                    adBean.onAdShowed(idRlAdv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
            }
        });
        // Loading starts only when QUAD returned a loader.
        if (mQuadLoader != null) {
            mQuadLoader.loadAds();
        }

    }

    /**
     * Requests a banner ad and, when ready, places it at the bottom of the ad container and sets
     * the container's height from the banner's height through DensityUtil.dp2px.
     */
    public void show_banner() {
        QuadBannerAdLoader adLoader = QUAD.getBannerAdLoader(this, "YOUR_BANNER_AD_ID", new QuadBannerAdLoadListener() {
            @Override
            public void onAdReady(QuadBannerAd bannerAd) {
                idRlAdv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bannerAd.setLayoutParams(lp);
                // Removing the banner before adding keeps a repeated ready callback from putting
                // the same view in the container twice.
                idRlAdv.removeView (bannerAd);
                idRlAdv.addView(bannerAd, lp);
                int h = bannerAd.getH();
                ViewGroup.LayoutParams layoutParams = idRlAdv.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(NovelDetailsActivity.this, h);
                idRlAdv.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {

            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClick() {

            }
        });
        // Loading starts only when QUAD returned a loader.
        if (adLoader != null) {
            adLoader.loadAds();
        }
    }

}
