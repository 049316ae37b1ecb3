/*
 * Fills each ranking row with the cover (loaded with the book's name and author), a numbered
 * title, an author/category/word-count line and the item's tag text.
 */
package com.rennevan.ui.library.tab.ranking;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankDetailBean.DataBean, BaseViewHolder> {
    private int show = 2;

    public RankingAdapter(@Nullable List<RankDetailBean.DataBean> data) {
        super(R.layout.activity_library_male_ranking_item, data);
    }

    public void setShow(int show) {
        this.show = show;
    }

    @Override
    public void convert(BaseViewHolder helper, RankDetailBean.DataBean item) {
        BookGlideLoadUtil.getInstance().glideLoad(mContext, item.getCover(), (ShadowImageView) helper.getView(R.id.id_img_cover), item.getName(), item.getAuthor());
        View idVSpace = helper.getView(R.id.id_v_space);
        // The layout position serves as the printed rank, so position 3 renders "3." followed by
        // the name. Only position 1 shows the spacer view; every other row hides it with GONE, so
        // it takes no space.
        int pos = helper.getLayoutPosition();
        if (pos == 1)
            idVSpace.setVisibility(View.VISIBLE);
        else
            idVSpace.setVisibility(View.GONE);
        helper.setText(R.id.id_tv_name, pos + "." + item.getName());
        // The author is concatenated with the two StringUtils results in this order, so any
        // separators come from those helpers.
        helper.setText(R.id.id_tv_data, item.getAuthor() + StringUtils.pointCategory(item.getMajor()) + StringUtils.pointWord(item.getWords()));
        TextView idTvStatus = helper.getView(R.id.id_tv_status);
        idTvStatus.setText(item.getTag());
    }

    public void clearDatas() {

    }
}
