/*
 * Hosts the app's five bottom-navigation tabs (shelf, find, library, book lists, mine) as
 * fragments in one container, switching by hiding all of them and then showing, or lazily adding,
 * the chosen one. initData subscribes to RxBus events, reads the start tab from the intent and
 * opens deep links. initView recovers fragments by tag and initializes the presenter, and initLoad
 * selects the first tab and runs the daily resets and cloud sync. initLoad reads tabIndex from
 * initData and fm from initView. Tab state lives in curIndex and the cached fragment fields, which
 * every tab switch routes through setTabSelection to update.
 */
package com.rennevan.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.base.manager.AppVersionManager;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.ui.booklist.BookListFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.account.login.ThirdPartyBean;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.NightModeManager;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.rxbus.RxBusBean;
import com.rennevan.utils.user.LoginHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseMvpActivity<MainView, MainPresenter> implements MainView {

    /**
     * Static handle to the live activity, set in initData and cleared in onDestroy only while it
     * still points at this object, so destroying an older instance never wipes a newer one's
     * reference.
     */
    public static MainActivity instance;

    @BindView(R.id.id_ll_navigation)
    LinearLayout idLlNavagation;
    @BindView(R.id.id_img_shelf)
    ImageView idImgShelf;
    @BindView(R.id.id_img_find)
    ImageView idImgFind;
    @BindView(R.id.id_img_library)
    ImageView idImgLibrary;
    @BindView(R.id.id_img_booklist)
    ImageView idImgBooklist;
    @BindView(R.id.id_img_mine)
    ImageView idImgMine;
    @BindView(R.id.id_img_guide)
    ImageView idImgGuide;
    @BindView(R.id.id_tv_shelf)
    TextView idTvShelf;
    @BindView(R.id.id_tv_find)
    TextView idTvFind;
    @BindView(R.id.id_tv_library)
    TextView idTvLibrary;
    @BindView(R.id.id_tv_booklist)
    TextView idTvBooklist;
    @BindView(R.id.id_tv_mine)
    TextView idTvMine;


    // fragment manager and tab fragments
    private FragmentManager fm;
    /**
     * Each tab fragment is created on its first selection and then reused; hiding and showing
     * keeps its state across tab switches.
     */
    private ShelfFragment shelfFragment;
    private FindFragment findFragment;
    private LibraryFragment libraryFragment;
    private BookListFragment bookListFragment;
    private MineFragment mineFragment;

    /**
     * Starts at -1 in initData so the first setTabSelection call is never skipped by its
     * equal-index check.
     */
    private int curIndex;       // currently selected tab
    /**
     * Zero until the first back press, so that press always counts as more than two seconds after
     * it and only shows the toast.
     */
    private long mExitTime;     // time of the first back press
    /**
     * Set by gotoLibrary and read or cleared through getChoiceToLibraryBean and
     * clearChoiceToLibraryBean; nothing in this class reads it otherwise.
     */
    private RxBusBean.ChoiceToLibraryBean choiceToLibraryBean = null;   // extra data for the library tab
    private boolean isShelfEdit;        // whether the shelf is in edit mode
    /**
     * Passed to LibraryFragment.newInstance only when the library fragment is first created.
     */
    private String libraryGenderTab;    // gender tab to open in the library

    /**
     * Read from the "tab" intent extra with default 1, so a plain launch opens the find tab.
     */
    private int tabIndex;   // tab to select on start

    @Override
    public int initLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initData() {
        instance = this;
        hideStatusBar();
        isShelfEdit = false;
        libraryGenderTab = "";
        curIndex = -1; // -1 means no tab selected yet
        tabIndex = getIntent().getIntExtra("tab", 1);

        // night mode toggled
        RxBus.$()
                .register(RxBusTag.RXBUS_ISNIGHT_MODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Each subscription does its work on the io scheduler but delivers on the main
                    // thread, so handlers can safely touch views and show toasts.
                    @Override
                    public void accept(Boolean isNight) throws Exception {
                        // Night mode changes go straight to NightModeManager; this screen keeps no
                        // copy of the flag.
                        NightModeManager.getInstance().nightModeChange(isNight);
                    }
                });
        // book cache finished
        RxBus.$()
                .register(RxBusTag.RXBUS_CACHE_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String title) throws Exception {
                        // Shows a toast built around the title of the book whose cache finished.
                        MyToastUtil.show("\u300a" + title + "\u300b\u7f13\u5b58\u5b8c\u6210");
                    }
                });
        // shelf edit mode changed
        RxBus.$()
                .register(RxBusTag.RXBUS_SHELF_EDIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isEdit) throws Exception {
                        // This flag only mirrors RXBUS_SHELF_EDIT, and onKeyDown reads it to decide
                        // what back does.
                        isShelfEdit = isEdit;
                    }
                });
        // sync shelf from cloud. DataProcessService listens to RXBUS_LOGIN too, so this screen's
        // subscriber goes to the presenter and is disposed with it, not unregistered.
        presenter.addDisposable(RxBus.$()
                .register(RxBusTag.RXBUS_LOGIN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean syncShelf) throws Exception {
                        // The posted Boolean is ignored; any login event triggers a shelf sync
                        // from the cloud.
                        presenter.syncShelfFromCloud();
                    }
                }));
        // RXBUS_BOOK_DOWNLOAD_START is posted with true once at start, after the handlers above are
        // registered.
        RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_START, true);

        // opened from another app via a link
        Intent intent = getIntent();
        String action = intent.getAction();

        // Deep links run only for ACTION_VIEW intents with data; they open a detail screen on top
        // while this activity still goes on to load its normal start tab.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // id and type of the shared item
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                Bundle bundle = new Bundle();
                // Only the types "bookList" and "book" open a screen; any other or missing type
                // does nothing. The id is forwarded as read, even when the query lacks it and it
                // is null.
                if ("bookList".equals(type)) {
                    bundle.putString("booklist_id", id);
                    gotoActivity(BookListDetailActivity.class, bundle);
                } else if ("book".equals(type)) {
                    bundle.putString("bookId", id);
                    gotoActivity(NovelDetailActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public void initView() {
        fm = getSupportFragmentManager();
        // Fragments restored after the activity is recreated keep their tags, so looking them up
        // here stops setTabSelection from adding a second copy of each.
        shelfFragment = (ShelfFragment) fm.findFragmentByTag("shelf");
        findFragment = (FindFragment) fm.findFragmentByTag("find");
        libraryFragment = (LibraryFragment) fm.findFragmentByTag("library");
        bookListFragment = (BookListFragment) fm.findFragmentByTag("booklist");
        mineFragment = (MineFragment) fm.findFragmentByTag("mine");
        // The presenter receives the same FragmentManager used for tab switching.
        presenter.init(mContext, fm);
        // check for app updates
        AppVersionManager.checkAppVersion(this);
    }

    @Override
    public void initLoad() {
        // Needs tabIndex from initData and fm from initView, so this must run after both.
        setTabSelection(tabIndex);
        // request the config version
        ConfigManager.getInstance().requestConfigVersion();
        // first start of the day
        if (AppHelper.getInstance().isDailyRecommend()) {
            AppHelper.getInstance().setDailyRecommend();
            // reset today's reading time
            AppHelper.getInstance().setDailyReadingTiming(0L);
            AppHelper.getInstance().setDailyReadingTimingCount(0L);
            ShareHelper.getInstance().initData();
            // sync reading records
            presenter.syncReadingRecords();
        }
        // Unlike the daily block, the shelf is pushed to the cloud on every start.
        presenter.syncShelfToCloud();

        // set the push alias to the device UUID
        LoginHelper.getInstance().setJPushAlias(DeviceUtil.getDeviceUuidToString());
    }

    @Override
    public void initListener() {

    }

    /**
     * Maps each navigation item to its tab index 0 to 4, the same order setTabSelection and
     * resetBtn use.
     */
    @OnClick({R.id.id_ly_shelf, R.id.id_ly_find, R.id.id_ly_library, R.id.id_ly_booklist, R.id.id_ly_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ly_shelf: // shelf
                setTabSelection(0);
                break;
            case R.id.id_ly_find: // find
                setTabSelection(1);
                break;
            case R.id.id_ly_library: // library
                setTabSelection(2);
                break;
            case R.id.id_ly_booklist: // book lists
                setTabSelection(3);
                break;
            case R.id.id_ly_mine: // mine
                setTabSelection(4);
                break;
            default:
                break;
        }
    }


    /**
     * Switches to the tab with the given index.
     */
    public void setTabSelection(int index) {
        // Reselecting the current tab does nothing, so repeated taps commit no transaction.
        if (curIndex == index) return;
        curIndex = index;
        resetBtn(index);
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every existing fragment, including the target; the show call below reverses that
        // for the target within the same transaction.
        hideFragment(ft);
        switch (curIndex) {
            case 0: // shelf
                if (shelfFragment == null) {
                    shelfFragment = new ShelfFragment();
                    ft.add(R.id.id_ly_content, shelfFragment, "shelf");
                } else {
                    ft.show(shelfFragment);
                }
                break;
            case 1: // find
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    ft.add(R.id.id_ly_content, findFragment, "find");
                } else {
                    ft.show(findFragment);
                }
                break;
            case 2: // library
                if (libraryFragment == null) {
                    // The gender tab reaches the library fragment only here, at creation; an
                    // existing library fragment is just shown with the tab it was built with.
                    libraryFragment = LibraryFragment.newInstance(libraryGenderTab);
                    ft.add(R.id.id_ly_content, libraryFragment, "library");
                } else {
                    ft.show(libraryFragment);
                }
                break;
            case 3: // book lists
                if (bookListFragment == null) {
                    bookListFragment = new BookListFragment();
                    ft.add(R.id.id_ly_content, bookListFragment, "booklist");
                } else {
                    ft.show(bookListFragment);
                }
                break;
            case 4: // mine
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.id_ly_content, mineFragment, "mine");
                } else {
                    ft.show(mineFragment);
                }
                break;
            // An index outside 0 to 4 still becomes curIndex; every fragment then stays hidden and
            // resetBtn leaves all buttons off.
            default:
                break;
        }

        // commitAllowingStateLoss lets a switch that happens after onSaveInstanceState, such as
        // one from onActivityResult or an RxBus event, go through without an
        // IllegalStateException, though that change may not be saved with the state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Resets all navigation buttons and highlights the selected one.
     */
    private void resetBtn(int index) {
        // Every icon and label is first painted in its off state, so only the switch below decides
        // which one is highlighted.
        idImgShelf.setImageResource(R.drawable.icon_nav_shelf_off);
        idTvShelf.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        idImgFind.setImageResource(R.drawable.icon_nav_find_off);
        idTvFind.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        idImgLibrary.setImageResource(R.drawable.icon_nav_library_off);
        idTvLibrary.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        idImgBooklist.setImageResource(R.drawable.icon_nav_booklist_off);
        idTvBooklist.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        idImgMine.setImageResource(R.drawable.icon_nav_mine_off);
        idTvMine.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));

        switch (index) {
            case 0: // shelf
                idImgShelf.setImageResource(R.drawable.icon_nav_shelf_on);
                idTvShelf.setTextColor(ContextCompat.getColor(mContext, R.color.colorNav));
                break;
            case 1: // find
                idImgFind.setImageResource(R.drawable.icon_nav_find_on);
                idTvFind.setTextColor(ContextCompat.getColor(mContext, R.color.colorNav));
                break;
            case 2: // library
                idImgLibrary.setImageResource(R.drawable.icon_nav_library_on);
                idTvLibrary.setTextColor(ContextCompat.getColor(mContext, R.color.colorNav));
                break;
            case 3: // book lists
                idImgBooklist.setImageResource(R.drawable.icon_nav_booklist_on);
                idTvBooklist.setTextColor(ContextCompat.getColor(mContext, R.color.colorNav));
                break;
            case 4: // mine
                idImgMine.setImageResource(R.drawable.icon_nav_mine_on);
                idTvMine.setTextColor(ContextCompat.getColor(mContext, R.color.colorNav));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the library tab with the gender tab taken from the bean.
     */
    public void gotoLibrary(RxBusBean.ChoiceToLibraryBean bean) {
        // bean must be non-null because getGender is called on it. It is stored before the switch
        // so the library tab can fetch it. If the library tab is already selected, the switch is
        // skipped and only these fields change.
        choiceToLibraryBean = bean;
        libraryGenderTab = choiceToLibraryBean.getGender();
        setTabSelection(2);
    }

    public RxBusBean.ChoiceToLibraryBean getChoiceToLibraryBean() {
        return choiceToLibraryBean;
    }

    public void clearChoiceToLibraryBean() {
        choiceToLibraryBean = null;
    }

    public void registerSuccess() {
        // After registration, the find tab is selected and the taste screen is opened with
        // firstOpen set to false.
        setTabSelection(1); // go to the find tab
        Bundle bundle = new Bundle();
        bundle.putBoolean("firstOpen", false);
        gotoActivity(AdjustTasteActivity.class, bundle);
    }

    /**
     * Shows a guide image.
     */
    public void showGuide(int needDelayTime) {
        // The delay is passed unchanged to GuideHelper, which draws into the dedicated guide
        // ImageView.
        if (idImgGuide != null)
            GuideHelper.getInstance().showGuideImage(mContext, idImgGuide, needDelayTime);
    }

    /**
     * Hides all tab fragments.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (shelfFragment != null) {
            ft.hide(shelfFragment);
        }
        if (findFragment != null) {
            ft.hide(findFragment);
        }
        if (libraryFragment != null) {
            ft.hide(libraryFragment);
        }
        if (bookListFragment != null) {
            ft.hide(bookListFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Back leaves shelf edit mode, or exits the app on a second press within two seconds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In shelf edit mode, back only posts RXBUS_SHELF_EDIT_OFF with false and leaves the
            // exit timer untouched. Back always returns true, so the default back handling never
            // runs here.
            if (isShelfEdit) { // leave shelf edit mode
                RxBus.$().post(RxBusTag.RXBUS_SHELF_EDIT_OFF, false);
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                // Example: back at t=10000 ms with mExitTime 0 gives 10000 > 2000, so the toast
                // shows and mExitTime becomes 10000. A press at 11500 gives 1500 and exits; a
                // press at 12500 gives 2500 and starts over.
                MyToastUtil.show("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
                mExitTime = System.currentTimeMillis();
            } else { // close the app
                // Finishing every activity tracked by the app's activity manager ends the app
                // rather than just this screen.
                MyApp.getInstance().getActivityManager().finishAllActivity();
            }
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI before anything else so its share and third-party
        // login flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only the pair requestCode 1 and resultCode 5 is handled, and only when the "datas" extra
        // is present. In that case the find tab is selected and the login data goes to the
        // presenter.
        if (requestCode == 1 && resultCode == 5) {
            ThirdPartyBean datas = data.getParcelableExtra("datas");
            if (datas != null) {
                setTabSelection(1);
                presenter.showWxQqLogin(datas);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each RxBus tag is unregistered by name. Then the activity manager's services are
        // finished, and finally the static instance is cleared.
        RxBus.$().unregister(RxBusTag.RXBUS_ISNIGHT_MODE);
        RxBus.$().unregister(RxBusTag.RXBUS_SHELF_EDIT);
        RxBus.$().unregister(RxBusTag.RXBUS_SHELF_REFRESH);
        RxBus.$().unregister(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX);
        RxBus.$().unregister(RxBusTag.RXBUS_CACHE_SUCCESS);
        MyApp.getInstance().getActivityManager().finishService();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, the current system screen brightness is stored in ReadSettingManager as
        // the outside brightness, so changes made while the app was in the background are picked
        // up.
        ReadSettingManager.getInstance().setOutBrightness(BrightnessUtils.getScreenBrightnessAsSystem(this));
        // MobclickAgent.onResume here and MobclickAgent.onPause in onPause form a pair, so the
        // analytics library can measure each visible session of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
