/*
 * Service base that creates its presenter and runs initData once in onCreate, and cancels the
 * presenter's requests in onDestroy; a null presenter is allowed.
 */
package com.rennevan.base.mvp;

import android.app.Service;

/**
 * MVP Service 基类：创建时生成 Presenter 并调用 initData，销毁时取消 Presenter 的请求
 */
public abstract class BaseMvpService<V, P extends BasePresenter<V>> extends Service {

    public P presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = initPresenter();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    public abstract P initPresenter();

    public abstract void initData();
}
