/*
 * Runs the reading screen's book logic. It opens the directory and source panels, loads chapter
 * catalogues over HTTP with OkGo and RxJava, downloads chapter text with Jsoup and saves it, and
 * runs timers for the shelf prompt and the voice stop. Call init first, because nearly every
 * method relies on the context, view, loader, fragment manager, seekbar and ids it stores.
 * Downloading follows loadContent → getContent, which handles one chapter at a time. When the
 * current first chapter fails, it moves to getResourceList → getNovelChapter to try the next
 * source. The methods share siteId, curChapterId, newbookChapterList, sourceBeans/sourceIndex and
 * isCheck, and many of them cast mContext to BookReadActivity to read or write its cache map and
 * chapters bean.
 */
package com.rennevan.module.book.ui.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.ui.directory.ReadDirectoryFragment;
import com.rennevan.module.book.ui.read.dialog.cache.BookCacheDialog;
import com.rennevan.module.book.ui.read.dialog.share.BookShareDialog;
import com.rennevan.module.book.ui.read.res.ReadResourceFragment;
import com.rennevan.module.book.ui.read.res.SourceBean;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.bean.ChapterResultBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.ClipboarHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.warkiz.widget.IndicatorSeekBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BookReadPresenter extends BasePresenter<BookReadView> {
    /**
     * Set by getContent's observer for each chapter download, so each new download replaces the
     * previous handle. Unlike the catalogue requests, it is not passed to addDisposable.
     */
    protected Disposable contentDisposable;
    private Context mContext;
    private BookReadView mView;
    private PageLoader mPageLoader;
    private ReadResourceFragment resourceFragment;
    private CollBookBean mCollBook;
    // 书籍ID
    private String bookId;
    //书源ID
    private String siteId;
    /**
     * Filled once by getResourceList. While it is non-empty, later fallbacks reuse it and only
     * move sourceIndex forward instead of requesting the list again.
     */
    private List<SourceBean> sourceBeans = new ArrayList<>();
    private ReadDirectoryFragment directoryFragment;
    private FragmentManager fm;
    private CountDownTimer mTimer;
    // 章节列表
    private List<ChapterBean.ListBean> newbookChapterList;
    /**
     * URL of the chapter being read. loadContent sets it from its first entry and getNovelChapter
     * from the first real chapter. getContent compares each downloaded chapter against it to
     * decide whether to report to the view.
     */
    private String curChapterId;
    //共读地址
    private String share_url;
    //源的下标
    private int sourceIndex = 0;
    /**
     * Becomes true once the user picks a source, or a reading record lies past chapter 1. When
     * true, a failed first chapter shows the empty state instead of switching sources
     * automatically.
     */
    private boolean isCheck = false;
    /**
     * Mirrors the last value passed to setDirSeekBar.
     */
    private boolean isDirReady;
    private IndicatorSeekBar idSeekbar;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the presenter. The
     * voice countdown runs on that looper.
     */
    private Handler voiceTimeHandler = new Handler();
    private VoiceTimeRunnable voiceTimeRunnable;
    private int second;

    /**
     * Must run before any other method. collBook must be non-null, because its site and book ids
     * are read right away.
     */
    public void init(Context context, BookReadView view, PageLoader loader, FragmentManager manager, CollBookBean collBook, IndicatorSeekBar indicatorSeekBar) {
        mContext = context;
        mView = view;
        fm = manager;
        mPageLoader = loader;
        mCollBook = collBook;
        idSeekbar = indicatorSeekBar;
        siteId = collBook.getSiteId();
        bookId = collBook.get_id();
        newbookChapterList = new ArrayList<>();
        // Built once here. Both share options in showMoreDialog reuse it.
        share_url = AppHelper.getInstance().getShareBookDetailUrl("book", bookId);

        loadingDialog = new LoaddingDialog();
        //如果是本地书
        if (collBook.isLocal()) {
            //设置进度条可以拖动
            setDirSeekBar(true);
        } else {
            //设置进度条不可拖动
            setDirSeekBar(false);
        }

        //检验更新接口
        ConfigManager.getInstance().requestConfigVersion();
        //设置阅读人数
        setReadCount(bookId);
        //如果不在书架上
        if (!collBook.getIsShelf()) {
            //开启提示加入书架的定时器
            startShelfTimer();
        }
    }

    /**
     * 设置Fragment的主题
     */
    public void setFragmentNightMode() {
        // Both fragments are created lazily, so either may still be null here.
        if (directoryFragment != null)
            directoryFragment.setNightMode();
        if (resourceFragment != null)
            resourceFragment.setNightMode();
    }

    /**
     * 打开目录
     */
    public void openDirectory(final int layoutId, int chapterPos, boolean hasCover) {
        // The first call creates the fragment and attaches its listener once. Later calls only
        // move it to the given chapter and the current siteId.
        if (directoryFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // The cast requires mContext to be a BookReadActivity, which supplies the notch
            // height.
            directoryFragment = ReadDirectoryFragment.newInstance(mCollBook, chapterPos, ((BookReadActivity) mContext).notchHeight,hasCover);
            initDirectoryListener(directoryFragment);
            transaction.add(layoutId, directoryFragment);
            transaction.commit();
        } else {
            directoryFragment.setPos(mCollBook, chapterPos, siteId);
        }
    }

    /**
     * 初始化Directory监听器
     */
    private void initDirectoryListener(ReadDirectoryFragment fragment) {
        if (fragment == null) return;

        fragment.setOnClickListener(new ReadDirectoryFragment.OnClickListener() {
            @Override
            public void onDirectoryClick(int pos) {
                mView.toggleMenu(true);
                // The directory position is shifted by one before skipping. For example, pos 0
                // opens loader chapter 1.
                mPageLoader.skipToChapter(pos + 1);
            }
        });
    }

    /**
     * 打开源
     */
    public void openResource(final int layoutId, boolean collected, BookChaptersBean bookChaptersBean) {
        // Created on first use with the loader's current chapter. Later calls only refresh the
        // source list for whichever chapter is current then.
        if (resourceFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            resourceFragment = ReadResourceFragment.newInstance(collected, ((BookReadActivity) mContext).notchHeight, mPageLoader.getCurrentChapterId(), mPageLoader.getCurrentChapterName(), bookChaptersBean);
            initResourceListener();
            transaction.add(layoutId, resourceFragment);
            transaction.commit();
        } else {
            //刷新源列表数据
            resourceFragment.refresh(mPageLoader.getCurrentChapterId(), mPageLoader.getCurrentChapterName());
        }
    }

    /**
     * 初始化Resource监听器
     */
    private void initResourceListener() {
        resourceFragment.setOnClickListener(new ReadResourceFragment.OnClickListener() {
            @Override
            public void onResourceClick(boolean collected, String siteId, CollBookBean mCollBook, List<ChapterBean.ListBean> chapterBeanList) {
                // Setting isCheck stops getContent from switching sources on its own after the
                // user has chosen one.
                isCheck = true;
                mView.toggleMenu(true);
                // The order matters. The new siteId goes to the presenter and the book, the loader
                // receives the updated book before the new chapter list, and only then is the
                // current chapter position reloaded so it is read from the new source. Finally,
                // the choice is persisted.
                BookReadPresenter.this.siteId = siteId;
                mCollBook.setSiteId(BookReadPresenter.this.siteId);
                mPageLoader.refreshBookBean(mCollBook);
                mPageLoader.refreshChapterList(mCollBook, chapterBeanList);
                mPageLoader.skipToChapter(mPageLoader.getChapterPos());
                CollBookHelper.getsInstance().updataBook(mCollBook);
            }
        });
    }

    /**
     * 加载章节信息
     */
    public void loadContent(String contentUrl, List<ChapterBean.ListBean> chapterBeans, CollBookBean collBookBean, int index) {
        // These locals come from the passed book, not the presenter's fields, so cache checks and
        // map keys use that book's site.
        String bookId=collBookBean.get_id();
        String siteId=collBookBean.getSiteId();
        List<ChapterBean.ListBean> mNeedDownloadList = new ArrayList<>();
        List<ChapterBean.ListBean> mNeedDownloadLoadList = new ArrayList<>();
        //初始化待下载章节
        mNeedDownloadList.clear();
        //存储待下载的章节
        mNeedDownloadList.addAll(chapterBeans);
        int chapterSize = mNeedDownloadList.size();
        //筛选出未缓存的章节
        mNeedDownloadLoadList.clear();
        // For each chapter: a cover at index 0 only signals finishChapters. An uncached chapter
        // with a URL is queued for download. A cached chapter is marked downloaded in the
        // activity's map. Entries with a null URL are skipped.
        for (int i = 0; i < chapterSize; ++i) {
            ChapterBean.ListBean mBookChapter = mNeedDownloadList.get(i);
            // The first entry sets curChapterId even when it is the cover, whose URL may be null.
            if(i==0) curChapterId=mBookChapter.getUrl();
            if (i == 0 && mBookChapter.isCover()) {
                mView.finishChapters();//第一章无内容！
            } else if (mBookChapter.getUrl() != null && !BookManager.isChapterCached(bookId, siteId, mBookChapter.getUrl())) {
                mNeedDownloadLoadList.add(mNeedDownloadList.get(i));
            } else if (mBookChapter.getUrl() != null && BookManager.isChapterCached(bookId, siteId, mBookChapter.getUrl())) {
                if(i==0) mView.finishChapters();
                Map<String, String> cacheMap = ((BookReadActivity) mContext).map;
                // Map keys have the form bookId_siteId_chapterUrl. Values are two comma-separated
                // flags.
                String info = cacheMap.get(collBookBean.get_id()+"_"+collBookBean.getSiteId()+"_"+mBookChapter.getUrl());
                if (info != null && !info.isEmpty()) {
                    // The first flag is set to true and the second is kept. For example,
                    // "false,true" becomes "true,true", and a missing entry becomes "true,false".
                    // split[1] assumes the stored value contains a comma.
                    String[] split = info.split(",");
                    cacheMap.put(collBookBean.get_id()+"_"+collBookBean.getSiteId()+"_"+mBookChapter.getUrl(), "true,"+split[1]);
                } else {
                    cacheMap.put(collBookBean.get_id()+"_"+collBookBean.getSiteId()+"_"+mBookChapter.getUrl(), "true,false");
                }
                ((BookReadActivity) mContext).map = cacheMap;
                if (((BookReadActivity) mContext).getBookChaptersBean() != null) {
                    ((BookReadActivity) mContext).getBookChaptersBean().setUrl(contentUrl);
                }
            }
        }

        // When every chapter is already cached or skipped, no network work starts.
        if (mNeedDownloadLoadList.isEmpty()) {
            return;
        }
        //开始下载
        getContent(contentUrl, mNeedDownloadLoadList, collBookBean, index);
    }

    /**
     * 打开书本并装载章节列表
     */
    public void isCollectedOpen(CollBookBean collBook, PageLoader loader, String bookid, List<ChapterBean.ListBean> newChapterBeans, BookRecordBean bookRecord, List<ChapterBean.ListBean> chapters, BookChaptersBean chaptersBean) {
        // With known new chapters, the book opens on the passed chapters and then fetches chapters
        // after the last known one. Otherwise, the seekbar stays locked and the full catalogue is
        // requested.
        if (newChapterBeans != null && !newChapterBeans.isEmpty()) {
            // A record past chapter 1 counts as a source already settled, so automatic source
            // switching is disabled.
            if (bookRecord != null && bookRecord.getChapter() > 1) {
                isCheck = true;
            }
            setDirSeekBar(true);
            // 打开书本
            loader.openBook(collBook, bookid, bookRecord, chapters);
            // 装载章节列表
            loadChapters(newChapterBeans);
        } else {
            setDirSeekBar(false);
            // An empty list gets a cover placeholder, so the loader always opens with at least one
            // entry.
            if (chapters.isEmpty()) {
                ChapterBean.ListBean bean = new ChapterBean.ListBean();
                bean.setCover(true);
                chapters.add(bean);
            }
            // 打开书本
            loader.openBook(collBook, bookid, bookRecord, chapters);
            loadChapters(chaptersBean);
        }
    }

    //獲取目錄讀取的狀態
    public boolean isDirReady() {
        return isDirReady;
    }

    /**
     * Both options dismiss the dialog first. Link copies share_url to the clipboard. A platform
     * choice shares a web card with the title, the short intro and a thumbnail.
     */
    public void showMoreDialog(Activity activity, final CollBookBean collBookBean) {
        final BookShareDialog shareDialog = new BookShareDialog(mContext, collBookBean);
        shareDialog.setOnBtnClickListener(new BookShareDialog.OnBtnClickListener() {
            @Override
            public void link() {
                shareDialog.dismiss();
                ClipboarHelper.getInstance().copyShareLink(share_url);
                MyToastUtil.show("温馨提示：链接复制成功，请分享给您的小伙伴～");
            }

            @Override
            public void gotoShare(SHARE_MEDIA share_media) {
                shareDialog.dismiss();
                //分享网页
                UMWeb web = new UMWeb(share_url);
                web.setTitle(collBookBean.getTitle());//标题
                web.setDescription(collBookBean.getShortIntro());//描述
                UMImage image;
                // With no cover URL, the app launcher icon is used as the thumbnail.
                if (MyValidator.isEmpty(collBookBean.getCover())) {
                    image = new UMImage(activity, R.mipmap.ic_launcher);
                } else {
                    image = new UMImage(activity, collBookBean.getCover());//网络图片
                }
                web.setThumb(image);  //缩略图
                new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(new ShareListener()).share();
            }
        });
        shareDialog.show();
    }

    public void gotoDetial() {
        // The reader is finished before the detail screen starts, and the detail screen receives
        // only the bookId extra.
        mView.finishActivity();
        Intent intent = new Intent(mContext, NovelDetailActivity.class);
        intent.putExtra("bookId", bookId);
        mContext.startActivity(intent);
    }

    public void showCacheDialog(int size, CollBookBean collBookBean, boolean isShelf, List<ChapterBean.ListBean> list) {
        new BookCacheDialog(mContext, size, collBookBean, isShelf, list).show();
    }

    /**
     * 加载章节列表
     */
    public void loadChapters(final BookChaptersBean chaptersBean) {
        // The TreeMap keeps the parameters in key order. The same map builds both the request
        // headers and the query parameters.
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);
        OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // Only a response with a list updates state. Without one, the view still
                        // receives newbookChapterList as it was before.
                        if (response.data.getList() != null) {
                            List<ChapterBean.ListBean> listBeans = response.data.getList();
                            if (!response.data.getList().isEmpty()) {
                                // Marking the first entry with sort 1 lets getContent treat it as
                                // the book's first chapter when deciding whether to switch
                                // sources.
                                listBeans.get(0).setSort(1);
                            }
                            // If no site was chosen yet, the server's choice is adopted by the
                            // presenter, this book, the activity's book and the database.
                            if (siteId == null || siteId.isEmpty()) {
                                siteId = response.data.getSiteId();
                                mCollBook.setSiteId(response.data.getSiteId());
                                ((BookReadActivity) mContext).getmCollBook().setSiteId(response.data.getSiteId());
                                //更新书籍的siteID
                                CollBookHelper.getsInstance().updataBook(mCollBook);
                            }
                            // The cover entry goes back at index 0. The stored chapters JSON,
                            // however, is built from listBeans and so excludes the cover.
                            newbookChapterList.clear();
                            ChapterBean.ListBean bean = new ChapterBean.ListBean();
                            bean.setCover(true);
                            newbookChapterList.add(bean);
                            newbookChapterList.addAll(listBeans);
                            chaptersBean.setUrl(response.data.getChapter());
                            chaptersBean.setChapters(new Gson().toJson(listBeans));
                            setDirSeekBar(true);
                        }
                        mView.bookChapters(newbookChapterList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        MyToastUtil.show("目录加载失败");
                        // A failed catalogue request re-locks the seekbar.
                        setDirSeekBar(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //从已有章节的最后一章起加载后续目录
    private void loadChapters(List<ChapterBean.ListBean> chapterBeans) {
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);
        params.put("url", chapterBeans.get(chapterBeans.size() - 1).getUrl());
        OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // Unlike the public overload, this one checks data for null. The view
                        // receives the list whether or not anything was appended.
                        if (response.data != null && response.data.getList() != null && !response.data.getList().isEmpty()) {
                            List<ChapterBean.ListBean> listBeans = response.data.getList();
                            listBeans.get(0).setSort(1);
                            chapterBeans.addAll(listBeans);
                        }
                        mView.bookChapters(chapterBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the view is not notified, so it keeps the chapters it already
                        // had.
                        OkGoUtil.exception(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void addNovel(CollBookBean collBookBean) {
        // The count includes the cover entry. For example, 50 server chapters give 51.
        collBookBean.setChaptersCount(newbookChapterList.size());
        collBookBean.setLastReadIndex(0);
        // The view is told only when the shelf helper reports success.
        if (CollBookHelper.getsInstance().addBookToShelf(collBookBean, true)) {
            mView.addNovel();
        }
    }

    public void addNovelToFinish(CollBookBean book) {
        // The shelf holds at most 100 books. At 100 or more, the add is refused with a toast.
        if (CollBookHelper.getsInstance().findAllBooks().size() >= 100) {
            MyToastUtil.show("您书架里的书太多啦，已经放不下了哦~");
            return;
        }
        book.setLastReadIndex(0);
        CollBookHelper.getsInstance().addBookToShelf(book, true);
    }


    /**
     * 根据章节进行下载
     *
     * @param chapters 一个一个章节
     */
    private void getContent(final String contentUrl, final List<ChapterBean.ListBean> chapters, final CollBookBean collBookBean, final int index) {
        // Downloads chapters head-first. Each call handles chapters.get(0), and onComplete
        // recurses on the rest. It emits 2 when the current chapter gets usable content, and 1 for
        // missing rules, an IO error or unusable current content.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                //如果章节正在下载，则直接结束
                if (chapters.get(0).isCache()) {
                    e.onComplete();
                    return;
                }
                //标识下载状态
                chapters.get(0).setCache(true);
                // Extraction rules come per site. Without them, the download is reported as
                // failure 1.
                List<String> regular = ConfigManager.getInstance().getConfigInfoContent(collBookBean.getSiteId());
                if (MyValidator.isEmpty(regular)) {
                    Logger.e(siteId + ", Regular is null");
                    e.onNext(1);
                    return;
                }
                //从网络加载章节内容
                try {
                    // contentUrl is a template whose "[chapterid]" placeholder is replaced by the
                    // chapter URL. Jsoup waits up to 20 seconds.
                    Document doc = Jsoup.connect(contentUrl.replace("[chapterid]", chapters.get(0).getUrl()))
                            .timeout(20000)
                            .get();
                    String content = ConfigManager.getInstance().doc2String(doc, regular, collBookBean.getSiteId());
                    // Only a result of 0 counts as usable. Any other result is not saved.
                    int contentIsNull = MyValidator.contentIsNull(content, 15);
                    //内容没有错误
                    if (contentIsNull == 0) {
                        collBookBean.setSiteId(siteId);
                        BookSaveUtils.getInstance().saveChapterInfo(bookId, siteId, chapters.get(0).getUrl(), content);
                    }

                    //更新下载文件的大小
                    BookResourceHelper.getsInstance().downloadUpdate(collBookBean.get_id(), siteId);

                    // The map entry is marked "true,false" even when the content was not saved.
                    Map<String, String> cacheMap = ((BookReadActivity) mContext).map;
                    cacheMap.put(bookId + "_" + siteId + "_" + chapters.get(0).getUrl(), "true,false");
                    ((BookReadActivity) mContext).map = cacheMap;

                    //判断是不是当前阅读章节
                    if (chapters.get(0).getUrl().equals(curChapterId)) {
                        //内容有效才通知完成
                        if (contentIsNull == 0) {
                            e.onNext(2);
                            e.onComplete();
                        } else {
                            // Unusable current content emits 1 without completing, so onNext alone
                            // decides what happens next.
                            e.onNext(1);
                        }
                    } else {
                        chapters.get(0).setCache(false);
                        e.onComplete();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    e.onNext(1);
                }
            }
        }).throttleFirst(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                contentDisposable = d;
            }

            @Override
            public void onNext(Integer i) {
                switch (i) {
                    case 1:
                        //重置下载状态
                        chapters.get(0).setCache(false);
                        //当前阅读的第一章内容有问题，则换下一个源下载
                        if (chapters.get(0).getSort() == 1 && chapters.get(0).getUrl().equals(curChapterId)) {
                            if (!isCheck) {
                                // Clearing the queue drops the rest of this batch. getResourceList
                                // then moves to the next source's catalogue.
                                chapters.clear();
                                //开始新的源
                                getResourceList(contentUrl, bookId);
                            } else {
                                mView.chapterContentEmpty();
                            }
                        } else if (!chapters.get(0).getUrl().equals(curChapterId)) {
                            // Calling this observer's own onComplete continues with the next
                            // queued chapter.
                            this.onComplete();
                        } else if (chapters.get(0).getUrl().equals(curChapterId)) {
                            // A later current chapter that failed shows the empty state, and the
                            // remaining chapters are still downloaded.
                            mView.chapterContentEmpty();
                            this.onComplete();
                        }
                        break;
                    case 2:
                        mView.finishChapters();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors follow the same path as failure code 1.
                onNext(1);
            }

            @Override
            public void onComplete() {
                // A copy minus the head is passed on, so the in-flight list is never changed. For
                // example, [a,b,c] leads to calls with [b,c] and then [c], and then recursion
                // stops.
                List<ChapterBean.ListBean> remaining = new ArrayList<>(chapters);
                remaining.remove(0);
                if (!remaining.isEmpty()) {
                    getContent(contentUrl, remaining, collBookBean, index);
                }
            }
        });
    }

    public void addShelfDialog(String msg, boolean finishAfter) {
        // The timer stops first so it cannot fire again while the dialog is open.
        stopShelfTimer();
        final TipDialog tipDialog = TipDialog.newInstance("加入书架", msg, "再看看", "加入书架");
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void cancel() {
                tipDialog.dismiss();
                // When finishAfter is true, the reader closes after either choice. Otherwise
                // cancelling re-arms the 10-minute prompt.
                if (finishAfter) {
                    mView.finishActivity();
                } else {
                    startShelfTimer();
                }
            }

            @Override
            public void ok() {
                tipDialog.dismiss();
                // Adding goes through addNovelToFinish, which applies the 100-book cap. The timer
                // is not restarted after this choice.
                addNovelToFinish(mCollBook);
                if (finishAfter) {
                    mView.finishActivity();
                }
            }
        });
        tipDialog.show(fm, "BookReadActivity");
    }

    public void bookErrorDialog() {
        final OnlyTipDialog dialog = OnlyTipDialog.newInstance("书籍异常，我们在加紧处理，给您带来的不便请谅解～", "知道了");
        dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                dialog.dismiss();
                mView.finishActivity();
            }
        });
        dialog.show(fm, "BookReadActivity");
    }

    //开启定时器
    public void startShelfTimer() {
        // The null check keeps at most one shelf timer running.
        if (mTimer == null) {
            //加入书架提示
            mTimer = new CountDownTimer(600000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // finishAfter is false, so cancelling from this prompt re-arms the timer.
                    addShelfDialog("看了这么久，要不要把这本书加入书架追更新？", false);
                }
            };
            mTimer.start();
        }
    }

    //关闭定时器
    public void stopShelfTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Setting the timer to null lets startShelfTimer build a fresh one later.
            // addShelfDialog depends on this when cancel restarts the prompt.
            mTimer = null;
        }
    }

    public void startVoiceThread(int time) {
        // The runnable is built once. Later calls reset its remaining count to the new time and
        // post it again.
        if (voiceTimeRunnable == null) {
            voiceTimeRunnable = new VoiceTimeRunnable(time, voiceTimeHandler, mView);
        } else {
            voiceTimeRunnable.time = time;
        }
        second = time;
        // A time of 0 posts nothing. Otherwise the first tick runs after one second.
        if (time != 0) {
            voiceTimeHandler.postDelayed(voiceTimeRunnable, 1000);
        }
    }

    public void closeVoiceThread() {
        if (voiceTimeHandler == null) {
            return;
        }
        if (voiceTimeRunnable != null) {
            // Only pending posts are removed. The runnable keeps its remaining count until
            // startVoiceThread resets it.
            voiceTimeHandler.removeCallbacks(voiceTimeRunnable);
        }
    }

    /**
     * Being a static nested class, it holds no reference to the presenter, only the handler and
     * view it was given.
     */
    private static class VoiceTimeRunnable implements Runnable {
        int time;  // 剩余的秒数
        Handler handler;
        BookReadView view;

        public VoiceTimeRunnable(int time, Handler handler, BookReadView view) {
            this.time = time;
            this.handler = handler;
            this.view = view;
        }


        @Override
        public void run() {
            // Each run subtracts one and reposts itself before checking, so the stop branch must
            // remove that repost. For example, with time 3 the runs at 1s, 2s and 3s leave 2, 1
            // and 0. The third run calls voiceStop and cancels the next post.
            time--;
            handler.postDelayed(this, 1000);
            if (time <= 0) {
                view.voiceStop();
                handler.removeCallbacks(this);
            }
        }
    }

    private void setReadCount(final String id) {
        // The database lookup runs off the calling thread. A read is counted only when this book
        // has no reading record yet.
        final Thread thread = new Thread() {
            @Override
            public void run() {
                BookRecordBean bookRecordBean = BookRecordHelper.getsInstance().findBookRecordById(id);
                if (bookRecordBean == null) {
                    AppHelper.getInstance().setReadCount();
                }
            }
        };
        thread.start();
    }

    public void deleteCacheContent(List<ChapterBean.ListBean> list, String id) {
        // A null list does nothing. Each entry is deleted under its own siteId, not the
        // presenter's.
        if (list == null) return;
        for (ChapterBean.ListBean bean : list) {
            BookManager.deleteChapterCache(id, bean.getSiteId(), bean.getUrl());
        }
    }

    /**
     * Stores readiness and sets clickable, enabled, selected and focusable together, so the
     * seekbar's state and isDirReady always match.
     */
    public void setDirSeekBar(boolean ready) {
        isDirReady = ready;
        idSeekbar.setClickable(ready);
        idSeekbar.setEnabled(ready);
        idSeekbar.setSelected(ready);
        idSeekbar.setFocusable(ready);
    }

    private void getResourceList(final String contentUrl, String bookId) {
        //如果源已经存在
        if (!sourceBeans.isEmpty()) {
            if (sourceIndex < sourceBeans.size()) {
                // The source's siteId is converted to a String before use.
                siteId = sourceBeans.get(sourceIndex).getSiteId() + "";
                getNovelChapter(contentUrl);
            } else {
                mView.chapterContentEmpty();
            }
            return;
        }
        //获取书源
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        OkGo.<HttpResponse<List<SourceBean>>>get(Urls.BOOK_SITE_LIST)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<SourceBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<SourceBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<SourceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<SourceBean>> response) {
                        sourceBeans.clear();
                        // The list is replaced and the search restarts at source 0.
                        sourceBeans.addAll(response.data);
                        if (!sourceBeans.isEmpty()) {
                            sourceIndex = 0;
                            siteId = sourceBeans.get(sourceIndex).getSiteId() + "";
                            //直接获取小说章节列表
                            getNovelChapter(contentUrl);
                        } else {
                            mView.chapterContentEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        setDirSeekBar(false);
                        mView.chapterContentEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //用当前源的siteID获取小说章节列表

    private void getNovelChapter(final String contentUrl) {
        // Incremented before the request, so sourceIndex already points past the source being
        // tried.
        sourceIndex++;
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);
        // This request uses JsonConvert and the okrx2 adapter. The observer therefore receives a
        // raw Response and reads its body, unlike the HttpResponse wrapper in the other requests.
        OkGo.<ChapterResultBean>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonConvert<ChapterResultBean>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<ChapterResultBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChapterResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<ChapterResultBean> response) {
                        // Defaults to the passed template. It is replaced by the server's chapter
                        // template only when data arrives.
                        String url = contentUrl;
                        if (response.body().getData() != null && response.body().getData().getList() != null) {
                            List<ChapterBean.ListBean> list = response.body().getData().getList();
                            if (!list.isEmpty()) {
                                list.get(0).setSort(1);
                            }
                            // The list is rebuilt with the cover at index 0. Here the saved JSON
                            // includes the cover, unlike in loadChapters.
                            newbookChapterList.clear();
                            ChapterBean.ListBean bean = new ChapterBean.ListBean();
                            bean.setCover(true);
                            newbookChapterList.add(bean);
                            newbookChapterList.addAll(list);
                            url = response.body().getData().getChapter();
                            if (((BookReadActivity) mContext).getBookChaptersBean() != null) {
                                ((BookReadActivity) mContext).getBookChaptersBean().setUrl(url);
                                ((BookReadActivity) mContext).getBookChaptersBean().setSiteId(siteId);
                                ((BookReadActivity) mContext).getBookChaptersBean().setSiteId(siteId);
                                ((BookReadActivity) mContext).getBookChaptersBean().setChapters(new Gson().toJson(newbookChapterList));
                                ((BookReadActivity) mContext).getmCollBook().setSiteId(siteId);
                            }
                            setDirSeekBar(true);
                        }

                        // 只有封面时没有可读章节
                        if (response.body().getData() == null || response.body().getData().getList() == null || newbookChapterList.size() <= 1) {
                            //下个源
                            getResourceList(url, bookId);
                        } else {
                            // The first real chapter, at index 1, becomes the current chapter, so
                            // a later getContent reports on it.
                            List<ChapterBean.ListBean> value = newbookChapterList.subList(1, 2);
                            curChapterId = value.get(0).getUrl();
                            mView.bookChapters(newbookChapterList);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        // A request error shows the empty state and does not try further sources.
                        mView.chapterContentEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
