/*
 * Shows hot search words as a list of book names using BaseQuickAdapter, which inflates the item
 * layout and calls convert for each shown entry. getItemCount caps how many entries are displayed.
 */
package com.rennevan.ui.find.search.main;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotWordsBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchHotAdapter(@Nullable List<SearchHotWordsBean> data) {
        super(R.layout.item_find_search_hot, data);
    }

    @Override
    public int getItemCount() {//获取数据的数量
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1578, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // At most six entries are shown: with 10 words in the data the count is 6, with 4 it is 4.
        // The data itself is not trimmed.
        return getData().size() > 6 ? 6 : getData().size();
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotWordsBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 1577, new Class[]{BaseViewHolder.class, SearchHotWordsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each item shows only its book name in the id_tv_name text view.
        helper.setText(R.id.id_tv_name, item.getBookName());
    }
}
