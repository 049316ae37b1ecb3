/*
 * Drives the search page's live suggestion popup and its stored search history. After init wires
 * three lists (authors, categories, books) to their RecyclerViews and click handlers, each
 * getSearchPopDatas call shows the popup with a highlighted prompt, fetches matches off the main
 * thread and fills the lists through setSearchPopData. Clicking a row opens the matching screen,
 * and a book click also records its title. History is kept in app storage as one "####"-joined
 * string, reloaded into historyList before each addition and written back after, newest first.
 */
package com.rennevan.ui.find.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.adapter.SearchPopAuthorAdapter;
import com.rennevan.ui.find.search.adapter.SearchPopBookAdapter;
import com.rennevan.ui.find.search.adapter.SearchPopCategoryAdapter;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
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

/**
 * 搜索
 */

public class SearchPresenter extends BasePresenter<SearchView> {

    //views
    private Context mContext;
    private SearchView mView;

    //数据
    private SearchPopAuthorAdapter authorAdapter;
    /**
     * Holds at most one entry, since setSearchPopData adds only the single author string from the
     * response.
     */
    private List<String> authorList;
    private SearchPopCategoryAdapter categoryAdapter;
    /**
     * Mirrors the category adapter's items so a clicked position can be looked up here; refilled
     * on each response.
     */
    private List<BookSearchMatchBean.BooksBean> categoryList;
    private SearchPopBookAdapter bookAdapter;
    /**
     * Search history, newest first; rebuilt from storage on each initHistory call.
     */
    private List<String> historyList;
    private LinearLayout idLlPop;
    private RecyclerView idRvPopAuthor;
    private RecyclerView idRvPopCategory;
    private RecyclerView idRvPopBook;
    private TextView idTvSearchPop;

    /**
     * Must run before any other method, as it creates the lists and adapters the rest use;
     * initPopRv has to precede initListener, which attaches handlers to those adapters.
     */
    public void init(Context context, SearchView searchView,RecyclerView rvAuthor, RecyclerView rvCategory, RecyclerView rvBook, LinearLayout llPop, TextView tvPop) {
        mContext = context;
        mView = searchView;
        idRvPopAuthor = rvAuthor;
        idRvPopCategory = rvCategory;
        idRvPopBook = rvBook;
        idLlPop = llPop;
        idTvSearchPop = tvPop;

        authorList = new ArrayList<>();
        categoryList = new ArrayList<>();
        initPopRv();
        initListener();
        initHistory();
    }

    /**
     * Each list gets a vertical LinearLayoutManager, an initially empty adapter, and nested
     * scrolling turned off.
     */
    private void initPopRv() {
        //作者
        idRvPopAuthor.setNestedScrollingEnabled(false);
        idRvPopAuthor.setLayoutManager(new LinearLayoutManager(mContext));
        authorAdapter = new SearchPopAuthorAdapter(new ArrayList<>());
        idRvPopAuthor.setAdapter(authorAdapter);

        //分类
        idRvPopCategory.setNestedScrollingEnabled(false);
        idRvPopCategory.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter = new SearchPopCategoryAdapter(new ArrayList<>());
        idRvPopCategory.setAdapter(categoryAdapter);

        //书籍
        idRvPopBook.setNestedScrollingEnabled(false);
        idRvPopBook.setLayoutManager(new LinearLayoutManager(mContext));
        bookAdapter = new SearchPopBookAdapter(mContext, new ArrayList<>());
        idRvPopBook.setAdapter(bookAdapter);
    }

    private void initListener() {
        authorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData();
                Intent intent = new Intent(mContext, SearchAuthorActivity.class);
                intent.putExtra("author", (String) adapter.getItem(position));
                mContext.startActivity(intent);
            }
        });

        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes categoryList, which setSearchPopData hands to
                // categoryAdapter, so it matches the clicked row.
                BookSearchMatchBean.BooksBean item = categoryList.get(position);
                Intent intent = new Intent(mContext, SubCategoryActivity.class);
                intent.putExtra("key", item.getK());
                intent.putExtra("title", item.getV());
                mContext.startActivity(intent);
            }
        });

        bookAdapter.setOnItemClickListener(new SearchPopBookAdapter.OnItemClickListener() {
            @Override
            public void itemClick(BookSearchMatchBean.BooksBean item) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The book's k is sent as its id, while its v, recorded below, is the title kept
                // in history.
                intent.putExtra("bookId", item.getK());
                mContext.startActivity(intent);

                addHistory(item.getV());
            }
        });

    }

    /**
     * 清除搜索Pop
     */
    public void clearSearchPopData() {
        // Only the book list is emptied; the author and category lists keep their rows until the
        // next response replaces or hides them.
        bookAdapter.clearDatas();
    }

    /**
     * 设置匹配
     */
    public void getSearchPopDatas(final String keyword) {
        idLlPop.setVisibility(View.VISIBLE);
        String newKey = "以\"" + keyword + "\"为关键词搜索";
        SpannableString word = new SpannableString(newKey);
        // The prefix 以" is two characters, so the span from 2 to keyword.length()+2 colours just
        // the keyword: for abc the text is 以"abc"为关键词搜索 and indices 2 up to 5 are coloured.
        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorTextTheme)), 2, keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        idTvSearchPop.setText(word);

        //搜索参数
        Map<String, String> map = new TreeMap<>();
        map.put("keyword", keyword);

        OkGo.<HttpResponse<BookSearchMatchBean>>get(Urls.SEARCH_MATCH)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookSearchMatchBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookSearchMatchBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookSearchMatchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookSearchMatchBean> stringHttpResponse) {
                        // The keyword is the one captured for this request, so highlighting
                        // matches what was asked for.
                        setSearchPopData(stringHttpResponse.data, keyword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the popup keeps whatever it showed before; the error is only
                        // logged and passed to OkGoUtil.exception.
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Author and category sections are cleared, refilled from matchBean, then shown or set GONE by
     * whether they have entries; requires init and a matchBean whose author and category are
     * non-null.
     */
    private void setSearchPopData(BookSearchMatchBean matchBean, String key) {
        //作者
        authorList.clear();
        // An empty author string means no author match, leaving the list empty and the section
        // hidden.
        if (!matchBean.getAuthor().isEmpty()) {
            authorList.add(matchBean.getAuthor());
        }
        //区分显示
        if (authorList != null && authorList.size() > 0) {
            idRvPopAuthor.setVisibility(View.VISIBLE);
            authorAdapter.setSearch(key, R.color.colorTextTheme);
            authorAdapter.replaceData(authorList);
        } else {
            idRvPopAuthor.setVisibility(View.GONE);
        }

        //分类
        categoryList.clear();
        categoryList.addAll(matchBean.getCategory());
        //区分显示
        if (categoryList != null && categoryList.size() > 0) {
            idRvPopCategory.setVisibility(View.VISIBLE);
            categoryAdapter.setSearch(key, R.color.colorTextTheme);
            categoryAdapter.replaceData(categoryList);
        } else {
            idRvPopCategory.setVisibility(View.GONE);
        }

        //书籍
        List<BookSearchMatchBean.BooksBean> bookList = matchBean.getBooks();
        // A null or empty book list leaves the book adapter's current rows as they are.
        if (bookList != null && bookList.size() > 0) {
            bookAdapter.setDatas(bookList, key);
        }
    }

    /**
     * 初始化搜索记录
     */
    public void initHistory() {
        //获取历史
        historyList = new ArrayList<>();
        String history = AppHelper.getInstance().getSearchHistory();
        if (!MyValidator.isEmpty(history)) {
            // Titles are stored joined by ####, e.g. a####b gives [a, b]; Arrays.asList is
            // fixed-size, so its items are copied into the ArrayList that addHistory grows and
            // shrinks.
            List<String> mlist = Arrays.asList(history.split("####"));
            historyList.clear();
            historyList.addAll(mlist);
        }
    }

    //添加搜索记录
    public void addHistory(String book) {
        // The search page's fragment adds and clears the stored history too: start from it.
        initHistory();
        //是否已有该记录
        boolean isHave = false;
        // A title already present leaves history untouched; it is not moved to the front.
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (book.equals(historyList.get(i))) {
                    isHave = true;
                    break;
                }
            }
        }

        if (!isHave) {
            // At the limit the oldest entry, last in the list, is dropped before the new title
            // goes in front: with a limit of 3, [c, b, a] plus d becomes [d, c, b].
            if (historyList.size() >= Constants.SP_HISTORY_NUM) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, book);
            saveHistory();
        }
    }

    //保存搜索记录
    private void saveHistory() {
        // Joins entries with #### between them and none at the end, the form initHistory splits:
        // [d, c] gives d####c, and an empty list stores an empty string.
        String history = "";
        for (int i = 0; i < historyList.size(); i++) {
            history = history + historyList.get(i);
            if (i < historyList.size() - 1) {
                history = history + "####";
            }
        }
        AppHelper.getInstance().setSearchHistory(history);
    }
}
