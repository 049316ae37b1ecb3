/*
 * Shows a list of search-history keywords, one text row each, and reports the keyword of a tapped
 * row through OnItemClickistener. The adapter keeps the caller's list by reference. The owner
 * therefore edits that same list and then calls notifyDataSetChanged to refresh the rows. Each
 * row's ViewHolder gets its views through ButterKnife when it is created. onBindViewHolder then
 * fills the title and attaches a click listener for that position's keyword.
 */
package com.rennevan.ui.find.search.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private List<String> mList;
    /**
     * Set through setOnItemClickistener. Row clicks call it without a null check, so it must be
     * set before any row can be tapped.
     */
    private SearchHistoryAdapter.OnItemClickistener mOnItemClickistener;

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickistener(SearchHistoryAdapter.OnItemClickistener mOnItemClickistener) {
        this.mOnItemClickistener = mOnItemClickistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {//创建ViewHolder,返回每一项的布局
        // When the patch redirect reports the call as supported, its result is returned and the
        // inflation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1572, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {//将数据与界面进行绑定的操作
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1573, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The keyword is captured in a final local, so the listener reports the text this row was
        // bound with rather than reading the list again at click time.
        final String keyword = mList.get(i);
        viewHolder.idTvTitle.setText(keyword);
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1575, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOnItemClickistener.itemClick(keyword);
            }
        });
    }

    @Override
    public int getItemCount() {//获取数据的数量
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1574, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The count comes straight from the shared list, so it reflects whatever the owner last
        // put there.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {//自定义的ViewHolder，持有每个Item的的所有界面元素

        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View inflate) {
            super(inflate);
            // ButterKnife.bind fills idTvTitle and idLl from the row view through the matching
            // ViewBinding class.
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * The owner implements this to receive the exact keyword text of the tapped row.
     */
    public interface OnItemClickistener {
        void itemClick(String keyword);
    }
}
