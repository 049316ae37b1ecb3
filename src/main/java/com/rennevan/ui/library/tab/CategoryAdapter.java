/*
 * Renders each entry of the side list as one row of the activity_library_male_category layout and
 * highlights the entry whose checked flag is set. The adapter only reads that flag; the owning
 * fragment sets it and asks for a redraw.
 */
package com.rennevan.ui.library.tab;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;
import com.rennevan.ui.find.tab.bean.RankListBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<RankListBean.DataBean, BaseViewHolder> {

    public CategoryAdapter(@Nullable List<RankListBean.DataBean> data) {
        super(R.layout.activity_library_male_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean.DataBean item) {
        TextView tvSpace1 = helper.getView(R.id.id_tv_space_1);
        TextView tvSpace2 = helper.getView(R.id.id_tv_space_2);

        TextView name = helper.getView(R.id.id_tv_name);
        LinearLayout ll = helper.getView(R.id.id_ll);

        // Rows are recycled, so both spacers are hidden first and shown again only for the row at
        // position 0. Without this reset, a reused first row would carry its extra spacing to a
        // later position.
        tvSpace1.setVisibility(View.GONE);
        tvSpace2.setVisibility(View.GONE);

        if (helper.getLayoutPosition() == 0) {
            tvSpace1.setVisibility(View.VISIBLE);
            tvSpace2.setVisibility(View.VISIBLE);
        }

        // Unchecked colours are applied on every bind for the same recycling reason, and the
        // checked case then overrides them.
        ll.setBackgroundColor(Color.parseColor("#f5f5f5"));
        name.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));

        if (item.isChecked()) {
            ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));
        }

        name.setText(item.getRankName());
    }
}
