/*
 * Shows the results for one query in two tabs: books (index 0) and book lists (index 1). Each tab
 * is a child fragment placed in R.id.id_fl_content. The query comes in through the arguments
 * bundle written by newInstance and is read in initData. initView takes the child fragment
 * manager, and initLoad opens the book tab. A tab click calls setTabSelection, which restyles both
 * labels, hides both children and then adds or shows the chosen one in one transaction. Each child
 * is therefore created on first use and kept afterwards, and resetSearch sends a new query to
 * whichever children exist.
 */
package com.rennevan.ui.find.search.result;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.result.book.SearchResultBookFragment;
import com.rennevan.ui.find.search.result.booklist.SearchResultBookListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能描述：搜索结果页面fragment
 */
public class SearchResultFragment extends BaseMvpFragment {
    /**
     * Patch hook read by each PatchProxy.isSupport check in this class. When a patch is installed
     * for a method, PatchProxy.accessDispatch runs the patch instead and the method returns at
     * once, skipping the code below the check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_tv_book)
    TextView idTvBook;
    @BindView(R.id.id_tv_book_indicator)
    TextView idTvBookIndicator;
    @BindView(R.id.id_tv_book_list)
    TextView idTvBookList;
    @BindView(R.id.id_tv_book_list_indicator)
    TextView idTvBookListIndicator;
    @BindView(R.id.id_ll_content)
    LinearLayout idLlContent;

    /**
     * Current query, first read from the arguments and later replaced by resetSearch. A child
     * receives it through its newInstance only when that child is first created.
     */
    private String search;
    /**
     * Child fragment manager, set in initView. setTabSelection dereferences it, so initView must
     * have run before initLoad or any tab click.
     */
    private FragmentManager fm;
    /**
     * Index of the tab last selected (0 or 1). onViewClicked compares against it so that tapping
     * the open tab does nothing.
     */
    private int curFragment;
    /**
     * Both children stay null until their tab is first selected and are then kept. hideFragment
     * and resetSearch skip a child that is still null.
     */
    private SearchResultBookFragment bookFragment;
    private SearchResultBookListFragment bookListFragment;

    /**
     * 创建带搜索内容参数的实例
     */
    public static SearchResultFragment newInstance(String search) {
        if (PatchProxy.isSupport(new Object[]{search}, null, changeQuickRedirect, true, 1603, new Class[]{String.class}, SearchResultFragment.class)) {
            return (SearchResultFragment) PatchProxy.accessDispatch(new Object[]{search}, null, changeQuickRedirect, true, 1603, new Class[]{String.class}, SearchResultFragment.class);
        }
        // Stores the query under "search", the key getSearch reads back. Unlike a plain field,
        // fragment arguments are restored when the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("search", search);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search_fragment_result;
    }

    @Override
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1605, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1605, new Class[0], Void.TYPE);
            return;
        }
        search = "";
        search = getSearch();
    }

    public String getSearch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1604, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1604, new Class[0], String.class);
        }
        // getArguments() returns null for a fragment built without arguments, so this line needs
        // an instance made by newInstance.
        return getArguments().getString("search");
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: this screen only hosts and switches the child fragments.
        return null;
    }

    @Override
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1606, new Class[0], Void.TYPE);
            return;
        }
        // Uses the child manager, not the activity's, so the tab fragments belong to this fragment
        // and share its lifecycle.
        fm = getChildFragmentManager();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], Void.TYPE);
            return;
        }
        // The first load opens the book tab, which also creates the book child with the current
        // query.
        setTabSelection(0, false);
    }

    @OnClick({R.id.id_ll_book, R.id.id_ll_book_list})
    public void onViewClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1608, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1608, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.id_ll_book:
                // Reselecting the tab already shown is ignored, so no empty transaction or restyle
                // runs.
                if (curFragment != 0) {
                    setTabSelection(0, false);
                }
                break;
            case R.id.id_ll_book_list:
                if (curFragment != 1) {
                    setTabSelection(1, false);
                }
                break;
        }
    }

    /**
     * 重新设定搜索
     *
     * @param newSearch 新的搜索
     */
    public void resetSearch(String newSearch) {
        if (PatchProxy.isSupport(new Object[]{newSearch}, this, changeQuickRedirect, false, 1609, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newSearch}, this, changeQuickRedirect, false, 1609, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Stored first so that a tab opened later starts from the new query.
        search = newSearch;
        // Each existing child is refreshed, whether shown or hidden. For example, if only the book
        // tab was ever opened, only bookFragment refreshes, and the book-list tab gets the query
        // when it is first created.
        if (bookFragment != null) {
            bookFragment.refreshData(search);
        }
        if (bookListFragment != null) {
            bookListFragment.refreshData(search);
        }
    }

    /**
     * 设置选择为哪个标签页
     *
     * @param index 0书籍，1书单
     */
    private void setTabSelection(int index, boolean isHome) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), new Byte(isHome ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1610, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), new Byte(isHome ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1610, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The selection is recorded before anything else so that later clicks compare against the
        // new tab.
        curFragment = index;
        resetBtn(index);
        FragmentTransaction transaction = fm.beginTransaction();
        // Both children are hidden first and then only the chosen one is added or shown, so one
        // child at most is visible in the container. All steps go into a single transaction
        // committed at the end.
        hideFragment(transaction);
        switch (index) {
            case 0:
                // On first selection the child is created with the current query and added. Later
                // selections only show the kept instance, so its state is not rebuilt.
                if (bookFragment == null) {
                    bookFragment = SearchResultBookFragment.newInstance(search);
                    transaction.add(R.id.id_fl_content, bookFragment);
                } else {
                    transaction.show(bookFragment);
                }
                break;
            case 1:
                if (bookListFragment == null) {
                    bookListFragment = SearchResultBookListFragment.newInstance(search);
                    transaction.add(R.id.id_fl_content, bookListFragment);
                } else {
                    transaction.show(bookListFragment);
                }
                break;
            // Any other index hides both children and adds nothing, leaving the container empty.
            default:
                break;
        }
        // commit() runs the transaction asynchronously. It throws IllegalStateException if called
        // after the host fragment has saved its state.
        transaction.commit();
    }

    private void resetBtn(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1611, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 1611, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Both labels are first reset to the unselected look (black, sp_14, indicator hidden), and
        // then the chosen one gets the theme colour, sp_16 and a visible indicator. getDimension
        // returns pixels, which is why the size unit is COMPLEX_UNIT_PX rather than SP.
        idTvBook.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvBook.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvBookList.setTextColor(getResources().getColor(R.color.colorTextBlack));
        idTvBookList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        idTvBookIndicator.setVisibility(View.INVISIBLE);
        idTvBookListIndicator.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                idTvBook.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvBook.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvBookIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvBookList.setTextColor(getResources().getColor(R.color.colorTextTheme));
                idTvBookList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_16));
                idTvBookListIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (PatchProxy.isSupport(new Object[]{transaction}, this, changeQuickRedirect, false, 1612, new Class[]{FragmentTransaction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{transaction}, this, changeQuickRedirect, false, 1612, new Class[]{FragmentTransaction.class}, Void.TYPE);
            return;
        }
        // Only children that already exist can be hidden; a tab never opened has nothing to hide.
        if (bookFragment != null) {
            transaction.hide(bookFragment);
        }
        if (bookListFragment != null) {
            transaction.hide(bookListFragment);
        }
    }
}
