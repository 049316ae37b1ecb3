/*
 * Shows taste options as selectable rows in a RecyclerView and keeps a list of the options found
 * checked. Each bind paints a row from its bean's checked flag and syncs that bean into
 * selectDatas. A tap does not change the bean. It reports the row position and the wanted new
 * state to the OnItemClickListener, which must update the data and have the row bound again before
 * the change shows.
 */
package com.rennevan.ui.mine.taste;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.mine.taste.bean.PreferenceBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AdjustTastAdapter extends RecyclerView.Adapter<AdjustTastAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnItemClickListener {
        void onSelect(int position, boolean isSelect);
    }

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    private LayoutInflater inflater;

    private List<PreferenceBean.ListBean> mDatas;

    private Context mContext;

    /**
     * Checked beans collected during binding. getSelectDatas hands out this same list, not a copy.
     */
    private List<PreferenceBean.ListBean> selectDatas;

    private String gender;

    public AdjustTastAdapter(Context context, String gender, List<PreferenceBean.ListBean> data) {
        mDatas = data;
        mContext = context;
        this.gender = gender;
        inflater = LayoutInflater.from(mContext);
        selectDatas = new ArrayList<>();
    }

    @Override
    @NonNull
    public AdjustTastAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // PatchProxy gate: when the redirect in changeQuickRedirect handles this call, its result
        // is returned instead of inflating a row.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2744, new Class[]{ViewGroup.class, Integer.TYPE}, AdjustTastAdapter.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (AdjustTastAdapter.ViewHolder) proxyResult.result;
        }
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new ViewHolder(inflater.inflate(R.layout.activity_custom_classify_male_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdjustTastAdapter.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2745, new Class[]{AdjustTastAdapter.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final PreferenceBean.ListBean bean = mDatas.get(position);

        // Removing before the conditional add means this path never lists a bean twice. Binding
        // the same checked bean twice leaves it listed once, and binding it while unchecked drops
        // it.
        selectDatas.remove(bean);

        if (bean.isChecked()) {
            selectDatas.add(bean);

            // Checked rows get the theme border, theme text colour and a visible selection image.
            // Unchecked rows use INVISIBLE rather than GONE, so the image keeps its space in the
            // layout.
            holder.idRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_circle_theme));
            holder.idTvTip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
            holder.idImgSelect.setVisibility(View.VISIBLE);
        } else {

            holder.idRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_circle_gray));
            holder.idTvTip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
            holder.idImgSelect.setVisibility(View.INVISIBLE);
        }
        holder.idTvTip.setText(bean.getName());

        holder.idRl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2747, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // position is the one captured when the row was bound. The reported state is the
                // inverse of the flag at tap time. The row's look changes only after the listener
                // updates the data and the row is bound again.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSelect(position, !bean.isChecked());
                }
            }
        });

    }

    public List<PreferenceBean.ListBean> getSelectDatas() {
        return selectDatas;
    }


    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2746, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // One row per bean in mDatas, the list passed to the constructor.
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_tv_tip)
        TextView idTvTip;
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
