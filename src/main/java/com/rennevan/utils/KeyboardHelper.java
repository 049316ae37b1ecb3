/*
 * Hides the soft keyboard through the InputMethodManager using a view's window token; the
 * singleton holds no state.
 */
package com.rennevan.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardHelper {
    private static volatile KeyboardHelper sInstance;

    public static KeyboardHelper getInstance() {
        if (sInstance == null) {
            synchronized (KeyboardHelper.class) {
                if (sInstance == null) {
                    sInstance = new KeyboardHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 隐藏 view 弹出的软键盘
     */
    public void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view that is not attached to a window has a null token, and then no keyboard is
            // hidden. Pass a view inside the window that shows the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
