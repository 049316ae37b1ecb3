/*
 * Runs the taste-adjustment screen: it hands both RecyclerViews to the presenter and implements
 * AdjustTasteView, whose methods update the save button, toggle its clickability, take the full
 * option list and finish after a save. The firstOpen intent extra picks between two flows. On
 * first launch the screen offers a Skip button and leads on to MainActivity or RecommendActivity;
 * on later visits it shows a back arrow and simply finishes. initData must run before initView,
 * because initView reads the firstOpen flag that initData sets. The bus subscription made in
 * initData can reload preferences after a network event until onDestroy disposes it.
 */
package com.rennevan.ui.mine.taste;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.taste.bean.PreferenceBean;
import com.rennevan.ui.mine.taste.recommend.RecommendActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdjustTasteActivity extends BaseMvpActivity<AdjustTasteView, AdjustTastePresenter> implements AdjustTasteView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv_male)
    RecyclerView idRvMale;
    @BindView(R.id.id_rv_female)
    RecyclerView idRvFemale;
    @BindView(R.id.id_tv_confirm)
    TextView idTvConfirm;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    /**
     * Read from the intent in initData; a missing extra counts as true.
     */
    private boolean firstOpen = false;
    private Disposable disposable;

    public int initLayoutResID() {
        return R.layout.activity_custom;
    }

    public AdjustTastePresenter initPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2749, new Class[0], AdjustTastePresenter.class);
        if (proxyResult.isSupported) {
            return (AdjustTastePresenter) proxyResult.result;
        }
        return new AdjustTastePresenter();
    }

    @SuppressLint("CheckResult")
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideStatusBar();
        firstOpen = getIntent().getBooleanExtra("firstOpen", true);
        // Results are observed on the main thread because the consumer reads views and calls the
        // presenter.
        disposable = RxBus.$().register(RxBusTag.RXBUS_NETWORK).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void accept(Boolean isChange) throws Exception {
                        if (PatchProxy.proxy(new Object[]{isChange}, this, changeQuickRedirect, false, 2761, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Reloads only when the event is true and both lists are still empty, so a
                        // screen already showing options is not fetched again. The null check
                        // skips the work once the view fields have been cleared. Both
                        // RecyclerViews must have adapters by the time an event arrives.
                        if (idRvFemale != null && isChange && idRvMale.getAdapter().getItemCount() == 0 && idRvFemale.getAdapter().getItemCount() == 0) {
                            presenter.getPreference();
                        }
                    }
                });
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("调整口味");
        idImgToolbarBack.setVisibility(View.GONE);
        idTvRight.setVisibility(View.GONE);
        // First launch shows a grey Skip button and keeps the back arrow hidden; later visits show
        // only the back arrow.
        if (firstOpen) {
            idTvRight.setVisibility(View.VISIBLE);
            idTvRight.setText("跳过");
            idTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));
        } else {
            idImgToolbarBack.setVisibility(View.VISIBLE);
        }
        // The presenter receives both RecyclerViews and this view; initLoad then asks it for the
        // preferences.
        presenter.init(mContext, this, idRvMale, idRvFemale);
    }

    public void initListener() {
    }

    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter.getPreference();
    }

    public void setCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2753, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Theme background when at least one item is chosen, grey otherwise. The label for a count
        // of 3 reads 保存（3/10）.
        if (count > 0) {
            idTvConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_circle_theme));
        } else {
            idTvConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_circle_gray_d));
        }
        idTvConfirm.setText("保存（" + count + "/10）");
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_confirm, R.id.id_tv_right})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2754, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                back();
                return;
            case R.id.id_tv_confirm:
                presenter.confirm();
                return;
            case R.id.id_tv_right:
                // Disabling Skip first stops a second tap from repeating the skip while back()
                // leaves the screen.
                idTvRight.setClickable(false);
                AppHelper.getInstance().setCustomData("", "");
                // result is the comma-separated id list that setAllList built, stored as the
                // random custom data.
                AppHelper.getInstance().setCustomDataRandom(result);
                back();
                return;
        }
    }

    /**
     * Filled by setAllList and read by the Skip branch above.
     */
    private String result = "";

    public void back() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On first launch the taste step is marked done and MainActivity is opened before this
        // screen finishes; otherwise the screen only finishes.
        if (firstOpen) {
            AppHelper.getInstance().setFirstOpenTaste();
            gotoActivity(MainActivity.class);
            finishThis();
        } else {
            finishThis();
        }
    }

    public void setAllList(List<PreferenceBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2756, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Picks indices through StringUtils.randomNum with bound list.size() - 1 and count 4. It
        // then appends each chosen item's id plus a comma to result, so ids 7 and 12 give "7,12,".
        Set<Integer> randomSet = StringUtils.randomNum(list.size() - 1, 4);
        List<Integer> randomList = new ArrayList<>(randomSet);
        for (int i = 0; i < randomList.size(); i++) {
            result = result + list.get(randomList.get(i)).getId() + ",";
        }
    }

    public void confirmResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After a first-launch save the user moves on to RecommendActivity, which receives
        // firstOpen as an extra. Otherwise result code 99 is returned to the screen that started
        // this one.
        if (firstOpen) {
            AppHelper.getInstance().setFirstOpenTaste();
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("firstOpen", firstOpen);
            startActivity(intent);
            finishThis();
        } else {
            setResult(99);
            finishThis();
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing stops the bus from calling into this activity after it is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setClickable(boolean clickable) {
        if (PatchProxy.proxy(new Object[]{new Byte(clickable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2759, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Affects only the save button; the other clickable views keep their state.
        this.idTvConfirm.setClickable(clickable);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 2760, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        } else {
            // On first launch, Back also clears the custom data and sets the local sex value to 1
            // before leaving. Returning true consumes the key, so the default Back handling does
            // not act as well.
            if (firstOpen) {
                AppHelper.getInstance().setCustomData("", "");
                AppHelper.getInstance().setLocalSex(1);
                back();
            } else {
                back();
            }
            return true;
        }
    }
}
