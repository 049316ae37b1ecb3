/*
 * Connects a UserInfoActivity to the views of its layout. The constructor looks up each view by
 * resource id, casts it to the expected widget type and stores it in a field of the activity. For
 * seven of these views it also installs a debounced click listener that forwards to the activity's
 * onViewClicked. Those seven views are kept in this object's own fields so that unbind can later
 * detach their listeners. unbind nulls every activity field that was set and drops the target, and
 * a second call throws. Each click handler and unbind first ask PatchProxy whether the call is
 * handled elsewhere, and run their own body only when it is not.
 */
package com.rennevan.ui.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Passed to the PatchProxy.proxy call in unbind; each anonymous listener declares its own
     * field of the same name for its doClick check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose fields this binding fills; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private UserInfoActivity target;
    /**
     * These seven views got click listeners and are held here only so unbind can clear those
     * listeners; bound views without listeners need no such handle.
     */
    private View id_img_toolbar_back;
    private View id_ll_avatar;
    private View id_ll_nickname;
    private View id_ll_sex;
    private View id_tv_phone_status_btn;
    private View id_tv_qq_status_btn;
    private View id_tv_weixin_status_btn;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity userInfoActivity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set; otherwise the required-view lookups fail and throw.
        this(userInfoActivity, userInfoActivity.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent under view, and the description string
        // becomes part of that error. The view is found once and cast separately because the raw
        // View is needed again for this object's field and for the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.id_img_toolbar_back, "field 'idImgToolbarBack' and method 'onViewClicked'");
        target.idImgToolbarBack = (ImageView) Utils.castView(findRequiredView, R.id.id_img_toolbar_back, "field 'idImgToolbarBack'", ImageView.class);
        this.id_img_toolbar_back = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled after the
        // current one, so a burst of rapid taps reaches onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Called from the listener's onClick only when the debounce check lets the click
            // through.
            public void doClick(View view) {
                // onViewClicked runs only when the proxy result is not supported; when the proxy
                // reports supported, the click counts as handled and is not forwarded. All seven
                // listeners call the same onViewClicked, which must tell them apart by the view
                // passed in.
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2527, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        // Views without click handlers are found and cast in one step and are not kept in this
        // object.
        target.idTvTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.idRlToolbar = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
        target.idImgAvatar = (ImageView) Utils.findRequiredViewAsType(view, R.id.id_img_avatar, "field 'idImgAvatar'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.id_ll_avatar, "field 'idLlAvator' and method 'onViewClicked'");
        target.idLlAvator = (LinearLayout) Utils.castView(findRequiredView2, R.id.id_ll_avatar, "field 'idLlAvator'", LinearLayout.class);
        this.id_ll_avatar = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2528, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        target.idTvNickname = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_nickname, "field 'idTvNickname'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.id_ll_nickname, "field 'idLlNickname' and method 'onViewClicked'");
        target.idLlNickname = (LinearLayout) Utils.castView(findRequiredView3, R.id.id_ll_nickname, "field 'idLlNickname'", LinearLayout.class);
        this.id_ll_nickname = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2529, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        target.idTvSex = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_sex, "field 'idTvSex'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.id_ll_sex, "field 'idLlSex' and method 'onViewClicked'");
        target.idLlSex = (LinearLayout) Utils.castView(findRequiredView4, R.id.id_ll_sex, "field 'idLlSex'", LinearLayout.class);
        this.id_ll_sex = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2530, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        // Phone, QQ and Weixin each bind the same set: a status text, a clickable status button, a
        // bind text and the row layout; only the button gets a listener.
        target.idTvPhoneStatus = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_phone_status, "field 'idTvPhoneStatus'", TextView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.id_tv_phone_status_btn, "field 'idTvPhoneStatusBtn' and method 'onViewClicked'");
        target.idTvPhoneStatusBtn = (TextView) Utils.castView(findRequiredView5, R.id.id_tv_phone_status_btn, "field 'idTvPhoneStatusBtn'", TextView.class);
        this.id_tv_phone_status_btn = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2531, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        target.idTvPhoneBind = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_phone_bind, "field 'idTvPhoneBind'", TextView.class);
        target.idLlPhone = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.id_ll_phone, "field 'idLlPhone'", LinearLayout.class);
        target.idTvQqStatus = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_qq_status, "field 'idTvQqStatus'", TextView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.id_tv_qq_status_btn, "field 'idTvQqStatusBtn' and method 'onViewClicked'");
        target.idTvQqStatusBtn = (TextView) Utils.castView(findRequiredView6, R.id.id_tv_qq_status_btn, "field 'idTvQqStatusBtn'", TextView.class);
        this.id_tv_qq_status_btn = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2532, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        target.idTvQqBind = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_qq_bind, "field 'idTvQqBind'", TextView.class);
        target.idLlQq = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.id_ll_qq, "field 'idLlQq'", LinearLayout.class);
        target.idTvWeixinStatus = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_weixin_status, "field 'idTvWeixinStatus'", TextView.class);
        View findRequiredView7 = Utils.findRequiredView(view, R.id.id_tv_weixin_status_btn, "field 'idTvWeixinStatusBtn' and method 'onViewClicked'");
        target.idTvWeixinStatusBtn = (TextView) Utils.castView(findRequiredView7, R.id.id_tv_weixin_status_btn, "field 'idTvWeixinStatusBtn'", TextView.class);
        this.id_tv_weixin_status_btn = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2533, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(view);
                }
            }
        });
        target.idTvWeixinBind = (TextView) Utils.findRequiredViewAsType(view, R.id.id_tv_weixin_bind, "field 'idTvWeixinBind'", TextView.class);
        target.idLlWeixin = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.id_ll_weixin, "field 'idLlWeixin'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        // The clearing below runs only when the proxy does not report the call as supported;
        // otherwise unbind does nothing here and does not throw.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2526, new Class[0], Void.TYPE).isSupported) {
            UserInfoActivity userInfoActivity = this.target;
            // A null target means an earlier unbind already finished; that case skips this block
            // and reaches the exception.
            if (userInfoActivity != null) {
                // The target is cleared before the fields so that a repeated call sees null. The
                // fields are then nulled through the local copy.
                this.target = null;
                userInfoActivity.idImgToolbarBack = null;
                userInfoActivity.idTvTitle = null;
                userInfoActivity.idRlToolbar = null;
                userInfoActivity.idImgAvatar = null;
                userInfoActivity.idLlAvator = null;
                userInfoActivity.idTvNickname = null;
                userInfoActivity.idLlNickname = null;
                userInfoActivity.idTvSex = null;
                userInfoActivity.idLlSex = null;
                userInfoActivity.idTvPhoneStatus = null;
                userInfoActivity.idTvPhoneStatusBtn = null;
                userInfoActivity.idTvPhoneBind = null;
                userInfoActivity.idLlPhone = null;
                userInfoActivity.idTvQqStatus = null;
                userInfoActivity.idTvQqStatusBtn = null;
                userInfoActivity.idTvQqBind = null;
                userInfoActivity.idLlQq = null;
                userInfoActivity.idTvWeixinStatus = null;
                userInfoActivity.idTvWeixinStatusBtn = null;
                userInfoActivity.idTvWeixinBind = null;
                userInfoActivity.idLlWeixin = null;
                // Each listener is removed before its reference is dropped, because the anonymous
                // listeners capture the activity and would otherwise stay attached to views that
                // outlive this binding.
                this.id_img_toolbar_back.setOnClickListener((View.OnClickListener) null);
                this.id_img_toolbar_back = null;
                this.id_ll_avatar.setOnClickListener((View.OnClickListener) null);
                this.id_ll_avatar = null;
                this.id_ll_nickname.setOnClickListener((View.OnClickListener) null);
                this.id_ll_nickname = null;
                this.id_ll_sex.setOnClickListener((View.OnClickListener) null);
                this.id_ll_sex = null;
                this.id_tv_phone_status_btn.setOnClickListener((View.OnClickListener) null);
                this.id_tv_phone_status_btn = null;
                this.id_tv_qq_status_btn.setOnClickListener((View.OnClickListener) null);
                this.id_tv_qq_status_btn = null;
                this.id_tv_weixin_status_btn.setOnClickListener((View.OnClickListener) null);
                this.id_tv_weixin_status_btn = null;
                // Returning here avoids the exception, which is reached only when target was
                // already null on entry.
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
