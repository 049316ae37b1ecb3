/*
 * Settings screen that hands most actions to SettingPresenter, which can call back through the
 * SettingView methods clearNetCacheText and setNovelUpatePushBtn. initView initialises the
 * presenter before any click can use it, and it also shows login-only rows, the version and the
 * push switch. initLoad shows the image cache size. onViewClicked dispatches on the clicked view's
 * id. Password reset is started for a result with request code 1, and onActivityResult either
 * closes the screen or passes third-party login data back to its caller.
 */
package com.rennevan.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.setting.cache.BookCacheActivity;
import com.rennevan.ui.mine.setting.pwd.ResetPwdActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.GlideCacheUtil;
import com.rennevan.utils.user.LoginHelper;

/**
 * Describe:设置页面
 */
public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_net_cache)
    TextView idTvNetCache;
    @BindView(R.id.id_img_push)
    ImageView idImgPush;
    @BindView(R.id.id_tv_logout)
    TextView idTvLogout;
    @BindView(R.id.id_tv_app_version)
    TextView idTvAppVersion;
    @BindView(R.id.id_ll_shelf_sort)
    LinearLayout idLlShelfSort;
    @BindView(R.id.id_ll_statement)
    LinearLayout idLlStatement;
    @BindView(R.id.id_ll_privacy)
    LinearLayout idLlPrivacy;
    @BindView(R.id.id_ll_net_cache)
    LinearLayout idLlNetCache;
    @BindView(R.id.id_ll_push)
    LinearLayout idLlPush;
    @BindView(R.id.id_ll_book_cache)
    LinearLayout idLlBookCache;
    @BindView(R.id.id_ll_save)
    LinearLayout idLlSave;
    @BindView(R.id.id_ll_reset_pwd)
    LinearLayout idLlResetPwd;

    /**
     * Local copy of the push setting. The click handler flips it before telling the presenter, and
     * the switch image changes only through setNovelUpatePushBtn.
     */
    private boolean isNovelUpdatePush;//是否书籍更新推送

    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();

    }

    @Override
    public void initView() {
        // Must come before any presenter call in the click handler.
        presenter.init(mContext, this, getSupportFragmentManager());
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("设置");

        //已经登陆的时候显示退出登陆按钮
        if (LoginHelper.getInstance().isLogin()) {
            idLlSave.setVisibility(View.VISIBLE);
            idTvLogout.setVisibility(View.VISIBLE);
        }

        // For example, a version name of 1.2.0 is shown as "V1.2.0".
        idTvAppVersion.setText("V" + AppHelper.getInstance().getPackageVersionName());

        isNovelUpdatePush = AppHelper.getInstance().getNovelUpdatePush();
        setNovelUpatePushBtn(isNovelUpdatePush);
    }

    @Override
    public void initLoad() {
        idTvNetCache.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void clearNetCacheText() {
        // Called by the presenter through SettingView.
        idTvNetCache.setText("");
    }


    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_logout, R.id.id_ll_app_version,
            R.id.id_ll_net_cache, R.id.id_ll_privacy, R.id.id_ll_statement, R.id.id_ll_push,
            R.id.id_ll_book_cache, R.id.id_ll_shelf_sort, R.id.id_ll_reset_pwd})
    public void onViewClicked(View view) {
        // A new Bundle per click; only the privacy and disclaimer cases fill it.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            //返回
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            //版本更新
            case R.id.id_ll_app_version:
                presenter.aboutCheckAppVersion(this);
                break;
            //网络缓存
            case R.id.id_ll_net_cache:
                presenter.showNetCachePop(idLlNetCache);
                break;
            //隐私条款
            case R.id.id_ll_privacy:
                // AboutTextActivity reads "type" to choose the privacy URL and cache key, and
                // "title" for its toolbar.
                bundle.putInt("type", AboutTextActivity.ABOUT_PRIVACY);
                bundle.putString("title", "隐私条款");
                gotoActivity(AboutTextActivity.class, bundle);

                break;
            //免责声明
            case R.id.id_ll_statement:
                bundle.putInt("type", AboutTextActivity.ABOUT_STATEMENT);
                bundle.putString("title", "免责声明");
                gotoActivity(AboutTextActivity.class, bundle);
                break;
            //消息提醒
            case R.id.id_ll_push:
                // For example, if the switch was on, false is sent to the presenter.
                isNovelUpdatePush = !isNovelUpdatePush;
                presenter.pushUserOpen(isNovelUpdatePush);
                break;
            //书籍缓存
            case R.id.id_ll_book_cache:
                gotoActivity(BookCacheActivity.class);
                break;
            //书架排序
            case R.id.id_ll_shelf_sort:
                presenter.showShelfSortPop(idLlShelfSort);
                break;
            //修改密码
            case R.id.id_ll_reset_pwd:
                // Accounts from a third-party login only get a toast and never open the reset
                // screen.
                if (LoginHelper.getInstance().isThirdParty()) {
                    MyToastUtil.show("第三方登录暂时无法修改密码");
                } else {
                    Intent intent = new Intent(SettingActivity.this, ResetPwdActivity.class);
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
                break;
            //登出
            case R.id.id_tv_logout:
                presenter.logout();
                // The save row is hidden with GONE and the logout button with INVISIBLE, just
                // before the screen closes.
                idLlSave.setVisibility(View.GONE);
                idTvLogout.setVisibility(View.INVISIBLE);
                finishThis();
                break;
        }
    }

    //设置消息提醒按钮是否打开
    @Override
    public void setNovelUpatePushBtn(boolean isNovelUpdatePush) {
        if (isNovelUpdatePush) {
            idImgPush.setImageResource(R.drawable.icon_checked_switch_on);
        } else {
            idImgPush.setImageResource(R.drawable.icon_checked_switch_off);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reset-password request is handled. Result 99 closes this screen. Result 5
        // passes the same intent back with result 5 and closes, but only if it carries a "datas"
        // parcelable; otherwise the screen stays open.
        if (requestCode == 1) {
            if (resultCode == 99) {
                finish();
            } else if (resultCode == 5) {
                ThirdPartyBean thirdPartyBean = data.getParcelableExtra("datas");
                if (thirdPartyBean != null) {
                    setResult(5, data);
                    finish();
                }
            }
        }
    }
}
