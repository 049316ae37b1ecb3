/*
 * Shared presenter base: subclasses register each request's Disposable, so a single dispose call
 * ends them all and closes the loading dialog.
 */
package com.rennevan.base.mvp;

import com.rennevan.utils.dialog.LoaddingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：统一管理请求的 Disposable，并提供一个加载对话框
 */
public class BasePresenter<V> {

    /**
     * 加载对话框，子类在请求开始/结束时显示、关闭
     */
    protected LoaddingDialog loadingDialog = new LoaddingDialog();

    private CompositeDisposable compositeDisposable;

    /**
     * 加入 Disposable，页面销毁时统一取消
     */
    public void addDisposable(Disposable disposable) {
        // Created lazily, so a presenter that never issues a request allocates no container.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 取消所有进行中的请求并关闭加载对话框（页面销毁时调用）
     */
    public void dispose() {
        if (compositeDisposable != null) {
            // clear rather than dispose leaves the container usable, so disposables added after
            // this call are still tracked and not cancelled on arrival.
            compositeDisposable.clear();
        }
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }
}
