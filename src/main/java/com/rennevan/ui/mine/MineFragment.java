/*
 * Backs the personal-center tab: it shows login state, avatar, nickname, reading stats, taste
 * label and a night-mode switch, and sends taps on its rows to other screens or to the presenter.
 * Views arrive through the ButterKnife bindings. initView hands the host activity and this view to
 * the presenter, which later answers with setUserInfo. setData reloads every shown value from the
 * shared managers whenever the fragment resumes or is unhidden, so coming back from login or
 * settings refreshes the screen. Most methods first offer the call to PatchProxy and return its
 * result instead of running their body when it reports isSupported.
 */
package com.rennevan.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpFragment;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.booklist.collection.BookListCollectActivity;
import com.rennevan.ui.mine.history.HistoryReadActivity;
import com.rennevan.ui.mine.info.UserInfoActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.ui.mine.setting.feedback.FeedbackActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.NightModeManager;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.utils.user.LoginHelper;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment<MineView, MinePresenter> implements MineView {
    // Robust hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Also a click target: the binding class forwards its taps to onViewClicked, and setUserInfo
     * draws the fetched avatar into it.
     */
    @BindView(R.id.id_img_avatar)
    RoundImageView idImgAvatar;
    @BindView(R.id.id_img_avatar_unlogin)
    ImageView idImgAvatarUnlogin;
    @BindView(R.id.id_tv_nickname)
    TextView idTvNickname;
    @BindView(R.id.id_tv_data)
    TextView idTvData;
    @BindView(R.id.id_tv_taste)
    TextView idTvTaste;
    @BindView(R.id.id_img_night)
    ImageView idImgNight;
    /**
     * Child 0 is shown when logged out or when setUserInfo receives null; child 1 is shown when
     * LoginHelper reports a login.
     */
    @BindView(R.id.id_vs)
    ViewSwitcher idVs;
    @BindView(R.id.id_ll_sync_bookshelf)
    LinearLayout idLlSyncBookShelf;

    /**
     * Only a local copy of the night flag; both the toggle and setData re-read it from
     * ReadSettingManager first, so the manager stays the source of truth.
     */
    private boolean isNightMode = false;

    @Override
    public MinePresenter initPresenter() {
        // A supported patch result becomes the presenter; otherwise a new MinePresenter is
        // created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2259, new Class[0],
                MinePresenter.class);
        if (result.isSupported) {
            return (MinePresenter) result.result;
        }
        return new MinePresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], void.class).isSupported) {
            return;
        }
        // Gives the presenter the host activity and this view before the click and refresh paths
        // below call into it.
        presenter.init(mActivity, this);

        // Shows the default avatar in the logged-out image, with icon_avatar_modify_0 as Glide's
        // fallback if the load fails.
        Glide.with(this)
                .load(MyApp.user.getDefault_avatar()).apply(new RequestOptions()
                .error(R.drawable.icon_avatar_modify_0))
                .into(idImgAvatarUnlogin);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2261, new Class[0], void.class).isSupported) {
            return;
        }
        // Counts a page view; onHiddenChanged counts another each time the tab is shown again.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE);
    }

    @OnClick({R.id.id_img_avatar, R.id.id_rl_info, R.id.id_rl_login, R.id.id_ll_history, R.id.id_ll_booklist_collect,
            R.id.id_ll_custom_made, R.id.id_ll_night_mode, R.id.id_ll_share, R.id.id_img_set,
            R.id.id_ll_feedback, R.id.id_ll_sync_bookshelf})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2262, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_rl_info://个人信息
                gotoActivity(UserInfoActivity.class);
                break;
            case R.id.id_rl_login://去登录
                intent.setClass(mActivity, LoginActivity.class);
                // Launched through MainActivity.instance rather than this fragment, so the result
                // goes to the activity and not to this fragment's onActivityResult. Settings and
                // the sync-bookshelf login are launched the same way.
                MainActivity.instance.startActivityForResult(intent, 1);
                break;
            case R.id.id_ll_history://浏览记录
                gotoActivity(HistoryReadActivity.class);
                break;
            case R.id.id_ll_booklist_collect://书单收藏
                // Launched from the fragment itself, so its result arrives in this fragment's
                // onActivityResult with request code 1.
                startActivityForResult(new Intent(mActivity, BookListCollectActivity.class), 1);
                break;

            case R.id.id_ll_custom_made://个性定制
                Bundle bundle = new Bundle();
                bundle.putBoolean("firstOpen", false);
                gotoActivity(AdjustTasteActivity.class, bundle);
                break;
            case R.id.id_ll_night_mode://夜间模式
                // Inverts the stored value rather than the field. A stored true sets the off icon
                // and saves false; a stored false sets the on icon and saves true.
                isNightMode = ReadSettingManager.getInstance().isNightMode();
                if (isNightMode) {
                    isNightMode = false;
                    idImgNight.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_checked_switch_off));
                } else {
                    isNightMode = true;
                    idImgNight.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_checked_switch_on));
                }
                // The icon is already updated; the new value is saved, then passed to
                // NightModeManager.
                ReadSettingManager.getInstance().setNightMode(isNightMode);
                NightModeManager.getInstance().nightModeChange(isNightMode);
                break;
            case R.id.id_ll_share://推荐给好友
                presenter.showShareDialog();
                break;
            case R.id.id_img_set://设置
                intent.setClass(mActivity, SettingActivity.class);
                MainActivity.instance.startActivityForResult(intent, 1);
                break;
            case R.id.id_ll_feedback://反馈
                gotoActivity(FeedbackActivity.class);
                break;
            case R.id.id_ll_sync_bookshelf://同步书架
                // A logged-in user's tap hands the row view to presenter.syncShelf; anyone else is
                // sent to login through MainActivity.
                if (LoginHelper.getInstance().isLogin()) {
                    presenter.syncShelf(idLlSyncBookShelf);
                } else {
                    intent.setClass(mActivity, LoginActivity.class);
                    MainActivity.instance.startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * Rebuilds the screen from shared state: the night flag and its icon, the taste text, and
     * which idVs child is shown. When logged in, it also asks the presenter for user info, which
     * comes back later through setUserInfo.
     */
    private void setData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0], void.class).isSupported) {
            return;
        }
        this.isNightMode = ReadSettingManager.getInstance().isNightMode();
        idTvTaste.setText(AppHelper.getInstance().getTasteValue());
        if (isNightMode) {
            idImgNight.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_checked_switch_on));
        } else {
            idImgNight.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_checked_switch_off));
        }
        if (LoginHelper.getInstance().isLogin()) {
            idVs.setDisplayedChild(1);
            presenter.getUserInfo();
        } else {
            idVs.setDisplayedChild(0);
        }
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2264,
                new Class[]{UserInfoBean.class}, void.class).isSupported) {
            return;
        }
        // A null profile falls back to the logged-out child and leaves the other views unchanged.
        if (bean == null) {
            idVs.setDisplayedChild(0);
            return;
        }
        //头像
        LoginHelper.getInstance().setAvatar(bean.getAvatar());
        // The avatar URL is stored in LoginHelper and MyApp.user and is also drawn into
        // idImgAvatar.
        LoginHelper.getInstance().setUserAvatar(mActivity, bean.getAvatar(), idImgAvatar);
        MyApp.user.setAvatar(bean.getAvatar());

        idTvNickname.setText(bean.getNickname());
        // Integer division truncates, so a timing of 150 gives 2. The book count and minutes come
        // from AppHelper, not from bean.
        int readMinutes = (int) (AppHelper.getInstance().getDailyReadingTiming() / 60L);
        idTvData.setText("读过" + AppHelper.getInstance().getReadCount() + "本书，今日阅读" + readMinutes + "分钟");
    }

    //判断登录
    private boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (LoginHelper.getInstance().isLogin()) {
            return true;
        } else {
            //去登录
            Intent intent = new Intent(mActivity, LoginActivity.class);
            MainActivity.instance.startActivityForResult(intent, 1);
            return false;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2266, new Class[0], void.class).isSupported) {
            return;
        }
        // super.onResume runs first, and then the screen is refilled on every resume, including
        // returns from the screens launched above.
        super.onResume();
        setData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                2267, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not resume it, so becoming visible here counts the page
        // view and refreshes the data.
        if (!hidden) {
            StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE);
            setData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 2268, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 paired with result code 2 switches MainActivity to tab index 3; any
        // other pair reaches only super.
        if (requestCode == 1 && resultCode == 2) {
            MainActivity.instance.setTabSelection(3);
        }
    }

}
