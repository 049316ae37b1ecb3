/*
 * Shows a book's table of contents inside the reader: a header with cover, title, author, update
 * time and status, a chapter list in a RecyclerView, and a vertical seek bar kept in step with the
 * list's scroll. initData reads the CollBookBean and position from the arguments, and initView and
 * initListener then build the views and adapter from those fields. Loading reads the cached
 * chapter JSON from the database on an IO thread and falls back to the presenter when there is
 * none; a freshly fetched list replaces the cached record. Clicking a chapter turns its url back
 * into an index and passes it to the host's OnClickListener.
 */
package com.rennevan.module.book.ui.directory;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.ChapterUtils;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.directory.DetailDirectoryPresenter;
import com.rennevan.ui.find.detail.directory.DetailDirectoryView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 目录fragment
 */

public class ReadDirectoryFragment extends BaseMvpFragment<DetailDirectoryView, DetailDirectoryPresenter>
        implements DetailDirectoryView {

    @BindView(R.id.id_img_cover)
    ShadowImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_tv_notch)
    TextView idTvNotch;
    @BindView(R.id.id_tv_status)
    TextView idTvStatus;
    @BindView(R.id.id_vsb)
    VerticalSeekBar idVsb;
    @BindView(R.id.id_tv_num)
    TextView idTvNum;
    @BindView(R.id.id_img_sort)
    ImageView idImgSort;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_tv_night_mask)
    TextView idTvNightMask;
    private ReadCategoryAdapter mCategoryAdapter;
    /**
     * True while the user drags the seek bar, so the scroll listener does not push progress back
     * into the bar and fight the drag.
     */
    private boolean vsbClick;
    /**
     * Chapter index in the directory; one lower than the reader position when a cover page comes
     * first.
     */
    private int pos;  // 章节位置
    private CollBookBean mCollBookBean;
    private String status = "";

    public void setOnClickListener(ReadDirectoryFragment.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {

        void onDirectoryClick(int pos);
    }

    /**
     * The same list instance is handed to the adapter and only changed in place (clear/addAll), so
     * notifyDataSetChanged is enough to refresh the list.
     */
    private List<ChapterBean.ListBean> chapters = new ArrayList<>();
    /**
     * Separate copy filled with the same items in load order; click lookups by url run against
     * this list rather than the one the adapter shows.
     */
    private List<ChapterBean.ListBean> temp = new ArrayList<>();
    private LinearLayoutManager manager;
    private int isOver;
    private String siteId;
    private String bookId;
    private ReadDirectoryFragment.OnClickListener mOnClickListener;
    private boolean isLocal;
    /**
     * Record last read from the chapter cache; when it is null, the directory comes from the
     * presenter instead.
     */
    private BookChaptersBean bookChaptersBeans;
    private boolean hasCover;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * 创建目录fragment
     *
     * @param collBook 详情信息
     * @param pos      章节位置
     * @param height   手机安全高度
     * @param hasCover 是否包含广告页
     * @return ReadDirectoryFragment
     */
    public static ReadDirectoryFragment newInstance(CollBookBean collBook, int pos, int height, boolean hasCover) {
        // Only the sign of height is kept: a height of 0 or less stores notch=false and hides the
        // spacer, while any positive height stores true.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putBoolean("notch", height > 0);
        bundle.putBoolean("hasCover", hasCover);
        bundle.putSerializable("mCollBookBean", collBook);
        ReadDirectoryFragment readDirectoryFragment = new ReadDirectoryFragment();
        readDirectoryFragment.setArguments(bundle);
        return readDirectoryFragment;
    }

    /**
     * 获取详情
     */
    private CollBookBean getCollBookBean() {
        // Requires creation through newInstance; arguments set any other way would lack these
        // keys.
        Bundle arguments = getArguments();
        return (CollBookBean) arguments.getSerializable("mCollBookBean");
    }

    /**
     * 获取pos
     */
    private int getPos() {
        Bundle arguments = getArguments();
        // Falls back to chapter 0 when no position was stored.
        return arguments.getInt("pos", 0);
    }

    /**
     * 是否需要安全高度
     */
    private boolean getNotch() {
        Bundle arguments = getArguments();
        return arguments.getBoolean("notch", false);
    }

    /**
     * 是否包含广告页
     */
    private boolean hasCover() {
        Bundle arguments = getArguments();
        return arguments.getBoolean("hasCover", false);
    }

    @Override
    public DetailDirectoryPresenter initPresenter() {
        return new DetailDirectoryPresenter();
    }

    @Override
    public void initData() {
        mCollBookBean = getCollBookBean();
        isOver = mCollBookBean.getIsover(); //0.连载   1.完结
        bookId = mCollBookBean.get_id();
        siteId = mCollBookBean.getSiteId();
        isLocal = mCollBookBean.isLocal();
        pos = getPos();
        hasCover = hasCover();
        // The reader counts the cover page as position 0, so with a cover, reader position 5
        // becomes chapter index 4 here.
        if (hasCover)
            pos--;

    }

    @Override
    public void initView() {
        // The presenter must be set up before any load asks it for the directory.
        presenter.init(getActivity(), this);
        setNightMode();
        // 设置安全距离
        if (getNotch()) {
            idTvNotch.setVisibility(View.VISIBLE);
        } else {
            idTvNotch.setVisibility(View.GONE);
        }
        // setViewValue and initListView rely on the fields initData filled: isLocal, isOver,
        // siteId, bookId and pos.
        setViewValue(mCollBookBean);
        initListView();
        // 默认进度
        idVsb.setProgress(0);
        // 本地小说使用默认封面
        if (isLocal) {
            idImgCover.setImageResource(R.drawable.icon_book_local);
            idVsb.setThumb(R.drawable.icon_book_local);
        } else {
            // The cover is loaded into the header image, and Glide also fetches it as a Bitmap so
            // the seek bar thumb can show the same picture once it arrives.
            BookGlideLoadUtil.getInstance().glideLoad(this,mCollBookBean.getCover(), idImgCover,mCollBookBean.getTitle(),mCollBookBean.getAuthor());
            Glide.with(this).asBitmap().load(StringUtils.imgUrlConvert(mCollBookBean.getCover())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    idVsb.setThumb(resource);
                }
            });
        }

        // The bar only becomes draggable when chapters are already present; otherwise
        // setVerticalSeekBar enables it after a load fills the list.
        if (!chapters.isEmpty()) {
            idVsb.setProgress(pos);
            idVsb.setMaxProgress(chapters.size());
            idVsb.setClickable(true);
        } else {
            idVsb.setClickable(false);
        }
    }

    @Override
    public void initListener() {
        // initListView must have run first, because the adapter is created there.
        mCategoryAdapter.setOnItemClickListener(new ReadCategoryAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(String chapterUrl) {
                // The adapter reports the chapter url, which is turned back into a position in
                // temp; for example, the url of the third item in temp gives the index passed on
                // to the host.
                int chapterPos = ChapterUtils.getChapterPoss(chapterUrl, temp);
                if (mOnClickListener != null) {
                    mOnClickListener.onDirectoryClick(chapterPos);
                }
            }
        });

        idRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!vsbClick) {
                    // With 100 chapters, if item 99 is visible the bar goes to 99, even when the
                    // first visible item is, say, 85; otherwise it follows the first visible item,
                    // so the end of the list is still reachable on the bar.
                    if (manager.findLastVisibleItemPosition() == chapters.size() - 1) {
                        idVsb.setProgress(chapters.size() - 1);
                    } else {
                        idVsb.setProgress(manager.findFirstVisibleItemPosition());
                    }
                }
            }
        });

        idVsb.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBar slideView, int progress) {
                vsbClick = true;
            }

            @Override
            public void onProgress(VerticalSeekBar slideView, int progress) {
                if (vsbClick) {
                    // The dragged progress is a chapter index, and that item is scrolled to the
                    // top with offset 0.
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
    public int initLayoutResID() {
        return R.layout.activity_book_directory_new;
    }

    /**
     * init title value
     */
    private void setViewValue(CollBookBean mCollBookBean) {

        BookGlideLoadUtil.getInstance().glideLoad(this,mCollBookBean.getCover(), idImgCover,mCollBookBean.getTitle(),mCollBookBean.getAuthor());
        idTvName.setText(mCollBookBean.getTitle());
        idTvAuthor.setText(mCollBookBean.getAuthor());
        // updateTime must be a numeric string, since Long.parseLong throws NumberFormatException
        // on anything else.
        idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(Long.parseLong(mCollBookBean.getUpdateTime())) + "·" + mCollBookBean.getLastChapter());
        // Local books have no serial or finished state, so their status text is left empty.
        if (!isLocal) {
            if (isOver == 1) {
                idTvStatus.setText("完结");
            } else {
                idTvStatus.setText("连载");
            }
        } else {
            idTvStatus.setText("");
        }
    }


    /**
     * init listView
     */
    private void initListView() {
        manager = new LinearLayoutManager(getActivity());
        idRv.setLayoutManager(manager);
        // The host must be a BookReadActivity, both for its map and to avoid a ClassCastException;
        // requireNonNull throws if the fragment is detached.
        mCategoryAdapter = new ReadCategoryAdapter(getActivity(), chapters,
                ((BookReadActivity) Objects.requireNonNull(getActivity())).map, siteId, bookId, pos);
        idRv.setAdapter(mCategoryAdapter);
    }

    @Override
    public void initLoad() {
        getBookChaptersBean();
    }


    private boolean isDown;

    @OnClick({R.id.id_img_sort,R.id.id_rv})
    public void onViewClicked(View view) {
        // Each tap flips isDown, swaps the arrow icon and asks the adapter to change its list
        // order; a click on the list itself has no branch here.
        if (view.getId() == R.id.id_img_sort) {
            if (isDown) {
                isDown = false;
                idImgSort.setImageResource(R.drawable.icon_novel_directory_up);
            } else {
                isDown = true;
                idImgSort.setImageResource(R.drawable.icon_novel_directory_down);
            }
            mCategoryAdapter.setListSort();
        }
    }

    @Override
    public void setDirectoryData(ChapterBean s) {
        // The views are not bound, so the result is dropped before any list or cache is touched.
        if (idVsb == null)
            return;
        if (s.getList() != null) {
            List<ChapterBean.ListBean> dirlist = s.getList();
            if (!dirlist.isEmpty()) {
                // The first entry is marked with sort 1 before the list is shown and cached.
                dirlist.get(0).setSort(1);
            }
            chapters.clear();
            chapters.addAll(dirlist);
            temp.clear();
            temp.addAll(dirlist);
            mCategoryAdapter.notifyDataSetChanged();
            setVerticalSeekBar(chapters.size());

            // 处理缓存逻辑
            BookChaptersBean bookChapterBean = new BookChaptersBean();
            bookChapterBean.setBookId(mCollBookBean.get_id());
            bookChapterBean.setChapters(new Gson().toJson(chapters));
            bookChapterBean.setSiteId(mCollBookBean.getSiteId());
            bookChapterBean.setUrl(s.getChapter());
            // 存入数据库
            BookChaptersHelper.getsInstance().removeBookChapters(bookChapterBean.getBookId());
            BookChaptersHelper.getsInstance().saveBookChapter(bookChapterBean);
        }

    }

    public void setNightMode() {
        if (ReadSettingManager.getInstance().isNightMode()) {
            idTvNightMask.setVisibility(View.VISIBLE);
        }else {
            idTvNightMask.setVisibility(View.GONE);
        }
    }

    public void setPos(CollBookBean mCollBookBean, int pos, String siteId) {
        this.mCollBookBean = mCollBookBean;
        this.siteId = siteId;
        // 重新加载目录
        getBookChaptersBean();
        this.pos = pos;
        // The same cover offset as in initData: a new reader position of 10 with a cover gives
        // chapter index 9.
        if (hasCover)
            this.pos--;
        mCategoryAdapter.setMap(((BookReadActivity) Objects.requireNonNull(getActivity())).map, siteId);
        mCategoryAdapter.setCurrentPos(this.pos);
        idVsb.setProgress(this.pos);
        idVsb.setMaxProgress(chapters.size());
    }

    /**
     * 解析缓存的章节json并刷新列表
     *
     * @param chaptersJson
     */
    private void getBookChapters(String chaptersJson) {
        // The JSON is parsed with Gson on an IO thread, and the list is handled on the main
        // thread, where the views can be changed.
        Observable.create(new ObservableOnSubscribe<List<ChapterBean.ListBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChapterBean.ListBean>> emitter) throws Exception {
                emitter.onNext(analysisBookChapter(chaptersJson));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChapterBean.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ChapterBean.ListBean> list) {
                        // An empty cache leaves the current list and seek bar unchanged.
                        if (list.isEmpty()) {
                            return;
                        }
                        // A leading entry without a url is dropped, so the list starts with a real
                        // chapter and indexes line up with pos.
                        if (list.get(0).getUrl() == null) {
                            list.remove(0);
                        }
                        chapters.clear();
                        chapters.addAll(list);
                        temp.clear();
                        temp.addAll(list);
                        mCategoryAdapter.notifyDataSetChanged();
                        // Scrolls to the current chapter only after the adapter has the new items.
                        manager.scrollToPositionWithOffset(pos, 0);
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
     * 读取数据库缓存的目录，没有缓存时从网络获取
     */
    private void getBookChaptersBean() {
        Observable.create(new ObservableOnSubscribe<BookChaptersBean>() {
            @Override
            public void subscribe(ObservableEmitter<BookChaptersBean> emitter) throws Exception {
                // A null from this lookup cannot reach onNext in RxJava 2: the emitter turns it
                // into an error, and onError then makes the same presenter request.
                emitter.onNext(BookChaptersHelper.getsInstance().findBookChapter(bookId, siteId));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookChaptersBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BookChaptersBean bookChaptersBean) {
                        bookChaptersBeans = bookChaptersBean;
                        if (bookChaptersBeans == null) {
                            // No cache, so the directory is requested from the presenter, and the
                            // progress bar stays visible until setDirectoryData fills the list.
                            presenter.getDirectory(mCollBookBean.get_id(), mCollBookBean.getSiteId());
                        } else {
                            getBookChapters(bookChaptersBeans.getChapters());
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            if (idRv != null)
                                idRv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        presenter.getDirectory(mCollBookBean.get_id(), mCollBookBean.getSiteId());

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * The int parameter shadows the field: the field decides whether the bar is enabled, and the
     * parameter sets the maximum and the count label, for example 120 giving "共120章".
     */
    private void setVerticalSeekBar(int chapters) {
        if (idVsb == null)
            return;
        if (!this.chapters.isEmpty()) {
            idVsb.setMaxProgress(chapters);
            idVsb.setClickable(true);
        } else {
            idVsb.setMaxProgress(0);
            idVsb.setClickable(false);
        }
        idTvNum.setText("共" + chapters + "章");
        progressBar.setVisibility(View.GONE);
        idRv.setVisibility(View.VISIBLE);
    }

    /**
     * A TypeToken carries the generic List<ChapterBean.ListBean> type to Gson, which a raw List
     * class cannot do.
     */
    private List<ChapterBean.ListBean> analysisBookChapter(String chapters) {
        return new Gson().fromJson(chapters, new TypeToken<List<ChapterBean.ListBean>>() {
        }.getType());

    }


}
