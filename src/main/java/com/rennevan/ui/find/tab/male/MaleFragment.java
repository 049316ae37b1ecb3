/*
 * Shows the male-channel tab of the find page: a banner carousel, an optional announcement bar, a
 * list of book groups and a row of shortcut buttons. The presenter is set up in initView. initLoad
 * asks it for the whole page, and it answers through the MaleView callbacks setBannerDatas,
 * setListDatas and setAnnouncement, followed by showContent or setRequestError. The swipe layout
 * starts hidden and disabled behind the loading layout, and the first successful showContent swaps
 * the two, so later reloads come from pull-down. A single group can be reloaded on its own: the
 * adapter reports a key and position, and the presenter answers through itemRefresh.
 */
package com.rennevan.ui.find.tab.male;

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
import com.rennevan.ui.find.tab.adapter.ChoiceMaleAdapter;
import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面-男生频道页面
 */
public class MaleFragment extends BaseMvpFragment<MaleView,MalePresenter> implements SwipeRefreshLayout.OnRefreshListener,MaleView {

    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_banner)
    XBanner idBanner;
    @BindView(R.id.id_tv_announcement)
    TextView idTvAnnouncement;
    @BindView(R.id.id_ll_announcement)
    LinearLayout idLlAnnouncement;
    @BindView(R.id.id_ll_header)
    LinearLayout idLlHeader;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_tv_bottom_taste)
    TextView idTvBottomTaste;
    @BindView(R.id.id_rl_goto_choice)
    RelativeLayout idRlGotoChoice;

    /**
     * The groups currently shown. The same list object is passed to adapter.setDatas, and
     * itemRefresh edits its entries before asking the adapter to redraw one row.
     */
    private List<ChoiceMaleAllBean.DataBean.InfoBean> mDatas; //加载要显示的数据的集合
    private ChoiceMaleAdapter adapter;

    @Override
    public MalePresenter initPresenter() {
        return new MalePresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_tab_male;
    }

    @Override
    public void initData() {
        // setListDatas calls clear on this list without a null check, so the list must exist
        // before the first data arrives.
        mDatas = new ArrayList<>();
    }


    @Override
    public void initView() {

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        //初始化数据
        presenter.init(mActivity,this,getChildFragmentManager());

        // The content starts hidden and the loading layout starts shown. showContent and
        // setRequestError test idSrl for GONE to tell the first load apart from a pull-down
        // refresh.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);

        //设置进度颜色变化
        idSrl.setColorSchemeResources(R.color.colorTheme);
        //设置下拉监听事件
        idSrl.setOnRefreshListener(this);
        // Pull-to-refresh stays off until showContent enables it after the first successful load.
        idSrl.setEnabled(false);

        //rv适配器
        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        idRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with an empty list, so no rows appear until setListDatas supplies
        // data.
        adapter = new ChoiceMaleAdapter(mActivity,new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        //页面点击刷新或者网络异常点击刷新
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });
        idLlLoading.setNetWorkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLoad();
            }
        });

        //轮播图
        idBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                //Glide设置图片
                ImageView imageView = (ImageView)view.findViewById(R.id.tv);
                Glide.with(mActivity).load(((ChoiceBannerBean) model).getXBannerUrl()).into(imageView);
            }
        });
        idBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                // The type picks the target screen. Type 1 opens book detail with data as bookId,
                // type 2 opens book-list detail with data as booklist_id, and type 3 opens a web
                // page with data as url plus the title. Any other type does nothing.
                ChoiceBannerBean entity = (ChoiceBannerBean) model;
                int type = entity.getType();
                String data = entity.getData();
                String title = entity.getTitle();

                Intent intent = new Intent();
                if(type==1){    //书籍详情
                    intent.setClass(mActivity, NovelDetailActivity.class);
                    intent.putExtra("bookId",data);
                    mActivity.startActivity(intent);
                }else if(type == 2){ //书单详情
                    intent.setClass(mActivity,BookListDetailActivity.class);
                    intent.putExtra("booklist_id",data);
                    mActivity.startActivity(intent);
                }else if(type == 3){ //打开html5
                    intent.setClass(mActivity,WebViewActivity.class);
                    intent.putExtra("url",data);
                    intent.putExtra("title",title);
                    mActivity.startActivity(intent);
                }
            }
        });

        //rv
        adapter.setOnClickListener(new ChoiceMaleAdapter.OnItemClickListener() {
            @Override
            public void OnChange(String key, int position) {
                // The presenter fetches new books for the group with this key, and its answer
                // comes back through itemRefresh with the same key and position.
                presenter.itemRefresh(key,position);
            }

            @Override
            public void OnBookList() {
                //点击到了书单
                MainActivity.instance.setTabSelection(3);
                RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_BOOK_LIST_RECOMMEND,1);
            }
        });
    }

    @Override
    public void initLoad() {
        // The taste label is refreshed from the locally stored value straight away and does not
        // wait on the request.
        idLlLoading.showLoading();
        presenter.getMaleAll();
        setTaste();
    }

    @Override
    public void setBannerDatas(List<ChoiceBannerBean> datas) {
        //轮播图
        idBanner.setAutoPlayAble(datas.size() > 1);
        idBanner.setBannerData(R.layout.banner_fresco_imageview, datas);
    }

    @Override
    public void setListDatas(List<ChoiceMaleAllBean.DataBean.InfoBean> datas) {
        //集合
        mDatas.clear();
        mDatas.addAll(datas);
        adapter.setDatas(mDatas);
    }

    @Override
    public void setRequestError() {
        //打开页面请求失败
        idSrl.setRefreshing(false);
        // Only a failed first load, while the content is still hidden, falls back to the state
        // view. A failed pull-down only stops the spinner and keeps the old content on screen.
        if(idSrl.getVisibility()==View.GONE){
            idLlLoading.showState();
        }
    }

    @Override
    public void showContent() {
        //显示内容页面
        idSrl.setRefreshing(false);
        // On the first success the loading layout is swapped for the content and pull-to-refresh
        // is enabled. Later calls only stop the spinner.
        if(idSrl.getVisibility()==View.GONE){
            idLlLoading.showContent();
            idLlLoading.setVisibility(View.GONE);
            idSrl.setVisibility(View.VISIBLE);
            idSrl.setEnabled(true);
        }

        //网络检测
        if(!NetworkUtils.isAvailable()){
            MyToastUtil.show("当前网络异常，请稍后再试");
        }
    }

    @Override
    public void setAnnouncement(AnnouncementBean announcementBean) {
        // The bar is shown only when the bean is present, its status is 1 and its content is not
        // empty. Otherwise the bar is hidden. Selecting the text view lets a marquee run if the
        // layout uses one.
        if(announcementBean!=null && announcementBean.getStatus()==1 && !MyValidator.isEmpty(announcementBean.getContent())){
            idTvAnnouncement.setText(announcementBean.getContent());
            idTvAnnouncement.setSelected(true);
            idLlAnnouncement.setVisibility(View.VISIBLE);
        }else{
            idLlAnnouncement.setVisibility(View.GONE);
        }
    }

    /**
     * 设置口味显示
     */
    private void setTaste() {
        String tasteValue = AppHelper.getInstance().getTasteValue();
        // An empty value clears the label instead of leaving the previous text in place.
        if(MyValidator.isEmpty(tasteValue)){
            idTvBottomTaste.setText("");
        }else{
            idTvBottomTaste.setText(tasteValue);
        }
    }

    //单独更新其中一组数据
    @Override
    public void itemRefresh(List<ChoiceBookBean> datas, String key, int position) {

        // Results that no longer fit are dropped: when the list is empty, when the position is out
        // of range (position 5 with 3 groups), or when the group at that position has a different
        // key.
        if(mDatas==null || mDatas.isEmpty()){return;}

        if(position<mDatas.size()){
            ChoiceMaleAllBean.DataBean.InfoBean bean = mDatas.get(position);
            if(bean.getKey().equals(key)){
                // The group's book list is replaced in place, and then only that one row is
                // redrawn.
                mDatas.get(position).getBooks().clear();
                mDatas.get(position).getBooks().addAll(datas);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @OnClick({R.id.id_ll_header, R.id.id_rl_goto_choice, R.id.id_rl_category, R.id.id_rl_ranking, R.id.id_rl_end, R.id.id_rl_taste,R.id.id_rl_random_read})
    public void onViewClicked(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_ll_header:         //公告状态
                presenter.showAnnouncemenDialog();
                break;
            case R.id.id_rl_goto_choice: //发现页面->精选
                FindFragment.instance.selectTab(0);
                break;
            case R.id.id_rl_category:       //分类
                // Category and ranking build the same bean with "male" and differ only in the
                // flag: true for category, false for ranking. The bean is both posted on the bus
                // and passed to gotoLibrary.
                RxBusBean.ChoiceToLibraryBean cBean = new RxBusBean.ChoiceToLibraryBean("male",true,"");
                RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX,cBean);
                MainActivity.instance.gotoLibrary(cBean);
                break;
            case R.id.id_rl_ranking:        //排行榜
                RxBusBean.ChoiceToLibraryBean rBean = new RxBusBean.ChoiceToLibraryBean("male",false,"");
                RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX,rBean);
                MainActivity.instance.gotoLibrary(rBean);
                break;
            case R.id.id_rl_end:            //完结精品
                intent.setClass(mActivity, ChoiceEndActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.id_rl_taste:          //调整口味
                intent.setClass(mActivity, AdjustTasteActivity.class);
                // Request code 1 is matched in onActivityResult, and firstOpen is set to false for
                // this entry point.
                intent.putExtra("firstOpen",false);
                startActivityForResult(intent,1);
                break;
            case R.id.id_rl_random_read:    //随便看看
                presenter.randomRead();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The pull-down reloads all data, but unlike initLoad it neither shows the loading layout
        // nor re-reads the taste.
        presenter.getMaleAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 99 for request 1 counts as success. Any other code, such as the cancel
        // result 0, leaves the label unchanged.
        if(requestCode == 1 && resultCode==99){
            MyToastUtil.show("口味调整成功~");
            setTaste();
        }
    }
}
