/*
 * Shows a three-column grid of built-in avatar images, lets the user tick one, and on confirm asks
 * the presenter to save that position. initData turns the resource ids into beans and pre-ticks
 * the one matching the incoming avatar extra. initView attaches the beans to the grid, and
 * initListener keeps a single tick. When the presenter reports success, modifySuccess stores the
 * chosen image and closes with result code 99.
 */
package com.rennevan.ui.mine.info.avatar;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.user.LoginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * class：头像选择页面
 */
public class ModifyAvatarActivity extends BaseMvpActivity<ModifyAvatarView, ModifyAvatarPresenter> implements ModifyAvatarView {


    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;

    /**
     * Avatar drawable resource ids from LoginHelper; a grid position, selectIndex and the parsed
     * extra all index into this array.
     */
    private int[] drawables;

    /**
     * 默认头像的Id
     */
    private int default_avatar;
    /**
     * 数据源
     */
    private List<ModifyAvatarBean> avatars;
    private ModifyAvatarAdapter adapter;

    /**
     * Position last tapped, or -1 until a tap; it is not set from the pre-ticked avatar, so
     * confirming without a tap sends -1.
     */
    private int selectIndex;

    @Override
    public ModifyAvatarPresenter initPresenter() {
        return new ModifyAvatarPresenter();
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_info_modify_avatar;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initData() {
        hideStatusBar();
        // -1 matches no position, so nothing is pre-ticked when the extra is empty or a URL.
        default_avatar = -1;
        String avatar = getIntent().getStringExtra("avatar");
        if (!MyValidator.isEmpty(avatar)) {
            // A value starting with http is left unmatched; any other non-empty value is read as a
            // grid index, e.g. "2" ticks the third image, and a non-numeric one makes parseInt
            // throw NumberFormatException.
            if (!avatar.startsWith("http")) {
                default_avatar = Integer.parseInt(avatar);
            }
        }

        selectIndex = -1;
        avatars = new ArrayList<>();

        drawables = LoginHelper.getInstance().getAvatarLocalData();


        for (int i = 0; i < drawables.length; i++) {
            int res = drawables[i];
            ModifyAvatarBean bean = new ModifyAvatarBean(res);
            if (default_avatar == i) {
                bean.setChecked(true);
            }
            avatars.add(bean);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        presenter.init(mContext, this);
        // avatars must already be filled by initData, because the adapter is built on that same
        // list.
        idRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new ModifyAvatarAdapter(avatars);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Uses the adapter created in initView; clearing every bean first keeps at most one tick.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < avatars.size(); i++) {
                    avatars.get(i).setChecked(false);
                }
                avatars.get(position).setChecked(true);
                selectIndex = position;
                // The whole list is redrawn because both the old and the new ticked cells change.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_confirm:
                // Sends the index as it is, including -1.
                presenter.requestModifyAvatar(selectIndex);
                break;
        }
    }

    @Override
    public void modifySuccess() {
        // Clamps the index into the array before reading it: -1 becomes 0, and with six avatars an
        // index of 7 becomes 5.
        if (selectIndex < 0) {
            selectIndex = 0;
        }
        if (selectIndex >= drawables.length) {
            selectIndex = drawables.length - 1;
        }
        int resId = drawables[selectIndex];
        AppHelper.getInstance().setDefaultAvatar(resId);
        // Sets result code 99 for the caller before finishThis closes the screen.
        setResult(99);
        finishThis();
    }
}
