/*
 * Shows plain strings as author rows in the search popup. Each row gets an author icon, the string
 * with its first match of the search text tinted, and a fixed type label on a blue rounded
 * background. The caller sets the search text and color with setSearch, then BaseQuickAdapter
 * calls convert once per visible row.
 */
package com.rennevan.ui.find.search.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;

import java.util.List;

public class SearchPopAuthorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String search;
    private int colorId = R.color.colorTextTheme;

    public SearchPopAuthorAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_result_pop, data);
    }

    /**
     * Stores the values only and does not refresh the list, so call it before the rows bind or
     * refresh afterwards. search must be non-null by the time convert runs, because String.indexOf
     * throws on null.
     */
    public void setSearch(String search, int colorId) {
        this.search = search;
        this.colorId = colorId;
    }

    @Override
    public void convert(BaseViewHolder helper, String bean) {
        ImageView idImg = helper.getView(R.id.id_img);
        idImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_find_search_author));
        // Only the first match is tinted. For example, "Lu Xun" with search "Xun" gives index 3,
        // so characters 3 to 6 take the color.
        int index = bean.indexOf(search);
        if (index != -1) {
            SpannableString ss = new SpannableString(bean);
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
            ss.setSpan(color, index, index + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.id_tv_name, ss);
        } else {
            helper.setText(R.id.id_tv_name, bean);
        }
        TextView textView = helper.getView(R.id.id_tv_type);
        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fillet_btn_blue));
        textView.setText("作者");
    }

    /**
     * Reports every entry in the data list, with no upper cap.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }
}
