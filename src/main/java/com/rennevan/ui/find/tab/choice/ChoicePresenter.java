/*
 * Drives the picked-content tab of the find screen: it binds the header widgets, fetches the main
 * index data and splits it between the header grid, the first module list and a held-back tail,
 * then pages a second module in groups of four. init must run before initHeader, and initHeader
 * before getChoiceAll, because getChoiceAll writes to topAdapter and to the two item lists those
 * calls create. module1ItemBeanList and module2ItemBeanList are shared state: getChoiceAll refills
 * the first and clears the second, and addMore later reads both by page number. Results reach the
 * screen through ChoiceView callbacks, and network results arrive on the main thread.
 */
package com.rennevan.ui.find.tab.choice;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.tab.adapter.ChoiceTopAdapter;
import com.rennevan.ui.find.tab.bean.ChoiceModule1ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModule2Bean;
import com.rennevan.ui.find.tab.bean.ChoiceModule2ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModuleBean;
import com.rennevan.ui.find.tab.choice.exclusive.ChoiceExclusiveActivity;
import com.rennevan.ui.find.tab.more.ChoiceMoreActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 发现-精选
 *
 */
public class ChoicePresenter extends BasePresenter<ChoiceView> {

    /**
     * Used to start activities and to build the grid layout manager, so it must be set by init
     * before any click or header setup.
     */
    private Context mContext;
    private ChoiceView mView;
    private XRecyclerView idXRv;

    /**
     * Last four module-one items held back from the first display; addMore hands them to the view
     * on pages 0 and 1.
     */
    private List<ChoiceModule1ItemBean> module1ItemBeanList;
    /**
     * Every module-two item fetched so far; from page 3 on, addMore slices its pages out of this
     * list.
     */
    private List<ChoiceModule2ItemBean> module2ItemBeanList;

    private RelativeLayout idRlToolbar;
    private TextView idTvCalDay;
    private TextView idTvCalMonth;
    private TextView idTvTasteChange;
    private TextView idTvMore;
    /**
     * Returned by getTasteView.
     */
    private View idViewStub;
    private RecyclerView idRvTop;
    /**
     * Adapter for the three-column grid of liked items; it starts empty and getChoiceAll fills it.
     */
    private ChoiceTopAdapter topAdapter;

    //初始化
    public void init(Context mContext, ChoiceView mView, XRecyclerView idXRv) {
        // The guide call goes through the static MainActivity.instance, so that activity must
        // already exist when init runs.
        this.mContext = mContext;
        this.mView = mView;
        this.idXRv = idXRv;
        //主界面显示引导
        MainActivity.instance.showGuide(GuideHelper.SHOW_CHOICE);
        //上部分
        module1ItemBeanList = new ArrayList<>();
        //下部分
        module2ItemBeanList = new ArrayList<>();
    }

    /**
     * Looks up the header widgets by id in the given header view and then wires them, which needs
     * mContext and mView from init.
     */
    public void initHeader(View headView) {
        idRlToolbar = (RelativeLayout) headView.findViewById(R.id.id_rl_toolbar);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);//根据手机不同适配状态栏
        idTvCalDay = (TextView) headView.findViewById(R.id.id_tv_cal_day);
        idTvCalMonth = (TextView) headView.findViewById(R.id.id_tv_cal_month);
        idTvTasteChange = (TextView) headView.findViewById(R.id.id_tv_taste_change);
        idTvMore = (TextView) headView.findViewById(R.id.id_tv_more);
        idViewStub = headView.findViewById(R.id.view_stub);
        idRvTop = (RecyclerView) headView.findViewById(R.id.id_rv_top);
        initListener();
    }

    /**
     * Fills the date badge with today's date and attaches the click handlers and the top grid.
     */
    private void initListener() {
        //day
        Calendar calendar = Calendar.getInstance();
        // Pads the day to two digits: 7 becomes "07", and 23 stays "23".
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String day = "" + dayOfMonth;
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        }
        idTvCalDay.setText(day);
        //month
        int monthOfYear = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH counts from 0, hence the +1 above; March gives 3, shown as "/03".
        String month = "/" + monthOfYear;
        if (monthOfYear < 10) {
            month = "/0" + monthOfYear;
        }
        idTvCalMonth.setText(month);
        //转换口味
        idTvTasteChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.gotoTasteActivity();
            }
        });
        //日期 -> 专属推荐
        ((View) idTvCalDay.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sits on the day label's parent, so a tap anywhere in the date block
                // opens this screen.
                mContext.startActivity(new Intent(mContext, ChoiceExclusiveActivity.class));
            }
        });
        //猜你喜欢 -> 查看更多
        idTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChoiceMoreActivity.class);
                intent.putExtra("title", "猜你喜欢");
                intent.putExtra("mUrl", Urls.INDEX_LIKE);
                mContext.startActivity(intent);
            }
        });
        //上部分
        idRvTop.setNestedScrollingEnabled(false);
        // Without nested scrolling and focus, the inner grid does not scroll on its own inside the
        // outer list or take focus from it.
        idRvTop.setFocusable(false);
        idRvTop.setLayoutManager(new GridLayoutManager(mContext, 3));
        topAdapter = new ChoiceTopAdapter(mContext, new ArrayList<>());
        idRvTop.setAdapter(topAdapter);
    }

    public View getTasteView() {
        return idViewStub;
    }

    /**
     * 获取选择
     */
    public String getPreference() {
        // Falls back from the custom data to its random variant, and then to "1,2,3,4" when both
        // are empty.
        String customData = "";
        if (AppHelper.getInstance().getCustomData().isEmpty()) {
            customData = AppHelper.getInstance().getCustomDataRandom();
        } else {
            customData = AppHelper.getInstance().getCustomData();
        }
        //对选择数据进行处理
        if (customData.isEmpty()) {
            customData = "1,2,3,4";
        }
        return customData;
    }

    /**
     * 获取性别，未设置时为1
     */
    public int getGender() {
        // Any negative value becomes 1; 0 and positive values pass through unchanged.
        int LocalSex = AppHelper.getInstance().getLocalSex();
        if (LocalSex < 0) {
            LocalSex = 1;
        }
        return LocalSex;
    }

    //加载数据
    public void getChoiceAll() {
        // A TreeMap keeps the keys sorted, gender before preferences, and the same map feeds both
        // the request headers and the query parameters.
        Map<String, String> headParamsMap = new TreeMap<>();
        headParamsMap.put("preferences", getPreference());
        headParamsMap.put("gender", getGender() + "");


        // FIRST_CACHE_THEN_REQUEST can emit a cached response and then the network one, so onNext
        // may run twice and the lists are rebuilt each time.
        Observable<Response<ChoiceModuleBean>> observable = OkGo.<ChoiceModuleBean>get(Urls.V2_INDEX)
                .headers(OkGoUtil.getHttpHeaders(headParamsMap))
                .params(OkGoUtil.getHttpParams(headParamsMap))
                .cacheKey("cache_choice_all_new")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonConvert<ChoiceModuleBean>() {
                })
                .adapt(new ObservableResponse<ChoiceModuleBean>());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChoiceModuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<ChoiceModuleBean> bean) {
                        // Only code 0 counts as success; a missing body, any other code or missing
                        // data shows the error view.
                        if (bean.body() != null && bean.body().getCode() == 0) {
                            ChoiceModuleBean.DataBean data = bean.body().getData();
                            if (data != null) {
                                //放入顶部
                                if (data.getLikes() != null && !data.getLikes().isEmpty()) {
                                    // A missing or empty likes list leaves the grid showing what
                                    // it held before.
                                    topAdapter.setDatas(data.getLikes());
                                }
                                //放入middle
                                module1ItemBeanList.clear();
                                // Clearing module two here means addMore will refetch it, because
                                // on page 2, or on any later page with an empty list, it calls
                                // loadModule2Datas.
                                module2ItemBeanList.clear();
                                // A tail is held back only when there are more than four items:
                                // with 5, item 4 is held and items 0 to 3 are shown. With four or
                                // fewer, the whole list is shown and module1ItemBeanList stays
                                // empty.
                                if (data.getModule1() != null && data.getModule1().size() > 4) {
                                    //存储上部分
                                    // Copy into the list before removeAll: the subList is a view
                                    // that would be invalidated by changing its backing list. With
                                    // 10 items, items 6 to 9 are kept here and 0 to 5 stay in
                                    // data.
                                    module1ItemBeanList.addAll(data.getModule1().subList(data.getModule1().size() - 4, data.getModule1().size()));
                                    //模块一先删除下面的
                                    data.getModule1().removeAll(module1ItemBeanList);
                                }
                                // Shows what remains in data's module one, that is, every item
                                // except the held-back tail.
                                mView.showChoiceData(data.getModule1());
                                mView.showContent();
                            } else {
                                mView.setRequestError();
                            }
                        } else {
                            mView.setRequestError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Passes the error and false to OkGoUtil.exception, whereas
                        // loadModule2Datas calls the one-argument form.
                        OkGoUtil.exception(e, false);
                        mView.setRequestError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 添加更多
     */
    public void addMore(int pages) {
        // Pages below 2 show the held-back module-one tail, and page 2 fetches module two. Later
        // pages slice the stored list four at a time: page 3 takes items 4 to 7, and page 4 takes
        // items 8 to 11.
        if (pages < 2) {
            loadModule1Datas();
        } else if (pages == 2) {
            //现在开始请求第二个模块
            loadModule2Datas();
        } else {
            // An empty list, as after a failed fetch, triggers the fetch again instead of paging.
            if (module2ItemBeanList == null || module2ItemBeanList.isEmpty()) {
                //获取数据异常
                loadModule2Datas();
            } else {
                int start = (pages - 2) * 4;
                int end = start + 4;
                // Paging stops once start reaches the list end: with 12 items, page 5 gives start
                // 12 and the list ends without a footer.
                if (start >= module2ItemBeanList.size()) {
                    idXRv.noMoreLoadingWithoutFoot();
                } else {
                    // Clamps a short last page: with 10 items, page 4 gives start 8 and end 10.
                    if (end > module2ItemBeanList.size()) {
                        end = module2ItemBeanList.size();
                    }
                    mView.loadModule2Data(module2ItemBeanList.subList(start, end));
                }
            }
        }
    }

    /**
     * 数据二次处理
     */
    private void loadModule1Datas() {
        // When the list is null, the refresh indicator is ended and a toast is shown; an empty
        // list is still passed on to the view.
        if (module1ItemBeanList != null) {
            mView.loadModule1Data(module1ItemBeanList);
        } else {
            //获取数据异常
            idXRv.refreshComplete();
            MyToastUtil.show("数据异常");
        }
    }

    /**
     * 请求module2
     */
    private void loadModule2Datas() {
        // Builds the same preference and gender map as getChoiceAll, but this request sets no
        // cache key or cache mode.
        Map<String, String> headParamsMap = new TreeMap<>();
        headParamsMap.put("preferences", getPreference());
        headParamsMap.put("gender", getGender() + "");

        Observable<HttpResponse<ChoiceModule2Bean>> observable = OkGo.<HttpResponse<ChoiceModule2Bean>>get(Urls.V2_INDEX_MODULE_2)
                .headers(OkGoUtil.getHttpHeaders(headParamsMap))
                .params(OkGoUtil.getHttpParams(headParamsMap))
                .converter(new JsonCallback<HttpResponse<ChoiceModule2Bean>>() {
                })
                .adapt(new com.rennevan.utils.okgo.adapt.ObservableResponse<HttpResponse<ChoiceModule2Bean>>());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChoiceModule2Bean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChoiceModule2Bean> bean) {
                        if (bean.data != null && bean.data.getModule2() != null) {
                            // Appends; the list is cleared only in getChoiceAll, on each
                            // successful load.
                            module2ItemBeanList.addAll(bean.data.getModule2());
                            // Shows at most the first four new items; addMore later takes the rest
                            // from module2ItemBeanList by page.
                            int end = 4;
                            if (end > bean.data.getModule2().size()) {
                                end = bean.data.getModule2().size();
                            }
                            mView.loadModule2Data(bean.data.getModule2().subList(0, end));
                        } else {
                            // Ends the refresh so the list does not stay loading when the response
                            // has no module-two data.
                            idXRv.refreshComplete();
                            MyToastUtil.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // Ends the refresh so a failed request does not leave the list stuck
                        // loading.
                        idXRv.refreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
