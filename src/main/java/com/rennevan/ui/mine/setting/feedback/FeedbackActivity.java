/*
 * Collects a feedback category, a required advice text and optional QQ and phone contacts, checks
 * them, and passes them to FeedbackPresenter, which reports back through the FeedbackView
 * callbacks. The base class's init hooks do the setup: they fill the spinner with four labels,
 * track the chosen category in type, style the toolbar, and call presenter.init. presenter.init
 * must run before any submit, since the presenter reads the context and view it stores. The
 * confirm button stays unclickable while a request is pending. A failure makes it clickable again;
 * a success shows a toast and closes the page a second later.
 */
package com.rennevan.ui.mine.setting.feedback;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.statistic.StatisticUtil;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_sp_type)
    Spinner idSpType;
    @BindView(R.id.id_et_advice)
    EditText idEtAdvice;
    @BindView(R.id.id_et_qq)
    EditText idEtQq;
    @BindView(R.id.id_et_phone)
    EditText idEtPhone;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;

    /**
     * Category code sent to the server: spinner position plus one, so 1 to 4 for the four labels
     * built in initLoad.
     */
    private int type;

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_setting_feedback;
    }

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        // Matches spinner position 0, so the first category is sent even if no selection event
        // arrives before submit.
        type = 1;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("我要反馈");
        presenter.init(mContext, this);
    }

    @Override
    public void initListener() {
        idSpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, the third label sits at position 2 and gives type 3.
                type = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void initLoad() {
        // The array order fixes the codes: each label's index plus one is the type value that is
        // submitted.
        String[] types = new String[]{"意见与建议", "阅读功能", "内容问题", "其他"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_mine_setting_feedback_spinner, types);
        idSpType.setAdapter(adapter);

        // Records a page view for this screen with the statistics helper.
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_ABOUT_FEEDBACK);//我要反馈页面
    }

    /**
     * One handler serves both bound views; the view id picks the action.
     */
    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_confirm:
                String content = idEtAdvice.getText().toString().trim();
                String qq = idEtQq.getText().toString().trim();
                String phone = idEtPhone.getText().toString().trim();

                // Only the advice text is required. QQ and phone are validated only when
                // non-empty, so blank contacts pass and are sent as empty strings.
                if (MyValidator.isEmpty(content)) {
                    MyToastUtil.show("请输入您的建议");
                    return;
                }
                if (!MyValidator.isEmpty(qq)) {
                    if (!MyValidator.isQq(qq)) {
                        MyToastUtil.show("请输入正确的QQ号");
                        return;
                    }
                }
                if (!MyValidator.isEmpty(phone)) {
                    if (!MyValidator.isPhone(phone)) {
                        MyToastUtil.show("请输入正确的手机号");
                        return;
                    }
                }

                // Blocks repeat submits while the request runs. Only feedbackFail makes the button
                // clickable again; on success the page closes instead.
                idTvConfirm.setClickable(false);
                presenter.feedback(String.valueOf(type), content, qq, phone);
                break;
        }
    }

    @Override
    public void feedbackSuccess(String message) {
        MyToastUtil.show(message);
        // The delay keeps the toast on screen for one second before the page finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishThis();
            }
        }, 1000);
    }

    @Override
    public void feedbackFail() {
        idTvConfirm.setClickable(true);
    }

    @Override
    public void onResume() {
        // Paired with MobclickAgent.onPause in onPause so the analytics session covers the time
        // this page is visible.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
