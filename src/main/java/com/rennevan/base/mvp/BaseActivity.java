/*
 * Template base for activities without a presenter: onCreate drives all setup, so subclasses put
 * their work into the abstract hooks instead of overriding onCreate.
 */
package com.rennevan.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 不带 Presenter 的 Activity 基类：设置布局、绑定视图，依次调用 initData、initView、initListener、initLoad
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initLayoutResID());
        // Binding must follow setContentView, since ButterKnife looks views up in the inflated
        // layout, and it precedes the hooks so they can use injected views.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        initLoad();
    }

    public abstract int initLayoutResID();

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initLoad();

    /**
     * 沉浸式状态栏：内容延伸到透明的状态栏下（标题栏再用 StatusBarUtils 留出状态栏高度）
     */
    public void hideStatusBar() {
        StatusBarMode.immersive(this, true);
    }

    public void finishThis() {
        finish();
    }
}
