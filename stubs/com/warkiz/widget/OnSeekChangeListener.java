// Working replacement for IndicatorSeekBar's listener (com.warkiz.widget, not served here):
// onSeeking on every progress change, and the start/stop of a drag.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
