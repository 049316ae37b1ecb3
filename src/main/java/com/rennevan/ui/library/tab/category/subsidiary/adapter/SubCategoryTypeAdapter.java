/*
 * Shows category type labels as selectable text rows, with each entry's checked flag shown through
 * the view's selected state. setDatas replaces the contents of the held list and then refreshes.
 * onBindViewHolder draws each entry and passes taps to the OnItemClickListener as the entry's key
 * string and position. Unlike the sort adapter, this callback receives the key rather than the
 * bean.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SubCategoryTypeAdapter extends RecyclerView.Adapter<SubCategoryTypeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the list passed to the constructor, held by reference and refilled in place by
     * setDatas.
     */
    private List<SubBookCategoryBean.KeyBean> datas;
    private OnItemClickListener mOnItemClickListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SubCategoryTypeAdapter(Context context, List<SubBookCategoryBean.KeyBean> datas) {
        this.datas = datas;
        this.mContext = context;
    }

    /**
     * Replaces rather than appends, by clearing and then adding all. If the argument is this same
     * list object, clear empties it first and the adapter is left with no rows.
     */
    public void setDatas(List<SubBookCategoryBean.KeyBean> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 2176, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 2176, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2177, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2177, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        }
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_category_type, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2178, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2178, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final SubBookCategoryBean.KeyBean bean = datas.get(position);
        // Selected state is set from isChecked on every bind, so a recycled view never keeps the
        // selection of the entry it showed before.
        viewHolder.idTvType.setSelected(bean.isChecked());
        viewHolder.idTvType.setText(bean.getName());
        // The listener gets the entry's key string, not its display name, together with the
        // position captured at this bind.
        viewHolder.idTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2180, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2180, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                mOnItemClickListener.itemClick(bean.getKey(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2179, new Class[]{}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2179, new Class[]{}, Integer.TYPE)).intValue();
        }
        return datas.size();
    }

    /**
     * Holder with one label view, filled by ButterKnife.bind in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_type)
        TextView idTvType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that takes an entry's key and its adapter position.
     */
    public interface OnItemClickListener {
        void itemClick(String type, int position);
    }
}
