/*
 * Drives the local novel import screen: tapping scan asks for storage write permission, then the
 * presenter walks external storage and feeds each found file back through addNewBook one at a
 * time. searchFinish stops the spinner and lets the adapter turn on row selection. Each selection
 * change reports a count that shows or hides the add button. Tapping add converts the adapter's
 * selected files into shelf entries and saves them in one call. The presenter keeps this activity
 * as its view, so init must run before any scan.
 */
package com.rennevan.module.book.ui.scan;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.victor.loading.rotate.RotateLoading;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BookScanActivity extends BaseMvpActivity<BookScanView, BookScanPresenter> implements BookScanView {
    private static String TAG = BookScanActivity.class.getSimpleName();

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_rl_loading)
    RotateLoading idRlLoading;
    @BindView(R.id.id_tv_count)
    TextView idTvCount;
    @BindView(R.id.id_tv_scan)
    TextView idTvScan;


    /**
     * Keeps its own record of every file reported by the scan, filled alongside the adapter's
     * separate list.
     */
    private List<ScanFileBean> datas;
    private BookScanAdapter adapter;

    @Override
    public BookScanPresenter initPresenter() {
        return new BookScanPresenter();
    }

    @Override
    public void initData() {
        hideStatusBar();
        datas = new ArrayList<>();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        // The add button starts hidden and reappears only once the selection count becomes
        // non-zero.
        idTvRight.setVisibility(View.GONE);
        idTvTitle.setText("本地小说");
        idTvRight.setText("添加书籍");

        //初始化presenter
        presenter.init(this);

        //初始化recyclerview
        idRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its own empty list, so rows come only from addData calls made while
        // scanning.
        adapter = new BookScanAdapter(new ArrayList<>());
        idRv.setAdapter(adapter);

    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_scan;
    }

    @Override
    public void initListener() {
        // Needs the adapter created in initView first. A count of 0 hides the button with
        // INVISIBLE, which keeps its space, unlike the GONE used at start.
        adapter.setOnItemCheckListener(count -> {
            //选中的数量
            idTvRight.setVisibility(count==0?View.INVISIBLE:View.VISIBLE);
        });
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void addNewBook(ScanFileBean bean) {
        datas.add(bean);
        adapter.addData(bean);
        // The count shown is the adapter's row total, so after the third file the string is
        // formatted with "3".
        idTvCount.setText(String.format(getString(R.string.book_scan_importbook_count),
                String.valueOf(adapter.getItemCount())));

    }

    @Override
    public void searchFinish() {
        // Runs once the presenter's scan completes. Only after setCanCheck(true) do rows show the
        // select icon or the collected label.
        idRlLoading.stop();
        idRlLoading.setVisibility(View.INVISIBLE);
        adapter.setCanCheck(true);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_right, R.id.id_tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_right:
                //将选取到的数据添加到收藏中
                List<CollBookBean> collBookBeans = presenter.convertCollBook(adapter.getSelectDatas());
                // Files deleted since the scan are dropped by convertCollBook, so the toast
                // reports the number actually saved, which can be less than the selection.
                CollBookHelper.getsInstance().saveBooks(collBookBeans);
                MyToastUtil.show(getResources().getString(R.string.book_scan_add_succeed,collBookBeans.size()));
                break;
            case R.id.id_tv_scan:
                //第三方权限库
                RxPermissions rxPermissions = new RxPermissions(this);
                //申请权限
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if(permission.granted) {//同意获取权限
                                    // Scanning starts only on a granted result. The scan button is
                                    // then hidden so it cannot be tapped again, and the spinner
                                    // runs until searchFinish.
                                    presenter.searchLocalBook();
                                    idTvScan.setVisibility(View.INVISIBLE);
                                    idRlLoading.start();
                                } else if(permission.shouldShowRequestPermissionRationale) {
                                    //应该弹窗提示权限问题
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking pairs each onResume call with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
