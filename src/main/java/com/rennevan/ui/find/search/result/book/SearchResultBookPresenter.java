/*
 * Runs the book search results screen, with two ways of fetching books. Until a sort or filter is
 * applied, getBookList uses getInitDatas, which sends only the keyword and page; setSearchPopData
 * then fills the author and category header and hands the books to the view. After the user picks
 * a sort or confirms the filter, filterLoad routes every later page through getFilterBookList,
 * which also sends the selected category ids, word count, status and sort keys. getFilterInfo
 * loads the tag lists for the filter and sort popups. Call init first, and call initHeader before
 * any unfiltered response arrives.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.rennevan.ui.find.search.adapter.SearchPopAuthorAdapter;
import com.rennevan.ui.find.search.adapter.SearchPopCategoryResultAdapter;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.ui.library.tab.category.subsidiary.adapter.SubCategorySortAdapter;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Filter choices are staged: tag clicks only flip checked flags and temp keys, and
 * setFilterConfirm copies them into the keys that requests send.
 */
public class SearchResultBookPresenter extends BasePresenter<SearchResultBookView> {

    /**
     * Passed to every PatchProxy.proxy guard in this class; each guarded method returns at once
     * when the guard reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private SearchResultBookView mView;
    private String search;

    /**
     * Active filter keys sent by getFilterBookList; init sets them to empty strings, and
     * setFilterConfirm overwrites them.
     */
    private String maleKey;
    private String femaleKey;
    private String statusKey;
    private String numKey;
    /**
     * Temp keys hold popup clicks that are not yet confirmed; setFilterConfirm copies only
     * tempNumKey and tempStatusKey, and rebuilds maleKey and femaleKey from the checked flags.
     */
    private String tempMaleKey;
    private String tempFemaleKey;
    private String tempNumKey;
    private String tempStatusKey;
    private String sortKey;
    /**
     * False until a sort pick or a filter confirm sets it; in the shown code only init sets it
     * back to false, so every later page stays on the filtered request.
     */
    private boolean filterLoad;

    private LoadingLayout idLlLoading;
    /**
     * Full lists from the filter-info response; the temp lists are reused buffers that hold the
     * subset the male and female grids show.
     */
    private List<SubBookCategoryBean.KeyBean> maleList;
    private List<SubBookCategoryBean.KeyBean> maleTempList = new ArrayList<>();
    private List<SubBookCategoryBean.KeyBean> femaleList;
    private List<SubBookCategoryBean.KeyBean> femaleTempList = new ArrayList<>();
    private List<SubBookCategoryBean.KeyBean> numTagList;
    private List<SubBookCategoryBean.KeyBean> statusTagList;
    /**
     * Sort options from the same response, and the list whose checked flags the sort click handler
     * rewrites.
     */
    private List<SubBookCategoryBean.KeyBean> sortList;
    private FilterTagAdatper numTagAdapter;
    private FilterTagAdatper statusTagAdapter;
    private FilterTagAdatper maleTagAdapter;
    private FilterTagAdatper femaleTagAdapter;
    private SubCategorySortAdapter sortAdapter;
    private RecyclerView idRvSort;
    private RecyclerView idRvFilterMale;
    private RecyclerView idRvFilterFemale;
    private RecyclerView idRvFilterStatus;
    private RecyclerView idRvFilterNum;
    private RecyclerView idRvAuthor;
    private RecyclerView idRvCategory;
    private CheckBox idCbMale;
    private CheckBox idCbFemale;

    /**
     * Holds at most one entry, because setSearchPopData adds only the single author string from
     * the response.
     */
    private List<String> authorList;
    private List<BookSearchListBean.CategoryBean> categoryList;

    private SearchPopAuthorAdapter authorAdapter;
    private SearchPopCategoryResultAdapter categoryAdapter;


    /**
     * Stores the views, resets every key to an empty string, then wires the checkboxes, the sort
     * list, the tag grids and the tag listeners. initTagAdapter must run before initTagLinstener,
     * because the listeners attach to the adapters it creates.
     */
    public void init(Context context, SearchResultBookView searchResultBookView, LoadingLayout idLlLoading,
                     RecyclerView idRvSort, RecyclerView idRvFilterMale, RecyclerView idRvFilterFemale,
                     RecyclerView idRvFilterStatus, RecyclerView idRvFilterNum, CheckBox idCbMale, CheckBox idCbFemale) {
        if (PatchProxy.proxy(new Object[]{context, searchResultBookView, idLlLoading, idRvSort, idRvFilterMale, idRvFilterFemale, idRvFilterStatus, idRvFilterNum, idCbMale, idCbFemale}, this, changeQuickRedirect, false, 1673, new Class[]{Context.class, SearchResultBookView.class, LoadingLayout.class, RecyclerView.class, RecyclerView.class, RecyclerView.class, RecyclerView.class, RecyclerView.class, CheckBox.class, CheckBox.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;
        mView = searchResultBookView;
        this.idLlLoading = idLlLoading;
        this.idRvSort = idRvSort;
        this.idRvFilterMale = idRvFilterMale;
        this.idRvFilterFemale = idRvFilterFemale;
        this.idRvFilterStatus = idRvFilterStatus;
        this.idRvFilterNum = idRvFilterNum;
        this.idCbMale = idCbMale;
        this.idCbFemale = idCbFemale;

        // Empty strings rather than null, so that maleKey + femaleKey and the request map values
        // hold no literal "null" before any filter is confirmed.
        maleKey = "";
        femaleKey = "";
        statusKey = "";
        numKey = "";
        tempMaleKey = "";
        tempFemaleKey = "";
        tempNumKey = "";
        tempStatusKey = "";
        sortKey = "";
        filterLoad = false;

        authorList = new ArrayList<>();
        categoryList = new ArrayList<>();

        initCheckBox();
        initSortView();
        initTagAdapter();
        initTagLinstener();
    }

    /**
     * Sent as "keyword" in both book requests and passed to the header adapters with the highlight
     * colour; set it before the first getBookList.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    private void initCheckBox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each checkbox expands or collapses its category grid; nothing changes until
        // getFilterInfo has supplied the lists.
        idCbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1688, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setMale(isChecked);
            }
        });
        idCbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1698, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setFemale(isChecked);
            }
        });
    }

    /**
     * Rebuilds the visible male list from maleList. With 10 entries, unchecked shows the first 4
     * and checked shows all 10. With 3 entries, all 3 show either way, since the cut applies only
     * above four. The buffer holds the same KeyBean objects as maleList, so checked flags stay on
     * the shared items.
     */
    private void setMale(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1675, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // maleList is null until setFilterPopData runs, so an early toggle does nothing.
        if (maleList != null) {
            maleTempList.clear();
            if (!isChecked && maleList.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    maleTempList.add(maleList.get(i));
                }
            } else {
                maleTempList.addAll(maleList);
            }
            maleTagAdapter.dataClear();
            maleTagAdapter.setDatas(maleTempList);
        }
    }

    /**
     * Same rule as setMale for the female grid: collapse to the first four when unchecked and
     * there are more than four entries, otherwise show them all.
     */
    private void setFemale(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1676, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (femaleList != null) {
            femaleTempList.clear();
            if (!isChecked && femaleList.size() > 4) {
                for (int i = 0; i < 4; i++) {
                    femaleTempList.add(femaleList.get(i));
                }
            } else {
                femaleTempList.addAll(femaleList);
            }
            femaleTagAdapter.dataClear();
            femaleTagAdapter.setDatas(femaleTempList);
        }
    }

    /**
     * The sort list is single choice, and picking an entry applies it at once instead of waiting
     * for the filter confirm.
     */
    private void initSortView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idRvSort.setLayoutManager(new LinearLayoutManager(mContext));
        sortAdapter = new SubCategorySortAdapter(mContext, new ArrayList<>());
        idRvSort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new SubCategorySortAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void itemClick(SubBookCategoryBean.KeyBean data, int pos) {
                if (PatchProxy.proxy(new Object[]{data, new Integer(pos)}, this, changeQuickRedirect, false, 1699, new Class[]{SubBookCategoryBean.KeyBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Items appear only after setFilterPopData fills the adapter from sortList, so
                // sortList is set by the time a click arrives; clearing every flag first leaves
                // exactly one entry checked.
                for (SubBookCategoryBean.KeyBean keyBean : sortList) {
                    keyBean.setChecked(false);
                }
                sortList.get(pos).setChecked(true);
                mView.hidePop();
                mView.setSortText(data.getName());
                sortKey = data.getKey();
                sortAdapter.notifyDataSetChanged();
                // The loading dialog opened here is dismissed in getFilterBookList's onNext or
                // onError.
                loadingDialog.createLoadingDialog(mContext);
                // filterLoad is set before getBookList so the call takes the filtered path; the
                // view's page is reset to 1 so that later paging continues from the first page of
                // the new order.
                filterLoad = true;
                mView.setPage(1);
                getBookList(1);
            }
        });
    }

    private void initTagAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Four-column grids; a collapsed male or female list of four entries fills a single row.
        idRvFilterMale.setLayoutManager(new GridLayoutManager(mContext, 4));
        maleTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterMale.setAdapter(maleTagAdapter);

        idRvFilterFemale.setLayoutManager(new GridLayoutManager(mContext, 4));
        femaleTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterFemale.setAdapter(femaleTagAdapter);

        idRvFilterStatus.setLayoutManager(new GridLayoutManager(mContext, 4));
        statusTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterStatus.setAdapter(statusTagAdapter);

        idRvFilterNum.setLayoutManager(new GridLayoutManager(mContext, 4));
        numTagAdapter = new FilterTagAdatper(mContext, new ArrayList<>());
        idRvFilterNum.setAdapter(numTagAdapter);
    }

    private void initTagLinstener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Male and female tags are multi-select: a click flips only the clicked item's flag, so
        // several categories can be checked at once. setFilterConfirm later reads these flags
        // through the adapter's items.
        maleTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getKey(String tagKey, int pos) {
                if (PatchProxy.proxy(new Object[]{tagKey, new Integer(pos)}, this, changeQuickRedirect, false, 1700, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Records the last clicked key only; the confirmed maleKey comes from the checked
                // flags, not from this field.
                tempMaleKey = tagKey;
                if (maleTagAdapter.getDatas().get(pos).isChecked()) {
                    maleTagAdapter.getDatas().get(pos).setChecked(false);
                } else {
                    maleTagAdapter.getDatas().get(pos).setChecked(true);
                }
                maleTagAdapter.notifyDataSetChanged();
            }
        });

        femaleTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getKey(String tagKey, int pos) {
                if (PatchProxy.proxy(new Object[]{tagKey, new Integer(pos)}, this, changeQuickRedirect, false, 1701, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                tempFemaleKey = tagKey;
                if (femaleTagAdapter.getDatas().get(pos).isChecked()) {
                    femaleTagAdapter.getDatas().get(pos).setChecked(false);
                } else {
                    femaleTagAdapter.getDatas().get(pos).setChecked(true);
                }
                femaleTagAdapter.notifyDataSetChanged();
            }
        });

        // Status and word-count tags are single-select with deselect. Example with statuses A and
        // B: A is checked and the user clicks B, so A goes off, B goes on and tempStatusKey
        // becomes B's key. Clicking B again leaves nothing checked and sets tempStatusKey to "".
        statusTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getKey(String tagKey, int pos) {
                if (PatchProxy.proxy(new Object[]{tagKey, new Integer(pos)}, this, changeQuickRedirect, false, 1702, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                tempStatusKey = tagKey;
                // Reads statusTagList directly; it is the same list handed to
                // statusTagAdapter.setDatas in setFilterPopData, so the positions line up.
                if (statusTagList.get(pos).isChecked()) {
                    statusTagList.get(pos).setChecked(false);
                    tempStatusKey = "";
                } else {
                    for (int i = 0; i < statusTagList.size(); i++) {
                        statusTagList.get(i).setChecked(false);
                    }
                    statusTagList.get(pos).setChecked(true);
                }
                statusTagAdapter.notifyDataSetChanged();
            }
        });

        numTagAdapter.setOnItemClickListener(new FilterTagAdatper.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getKey(String tagKey, int pos) {
                if (PatchProxy.proxy(new Object[]{tagKey, new Integer(pos)}, this, changeQuickRedirect, false, 1703, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Same single-select rule as the status tags, applied to numTagList and
                // tempNumKey.
                tempNumKey = tagKey;
                if (numTagList.get(pos).isChecked()) {
                    numTagList.get(pos).setChecked(false);
                    tempNumKey = "";
                } else {
                    for (int i = 0; i < numTagList.size(); i++) {
                        numTagList.get(i).setChecked(false);
                    }
                    numTagList.get(pos).setChecked(true);
                }
                numTagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds the result header's author and category lists. It must run before an unfiltered
     * response arrives, because setSearchPopData uses idRvAuthor, idRvCategory and both adapters.
     * Nested scrolling is turned off so that these inner lists move with the outer list instead of
     * scrolling on their own.
     */
    public void initHeader(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1680, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        idRvAuthor = view.findViewById(R.id.id_rv_author);
        idRvCategory = view.findViewById(R.id.id_rv_category);

        idRvAuthor.setNestedScrollingEnabled(false);
        idRvAuthor.setLayoutManager(new LinearLayoutManager(mContext));
        authorAdapter = new SearchPopAuthorAdapter(new ArrayList<>());
        idRvAuthor.setAdapter(authorAdapter);

        idRvCategory.setNestedScrollingEnabled(false);
        idRvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        categoryAdapter = new SearchPopCategoryResultAdapter(new ArrayList<>());
        idRvCategory.setAdapter(categoryAdapter);

        authorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 1704, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The author to open is taken from authorList by position, not from the adapter
                // data, so the two lists must stay in step; setSearchPopData passes the same list
                // to both.
                adapter.getData();
                Intent intent = new Intent(mContext, SearchAuthorActivity.class);
                intent.putExtra("author", authorList.get(position));
                mContext.startActivity(intent);
            }
        });

        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 1705, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the sub-category screen, using the category's k as the "key" extra and its
                // v as the "title" extra.
                BookSearchListBean.CategoryBean categoryBean = categoryList.get(position);
                Intent intent = new Intent(mContext, SubCategoryActivity.class);
                intent.putExtra("key", categoryBean.getK());
                intent.putExtra("title", categoryBean.getV());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds comma-terminated id strings from the checked tags. Example: male ids 3 and 7 and
     * female id 12 are checked, giving maleKey "3,7," and femaleKey "12,", which are sent together
     * as majorCate "3,7,12,". With nothing checked, both stay "". The page comes from the caller,
     * and unlike the sort click this does not reset the view's page.
     */
    public void setFilterConfirm(int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 1681, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        maleKey = "";
        femaleKey = "";
        // The loop bound and the items come from the adapter, so only the entries the adapter
        // currently holds are examined.
        for (int i = 0; i < maleTagAdapter.getItemCount(); i++) {
            if (maleTagAdapter.getDatas().get(i).isChecked()) {
                maleKey = maleKey + maleTagAdapter.getDatas().get(i).getId() + ",";
            }
        }

        for (int i = 0; i < femaleTagAdapter.getItemCount(); i++) {
            if (femaleTagAdapter.getDatas().get(i).isChecked()) {
                femaleKey = femaleKey + femaleTagAdapter.getDatas().get(i).getId() + ",";
            }
        }
        numKey = tempNumKey;
        statusKey = tempStatusKey;
        // filterLoad is set before getBookList, so this and every later page use the filtered
        // request.
        loadingDialog.createLoadingDialog(mContext);
        filterLoad = true;
        getBookList(page);
    }

    /**
     * Fetches the filter and sort options with an empty parameter map. The request runs on the io
     * scheduler, delivers on the main thread, and registers its Disposable through BasePresenter's
     * addDisposable.
     */
    public void getFilterInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OkGo.<HttpResponse<SubBookCategoryBean>>get(Urls.SEARCH_CHOICE)
                .headers(OkGoUtil.getHttpHeaders(new TreeMap<>()))
                .params(OkGoUtil.getHttpParams(new TreeMap<>()))
                .converter(new JsonCallback<HttpResponse<SubBookCategoryBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SubBookCategoryBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable o) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<SubBookCategoryBean>>() {
                               public static ChangeQuickRedirect changeQuickRedirect;

                               @Override
                               public void onSubscribe(Disposable d) {
                                   if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1689, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   addDisposable(d);
                               }

                               @Override
                               public void onNext(HttpResponse<SubBookCategoryBean> response) {
                                   if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1690, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   // setFilterPopData ignores a null data field, so an empty
                                   // response leaves the popups as they were.
                                   setFilterPopData(response.data);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1691, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   t.printStackTrace();
                                   OkGoUtil.exception(t);
                                   // On failure, the loading layout is put into its state view and
                                   // made visible.
                                   idLlLoading.showState();
                                   idLlLoading.setVisibility(View.VISIBLE);
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

    /**
     * Copies the option lists into the fields that the listeners and setMale/setFemale read. An
     * adapter is only replaced when its list is non-empty, so an empty list keeps the old
     * contents. The sort label starts at the first option's name, and the male and female grids
     * start collapsed to four.
     */
    private void setFilterPopData(SubBookCategoryBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1683, new Class[]{SubBookCategoryBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null) {
            maleList = data.getMale();
            femaleList = data.getFemale();
            numTagList = data.getWords();
            statusTagList = data.getStatus();
            sortList = data.getSorted();
            if (numTagList != null && numTagList.size() > 0) {
                numTagAdapter.dataClear();
                numTagAdapter.setDatas(numTagList);
            }
            if (statusTagList != null && statusTagList.size() > 0) {
                statusTagAdapter.dataClear();
                statusTagAdapter.setDatas(statusTagList);
            }
            if (sortList != null && sortList.size() > 0) {
                // Only the label is set here; no entry's checked flag is changed until the user
                // picks a sort.
                mView.setSortText(sortList.get(0).getName());
                sortAdapter.dataClear();
                sortAdapter.setDatas(sortList);
            }

            setMale(false);
            setFemale(false);
        }
    }

    /**
     * The single entry point for paging; filterLoad decides whether the user's filters are
     * applied.
     */
    public void getBookList(int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 1684, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (filterLoad) {
            getFilterBookList(page);
        } else {
            getInitDatas(page);
        }
    }

    public void getFilterBookList(int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 1685, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A TreeMap, so the keys reach both OkGoUtil calls in sorted order; the same map supplies
        // the headers and the query parameters.
        Map<String, String> map = new TreeMap<>();
        map.put("keyword", search);
        // Male and female selections share one parameter; each part already ends with a comma, so
        // plain concatenation yields one list.
        map.put("majorCate", maleKey + femaleKey);
        map.put("words", numKey);
        map.put("status", statusKey);
        map.put("sorted", sortKey);
        map.put("page", String.valueOf(page));
        OkGo.<HttpResponse<BookSearchListBean>>get(Urls.SEARCH_BOOK)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookSearchListBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookSearchListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable o) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookSearchListBean>>() {
                               public static ChangeQuickRedirect changeQuickRedirect;

                               @Override
                               public void onSubscribe(Disposable d) {
                                   if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1692, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   addDisposable(d);
                               }

                               @Override
                               public void onNext(HttpResponse<BookSearchListBean> response) {
                                   if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1693, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   // The filtered path updates only the book list; the author and
                                   // category header keeps whatever the last unfiltered response
                                   // set.
                                   mView.setBookList(response.data);
                                   loadingDialog.dismissDialog();
                               }

                               @Override
                               public void onError(Throwable t) {
                                   if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1694, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   t.printStackTrace();
                                   OkGoUtil.exception(t);
                                   idLlLoading.showState();
                                   idLlLoading.setVisibility(View.VISIBLE);
                                   // The dialog is dismissed on failure too, because the sort
                                   // click and setFilterConfirm open it before calling this path.
                                   loadingDialog.dismissDialog();
                               }

                               @Override
                               public void onComplete() {
                               }
                           }

                );
    }

    /**
     * The unfiltered request sends only the keyword and page, and shows or dismisses no loading
     * dialog. Each response, page 1 or later, goes through setSearchPopData and so rebuilds the
     * header as well as the books.
     */
    private void getInitDatas(int page) {
        if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 1686, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("keyword", search);
        map.put("page", String.valueOf(page));
        OkGo.<HttpResponse<BookSearchListBean>>get(Urls.SEARCH_BOOK)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookSearchListBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookSearchListBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Disposable o) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookSearchListBean>>() {
                               public static ChangeQuickRedirect changeQuickRedirect;

                               @Override
                               public void onSubscribe(Disposable d) {
                                   if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 1695, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   addDisposable(d);
                               }

                               @Override
                               public void onNext(HttpResponse<BookSearchListBean> response) {
                                   if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1696, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   setSearchPopData(response.data, search);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 1697, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                       return;
                                   }
                                   t.printStackTrace();
                                   OkGoUtil.exception(t);
                                   idLlLoading.showState();
                                   idLlLoading.setVisibility(View.VISIBLE);
                               }

                               @Override
                               public void onComplete() {
                               }
                           }

                );
    }

    /**
     * Refreshes the header and then hands the whole response to the view. Each header list is
     * shown when it has entries and hidden otherwise. The keyword and R.color.colorRed are passed
     * to each visible adapter before its data is replaced.
     */
    private void setSearchPopData(BookSearchListBean bookSearchListBean, String search) {
        if (PatchProxy.proxy(new Object[]{bookSearchListBean, search}, this, changeQuickRedirect, false, 1687, new Class[]{BookSearchListBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        authorList.clear();
        // The response carries a single author string; a non-empty one becomes the only entry, and
        // an empty one leaves the author list hidden.
        if (!bookSearchListBean.getAuthor().isEmpty()) {
            authorList.add(bookSearchListBean.getAuthor());
        }

        if (authorList != null && authorList.size() > 0) {
            idRvAuthor.setVisibility(View.VISIBLE);
            authorAdapter.setSearch(search, R.color.colorRed);
            authorAdapter.replaceData(authorList);
        } else {
            idRvAuthor.setVisibility(View.GONE);
        }

        // Cleared and refilled rather than reassigned, because the category click handler reads
        // this same list by position.
        categoryList.clear();
        categoryList.addAll(bookSearchListBean.getCategory());
        if (categoryList != null && categoryList.size() > 0) {
            idRvCategory.setVisibility(View.VISIBLE);
            categoryAdapter.setSearch(search, R.color.colorRed);
            categoryAdapter.replaceData(categoryList);
        } else {
            idRvCategory.setVisibility(View.GONE);
        }

        // The view receives the full response, the same call the filtered path makes, so it
        // handles books from both paths alike.
        mView.setBookList(bookSearchListBean);
    }
}
