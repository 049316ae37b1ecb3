/*
 * Shows the exclusive recommendation screen: a toolbar, the signed-in user's avatar and name,
 * today's day of the month, and a list of recommended books. initView hands the presenter the
 * context, this view and the loading layout. initLoad asks the presenter for data, and the
 * presenter reports back through setDatas and delete. A tap on a row's delete icon goes to the
 * presenter's popup, and a later delete(position) removes that row from the adapter. Tapping the
 * loading layout's state view runs initLoad again, so a failed load can be retried.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.widget.image.RoundImageView;
import com.rennevan.widget.loadlayout.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述：专属推荐界面
 */
public class ChoiceExclusiveActivity extends BaseMvpActivity<ChoiceExclusiveView, ChoiceExclusivePresenter> implements ChoiceExclusiveView {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_img_avatar)
    RoundImageView idImgAvatar;
    @BindView(R.id.id_tv_username)
    TextView idTvUsername;
    @BindView(R.id.id_tv_date)
    TextView idTvDate;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    private ChoiceExclusiveAdapter adapter;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_find_choice_exclusive;
    }

    @Override
    public ChoiceExclusivePresenter initPresenter() {

        return new ChoiceExclusivePresenter();
    }


    @Override
    public void initData() {

        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        presenter.init(context, this, idLlLoading);

        idTvTitle.setText("专属推荐");

        // Loads the avatar from the user's avatar URL, and shows the default avatar drawable if
        // the load fails.
        Glide.with(this)
                .load(MyApp.user.getAvatar())
                .apply(new RequestOptions().error(R.drawable.icon_avatar_modify_0))
                .into(idImgAvatar);
        idTvUsername.setText(MyApp.user.getName());

        // DAY_OF_MONTH runs from 1 to 31 and is shown without padding; on the 7th the text is "7",
        // not "07".
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        idTvDate.setText(date + "");

        idRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on an empty ArrayList because setDatas appends into this same list
        // with addAll, which needs a mutable list.
        adapter = new ChoiceExclusiveAdapter(context, new ArrayList<ExclusiveBean>());
        idRv.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        // A tap on the loading layout's state view reruns the full load, showing the loading state
        // first.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        });

        // Uses the adapter created in initView, so initView must run before this or the call
        // throws NullPointerException.
        adapter.setOnClickListener(new ChoiceExclusiveAdapter.OnClickListener() {
            @Override
            public void delete(String book_id, int position, ImageView ivDelete) {
                presenter.showPopupWindow(book_id, position, ivDelete);
            }
        });
    }

    @Override
    public void initLoad() {

        // Shows the loading state before the request, so the screen is not left showing stale
        // content while data is fetched.
        idLlLoading.showLoading();

        presenter.initDatas();
    }

    @Override
    public void setDatas(List<ExclusiveBean> mDatas) {

        // A null or empty result is ignored and the rows already shown stay. A non-empty list is
        // appended, not swapped in, so loading twice adds the rows twice.
        if (mDatas != null && mDatas.size() > 0) {
            adapter.setDatas(mDatas);
        }
    }

    @Override
    public void delete(int position) {

        // The position comes from the adapter's delete callback and must still be a valid index,
        // or the list removal throws IndexOutOfBoundsException.
        adapter.removeData(position);
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            default:
                break;
        }
    }
}
