/*
 * Collects an account and password in a centered, full-width dialog and passes them to a
 * caller-supplied bind callback, or tells the caller the user wants a new account instead.
 * onCreate inflates the layout, looks up the views and only then attaches the click handlers, so
 * the views exist before listeners are set on them. The bind and new-account taps reach the caller
 * through the nested OnClickListener, which must be set with setOnClickListener. The eye icon
 * toggles password masking locally, using the pwdHide flag.
 */
package com.rennevan.ui.mine.account.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>描述：第三方登录绑定Dialog</p>
 */
public class WxQqLoginDialog extends Dialog {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; when a patch handles a
     * method, that method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Null until setOnClickListener is called; both handlers that use it check for null first and
     * then do nothing.
     */
    private OnClickListener mOnClickListener;

    private EditText idEtUser;
    private EditText idEtPwd;
    private ImageView idImgHide;
    private TextView idTvBind;
    private TextView idTvNew;
    /**
     * True while the password is masked; setPwdHide flips it after each toggle so the next tap
     * knows which way to switch.
     */
    private boolean pwdHide = true;

    /**
     * Lets callers reach the new-account view, for example to change its text; it stays null until
     * onCreate has run initView.
     */
    public TextView getIdTvNew() {
        return idTvNew;
    }

    /**
     * Replacing the view here does not move the click listener, which initListener attached to the
     * view found when the dialog was created.
     */
    public void setIdTvNew(TextView idTvNew) {
        this.idTvNew = idTvNew;
    }

    public WxQqLoginDialog(Context context) {
        // The context is kept so setPwdHide can load the eye icons.
        super(context, R.style.Dialog_Common);
        mContext = context;
    }

    /**
     * 设置点击回调
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2365, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // content set here.
        setContentView(R.layout.dialog_wx_qq_login);
        initView();
        initListener();
        // Neither the back key nor a tap outside closes the dialog, so the caller has to dismiss
        // it, for example from its bind or newAccount callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // The layout params are written after setContentView so the dialog spans the full screen
        // width and is only as tall as its content.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idEtUser = findViewById(R.id.id_et_user);
        idEtPwd = findViewById(R.id.id_et_pwd);
        idImgHide = findViewById(R.id.id_img_hide);
        idTvBind = findViewById(R.id.id_tv_bind);
        idTvNew = findViewById(R.id.id_tv_new);

        // 夜间模式遮罩
        DialogUtil.tipDialogNight(findViewById(R.id.id_v_mask));
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 密码显示隐藏
        idImgHide.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2369, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setPwdHide(idEtPwd, idImgHide);
            }
        });

        // 绑定
        idTvBind.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2370, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both inputs are trimmed, so a value of only spaces counts as empty, and leading
                // or trailing spaces never reach bind.
                String account = idEtUser.getText().toString().trim();
                String password = idEtPwd.getText().toString().trim();
                // The account is checked first: with both fields empty only the account toast
                // shows, and bind runs only when both are non-empty and a listener is set.
                if (MyValidator.isEmpty(account)) {
                    MyToastUtil.show("请输入手机号/钉钉账号");
                } else if (MyValidator.isEmpty(password)) {
                    MyToastUtil.show("请输入登录密码");
                } else if (mOnClickListener != null) {
                    mOnClickListener.bind(account, password);
                }
            }
        });

        // 没有账号，注册新用户
        idTvNew.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2371, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.newAccount();
                }
            }
        });
    }


    /**
     * 密码显示隐藏
     */
    private void setPwdHide(EditText et, ImageView img) {
        if (PatchProxy.proxy(new Object[]{et, img}, this, changeQuickRedirect, false, 2368, new Class[]{EditText.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starting from the masked state, the first tap shows plain text with the open-eye icon
        // and the second tap masks it again.
        if (pwdHide) {
            // 设置EditText文本为可见的
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_show));
        } else {
            // 设置为隐藏的
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_login_pwd_hide));
        }
        // After the transformation method is swapped, the cursor is placed at the end of the
        // trimmed text.
        et.setSelection(et.getText().toString().trim().length());
        pwdHide = !pwdHide;
    }

    /**
     * Because it is declared inside this class, this name takes precedence over
     * DialogInterface.OnClickListener, which is inherited through Dialog, so setOnClickListener
     * expects this two-method callback.
     */
    public interface OnClickListener {

        /**
         * Receives the trimmed, non-empty account and password from the bind button.
         */
        void bind(String userName, String pwd);

        void newAccount();
    }
}
