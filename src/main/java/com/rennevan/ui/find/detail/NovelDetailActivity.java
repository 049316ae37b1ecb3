/*
 * Builds a book detail page from two sources: the local shelf record looked up through
 * CollBookHelper by the bookId extra, and the detail bean that DetailPresenter delivers through
 * the DetailView callbacks. The local record decides siteId, isDatabase and dirReady, and the
 * record, the shelf flag and the download state set the labels on the shelf and download buttons.
 * The presenter is set up with bookId and siteId before any request, and initView reads the
 * mCollBookBean that initData loads, so initData must run first. onNewIntent swaps in a new bookId
 * and raises a flag, and onResume then requests the new detail. onResume also rechecks the shelf
 * state on each visit and picks an ad source, either a cached ad entry or a banner loader.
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

/**
 * Book detail screen. It shows one book's details, lets the user add it to or remove it from the
 * shelf, start a download, open the chapter directory drawer and read. It also shows same-type and
 * hot recommendations and an ad slot. Download progress arrives through
 * RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL.
 */
public class NovelDetailActivity extends BaseMvpActivity<DetailView, DetailPresenter>
                                    implements SwipeRefreshLayout.OnRefreshListener, DetailView {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_img_toolbar_right)
    ImageView idImgToolbarRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_nsv)
    NestedScrollView idNsv;
    @BindView(R.id.id_swipe)
    SwipeRefreshLayout idSwipe;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_img_top_bg)
    ImageView idImgTopBg;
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
    @BindView(R.id.id_tv_last_chapter)
    TextView idTvLastChapter;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_tv_collect)
    TextView idTvCollect;
    @BindView(R.id.id_tv_read_num)
    TextView idTvReadNum;
    @BindView(R.id.id_tv_word_num)
    TextView idTvWordNum;
    @BindView(R.id.id_tv_summary)
    ExpandableTextView idTvSummary;
    @BindView(R.id.id_img_summary)
    ImageView idImgSummary;
    @BindView(R.id.id_tv_summary_mask)
    TextView idTvSummaryMask;
    @BindView(R.id.id_ll_summary)
    LinearLayout idLlSummary;
    @BindView(R.id.id_ll_summary_mask)
    LinearLayout idLlSummaryMask;
    @BindView(R.id.id_rv_hot)
    RecyclerView idRvHot;
    @BindView(R.id.id_rv_read)
    RecyclerView idRvRead;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_img_refresh)
    ImageView idImgRefresh;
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
    @BindView(R.id.id_ll_chapter_list)
    LinearLayout idLlChapterList;
    @BindView(R.id.id_img_adv)
    ImageView idImgAdv;
    @BindView(R.id.id_rl_adv)
    RelativeLayout idRlAdv;
    @BindView(R.id.id_rl_top)
    RelativeLayout idRlTop;
    /**
     * Directory drawer; its visibility decides what the back key and the chapter-list click do.
     */
    @BindView(R.id.id_ll_directory)
    LinearLayout idLlDirectory;
    /**
     * Both are loaded in initView; the slide-out is shortened to 200 ms so the drawer closes
     * quickly.
     */
    private Animation mLeftInAnim;
    private Animation mLeftOutAnim;


    /**
     * Created in initView with empty lists; setReadDatas and setHotDatas fill them later.
     */
    private DetailReadAdapter readAdapter;
    private DetailHotAdapter hotAdapter;

    /**
     * Stays null until getNovelDetail delivers a bean; the share button and the author click both
     * read it.
     */
    private BookDetailBean bookDetailBean;
    /**
     * Filled from the cached "cache_ad_book_detail" entry in onResume and sent with the ad click
     * to WebViewActivity.
     */
    private String advUrl = "";
    private String advName = "";
    private String advId = "";

    private Animation refreshAnim;

    /**
     * Shared instance from LoaddingDialog.getInstance(); dirReady and setInitNewBook dismiss it
     * only while it is showing.
     */
    private LoaddingDialog loaddingDialog = LoaddingDialog.getInstance();

    //是否已经初始化新书架
    private boolean initNewBook;

    /**
     * Raised by onNewIntent and cleared by the next onResume, which then asks for the new book's
     * detail just once.
     */
    private boolean onNewIntent;
    private String bookId;
    private String siteId;

    /**
     * isDatabase is true when a local CollBookBean exists for bookId; dirReady starts true in that
     * case and becomes true again when the presenter calls dirReady().
     */
    private boolean isDatabase;
    private boolean dirReady;

    /**
     * Mirrors the shelf button label; the download bus subscriber ignores events while this is
     * false.
     */
    private boolean isShelf;
    /**
     * The local record when one exists, otherwise the bean built from the detail response in
     * getNovelDetail.
     */
    private CollBookBean mCollBookBean;
    /**
     * Set when a native ad loads; the ad image's touch listener reports clicks only while this is
     * non-null.
     */
    private QuadNativeAd nativeAD;
    /**
     * The banner view that is currently attached, kept so a later onAdReady can detach it first.
     */
    private QuadBannerAd bannerAd;
    @Override
    public DetailPresenter initPresenter() {
        return new DetailPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_detail;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        // Both flags are reset so that a fresh launch is not taken for a new-intent reload.
        hideStatusBar();
        onNewIntent = false;
        initNewBook = false;

        bookId = getIntent().getStringExtra("bookId");

        // A missing or empty id closes the screen through finishThis.
        if(MyValidator.isEmpty(bookId)){
            finishThis();
        }
        // A local hit gives the stored siteId and marks the directory as ready; a miss leaves
        // siteId as an empty string for the presenter.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if(mCollBookBean!=null){
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
            dirReady = true;
        }else {
            siteId = "";
            isDatabase = false;
            dirReady = false;
        }
        // Touch coordinates and times are kept in fields because the down and up events arrive in
        // separate calls.
        idImgAdv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:  // 当屏幕检测到第一个触点按下之后就会触发到这个事件。
                        downX = (int) motionEvent.getX(); //返回的是相对于当前View左上角为原点的坐标系
                        downY = (int) motionEvent.getY();

                        //获取相对手机的屏幕左上角为原点，距离左边和顶边的距离
                        downRawX = (int) motionEvent.getRawX();
                        downRawY = (int) motionEvent.getRawY();
                        // Press time in milliseconds; endTime on release pairs with it to bound
                        // the gesture.
                        time = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: // 当屏幕上唯一的触点松开后也就是最后一个触点离开后回调一次。
                        upx = (int) motionEvent.getX(); //返回的是相对于当前View左上角为原点的坐标系
                        upy = (int) motionEvent.getY();
                        upRawx = (int) motionEvent.getRawX();
                        upRawy = (int) motionEvent.getRawY();
                        endTime = System.currentTimeMillis();

                        // Every value is sent as a string; for example, a press at view point
                        // (40,12) and screen point (40,300) sends "40","12" as the down pair and
                        // "40","300" as the raw down pair.
                        if(nativeAD!=null) {
                            nativeAD.onAdClick(NovelDetailActivity.this, idImgAdv, "" + downX, "" + downY,
                                    "" + upx, "" + upy, "" + downRawX, "" + downRawY, "" + upRawx, "" + upRawy, time + "", endTime + "");
                        }
                        break;
                }
                // While a native ad is loaded, returning true consumes every touch event. Otherwise
                // the events go on to the view's own click handling.
                return nativeAD != null;
            }
        });

    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent() calls return the new intent instead of the one that
        // started the screen.
        super.onNewIntent(intent);
        setIntent(intent);

        // The chapter list stays disabled until getNovelDetail enables it for the new book.
        idLlChapterList.setClickable(false);
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idNsv.fling(0);//重置滑动
        idNsv.smoothScrollTo(0, 0);//滑动到顶部
        onNewIntent = true;

        bookId = intent.getStringExtra("bookId");
        if(MyValidator.isEmpty(bookId)){
            finishThis();
        }

        // The download button goes back to its default look first, and initRxBus then changes it
        // when the local record shows a download state.
        idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download));
        idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextBlack));
        idTvDownload.setText("免费下载");

        // Same local lookup as initData, repeated because the bookId has changed.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if(mCollBookBean!=null){
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
            dirReady = true;
        }else {
            siteId = "";
            isDatabase = false;
            dirReady = false;
        }

        // Only the presenter is re-initialised here; the detail request for the new id is made in
        // onResume, which sees the onNewIntent flag.
        presenter.init(mContext,this,getSupportFragmentManager(),bookId,siteId);

        initRxBus(isDatabase);
    }

    @Override
    public void initView() {
        // The shelf button follows the local record's isShelf; a book with no local record is
        // shown as not on the shelf.
        if(mCollBookBean!=null&&mCollBookBean.getIsShelf()){
            idTvAdd.setText("移除书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
            idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
            isShelf = true;
        }else{
            idTvAdd.setText("加入书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextBlack));
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            isShelf = false;
        }

        // The presenter receives the bookId and siteId resolved in initData; initLoad's detail
        // request depends on this.
        presenter.init(mContext,this,getSupportFragmentManager(),bookId,siteId);

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        // Chapter list clicks are blocked until the detail bean arrives.
        idLlChapterList.setClickable(false);

        idSwipe.setColorSchemeResources(R.color.colorTheme);
        idSwipe.setOnRefreshListener(this);

        // Both grids have nested scrolling turned off so that the surrounding NestedScrollView
        // scrolls them as part of the page; same-type books use 3 columns and hot books use 4.
        idRvRead.setNestedScrollingEnabled(false);
        idRvRead.setFocusable(false);
        idRvRead.setLayoutManager(new GridLayoutManager(mContext,3));
        readAdapter = new DetailReadAdapter(mContext,new ArrayList<>());
        idRvRead.setAdapter(readAdapter);

        idRvHot.setNestedScrollingEnabled(false);
        idRvHot.setFocusable(false);
        idRvHot.setLayoutManager(new GridLayoutManager(mContext,4));
        hotAdapter = new DetailHotAdapter(mContext,new ArrayList<>());
        idRvHot.setAdapter(hotAdapter);

        //设置动画
        mLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        mLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        mLeftOutAnim.setDuration(200);

        // The linear interpolator keeps the refresh icon spinning at a constant speed rather than
        // easing in and out.
        refreshAnim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_animation);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
    }

    @Override
    public void initListener() {
        //nsv滑动监听
        idNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // One Rect is reused for every scroll callback instead of being allocated on each one.
            Rect visibleRect = new Rect();

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // While any part of the top header is on screen, the toolbar is fully transparent
                // (alpha 0) and the title is hidden; once the header has scrolled fully off, the
                // toolbar turns opaque white and shows the title.
                if (idRlTop.getGlobalVisibleRect(visibleRect)) {
                    idTvTitle.setVisibility(View.INVISIBLE);
                    idRlToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else {
                    idTvTitle.setVisibility(View.VISIBLE);
                    idRlToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        //加载
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error state shows the loading view and requests the detail again.
                idLlLoading.showLoading();
                presenter.getNovelDetail(bookId);
            }
        });
        idImgToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No share dialog opens before a detail bean with a non-empty name has arrived.
                if (bookDetailBean == null || bookDetailBean.getName().isEmpty()) {
                    return;
                }
                presenter.showShareDialog(NovelDetailActivity.this,bookDetailBean.getCover(),bookDetailBean.getName(),bookDetailBean.getIntro());
            }
        });

        idTvSummary.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                // Expanding shows the up arrow and hides the fade mask; shrinking restores the
                // down arrow and the mask.
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_arrow_up_gray));
                idTvSummaryMask.setVisibility(View.GONE);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                idImgSummary.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_arrow_down_gray));
                idTvSummaryMask.setVisibility(View.VISIBLE);
            }
        });

        //同类阅读
        readAdapter.setOnClickListener(new DetailReadAdapter.OnClickListener() {
            @Override
            public void click(String bookId) {
                // A same-type pick opens NovelDetailsActivity with the chosen id under "bookId",
                // sliding in from the right.
                Intent intent = new Intent(mContext, NovelDetailsActivity.class);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });

        //热门推荐
        hotAdapter.setOnClickListener(new DetailHotAdapter.OnClickListener() {
            @Override
            public void click(String bookId) {
                // Hot recommendations open the same screen as the same-type grid.
                Intent intent = new Intent(mContext, NovelDetailsActivity.class);
                intent.putExtra("bookId",bookId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        });

    }

    @Override
    public void initLoad() {
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOK_DETAIL);
        // The loading layout is hidden and the toolbar made transparent before the detail request
        // starts.
        idLlLoading.setVisibility(View.GONE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorTransparent));

        // The download button state and the progress subscription are set up before the detail
        // arrives.
        initRxBus(isDatabase);

        presenter.getNovelDetail(bookId);
    }

    @SuppressLint("CheckResult")
    private void initRxBus(boolean isDatabase) {

        // The button is re-enabled first; only a local record with state 1 or 2 shows "0%" and
        // disables it, and with no local record the button is left as it is.
        idLlDownload.setClickable(true);
        if(isDatabase){
            if(mCollBookBean.getBookState()==2||mCollBookBean.getBookState()==1){
                idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download_in));
                idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
                idTvDownload.setText("0%");
                idLlDownload.setClickable(false);
            }else {
                idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download));
                idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextBlack));
                idTvDownload.setText("免费下载");
            }
        }
        // This is reached from both initLoad and onNewIntent. The
        // RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL registration is released only in onDestroy.
        RxBus.$().register(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollBookBean>>() {
                    @Override
                    public void accept(List<CollBookBean> list) throws Exception {
                        // Events are ignored after the activity is destroyed, when there is no
                        // record or id to match, and while the book is not on the shelf.
                        if (isDestroyed()) return;
                        if (mCollBookBean == null) return;
                        if (MyValidator.isEmpty(mCollBookBean.get_id())) return;
                        if(!isShelf){
                            return;
                        }
                        // The loop runs over a copy, so changes the sender makes to its list do
                        // not affect it.
                        List<CollBookBean> queue = new ArrayList<>(list);
                        for(CollBookBean bean:queue){
                            // Only the entry whose _id equals the shown book's _id changes the
                            // button.
                            if(bean.get_id().equals(mCollBookBean.get_id())){
                                // State 3 shows the completed label and icon and blocks clicks;
                                // state 1 shows a percentage; state 2 shows "0%".
                                if(bean.getBookState()==3){
                                    idTvDownload.setText("已下载");
                                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download_complete));
                                    idLlDownload.setClickable(false);
                                } else if(bean.getBookState()==1){
                                    DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                    // For example, 37 of 120 chapters gives 37/120*100 = 30.833334
                                    // as a string, which the "0.00" format turns into "30.83%".
                                    String progress1 = ( (float)bean.getDownloadProgress()/bean.getDownloadNeedDownNum())*100+"";
                                    String progress=decimalFormat.format(Float.parseFloat(progress1))+"%";
                                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download_in));
                                    idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
                                    idTvDownload.setText(progress);
                                }else if(bean.getBookState()==2){
                                    idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download_in));
                                    idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
                                    idTvDownload.setText("0%");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void getNovelDetail(BookDetailBean bookDetail) {
        idLlLoading.showContent();
        idLlLoading.setVisibility(View.GONE);
        idImgToolbarRight.setVisibility(View.VISIBLE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorTransparent));

        // The bean is kept for the share and author actions that read it later.
        bookDetailBean = bookDetail;

        idTvTitle.setText(bookDetailBean.getName());
        // The cover goes into the shadowed image, and a blurred copy of the same cover fills the
        // header background.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bookDetailBean.getCover(), idImgCover, bookDetailBean.getName(), bookDetailBean.getAuthor());
        MyGlideLoadUtil.getInstance().displayBlurImageJudgeHttp(this, bookDetailBean.getCover(), idImgTopBg);
        idTvName.setText(bookDetailBean.getName());
        idTvAuthor.setText(bookDetailBean.getAuthor());
        // Empty or null category names give a blank label rather than "null".
        if(MyValidator.isEmpty(bookDetailBean.getMajorCateName())){
            idTvCategory.setText("");
        }else {
            idTvCategory.setText(bookDetailBean.getMajorCateName());
        }
        if(MyValidator.isEmpty(bookDetailBean.getMinorName())){
            idTvMiniCategory.setText("");
        }else {
            idTvMiniCategory.setText(bookDetailBean.getMinorName());
        }

        // Favourites and reads use the "+" suffix; the word count is converted with the "万字" unit.
        idTvCollect.setText(StringUtils.popularityConvert(bookDetailBean.getFav(), "+"));
        idTvReadNum.setText(StringUtils.popularityConvert(bookDetailBean.getRead(), "+"));
        idTvWordNum.setText(StringUtils.wordNumConvert(bookDetailBean.getWords(), "万字"));

        // Only over == 1 counts as finished; any other value is treated as serialised and shows
        // the update time.
        if(bookDetailBean.getOver()==1){
            idTvStatus.setText("完结");
            idTvLastChapter.setText("完结共"+bookDetailBean.getChapter() + "章");
            idTvUpdate.setText("");
        }else {
            idTvStatus.setText("连载");
            idTvLastChapter.setText("连载至"+bookDetailBean.getChapter() + "章");
            idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(bookDetailBean.getUpdateTime()) + "更新");
        }
        // A failure while setting the intro, such as a null intro, is caught and logged, and the
        // summary text is left as it was.
        try {
            idTvSummary.setText(bookDetailBean.getIntro().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isShrink() is read after the text is set, so the expand control and mask show only when
        // the new intro is in its collapsed state.
        if (idTvSummary.isShrink()) {
            idLlSummaryMask.setVisibility(View.VISIBLE);
            idLlSummary.setVisibility(View.VISIBLE);
        } else {
            idLlSummaryMask.setVisibility(View.GONE);
            idLlSummary.setVisibility(View.GONE);
        }

        // An existing local record is kept; the bean built from the response is used only when
        // there is none.
        if(mCollBookBean==null){
            mCollBookBean = bookDetailBean.getCollBookBean();
        }

        // The chapter list becomes clickable only after a detail bean has been shown.
        idLlChapterList.setClickable(true);
    }

    @Override
    public void loadFail() {
        // On failure the error state is shown on a white toolbar, and dirReady is cleared so the
        // directory is treated as not ready.
        idLlLoading.showState();
        idLlLoading.setVisibility(View.VISIBLE);
        idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorWhite));
        dirReady = false;
    }


    @Override
    public void addBook() {
        // Switches the shelf button to its remove state and sets isShelf, which also lets download
        // progress events through.
        idTvAdd.setText("移除书架");
        idTvAdd.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
        idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
        isShelf = true;
    }

    @Override
    public void deleteBook() {
        // Leaving the shelf also resets the download button to its default, clickable look.
        idTvAdd.setText("加入书架");
        idTvAdd.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextBlack));
        idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
        isShelf = false;

        idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download));
        idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextBlack));
        idTvDownload.setText("免费下载");
        idLlDownload.setClickable(true);
    }

    @Override
    public void hideDirectory() {
        // The drawer is hidden only when it is visible, so calls from onPause and the back key do
        // nothing when it is already closed.
        if (idLlDirectory.getVisibility() ==View.VISIBLE) {
            idLlDirectory.startAnimation(mLeftOutAnim);
            idLlDirectory.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReadDatas(List<BookDetailHotBean> data) {
        // The pull-to-refresh spinner stops whatever the result; null or empty lists keep the
        // grid's current items.
        idSwipe.setRefreshing(false);

        if (data != null && data.size() > 0) {
            readAdapter.setDatas(data);
            initNewBook = false;
        }
    }

    @Override
    public void setHotDatas(List<BookDetailHotBean> data) {
        // Like setReadDatas, this replaces the grid only with a non-empty list.
        if (data != null && data.size() > 0) {
            hotAdapter.setDatas(data);
            initNewBook = false;
        }
    }

    @Override
    public void setInitNewBook(boolean initNewBook) {
        // Also stops the refresh spinner and dismisses the loading dialog if it is showing.
        this.initNewBook = initNewBook;
        idSwipe.setRefreshing(false);

        if(loaddingDialog.isShow()){
            loaddingDialog.dismissDialog();
        }
    }

    @Override
    public void dirReady() {
        // The reader opens only when the loading dialog is showing; if it is not, the directory is
        // just marked ready.
        dirReady = true;
        if(loaddingDialog.isShow()){
            loaddingDialog.dismissDialog();
            Bundle bundle = new Bundle();
            bundle.putString("bookId", BookUtils.getInstance().getBookId(mCollBookBean));
            gotoActivity(BookReadActivity.class,bundle);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads both recommendation lists through the presenter.
        presenter.getSameTypeHot();
        presenter.getOtherRead();
    }

    @OnClick({R.id.id_img_adv, R.id.id_img_toolbar_back, R.id.id_tv_author, R.id.id_ll_refresh,
            R.id.id_ll_read,R.id.id_ll_add,R.id.id_ll_chapter_list,R.id.id_ll_download,
            R.id.id_ll_summary,R.id.id_tv_directory_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_adv:
                // The click is counted with the cached ad's name and id, and the ad code is opened
                // as the page url.
                StatisticUtil.statisticAd(advName,advId);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url",advUrl);
                intent.putExtra("title","");
                mContext.startActivity(intent);
                break;
            case R.id.id_img_toolbar_back:
                // Result code 99 is set before the screen closes, as it also is on the back key.
                setResult(99);
                finishThis();
                break;
            case R.id.id_tv_author:
                Intent intent1 = new Intent(mContext,SearchAuthorActivity.class);
                Bundle bundle1 = new Bundle();
                // The author's name is passed under "author" to the author search screen.
                bundle1.putString("author",bookDetailBean.getAuthor());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.id_ll_add:
                // With no book record, add and remove do nothing.
                if(mCollBookBean==null){
                    return;
                }
                if(isShelf){//已经在书架上，移出书架
                    // Removal goes to the presenter, which does not update the button here.
                    presenter.bookDelete(mCollBookBean);
                }else {//不在书架上，添加到书架
                    // The presenter is told whether the book is already stored locally; the button
                    // changes and the toast shows only when it reports success.
                    boolean success = presenter.addBookToShelf(mCollBookBean, isDatabase);
                    if(success){
                        addBook();
                        MyToastUtil.show("已加入书架");
                    }
                }
                break;
            case R.id.id_ll_chapter_list:
                if(mCollBookBean==null){
                    return;
                }
                // The drawer opens only when it is not already visible and the presenter reports
                // that it placed the directory into id_fl_directory.
                if (idLlDirectory.getVisibility() ==View.VISIBLE
                        ||!presenter.openDirectory(this,R.id.id_fl_directory,isDatabase,mCollBookBean)){
                    return;
                }
                idLlDirectory.setVisibility(View.VISIBLE);
                idLlDirectory.startAnimation(mLeftInAnim);
                break;
            case R.id.id_ll_download:
                // Downloading stops here unless the share helper reports that the download share
                // has already been done.
                if(!ShareHelper.getInstance().isAlreadyShare(mContext, ShareHelper.getInstance().TYPE_DOWNLOAD)){
                    return;
                }
                if(mCollBookBean!=null) {
                    // On success the button shows "0%" and is disabled; later values come from the
                    // download progress events.
                    boolean result = presenter.download(mCollBookBean,isDatabase,isShelf);
                    if(result){
                        idImgDownload.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_novel_detail_download_in));
                        idTvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
                        idTvDownload.setText("0%");
                        idLlDownload.setClickable(false);
                    }
                }
                break;
            case R.id.id_ll_read:
                if(mCollBookBean==null){
                    return;
                }
                // A book with no local record is saved asynchronously before the reader is opened.
                if (!isDatabase){
                    CollBookHelper.getsInstance().saveBookWithAsync(mCollBookBean);
                }

                Bundle bundle = new Bundle();
                // The reader receives the id that BookUtils derives from the record, not the raw
                // bookId extra.
                bundle.putString("bookId", BookUtils.getInstance().getBookId(mCollBookBean));
                gotoActivity(BookReadActivity.class,bundle);
                break;
            case R.id.id_ll_refresh:
                // The refresh icon starts spinning, and the presenter receives the icon together
                // with the request.
                idImgRefresh.startAnimation(refreshAnim);
                presenter.setSameTypeHot(idImgRefresh);
                break;
            case R.id.id_ll_summary:
                // Tapping the summary row toggles the expandable text, which in turn fires the
                // expand/shrink listener.
                idTvSummary.setTextViewClick();
                break;
            case R.id.id_tv_directory_mask:
                hideDirectory();
                break;
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so share flows started from this screen receive
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Written by the ad image's touch listener and passed together to QuadNativeAd.onAdClick on
     * release.
     */
    private int upx = 0, upy = 0, upRawx = 0, upRawy = 0;
    private int downX = 0, downY = 0, downRawX = 0, downRawY = 0;
    private long time, endTime;

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here pairs with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        setHomeMode();
        // The shelf state is read again on each resume; isDatabase can become true here but is
        // never set back to false.
        CollBookBean bean = CollBookHelper.getsInstance().findBookById(bookId);
        if(bean!=null){
            isDatabase = true;
        }

        if(bean!=null&&bean.getIsShelf()){
            idTvAdd.setText("移除书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayL));
            idImgAdd.setImageResource(R.drawable.icon_sign_reduce_circle_gray);
            isShelf = true;
        }else{
            idTvAdd.setText("加入书架");
            idTvAdd.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextBlack));
            idImgAdd.setImageResource(R.drawable.icon_sign_add_circle_black);
            isShelf = false;
        }
        // A new-intent reload runs once: the flag is cleared, the presenter is given the siteId,
        // and the new detail is requested.
        if (onNewIntent) {
            onNewIntent = false;
            idLlLoading.setVisibility(View.GONE);
            idRlToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
            presenter.setSiteId(siteId);
            presenter.getNovelDetail(bookId);
        }

        // When the cached ad image file exists it is shown straight from disk, and the cache entry
        // is used only for the click data.
        if (MyFileUtils.fileIsExists(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_book_detail_image_ad.png")) {
            idImgAdv.setImageURI(Uri.parse(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH + "cache_book_detail_image_ad.png"));
            CacheEntity entity = CacheManager.getInstance().get("cache_ad_book_detail");
            // The cached ad counts only when its list is non-empty and the first item has a
            // non-empty image; only the first item is used.
            if (entity != null && entity.getData() != null && ((AdvBean) entity.getData()).getData() != null && !((AdvBean) entity.getData()).getData().isEmpty()
            && !((AdvBean) entity.getData()).getData().get(0).getImage().isEmpty()) {
                idRlAdv.setVisibility(View.VISIBLE);
                advUrl = ((AdvBean) entity.getData()).getData().get(0).getCode();
                advId = ((AdvBean) entity.getData()).getData().get(0).getId();
                advName = "";
            }else {
                // With no usable cached item, the banner is requested only when
                // StringUtils.checkShowAd accepts 2 and the SDK value for this app.
                int advSdk = AppHelper.getInstance().getAdvSdk(mContext.getResources().getString(R.string.wawa));
                if (StringUtils.checkShowAd(2, advSdk)) {
                    show_banner();
                }
            }
        }else {
            // Without the image file, the cached item's image is loaded from its url instead.
            CacheEntity entity = CacheManager.getInstance().get("cache_ad_book_detail");
            if (entity != null && entity.getData() != null && ((AdvBean) entity.getData()).getData() != null && !((AdvBean) entity.getData()).getData().isEmpty()
                    && !((AdvBean) entity.getData()).getData().get(0).getImage().isEmpty()) {
                idRlAdv.setVisibility(View.VISIBLE);
                advUrl = ((AdvBean) entity.getData()).getData().get(0).getCode();
                advId = ((AdvBean) entity.getData()).getData().get(0).getId();
                advName = "";
                MyGlideLoadUtil.getInstance().glideLoadNotError(mContext,((AdvBean) entity.getData()).getData().get(0).getImage(),idImgAdv);
            }else {
                // This fallback reads the SDK key from MyApp rather than from the string resource.
                if (StringUtils.checkShowAd(2, AppHelper.getInstance().getAdvSdk(MyApp.getInstance().wawa))) {
                    show_banner();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; otherwise it sets result 99 and closes the screen, and
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(idLlDirectory.getVisibility() ==View.VISIBLE){
                hideDirectory();
            }else {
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
        // The drawer is closed whenever the screen is paused, so it is never open when the user
        // returns.
        hideDirectory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL subscription registered by
        // initRxBus.
        RxBus.$().unregister(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL);
    }

    /**
     * Loads one native ad and sizes the ad image to the full screen width, keeping the ad's aspect
     * ratio.
     */
    public void showNativeView() {
        //原生广告
        QuadNativeAdLoader adLoader = QUAD.getNativeAdLoader(NovelDetailActivity.this, "19189704", new QuadNativeAdLoadListener() {

            @Override
            public void onAdLoadSuccess(QuadNativeAd quadNativeAd) {
                Log.i("adjson",quadNativeAd.getContent().toString());

                nativeAD = quadNativeAd;
                JSONObject jsonObject = quadNativeAd.getContent();
                // optInt returns 0 when "w" or "h" is missing.
                int img_w = jsonObject.optInt("w");
                int img_h = jsonObject.optInt("h");
                float img_real_w = (float) ScreenUtils.screentWidth(NovelDetailActivity.this);

                // For example, a 1080 px wide screen and a 600x200 ad give 1080 / 600 * 200 = 360
                // px of height.
                float img_real_h = img_real_w / img_w * img_h;
                idRlAdv.setVisibility(View.VISIBLE);
                idImgAdv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) img_real_h));

                try {
                    // The first "contentimg" entry is loaded with Glide, and the ad is reported as
                    // shown on the ad container.
                    Glide.with(idImgAdv).load(jsonObject.optJSONArray("contentimg").get(0)).into(idImgAdv);
                    quadNativeAd.onAdShowed(idRlAdv);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdLoadFailed(int i, String s) {

            }
        });

        if (adLoader != null) {
            adLoader.loadAds();
        }

    }

    /**
     * Requests one banner ad and places it at the bottom of the ad container.
     */
    public void show_banner(){
        // 1. 创建 BannerAdLoader 实例并设置回调接口
        QuadBannerAdLoader adLoader = QUAD.getBannerAdLoader(NovelDetailActivity.this, "19189702", new QuadBannerAdLoadListener() {
            @Override
            public void onAdReady(QuadBannerAd quadBannerAd) {//广告加载成功获取到广告对象，可以展示在 界面上

                idRlAdv.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                quadBannerAd.setLayoutParams(layoutParams);
                // Any earlier banner and this one are removed before it is added, so a repeated
                // onAdReady does not add a view that already has a parent.
                if (bannerAd != null) {
                    idRlAdv.removeView(bannerAd);
                }
                bannerAd = quadBannerAd;
                idRlAdv.removeView(quadBannerAd);
                idRlAdv.addView(quadBannerAd,layoutParams);

                // The banner's height is in dp; it is converted to pixels so the container matches
                // the banner.
                int h = quadBannerAd.getH();
                ViewGroup.LayoutParams containerParams = idRlAdv.getLayoutParams();
                containerParams.height = DensityUtil.dp2px(NovelDetailActivity.this,h);
                idRlAdv.setLayoutParams(containerParams);
            }

            @Override
            public void onAdClick() {//广告点击

            }

            @Override
            public void onAdShowed() {//广告展示回调

            }

            @Override
            public void onAdFailed(int code, String message) {//广告请求失败

            }
        });
        // Loading is requested only when QUAD returned a loader.
        if (adLoader != null) {
            // 2. 请求广告
            adLoader.loadAds();
        }
    }
}
