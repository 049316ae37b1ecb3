/*
 * Lists the books of one author, named by the "author" intent extra, which is also shown as the
 * toolbar title. initView connects the presenter to this view and to the loading layout, and sets
 * up an AuthorBookAdapter over an empty list. initLoad shows the loading state and asks the
 * presenter for the author's books. The presenter answers through setDatas, which replaces the
 * adapter's rows. Taps on the loading layout's state view and on its empty view both run initLoad
 * again.
 */
package com.rennevan.ui.find.search.result.author;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：搜索作者页面
 */
public class SearchAuthorActivity extends BaseMvpActivity<SearchAuthorView, SearchAuthorPresenter> implements SearchAuthorView {
    /**
     * Patch hook read by the PatchProxy checks in this class and in its listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    /**
     * Created in initView; setDatas uses it, so a result can only be shown after initView.
     */
    private AuthorBookAdapter adapter;
    /**
     * Read from the intent in initData. If the extra is absent it stays null: the title shows
     * empty text and null is passed to getBookList.
     */
    private String author;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search_author;
    }

    @Override
    public SearchAuthorPresenter initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1623, new Class[0], SearchAuthorPresenter.class)) {
            return (SearchAuthorPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1623, new Class[0], SearchAuthorPresenter.class);
        }
        // A new presenter per activity instance; initView later gives it the context, this view
        // and the loading layout.
        return new SearchAuthorPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1624, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1624, new Class[0], Void.TYPE);
            return;
        }
        hideStatusBar();
        author = getIntent().getStringExtra("author");
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1625, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1625, new Class[0], Void.TYPE);
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // The presenter must be set up before initLoad calls getBookList, and it receives the
        // loading layout along with the view.
        presenter.init(mContext, this, idLlLoading);
        idTvTitle.setText(author);
        idLlLoading.setVisibility(View.VISIBLE);
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh ArrayList is passed because the adapter keeps this list and changes it in place.
        adapter = new AuthorBookAdapter(mContext, new ArrayList<AuthorBookBean>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1626, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1626, new Class[0], Void.TYPE);
            return;
        }
        // Both retry paths rerun the whole load, which shows the loading state again before the
        // request.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1630, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1630, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                initLoad();
            }
        });
        idLlLoading.setEmptyClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1631, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1631, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1627, new Class[0], Void.TYPE);
            return;
        }
        idLlLoading.showLoading();
        // The request is keyed by the author name read in initData.
        presenter.getBookList(author);
    }

    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1628, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1628, new Class[0], Void.TYPE);
            return;
        }
        // The toolbar back button closes this screen through the base class.
        finishThis();
    }

    @Override
    public void setDatas(List<AuthorBookBean> authorBooks) {
        if (PatchProxy.isSupport(new Object[]{authorBooks}, this, changeQuickRedirect, false, 1629, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{authorBooks}, this, changeQuickRedirect, false, 1629, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Clearing before appending makes a reload replace the list instead of extending it. For
        // example, a retry that returns 4 books after an earlier 4 leaves 4 rows, not 8. setDatas
        // then notifies the RecyclerView once.
        adapter.clearDatas();
        adapter.setDatas(authorBooks);
    }
}
