/*
 * Shows a list of ReadBgBean entries in a RecyclerView as round image swatches, with a check mark
 * on the entry whose isSelect is true. It also shows a left label on the first row and a right
 * label on the last. A tap on a row's frame reports that row's position to the
 * OnItemClickListener. The adapter keeps the caller's list itself, so changes made through that
 * list appear only after the adapter is notified to rebind.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.annotation.NonNull;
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
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ReadBgAdapter extends RecyclerView.Adapter<ReadBgAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ReadBgBean> datas;
    /**
     * When null at bind time, rows are bound without a click handler.
     */
    private OnItemClickListener onItemClickListener;

    public ReadBgAdapter(List<ReadBgBean> list) {
        this.datas = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 755, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ReadBgBean readBgBean = this.datas.get(position);
        // Both labels are hidden first because holders are recycled; a holder that last showed the
        // first or last row would otherwise keep its label.
        holder.idTvLeft.setVisibility(View.GONE);
        holder.idTvRight.setVisibility(View.GONE);
        // With 8 items, position 0 shows the left label and position 7 the right label; with a
        // single item, both show on the same row.
        if (position == 0) {
            holder.idTvLeft.setVisibility(View.VISIBLE);
        }
        if (position == getItemCount() - 1) {
            holder.idTvRight.setVisibility(View.VISIBLE);
        }
        // The value from getBgColor is used as a drawable resource id, not as a color value.
        holder.idRimg.setImageResource(readBgBean.getBgColor());
        // INVISIBLE rather than GONE keeps the check mark's layout space reserved on unselected
        // swatches.
        holder.idImgChecked.setVisibility(readBgBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (this.onItemClickListener != null) {
            holder.idFl.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 758, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reports the position the row had when it was last bound, captured by the
                    // closure.
                    ReadBgAdapter.this.onItemClickListener.ItemClick(position);
                }
            });
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 756, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // The row is inflated against the parent for its layout params, but not attached, because
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_bg, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 757, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The row count is the size of the held list, so an empty list gives zero rows.
        return this.datas.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through ReadBgAdapter$ViewHolder_ViewBinding and
     * stay null if binding fails.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_fl)
        RelativeLayout idFl;
        @BindView(R.id.id_img_checked)
        ImageView idImgChecked;
        @BindView(R.id.id_rimg)
        RoundImageView idRimg;
        @BindView(R.id.id_tv_left)
        TextView idTvLeft;
        @BindView(R.id.id_tv_right)
        TextView idTvRight;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind( this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped swatch.
     */
    public interface OnItemClickListener {
        void ItemClick(int position);
    }
}
