/*
 * Runs the sign-in screen. One click handler sends taps to password login, Weixin or QQ
 * authorization, password recovery, registration and the two agreement pages. Password login and
 * the maps returned to authListener go to the presenter, which calls back through loginError,
 * thirdPartyLogin and loginFinish. initLoad sets UMShareAPI to authorize before it fetches user
 * info. onActivityResult passes every result on to UMShareAPI, which lets the authorization
 * callbacks reach authListener.
 */
package com.rennevan.ui.mine.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.password.ForgetActivity;
import com.rennevan.ui.mine.account.register.RegisterActivity;
import com.rennevan.utils.EditTextUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_user)
    EditText idEtUser;
    @BindView(R.id.id_et_pwd)
    EditText idEtPwd;
    @BindView(R.id.id_img_hide)
    ImageView idImgHide;
    @BindView(R.id.id_tv_rule)
    TextView idTvRule;
    @BindView(R.id.id_cb_rule)
    CheckBox idCbRule;
    /**
     * One callback serves both social buttons. onComplete picks the presenter method by platform,
     * so any other platform is only logged.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only the keys of the returned map are logged, not their values.
            Logger.d(map.keySet().toString());
            if (share_media == SHARE_MEDIA.QQ) {
                presenter.qqLogin(map);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                presenter.wxLogin(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A failed authorization only shows a toast; the input fields are left as they are.
            MyToastUtil.show("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.d("取消授权");

        }
    };

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_account_login;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData() {
        // Hides the status bar before initView tints the toolbar area.
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        presenter.init(this, mContext, this);
        // Only the username field blocks spaces; the password field is not restricted.
        EditTextUtils.setEditTextInhibitInputSpace(idEtUser);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo authorize first, then return user data; the config is applied to
        // this activity's UMShareAPI instance.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @OnClick({R.id.id_img_hide, R.id.id_tv_rule, R.id.id_img_toolbar_back, R.id.id_btn_weixin, R.id.id_btn_qq,
            R.id.id_tv_login, R.id.id_tv_forget_pwd, R.id.id_tv_register, R.id.id_tv_user_agreement,
            R.id.id_tv_private_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_hide:
                presenter.setUsernamePwdHide(idEtPwd, idImgHide);
                break;
            case R.id.id_tv_rule:
                // Tapping the rule text toggles the checkbox, the same as tapping the box itself.
                idCbRule.setChecked(!idCbRule.isChecked());
                break;
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_btn_weixin:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.id_btn_qq:
                UMShareAPI.get(mContext).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.id_tv_login:
                // Login does nothing until the agreement box is checked, and no message tells the
                // user why.
                if (!idCbRule.isChecked()) return;
                // Both values are trimmed, so a field holding only spaces reaches the presenter as
                // an empty string.
                String username = idEtUser.getText().toString().trim();
                String password = idEtPwd.getText().toString().trim();
                presenter.login(username, password);
                break;
            case R.id.id_tv_forget_pwd:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.id_tv_register:
                // Request code 1 is what onActivityResult checks to detect a finished
                // registration.
                startActivityForResult(new Intent(this, RegisterActivity.class),1);
                break;
            case R.id.id_tv_user_agreement:
                Bundle bundle1 = new Bundle();
                // The type and title extras tell LoginRuleActivity which text to load: 1 here, 2
                // for the privacy policy below.
                bundle1.putInt("type",1);
                bundle1.putString("title","用户协议");
                gotoActivity(LoginRuleActivity.class,bundle1);
                break;
            case R.id.id_tv_private_policy:
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                bundle.putString("title","隐私政策");
                gotoActivity(LoginRuleActivity.class,bundle);
                break;
        }
    }

    @Override
    public void loginError() {
        // Clears both fields after a failed login, so the user must type the username again too.
        idEtUser.setText("");
        idEtPwd.setText("");
    }

    @Override
    public void thirdPartyLogin(ThirdPartyBean beans) {
        // Hands the third-party result back to the caller under "datas" with result code 5, then
        // closes this screen.
        Intent intent = new Intent();
        intent.putExtra("datas", beans);
        setResult(5, intent);
        finish();
    }

    @Override
    public void loginFinish() {
        // Closes through the activity manager held by MyApp rather than calling finish() directly.
        MyApp.getInstance().getActivityManager().finishThis(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration screen reported a successful sign-up
        if (requestCode==1&&resultCode==99){
            // Relies on MainActivity's static instance being set; if it is null this call throws a
            // NullPointerException.
            MainActivity.instance.registerSuccess();
            finish();
        }
        // This runs for every result, even after finish() in the registration case, because
        // UMShareAPI needs it to deliver authListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
