/*
 * Shows a banner, shortcut tiles, an announcement bar, a taste label and a sectioned RecyclerView,
 * filled by FemalePresenter through the FemaleView callbacks. initLoad shows the loading layout
 * and asks the presenter for the whole page. Results come back through setBannerDatas,
 * setListDatas, setAnnouncement, showContent and setRequestError. Whether idSrl is GONE serves as
 * the shared flag for the first load: until showContent reveals the list, errors switch the
 * loading layout to its error state and pull-to-refresh stays disabled. Per-section batch swaps go
 * out through presenter.itemRefresh and come back to itemRefresh here, which patches a single row.
 */
package com.rennevan.ui.find.tab.female;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.adapter.ChoiceFemaleAdapter;
import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
import com.rennevan.ui.find.tab.choice.end.ChoiceEndActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.NetworkUtils;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.bean.find.ChoiceBannerBean;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.rxbus.RxBusBean;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xbanner.XBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FemaleFragment extends BaseMvpFragment<FemaleView, FemalePresenter> implements SwipeRefreshLayout.OnRefreshListener, FemaleView {

    /**
     * Same convention as in most methods below: when this redirect handles a call, the method
     * returns early with the proxied result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_ll_header)
    LinearLayout idLlHeader;
    @BindView(R.id.id_banner)
    XBanner idBanner;
    @BindView(R.id.id_tv_bottom_taste)
    TextView idTvBottomTaste;
    @BindView(R.id.id_ll_announcement)
    LinearLayout idLlAnnouncement;
    @BindView(R.id.id_tv_announcement)
    TextView idTvAnnouncement;

    /**
     * Created empty in initView and filled later by setListDatas. initListener registers a
     * listener on it, so initView must have run before initListener.
     */
    private ChoiceFemaleAdapter adapter;
    /**
     * Holds the last section list so itemRefresh can find a section by position and key. It is
     * created in initData, so setListDatas needs initData to have run; itemRefresh also tolerates
     * null.
     */
    private List<ChoiceFemaleAllBean.DataBean.InfoBean> mDatas;

    @Override
    public FemalePresenter initPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1948, new Class[0], FemalePresenter.class);
        if (proxyResult.isSupported) {
            return (FemalePresenter) proxyResult.result;
        }
        return new FemalePresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1949, new Class[0], Void.TYPE).isSupported) return;
        mDatas = new ArrayList<>();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1950, new Class[0], Void.TYPE).isSupported) return;
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        presenter.init(mActivity, this, getChildFragmentManager());
        // Starts in the first-load state, with the list hidden and the loading layout shown.
        // showContent and setRequestError test idSrl for GONE to tell this state apart from a
        // later pull-to-refresh.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        //设置刷新颜色
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        //先不能刷新等数据加载出来再说
        idSrl.setEnabled(false);
        //禁止嵌套滑动
        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        idRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ChoiceFemaleAdapter(mActivity, new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1951, new Class[0], Void.TYPE).isSupported) return;
        // Both the generic state view and the network-error view retry the full initLoad, which
        // puts the loading view back up.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1963, new Class[]{View.class}, Void.TYPE).isSupported) return;
                //重新加载
                initLoad();
            }
        });

        idLlLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1964, new Class[]{View.class}, Void.TYPE).isSupported) return;
                //重新加载
                initLoad();
            }
        });

        idBanner.loadImage(new XBanner.XBannerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (PatchProxy.proxy(new Object[]{banner, model, view, new Integer(position)}, this, changeQuickRedirect, false, 1965, new Class[]{XBanner.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
                // Pages come from banner_fresco_imageview, set in setBannerDatas, whose image view
                // has id tv. The cast holds because setBannerDatas only passes ChoiceBannerBean
                // items.
                ImageView iv = view.findViewById(R.id.tv);
                Glide.with(mActivity).load(((ChoiceBannerBean) model).getXBannerUrl()).into(iv);
            }
        });

        //轮播图点击
        idBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (PatchProxy.proxy(new Object[]{banner, model, view, new Integer(position)}, this, changeQuickRedirect, false, 1966, new Class[]{XBanner.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
                int type = ((ChoiceBannerBean) model).getType();
                String data = ((ChoiceBannerBean) model).getData();
                String title = ((ChoiceBannerBean) model).getTitle();
                Intent intent = new Intent();
                // type picks the target. 1 opens book detail with data as bookId, 2 opens a book
                // list with data as booklist_id, and 3 opens a web page with data as url plus
                // title. Any other type starts nothing.
                if (type == 1) {
                    intent.setClass(mActivity, NovelDetailActivity.class);
                    intent.putExtra("bookId", data);
                    mActivity.startActivity(intent);
                } else if (type == 2) {
                    intent.setClass(mActivity, BookListDetailActivity.class);
                    intent.putExtra("booklist_id", data);
                    mActivity.startActivity(intent);
                }else if (type == 3){
                    intent.setClass(mActivity, WebViewActivity.class);
                    intent.putExtra("url", data);
                    intent.putExtra("title", title);
                    mActivity.startActivity(intent);
                }
            }
        });

        adapter.setOnClickListener(new ChoiceFemaleAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnChange(String key, int position) {
                // Passes the section key along with its position, so itemRefresh can check that
                // the row still holds the same section when the reply arrives.
                if (PatchProxy.proxy(new Object[]{key, new Integer(position)}, this, changeQuickRedirect, false, 1967, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) return;
                //换一批
                presenter.itemRefresh(key, position);
            }

            @Override
            public void OnBookList() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1968, new Class[0], Void.TYPE).isSupported) return;
                //跳转到书单频道
                MainActivity.instance.setTabSelection(3);
                // Follows the switch of MainActivity to tab index 3 by posting the value 2 under
                // RXBUS_CHOICE_TO_BOOK_LIST_RECOMMEND for whatever subscribes to that tag.
                RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_BOOK_LIST_RECOMMEND, 2);
            }
        });
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_tab_female;
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1952, new Class[0], Void.TYPE).isSupported) return;
        // The loading view is shown first so a retry from the error state gives feedback before
        // the request returns. Unlike onRefresh, this method also re-reads the taste label.
        idLlLoading.showLoading();
        presenter.getFemaleAll();
        setTaste();
    }

    @Override
    public void setBannerDatas(List<ChoiceBannerBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1953, new Class[]{List.class}, Void.TYPE).isSupported) return;
        //只有一张或空集合时不自动轮播
        idBanner.setAutoPlayAble(list.size() <= 1 ? false : true);
        idBanner.setBannerData(R.layout.banner_fresco_imageview, list);
    }

    @Override
    public void setListDatas(List<ChoiceFemaleAllBean.DataBean.InfoBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1954, new Class[]{List.class}, Void.TYPE).isSupported) return;
        // Only mDatas is cleared and refilled here. itemRefresh later edits a section's books
        // through these same InfoBean objects and then only notifies the adapter, so it relies on
        // the adapter reading the objects it received here.
        mDatas.clear();
        mDatas.addAll(list);
        adapter.setDatas(list);
    }

    @Override
    public void setRequestError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1955, new Class[0], Void.TYPE).isSupported) return;
        // Always stops the refresh spinner. Only a failure during the first load, while the list
        // is still GONE, switches the loading layout to its error state, so a failed
        // pull-to-refresh keeps the old content on screen.
        idSrl.setRefreshing(false);
        if (idSrl.getVisibility() == View.GONE) idLlLoading.showState();
    }

    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1956, new Class[0], Void.TYPE).isSupported) return;
        idSrl.setRefreshing(false);
        // Runs only once. After the first success idSrl is VISIBLE, so later calls only stop the
        // spinner. Pull-to-refresh is enabled here rather than in initView.
        if (idSrl.getVisibility() == View.GONE) {
            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
            idSrl.setVisibility(View.VISIBLE);
            idSrl.setEnabled(true);//允许刷新
        }
        // The network check runs even after content has been shown, so the toast can appear over
        // data that is already on screen.
        if (!NetworkUtils.isAvailable()) MyToastUtil.show("当前网络异常，请稍后再试");
    }

    @Override
    public void setAnnouncement(AnnouncementBean announcementBean) {
        if (PatchProxy.proxy(new Object[]{announcementBean}, this, changeQuickRedirect, false, 1957, new Class[]{AnnouncementBean.class}, Void.TYPE).isSupported) return;
        // The bar is shown only when the bean is non-null, its status is 1 and its content is
        // non-empty. Anything else hides it; for example, status 0 with text present still hides
        // the bar.
        if (announcementBean != null && announcementBean.getStatus() == 1  && !MyValidator.isEmpty(announcementBean.getContent())) {
            idTvAnnouncement.setText(announcementBean.getContent());
            // A TextView's marquee only scrolls while the view is selected, so this starts the
            // scrolling text if the layout sets up a marquee.
            idTvAnnouncement.setSelected(true);
            idLlAnnouncement.setVisibility(View.VISIBLE);
        } else {
            idLlAnnouncement.setVisibility(View.GONE);
        }
    }

    //设置口味
    private void setTaste() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1958, new Class[0], Void.TYPE).isSupported) return;
        // Called from initLoad and after a successful taste change. An empty value sets the label
        // to an empty string instead of keeping the previous text.
        String tasteValue = AppHelper.getInstance().getTasteValue();
        if (MyValidator.isEmpty(tasteValue)) {
            idTvBottomTaste.setText("");
        } else {
            idTvBottomTaste.setText(tasteValue);
        }
    }

    //换一批，只刷新列表
    @Override
    public void itemRefresh(List<ChoiceBookBean> list, String key, int position) {
        if (PatchProxy.proxy(new Object[]{list, key, new Integer(position)}, this, changeQuickRedirect, false, 1959, new Class[]{List.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        // These checks drop a reply that no longer matches the list. For example, a reply for
        // position 4 is ignored when there are only 3 sections, or when a full refresh has put a
        // different key at position 4. A matching row gets its books replaced in place, and only
        // that row is redrawn.
        if (mDatas != null && !mDatas.isEmpty() && position < mDatas.size() && mDatas.get(position).getKey().equals(key)) {
            mDatas.get(position).getBooks().clear();
            mDatas.get(position).getBooks().addAll(list);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1960, new Class[0], Void.TYPE).isSupported) return;
        // Reloads the page data through the presenter but leaves the taste label alone. The
        // spinner is only stopped in showContent or setRequestError.
        presenter.getFemaleAll();
    }

    @OnClick({R.id.id_rl_ranking,R.id.id_rl_category, R.id.id_rl_random_read,R.id.id_rl_end,R.id.id_rl_taste,R.id.id_ll_announcement,R.id.id_rl_goto_choice})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1961, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // One Intent is shared by every case that starts an activity; each of those cases sets its
        // own target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_rl_ranking:
                // Ranking and category differ only in the boolean flag. Each posts
                // RXBUS_CHOICE_TO_LIBRARY_INDEX and also navigates through MainActivity directly.
                RxBusBean.ChoiceToLibraryBean rankingBean = new RxBusBean.ChoiceToLibraryBean("female", false,"");
                RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX, rankingBean);
                MainActivity.instance.gotoLibrary(rankingBean);
                break;
            case R.id.id_rl_category:
                RxBusBean.ChoiceToLibraryBean categoryBean = new RxBusBean.ChoiceToLibraryBean("female", true,"");
                RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX, categoryBean);
                MainActivity.instance.gotoLibrary(categoryBean);
                break;
            case R.id.id_rl_random_read:
                presenter.randomRead();
                break;
            case R.id.id_rl_end:
                intent.setClass(mActivity, ChoiceEndActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.id_rl_taste:
                intent.setClass(mActivity, AdjustTasteActivity.class);
                intent.putExtra("firstOpen",false);
                // Request code 1 is the code onActivityResult checks for. firstOpen is passed as
                // false to the taste screen.
                startActivityForResult(intent, 1);
                break;
            case R.id.id_ll_announcement://公告点击
                presenter.showAnnouncemenDialog();
                break;
            case R.id.id_rl_goto_choice://跳转到精选频道
                // Relies on the static FindFragment.instance, like MainActivity.instance above,
                // being non-null while this fragment handles clicks; it selects tab 0.
                FindFragment.instance.selectTab(0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1962, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) return;
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 99 counts as a successful taste change. Any other result
        // leaves the label as it was.
        if (requestCode == 1 && resultCode == 99) {
            MyToastUtil.show("口味调整成功~");
            setTaste();
        }
    }
}
