/*
 * Shows the user's bookshelf either as a vertical list or as a three-column grid, picked by
 * presenter.getListType(), and switches between a normal mode and an edit mode where books can be
 * checked. The presenter owns the book data and calls back into this view through ShelfView
 * methods such as initBookList, stopRefresh and setShelfEdit. The fragment passes clicks,
 * pull-to-refresh and adapter events back to the presenter. RxBus subscriptions made in initRx and
 * initView close edit mode, reload the list or patch one book, and onDestroy unregisters all three
 * tags. Both adapters always exist, but initBookList, setShelfEdit and clearEditNum each fill,
 * make checkable or clear only the adapter for the current list type.
 */
package com.rennevan.ui.shelf;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.mine.history.HistoryReadActivity;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架模块
 */
public class ShelfFragment extends BaseMvpFragment<ShelfView, ShelfPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ShelfView {


    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_img_more)
    ImageView idImgMore;
    @BindView(R.id.id_img_null)
    ImageView idImgNull;

    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv_h)
    RecyclerView idRvH;
    @BindView(R.id.id_srl_h)
    SwipeRefreshLayout idSrlH;

    @BindView(R.id.id_ll_null)
    LinearLayout idLlNull;
    @BindView(R.id.id_ll_header)
    LinearLayout idLlHeader;

    @BindView(R.id.id_tv_announcement)
    TextView idTvAnnouncement;
    @BindView(R.id.id_ll_announcement)
    LinearLayout idLlAnnouncement;

    //编辑状态参数
    @BindView(R.id.id_vs_title)
    ViewSwitcher idVsTitle;
    @BindView(R.id.id_tv_edit_all)
    TextView idTvEditAll;
    @BindView(R.id.id_tv_edit_num)
    TextView idTvEditNum;
    @BindView(R.id.id_rl_toolbar)
    View idRlToolbar;
    @BindView(R.id.id_loading)
    LoadingLayout idLoading;

    /**
     * True until the first onResume. That resume shows the loading layout and asks the presenter
     * for books, and later resumes call setAdapterData instead.
     */
    private boolean isCreate = true;

    /**
     * Only setShelfEdit writes this flag. While it is true, onResume skips the reload, the
     * announcement and the guide, so a selection in progress is not replaced.
     */
    private boolean isShowEditGlobal;//是否是编辑状态

    /**
     * adapterV backs the vertical idRv and adapterH backs the grid idRvH. Both are created in
     * initView, and initListener attaches their listeners, so initView has to run before
     * initListener.
     */
    private BookShelfAdapterV adapterV;
    private BookShelfAdapterH adapterH;

    @Override
    public ShelfPresenter initPresenter() {
        return new ShelfPresenter();
    }


    @Override
    public int initLayoutResID() {
        return R.layout.activity_shelf;
    }


    /**
     * 初始化一些数据
     */
    @Override
    public void initData() {
        isShowEditGlobal = false;
        // Subscribes to RXBUS_SHELF_EDIT_OFF and RXBUS_SHELF_REFRESH, and onDestroy unregisters
        // both tags.
        initRx();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        //状态栏适配
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idImgNull.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.img_loadding_shelf_empty));
        presenter.init(mActivity, this, getChildFragmentManager());
        idLlNull.setVisibility(View.GONE);
        // Child 0 is the normal title and child 1 the edit-mode title, as setShelfEdit switches
        // them.
        idVsTitle.setDisplayedChild(0);//重置状态
        //注册下拉刷新
        idSrl.setColorSchemeResources(R.color.colorTheme);
        // Both refresh layouts share this fragment as listener, so a pull on either one calls
        // onRefresh.
        idSrl.setOnRefreshListener(this);
        idSrlH.setColorSchemeResources(R.color.colorTheme);
        idSrlH.setOnRefreshListener(this);
        //竖列表
        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        // A change duration of 0 lets setDataItem and setDataItemChanged redraw a single row
        // without the change animation.
        idRv.getItemAnimator().setChangeDuration(0);
        //横列表
        idRvH.setNestedScrollingEnabled(false); //关闭嵌套滑动
        idRvH.setFocusable(false); //不抢占焦点
        idRvH.getItemAnimator().setChangeDuration(0);
        //创建两个列表的适配器
        adapterV = new BookShelfAdapterV(mActivity, new ArrayList<>());
        adapterH = new BookShelfAdapterH(mActivity, new ArrayList<>());
        //开启稳定id
        adapterH.setHasStableIds(true);
        adapterV.setHasStableIds(true);
        //竖列表
        idRv.setLayoutManager(new LinearLayoutManager(mActivity));
        idRv.setAdapter(adapterV);
        //横列表
        idRvH.setLayoutManager(new GridLayoutManager(mActivity, 3));
        idRvH.setAdapter(adapterH);
        //判断显示哪个列表
        if (presenter.getListType()) {
            idSrl.setVisibility(View.VISIBLE);
            idSrlH.setVisibility(View.GONE);
        } else {
            idSrl.setVisibility(View.GONE);
            idSrlH.setVisibility(View.VISIBLE);
        }
        //公告背景
        idLlAnnouncement.setBackgroundResource(R.drawable.bg_shelf_announcement);

        // RXBUS_BOOK_DOWNLOAD_MESSAGE_ADAPER carries one updated book. Only the adapter of the list
        // type currently shown receives it, so the hidden list keeps its older copy until the next
        // full reload.
        RxBus.$().register(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_ADAPER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollBookBean>() {
                    @Override
                    public void accept(CollBookBean bean) throws Exception {
                        if (presenter.getListType())
                            adapterV.setDataItem(bean);
                        else
                            adapterH.setDataItem(bean);
                    }
                });
    }

    @Override
    public void initListener() {
        //横列表
        adapterH.setOnItemListener(new BookShelfAdapterH.OnItemListener() {

            @Override
            public void OnItemClick(CollBookBean bean) {
                presenter.bookClick(bean);
            }

            @Override
            public void OnItemLongClick(CollBookBean bean, int pos) {
                // A long press on any book enters edit mode, and the fragment does not use bean or
                // pos here.
                setShelfEdit(true);
            }

            @Override
            public void checkBook(int size) {
                // size is the number of checked books, so 3 shows "已选3本". The presenter then
                // updates the select-all and topping tips, reading both adapters.
                idTvEditNum.setText("已选" + size + "本");
                presenter.setEditAllSelectTip(size);
                presenter.setEditToppingTip(adapterV, adapterH);
            }

            @Override
            public void cancelDownTask(int pos, CollBookBean bean) {
                // Only state 2 counts as a running cache task. It is reset to 0, and rows in any
                // other state are left as they are.
                if (bean.getBookState() == 2) {//取消该书的缓存任务
                    bean.setBookState(0);
                    CollBookHelper.getsInstance().updataBook(bean);
                    // The state is saved to the database before RXBUS_BOOK_DOWNLOAD_REMOVE is
                    // posted and the row is redrawn, so listeners read the reset state.
                    RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);
                    adapterH.setDataItemChanged(pos, bean);
                }
            }
        });
        //竖列表
        adapterV.setOnItemListener(new BookShelfAdapterV.OnItemListener() {

            @Override
            public void OnItemClick(CollBookBean bean) {
                presenter.bookClick(bean);
            }

            @Override
            public void OnItemLongClick(CollBookBean bean, int pos) {
                setShelfEdit(true);
            }

            @Override
            public void checkBook(int size) {
                idTvEditNum.setText("已选" + size + "本");
                presenter.setEditAllSelectTip(size);
                presenter.setEditToppingTip(adapterV, adapterH);
            }

            @Override
            public void cancelDownTask(int pos, CollBookBean bean) {
                // Same cancel path as in the grid listener, but this one redraws the row in
                // adapterV.
                if (bean.getBookState() == 2) {//取消该书的缓存任务
                    bean.setBookState(0);
                    CollBookHelper.getsInstance().updataBook(bean);
                    RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);
                    adapterV.setDataItemChanged(pos, bean);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        //获取公告
        presenter.getAnnouncement();
    }

    /**
     * 注册RxBus事件
     */
    private void initRx() {
        //关闭编辑模式
        RxBus.$().register(RxBusTag.RXBUS_SHELF_EDIT_OFF)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        setShelfEdit(false);
                    }
                });
        //重新初始化数据
        RxBus.$().register(RxBusTag.RXBUS_SHELF_REFRESH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean force) throws Exception {
                        presenter.initProperty();
                        // RXBUS_SHELF_REFRESH can arrive while the views are not bound. The
                        // presenter is still reset, and only the list reload is skipped.
                        if (idLoading == null)
                            return;
                        // Hides the loading layout if it is showing and asks the presenter to
                        // rebuild the book list.
                        setAdapterData(false);
                    }
                });
    }

    /**
     * 打开书籍阅读页
     */
    @Override
    public void bookInfo(CollBookBean bean) {
        //重置书籍状态
        if (bean.getBookState() == 3) {
            // A book in state 3 is reset to 0 and saved before the reader opens, and books in
            // other states open unchanged.
            bean.setBookState(0);
            CollBookHelper.getsInstance().updataBook(bean);
        }
        //直接打开
        Bundle bundle = new Bundle();
        // The reader gets only the id string from BookUtils under the key "bookId".
        bundle.putString("bookId", BookUtils.getInstance().getBookId(bean));
        gotoActivity(BookReadActivity.class, bundle);
    }

    @OnClick({R.id.id_tv_edit_complect, R.id.id_img_search, R.id.id_tv_null, R.id.id_img_more, R.id.id_tv_edit_all, R.id.id_ll_announcement, R.id.id_img_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_history:
                gotoActivity(HistoryReadActivity.class);
                break;
            case R.id.id_tv_edit_complect:// 完成
                // Leaves edit mode first, then reloads the list so the rows are rebuilt in their
                // non-edit form.
                setShelfEdit(false);
                setAdapterData(false);
                break;
            case R.id.id_img_search://搜索
                gotoActivity(SearchActivity.class);
                break;
            case R.id.id_img_more://更多
                // The menu is ignored while the loading layout is still visible, which lasts until
                // initBookList or setAdapterData hides it.
                if (idLoading.getVisibility() == View.VISIBLE)
                    return;
                presenter.showTopRightPopMenu(idImgMore);
                break;
            case R.id.id_tv_null:
                // Button on the empty-shelf view. It switches the main activity, through its
                // static instance, to tab index 1.
                MainActivity.instance.setTabSelection(1);
                break;
            case R.id.id_ll_announcement://显示公告对话框
                presenter.showAnnouncemenDialog();
                break;
            case R.id.id_tv_edit_all://全选操作
                // The presenter gets both adapters and returns how many books are now checked. For
                // example, 5 gives "已选5本".
                int selectSize = presenter.setEditAllSelect(adapterV, adapterH);
                idTvEditNum.setText("已选" + selectSize + "本");
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Any pull on either layout asks the presenter for the network shelf, and the spinner
        // stops only when stopRefresh is called.
        presenter.getNetBookShelf();
    }


    @Override
    public void stopRefresh() {
        // The null checks let this callback run after the views are unbound.
        if (null != idSrl) {
            idSrl.setRefreshing(false);
        }
        if (null != idSrlH) {
            idSrlH.setRefreshing(false);
        }

        // Besides stopping the spinners, this reapplies visibility from the list type, so a type
        // change made during the refresh shows the right layout.
        if (presenter.getListType()) {
            if (null != idSrl) {
                idSrl.setVisibility(View.VISIBLE);
            }
            if (null != idSrlH) {
                idSrlH.setVisibility(View.GONE);
            }
        } else {
            if (null != idSrlH) {
                idSrlH.setVisibility(View.VISIBLE);
            }
            if (null != idSrl) {
                idSrl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化书籍列表
     */
    @Override
    public void initBookList() {
        if (idLoading == null)//当在没有创建的情况下调用，可能会引起null
            return;
        idLoading.setVisibility(View.GONE);//隐藏loading
        // An empty list takes the else branch and shows the empty-shelf view.
        List<CollBookBean> datas = presenter.getBookList();
        int selectedCount = 0;
        if (datas.size() > 0) {
            idLlNull.setVisibility(View.GONE);
            //根据编辑状态设置按钮
            presenter.setBookListBtn(!isShowEditGlobal);
            // setToppingNum is called before setData, so the rows that setData draws use the new
            // topping count.
            int toppingCount = presenter.getToppingBookNum();
            if (presenter.getListType()) {
                idRv.setVisibility(View.VISIBLE);
                idSrl.setVisibility(View.VISIBLE);
                idSrlH.setVisibility(View.GONE);
                // The selection count is read before setData replaces the data, and it is then
                // written to idTvEditNum.
                selectedCount = adapterV.getSelectDatas().size();
                adapterV.setToppingNum(toppingCount);
                adapterV.setData(datas);
            } else {
                idRvH.setVisibility(View.VISIBLE);
                idSrlH.setVisibility(View.VISIBLE);
                idSrl.setVisibility(View.GONE);
                selectedCount = adapterH.getSelectDatas().size();
                adapterH.setToppingNum(toppingCount);
                adapterH.setData(datas);
            }
            idTvEditNum.setText("已选" + selectedCount + "本");
        } else {
            // With no books, all four list views are hidden and only the empty view stays, and the
            // selection text is not touched.
            idLlNull.setVisibility(View.VISIBLE);
            idRv.setVisibility(View.GONE);
            idRvH.setVisibility(View.GONE);
            idSrlH.setVisibility(View.GONE);
            idSrl.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑模式下的切换
     */
    @Override
    public void setShelfEdit(boolean isShow) {
        isShowEditGlobal = isShow;
        // The counter is reset on both entering and leaving edit mode.
        idTvEditNum.setText("已选0本");
        //判断列表类型
        if (presenter.getListType()) {
            // Pull-to-refresh on the visible layout is off while editing and back on when editing
            // ends.
            idSrl.setEnabled(!isShow);
        } else {
            idSrlH.setEnabled(!isShow);
        }
        //设置按钮的编辑控制
        presenter.setBookListBtn(!isShow);
        //设置编辑模式
        if (presenter.getListType())
            adapterV.setCheckable(isShow);
        else
            adapterH.setCheckable(isShow);
        //切换标题并显示底部弹出框
        if (presenter.getListType()) {//竖列表
            if (isShow) {
                idVsTitle.setDisplayedChild(1);
                idLlHeader.setVisibility(View.GONE);
            } else {
                idVsTitle.setDisplayedChild(0);
                idLlHeader.setVisibility(View.VISIBLE);
            }
            // The bottom popup is anchored to the visible refresh layout and gets both adapters no
            // matter which list is active.
            presenter.showBottomPopupWindow(idSrl, isShow, adapterH, adapterV);
        } else {//横列表
            if (isShow) {
                idVsTitle.setDisplayedChild(1);
                idLlHeader.setVisibility(View.GONE);
            } else {
                idVsTitle.setDisplayedChild(0);
                idLlHeader.setVisibility(View.VISIBLE);
            }
            presenter.showBottomPopupWindow(idSrlH, isShow, adapterH, adapterV);
        }
        // RXBUS_SHELF_EDIT broadcasts the new edit state after the local UI has switched.
        RxBus.$().post(RxBusTag.RXBUS_SHELF_EDIT, isShow);
    }


    /**
     * 重置数据
     */
    @Override
    public void setAdapterData(boolean isLocal) {
        // Hides the loading layout if it is still showing, then has the presenter rebuild the
        // list.
        if (idLoading.getVisibility() == View.VISIBLE)
            idLoading.setVisibility(View.GONE);
        presenter.initBookList();
    }


    @Override
    public void setEditAllText(String text) {
        // The null check lets the presenter call this when the views are not bound.
        if (idTvEditAll != null)
            idTvEditAll.setText(text);
    }

    /**
     * 清除选中状态
     */
    @Override
    public void clearEditNum() {
        idTvEditNum.setText("已选0本");
        if (presenter.getListType()) {
            adapterV.clearCheck();
            // clearCheck alone does not redraw anything, so every row is refreshed to drop its
            // checked mark.
            adapterV.notifyDataSetChanged();
        } else {
            adapterH.clearCheck();
            adapterH.notifyDataSetChanged();
        }
    }


    @Override
    public void setAnnouncement(AnnouncementBean mAnnouncementBean) {
        // The banner shows only when the bean exists, its status is 1 and its content is not
        // empty. In every other case it is hidden.
        if (mAnnouncementBean == null
                || mAnnouncementBean.getStatus() != 1
                || MyValidator.isEmpty(mAnnouncementBean.getContent())) {
            idLlAnnouncement.setVisibility(View.GONE);
            return;
        }

        idTvAnnouncement.setText(mAnnouncementBean.getContent());
        // TextView marquee scrolling runs only when the view is selected, provided the layout sets
        // ellipsize to marquee.
        idTvAnnouncement.setSelected(true);
        idLlAnnouncement.setVisibility(View.VISIBLE);
    }


    @Override
    public void setUserInfo(UserInfoBean bean) {

    }

    @Override
    public void changeListView() {
        // This only toggles which refresh layout is visible, and initBookList fills the list
        // contents.
        if (presenter.getListType()) {//竖列表
            idSrl.setVisibility(View.VISIBLE);
            idSrlH.setVisibility(View.GONE);
        } else {//横列表
            idSrl.setVisibility(View.GONE);
            idSrlH.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the loading layout is shown and the presenter loads books. On later
        // resumes the list is reloaded only outside edit mode.
        if (isCreate) {
            isCreate = false;
            idLoading.showLoading();
            presenter.initBookList();
        } else {
            if (!isShowEditGlobal) {//非编辑状态时
                setAdapterData(false);
            }
        }
        // The announcement and the guide are also skipped while editing.
        if (!isShowEditGlobal) {
            initLoad();
            presenter.showGuide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are the three tags registered in initRx and initView.
        RxBus.$().unregister(RxBusTag.RXBUS_SHELF_EDIT_OFF);
        RxBus.$().unregister(RxBusTag.RXBUS_SHELF_REFRESH);
        RxBus.$().unregister(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_ADAPER);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it logs the shelf page, refetches the announcement and
        // lets the presenter check how long it has gone without a refresh.
        if (!hidden) {
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_SHELF);
            initLoad();
            if (presenter != null)
                presenter.isLongTimeWithoutRefresh();
        } else if (isShowEditGlobal) {
            // Hiding the fragment while editing leaves edit mode, and that also posts
            // RXBUS_SHELF_EDIT with false.
            setShelfEdit(false);
        }
    }
}
