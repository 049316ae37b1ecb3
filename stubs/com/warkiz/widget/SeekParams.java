// Working replacement for IndicatorSeekBar's change event (com.warkiz.widget, not served here):
// carries the new progress.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
