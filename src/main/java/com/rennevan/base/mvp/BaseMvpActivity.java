/*
 * Activity base that ties a presenter's lifetime to the activity: the presenter exists before any
 * hook runs, and its requests are cancelled in onDestroy. The hooks run once per onCreate, so a
 * recreated activity gets a new presenter and loads again. gotoActivity wraps explicit intents
 * with optional extras.
 */
package com.rennevan.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * MVP Activity 基类：设置布局、绑定视图、创建 Presenter，
 * 然后依次调用 initData、initView、initListener、initLoad；销毁时取消 Presenter 的请求
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    public Context mContext;

    /**
     * Same object as mContext; both are assigned in onCreate.
     */
    public Context context;

    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        setContentView(initLayoutResID());
        ButterKnife.bind(this);
        // Created before initData so that every hook can call it; it may be null for pages without
        // one, which onDestroy checks for.
        presenter = initPresenter();
        initData();
        initView();
        initListener();
        initLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears pending disposables and dismisses the loading dialog, so request results are
            // dropped once the activity is gone.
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

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下，状态栏图标为深色
     */
    public void hideStatusBar() {
        StatusBarMode.immersive(this, true);
    }

    /**
     * 沉浸式状态栏，状态栏图标为浅色（页面顶部是图片或深色背景时使用）
     */
    public void setHomeMode() {
        StatusBarMode.immersive(this, false);
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void finishThis() {
        finish();
    }
}
