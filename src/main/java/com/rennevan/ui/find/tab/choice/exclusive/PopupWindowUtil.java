/*
 * Picks where a popup should appear next to an anchor view and sets its backgrounds to match that
 * side. The popup is measured without constraints. If it does not fit in the space below the
 * anchor, it goes above. The returned two-element array holds screen coordinates {x, y} for
 * placing the popup.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.view.View;

import com.app.hubert.guide.util.ScreenUtils;
import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.utils.DensityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 描述:计算popupwindow的位置工具类
 */

public class PopupWindowUtil {

    /**
     * When this redirect is set and handles the call, PatchProxy reports isSupported and the
     * method returns the proxied result without running the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *
     * @param context 上下文
     * @param view 锚view：popview会出现在锚view以上或以下
     * @param popView popupwindow最外层的view
     * @param contentView 包裹内容控件的布局
     * @param nightView 夜间模式所需切换背景的布局
     * @return 返回popview将要出现的位置坐标x,y
     */
    public static int[] calculatePopWindowPos(Context context, final View view, final View popView, final View contentView, final View nightView) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,view,popView,contentView,nightView}, null, changeQuickRedirect, true, 1947, new Class[]{Context.class, View.class, View.class, View.class, View.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];

        // 获取锚点View在屏幕上的左上角坐标位置
        view.getLocationOnScreen(anchorLoc);
        final int anchorHeight = view.getHeight();

        final int screenHeight = ScreenUtils.getScreenHeight(view.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(view.getContext());

        // 计算popView的高宽
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = popView.getMeasuredHeight();
        int windowWidth = popView.getMeasuredWidth();
        // The space below the anchor is screen height minus anchor top minus anchor height. For
        // example, a 1920 screen with the anchor top at 1500 and a height of 100 leaves 320, so a
        // popup 400 tall goes above.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);

        if (isNeedShowUp) {
            // Both branches right-align the popup with a fixed 60-pixel gap from the screen's
            // right edge; only y and the backgrounds differ between the branches.
            windowPos[0] = screenWidth - windowWidth - 60;
            // Above: the popup's bottom lines up with the anchor's top, then shifts down by the
            // offset derived from qb_px_90. The below branch mirrors this, starting at the
            // anchor's bottom and shifting up by the same offset.
            windowPos[1] = anchorLoc[1] - windowHeight + DensityUtil.dp2px(context, context.getResources().getDimension(R.dimen.qb_px_90));
            // nightView only gets a background in night mode, while contentView always gets one,
            // so the drawable pair follows whichever side was chosen.
            if (ReadSettingManager.getInstance().isNightMode()) nightView.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_bottom_night);
            contentView.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_bottom);
        } else {
            windowPos[0] = screenWidth - windowWidth - 60;
            windowPos[1] = anchorLoc[1] + anchorHeight - DensityUtil.dp2px(context, context.getResources().getDimension(R.dimen.qb_px_90));
            if (ReadSettingManager.getInstance().isNightMode()) nightView.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_top_night);
            contentView.setBackgroundResource(R.drawable.bg_choice_exclusive_pop_top);
        }

        return windowPos;
    }

}
