/*
 * Shows one book list: a header with its name, summary, author, counts and collect state, and
 * below it a scrolling list of its books, each of which can be opened or added to or removed from
 * the bookshelf. The booklist_id extra, read in initData or onNewIntent, drives initLoad, which
 * asks the presenter for the list info; the results arrive through setBookListInfo and
 * setDetailData, and paging goes through onLoadMore using the page field. mDatas holds the shown
 * books and is matched against the shelf through presenter.matchWithShelf on each load and each
 * resume. Collect state lives in isCollect and is stored through BookListHelper.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.image.RoundImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.rennevan.widget.xrefresh.XRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * 书单详情列表
 */
public class BookListDetailActivity extends BaseMvpActivity<BookListDetailView, BookListDetailPresenter> implements
		BookListDetailView, XRecyclerView.LoadingListener {

	@BindView(R.id.id_ll_loading)
	LoadingLayout idLlLoading;
	@BindView(R.id.id_img_toolbar_back)
	ImageView idImgToolbarBack;
	@BindView(R.id.id_tv_title)
	TextView idTvTitle;
	@BindView(R.id.id_rl_toolbar)
	RelativeLayout idRlToolbar;
	@BindView(R.id.id_tv_name)
	TextView idTvName;
	@BindView(R.id.id_tv_data)
	TextView idTvData;
	@BindView(R.id.id_tv_line)
	TextView idTvLine;
	@BindView(R.id.id_img_collect)
	ImageView idImgCollect;
	@BindView(R.id.id_rv)
	XRecyclerView idRv;
	/**
	 * Books from the latest setDetailData response; the shelf callbacks flip the checked flag on
	 * matching entries here, and onResume matches them against the shelf again.
	 */
	private ArrayList<BookListDetailBean.ListBean> mDatas;
	private BookListDetailAdapter adapter;
	private String bookList_id;
	/**
	 * Whether this list is collected; set from BookListHelper in setBookListInfo and used by the
	 * collect button to choose between deleteBookList and collectBookList.
	 */
	private boolean isCollect;
	/**
	 * Page sent to the presenter: onRefresh resets it to 1, onLoadMore increments it before
	 * requesting, and setDetailData compares it with the total page count.
	 */
	private int page = 1;
	private LinearLayoutManager linearLayoutManager;

	/**
	 * Latest info from setBookListInfo; it stays null until that arrives, so the share button does
	 * nothing before then.
	 */
	private BookListInfoBean mData;

	/**
	 * 头部参数
	 */
	private TextView idTvSummary;
	private RoundImageView idImgAvatar;
	private TextView idTvAuthor;
	private TextView idTvLevel;
	private TextView idTvCreateTime;

	@Override
	public BookListDetailPresenter initPresenter() {
		return new BookListDetailPresenter();
	}

	@Override
	public void initData() {
		hideStatusBar();
		// A missing or empty extra finishes the activity; the book list and collect flag are reset
		// in either case.
		bookList_id = getIntent().getStringExtra("booklist_id");
		if (MyValidator.isEmpty(bookList_id)) {
			finishThis();
        }
        mDatas = new ArrayList<>();
        isCollect = false;
	}

	@Override
	public void initView() {
		// The presenter gets the loading layout and the list id so it can switch load states and
		// fetch this list.
		presenter.init(mContext, this, idLlLoading, bookList_id);
		StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
		idTvTitle.setText("书单详情");

		// Pull-to-refresh is off and the built-in header is cleared, so the only header is the
		// summary view added below; loading more is enabled but the footer is hidden until data
		// arrives.
		idRv.setPullRefreshEnabled(false);
		idRv.clearHeader();
		idRv.setLoadingMoreEnabled(true);
		idRv.setNestedScrollingEnabled(false);
		idRv.setHasFixedSize(false);
		idRv.noMoreLoading();
		idRv.noMoreLoadingWithoutFoot();
		linearLayoutManager = new LinearLayoutManager(mContext);
		idRv.setLayoutManager(linearLayoutManager);
		// Inflated with no parent because the list hosts it as a header item; initHeader must run
		// before setBookListInfo writes to its text views.
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_booklist_detail_header,	null);
		initHeader(view);
		idRv.addHeaderView(view);
		// The adapter starts empty and is filled by setDetailData.
		adapter = new BookListDetailAdapter(mContext, new ArrayList<>());
		idRv.setAdapter(adapter);
    }

    private void initHeader(View view) {
        idTvSummary = (TextView) view.findViewById(R.id.id_tv_summary);
        idImgAvatar = (RoundImageView) view.findViewById(R.id.id_img_avatar);
        idTvAuthor = (TextView) view.findViewById(R.id.id_tv_author);
        idTvLevel = (TextView) view.findViewById(R.id.id_tv_level);
        idTvCreateTime = (TextView) view.findViewById(R.id.id_tv_create_time);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_booklist_detail;
    }

    @Override
    public void initListener() {
        // Tapping the loading layout's state view reruns initLoad, which serves as the retry.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
        //监听滑动
        idRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The divider under the toolbar shows only once the first visible position is past
                // 1, so it stays hidden while the header positions are at the top.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 1) {//因为有头部
                    idTvLine.setVisibility(View.VISIBLE);
                } else {
                    idTvLine.setVisibility(View.INVISIBLE);
                }
            }
        });
        //条目点击及加入/移出书架
        adapter.setOnItemClickListener(new BookListDetailAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String bookId) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bookId);
                // Request code 1 is checked in onActivityResult, where result code 99 reloads the
                // list.
                startActivityForResult(intent, 1);
            }

            @Override
            public void addShelf(BookListDetailBean.ListBean bean) {
                // On failure nothing changes and no toast appears; on success the first entry with
                // the same book id is marked checked and the whole adapter is redrawn.
                boolean isSuccess = presenter.addBookToShelf(bean);
                if (isSuccess) {
                    MyToastUtil.show("《" + bean.getBookName() + "》" + "已加入书架");
                } else {
                    return;
                }
                // The loop stops at the first matching id, so a later entry with the same id keeps
                // its old flag.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getBookId().equals(bean.getBookId())) {
                        mDatas.get(i).setChecked(true);
                        break;
                    }
                }
                adapter.setDatas(mDatas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void removeShelf(BookListDetailBean.ListBean bean) {
                // Same lookup as addShelf, but clears the flag and shows no toast.
                boolean isSuccess = presenter.removeShelf(bean);
                if (!isSuccess) {
                    return;
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getBookId().equals(bean.getBookId())) {
                        mDatas.get(i).setChecked(false);
                        break;
                    }
                }
                adapter.setDatas(mDatas);
                adapter.notifyDataSetChanged();
            }
        });
        idRv.setLoadingListener(this);
    }

    @Override
    public void initLoad() {
        //统计书单详情页
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_BOOKLIST_DETAIL);
        // Records a page statistic and requests the info by id; retry, result code 99 and new
        // intents all reach here.
        presenter.getBookListInfo(bookList_id);
    }

    @Override
    public void setDetailData(BookListDetailBean bean) {
        // Loading more stops when the reported total equals the current page, e.g. totalPage 3
        // after page 3 is loaded.
        if (bean.getTotalPage() == page) {
            idRv.noMoreLoadingWithoutFoot();
        }
        // mDatas is replaced by this response's list rather than appended to, and is matched with
        // the shelf before the adapter gets it.
        mDatas = (ArrayList<BookListDetailBean.ListBean>) bean.getList();
        adapter.setDatas(presenter.matchWithShelf(mDatas));
        idLlLoading.showContent();
    }

    @Override
    public void deleteBookList() {
        // Removes the id from the local collection, then updates the flag, icon and toast;
        // collectBookList does the reverse.
        BookListHelper.getsInstance().removeBookList(bookList_id);
        isCollect = false;
        idImgCollect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_booklist_collect_on));
        MyToastUtil.show("取消收藏");
    }

    @Override
    public void collectBookList() {
        BookListHelper.getsInstance().saveBookList(bookList_id);
        isCollect = true;
        idImgCollect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_booklist_collect_off));
        MyToastUtil.show("收藏成功");
    }

    @Override
    public void setBookListInfo(BookListInfoBean mData) {
        this.mData = mData;
        //收藏情况
        if (BookListHelper.getsInstance().isCollectBookList(mData.getId())) {
            isCollect = true;
            idImgCollect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_booklist_collect_off));
        } else {
            isCollect = false;
            idImgCollect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_booklist_collect_on));
        }
        idTvName.setText(mData.getName());
        idTvSummary.setText(mData.getDesc());
        // The string resource's placeholders get the book count first, then the favourite count.
        String dataText = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data),
                mData.getBookNum(),	mData.getFavNum());
        idTvData.setText(dataText);

        Glide.with(this).load("").apply(new RequestOptions().error(R.drawable.icon_avatar_modify_0)).into(idImgAvatar);
        idTvAuthor.setText(mData.getAuthor());
        // The level label is always hidden.
        idTvLevel.setVisibility(View.GONE);
        idTvCreateTime.setText("创建于" + mData.getCreateAt());
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_img_share, R.id.id_img_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_img_share:
                // Sharing needs the cover, name and description, so it waits until the info has
                // loaded.
                if (mData != null) {
                    presenter.showShareDialog(this, mData.getCover(), mData.getName(), mData.getDesc());
                }
                break;
            case R.id.id_img_collect:
                // The toggle only changes local state and storage; the presenter is not called.
                if (isCollect)
                    deleteBookList();
                else
                    collectBookList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked flags follow shelf changes made while this screen was hidden; this is skipped
        // while mDatas is empty.
        if (mDatas != null && mDatas.size() > 0) {
            adapter.setDatas(presenter.matchWithShelf(mDatas));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //跳转详情页结果界面
        if (requestCode == 1 && resultCode == 99) {
            // Any other code combination does not reload.
            initLoad();
        }
        //分享跳转
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and requests its details.
        page = 1;
        presenter.getDetailInfo(page);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the first load-more asks for page 2.
        page++;
        presenter.getDetailInfo(page);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras; state is then reset and
        // reloaded for the new id within this same instance.
        setIntent(intent);
        bookList_id = intent.getStringExtra("booklist_id");
        if (MyValidator.isEmpty(bookList_id)) {
            finishThis();
        }
        mDatas = new ArrayList<>();
        isCollect = false;
        initLoad();
    }

}
