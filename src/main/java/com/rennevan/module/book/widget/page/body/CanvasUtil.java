/*
 * Holds the shared pixel sizes for the reading page layout: margins, cover size, the chapter and
 * content spacings, and the size of the tip text. It also works out header and footer heights from
 * that tip text. The static fields are set once when the class first loads, so MyApp's activity
 * and resources must already be available by then.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Paint;

import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.utils.DensityUtil;
import com.rennevan.utils.ScreenUtils;

public class CanvasUtil {
    public static final int mMarginWidth = 52;
    public static final int mMarginHeight = 30;
    public static final int mCoverWidth = 290;
    public static final int mCoverHeight = 390;
    /**
     * Each spacing is a dimension resource passed through dp2px with the current activity,
     * computed once and then fixed.
     */
    public static final int mChapterToTop = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_50));
    public static final int mContentToChapter = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_70));
    public static final int mContentToTop = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_40));
    public static final int mContentLineSpacing = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_22));
    public static final int mContentParagraphSpacing = DensityUtil.dp2px(MyApp.getActivity(), MyApp.getAppResources().getDimension(R.dimen.qb_px_40));
    public static final int mTopTipSize = ScreenUtils.spToPx(12);

    /**
     * The measured advance width of the two-character sample is used as the tip's height, so the
     * result is margin + that width + topTipHeight: with a width of 60.4 and topTipHeight 24 it is
     * 30 + 60.4 + 24 = 114.4, truncated to 114.
     */
    public static int getTopTipHeight(int topTipHeight) {
        Paint paint = new Paint();
        paint.setTextSize(mTopTipSize);
        float height = paint.measureText("文字");
        return (int) (mMarginHeight + height + topTipHeight);
    }

    /**
     * Same sum as getTopTipHeight without the extra top inset.
     */
    public static int getBottomHeight() {
        Paint paint = new Paint();
        paint.setTextSize(mTopTipSize);
        float height = paint.measureText("文字");
        return (int) (mMarginHeight + height);
    }
}
