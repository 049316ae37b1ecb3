/*
 * Finds candidate book files on external storage and turns chosen files into shelf records.
 * searchLocalBook runs a recursive directory walk on an IO thread and emits each match. Each match
 * is delivered on the main thread to the view's addNewBook, followed by searchFinish on
 * completion. convertCollBook builds records whose id is the file's absolute path, the key the
 * adapter uses to spot books already stored. init must supply the view before a scan, since the
 * callbacks call it directly.
 */
package com.rennevan.module.book.ui.scan;

import android.os.Environment;

import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookScanPresenter extends BasePresenter<BookScanView> {
    private BookScanView view;
    public void init(BookScanView v) {
        view=v;
    }

    /**
     * 加载本地小说
     */
    public void searchLocalBook() {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                //先监测sd卡状态
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    searchBook(e, new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
                }
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(File file) {
                        ScanFileBean bean=new ScanFileBean(file);
                        view.addNewBook(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        view.searchFinish();
                    }
                });
    }

    private void searchBook(ObservableEmitter<File> e, File file) {
        //首先判断文件状态
        if (file==null||file.listFiles()==null||file.listFiles().length <= 0) {
            return;
        }

        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {

                //判断后缀是否为.txt
                if (files[i].isFile() && files[i].getName().substring(files[i].getName().lastIndexOf(".") + 1).
                        equalsIgnoreCase("txt")) {
                    //判断大小是否大于100k
                    if (files[i].length() > 100 * 1024) {
                        e.onNext(files[i]);
                    }
                } else {
                    // Anything else that lists children, that is a non-empty readable directory,
                    // is walked depth-first.
                    if (files[i].listFiles() != null) {
                        if (files[i].isDirectory() && files[i].listFiles().length > 0) {
                            searchBook(e, files[i]);
                        }
                    }
                }
            }
        }
    }

    public List<CollBookBean> convertCollBook(List<File> datas) {
        List<CollBookBean> collBookBeans = new ArrayList<>(datas.size());
        for (File f : datas) {
            // Files removed since the scan are skipped, so the result can be shorter than the
            // input.
            if (!f.exists()) continue;
            CollBookBean bean = new CollBookBean();
            bean.setLocal(true);
            bean.set_id(f.getAbsolutePath());
            // replace is case-sensitive, so "a.txt" becomes "a" but "a.TXT" keeps its full name.
            bean.setTitle(f.getName().replace(".txt", ""));
            bean.setLastChapter("开始阅读");
            // The last-read time is a formatted date string, while updateTime is a millisecond
            // count stored as text.
            bean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(),
                    "yyyy-MM-dd'T'HH:mm:ss"));
            bean.setUpdateTime(String.valueOf(MyDateUtil.getCurTimeMillis()));
            bean.setUpdate(false);
            bean.setLastReadIndex(0);
            bean.setIsShelf(true);
            collBookBeans.add(bean);
        }

        return collBookBeans;
    }
}
