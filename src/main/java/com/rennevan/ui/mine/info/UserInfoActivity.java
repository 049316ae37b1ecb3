/*
 * Shows the current user's profile (avatar, nickname, gender, phone, QQ and WeChat links) and lets
 * each item be changed or bound. initView creates the presenter that initLoad and every click
 * handler use, so it must run before them. initLoad asks the presenter for user info, and
 * setUserInfo fills the views and caches nickname, gender and avatar for later clicks. Avatar
 * editing and phone binding start activities with request code 1, and a result code of 99 reloads
 * the info. QQ and WeChat binding run a UMShareAPI login whose authListener hands the returned map
 * to the presenter's qqBind or wxBind.
 */
package com.rennevan.ui.mine.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.mine.UserInfoBean;
import com.rennevan.ui.mine.info.avatar.ModifyAvatarActivity;
import com.rennevan.ui.mine.info.bind.BindPhoneActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.user.LoginHelper;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_avatar)
    LinearLayout idLlAvator;
    @BindView(R.id.id_img_avatar)
    ImageView idImgAvatar;
    @BindView(R.id.id_ll_nickname)
    LinearLayout idLlNickname;
    @BindView(R.id.id_tv_nickname)
    TextView idTvNickname;
    @BindView(R.id.id_ll_sex)
    LinearLayout idLlSex;
    @BindView(R.id.id_tv_sex)
    TextView idTvSex;
    @BindView(R.id.id_ll_phone)
    LinearLayout idLlPhone;
    @BindView(R.id.id_tv_phone_status)
    TextView idTvPhoneStatus;
    @BindView(R.id.id_tv_phone_bind)
    TextView idTvPhoneBind;
    @BindView(R.id.id_tv_phone_status_btn)
    TextView idTvPhoneStatusBtn;
    @BindView(R.id.id_ll_qq)
    LinearLayout idLlQq;
    @BindView(R.id.id_tv_qq_status)
    TextView idTvQqStatus;
    @BindView(R.id.id_tv_qq_bind)
    TextView idTvQqBind;
    @BindView(R.id.id_tv_qq_status_btn)
    TextView idTvQqStatusBtn;
    @BindView(R.id.id_ll_weixin)
    LinearLayout idLlWeixin;
    @BindView(R.id.id_tv_weixin_status)
    TextView idTvWeixinStatus;
    @BindView(R.id.id_tv_weixin_bind)
    TextView idTvWeixinBind;
    @BindView(R.id.id_tv_weixin_status_btn)
    TextView idTvWeixinStatusBtn;

    /**
     * Set in initView; every presenter call in this class goes through this field, so it is null
     * until initView runs.
     */
    private UserInfoPresenter mPresenter;
    /**
     * Cached by setUserInfo; this seeds the nickname dialog, while avatar is passed to
     * ModifyAvatarActivity.
     */
    private String nickname;
    private int gender;
    private String avatar;

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_user_info;
    }

    @Override
    public void initData() {
        hideStatusBar();

        // Empty strings rather than null, so clicks before the first setUserInfo pass "" to the
        // dialog and the avatar screen.
        nickname = "";
        gender = 0;
        avatar = "";
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        mPresenter = new UserInfoPresenter();
        mPresenter.init(this, this);

        idTvTitle.setText("个人信息");
    }

    @Override
    public void initLoad() {
        mPresenter.getUserInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // A reply arriving after the activity is destroyed is dropped here without touching any
        // view.
        if (isDestroyed()) {
            return;
        }

        nickname = bean.getNickname();
        idTvNickname.setText(nickname);

        gender = bean.getGender();

        avatar = bean.getAvatar();
        LoginHelper.getInstance().setUserAvatar(mContext, bean.getAvatar(), idImgAvatar);

        // Value 1 shows 男, 0 shows 女, and any other value, for example 2, leaves the text blank.
        if (gender == 1) {
            idTvSex.setText("男");
        } else if (gender == 0) {
            idTvSex.setText("女");
        } else {
            idTvSex.setText("");
        }

        // With no mobile number only the bind button shows; with one, the number and idTvPhoneBind
        // show and the button hides. The QQ and WeChat blocks below follow the same pattern but
        // display the nickname, not the id.
        if (MyValidator.isEmpty(bean.getMobile())) {
            idTvPhoneStatus.setVisibility(View.GONE);
            idTvPhoneBind.setVisibility(View.GONE);
            idTvPhoneStatusBtn.setVisibility(View.VISIBLE);
        } else {
            idTvPhoneStatus.setText(bean.getMobile());
            idTvPhoneStatus.setVisibility(View.VISIBLE);
            idTvPhoneStatusBtn.setVisibility(View.GONE);
            idTvPhoneBind.setVisibility(View.VISIBLE);
        }

        if (MyValidator.isEmpty(bean.getQqId())) {
            idTvQqStatus.setVisibility(View.GONE);
            idTvQqBind.setVisibility(View.GONE);
            idTvQqStatusBtn.setVisibility(View.VISIBLE);
        } else {
            idTvQqStatus.setText(bean.getQqNick());
            idTvQqStatus.setVisibility(View.VISIBLE);
            idTvQqStatusBtn.setVisibility(View.GONE);
            idTvQqBind.setVisibility(View.VISIBLE);
        }

        if (MyValidator.isEmpty(bean.getWeixinId())) {
            idTvWeixinStatus.setVisibility(View.GONE);
            idTvWeixinBind.setVisibility(View.GONE);
            idTvWeixinStatusBtn.setVisibility(View.VISIBLE);
        } else {
            idTvWeixinStatus.setText(bean.getWeixinNick());
            idTvWeixinStatus.setVisibility(View.VISIBLE);
            idTvWeixinStatusBtn.setVisibility(View.GONE);
            idTvWeixinBind.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_avatar, R.id.id_ll_nickname,
            R.id.id_ll_sex, R.id.id_tv_phone_status_btn,
            R.id.id_tv_qq_status_btn, R.id.id_tv_weixin_status_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finish();
                break;
            case R.id.id_ll_avatar:
                Intent intent = new Intent(this, ModifyAvatarActivity.class);
                intent.putExtra("avatar", avatar);
                // Request code 1 is shared with phone binding, so onActivityResult cannot tell the
                // two apart and reloads for either.
                startActivityForResult(intent, 1);
                break;
            case R.id.id_ll_nickname:
                // MyApp.user must be set here; the dialog opens only when AppHelper's check
                // returns false for this user id, otherwise the tap does nothing.
                if (!AppHelper.getInstance().isUserNickname(MyApp.user.getUserId())) {
                    mPresenter.showNicknameDialog(nickname);
                }
                break;
            case R.id.id_ll_sex:
                if (!AppHelper.getInstance().isUserIdSex(MyApp.user.getUserId())) {
                    mPresenter.showSexDialog(idLlSex);
                }
                break;
            case R.id.id_tv_phone_status_btn:
                startActivityForResult(new Intent(this, BindPhoneActivity.class), 1);
                break;
            case R.id.id_tv_qq_status_btn:
                // The config is set on UMShareAPI before getPlatformInfo so this login uses it;
                // the outcome arrives in authListener.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.id_tv_weixin_status_btn:
                UMShareConfig config2 = new UMShareConfig();
                config2.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config2);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 99 reloads; other codes such as RESULT_OK (-1) or RESULT_CANCELED (0)
        // leave the shown info unchanged.
        if (requestCode == 1) {
            if (resultCode == 99) {
                mPresenter.getUserInfo();
            }
        }

        // Forwarded for every request code, not just 1, so UMShareAPI can finish a QQ or WeChat
        // login it started and report it to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener serves both platforms; onComplete tells them apart by the share_media it
     * receives.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Any other platform is ignored, and the map of platform user data goes to the
            // presenter unchanged.
            if (share_media == SHARE_MEDIA.QQ) {
                mPresenter.qqBind(map);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                mPresenter.wxBind(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // If the throwable has no message, string concatenation shows the text null after the
            // prefix.
            MyToastUtil.show("失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancelled login only logs and leaves the views as they were.
            Logger.d("授权取消");
        }
    };

}
