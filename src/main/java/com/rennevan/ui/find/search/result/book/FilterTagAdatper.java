/*
 * Shows KeyBean filter tags in a RecyclerView and reports taps to one listener. The adapter keeps
 * the list it was given and changes it in place: dataClear empties it, setDatas appends to it and
 * refreshes, and getDatas returns that same list. Each bound row is styled from the item's checked
 * flag. When tapped, a row passes the item's id and its row position to
 * OnItemClickListener.getKey, so the listener must be set before the first tap.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean.KeyBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FilterTagAdatper extends RecyclerView.Adapter<FilterTagAdatper.ViewHolder> {
    //定义OnItemClickListener接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped tag's id, not its name, together with its adapter position as
         * captured at bind time.
         */
        void getKey(String key, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_tv)
        TextView idTv;

        /**
         * ButterKnife.bind fills idRl and idTv from the inflated item view.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<KeyBean> mList;


    /**
     * Keeps the caller's list reference, so the caller and the adapter see the same contents.
     */
    public FilterTagAdatper(Context context, List<KeyBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void dataClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is no notify here, so the view keeps showing the old rows until the next notify,
        // such as the one in setDatas.
        mList.clear();
    }

    public void setDatas(List<KeyBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1639, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends rather than replaces: two calls with two tags each leave four rows unless
        // dataClear runs in between.
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public List<KeyBean> getDatas() {
        return mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If the patch dispatch supplies a result, that holder is returned instead of a newly
        // inflated row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1640, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        } else {
            // Passing false for attachToRoot lets RecyclerView attach the row itself while the row
            // still gets the parent's layout params.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_library_category_subsidiary_tag_tv_n, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1641, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        final KeyBean item = mList.get(position);

        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous row's style.
        if (item.isChecked()) {
            holder.idRl.setBackgroundResource(R.drawable.shape_bg_circle_white_border_theme);
            holder.idTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
        } else {
            holder.idRl.setBackgroundResource(R.drawable.shape_bg_circle_gray);
            holder.idTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        }
        holder.idTv.setText(item.getName());

        holder.idRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1643, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping does not change the checked flag here, so any restyling depends on the
                // listener changing the data and refreshing.
                mOnItemClickListener.getKey(item.getId(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1642, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // The row count comes straight from the shared list.
            return mList.size();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
