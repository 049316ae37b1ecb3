/*
 * Search screen that hosts a start fragment and a result fragment in one container and shows a
 * suggestion popup while the user types. Each text change updates the search field and, unless
 * showPop suppresses it, asks the presenter for suggestions. Three actions open the result
 * fragment with the keyword: the keyboard search key, a tap on the popup row, or a term picked in
 * the start fragment; the first two also record the term in history. setTabSelect is the single
 * switch: it hides both fragments, then adds the wanted one on first use or shows and updates it
 * afterwards.
 */
package com.rennevan.ui.find.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.find.search.main.SearchMainFragment;
import com.rennevan.ui.find.search.result.SearchResultFragment;
import com.rennevan.utils.KeyboardHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.text.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 搜索页
 */
public class SearchActivity extends BaseMvpActivity<SearchView, SearchPresenter> implements SearchView{
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_search)
    ImageView idImgSearch;
    @BindView(R.id.id_et_search)
    ClearEditText idEtSearch;
    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_fl_content)
    FrameLayout idFlContent;
    @BindView(R.id.id_tv_search_pop)
    TextView idTvSearchPop;
    @BindView(R.id.id_ll_search_pop)
    LinearLayout idLlSearchPop;
    @BindView(R.id.id_rv_pop_author)
    RecyclerView idRvPopAuthor;
    @BindView(R.id.id_rv_pop_category)
    RecyclerView idRvPopCategory;
    @BindView(R.id.id_rv_pop_book)
    RecyclerView idRvPopBook;
    @BindView(R.id.id_ll_pop)
    LinearLayout idLlPop;

    /**
     * Set in initData; setTabSelect uses it, so initData must run before initLoad or any search.
     */
    private FragmentManager fm;
    /**
     * Both fragments are created lazily on first selection and afterwards only hidden and shown,
     * so they stay added and keep their state.
     */
    private SearchMainFragment mainFragment;
    private SearchResultFragment resultFragment;
    /**
     * Latest text of the input box, copied on every text change; the popup-row click searches with
     * this value.
     */
    private String search;
    /**
     * One-shot flag: when false, the next text change skips the suggestion popup and then sets it
     * back to true.
     */
    private boolean showPop;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_search;
    }

    @Override
    public SearchPresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1530, new Class[0],
                SearchPresenter.class);
        if (result.isSupported) {
            return (SearchPresenter) result.result;
        }
        return new SearchPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1531, new Class[0], void.class).isSupported) {
            return;
        }
        //隐藏状态栏
        hideStatusBar();
        fm = getSupportFragmentManager();
        search = "";
        //搜索弹窗 -- 是否展示
        showPop = true;
    }

    /**
     * Hands the popup lists, the popup container and its text view to the presenter so it can fill
     * and update them.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1532, new Class[0], void.class).isSupported) {
            return;
        }
        //自定义状态栏颜色
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        //初始化
        presenter.init(mContext, this, idRvPopAuthor, idRvPopCategory, idRvPopBook, idLlPop, idTvSearchPop);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1533, new Class[0], void.class).isSupported) {
            return;
        }
        //软键盘回车事件
        idEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this,
                        changeQuickRedirect, false, 1538, new Class[]{TextView.class, int.class, KeyEvent.class},
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Only the keyboard search action with non-empty text is handled and consumed by
                // returning true; any other action, or empty text, returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This local shadows the search field, which already holds the same text from
                    // the text watcher.
                    String search = idEtSearch.getText().toString();
                    if (!MyValidator.isEmpty(search)) {
                        //结果页
                        setTabSelect(1, search);
                        //隐藏键盘
                        KeyboardHelper.getInstance().hideKeyBoard(idEtSearch);
                        //隐藏搜索框弹窗
                        idLlPop.setVisibility(View.GONE);
                        //添加搜索内容到历史记录
                        presenter.addHistory(search);
                        return true;
                    }
                }
                return false;
            }
        });
        //监听输入框内容
        idEtSearch.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this,
                        changeQuickRedirect, false, 1539,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Example: picking "abc" in the start fragment sets showPop to false and then
                // calls setText, whose change lands here. The popup is skipped, showPop returns to
                // true and search becomes "abc", so later typing shows suggestions again.
                if (showPop){
                    // Empty text hides the popup and clears its data; non-empty text hides the
                    // search icon, makes the popup visible if it was gone and requests suggestions
                    // for the full current text.
                    if (s.length() == 0) {
                        idLlPop.setVisibility(View.GONE);
                        //清空搜索弹窗数据
                        presenter.clearSearchPopData();
                    } else {
                        idImgSearch.setVisibility(View.GONE);
                        if (idLlPop.getVisibility() == View.GONE) {
                            idLlPop.setVisibility(View.VISIBLE);
                        }
                        //搜索建议
                        presenter.getSearchPopDatas(s.toString());
                    }
                }
                // The reset and the copy run on every change, whether or not the popup branch ran.
                showPop = true;
                search = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1534, new Class[0], void.class).isSupported) {
            return;
        }
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_OTHER_SEARCH);
        // Starts on the start fragment; the empty keyword is not used for index 0.
        setTabSelect(0, "");
    }

    @OnClick({R.id.id_tv_back, R.id.id_ll_search_pop})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1535, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_tv_back:
                finishThis();
                break;
            // Searches with the text stored by the watcher, then hides the keyboard and the popup
            // and records the term, as the keyboard path does.
            case R.id.id_ll_search_pop:
                //结果页
                setTabSelect(1, search);
                KeyboardHelper.getInstance().hideKeyBoard(idEtSearch);
                idLlPop.setVisibility(View.GONE);
                presenter.addHistory(search);
                break;
        }
    }

    /**
     * Switches the container to index 0 (start) or 1 (results); any other index only hides both.
     * Trace: initLoad calls (0, "") and adds the start fragment. A search for "x" then hides it
     * and adds a result fragment built with "x". A later search for "y" hides both, calls
     * resetSearch("y") and shows the existing result fragment.
     */
    private void setTabSelect(int index, String keyWord) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), keyWord}, this, changeQuickRedirect, false, 1536,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        //1.隐藏Fragment
        hideFragment(transaction);
        //2.显示对应的Fragment
        switch (index){
            case 0:
                if(mainFragment == null){
                    mainFragment = new SearchMainFragment();
                    //显示搜索结果页
                    mainFragment.setOnClickListener(new SearchMainFragment.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void setSearch(String search) {
                            if (PatchProxy.proxy(new Object[]{search}, this, changeQuickRedirect, false, 1540,
                                    new Class[]{String.class}, void.class).isSupported) {
                                return;
                            }
                            // Order matters: showPop is cleared before setText, so the text change
                            // that setText causes does not reopen the suggestion popup over the
                            // results.
                            setTabSelect(1, search);
                            showPop = false;
                            idEtSearch.setText(search);
                        }
                    });
                    transaction.add(R.id.id_fl_content, mainFragment);
                }else{
                    transaction.show(mainFragment);
                }
                break;
            case 1:
                if(resultFragment == null){
                    resultFragment = SearchResultFragment.newInstance(keyWord);
                    transaction.add(R.id.id_fl_content, resultFragment);
                }else{
                    resultFragment.resetSearch(keyWord);
                    transaction.show(resultFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved, at
        // the cost that this change can be lost when the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The null checks are needed because either fragment may not exist yet.
     */
    private void hideFragment(FragmentTransaction transaction){
        if (PatchProxy.proxy(new Object[]{transaction}, this, changeQuickRedirect, false, 1537,
                new Class[]{FragmentTransaction.class}, void.class).isSupported) {
            return;
        }
        if(mainFragment != null){
            transaction.hide(mainFragment);
        }
        if(resultFragment != null){
            transaction.hide(resultFragment);
        }
    }

}
