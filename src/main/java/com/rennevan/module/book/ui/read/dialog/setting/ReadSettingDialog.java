/*
 * Shows a bottom sheet of reading settings and applies each change as soon as it is made. onCreate
 * binds the views, places the window, loads the saved values from ReadSettingManager, draws the
 * controls from them and then wires the listeners, in that order. Brightness goes to the window
 * through BrightnessUtils. Font size, line interval, script choice, page mode and background go to
 * the shared PageLoader, and some of these choices are also written back to the setting manager.
 * The fields hold the dialog's own copy of each setting, and the click handlers keep them in step
 * with what the controls show.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BrightnessUtils;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.utils.dialog.DialogUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读设置
 */

public class ReadSettingDialog extends Dialog {

    /**
     * Host activity; the auto-brightness handler casts it to BookReadActivity, so the dialog only
     * works when opened from that activity.
     */
    private Activity mActivity;
    /**
     * Receives every text, page mode and background change made here.
     */
    private PageLoader mPageLoader;
    /**
     * Set in initData, so anything that uses it, including resetPageMode, needs onCreate to have
     * run first.
     */
    private ReadSettingManager mSettingManager;
    /**
     * Called after a background color is picked and not null-checked there, so it must be set
     * before the user can pick one.
     */
    private OnThemeListener mOnThemeListener;

    @BindView(R.id.id_img_auto)
    ImageView idImgAuto;
    @BindView(R.id.id_img_brightness_low)
    ImageView idImgBrightnessLow;
    @BindView(R.id.id_sb_brightness)
    IndicatorSeekBar idSbBrightness;
    @BindView(R.id.id_img_brightness_up)
    ImageView idImgBrightnessUp;
    @BindView(R.id.id_img_font_minus)
    ImageView idImgFontMinus;
    @BindView(R.id.id_sb_font)
    IndicatorSeekBar idSbFont;
    @BindView(R.id.id_img_font_plus)
    ImageView idImgFontPlus;
    @BindView(R.id.id_tv_isRTW)
    TextView idTvIsRTW;
    @BindView(R.id.id_tv_page_cover)
    TextView idTvPageCover;
    @BindView(R.id.id_tv_page_simulation)
    TextView idTvPageSimulation;
    @BindView(R.id.id_img_font_high)
    ImageView idImgFontHigh;
    @BindView(R.id.id_img_font_middle)
    ImageView idImgFontMiddle;
    @BindView(R.id.id_img_font_low)
    ImageView idImgFontLow;
    @BindView(R.id.id_v_mask)
    View idVMask;
    @BindView(R.id.id_rv_bg)
    RecyclerView idRvBg;
    @BindView(R.id.id_img_volume)
    ImageView idImgVolume;
    @BindView(R.id.id_tv_volume)
    TextView idTvVolume;

    @BindView(R.id.id_ll_auto)
    LinearLayout idLlAuto;
    @BindView(R.id.id_ll_volume)
    LinearLayout idLlVolume;
    @BindView(R.id.id_tv_auto)
    TextView idTvAuto;


    /**
     * Local copies of the saved settings, filled in initData and changed by the click handlers.
     */
    private int mBrightness;
    private boolean isBrightnessAuto;
    private int mTextSize;
    private boolean isTextDefault;
    private int mPageMode;
    private int mReadBgTheme;
    private boolean isVolumeTurnPage;
    private boolean isRTW;
    /**
     * Line interval as text, one of "1.2", "1" or "0.8" when set from this dialog; every text size
     * update parses it with Double.parseDouble, so it must always hold a number.
     */
    private String interval;

    /**
     * Background choices in display order; an index here is the same number passed to
     * PageLoader.setBgColor when that background is picked.
     */
    int[] readBgColors = {R.color.colorReadBg0, R.color.colorReadBg1, R.color.colorReadBg2, R.color.colorReadBg3,
            R.color.colorReadBg4, R.color.colorReadBg5, R.color.colorReadBg6};

    /**
     * One bean per entry of readBgColors, rebuilt by setReadBg; the adapter is given this same
     * list.
     */
    private List<ReadBgBean> mReadBgBeans = new ArrayList<>();
    private ReadBgAdapter mReadBgAdapter;



    /**
     * Uses the ReadSettingDialog style; views are not bound until onCreate, so nothing here
     * touches the layout.
     */
    public ReadSettingDialog(@NonNull Activity activity, PageLoader pageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    public void setOnThemeListener(OnThemeListener onThemeListener){
        mOnThemeListener=onThemeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        // Views must be bound before the init steps below, because each of them reads or writes
        // bound views.
        ButterKnife.bind(this);

        setUpWindow();
        initData();
        // initWidget creates mReadBgAdapter, so it must run before initClick, which attaches a
        // listener to that adapter.
        initWidget();
        initClick();
    }

    /**
     * Makes the dialog span the screen width, size itself to its content and sit at the bottom
     * edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        // The current system brightness is stored first, so the brightness read back a few lines
        // below matches the screen rather than the last saved value.
        mSettingManager.setBrightness(BrightnessUtils.getSystemBrightness(mActivity));
        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        mTextSize = mSettingManager.getTextSize();
        isRTW = mSettingManager.isRTW();
        isTextDefault = mSettingManager.isDefaultTextSize();
        mPageMode = mSettingManager.getPageMode();
        mReadBgTheme = mSettingManager.getReadBgTheme();
        interval = mSettingManager.getInterval();
        isVolumeTurnPage = mSettingManager.isVolumeTurnPage();

        // The volume key row shows checked with the theme text color, or unchecked with white
        // text.
        if (isVolumeTurnPage) {
            idImgVolume.setImageResource(R.drawable.icon_read_checked);
            idTvVolume.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextTheme));
        } else {
            idImgVolume.setImageResource(R.drawable.icon_read_unchecked);
            idTvVolume.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextWhite));
        }

        DialogUtil.topFilletDialogNight(idVMask);
    }

    /**
     * Copies the loaded values into the controls; it must run after initData has filled the
     * fields.
     */
    private void initWidget() {
        idSbBrightness.setProgress(mBrightness);
        // The font bar counts from a size of 14: a saved size of 20 puts the bar at 6, and every
        // handler adds 14 back when reading it.
        idSbFont.setProgress(mTextSize - 14);
        if (isRTW) {
            idTvIsRTW.setText("繁体");
        } else {
            idTvIsRTW.setText("简体");
        }
        setImgAuto(isBrightnessAuto);
        initIntervalMode();
        initPageMode();

        setBgAdapter();
    }

    /**
     * Builds the bean list with the saved theme marked, then shows it in a horizontal list.
     */
    private void setBgAdapter(){
        setReadBg(mReadBgTheme);
        mReadBgAdapter = new ReadBgAdapter(mReadBgBeans);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        idRvBg.setLayoutManager(layoutManager);
        idRvBg.setAdapter(mReadBgAdapter);
    }

    /**
     * Rebuilds the list so that at most one bean is selected, the one at position; a position
     * outside 0 to 6 leaves none selected. For position 2 the third color is marked and the other
     * six are not.
     */
    private void setReadBg(int position){
        mReadBgBeans.clear();
        for (int i=0;i<readBgColors.length;i++){
            ReadBgBean readBgBean=new ReadBgBean();
            readBgBean.setBgColor(readBgColors[i]);
            if (i==position){
                readBgBean.setSelect(true);
            }else {
                readBgBean.setSelect(false);
            }
            mReadBgBeans.add(readBgBean);
        }

    }




    /**
     * Highlights the button that matches the saved interval; any other string leaves all three
     * buttons unhighlighted, while interval keeps its value.
     */
    private void initIntervalMode(){
        switch (interval){
            case "1.2":
                setFontSpace(idImgFontHigh, R.drawable.icon_read_font_space_high_checked);
                break;
            case "1":
                setFontSpace(idImgFontMiddle, R.drawable.icon_read_font_space_middle_checked);
                break;
            case "0.8":
                setFontSpace(idImgFontLow, R.drawable.icon_read_font_space_low_checked);
                break;
            default:
                break;
        }
    }

    //设置字体间距
    private void setFontSpace(ImageView imageView,int imgId) {
        // All three buttons are reset to the plain look first, so only the one passed in ends up
        // highlighted.
        idImgFontHigh.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idImgFontMiddle.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idImgFontLow.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idImgFontHigh.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_font_space_high_unchecked));
        idImgFontMiddle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_font_space_middle_unchecked));
        idImgFontLow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_font_space_low_unchecked));

        imageView.setBackgroundResource(R.drawable.shape_border_fillet_btn_theme);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imgId));
    }

    //初始化翻页模式（模式 0 和 4 都显示为仿真翻页）
    private void initPageMode() {
        // Any other mode value leaves both buttons as they were.
        switch (mPageMode) {
            case 0:
            case 4:
                setPageMode(idTvPageSimulation);
                break;
            case 1:
                setPageMode(idTvPageCover);
                break;
            default:
                break;
        }
    }

    //设置翻页模式
    private void setPageMode(TextView textView) {
        // Both buttons go back to white first, so only the chosen one keeps the theme look.
        idTvPageSimulation.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvPageCover.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvPageSimulation.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTvPageCover.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        textView.setBackgroundResource(R.drawable.shape_border_fillet_btn_theme);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
    }


    /**
     * Wires every control; each handler redraws its own control and pushes the new value out at
     * once, with no separate save step.
     */
    private void initClick() {
        idLlAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the auto flag, redraws the row and stores the new flag before applying
                // brightness.
                if (isBrightnessAuto) {
                    isBrightnessAuto = false;
                }else{
                    isBrightnessAuto = true;
                }
                setImgAuto(isBrightnessAuto);
                ReadSettingManager.getInstance().setAutoBrightness(isBrightnessAuto);
                if (isBrightnessAuto){
                    // With auto on, the window follows system auto mode if the system uses it;
                    // otherwise it takes the activity's curSysBrightness, or the manager's out
                    // brightness when that value is negative.
                    if (BrightnessUtils.isAutoBrightness(mActivity)){
                        BrightnessUtils.setScreenBrightnessAuto(mActivity);
                    }else{
                        int curSysBrightness = ((BookReadActivity)mActivity).curSysBrightness;
                        if (curSysBrightness >= 0) {
                            BrightnessUtils.setBrightness(mActivity,curSysBrightness);
                        } else {
                            BrightnessUtils.setBrightness(mActivity,ReadSettingManager.getInstance().getOutBrightness());
                        }
                    }
                }else{
                    // Turning auto off returns the screen to the value shown on the bar.
                    BrightnessUtils.setBrightness(mActivity,idSbBrightness.getProgress());
                }
            }
        });

        idImgBrightnessLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stepped value is applied to the bar, then read back from the bar and saved.
                int progress = idSbBrightness.getProgress() - 1;
                idSbBrightness.setProgress(progress);
                progress = idSbBrightness.getProgress();
                //保存亮度设置
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        idSbBrightness.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Brightness is applied to the screen on every move but only saved when the drag
                // ends.
                BrightnessUtils.setBrightness(mActivity, seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Dragging the bar means a manual value, so auto mode is switched off and stored
                // before the first move is applied.
                if (isBrightnessAuto) {
                    isBrightnessAuto = false;
                    setImgAuto(isBrightnessAuto);
                    ReadSettingManager.getInstance().setAutoBrightness(isBrightnessAuto);
                }
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int progress = seekBar.getProgress();
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        // Same as the low button, but one step up.
        idImgBrightnessUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = idSbBrightness.getProgress() + 1;
                idSbBrightness.setProgress(progress);
                progress = idSbBrightness.getProgress();
                ReadSettingManager.getInstance().setBrightness(progress);
            }
        });

        // The font buttons step the bar by one and then read it back, so the size sent is whatever
        // the bar holds; with the bar at 6, pressing minus sends 19.
        idImgFontMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = idSbFont.getProgress() - 1;
                idSbFont.setProgress(progress);
                progress = idSbFont.getProgress();
                mPageLoader.setTextSize(progress + 14,Double.parseDouble(interval));
            }
        });

        idSbFont.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Nothing happens while the font bar is dragged; the size is sent once, when the touch
            // ends.
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int progress = seekBar.getProgress();
                mPageLoader.setTextSize(progress + 14,Double.parseDouble(interval));
            }
        });

        idImgFontPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = idSbFont.getProgress() + 1;
                idSbFont.setProgress(progress);
                progress = idSbFont.getProgress();
                mPageLoader.setTextSize(progress + 14,Double.parseDouble(interval));
            }
        });

        idTvIsRTW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRTW) {
                    idTvIsRTW.setText("简体");
                    isRTW = false;
                } else {
                    idTvIsRTW.setText("繁体");
                    isRTW = true;
                }
                // After the new script choice is stored, the current size and interval are sent to
                // the page loader again so the text is laid out anew.
                int textSize = idSbFont.getProgress() + 14;
                mSettingManager.setRTW(isRTW);
                mPageLoader.setTextSize(textSize, Double.parseDouble(interval));
            }
        });

        idTvPageCover.setOnClickListener(pageModeClickListener);
        idTvPageSimulation.setOnClickListener(pageModeClickListener);
        idImgFontHigh.setOnClickListener(fontSpaceClickListener);
        idImgFontMiddle.setOnClickListener(fontSpaceClickListener);
        idImgFontLow.setOnClickListener(fontSpaceClickListener);

        // Toggles the volume key setting and saves it straight away; the icon and text color
        // follow the same two states as in initData.
        idLlVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVolumeTurnPage) {
                    idImgVolume.setImageResource(R.drawable.icon_read_unchecked);
                    idTvVolume.setTextColor(ContextCompat.getColor(mActivity,R.color.colorTextWhite));
                    isVolumeTurnPage = false;
                } else {
                    idImgVolume.setImageResource(R.drawable.icon_read_checked);
                    idTvVolume.setTextColor(ContextCompat.getColor(mActivity,R.color.colorTextTheme));
                    isVolumeTurnPage = true;
                }
                mSettingManager.setVolumeTurnPage(isVolumeTurnPage);
            }
        });

        mReadBgAdapter.setOnItemClickListener(new ReadBgAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(int position) {
                // The chosen position is sent to the page loader. Then the mask is made
                // transparent, the list is rebuilt with that position selected and the listener is
                // told to retheme. The adapter is refreshed last so it draws the rebuilt list.
                mPageLoader.setBgColor(position);

                idVMask.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.colorTransparent));
                setReadBg(position);
                mOnThemeListener.setTheme();
                mReadBgAdapter.notifyDataSetChanged();
            }
        });

    }

    View.OnClickListener pageModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts at 0, so a click from any other view sends mode 0. A saved mode of 4 displays
            // as simulation, and clicking simulation replaces it with 0.
            int pageMode = 0;
            switch (v.getId()) {
                case R.id.id_tv_page_simulation:
                    pageMode = 0;
                    setPageMode(idTvPageSimulation);
                    break;
                case R.id.id_tv_page_cover:
                    pageMode = 1;
                    setPageMode(idTvPageCover);
                    break;
                default:
                    break;
            }
            mPageLoader.setPageMode(pageMode);
        }
    };

    View.OnClickListener fontSpaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The new interval is stored in the field first, so later font size changes from the
            // bar or the buttons keep using it.
            switch (v.getId()) {
                case R.id.id_img_font_high:
                    interval = "1.2";
                    setFontSpace(idImgFontHigh, R.drawable.icon_read_font_space_high_checked);
                    break;
                case R.id.id_img_font_middle:
                    interval = "1";
                    setFontSpace(idImgFontMiddle, R.drawable.icon_read_font_space_middle_checked);
                    break;
                case R.id.id_img_font_low:
                    interval = "0.8";
                    setFontSpace(idImgFontLow, R.drawable.icon_read_font_space_low_checked);
                    break;
            }

            // The current bar size is sent again with the new interval; with the bar at 6, the
            // high button sends 20 with 1.2.
            int textSize = idSbFont.getProgress() + 14;
            mPageLoader.setTextSize(textSize, Double.parseDouble(interval));
        }
    };


    /**
     * Checked icon with theme-colored text for auto, unchecked icon with white text otherwise.
     */
    private void setImgAuto(boolean isAuto) {
        if (isAuto) {
            idImgAuto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_checked));
            idTvAuto.setTextColor(ContextCompat.getColor(mActivity,R.color.colorTextTheme));
        } else {
            idImgAuto.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_read_unchecked));
            idTvAuto.setTextColor(ContextCompat.getColor(mActivity,R.color.colorTextWhite));
        }

    }

    //重新加载翻页模式
    public void resetPageMode(){
        // Rereads the page mode from the setting manager for when it changed outside this dialog;
        // a mode outside 0, 1 and 4 leaves the buttons as they were.
        mPageMode = mSettingManager.getPageMode();
        initPageMode();
    }

    @Override
    public void show() {
        super.show();
        // Each time the dialog is shown, the mask is reset to transparent before
        // DialogUtil.topFilletDialogNight is applied again, so the mask starts from the same state
        // on every showing, not only the first.
        idVMask.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.colorTransparent));
        DialogUtil.topFilletDialogNight(idVMask);
    }

    /**
     * Called with no arguments after a new background has been chosen and sent to the page loader.
     */
    public interface OnThemeListener{
        void setTheme();
    }

}
