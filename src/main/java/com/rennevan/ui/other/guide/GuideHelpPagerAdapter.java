/*
 * Pages through a list of drawable ids in a ViewPager, one picture per page. instantiateItem wraps
 * each ImageView in a full-size RelativeLayout, adds it to the pager and returns that layout as
 * the page key. isViewFromObject compares that key by identity, and destroyItem removes it. Taps
 * on a picture are reported through OnPhotoClickListener with the page index and the current list
 * size. notifyDataSetChanged and getItemPosition share mChildCount, so a data change rebuilds
 * every page instead of keeping stale ones.
 */
package com.rennevan.ui.other.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GuideHelpPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the caller's list itself, so addView and clear change the list the caller passed in.
     */
    private List<Integer> views = null;
    private Context mContext = null;
    private GuideHelpPagerAdapter.OnPhotoClickListener onPhotoClickListener;

    /**
     * Number of POSITION_NONE answers still owed since the last notifyDataSetChanged.
     */
    private int mChildCount = 0;
    public GuideHelpPagerAdapter(Context context, List<Integer> views) {
        this.views = views;
        this.mContext = context;
    }

    public void setOnPhotoClickListener(GuideHelpPagerAdapter.OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void addView(Integer path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2852, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only changes the list; the caller must call notifyDataSetChanged for the pager to show
        // the new page.
        views .add(path);

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 2853, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2854, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 2855, new Class[]{View.class, Integer.TYPE}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        RelativeLayout v = new RelativeLayout(mContext);
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));//填充ViewPager的布局

        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setAdjustViewBounds(true);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        img.refreshDrawableState();
        img.setTag(position);

        img.setImageResource(views.get(position));



        // Bottom gravity pins the image to the bottom of the page when it is shorter than the
        // pager.
        v.setGravity(Gravity.BOTTOM);
        v.setTag(position);
        v.addView(img);
        ((ViewPager) container).addView(v);

        img.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2859, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onPhotoClickListener != null) {
                    // position is this page's captured index, while the total is read at click
                    // time, so a list changed later reports its new size.
                    onPhotoClickListener.onPhotoClick(position, views.size());
                }
            }
        });

        return v;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // As with addView, the pager keeps showing the old pages until notifyDataSetChanged is
        // called.
        views.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 2857, new Class[]{Object.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        //在notifyDataSetChanged时返回POSITION_NONE，
        // 会强制调用destroyItem来预先清除Item
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must be set before super.notifyDataSetChanged, which is the call that makes the pager
        // query getItemPosition for its pages.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    public interface OnPhotoClickListener {

        void onPhotoClick(int position, int total);
    }
}
