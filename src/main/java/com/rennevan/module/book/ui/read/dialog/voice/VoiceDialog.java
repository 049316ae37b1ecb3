/*
 * Bottom-anchored dialog that controls text-to-speech reading with a play/pause button, a stop
 * button, a speed seek bar with step buttons, three voice choices and four timer durations.
 * onCreate inflates the layout, binds views with ButterKnife, then sets up the window, the default
 * state, the labels and the highlights in that order, and only then attaches listeners. Four
 * fields (isVoiceStart, speed, voiceMode, time) hold the dialog's view of playback. Each handler
 * updates some of them, restyles the matching views and forwards the change through VoidListener.
 * The listener must be set before the user touches any control, because every handler calls it
 * without a null check.
 */
package com.rennevan.module.book.ui.read.dialog.voice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.rennevan.utils.dialog.DialogUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class VoiceDialog extends Dialog {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate and is null until then, so no
     * view may be touched before the dialog is first shown.
     */
    @BindView(R.id.id_tv_15m)
    TextView idTv15m;
    @BindView(R.id.id_tv_30m)
    TextView idTv30m;
    @BindView(R.id.id_tv_60m)
    TextView idTv60m;
    @BindView(R.id.id_tv_90m)
    TextView idTv90m;
    @BindView(R.id.id_ll_end)
    LinearLayout idLlEnd;
    @BindView(R.id.id_tv_start)
    TextView idTvStart;
    @BindView(R.id.id_img_start)
    ImageView idImgStart;
    @BindView(R.id.id_ll_start)
    LinearLayout idLlStart;
    @BindView(R.id.id_tv_female)
    TextView idTvFemale;
    @BindView(R.id.id_tv_male_spacial)
    TextView idTvMaleSpacial;
    @BindView(R.id.id_tv_female_spacial)
    TextView idTvFemaleSpacial;
    @BindView(R.id.id_img_speed_low)
    ImageView idImgSpeedLow;
    @BindView(R.id.id_sb_speed)
    IndicatorSeekBar idSbSpeed;
    @BindView(R.id.id_img_speed_up)
    ImageView idImgSpeedUp;
    /**
     * A plain View that DialogUtil.topFilletDialogNight restyles on create and again on each show.
     */
    @BindView(R.id.id_v_mask)
    View idVMask;
    /**
     * 是否正在朗读
     */
    private boolean isVoiceStart;

    /**
     * 语速
     */
    private int speed;
    /**
     * 音频类型
     */
    private int voiceMode;
    /**
     * 定时时间
     */
    private int time;
    /**
     * Receives every change from the handlers and stays null until setVoidListener is called.
     */
    private VoidListener mListener;

    public void setVoidListener(VoidListener voidListener) {
        mListener = voidListener;
    }

    /**
     * The ReadSettingDialog style is applied at construction, but the views exist only after
     * onCreate runs.
     */
    public VoiceDialog(@NonNull Activity context) {
        super(context, R.style.ReadSettingDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_voice);
        // Binding must follow setContentView so the ids exist in the window, and it must precede
        // the init steps, which all read bound fields.
        ButterKnife.bind(this);
        setUpWindow();
        // initData must run before initView and initWidget, which read the values it sets.
        initData();
        initView();
        initWidget();
        // Listeners are attached last, after the initial state is drawn, so none of that setup
        // reaches mListener.
        initListener();
    }

    private void setUpWindow() {
        // 一些状态的设置
        Window window = getWindow();
        // The dialog spans the full width, takes its content's height and is pinned to the bottom
        // of the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * The defaults are fixed values and are not read from any player: reading active, speed 5,
     * voice mode 3 (the idTvMaleSpacial choice) and no timer. The dialog starts in this state
     * every time it is created.
     */
    private void initData() {
        isVoiceStart = true;
        speed = 5;
        voiceMode = 3;
        time = 0;
        DialogUtil.topFilletDialogNight(idVMask);
    }

    private void initView() {
        if (isVoiceStart) {
            idImgStart.setImageResource(R.drawable.icon_read_voice_stop);
            idTvStart.setText("暂停朗读");
        } else {
            idImgStart.setImageResource(R.drawable.icon_read_voice_start);
            idTvStart.setText("开始朗读");
        }
    }

    private void initWidget() {
        // Seek progress is speed plus one, so the default speed 5 shows as progress 6. The drag
        // listener and the step buttons reverse this by subtracting one.
        idSbSpeed.setProgress(speed + 1);
        initVoiceMode();
    }

    private void initVoiceMode() {
        // Voice codes 0, 3 and 4 map to the three voice views, and any other value leaves all
        // three unhighlighted.
        switch (voiceMode) {
            case 0:
                setVoiceMode(idTvFemale);
                break;
            case 3:
                setVoiceMode(idTvMaleSpacial);
                break;
            case 4:
                setVoiceMode(idTvFemaleSpacial);
                break;
        }
    }

    private void initListener() {
        idSbSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Progress 0 would give -1, so speed is clamped at 0. For example, progress 3
                // gives speed 2. Only the end of a drag notifies the listener, not each
                // intermediate step.
                speed = seekBar.getProgress() - 1;
                if (speed < 0) {
                    speed = 0;
                }
                mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
            }
        });
        idImgSpeedLow.setOnClickListener(speedClickListener);
        idImgSpeedUp.setOnClickListener(speedClickListener);

        idTvFemale.setOnClickListener(voiceModeClickListener);
        idTvMaleSpacial.setOnClickListener(voiceModeClickListener);
        idTvFemaleSpacial.setOnClickListener(voiceModeClickListener);
        //定时器
        idTv15m.setOnClickListener(timeClickListener);
        idTv30m.setOnClickListener(timeClickListener);
        idTv60m.setOnClickListener(timeClickListener);
        idTv90m.setOnClickListener(timeClickListener);

        idLlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing switches the button to its start label, tells the listener, and resets
                // both the time field and the timer highlights.
                if (isVoiceStart) {
                    isVoiceStart = false;
                    idImgStart.setImageResource(R.drawable.icon_read_voice_start);
                    idTvStart.setText("开始朗读");
                    mListener.setVoicePause();
                    //朗读暂停清除定时器时间
                    time = 0;
                    clearTime();
                } else {
                    // Resuming restores the pause label and leaves the timer selection cleared.
                    isVoiceStart = true;
                    idImgStart.setImageResource(R.drawable.icon_read_voice_stop);
                    idTvStart.setText("暂停朗读");
                    mListener.setVoiceResume();
                }
            }
        });
        idLlEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a stop, the button returns to its pause label with isVoiceStart true, and
                // the timer selection is cleared in both the field and the views.
                mListener.setVoiceStop();
                //停止朗读并且清除计时
                time = 0;
                isVoiceStart = true;
                idImgStart.setImageResource(R.drawable.icon_read_voice_stop);
                idTvStart.setText("暂停朗读");
                clearTime();
            }
        });
    }

    /**
     * Restyles all four duration views as unselected. It does not change the time field, so
     * callers that also want the timer cleared set time themselves, as the pause and stop handlers
     * do.
     */
    private void clearTime() {
        idTv15m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv30m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv60m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv90m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_white));
        idTv15m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTv30m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTv60m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTv90m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
    }

    /**
     * Resets all three voice views to the unselected style and then highlights only the given one.
     * It changes views only, so callers must set voiceMode themselves.
     */
    private void setVoiceMode(TextView selectTextView) {
        idTvFemale.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvFemaleSpacial.setBackgroundResource(R.drawable.shape_border_fillet_white);
        idTvMaleSpacial.setBackgroundResource(R.drawable.shape_border_fillet_white);

        idTvFemale.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTvFemaleSpacial.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        idTvMaleSpacial.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));

        selectTextView.setBackgroundResource(R.drawable.shape_border_fillet_btn_theme);
        selectTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
    }


    View.OnClickListener speedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_img_speed_low:
                    // Stepping down turns progress 6 into 5 and speed 4. The new progress must
                    // stay above 0, so progress 1 cannot go lower and these buttons never push
                    // speed below 0.
                    int progressSpeedLow = idSbSpeed.getProgress() - 1;
                    if (progressSpeedLow > 0) {
                        idSbSpeed.setProgress(progressSpeedLow);
                        speed = progressSpeedLow - 1;
                        mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
                    }
                    break;
                case R.id.id_img_speed_up:
                    int progressSpeedUp = idSbSpeed.getProgress() + 1;
                    // Stepping up is capped at progress 10, which is speed 9. A tap at progress 10
                    // is ignored and sends nothing.
                    if (progressSpeedUp <= 10) {
                        idSbSpeed.setProgress(progressSpeedUp);
                        speed = progressSpeedUp - 1;
                        mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
                    }
                    break;
            }
        }
    };
    View.OnClickListener voiceModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_tv_female:
                    voiceMode = 0;
                    setVoiceMode(idTvFemale);
                    break;
                case R.id.id_tv_female_spacial:
                    setVoiceMode(idTvFemaleSpacial);
                    voiceMode = 4;
                    break;
                case R.id.id_tv_male_spacial:
                    setVoiceMode(idTvMaleSpacial);
                    voiceMode = 3;
                    break;
            }
            // Every click sends the current speed together with the new voice code.
            mListener.setSpeedAndVoice(String.valueOf(speed), String.valueOf(voiceMode));
        }
    };
    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All four rings are cleared first, so at most one stays highlighted afterwards.
            clearTime();
            switch (v.getId()) {
                case R.id.id_tv_15m:
                    // Times are in seconds, so 15 minutes is 900. Tapping the duration that is
                    // already selected turns it off: time goes back to 0, and because clearTime
                    // already ran, nothing stays highlighted.
                    if (time == 15 * 60) {
                        time = 0;
                    } else {
                        time = 15 * 60;
                        idTv15m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv15m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }
                    break;
                case R.id.id_tv_30m:
                    if (time == 30 * 60) {
                        time = 0;
                    } else {
                        time = 30 * 60;
                        idTv30m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv30m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }
                    break;
                case R.id.id_tv_60m:
                    if (time == 60 * 60) {
                        time = 0;
                    } else {
                        time = 60 * 60;
                        idTv60m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv60m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }
                    break;
                case R.id.id_tv_90m:
                    if (time == 90 * 60) {
                        time = 0;
                    } else {
                        time = 90 * 60;
                        idTv90m.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_ring_theme));
                        idTv90m.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTheme));
                    }
                    break;
            }
            // This is sent on every click, including 0 when a duration was turned off.
            mListener.setVoiceTime(time);
        }
    };

    /**
     * super.show() creates the dialog on its first showing, so the bound views exist before
     * clearTime and the mask restyle run. resetTimer clears only the duration highlights, and the
     * time field keeps its value.
     */
    public void show(boolean resetTimer) {
        super.show();
        if (resetTimer) {
            clearTime();
        }
        // The mask is made transparent before topFilletDialogNight is applied to it again.
        idVMask.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorTransparent));
        DialogUtil.topFilletDialogNight(idVMask);
    }

    /**
     * These callbacks are fired from view listeners, so they run on the main thread.
     */
    public interface VoidListener {
        /**
         * Both are decimal strings of ints: speed is at least 0, and voice is 0, 3 or 4.
         */
        void setSpeedAndVoice(String speed, String voice);

        void setVoicePause();

        void setVoiceResume();

        void setVoiceStop();

        /**
         * time is in seconds: 900, 1800, 3600 or 5400, or 0 when no duration is selected.
         */
        void setVoiceTime(int time);
    }
}
