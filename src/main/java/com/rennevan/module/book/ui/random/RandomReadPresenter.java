/*
 * Drives a random-reading screen: it turns a RandomReadBean into a shelf entry, fetches that
 * book's catalogue, and downloads uncached chapter text one chapter at a time. Each chapter URL is
 * built from a site URL template, and its text is extracted with per-site rules from
 * ConfigManager. init must be called first, since it sets the view, loader and book that every
 * later step reads. bookId, siteId and path are shared state rewritten by catalogue and
 * random-book responses. An empty catalogue, a failed catalogue request, or a blank or timed-out
 * chapter not marked as first swaps in a new random book and restarts the flow through
 * initBookData.
 */
package com.rennevan.module.book.ui.random;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;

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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 随机阅读
 */
public class RandomReadPresenter extends BasePresenter<RandomReadView> {

    private Context mContext;
    private RandomReadView mView;
    private RandomPageLoader mPageLoader;

    /**
     * Book currently shown; replaced whole when a new random book arrives, and its siteId is
     * overwritten from the catalogue response.
     */
    private RandomReadBean randomReadBean;
    private String bookId;
    private String siteId;
    /**
     * Chapter URL template from the catalogue response; getContent replaces its [chapterid] marker
     * with a chapter url, e.g. template x/[chapterid] with url 42 gives x/42.
     */
    private String path;

    /**
     * One list instance reused across catalogue responses: cleared rather than replaced, then
     * handed to the view.
     */
    private List<ChapterBean.ListBean> newbookChapterList;
    /**
     * Url of the first chapter passed to the latest loadContent call; only that chapter's download
     * reports success to the view.
     */
    private String curChapterId;

    public void init(Context context, RandomReadView mView, RandomPageLoader mPageLoader, RandomReadBean bean) {
        this.mContext = context;
        this.mView = mView;
        this.mPageLoader = mPageLoader;
        this.randomReadBean = bean;
        this.bookId = randomReadBean.getId();
        ConfigManager.getInstance().requestConfigVersion();//更新获取对应的配置文件
        // Runs after the fields are set because refreshShelf reads bookId and randomReadBean and
        // calls the view.
        initBookData();
    }

    /*******************************************数据加载******************************************/
    public String getPreference() {
        String value;
        // Falls back from custom data to its random variant, then to a fixed default list when
        // both are empty.
        if (AppHelper.getInstance().getCustomData().isEmpty()){
            value = AppHelper.getInstance().getCustomDataRandom();
        }else {
            value = AppHelper.getInstance().getCustomData();
        }
        return value.isEmpty()?"1,2,3,4":value;
    }

    /**
     * 初始化书籍信息
     */
    private void initBookData() {
        refreshShelf();
        // Runs right after the catalogue request is started, so path still holds whatever an
        // earlier catalogue response left in it.
        mView.addShelf(false, path);
    }

    /**
     * 添加到书架
     * @param bookBean 书籍数据
     */
    public void addShelf(CollBookBean bookBean) {
        // The view is told the book is on the shelf only when the helper reports the add
        // succeeded; otherwise nothing changes.
        if (CollBookHelper.getsInstance().addBookToShelf(bookBean, true)) {
            mView.addShelf(true, path);
        }
    }

    public void removeShelf(CollBookBean bookBean) {
        // The removal is subscribed with no callbacks, so the event and view update below go out
        // without waiting for it to finish.
        CollBookHelper.getsInstance().removeBookInRx(bookBean).subscribe();//移除数据
        RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);//刷新界面
        mView.addShelf(false,path);
    }

    /**
     * 获取章节数据
     */
    private void loadChapters() {
        // TreeMap keeps the parameters ordered by key before OkGoUtil turns them into headers and
        // query params.
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);
        OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {})
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {}
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // The shared list is reset on every response, so an empty catalogue leaves
                        // it empty.
                        if (newbookChapterList!=null){
                            newbookChapterList.clear();
                        }else {
                            newbookChapterList = new ArrayList<>();
                        }
                        // A non-empty list adopts the response's siteId and chapter template
                        // before the view receives the chapters, so a later loadContent uses them;
                        // an empty or missing list moves on to another random book.
                        if (response.data.getList()!=null && !response.data.getList().isEmpty()){
                            List<ChapterBean.ListBean> list = response.data.getList();
                            if (!list.isEmpty()) {
                                // Sort 1 marks the first chapter; getContent abandons the book
                                // only for failures on chapters still at sort 0.
                                list.get(0).setSort(1);//是否为第一章
                            }
                            siteId = response.data.getSiteId();//赋值siteId
                            randomReadBean.setSiteId(siteId);
                            path = response.data.getChapter();
                            newbookChapterList.addAll(list);
                            mView.bookChapters(newbookChapterList);
                        }else {
                            getRandomBookData();
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable, false);
                        // A failed catalogue request also switches to a random book; if catalogues
                        // keep failing, this and getRandomBookData keep calling each other until
                        // one succeeds or the random request itself errors.
                        getRandomBookData();
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * 初始化书籍详细数据
     */
    private void refreshShelf(){
        // Holds for both callers, since init and getRandomBookData set bookId from the same bean
        // just before; the catalogue is loaded either way.
        if (bookId.equals(randomReadBean.getId())){
            CollBookBean bookBean = new CollBookBean();
            bookBean.set_id(String.valueOf(randomReadBean.getId()));
            bookBean.setTitle(randomReadBean.getName());
            bookBean.setAuthor(randomReadBean.getAuthor());
            bookBean.setSiteId(String.valueOf(randomReadBean.getSiteId()));
            bookBean.setShortIntro(randomReadBean.getIntro());
            bookBean.setCover(randomReadBean.getCover());
            bookBean.setUpdate(false);
            bookBean.setUpdateTime(String.valueOf(randomReadBean.getUpdateTime()));
            bookBean.setLastChapter(randomReadBean.getLastChapter());
            bookBean.setIsover(randomReadBean.getOver());
            bookBean.setWordNum(StringUtils.wordNumConvert(randomReadBean.getWords(),""));
            bookBean.setPopularity(StringUtils.popularityConvert(randomReadBean.getRead()));
            bookBean.setCategory(randomReadBean.getMajorName());
            // siteId is taken from the bean first so the catalogue request has one; the catalogue
            // response may then overwrite it.
            siteId = randomReadBean.getSiteId();
            mView.setCollBookBean(bookBean);//设置CollBookBean
        }
        loadChapters();//获取目录数据
    }

    /**
     * 加载章节内容，未缓存的章节进行下载
     */
    public void loadContent(List<ChapterBean.ListBean> chapterlist) {
        int size = chapterlist.size();
        List<ChapterBean.ListBean> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < size; i++) {
            ChapterBean.ListBean bean = chapterlist.get(i);
            // The first entry is the chapter wanted now; its url becomes curChapterId even when it
            // is already cached.
            if (i == 0) curChapterId = bean.getUrl();
            if (!BookManager.isChapterCached(bookId, siteId, bean.getUrl())) {
                list.add(bean);
            } else if (i == 0 && mView != null) {
                mView.finishChapters();
            }
        }
        // Nothing to download when every chapter is cached or the input list is empty.
        if (list.isEmpty()) return;
        getContent(path, list);
    }

    /**
     * 下载章节内容
     */
    private void getContent(String path, List<ChapterBean.ListBean> list) {
        // Downloads only the head of list; the observer's onComplete drops it and calls this
        // again, so chapters are fetched one request at a time. Example with [A, B, C] and
        // curChapterId A: A is saved and emits 1, then [B, C] follows, B and C are saved silently,
        // and the chain ends once the list is empty.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Without site extraction rules nothing can be parsed, so the view gets an error
                // and the chain stops because no completion is sent.
                List<String> regular = ConfigManager.getInstance().getConfigInfoContent(siteId);
                if (MyValidator.isEmpty(regular)){
                    emitter.onNext(0);
                    return;
                }
                try {
                    String url;
                    if (path != null){
                        url = path.replace("[chapterid]", list.get(0).getUrl());
                    }else {
                        url = "";
                    }
                    // Blocking fetch with a 20-second timeout; it runs on the io scheduler, not
                    // the main thread.
                    Document doc = Jsoup.connect(url)
                            .timeout(20000)
                            .get();
                    String content = ConfigManager.getInstance().doc2String(doc, regular, siteId);
                    // A result of 1 means the text counts as empty; for a chapter at sort 0 that
                    // abandons the book, while an empty first chapter is saved anyway.
                    int contentIsNull = MyValidator.contentIsNull(content, 15);
                    if (contentIsNull == 1 && list.get(0).getSort() == 0){
                        Logger.e("章节内容为空");
                        emitter.onNext(2);
                    } else {
                        // Stored under bookId, siteId and the chapter url.
                        BookSaveUtils.getInstance().saveChapterInfo(bookId, siteId, list.get(0).getUrl(), content);
                        // Only the current chapter emits 1; every saved chapter completes, and
                        // completion is what starts the next download.
                        if (list.get(0).getUrl().equals(curChapterId)) {
                            emitter.onNext(1);
                        }
                        emitter.onComplete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (list.get(0).getSort() == 0){
                        Logger.e("请求超时");
                        emitter.onNext(2);
                    }else {
                        emitter.onNext(0);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Integer val) {
                        // 0 shows an error, 1 marks the current chapter ready, 2 replaces the book
                        // with a random one.
                        switch (val) {
                            case 0:
                                mView.errorChapters();
                                break;
                            case 1:
                                mView.finishChapters();
                                break;
                            case 2:
                                getRandomBookData();
                                break;
                        }
                    }
                    // Exceptions other than IOException thrown inside subscribe arrive here
                    // through Observable.create.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.errorChapters();
                    }
                    @Override
                    public void onComplete() {
                        // Drops the finished head by copying, then refills the same list object,
                        // so the recursive call keeps working on the list loadContent built.
                        List<ChapterBean.ListBean> remaining = new ArrayList<>(list);
                        remaining.remove(0);
                        list.clear();
                        list.addAll(remaining);
                        if (!list.isEmpty()) {
                            getContent(path, list);
                        }
                    }
                });
    }

    public void getRandomBookData() {
        Map<String, String> params = new TreeMap<>();
        // Preference string from getPreference, e.g. the default 1,2,3,4 when no custom data is
        // set.
        params.put("preferences", getPreference());
        OkGo.<HttpResponse<RandomReadBean>>get(Urls.CHOICE_RAND)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<RandomReadBean>>() {})
                .adapt(new ObservableResponse<HttpResponse<RandomReadBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {}
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<RandomReadBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(HttpResponse<RandomReadBean> response) {
                        // Replacing the bean and bookId before initBookData makes refreshShelf's
                        // check pass and restarts the whole load for the new book.
                        randomReadBean = response.data;
                        bookId = randomReadBean.getId();
                        initBookData();
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        OkGoUtil.exception(throwable);
                        // A random-book failure ends the chain with an error view instead of
                        // retrying.
                        mView.errorChapters();
                    }
                    @Override
                    public void onComplete() {}
                });
    }
}
