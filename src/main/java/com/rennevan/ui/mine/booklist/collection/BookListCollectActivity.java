/*
 * Screen that lists the user's collected book lists and lets them open or remove one. Loading is
 * keyed on an id read from BookListHelper into the type field. The presenter fetches by that id
 * and answers through the getMineBookListDatas, empty and onRequestError callbacks, which update
 * the adapter and the empty-state views. onResume, swipe refresh and load-more each re-read the id
 * from BookListHelper, and so does a finished removal through bookListDel. When the id is empty
 * they show the empty state; otherwise they request the data again. mDatas and type are set in
 * initData and used by every later callback.
 */
package com.rennevan.ui.mine.booklist.collection;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.mine.booklist.adapter.BookListCollectAdapter;
import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;
import com.rennevan.utils.BookListHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.widget.xrefresh.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BookListCollectActivity extends BaseMvpActivity<BookListCollectView, BookListCollectPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BookListCollectView {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.img_null)
    ImageView imgNull;
    @BindView(R.id.id_tv_null)
    TextView idTvNull;
    @BindView(R.id.id_ll_null)
    LinearLayout idLlNull;
    @BindView(R.id.id_rv)
    XRecyclerView idRv;
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;

    private BookListCollectAdapter adapter;
    /**
     * The last data delivered. It is handed to the adapter, which copies its contents into its own
     * list.
     */
    private ArrayList<CollectBookListBean> mDatas;
    /**
     * The id every fetch uses. An empty value means there is nothing to load, and the empty state
     * is shown instead.
     */
    private String type;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_book_list_collect;
    }

    @Override
    public BookListCollectPresenter initPresenter() {
        return new BookListCollectPresenter();
    }

    @Override
    public void initData() {
        //设置沉浸式状态栏
        hideStatusBar();
        mDatas = new ArrayList<>();
        type = BookListHelper.getsInstance().getBookListId();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("我的收藏");

        presenter.init(mContext, this, getSupportFragmentManager());
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        // Pull refresh on the list is off because the surrounding SwipeRefreshLayout handles
        // refresh. The list itself only drives load-more.
        idRv.setPullRefreshEnabled(false);
        idRv.clearHeader();
        idRv.setLoadingMoreEnabled(true);
        idRv.setHasFixedSize(false);
        idRv.noMoreLoadingWithoutFoot();
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets its own new list, separate from mDatas, so setDatas(mDatas) copies
        // rather than clearing its input.
        adapter = new BookListCollectAdapter(mContext, new ArrayList<CollectBookListBean>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        idTvNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 2 to the caller before closing.
                setResult(2);
                finishThis();
            }
        });
        idRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more sends the same full request as refresh. With no id, it only reveals
                // the empty-state views.
                if (type.isEmpty()) {
                    imgNull.setVisibility(View.VISIBLE);
                    idTvNull.setVisibility(View.VISIBLE);
                    idLlNull.setVisibility(View.VISIBLE);
                } else {
                    presenter.getMineBookListDatas(type);
                }
            }
        });

        adapter.setOnItemClickListener(new BookListCollectAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String bookListId) {
                // The detail screen receives the id under the extra key "booklist_id".
                Intent intent = new Intent(mContext, BookListDetailActivity.class);
                intent.putExtra("booklist_id", bookListId);
                mContext.startActivity(intent);
            }

            @Override
            public void itemRemove(CollectBookListBean bean) {
                // Only the removal request is sent here. The row stays until new data replaces the
                // list, for example through the reload in bookListDel.
                presenter.bookListDelCollect(bean.getId());
            }
        });
    }

    @Override
    public void initLoad() {
    }

    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            default:
                break;
        }
    }

    @Override
    public void getMineBookListDatas(List<CollectBookListBean> data) {
        // Both refresh indicators stop first, whatever the data holds.
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
        idRv.noMoreLoadingWithoutFoot();
        mDatas.clear();
        mDatas.addAll(data);
        adapter.setDatas(mDatas);
        // An empty result shows all three empty-state views. Otherwise only the container is
        // hidden.
        if (mDatas.size() <= 0) {
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        }else {
            idLlNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // On error, the rows and empty state already on screen are left as they were.
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
    }

    @Override
    public void empty() {
        idSrl.setRefreshing(false);
        idRv.refreshComplete();
        // Clears the adapter's own list, so no stale rows stay behind the empty-state views.
        adapter.clearData();
        imgNull.setVisibility(View.VISIBLE);
        idTvNull.setVisibility(View.VISIBLE);
        idLlNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void bookListDel() {
        type = BookListHelper.getsInstance().getBookListId();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // With no id, the rows are cleared locally and the empty state is shown without any
        // request reaching the presenter.
        type = BookListHelper.getsInstance().getBookListId();
        if (type.isEmpty()) {
            mDatas.clear();
            adapter.setDatas(mDatas);
            idSrl.setRefreshing(false);
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            // Resets the list's loading state before a new full request.
            idRv.reset();
            presenter.getMineBookListDatas(type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same steps as onRefresh, run each time the screen comes back to the front, so the list
        // matches the id BookListHelper holds at that moment.
        type = BookListHelper.getsInstance().getBookListId();
        if (type.isEmpty()) {
            mDatas.clear();
            adapter.setDatas(mDatas);
            idSrl.setRefreshing(false);
            imgNull.setVisibility(View.VISIBLE);
            idTvNull.setVisibility(View.VISIBLE);
            idLlNull.setVisibility(View.VISIBLE);
        } else {
            idRv.reset();
            presenter.getMineBookListDatas(type);
        }
    }
}
