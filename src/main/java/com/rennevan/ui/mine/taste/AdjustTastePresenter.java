/*
 * Drives a taste-preference picker split into two grids of tags, "boy" and "girl". After init
 * wires the two RecyclerViews, getPreference loads the tag lists from the server and pre-checks
 * any tag whose id is in the locally stored comma-separated preference string. Both grids share
 * one limit of ten checked tags, checked in the click listeners and again in confirm. confirm
 * stores the chosen ids and names locally and picks a local sex value from whichever grid has more
 * picks. For a logged-in user it then posts the ids through syncPreference before the view is told
 * to finish. init must run before any other public method, since each of them uses the adapters it
 * builds.
 */
package com.rennevan.ui.mine.taste;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.mine.taste.bean.PreferenceBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.user.LoginHelper;
import com.lzy.okgo.OkGo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdjustTastePresenter extends BasePresenter<AdjustTasteView> {

    private Context mContext;
    private AdjustTasteView mView;
    private RecyclerView idRvMale;
    private RecyclerView idRvFemale;

    /**
     * Combined male-then-female tags handed to the view; the same instance is cleared and rebuilt
     * on every successful load.
     */
    private List<PreferenceBean.ListBean> allList = new ArrayList<>();
    /**
     * Created once in init, and the adapters hold these same instances, so the clear and addAll
     * calls in getPreference show up in the grids after notifyDataSetChanged.
     */
    private List<PreferenceBean.ListBean> maleList;
    private List<PreferenceBean.ListBean> femaleList;

    private AdjustTastAdapter maleAdapter;
    private AdjustTastAdapter femaleAdapter;

    /**
     * Handed to the matching adapter when it is constructed.
     */
    private final String MALE = "boy";    //男
    private final String FEMALE = "girl";  //女

    /**
     * Running number of tags pre-checked from local data; it is reset only in init and is summed
     * across the male and female calls to convertDatas.
     */
    private int count;
    /**
     * Stored tag ids split from the local comma-separated string, e.g. "4,9" gives ["4","9"];
     * convertDatas compares item ids against these.
     */
    private List<String> mPreferenceList;

    public AdjustTastePresenter() {
    }

    /**
     * Lists are created before initAdapter so the adapters receive the instances that
     * getPreference later fills, and the stored preferences are read first so they are ready when
     * the server data arrives.
     */
    public void init(Context context, AdjustTasteView view, RecyclerView rvMale, RecyclerView rvFemale) {
        this.mContext = context;
        this.mView = view;
        this.idRvMale = rvMale;
        this.idRvFemale = rvFemale;
        count = 0;

        maleList = new ArrayList<>();
        femaleList = new ArrayList<>();

        initLocalPreference();

        initAdapter();

        initAdapterListener();
    }

    /**
     * 初始化本地分类偏好
     */
    private void initLocalPreference() {
        String categorys = AppHelper.getInstance().getCustomData();
        // Arrays.asList returns a fixed-size list; it is only read afterwards, by convertDatas.
        mPreferenceList = Arrays.asList(categorys.split(","));
    }

    private void initAdapter() {
        // Each grid has three columns.
        idRvMale.setLayoutManager(new GridLayoutManager(mContext, 3));
        maleAdapter = new AdjustTastAdapter(mContext, MALE, maleList);
        idRvMale.setAdapter(maleAdapter);

        idRvFemale.setLayoutManager(new GridLayoutManager(mContext, 3));
        femaleAdapter = new AdjustTastAdapter(mContext, FEMALE, femaleList);
        idRvFemale.setAdapter(femaleAdapter);
    }

    private void initAdapterListener() {
        maleAdapter.setOnClickListener(new AdjustTastAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position, boolean isAdd) {
                // The limit is shared: the total counts picks in both grids and is read before
                // this click changes any flag.
                int boy_select_number = maleAdapter.getSelectDatas().size();
                int female_select_number = femaleAdapter.getSelectDatas().size();
                int selectNumber = boy_select_number + female_select_number;

                if (isAdd) {//选中
                    // Adding is allowed only while fewer than ten are picked, so with 9 picked the
                    // click goes through and the view shows 10; at 10 the toast shows and nothing
                    // changes.
                    if (selectNumber < 10) {
                        maleList.get(position).setChecked(true);
                        mView.setCount(++selectNumber);
                        maleAdapter.notifyDataSetChanged();
                    } else {
                        MyToastUtil.show("啊欧，最多选十个标签哦");
                    }
                } else {//取消
                    // The guard keeps the displayed count from going below zero.
                    if (selectNumber > 0) {
                        maleList.get(position).setChecked(false);
                        // Pre-decrement shows the total after removal, e.g. 4 picked becomes 3.
                        mView.setCount(--selectNumber);
                        maleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        femaleAdapter.setOnClickListener(new AdjustTastAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position, boolean isAdd) {
                // Same rules as the male listener, applied to the female list and adapter; picks
                // in either grid count toward the one limit of ten.
                int boy_select_number = maleAdapter.getSelectDatas().size();
                int female_select_number = femaleAdapter.getSelectDatas().size();
                int selectNumber = boy_select_number + female_select_number;

                if (isAdd) {//选中
                    if (selectNumber < 10) {
                        femaleList.get(position).setChecked(true);
                        mView.setCount(++selectNumber);
                        femaleAdapter.notifyDataSetChanged();
                    } else {
                        MyToastUtil.show("啊欧，最多选十个标签哦");
                    }
                } else {//取消
                    if (selectNumber > 0) {
                        femaleList.get(position).setChecked(false);
                        mView.setCount(--selectNumber);
                        femaleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获取分类偏好列表
     */
    public void getPreference() {
        // The map is empty, so the header helper gets no request-specific values.
        Map<String, String> params = new TreeMap<>();
        OkGo.<HttpResponse<PreferenceBean>>get(Urls.CATEGORY_LIST)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(new TreeMap<>()))
                .converter(new JsonCallback<HttpResponse<PreferenceBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<PreferenceBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<PreferenceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the base presenter's addDisposable, as it does
                        // in syncPreference.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<PreferenceBean> httpResponse) {
                        PreferenceBean preferenceBean = httpResponse.data;
                        if (preferenceBean != null) {
                            // A missing or empty server list leaves the current male list and its
                            // checks untouched instead of clearing the grid.
                            if (preferenceBean.getMale() != null && preferenceBean.getMale().size() > 0) {
                                List<PreferenceBean.ListBean> tempList = preferenceBean.getMale();

                                maleList.clear();
                                // convertDatas marks stored picks as checked before the items
                                // reach the adapter.
                                maleList.addAll(convertDatas(tempList));
                                maleAdapter.notifyDataSetChanged();
                            }

                            if (preferenceBean.getFemale() != null && preferenceBean.getFemale().size() > 0) {
                                List<PreferenceBean.ListBean> tempList = preferenceBean.getFemale();

                                femaleList.clear();
                                femaleList.addAll(convertDatas(tempList));
                                femaleAdapter.notifyDataSetChanged();
                            }

                            // allList is rebuilt from the male and female entries before it goes to the view.
                            allList.clear();
                            allList.addAll(maleList);
                            allList.addAll(femaleList);
                            // The view gets the combined list only when at least one grid has
                            // items.
                            if (!allList.isEmpty()) {
                                mView.setAllList(allList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are printed and then handed to OkGoUtil.exception; the lists keep
                        // whatever they held before.
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks each item whose id equals one of the stored ids, mutating and returning the same
     * list. The inner loop breaks at the first match, so an item is counted once even if its id is
     * stored twice. Example: with stored "2,5,8", male items 2 and 5 give count 2, then female
     * item 8 gives 3, and the view shows 3. The count is pushed to the view only when stored ids
     * exist.
     */
    private List<PreferenceBean.ListBean> convertDatas(List<PreferenceBean.ListBean> list) {
        if (mPreferenceList != null && mPreferenceList.size() > 0) {
            for (int x = 0; x < list.size(); x++) {
                for (int y = 0; y < mPreferenceList.size(); y++) {
                    if (list.get(x).getId().equals(mPreferenceList.get(y))) {
                        list.get(x).setChecked(true);
                        ++count;
                        break;
                    }
                }
            }
            mView.setCount(count);
        }
        return list;
    }

    /**
     * Builds a comma-separated id string, male picks first, then female; e.g. male 3 and 7 with
     * female 12 gives "3,7,12". No picks gives an empty string.
     */
    public String getSelectDatas() {
        int boy_select_number = maleAdapter.getSelectDatas().size();
        int female_select_number = femaleAdapter.getSelectDatas().size();

        String selectIds = "";

        //选中
        if (boy_select_number + female_select_number > 0) {
            if (maleAdapter.getSelectDatas().size() > 0) {
                selectIds = traversingList("", maleAdapter.getSelectDatas());
            }
            if (femaleAdapter.getSelectDatas().size() > 0) {
                selectIds = traversingList(selectIds, femaleAdapter.getSelectDatas());
            }
        }
        return selectIds;
    }

    /**
     * Appends each id to the given prefix, adding a comma only when the text so far is not empty
     * by MyValidator. The first id therefore has no leading separator, and the female ids continue
     * the male string.
     */
    private String traversingList(String selectIds, List<PreferenceBean.ListBean> selectList) {
        for (int x = 0; x < selectList.size(); x++) {
            PreferenceBean.ListBean listBean = selectList.get(x);
            if (MyValidator.isEmpty(selectIds)) {
                selectIds = selectIds + listBean.getId();
            } else {
                selectIds = selectIds + "," + listBean.getId();
            }
        }
        return selectIds;
    }

    /**
     * Same order and rules as getSelectDatas, but joins tag names with the ideographic comma "、"
     * instead of ids with ",".
     */
    public String getSelectValueDatas() {
        int boy_select_number = maleAdapter.getSelectDatas().size();
        int female_select_number = femaleAdapter.getSelectDatas().size();

        String selectValues = "";

        //选中
        if (boy_select_number + female_select_number > 0) {
            if (maleAdapter.getSelectDatas().size() > 0) {
                selectValues = traversingListForValue("", maleAdapter.getSelectDatas());
            }
            if (femaleAdapter.getSelectDatas().size() > 0) {
                selectValues = traversingListForValue(selectValues, femaleAdapter.getSelectDatas());
            }
        }
        return selectValues;
    }

    private String traversingListForValue(String selectValues, List<PreferenceBean.ListBean> selectList) {
        for (int x = 0; x < selectList.size(); x++) {
            PreferenceBean.ListBean listBean = selectList.get(x);
            if (MyValidator.isEmpty(selectValues)) {
                selectValues = selectValues + listBean.getName();
            } else {
                selectValues = selectValues + "、" + listBean.getName();
            }
        }
        return selectValues;
    }


    /**
     * 确定选择
     */
    public void confirm() {
        // The total is checked again here, and saving requires between one and ten picks.
        int boy_select_number = maleAdapter.getSelectDatas().size();
        int female_select_number = femaleAdapter.getSelectDatas().size();
        int selectNumber = boy_select_number + female_select_number;

        if (selectNumber <= 0) {
            MyToastUtil.show("至少要选择一个口味哦~");
            return;
        }

        if (selectNumber > 10) {
            MyToastUtil.show("啊欧，最多选十个标签哦");
            return;
        }

        // A tie counts as male: 2 male and 2 female picks store 1.
        if (boy_select_number >= female_select_number) {
            AppHelper.getInstance().setLocalSex(1);
        } else {
            AppHelper.getInstance().setLocalSex(0);
        }

        String selectIds = getSelectDatas();
        String selectValues = getSelectValueDatas();
        // The ids and names are saved locally before any network call, so they are kept even if
        // the sync fails.
        AppHelper.getInstance().setCustomData(selectIds, selectValues);

        // Only a logged-in user syncs to the server; clicks are disabled first so the confirm
        // cannot be repeated while the request runs.
        if (LoginHelper.getInstance().isLogin()) {
            mView.setClickable(false);
            syncPreference(selectIds, true);
        } else {
            mView.confirmResult();
        }
    }

    /**
     * 更新用户偏好
     *
     * @param preferences
     * @param isConfirm   是否点击“确定”按钮
     */
    public void syncPreference(String preferences, boolean isConfirm) {
        Map<String, String> params = new TreeMap<>();
        params.put("preferences", preferences);

        OkGo.<HttpResponse>post(Urls.USER_PREFERENCE_SYNC)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse>() {
                })
                .adapt(new ObservableResponse<HttpResponse>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog created when the request subscribes is dismissed in
                        // both onNext and onError.
                        loadingDialog.createLoadingDialog(mContext);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse result) {
                        loadingDialog.dismissDialog();
                        // The view call does not depend on the response body.
                        if (isConfirm) {
                            mView.confirmResult();
                        } else {
                            mView.back();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the view gets the same call as on success, so the screen
                        // still closes; when called from confirm, the choice was already stored
                        // locally.
                        OkGoUtil.exception(e, false);
                        loadingDialog.dismissDialog();
                        if (isConfirm) {
                            mView.confirmResult();
                        } else {
                            mView.back();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
