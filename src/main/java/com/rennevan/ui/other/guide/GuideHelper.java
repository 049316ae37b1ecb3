/*
 * Tracks which of five one-time guides the user still has to see, keeping one boolean preference
 * per guide type. getKey maps a type from 1 to 5, matching the SHOW_ constants, to its preference
 * key. getGuide reads the flag, and setGuide writes false to it once the guide is done.
 * showGuideActivity opens GuideActivity for a pending guide, and that activity clears the flag
 * itself. showGuideImage shows the same picture in a caller's ImageView and clears the flag when
 * it is tapped. One shared instance is reached through getInstance.
 */
package com.rennevan.ui.other.guide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.utils.MySharedPreUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuideHelper {


    public static int SHOW_CHOICE = 1;
    public static int SHOW_SHELF_V = 2;
    public static int SHOW_SHELF_H = 3;
    public static int SHOW_READ = 4;
    public static int SHOW_READ_SETTING = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference keys, one per type. Renaming one makes that guide show again, because the old
     * stored false is no longer read.
     */
    private String choice_key = "sp_guide_choice";
    private String shelf_v_key = "sp_guide_shelf_v";
    private String shelf_h_key = "sp_guide_shelf_h";
    private String read_key = "sp_guide_read";
    private String read_setting_key = "sp_guide_read_setting";

    private static GuideHelper ourInstance;

    public static GuideHelper getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2860, new Class[0], GuideHelper.class);
        if (patchProxyResult.isSupported) {
            return (GuideHelper) patchProxyResult.result;
        } else {
            // Created on first use. The check is repeated under the class lock, so a thread that
            // waited on the lock reuses the instance made by the thread before it.
            if (ourInstance == null) {
                synchronized (GuideHelper.class) {
                    if (ourInstance == null) {
                        ourInstance = new GuideHelper();
                    }
                }
            }
            return ourInstance;
        }
    }

    public void showGuideActivity(Context context, int type) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type)}, this, changeQuickRedirect, false, 2861, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GuideActivity.class);
        // Only types 1 to 5 get the extra; for any other type it is left out, and GuideActivity
        // then reads 0 and finishes.
        switch (type) {
            case 1:
                intent.putExtra("type", 1);
                break;
            case 2:
                intent.putExtra("type", 2);
                break;
            case 3:
                intent.putExtra("type", 3);
                break;
            case 4:
                intent.putExtra("type", 4);
                break;
            case 5:
                intent.putExtra("type", 5);
                break;
        }

        // Example: type 3 reads sp_guide_shelf_h, and the activity starts only while that flag has
        // not been set to false.
        if (getGuide(getKey(type))) {
            context.startActivity(intent);
        }
    }

    public void showGuideImage(final Context context, final ImageView imageView, final int type) {
        // Returns early when the guide was already dismissed, so the ImageView keeps its current
        // visibility.
        if (PatchProxy.proxy(new Object[]{context, imageView, new Integer(type)}, this, changeQuickRedirect, false, 2862, new Class[]{Context.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported || !getGuide(getKey(type))) {
            return;
        }
        int resId = 0;
        switch (type) {
            case 1:
                resId = R.drawable.img_guide_choice;
                break;
            case 2:
                resId = R.drawable.img_guide_shelf_v;
                break;
            case 3:
                resId = R.drawable.img_guide_shelf_h;
                break;
            case 4:
                resId = R.drawable.img_guide_read;
                break;
            case 5:
                resId = R.drawable.img_guide_read_setting;
                break;
        }


        imageView.setImageDrawable(ContextCompat.getDrawable(context, resId));
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2865, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clearing the flag on tap means the next showGuideImage call for this type
                // returns without showing anything.
                setGuide(type);
                imageView.setVisibility(View.GONE);
            }
        });
    }

    private String getKey(int type) {
        String key = "";
        switch (type) {
            case 1:
                key = choice_key;
                break;
            case 2:
                key = shelf_v_key;
                break;
            case 3:
                key = shelf_h_key;
                break;
            case 4:
                key = read_key;
                break;
            case 5:
                key = read_setting_key;
                break;
        }
        return key;
    }


    public boolean getGuide(String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2863, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // The true argument makes a key that was never written read as pending, so a guide shows
        // until setGuide runs for its type.
        return MySharedPreUtil.getInstance().getBoolean(key, true);
    }

    public void setGuide(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2864, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Writing false is permanent here; nothing in this class sets a flag back to true.
        MySharedPreUtil.getInstance().putBoolean(getKey(type), false);

    }
}
