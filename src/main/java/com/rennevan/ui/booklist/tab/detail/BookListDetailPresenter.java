/*
 * Loads one book list for the detail screen and keeps the local bookshelf in step with it. init
 * must run first, because every other method uses the loading layout, view or context it stores.
 * getBookListInfo fetches the list header and gives it to the view. It then saves the list's z id
 * and calls getDetailInfo for page 1, which reads that saved id. Both requests run on an io thread
 * and report on the main thread, showing the state page on empty data or error. Other methods mark
 * shelved books, add or remove books in the local collection table, and open a share dialog.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.app.Activity;
import android.content.Context;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.ShareDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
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
import java.util.TreeMap;

/**
 * 书单详情Presenter
 */
public class BookListDetailPresenter extends BasePresenter<BookListDetailView> {

    private BookListDetailView mView;

    private Context mContext;

    private LoadingLayout idLlLoading;

    /**
     * Share link built once in init from the share id; showShareDialog shares this link.
     */
    private String share_url;

    private String bookListId;

    //用于获取详情信息的id
    private String zId;



    /**
     * Must be called before any request or share method, as those dereference the fields set here.
     */
    public void init(Context context, BookListDetailView view, LoadingLayout loadingLayout,String shareId) {
        this.mContext = context;
        mView = view;
        this.idLlLoading = loadingLayout;
        share_url = AppHelper.getInstance().getShareBookDetailUrl("bookList", shareId);
    }


    /**
     * 获取数据
     *
     * @param page
     */
    public void getDetailInfo(int page){
        idLlLoading.showLoading();

        bookListId = zId;

        // TreeMap keeps keys sorted, so listId comes before page in the headers and params
        // OkGoUtil builds from this one map.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("listId", zId);
        map.put("page", page+"");

        Observable<HttpResponse<BookListDetailBean>> observable = OkGo.<HttpResponse<BookListDetailBean>>get(Urls.BOOKLIST_DETAIL)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookListDetailBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookListDetailBean>>());

        // The request runs on an io thread and results come back on the main thread, where the
        // loading layout and view may be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookListDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to BasePresenter so it can be disposed with the
                        // presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookListDetailBean> response) {

                        BookListDetailBean bookListDetailBean = response.data;

                        // A response with no data body is treated like a failure and shows the
                        // state page.
                        if (bookListDetailBean == null){
                            //显示状态页
                            idLlLoading.showState();
                        }else {
                            mView.setDetailData(bookListDetailBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // OkGoUtil handles the error before the state page replaces the loading
                        // view.
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取书单信息
     * @param id
     */
    public void getBookListInfo(String id){
        idLlLoading.showLoading();

        TreeMap<String,String> map = new TreeMap<>();
        map.put("id", id);

        Observable<HttpResponse<BookListInfoBean>> observable = OkGo.<HttpResponse<BookListInfoBean>>get(Urls.BOOKLIST_INFO)
                .headers(OkGoUtil.getHttpHeaders(map))
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookListInfoBean>>(){})
                .adapt(new ObservableResponse<HttpResponse<BookListInfoBean>>());

        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookListInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookListInfoBean> response) {

                        BookListInfoBean bookListInfoBean = response.data;

                        if (bookListInfoBean == null){
                            //显示状态页
                            idLlLoading.showState();
                        }else {
                            //设置封面 Info
                            mView.setBookListInfo(bookListInfoBean);

                            // Stored before the next request because getDetailInfo reads zId from
                            // this field rather than taking it as a parameter.
                            zId = bookListInfoBean.getZ_id();
                            //获取书单详情信息
                            getDetailInfo(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        idLlLoading.showState();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    

    /**
     *  将已经添加进入书架的标记出来
     * @param dataList
     * @return
     */
    public ArrayList<BookListDetailBean.ListBean> matchWithShelf(ArrayList<BookListDetailBean.ListBean> dataList){

        // Loads the whole local collection once; each item in dataList is then compared against
        // all of it.
        ArrayList<CollBookBean> list = (ArrayList<CollBookBean>) CollBookHelper.getsInstance().findAllBooks();

        for (BookListDetailBean.ListBean data: dataList) {
            for (CollBookBean book:list) {
                // Matches on book id against the collection record's _id and stops at the first
                // hit. For ids [a, b] and a shelf holding b, only b is marked. Items with no match
                // keep whatever checked value they had, and the same list is returned, changed in
                // place.
                if (data.getBookId().equals(book.get_id())){
                    data.setChecked(true);
                    break;
                }
            }
        }

        return dataList;
    }


    /**
     *
     * @param activity 分享的Activity
     * @param imgUrl 分享的图片url
     * @param shareTv 分享的标题
     * @param description 分享的描述
     */
    public void showShareDialog(Activity activity, String imgUrl, String shareTv, String description){
        if (MyValidator.isEmpty(share_url) && share_url.isEmpty()){
            return;
        }

        final ShareDialog shareDialog = new ShareDialog(mContext);
        // The dialog is closed before the share starts, and the share uses the platform the user
        // picked.
        shareDialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
            @Override
            public void gotoShare(SHARE_MEDIA type) {
                shareDialog.dismiss();

                UMWeb web = new UMWeb(share_url);
                //标题
                web.setTitle(shareTv);
                //描述
                web.setDescription(description);

                //缩略图
                UMImage image = MyValidator.isEmpty(imgUrl)?new UMImage(activity, R.mipmap.ic_launcher):new UMImage(activity, imgUrl);
                // The thumbnail is the app launcher icon when imgUrl is empty, otherwise the
                // remote image at imgUrl.
                web.setThumb(image);

                new ShareAction(activity)
                        .setPlatform(type)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }
        });
        shareDialog.show();
    }


    /**
     * 添加书进书架
     *
     * @param list
     */
    public boolean addBookToShelf(final BookListDetailBean.ListBean list) {
        //查询收藏表，如果存在，则更新
        CollBookBean data = CollBookHelper.getsInstance().findBookById(list.getBookId());

        // An existing record only gets its status, word count, popularity, category and site
        // refreshed; its title, cover and reading progress stay as they were.
        if (data != null){
            data.setIsover(list.getOverStatus());
            // Converted with an empty suffix, unlike the adapter, which appends 万字 for display.
            data.setWordNum(StringUtils.wordNumConvert(list.getWordNum(), ""));
            data.setPopularity(StringUtils.popularityConvert(list.getReadNum()));
            data.setCategory(list.getMajorCateName());
            data.setSiteId(list.getSiteId());

            // Passes true here and false in the new-record branch, so CollBookHelper can tell the
            // two cases apart.
            return CollBookHelper.getsInstance().addBookToShelf(data,true);
        }else {
            CollBookBean collBookbean = new CollBookBean();
            collBookbean.set_id(list.getBookId());
            collBookbean.setTitle(list.getBookName());
            collBookbean.setShortIntro(list.getBookReview());
            collBookbean.setCover(list.getCover());
            collBookbean.setUpdate(false);
            collBookbean.setIsover(list.getOverStatus());
            // A new record starts at read index 0 with empty update time and last chapter.
            collBookbean.setLastReadIndex(0);
            collBookbean.setUpdateTime("");
            collBookbean.setLastChapter("");
            collBookbean.setWordNum(StringUtils.wordNumConvert(list.getWordNum(), ""));
            collBookbean.setPopularity(StringUtils.popularityConvert(list.getReadNum()));
            collBookbean.setCategory(list.getMajorCateName());
            collBookbean.setSiteId(list.getSiteId());

            return CollBookHelper.getsInstance().addBookToShelf(collBookbean,false);
        }

    }

    /**
     * 移除
     * @param list
     */
    public boolean removeShelf(final BookListDetailBean.ListBean list) {
        //查询收藏表，如果存在，则移出书架
        CollBookBean data = CollBookHelper.getsInstance().findBookById(list.getBookId());

        // The record is kept and only its shelf flag cleared, so its other stored data stays in
        // the table.
        if (data != null){
            data.setIsShelf(false);
            CollBookHelper.getsInstance().updataBook(data);
        }
        // Returns true whether or not a record was found.
        return true;

    }

}
