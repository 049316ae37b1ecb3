/*
 * Screen where the user binds a phone number by entering the number and an SMS code. Taps on the
 * SMS label and the confirm button pass the trimmed inputs to the presenter, which validates them
 * and sends the requests. The presenter then calls back through the view methods to lock the
 * label, show a countdown and report success. presenter.init must run before any click reaches the
 * presenter, because the presenter keeps the view and Handler it receives there, and onDestroy
 * stops the countdown.
 */
package com.rennevan.ui.mine.info.bind;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseMvpActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView {
    /**
     * Shared by every PatchProxy.proxy call in this class: when a call's result reports
     * isSupported, the method skips its own body and returns, or returns the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;
    @BindView(R.id.id_et_phone_sms)
    EditText idEtPhoneSms;
    @BindView(R.id.id_tv_sms)
    TextView idTvSms;
    @BindView(R.id.id_btn_confirm)
    Button idBtnConfirm;

    @Override
    public BindPhonePresenter initPresenter() {
        // When the proxy handles the call, its result becomes the presenter; otherwise a new
        // BindPhonePresenter is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2580, new Class[0],
                BindPhonePresenter.class);
        if (result.isSupported) {
            return (BindPhonePresenter) result.result;
        }
        return new BindPhonePresenter();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2581, new Class[0], void.class).isSupported) {
            return;
        }
        hideStatusBar();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_info_bind_phone;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2582, new Class[0], void.class).isSupported) {
            return;
        }
        // The Handler is bound to the looper of the thread running initView, and the presenter's
        // countdown posts to it, so ticks run on that thread.
        presenter.init(mContext, this, new Handler());
        // 设置ToolBar颜色
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("绑定手机");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {

    }

    @Override
    public void smsUnClickable() {
        // Called by the presenter when a countdown starts; the label is disabled and greyed until
        // smsClickable runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2583, new Class[0], void.class).isSupported) {
            return;
        }
        idTvSms.setEnabled(false);
        idTvSms.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray));
    }

    @Override
    public void smsClickable() {
        // Besides enabling the label, this restores its prompt text, replacing the last countdown
        // value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2584, new Class[0], void.class).isSupported) {
            return;
        }
        idTvSms.setEnabled(true);
        idTvSms.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
        idTvSms.setText("获取验证码");
    }

    @Override
    public void setSmsText(int second) {
        // Shows the remaining seconds, for example 59 becomes "59秒".
        if (PatchProxy.proxy(new Object[]{new Integer(second)}, this, changeQuickRedirect, false, 2585,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        idTvSms.setText(second + "秒");
    }

    @Override
    public void success() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2586, new Class[0], void.class).isSupported) {
            return;
        }
        // 显示提示
        MyToastUtil.show("手机号绑定成功，后续可使用手机号作为账号进行登录");
        // 修改结果码,返回该Activity页面
        setResult(99);
        // 结束该页面
        finishThis();
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_sms, R.id.id_btn_confirm})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2587, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Both inputs are read and trimmed on every click, including the back button, before the
        // switch picks the action.
        String phone = idEtPhone.getText().toString().trim();
        String smsCode = idEtPhoneSms.getText().toString().trim();
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_sms:
                // Disabled before the request so further taps are ignored while it is pending; the
                // presenter re-enables it on a bad number or when the countdown ends.
                idTvSms.setEnabled(false);
                presenter.sentMsm(phone);
                break;
            case R.id.id_btn_confirm:
                presenter.phoneBind(phone, smsCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2588, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Removes the pending countdown tick so it no longer updates this screen's views after
        // destruction.
        presenter.closeThread();
    }
}
