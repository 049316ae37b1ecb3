/*
 * Shows either the disclaimer or the privacy text in one TextView, picking which from the "type"
 * extra. initData reads the intent extras into fields, initView shows the title, and initLoad
 * reads type, so initData must run before the other two. initLoad records a page statistic and
 * then fetches the chosen text as an RxJava Observable, making the request on an IO thread and
 * rendering the HTML content on the main thread. The MobclickAgent calls in onResume and onPause
 * bracket each visible session.
 */
package com.rennevan.ui.mine.setting;

import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.setting.bean.SysPrivacyBean;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.statistic.StatisticUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * Describe:免责声明与隐私条款页面
 */
public class AboutTextActivity extends BaseMvpActivity {


    /**
     * Values sent as the "type" extra; any value other than ABOUT_STATEMENT, such as 2 or 7, makes
     * initLoad fetch the privacy text.
     */
    public static int ABOUT_STATEMENT = 1;//关于免责声明
    public static int ABOUT_PRIVACY = 2;//关于隐私条款

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv)
    TextView idTv;

    /**
     * Both fields are set once in initData from the launching intent.
     */
    private int type;
    private String title;

    @Override
    public void initData() {
        hideStatusBar();

        // An intent without "type" shows the disclaimer.
        type = getIntent().getIntExtra("type", ABOUT_STATEMENT);
        // With no "title" extra this is null, and the title TextView then shows empty text.
        title = getIntent().getStringExtra("title");

    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText(title);
    }

    @Override
    public void initLoad() {
        String url;
        String cacheKey;
        // Chooses the URL, the statistic page and the cache key together, so each page reads and
        // writes only its own cached response.
        if (type == ABOUT_STATEMENT) {
            //关于免责声明
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_ABOUT_STATEMENT);
            url = Urls.SYS_DISDAIMER;
            cacheKey = "cache_sys_disclaimer";
        } else {
            //关于隐私条款
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_ABOUT_PRIVACY);
            url = Urls.SYS_PRIVACY;
            cacheKey = "chace_sys_privacy";
        }

        // Headers and params are built by OkGoUtil from empty maps. REQUEST_FAILED_READ_CACHE
        // tries the network first and falls back to the response cached under cacheKey if the
        // request fails.
        OkGo.<SysPrivacyBean>get(url)
                .headers(OkGoUtil.getHttpHeaders(new TreeMap<>()))
                .params(OkGoUtil.getHttpParams(new TreeMap<>()))
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .converter(new JsonConvert<SysPrivacyBean>() {
                })
                .adapt(new ObservableResponse<SysPrivacyBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SysPrivacyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<SysPrivacyBean> sysPrivacyBeanResponse) {
                        // The text is updated only when the body's code is 0 and data is present;
                        // any other reply leaves the view unchanged and shows no message.
                        if (sysPrivacyBeanResponse.body().getCode() == 0 && sysPrivacyBeanResponse.body().getData() != null) {
                            //更新数据
                            if (idTv != null) {
                                // Html.fromHtml turns the HTML tags in the content into styled
                                // text.
                                idTv.setText(Html.fromHtml(sysPrivacyBeanResponse.body().getData().getContent()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failure the TextView keeps whatever it showed before.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter; its load is done directly in initLoad.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_about_text;
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
