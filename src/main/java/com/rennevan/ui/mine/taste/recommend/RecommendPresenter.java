/*
 * Fetches recommended books for a preference string and saves chosen ones onto the local
 * bookshelf. init must be called first, because the network callback delivers results to the
 * stored view. getRecommendDatas runs the request on an I/O thread and hands the list to the view
 * on the main thread. addBookToShelf runs on the caller's thread and either updates a book already
 * stored or builds a new record from the recommendation fields.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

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

public class RecommendPresenter extends BasePresenter<RecommendView> {
    private Context mContext;
    private RecommendView mView;

    public void init(Context mContext, RecommendView mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getRecommendDatas(String custom) {
        Map<String, String> maps = new TreeMap<String, String>();// 自动排序key值
        maps.put("preferences", custom);
        // The same sorted map feeds both the headers and the query parameters built by OkGoUtil.
        GetRequest<HttpResponse<ChoiceTodayBean>> getRequest = OkGo.<HttpResponse<ChoiceTodayBean>>get(Urls.INDEX_PREFERENCE)
                .headers(OkGoUtil.getHttpHeaders(maps))
                .params(OkGoUtil.getHttpParams(maps));
        Observable<HttpResponse<ChoiceTodayBean>> observable = getRequest.converter(new JsonCallback<HttpResponse<ChoiceTodayBean>>() {
        }).adapt(new ObservableResponse<HttpResponse<ChoiceTodayBean>>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChoiceTodayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChoiceTodayBean> response) {
                        // Reads the list out of the response's data field and forwards it
                        // unchanged; RecommendActivity ignores null or empty lists.
                        List<ChoiceTodayBean.ListBean> list = response.data.getList();
                        mView.getRecommedDatas(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged and passed to OkGoUtil.exception; the view is
                        // not told, so its list stays as it was.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean addBookToShelf(ArrayList<ChoiceTodayBean.ListBean> datas) {
        for (ChoiceTodayBean.ListBean data : datas) {
            CollBookBean existingBook = CollBookHelper.getsInstance().findBookById(data.getId());
            // A stored book keeps all its other stored fields; only its finished flag is refreshed
            // from the recommendation before it is saved with true.
            if (existingBook != null) {// 在书架中存在的，添加进数据库
                existingBook.setIsover(data.getOver());
                CollBookHelper.getsInstance().addBookToShelf(existingBook, true);
            } else {
                // A new record takes its details from the recommendation, starts at chapter index
                // 0 with the update flag off, and is saved with false.
                CollBookBean book = new CollBookBean();
                book.set_id(data.getId());
                book.setTitle(data.getName());
                book.setAuthor(data.getAuthor());
                book.setShortIntro(data.getIntro());
                book.setCover(data.getCover());
                book.setUpdate(false);
                book.setSiteId(data.getSiteId());
                book.setIsover(data.getOver());
                book.setLastReadIndex(0);
                book.setChaptersCount(data.getChapter());
                // The update time is stored in its string form.
                book.setUpdateTime(String.valueOf(data.getUpdateTime()));
                book.setCategory(data.getMajorCateName());
                book.setLastChapter(data.getLastChapter());
                book.setWordNum(data.getWords());
                book.setPopularity(data.getRead());
                CollBookHelper.getsInstance().addBookToShelf(book, false);
            }
        }
        // Returns true in every case, even for an empty list, which adds nothing.
        return true;
    }
}
