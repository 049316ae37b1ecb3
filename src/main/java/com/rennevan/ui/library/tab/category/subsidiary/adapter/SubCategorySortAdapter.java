/*
 * Lists a sub-category's sort options as rows with a label and a check mark, drawing the checked
 * option in the theme colour with its mark visible. Taps on rows whose mark is hidden go to an
 * optional OnItemClickListener, along with the option and its position. The adapter itself changes
 * no checked flag, so a new selection shows only after the data is changed and rebound.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SubCategorySortAdapter extends RecyclerView.Adapter<SubCategorySortAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the caller's list object, held by reference; dataClear and setDatas change it in
     * place.
     */
    private List<SubBookCategoryBean.KeyBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SubCategorySortAdapter(Context mContext, List<SubBookCategoryBean.KeyBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Clears the list without notifying the RecyclerView. A clear followed by setDatas replaces
     * the options, and the view is redrawn only once, by setDatas.
     */
    public void dataClear() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2169, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2169, new Class[]{}, Void.TYPE);
            return;
        }
        mList.clear();
    }

    /**
     * Appends to the held list, so 3 options added to 3 existing ones give 6 rows; dataClear comes
     * first when the options are to be replaced.
     */
    public void setDatas(List<SubBookCategoryBean.KeyBean> mList) {
        if (PatchProxy.isSupport(new Object[]{mList}, this, changeQuickRedirect, false, 2170, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mList}, this, changeQuickRedirect, false, 2170, new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2171, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2171, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        }
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_category_sub_sort, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2172, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2172, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final SubBookCategoryBean.KeyBean bean = mList.get(position);
        // The unchecked look is applied first because a recycled holder may still show the colour
        // and mark of an earlier checked row.
        viewHolder.idTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        viewHolder.idImg.setVisibility(View.INVISIBLE);
        if (bean.isChecked()) {
            viewHolder.idTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
            viewHolder.idImg.setVisibility(View.VISIBLE);
        }
        viewHolder.idTv.setText(bean.getName());
        // The click handler tests the mark's visibility, which was just set from isChecked, and
        // reports the position captured at this bind.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2174, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2174, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // only an unchecked item (hidden mark) reports a click
                if (viewHolder.idImg.getVisibility() != View.INVISIBLE) {
                    return;
                }
                // Taps are dropped when no listener has been set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2173, new Class[]{}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2173, new Class[]{}, Integer.TYPE)).intValue();
        }
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback that receives the tapped option bean and its adapter position.
     */
    public interface OnItemClickListener {
        void itemClick(SubBookCategoryBean.KeyBean key, int position);
    }

    /**
     * Holder for the label, mark image and row container, filled by ButterKnife.bind in its
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv)
        TextView idTv;
        @BindView(R.id.id_img)
        ImageView idImg;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
