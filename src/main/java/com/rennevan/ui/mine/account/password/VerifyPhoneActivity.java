/*
 * Second step of password recovery: the user enters a phone number, requests an SMS code, and
 * submits the code together with a new password. The account typed on ForgetActivity arrives in
 * the "username" extra; initData reads it, initView uses it, and every code request sends it.
 * Clicks are forwarded to VerifyPhonePresenter, which receives this activity as its view in init;
 * smsUnClickable, smsClickable, setSmsText and success are the view methods it can call. success
 * returns result 99, so ForgetActivity closes as well.
 */
package com.rennevan.ui.mine.account.password;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>描述：验证手机页面</p>
 */
public class VerifyPhoneActivity extends BaseMvpActivity<VerifyPhoneView, VerifyPhonePresenter> implements VerifyPhoneView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;
    @BindView(R.id.id_et_sms)
    EditText idEtSms;
    @BindView(R.id.id_tv_sms)
    TextView idTvSms;
    @BindView(R.id.id_et_pwd)
    EditText idEtPwd;
    @BindView(R.id.id_img_pwd_hide)
    ImageView idImgPwdHide;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;

    /**
     * 前个界面输入的账号
     */
    private String username;

    @Override
    public VerifyPhonePresenter initPresenter() {
        // When a patch handles this method, the patch's result is returned instead of a new
        // presenter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2383, new Class[0], VerifyPhonePresenter.class);
        if (proxy.isSupported)
            return (VerifyPhonePresenter) proxy.result;
        return new VerifyPhonePresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_pwd_verify;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
        username = getIntent().getStringExtra("username");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        // The presenter gets this activity as its view and a Handler bound to the looper of the
        // thread running initView; this must happen before any click reaches the presenter.
        presenter.init(mContext, this, new Handler());
        idTvTitle.setText("验证手机");
        // initView reads username, so it depends on initData having run first. The phone field is
        // prefilled only when the account already looks like a phone number, and the cursor is
        // placed at its end.
        if (MyValidator.isPhone(username)) {
            idEtPhone.setText(username);
            idEtPhone.setSelection(username.length());
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_PWD);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm, R.id.id_img_pwd_hide, R.id.id_tv_sms})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2387, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three fields are read on every click, including back, though each case uses only the
        // values it needs.
        String phone = idEtPhone.getText().toString().trim();
        String sms = idEtSms.getText().toString().trim();
        String pwd = idEtPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_img_pwd_hide:
                presenter.setPwdHide(idEtPwd, idImgPwdHide);
                break;
            case R.id.id_tv_sms:
                // 获取验证码
                idTvSms.setEnabled(false);
                // The account from the previous page is sent along with the phone number.
                presenter.sentMsm(phone, username);
                break;
            case R.id.id_tv_confirm:
                // 修改密码
                presenter.findPassword(phone, sms, pwd);
                break;
            default:
                break;
        }
    }

    @Override
    public void smsUnClickable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvSms.setEnabled(false);
        idTvSms.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray));
    }

    @Override
    public void smsClickable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idTvSms.setEnabled(true);
        idTvSms.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
        idTvSms.setText("获取验证码");
    }

    @Override
    public void setSmsText(int text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 2390, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the countdown value with a seconds suffix; for example, 60 becomes "60秒".
        idTvSms.setText(text + "秒");
    }

    @Override
    public void success() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyToastUtil.show("密码修改成功");
        // Result 99 is the code ForgetActivity waits for, with request code 1, before it finishes
        // itself.
        setResult(99);
        finishThis();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Paired with the call in onPause so Umeng analytics can track the time spent on this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Lets the presenter stop its thread when the screen is destroyed.
        presenter.closeThread();
    }
}
