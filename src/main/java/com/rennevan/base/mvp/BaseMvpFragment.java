/*
 * Fragment base that spreads setup across the fragment lifecycle. onAttach stores the host
 * context, onCreateView inflates and binds the layout, and onViewCreated creates the presenter
 * once and runs the four hooks. The presenter lives until onDestroy, not onDestroyView, so it
 * survives view re-creation while the hooks run again each time a view is built.
 */
package com.rennevan.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类：加载布局、绑定视图、创建 Presenter，
 * 视图创建后依次调用 initData、initView、initListener、initLoad；销毁时取消 Presenter 的请求
 */
public abstract class BaseMvpFragment<V, P extends BasePresenter<V>> extends Fragment {

    /**
     * 所在的 Activity
     */
    public Context mActivity;

    public P presenter;

    /**
     * 视图绑定，子类可在 onDestroyView 中解绑
     */
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so gotoActivity can build intents; it stays null until the fragment is
        // attached.
        mActivity = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check lets a view rebuilt from the back stack reuse the existing presenter and
        // its pending requests instead of replacing them.
        if (presenter == null) {
            presenter = initPresenter();
        }
        initData();
        initView();
        initListener();
        initLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Done in onDestroy rather than onDestroyView, so requests keep running while only the
            // view is torn down.
            presenter.dispose();
        }
    }

    public abstract int initLayoutResID();

    /**
     * 没有 Presenter 的页面返回 null
     */
    public abstract P initPresenter();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initLoad();

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
