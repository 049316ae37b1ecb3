/*
 * Drives the book detail screen and pushes every result to the DetailView given to init, which
 * must run first because it sets the view, context, fragment manager, book id, source id and share
 * link that the other methods read. getNovelDetail requests the book over OkGo as an RxJava
 * Observable on an IO thread, handles the reply on the main thread, caches the cover on disk and,
 * when the book has a category, starts the two category-keyed recommendation requests. The
 * remaining methods answer user actions: shelf add and removal, download start, Umeng sharing, and
 * a directory fragment whose chapter clicks open BookReadActivity. Callbacks share bookDetailBean,
 * siteId, majorCate and the rotating hotList/hotIndex pair.
 */
package com.rennevan.ui.find.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChaptersBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChaptersHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;
import com.rennevan.ui.find.detail.directory.DetailDirectoryFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.ClipboarHelper;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyStoreUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.NotchScreenUtil;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.NovelDetailShareDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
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
 * Description  详情页 P
 */
public class DetailPresenter extends BasePresenter<DetailView> {

    /**
     * View and context are set only in init, and the network callbacks and dialog code use them
     * without a null check, so init must come first.
     */
    private DetailView mView;
    private Context mContext;

    /**
     * Set in init; download looks up stored chapters by this id rather than by the bean's own id,
     * and init builds share_url from it.
     */
    private String bookId;

    /**
     * 书源
     */
    private String siteId;
    /**
     * Built once in init from the "book" type and bookId; both the platform share and the
     * copy-link action use it.
     */
    private String share_url;

    //页面fragment
    private DetailDirectoryFragment directoryFragment;
    /**
     * Used only on the first openDirectory call, when the directory fragment is created and added.
     */
    private FragmentManager fm;

    /**
     * 获取推荐，切换推荐
     */
    private String majorCate;
    /**
     * Holds the latest same-category reply. hotIndex is reset only in init, so each refresh
     * continues the rotation where the previous one stopped.
     */
    private List<BookDetailHotBean> hotList;
    private int hotIndex;
    /**
     * 当前小说数据
     */
    private BookDetailBean bookDetailBean;

    /**
     * Also empties hotList, sets hotIndex to 0 and majorCate to "", so recommendations start fresh
     * for the new book.
     */
    public void init(Context context, DetailView view, FragmentManager manager, String id, String siteId) {
        mContext = context;
        mView = view;
        fm = manager;
        bookId = id;
        this.siteId = siteId;
        share_url = AppHelper.getInstance().getShareBookDetailUrl("book", bookId);
        hotList = new ArrayList<>();
        hotIndex = 0;
        majorCate = "";
    }

    /**
     * 获取小说详情
     * @param book_id
     */
    public void getNovelDetail(String book_id) {
        // The same sorted map feeds both the headers and the params built by OkGoUtil.
        Map<String, String> map = new TreeMap<>();
        map.put("bookId", book_id);

        OkGo.<HttpResponse<BookDetailBean>>get(Urls.BOOK_DETAIL)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookDetailBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookDetailBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered through the base presenter's addDisposable, alongside the
                        // other requests' subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookDetailBean> response) {
                        // A reply without data counts as a failure: the view shows its failed
                        // state and a toast is raised.
                        if(response.data!=null){
                            bookDetailBean = response.data;
                            mView.getNovelDetail(response.data);
                            // A source id from init or setSiteId wins; the id from the reply only
                            // fills an empty value.
                            if(MyValidator.isEmpty(siteId)){
                                siteId=bookDetailBean.getSiteId();
                            }
                            saveCover(bookDetailBean.getId(), bookDetailBean.getCover());
                            majorCate = response.data.getMajorCate();

                            // Both recommendation requests need the category. With an empty
                            // category neither is sent, and the view's recommendation areas stay
                            // as they were.
                            if (!majorCate.isEmpty()) {
                                getSameTypeHot();
                                getOtherRead();
                            }
                        }else {
                            mView.loadFail();
                            MyToastUtil.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors go to OkGoUtil.exception and then to the same
                        // failed view state that a null payload gets.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        mView.loadFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存到本地
     * @param id
     * @param coverUrl
     */
    private void saveCover(final String id, String coverUrl) {
        // The cover path is BOOK_COVER_PATH + id + ".jpg", e.g. id "123" gives BOOK_COVER_PATH +
        // "123.jpg". An existing file means no request is made.
        final String coverPath = Constants.BOOK_COVER_PATH + id + ".jpg";
        if (MyFileUtils.isFileExist(coverPath)) return;
        // Tagged with the presenter so OkGo can cancel it by tag. A failed download is ignored and
        // writes no file, so the next detail load tries again.
        OkGo.<Bitmap>get(StringUtils.imgUrlConvert(coverUrl))
                .tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if (response.body() != null) {
                            MyStoreUtil.saveBitmap(coverPath, response.body());
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                    }
                });
    }

    /**
     * 放入书架
     * @return
     */
    public boolean addBookToShelf(CollBookBean collBookBean, boolean lastRead) {
        // A null bean gives a toast and false without touching the shelf.
        if (collBookBean == null) {
            MyToastUtil.show("添加失败");
            return false;
        }

        //显示阅读进度，则直接加入
        if (lastRead) {
            return CollBookHelper.getsInstance().addBookToShelf(collBookBean, true);
        }
        // When no reading position is shown, the last read index is reset to 0 before the book is
        // added, so it opens from the start.
        collBookBean.setLastReadIndex(0);
        return CollBookHelper.getsInstance().addBookToShelf(collBookBean, false);
    }

    public void bookDelete(CollBookBean collBookBean) {
        // The dialog wraps a synchronous removal, and the view is told only after
        // RXBUS_BOOK_DOWNLOAD_REMOVE has been posted.
        loadingDialog.createLoadingDialog(mContext);
        CollBookHelper.getsInstance().removeBookInRxFromShelf(collBookBean);
        RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE,true);
        loadingDialog.dismissDialog();
        mView.deleteBook();
    }

    /**
     * 分享
     *
     * @param activity
     * @param imgurl 
     * @param title
     * @param desc
     */
    public void showShareDialog(final Activity activity, final String imgurl, final String title, final String desc) {
        if (MyValidator.isEmpty(share_url) && share_url.isEmpty())
            return;
        final NovelDetailShareDialog dialog = new NovelDetailShareDialog(mContext);
        dialog.setOnBtnClickListener(new NovelDetailShareDialog.OnBtnClickListener() {
            @Override
            public void gotoShare(SHARE_MEDIA share_media) {
                // The dialog is closed before the share action starts.
                dialog.dismiss();
                UMWeb web = new UMWeb(share_url);
                web.setTitle(title);
                web.setDescription(desc);
                UMImage image;
                // An empty image URL falls back to the launcher icon as the share thumbnail.
                if (MyValidator.isEmpty(imgurl)) {
                    image = new UMImage(activity, R.mipmap.ic_launcher);
                } else {
                    image = new UMImage(activity, imgurl);
                }
                web.setThumb(image);
                new ShareAction(activity).setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }

            @Override
            public void link() {
                // Copies the same share_url that the platform share sends, then confirms with a
                // toast.
                ClipboarHelper.getInstance().copyShareLink(share_url);
                MyToastUtil.show("温馨提示：链接复制成功，请分享给您的小伙伴～");
            }
        });
        dialog.show();
    }

    /**
     * 打开目录
     *  @param activity
     * @param containerViewId
     * @param alreadyOnShelf
     * @param collBookBean
     */
    public boolean openDirectory(Activity activity, int containerViewId, final boolean alreadyOnShelf, final CollBookBean collBookBean) {
        // Top offset passed to the directory fragment: 0 without a notch, otherwise the reported
        // cutout height, or 86 when that height comes back as 0.
        int nHeight = 0;
        if (NotchScreenUtil.hasNotchScreen(activity)){
            int cutHeight = NotchScreenUtil.obtainCutoutHeight(activity);
            nHeight = cutHeight != 0 ? cutHeight : 86;
        }

        BookUtils.getInstance().getBookId(collBookBean);
        // The fragment is created and added only once, and later calls reuse it through open with
        // the new bean. It is assigned before commit, so initDirectoryListener below finds it
        // non-null.
        if (directoryFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            directoryFragment = DetailDirectoryFragment.newInstance(nHeight,collBookBean);
            transaction.add(containerViewId, directoryFragment);
            transaction.commit();
        } else {
            directoryFragment.open(collBookBean);
        }
        // The listener is replaced on every call, so chapter clicks use the alreadyOnShelf flag
        // and the bean from the latest openDirectory call. The method returns true on every path.
        initDirectoryListener(alreadyOnShelf,collBookBean);
        return true;
    }

    /**
     * 点击目录响应事件
     *
     * @param alreadyOnShelf
     * @param collBookBean
     */
    private void initDirectoryListener(final boolean  alreadyOnShelf, final CollBookBean collBookBean) {
        directoryFragment.setOnClickListener(new DetailDirectoryFragment.OnClickListener() {
            @Override
            public void onDirectoryClick(String bookId, String chapterId) {
                //目录跳转，如果已存在书架中。就直接跳转
                if (!alreadyOnShelf) {
                    // A book that is not yet on the shelf is saved before the reader starts, so
                    // opening a chapter from the directory also stores the book.
                    CollBookHelper.getsInstance().saveBook(collBookBean);
                }

                //直接跳转
                Intent intent = new Intent(mContext, BookReadActivity.class);
                // The reader gets the book and chapter ids under the keys "bookId" and
                // "chapterId". Both come from the click arguments, not from the presenter's
                // fields.
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookId);
                bundle.putString("chapterId", chapterId);
                intent.putExtras(bundle);

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 下载小说
     */
    public boolean download(CollBookBean collBookBean, boolean lastRead, boolean alreadyOnShelf) {
        // Only a book not already on the shelf is added first. A failed add returns false before
        // the view is told anything.
        if (!alreadyOnShelf) {
            boolean addSucceed = addBookToShelf(collBookBean, lastRead);
            if (!addSucceed) {
                return false;
            }
        }
        mView.addBook();
        try {
            // The chapter counts come from the stored chapters for bookId. With none stored, the
            // need-down and last-chapter counts keep their old values, while the current chapter
            // and progress are still reset to 0.
            BookChaptersBean bookChs = BookChaptersHelper.getsInstance().findBookChapter(bookId);
            if (bookChs != null && !bookChs.getChaptersList().isEmpty()) {
                collBookBean.setDownloadNeedDownNum(bookChs.getChaptersList().size());//总章数
                collBookBean.setDownloalLastChapter(bookChs.getChaptersList().size());
            }
            collBookBean.setDownloadCurrentChapter(0);//已缓存章节
            collBookBean.setDownloadProgress(0);//已下载章占比
            collBookBean.setBookState(2);
            // The bean is written before RxBusBook is posted, so the reset counters are stored by
            // the time the download signal goes out.
            CollBookHelper.getsInstance().updataBook(collBookBean);
            //开启下载
            RxBusBook.getInstance().post(true);
            return true;
        }catch (Exception e){
            // Any exception from the lookup or update gives a toast and false, even though the
            // view has already received addBook.
            e.printStackTrace();
            MyToastUtil.show("下载失败");
            return false;
        }
    }

    /**
     * 获取其他人都在看
     */
    public void getOtherRead() {
        Map<String, String> map = new TreeMap<>();
        map.put("cateId", majorCate);

        OkGo.<HttpResponse<List<BookDetailHotBean>>>get(Urls.BOOK_FRIEND_READ)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<List<BookDetailHotBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<BookDetailHotBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<BookDetailHotBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<BookDetailHotBean>> response) {
                        // The list goes to the view as received, with no null or empty check.
                        mView.setReadDatas(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        // Both recommendation requests report failure to the view the same way,
                        // with setInitNewBook(false).
                        mView.setInitNewBook(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取同类热帖
     */
    public void getSameTypeHot() {
        Map<String, String> map = new TreeMap<>();
        map.put("cateId", majorCate);

        OkGo.<HttpResponse<List<BookDetailHotBean>>>get(Urls.BOOK_SAME_HOT)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<List<BookDetailHotBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<BookDetailHotBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<BookDetailHotBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<BookDetailHotBean>> response) {
                        // Each reply replaces the list rather than appending to it. An empty reply
                        // skips the view update and leaves the shown items as they were.
                        hotList.clear();
                        hotList.addAll(response.data);

                        if (hotList.size() > 0) {
                            List<BookDetailHotBean> hBeans = new ArrayList<>();
                            // Always takes exactly four entries and wraps with the modulo. With 3
                            // items and hotIndex 0 it takes indexes 0,1,2,0 and leaves hotIndex at
                            // 4; the next refresh starts at 4 % 3 = 1 and takes 1,2,0,1.
                            for (int i = 0; i < 4; i++) {
                                BookDetailHotBean data = hotList.get(hotIndex % hotList.size());
                                hotIndex++;
                                hBeans.add(data);
                            }
                            mView.setHotDatas(hBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e, false);
                        mView.setInitNewBook(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取同类热帖
     */
    public void setSameTypeHot(final ImageView imageView) {
        // Sends a fresh same-category request. The image's animation is cleared after 500 ms
        // whether or not the reply has arrived.
        getSameTypeHot();
        // Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.clearAnimation();
            }
        }, 500);
    }

    /**
     * Replacing the source id here means a later getNovelDetail keeps it instead of the id from
     * the reply.
     */
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

}
