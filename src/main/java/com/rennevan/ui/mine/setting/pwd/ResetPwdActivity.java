/*
 * Screen where the user changes their password: it reads three password fields, hands their
 * trimmed texts to ResetPwdPresenter.confirm, and closes with result code 99 when the presenter
 * calls back through ResetPwdView.success. The presenter comes from initPresenter and must be
 * wired to this screen through init in initView before any click reaches confirm. Each method with
 * a body first asks PatchProxy, and returns without running its own code when the proxy reports
 * the call as supported.
 */
package com.rennevan.ui.mine.setting.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ResetPwdActivity extends BaseMvpActivity<ResetPwdView, ResetPwdPresenter> implements ResetPwdView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_old_pwd)
    EditText idEtOldPwd;
    @BindView(R.id.id_et_new_pwd)
    EditText idEtNewPwd;
    @BindView(R.id.id_et_new_pwd_2)
    EditText idEtNewPwd2;
    @BindView(R.id.id_btn_confirm)
    Button idBtnConfirm;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_setting_reset;
    }

    @Override
    public ResetPwdPresenter initPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2732, new Class[0],
                ResetPwdPresenter.class);
        if (result.isSupported) {
            return (ResetPwdPresenter) result.result;
        }
        return new ResetPwdPresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2733, new Class[0], void.class).isSupported) {
            return;
        }
        hideStatusBar();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2734, new Class[0], void.class).isSupported) {
            return;
        }
        // Gives the presenter the context for its loading dialog and this view for the success
        // callback; confirm depends on this having run.
        presenter.init(mContext, this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Title text means "Change password".
        idTvTitle.setText("修改密码");
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The confirm button and the toolbar back image both land here and are told apart by view id.
     */
    @OnClick({R.id.id_btn_confirm, R.id.id_img_toolbar_back})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2735, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_btn_confirm:
                // Each field is trimmed, so input of only spaces reaches confirm as an empty
                // string and gets that field's empty-input message.
                String oldPwd = idEtOldPwd.getText().toString().trim();
                String newPwd = idEtNewPwd.getText().toString().trim();
                String confirmPwd = idEtNewPwd2.getText().toString().trim();
                presenter.confirm(oldPwd, newPwd, confirmPwd);
                break;
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            default:
                break;
        }
    }

    @Override
    public void success() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2736, new Class[0], void.class).isSupported) {
            return;
        }
        // The result must be set before finishing so the launching screen receives code 99.
        setResult(99);
        finishThis();
    }
}
