/*
 * Shows the alternative sources for the book being read and lets the user switch to one. The book
 * id, current site id and update time come from the host BookReadActivity's book record, and the
 * chapter data comes from the argument Bundle built by newInstance. initLoad asks the presenter
 * for the source list. getResourceList fills mList, and convertList then merges per-site download
 * counts from CollBookHelper on an IO thread before scrolling to the current site and redrawing on
 * the main thread. A tap on a row calls presenter.setNewSite, and ableResClick blocks further taps
 * until changeSuccess, changeFail or refresh sets it again.
 */
package com.rennevan.module.book.ui.read.res;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookResourceBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description: 换源页面
 */
public class ReadResourceFragment extends BaseMvpFragment<BookResourceView, BookResourcePresenter> implements BookResourceView {
    /**
     * Passed to each PatchProxy.proxy call below; when the proxy reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shown only when newInstance received a positive notch value.
     */
    @BindView(R.id.id_tv_notch)
    TextView idTvNotch;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    /**
     * Shown over the list only while ReadSettingManager reports night mode.
     */
    @BindView(R.id.id_tv_night_mask)
    TextView idTvNightMask;


    /**
     * Empty when the activity has no book record; sent unchanged to getResourceList and
     * setNewSite.
     */
    private String bookId;
    /**
     * Kept non-null, empty when unknown, because convertList calls siteId.equals on it.
     */
    private String siteId;
    private String chapterId;
    private String chapterName;
    private String updateTime;
    /**
     * Blocks repeated source switches. It is cleared by the first row tap and set again by
     * initData, refresh, changeSuccess and changeFail.
     */
    private boolean ableResClick;
    /**
     * The same list object is handed to the adapter, so it is refilled in place rather than
     * reassigned. convertList's IO-thread pass also writes download counts into its items.
     */
    private List<SourceBean> mList = new ArrayList<>();
    private LinearLayoutManager manager;

    /**
     * The listener is told about a successful switch in changeSuccess; it may stay null, in which
     * case nobody is told.
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private OnClickListener mOnClickListener;
    private CollBookBean mCollBook;
    private BookChaptersBean bookChaptersBean;

    private BookResourceAdapter adapter;


    /**
     * notch is stored only as a flag, so 24 becomes true and 0 or any negative becomes false. The
     * getters below read these keys back, so the fragment must be created here to have arguments.
     */
    public static ReadResourceFragment newInstance(boolean collected, int notch, String chapterId, String chapterName, BookChaptersBean bookChaptersBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collected, notch, chapterId, chapterName, bookChaptersBean}, null, changeQuickRedirect, true, 891, new Class[]{boolean.class, int.class, String.class, String.class, BookChaptersBean.class}, ReadResourceFragment.class);
        if (proxy.isSupported) {
            return (ReadResourceFragment) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("collected", collected);
        bundle.putBoolean("notch", notch > 0);
        bundle.putString("chapterId", chapterId);
        bundle.putString("chapterName", chapterName);
        bundle.putSerializable("bookChaptersBean", bookChaptersBean);
        ReadResourceFragment fragment = new ReadResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the argument set by newInstance and defaults to false when it is absent; it is passed
     * both to presenter.init and to the switch listener.
     */
    private boolean isCollected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 892, new Class[0], boolean.class);
        return proxy.isSupported ? (boolean) proxy.result : getArguments().getBoolean("collected", false);
    }

    private boolean getNotch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 893, new Class[0], boolean.class);
        return proxy.isSupported ? (boolean) proxy.result : getArguments().getBoolean("notch", false);
    }

    private String getChapterId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 894, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getArguments().getString("chapterId");
    }

    private String getChapterName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 895, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getArguments().getString("chapterName");
    }

    /**
     * Returns the object stored with putSerializable, or null if newInstance was given null.
     */
    private BookChaptersBean getBookChaptersBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 896, new Class[0], BookChaptersBean.class);
        return proxy.isSupported ? (BookChaptersBean) proxy.result : (BookChaptersBean) getArguments().getSerializable("bookChaptersBean");
    }
    //将Presenter创建出来
    @Override
    public BookResourcePresenter initPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 897, new Class[0], BookResourcePresenter.class);
        return proxy.isSupported ? (BookResourcePresenter) proxy.result : new BookResourcePresenter();
    }

    @Override
    public void initData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 898, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The host must be a BookReadActivity or the cast throws, and requireNonNull throws while
        // the fragment has no activity.
        mCollBook = ((BookReadActivity) Objects.requireNonNull(getActivity())).getmCollBook();
        // Without a book record, all three values fall back to empty strings.
        if (mCollBook == null) {
            bookId = "";
            siteId = "";
            updateTime = "";
        } else {
            bookId = mCollBook.get_id();
            siteId = mCollBook.getSiteId();
            updateTime = mCollBook.getUpdateTime();
        }
        chapterId = getChapterId();
        chapterName = getChapterName();
        bookChaptersBean = getBookChaptersBean();
        ableResClick = true;
        // getSiteId may return null, and it is normalised because convertList compares against
        // siteId with equals.
        if (siteId == null)
            siteId = "";
    }

//初始化视图
    @Override
    public void initView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 899, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        setNightMode();
        if (getNotch()) {
            idTvNotch.setVisibility(View.VISIBLE);
        } else {
            idTvNotch.setVisibility(View.GONE);
        }
        // initListener registers on adapter, which is created here, so initView must run before
        // it.
        manager = new LinearLayoutManager(getActivity());
        presenter.init(getActivity(), this, isCollected());
        idRv.setLayoutManager(manager);
        // The adapter shares mList and receives the siteId at this moment; later changes reach it
        // only through setSiteId in refresh.
        adapter = new BookResourceAdapter(getActivity(), mList, siteId);
        idRv.setAdapter(adapter);
    }

    //init监听器
    @Override
    public void initListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 900, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        //设置书源adapter列表的被点击监听
        adapter.setItemClickListener(new BookResourceAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String siteId, String updateTime) {
                // Here siteId and updateTime are the tapped row's values and shadow the fields;
                // the fields bookId, mCollBook and bookChaptersBean are sent with them.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{siteId, updateTime}, this, changeQuickRedirect, false, 908, new Class[]{String.class, String.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // Only the first tap is acted on. If two quick taps land on different rows, one
                // setNewSite call goes out and the second tap is dropped until changeSuccess or
                // changeFail resets the flag.
                if (ableResClick) {
                    ableResClick = false;
                    presenter.setNewSite(bookId, siteId, mCollBook, updateTime, bookChaptersBean);
                }
            }
        });

        //重新获取数据按钮被点击的监听
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 909, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                //重新加载书源列表
                idLlLoading.showLoading();
                presenter.getResourceList(bookId);
            }
        });
    }

    //显示加载界面并请求书源列表
    @Override
    public void initLoad() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 901, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        idLlLoading.showLoading();//展示加载界面

        // The presenter answers through getResourceList on success or loadFail on failure.
        presenter.getResourceList(bookId);
    }
    //如果是夜间模式，则显示遮罩
    public void setNightMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 902, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        // Reads the setting once per call, so the mask changes only when this method runs again.
        if (ReadSettingManager.getInstance().isNightMode()) {
            idTvNightMask.setVisibility(View.VISIBLE);
        } else {
            idTvNightMask.setVisibility(View.GONE);
        }
    }
    //用当前书籍的源和新的章节信息刷新页面
    public void refresh(String chapterId, String chapterName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chapterId, chapterName}, this, changeQuickRedirect, false, 903, new Class[]{String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Re-reads the activity's record, which after a switch holds the new siteId. It expects
        // that record to exist, since getSiteId is called on it directly.
        mCollBook = ((BookReadActivity) Objects.requireNonNull(getActivity())).getmCollBook();
        siteId = mCollBook.getSiteId();
        if (siteId == null)
            siteId = "";
        this.chapterId = chapterId;
        this.chapterName = chapterName;

        // Re-merges download counts and scrolls to the row of the new siteId.
        convertList();

        adapter.setSiteId(siteId);

        // Taps are allowed again once the page reflects the current source.
        ableResClick = true;

    }

    //获得数据源并交给处理，并通知数据已经改变
    @Override
    public void getResourceList(List<SourceBean> sources) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sources}, this, changeQuickRedirect, false, 904, new Class[]{List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Content is shown before the counts are merged, so rows first draw with whatever
        // downloadNum they arrived with.
        idLlLoading.showContent();
        mList.clear();
        // The items are copied into the shared list, not the reference swapped, so the adapter
        // sees the new rows.
        mList.addAll(sources);
        //将数据在子线程中和主线程中转化
        convertList();
        // Draws the list at once; convertList calls notifyDataSetChanged again after the counts
        // are merged.
        adapter.notifyDataSetChanged();
    }

    //在子线程中合并数据库中各源的下载数，再在主线程中定位当前源并刷新列表
    private void convertList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 905, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }

        // A one-value stream runs the database merge on Schedulers.io() and the scrolling and
        // redraw on the main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 911, new Class[]{ObservableEmitter.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // Loads the stored book by bookId and its per-site resource records; this runs off
                // the main thread.
                List<BookResourceBean> dbBeanList = CollBookHelper.getsInstance().findBookById(bookId).getBookResourceList();
                // If the list is null or empty, no count is changed and each row keeps its current
                // downloadNum.
                if (dbBeanList != null && dbBeanList.size() > 0) {
                    for (BookResourceBean bookResourceBean : dbBeanList) {
                        for (int i = 0; i < mList.size(); i++) {
                            // SourceBean keeps siteId as an int while records hold strings, so row
                            // site 12 matches record siteId "12". The break stops at the first
                            // matching row for each record.
                            if (String.valueOf(mList.get(i).getSiteId()).equals(bookResourceBean.getSiteId())) {
                                mList.get(i).setDownloadNum(bookResourceBean.getDownloadNum());
                                break;
                            }
                        }
                    }
                }
                // The emitted value itself is unused; it only triggers onNext on the main thread,
                // and this stream does not call onComplete.
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 910, new Class[]{Integer.class}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }

                        // Brings the row of the current site to a 5-pixel offset from the top. The
                        // loop does not stop at a match, so if several rows share the id, the last
                        // one is the final scroll.
                        for (int i = 0; i < mList.size(); i++) {
                            if (siteId.equals(String.valueOf(mList.get(i).getSiteId()))) {
                                manager.scrollToPositionWithOffset(i, 5);
                            }
                        }

                        adapter.notifyDataSetChanged();//通知数据已经改变
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    //换源成功
    @Override
    public void changeSuccess(String bookId, String siteId, CollBookBean collBook, List<ChapterBean.ListBean> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bookId, siteId, collBook, list}, this, changeQuickRedirect, false, 906, new Class[]{String.class, String.class, CollBookBean.class, List.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        ((BookReadActivity) Objects.requireNonNull(getActivity())).map = new ConcurrentHashMap<>();
        if (mOnClickListener != null) {
            // siteId, collBook and list here are the presenter's values for the new source, not
            // this fragment's fields.
            mOnClickListener.onResourceClick(isCollected(), siteId, collBook, list);
        }
        if (collBook != null) {
            // State 0 is set before updataBook so the saved record carries it, and the bus event
            // is posted only after that save.
            collBook.setBookState(0);
            CollBookHelper.getsInstance().updataBook(collBook);//更新数据库中的书籍
            RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);//换源之后，通知刷新
        }
        // Taps are allowed again only after the listener, the save and the event are done.
        ableResClick = true;
    }

    @Override
    public void changeFail() {
        // Nothing on screen changes after a failed switch; only taps are reopened so another
        // source can be chosen.
        ableResClick = true;
    }

    @Override
    public void loadFail() {
       //获取数据失败，展示失败页面
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 907, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Shows the failure state, whose click listener from initListener reloads the list.
        idLlLoading.showState();
    }

    @Override
    public int initLayoutResID() {
        // This layout must contain the four ids bound by the view binding, or binding fails.
        return R.layout.activity_read_resource_new;
    }

    /**
     * 源点击监听
     */
    public interface OnClickListener {
        /**
         * The second argument is the id of the chosen site.
         */
        void onResourceClick(boolean collected, String siteId, CollBookBean bookBean, List<ChapterBean.ListBean> list);
    }

}
