/*
 * Shows one book's chapter directory: a header with cover, title, author, last update and serial
 * status, a chapter list, and a vertical seek bar for jumping through that list. The book arrives
 * as a serialized argument. initData reads it and looks up cached chapters by book and site id, so
 * initView and initLoad depend on initData running first, and initListener depends on the adapter
 * that initView creates. initLoad either parses the cached JSON on an io thread or asks the
 * presenter to fetch the directory, whose answer arrives in setDirectoryData and is written back
 * to the cache. The list and the seek bar share the chapters list and the layout manager, and
 * vsbClick decides which of them drives the other; open swaps in another book and reloads through
 * the same path.
 */
package com.rennevan.ui.find.detail.directory;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.seekbar.VerticalSeekBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetailDirectoryFragment extends BaseMvpFragment<DetailDirectoryView,DetailDirectoryPresenter>implements DetailDirectoryView {
    @BindView(R.id.id_tv_notch)
    TextView idTvNotch;
    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_vsb)
    VerticalSeekBar idVsb;
    @BindView(R.id.id_tv_night_mask)
    TextView idTvNightMask;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String siteId;
    private String bookId;
    private DetailDirectoryAdapter adapter;
    /**
     * Flipped by each tap on the sort icon and used only to pick the arrow drawable; the adapter
     * reorders itself through setListSort.
     */
    private boolean isDown;
    private LinearLayoutManager manager;
    /**
     * True while a seek-bar drag is scrolling the list, so the scroll listener stops pushing
     * progress back into the bar during the drag.
     */
    private boolean vsbClick;
    /**
     * Cached chapter row for the current book, or null when none is stored, which makes initLoad
     * fetch from the presenter instead.
     */
    private BookChaptersBean bookChaptersBeans;
    /**
     * This one instance is handed to the adapter in initListView, so every update clears and
     * refills it in place and then notifies the adapter.
     */
    private List<ChapterBean.ListBean> chapters = new ArrayList<>();
    private OnClickListener mOnClickListener;
    private CollBookBean mCollBookBean;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Receives the book id and chapter url when a row is tapped; itemClickEnabled lets through
     * only one tap between resumes.
     */
    public interface OnClickListener {
        void onDirectoryClick(String bookId,String chapterUrl);
    }

    /**
     * Any positive notch becomes true, so 0 gives false and 24 gives true; the book travels as a
     * Serializable argument.
     */
    public static DetailDirectoryFragment newInstance(int notch,CollBookBean collBookBean) {
        Bundle args = new Bundle();
        args.putBoolean("notch", notch > 0);
        args.putSerializable("mCollBookBean",collBookBean);
        DetailDirectoryFragment fragment = new DetailDirectoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CollBookBean getCollBookBean() {
        return (CollBookBean) getArguments().getSerializable("mCollBookBean");
    }

    private boolean getNotch() {
        return getArguments().getBoolean("notch", false);
    }

    @Override
    public DetailDirectoryPresenter initPresenter() {
        return new DetailDirectoryPresenter();
    }

    /**
     * A value of 1 shows the finished label "完结"; any other value shows the serializing label
     * "连载".
     */
    private int isOver;
    @Override
    public void initData() {
        mCollBookBean=getCollBookBean();
        isOver = mCollBookBean.getIsover();
        bookId = mCollBookBean.get_id();
        siteId = mCollBookBean.getSiteId();
        // Returns null when nothing is cached for this book and site, which initLoad treats as a
        // cache miss.
        bookChaptersBeans = BookChaptersHelper.getsInstance().findBookChapter(bookId, siteId);
    }

    @Override
    public void initView() {
        presenter.init(mActivity, this);
        if (getNotch()) {
            idTvNotch.setVisibility(View.VISIBLE);
        } else {
            idTvNotch.setVisibility(View.GONE);
        }
        setViewValue(mCollBookBean);
        initListView();
        idVsb.setProgress(0);

        // The cover is loaded a second time as a bitmap and becomes the seek bar's thumb once it
        // is ready.
        Glide.with(this)
                .asBitmap()
                .load(StringUtils.imgUrlConvert(mCollBookBean.getCover()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        idVsb.setThumb(resource);
                    }
                });
    }

    @Override
    public void initListener() {

        adapter.setOnItemClickListener(new DetailDirectoryAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(String chapterUrl) {
               // The flag is cleared on the first tap and set again only in onResume, so rapid
               // taps cannot open a chapter twice.
               if(itemClickEnabled){
                   itemClickEnabled=false;
                   if(mOnClickListener!=null)
                       mOnClickListener.onDirectoryClick(bookId,chapterUrl);
               }
            }
        });
        idRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the bar drives scrolling, the list must not move the bar, or the two would
                // feed back into each other.
                if (vsbClick)
                    return;
                int lastItemId = manager.findLastVisibleItemPosition();
                // The first visible position never reaches the last index on a long list, so the
                // bar is pinned to the end once the last row shows; with 100 chapters and 10
                // visible rows, the first visible row at the bottom is 90, yet progress becomes
                // 99.
                if (lastItemId == (chapters.size() - 1)) {
                    idVsb.setProgress(chapters.size() - 1);
                } else {
                    idVsb.setProgress(manager.findFirstVisibleItemPosition());
                }
            }
        });
        idVsb.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBar slideView, int progress) {
                if (chapters == null || chapters.isEmpty()) {
                    vsbClick = false;
                } else {
                    int firstItemId = manager.findFirstVisibleItemPosition();
                    int lastItemId = manager.findLastCompletelyVisibleItemPosition();
                    // When every chapter already fits on screen there is nothing to scroll, so the
                    // drag is ignored.
                    if (firstItemId == 0 && lastItemId == (chapters.size() - 1)) {
                        vsbClick = false;
                    } else {
                        vsbClick = true;
                    }
                }
            }

            @Override
            public void onProgress(VerticalSeekBar slideView, int progress) {
                if (vsbClick) {
                    // An offset of 0 puts the chosen chapter at the top of the list.
                    manager.scrollToPositionWithOffset(progress, 0);
                    manager.setStackFromEnd(true);
                }
            }

            @Override
            public void onStop(VerticalSeekBar slideView, int progress) {
                if (vsbClick) {
                    vsbClick = false;
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // A cached list is shown straight away, so the progress bar is hidden here rather than
        // waiting on the presenter.
        if (bookChaptersBeans == null) {
            presenter.getDirectory(mCollBookBean.get_id(), mCollBookBean.getSiteId());
        } else {
            getBookChapters(bookChaptersBeans.getChapters());
            progressBar.setVisibility(View.GONE);
            idRv.setVisibility(View.VISIBLE);
        }
    }

    private void setViewValue(CollBookBean bean) {
        BookGlideLoadUtil.getInstance().glideLoad(mActivity, bean.getCover(), idImgCover, bean.getTitle(), bean.getAuthor());
        idTvName.setText(bean.getTitle());
        idTvAuthor.setText(bean.getAuthor());
        // updateTime must be a numeric string; Long.parseLong throws NumberFormatException on
        // anything else.
        idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(Long.parseLong(bean.getUpdateTime())) + "·" + bean.getLastChapter());

        if (isOver == 1) {
            idTvStatus.setText("完结");
        } else {
            idTvStatus.setText("连载");
        }
    }

    private void initListView() {
        manager = new LinearLayoutManager(mActivity);
        idRv.setLayoutManager(manager);
        adapter = new DetailDirectoryAdapter(mActivity, chapters);
        idRv.setAdapter(adapter);
    }

    /**
     * The bar's maximum equals the chapter count, and an empty list gets a maximum of 0 and is
     * made unclickable; the label reads "共120章" for 120 chapters.
     */
    private void setVerticalSeekBar(int size) {
        if (!chapters.isEmpty()) {
            idVsb.setMaxProgress(size);
            idVsb.setClickable(true);
        } else {
            idVsb.setMaxProgress(0);
            idVsb.setClickable(false);
        }
        idTvNum.setText("共" + size + "章");
        progressBar.setVisibility(View.GONE);
        idRv.setVisibility(View.VISIBLE);
    }

    /**
     * The TypeToken keeps the element type, so Gson builds ChapterBean.ListBean objects rather
     * than generic maps.
     */
    private List<ChapterBean.ListBean> analysisBookChapter(String bookChapter) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<ChapterBean.ListBean>>() {
        }.getType();
        return gson.fromJson(bookChapter, type);
    }

    @Override
    public void setDirectoryData(ChapterBean bean) {
        // A response can arrive after the views were unbound, which nulls idVsb; in that case
        // nothing is touched.
        if(idVsb==null){
            return;
        }
        if (bean.getList() != null) {
            List<ChapterBean.ListBean> chapterLists = bean.getList();
            if (!chapterLists.isEmpty()) {
                // Only the first entry gets a sort value of 1, and it is set before the list is
                // both shown and cached.
                chapterLists.get(0).setSort(1);
            }
            chapters.clear();
            chapters.addAll(chapterLists);
            adapter.notifyDataSetChanged();
            setVerticalSeekBar(chapters.size());

            BookChaptersBean bookChapter = new BookChaptersBean();
            bookChapter.setBookId(mCollBookBean.get_id());
            bookChapter.setChapters(new Gson().toJson(chapters));
            bookChapter.setSiteId(mCollBookBean.getSiteId());
            bookChapter.setUrl(bean.getChapter());

            // The old row is removed by book id before saving, so each book keeps a single cached
            // directory.
            BookChaptersHelper.getsInstance().removeBookChapters(bookChapter.getBookId());
            BookChaptersHelper.getsInstance().saveBookChapter(bookChapter);
        }
    }

    public void open(CollBookBean collBookBean) {

        // Only a different book resets the scroll position and shows the progress bar until its
        // chapters load.
        if (!mCollBookBean.get_id().equals(collBookBean.get_id())) {
            idVsb.setProgress(0);
            idRv.scrollToPosition(0);
            progressBar.setVisibility(View.VISIBLE);
            idRv.setVisibility(View.GONE);
        }
        mCollBookBean = collBookBean;

        // A book not flagged as updated re-reads its cache here, looked up by book id alone; a
        // flagged book keeps the value already held.
        if(!collBookBean.isUpdate()){
            bookChaptersBeans= BookChaptersHelper.getsInstance().findBookChapter(mCollBookBean.get_id());
        }

        isOver = mCollBookBean.getIsover();
        siteId = mCollBookBean.getSiteId();
        bookId=mCollBookBean.get_id();
        setViewValue(mCollBookBean);

        // initLoad now runs against the new book's fields set just above.
        initLoad();

    }

    @OnClick({R.id.id_img_sort, R.id.id_ll_vsb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_sort:

                if (isDown) {
                    isDown = false;
                    idImgSort.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_novel_directory_up));
                } else {
                    isDown = true;
                    idImgSort.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_novel_directory_down));
                }
                adapter.setListSort();
                break;
            // The seek-bar container is bound to this handler, but a click on it has no action.
            case R.id.id_ll_vsb:
                break;
        }

    }

    /**
     * Parsing runs on an io thread and the result is delivered on the main thread, where the list
     * and the bar are updated.
     */
    private void getBookChapters(String bookChapter) {
        Observable.create(new ObservableOnSubscribe<List<ChapterBean.ListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChapterBean.ListBean>> emitter) throws Exception {
                emitter.onNext(analysisBookChapter(bookChapter));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChapterBean.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ChapterBean.ListBean> value) {
                        // An empty result leaves whatever list is already shown.
                        if (value.isEmpty())
                            return;
                        // After that removal the list can be empty, and then the bar is disabled
                        // with a count of 0.
                        if (value.get(0).getUrl() == null) {// drop a leading entry that has no url
                            value.remove(0);
                        }
                        chapters.clear();
                        chapters.addAll(value);
                        adapter.notifyDataSetChanged();
                        setVerticalSeekBar(chapters.size());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Gate for chapter taps, described at the item click listener; onResume reopens it.
     */
    boolean itemClickEnabled=true;
    @Override
    public void onResume() {
        super.onResume();
        itemClickEnabled=true;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_directory_new;
    }
}
