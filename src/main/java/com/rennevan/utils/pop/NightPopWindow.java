/*
 * Builds a full-width, non-focusable popup from the pop_night layout for dusk mode, and dims the
 * hosting activity's window to 70% opacity as soon as it is constructed, before the popup is
 * shown.
 */
package com.rennevan.utils.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.rennevan.R;

/**@描述 :设置 黄昏模式时的浮窗
 */

public class NightPopWindow extends PopupWindow {
    private Activity mContext;
    private View mView;
    private WindowManager.LayoutParams lp;

    public NightPopWindow(Activity context){
        mContext=context;
        mView=((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_night,null,false);
        lp=mContext.getWindow().getAttributes();//拿到上下文的attributes
        // Changing lp alone has no effect until it is passed back through setAttributes on the
        // next line.
        lp.alpha=0.7f;
        mContext.getWindow().setAttributes(lp);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.PopAnimBottom);
        setBackgroundDrawable(null);//点击无效
    }
}
