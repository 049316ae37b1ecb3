/*
 * Shows category matches as search-popup rows. Each row has a category icon, the bean's text with
 * its first match of the search text tinted, and a fixed type label on a theme-colored rounded
 * background. setSearch supplies the search text and color before BaseQuickAdapter calls convert
 * for each row. getItemCount limits how many rows are shown.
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
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;

import java.util.List;

public class SearchPopCategoryAdapter extends BaseQuickAdapter<BookSearchMatchBean.BooksBean, BaseViewHolder> {

    private String search;
    private int colorId = R.color.colorTextTheme;

    public SearchPopCategoryAdapter(@Nullable List<BookSearchMatchBean.BooksBean> data) {
        super(R.layout.item_search_result_pop, data);
    }

    /**
     * Does not refresh the list, so set the values before binding or refresh afterwards. search
     * must be non-null when convert runs.
     */
    public void setSearch(String search, int colorId) {
        this.search = search;
        this.colorId = colorId;
    }

    @Override
    public void convert(BaseViewHolder helper, BookSearchMatchBean.BooksBean bean) {
        ImageView idImg = helper.getView(R.id.id_img);
        idImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_find_search_category));
        String name = bean.getV();
        // For example, name "Sci-Fi" with search "Fi" gives index 4, so characters 4 to 6 take
        // colorId.
        int index = name.indexOf(search);
        if (index != -1) {
            SpannableString ss = new SpannableString(name);
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
            ss.setSpan(color, index, index + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.id_tv_name, ss);
        } else {
            helper.setText(R.id.id_tv_name, name);
        }
        TextView textView = helper.getView(R.id.id_tv_type);
        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_fillet_btn_theme));
        textView.setText("分类");
    }

    /**
     * With 10 entries this returns 6, and with 4 it returns 4. Entries past index 5 stay in the
     * data but never bind.
     */
    @Override
    public int getItemCount() {
        // Show at most 6 entries
        return getData().size() <= 6 ? getData().size() : 6;
    }
}
