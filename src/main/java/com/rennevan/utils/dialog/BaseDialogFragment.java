/*
 * A DialogFragment base that inflates a layout once, keeps the inflated root and lets callers look
 * up typed child views inside it. Its show override adds the fragment through its own transaction.
 * Each method first asks PatchProxy whether a loaded hot patch handles the call; if so, it returns
 * that result without running the body. getRootView must have run before obtainView can find
 * anything, because lookups go through the stored root.
 */
package com.rennevan.utils.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc：dialog基类
 */
public class BaseDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect; // patch修改
    /**
     * Stored by getRootView and searched by obtainView, so it stays null until getRootView runs.
     */
    View rootView;
    Context activity;
    /**
     * Flags updated by show: shownByMe becomes true and dismissed becomes false on each call.
     */
    boolean shownByMe;
    boolean dismissed;

    public View getRootView(ViewGroup parent,int layoutId) {
        /*patch start*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(layoutId)}, this, changeQuickRedirect, false, 3379, new Class[]{ViewGroup.class, int.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        /*patch end*/
        activity = getActivity();
        // attachToRoot is false, so this call does not add the view to parent; parent only
        // supplies layout params, and the fragment machinery attaches the returned view.
        rootView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
        return rootView;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 3381, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        dismissed = false;
        shownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss avoids the IllegalStateException that commit() throws after the host
        // has saved its state, but the add can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }
    public <T extends View> T obtainView(int viewId){
        /*patch start*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 3380, new Class[]{int.class}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        /*patch end*/
        if (rootView == null){
            return null;
        }
        return rootView.findViewById(viewId);
    }
}
