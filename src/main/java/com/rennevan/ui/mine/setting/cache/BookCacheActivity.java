/*
 * Lists the books that have a local cache and lets the user delete one book's cache or all of
 * them. The activity and BookCacheAdapter share the same mAllBooks list object, so every change is
 * made in place on that list and followed by notifyDataSetChanged. initLoad rebuilds the list from
 * the cache table and drops records whose cached size is zero. Deleting one book goes through
 * CacheBookHelper.removeBookInRx; clearing all deletes each folder and record on an io thread.
 * Both paths then clear the chapters' cache flags and set the collected book's state to 0.
 */
package com.rennevan.ui.mine.setting.cache;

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
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.TipMDDialog;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookCacheActivity extends BaseMvpActivity {
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    /**
     * Held by the adapter as its data source, so this field must never be reassigned. Reloads use
     * clear/addAll/remove on the same object.
     */
    private List<CacheBookBean> mAllBooks = new ArrayList<>();
    private BookCacheAdapter adapter;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_cache;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter: the activity reads and writes the cache helpers directly.
        return null;
    }

    @Override
    public void initData() {
        //隐藏掉状态栏
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("书籍缓存管理");
        idTvRight.setText("清空");
        // The right toolbar text acts as the clear-all button wired in initListener.
        idTvRight.setVisibility(View.VISIBLE);

        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        // initListener dereferences adapter, so initView has to run before initListener.
        adapter = new BookCacheAdapter(mContext, mAllBooks);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BookCacheAdapter.OnItemClickListener() {
            @Override
            public void OnClear(CacheBookBean bean) {
                // reload=true makes delete re-run initLoad, so the removed row disappears and the
                // empty state is re-evaluated.
                delete(bean, true);
            }
        });

        idTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing cached, no confirmation dialog is shown.
                if (mAllBooks.isEmpty()) {
                    return;
                }

                // Nothing is deleted until the user confirms in ok().
                final TipMDDialog dialog = TipMDDialog.newInstance("", "确定要清空所有书籍缓存吗？", "取消", "确定");
                dialog.setOnClickListener(new TipMDDialog.OnClickListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        dialog.dismiss();

                        // The loading view stays up until onNext swaps in the empty state.
                        idLlLoading.showLoading();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                //删除每本书的缓存目录和缓存记录
                                List<CacheBookBean> mAllBooks = CacheBookHelper.getsInstance().findAllBooks();
                                for (CacheBookBean bean : mAllBooks) {
                                    // A book's cache folder is BOOK_CACHE_PATH followed by its
                                    // novel id, the same path initLoad deletes.
                                    FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.getNovelId());
                                    CacheBookHelper.getsInstance().removeBookCache(bean.getNovelId());
                                    //清除章节的缓存标记
                                    List<BookChapterBean> bookChapters = BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(bean.getNovelId());
                                    if (bookChapters != null && bookChapters.size() > 0) {
                                        for (int i = 0; i < bookChapters.size(); i++) {
                                            bookChapters.get(i).setIsCache(false);
                                        }
                                        BookChapterHelper.getsInstance().updateBookChapters(bookChapters);
                                    }
                                    //更新书籍缓存状态
                                    CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bean.getNovelId());
                                    if (collBookBean != null) {
                                        // Writes the same state value 0 that the single-book
                                        // delete writes.
                                        collBookBean.setBookState(0);
                                        CollBookHelper.getsInstance().updataBook(collBookBean);
                                    }
                                }
                                // A single value is emitted after every book has been processed,
                                // so the UI updates once for the whole batch.
                                emitter.onNext("删除成功");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String value) {
                                MyToastUtil.show(value);
                                // Empties the shared list in place so the adapter shows no rows.
                                mAllBooks.clear();
                                adapter.notifyDataSetChanged();
                                RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);
                                // The activity may have been unbound while the io work ran, and
                                // unbinding nulls this field.
                                if (idLlLoading != null) {
                                    // The list was cleared just above, so this shows the empty
                                    // state.
                                    if (mAllBooks == null || mAllBooks.isEmpty()) {
                                        idLlLoading.showEmpty("");
                                    } else {
                                        idLlLoading.showContent();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "BookCacheActivity");
            }
        });
    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        // Records a page view under the HOME_MINE_CACHE key.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_CACHE);

        // Cleared first so repeated calls, such as the reload after a delete, do not duplicate
        // rows.
        mAllBooks.clear();
        mAllBooks.addAll(CacheBookHelper.getsInstance().findAllBooks());

        // Walks backwards so that remove(i) only shifts entries already checked. For example, with
        // [A,B,C] and B empty: i=2 keeps C, i=1 removes B giving [A,C], and i=0 checks A. A
        // forward loop would skip the entry after a removal.
        for (int i = mAllBooks.size()-1; i >=0 ; i--) {
            CacheBookBean cacheBookBean = mAllBooks.get(i);
            String bookPath = cacheBookBean.getNovelId();
            // getBookSize is given the novel id, which is held here in bookPath. A size of 0
            // counts as a stale record, so its folder and table row are both removed.
            if(BookManager.getBookSize(bookPath)==0){
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + cacheBookBean.getNovelId());
                CacheBookHelper.getsInstance().removeBookCache(cacheBookBean.getNovelId());
                mAllBooks.remove(i);
            }
        }

        adapter.notifyDataSetChanged();
        if (mAllBooks == null || mAllBooks.size() <= 0) {
            idLlLoading.showEmpty("");
        } else {
            idLlLoading.showContent();
        }
    }

    /**
     * reload controls whether the list is rebuilt from the table after a successful delete.
     */
    private void delete(CacheBookBean bean, final boolean reload) {
        final String novelId = bean.getNovelId();
        // The threading of this Observable is decided by CacheBookHelper, because no schedulers
        // are applied here.
        Observable<String> observable = CacheBookHelper.getsInstance().removeBookInRx(bean);
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String value) {
                // Toasts whatever string removeBookInRx emits.
                MyToastUtil.show(value);

                //清除章节的缓存标记
                List<BookChapterBean> bookChapters = BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(novelId);
                if (bookChapters != null && bookChapters.size() > 0) {
                    for (int i = 0; i < bookChapters.size(); i++) {
                        bookChapters.get(i).setIsCache(false);
                    }
                    BookChapterHelper.getsInstance().updateBookChapters(bookChapters);
                }

                //更新书籍缓存状态
                CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(novelId);
                // The state reset and the RXBUS_BOOK_DOWNLOAD_REMOVE post happen only when a
                // CollBookBean exists for this id. Books found only in the cache table skip both.
                if (collBookBean != null) {
                    collBookBean.setBookState(0);
                    CollBookHelper.getsInstance().updataBook(collBookBean);
                    RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);
                }

                //是否需要更新
                if (reload) {
                    initLoad();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown, and chapter flags and book state are left
                // unchanged because they are only touched in onNext.
                MyToastUtil.show("删除失败");
            }

            @Override
            public void onComplete() {
                // Logs the completion time of a single-book delete.
                Logger.e("BookCache=======>finally_delete" + System.currentTimeMillis());
            }
        });
    }

    @OnClick({R.id.id_img_toolbar_back})
    public void onViewClicked() {
        // The binding class routes clicks on the back image to this method.
        finishThis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics agent sees the page's resume
        // and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
