/*
 * Runs a registration screen with two forms: phone number with an SMS code and password, or
 * username with password. A ViewSwitcher shows one form at a time, and two tab headers control
 * which one. Every bound click goes to onViewClicked, which reads all the inputs and hands them to
 * RegisterPresenter. The presenter answers through the RegisterView callbacks to drive the SMS
 * button countdown, re-enable the username register button, or close the screen on success.
 * presenter.init in initView must run before any click reaches the presenter, and
 * presenter.closeThread runs in onDestroy.
 */
package com.rennevan.ui.mine.account.register;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.EditTextUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {
    @BindView(R.id.id_tv_title) TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar) RelativeLayout idRlToolbar;
    @BindView(R.id.id_tv_phone_register) TextView idTvPhoneRegister;
    @BindView(R.id.id_img_phone_register) ImageView idImgPhoneRegister;
    @BindView(R.id.id_tv_username_register) TextView idTvUsernameRegister;
    @BindView(R.id.id_img_username_register) ImageView idImgUsernameRegister;
    @BindView(R.id.id_et_phone) EditText idEtPhone;
    @BindView(R.id.id_et_phone_sms) EditText idEtPhoneSms;
    @BindView(R.id.id_tv_sms) TextView idTvSms;
    @BindView(R.id.id_et_phone_pwd) EditText idEtPhonePwd;
    @BindView(R.id.id_img_phone_pwd_hide) ImageView idImgPhonePwdHide;
    @BindView(R.id.id_et_username_username) EditText idEtUsernameUsername;
    @BindView(R.id.id_et_username_pwd) EditText idEtUsernamePwd;
    @BindView(R.id.id_img_username_pwd_hide) ImageView idImgUsernamePwdHide;
    @BindView(R.id.id_vs) ViewSwitcher idVs;
    @BindView(R.id.id_btn_username_register) TextView idTvUsernameReg;

    /**
     * Index of the highlighted tab: 0 for the phone form and 1 for the username form, matching the
     * ViewSwitcher child index.
     */
    private int selectIndex;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        // Starting at 0 matches the ViewSwitcher's default first child, so a first tap on the
        // phone tab is a no-op in selectPage.
        selectIndex = 0;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("注册");
        // The Handler is created on the thread running initView and bound to its Looper, so
        // anything the presenter posts through it runs there.
        presenter.init(context, this, new Handler());
        EditTextUtils.setEditTextInhibitInputSpace(idEtPhone);
        EditTextUtils.setEditTextInhibitInputSpace(idEtUsernameUsername);
    }

    @Override
    public void initLoad() {
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_LOGIN);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.id_tv_sms, R.id.id_btn_phone_register, R.id.id_img_phone_pwd_hide, R.id.id_img_toolbar_back,
            R.id.id_btn_username_register, R.id.id_img_username_pwd_hide, R.id.id_ll_phone_register,
            R.id.id_ll_username_register})
    public void onViewClicked(View view) {
        // All five fields are read and trimmed on every click, even back and tab clicks; only the
        // register and SMS cases use them. Trimming drops leading and trailing spaces before any
        // check.
        String phone = idEtPhone.getText().toString().trim();
        String sms = idEtPhoneSms.getText().toString().trim();
        String phoneRegPwd = idEtPhonePwd.getText().toString().trim();
        String username = idEtUsernameUsername.getText().toString().trim();
        String usernameRegPwd = idEtUsernamePwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_sms:
                // Disabling the button before the request stops repeat taps; smsClickable is the
                // only place in this class that enables it again.
                idTvSms.setEnabled(false);
                presenter.sentMsm(phone);
                break;
            case R.id.id_btn_phone_register:
                presenter.phoneRegister(phone, sms, phoneRegPwd);
                break;
            case R.id.id_img_phone_pwd_hide:
                presenter.setPhonePwdHide(idEtPhonePwd, idImgPhonePwdHide);
                break;
            case R.id.id_img_username_pwd_hide:
                presenter.setUsernamePwdHide(idEtUsernamePwd, idImgUsernamePwdHide);
                break;
            case R.id.id_btn_username_register:
                 // Username is checked before password, and the first failure shows its toast and
                 // returns before the button is disabled, so the user can correct and retry. The
                 // phone path has no such check here and passes its raw values to the presenter.
                 if(!MyValidator.isAccountRegister(username)) {
                     MyToastUtil.show("用户名长度需要6～20位，仅支持英文、数字哦");
                     return;
                 } else if(!MyValidator.isPassword(usernameRegPwd)) {
                     MyToastUtil.show("密码长度需要6～20位，仅支持英文、数字哦");
                     return;
                 }
                // Guards against a double submit; success and regError restore clickability, so
                // the presenter must call one of them after each usernameRegister.
                idTvUsernameReg.setClickable(false);
                presenter.usernameRegister(username, usernameRegPwd);
                break;
            //手机注册tab
            case R.id.id_ll_phone_register:
                // selectPage only restyles the headers; the form itself changes through
                // setDisplayedChild.
                selectPage(0);
                idVs.setDisplayedChild(0);
                break;
            //账号注册tab
            case R.id.id_ll_username_register:
                selectPage(1);
                idVs.setDisplayedChild(1);
                break;
        }
    }

    /**
     * 验证码不可点击
     */
    @Override
    public void smsUnClickable() {
        idTvSms.setEnabled(false);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
    }

    /**
     * 验证码可点击
     */
    @Override
    public void smsClickable() {
        idTvSms.setEnabled(true);
        idTvSms.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
        idTvSms.setText("获取验证码");
    }

    /**
     * 设置验证码可点击时间
     */
    @Override
    public void setSmsText(int time) {
        // The presenter passes the remaining seconds, e.g. 59 gives "59秒".
        idTvSms.setText(time + "秒");
    }

    /**
     * 选中注册tab
     */
    private void selectPage(int index) {
        // A tap on the tab already selected changes nothing. Otherwise both headers are first
        // reset to gray with hidden indicators, and only the chosen one is then highlighted, so an
        // index other than 0 or 1 leaves both gray.
        if(selectIndex == index) return;
        selectIndex = index;
        idImgPhoneRegister.setVisibility(View.INVISIBLE);
        idImgUsernameRegister.setVisibility(View.INVISIBLE);
        idTvPhoneRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        idTvUsernameRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        switch (index) {
            case 0:
                idImgPhoneRegister.setVisibility(View.VISIBLE);
                idTvPhoneRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                break;
            case 1:
                idImgUsernameRegister.setVisibility(View.VISIBLE);
                idTvUsernameRegister.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                break;
        }
    }

    @Override
    public void success() {
        idTvUsernameReg.setClickable(true);
        // Result code 99 lets the launching screen detect a completed registration in its
        // onActivityResult before this screen closes.
        setResult(99);
        finishThis();
    }

    @Override
    public void regError() {
        idTvUsernameReg.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause are paired so the analytics SDK can time the page
        // visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter's closeThread is the last step of teardown.
        presenter.closeThread();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMShareAPI SDK so flows it started from this screen receive
        // their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_register;
    }
}
