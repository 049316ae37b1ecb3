/*
 * Lists up to six books in a RecyclerView, each row showing a cover, a name and a read count. The
 * caller's list is kept by reference; setDatas empties and refills it and then redraws everything.
 * onCreateViewHolder inflates item_find_detail_read and ViewHolder binds its views.
 * onBindViewHolder writes the bean at that position into them and routes a row tap, with the book
 * id, to the listener from setOnClickListener. setDatas and the three adapter overrides first let
 * PatchProxy substitute an installed patch.
 */
package com.rennevan.ui.find.detail.adapter;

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
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.List;

public class DetailReadAdapter extends RecyclerView.Adapter<DetailReadAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * setDatas clears and refills this exact object, so the list given to the constructor must be
     * non-null and allow changes.
     */
    private List<BookDetailHotBean> datas;

    public DetailReadAdapter(Context mContext, List<BookDetailHotBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setDatas(List<BookDetailHotBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1481, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Refilling in place keeps the constructor's list object; passing null fails in addAll.
        datas.clear();
        datas.addAll(list);
        // Rebinds all visible rows at once, with no per-item change events.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1482, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflating with parent but attachToRoot false gives the row correct layout params, while
        // leaving RecyclerView to attach it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_detail_read, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1483,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Writes each bound position to the log.
        Logger.e("++++++++++++++++++++++++++++++++++++++" + position);
        // Because getItemCount caps at six, position is at most 5 here whatever the list size.
        BookDetailHotBean bean = datas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvTitle.setText(bean.getName());
        // popularityConvert formats the read count, and the fixed suffix 人在读 is appended to it.
        holder.idTvData.setText(StringUtils.popularityConvert(bean.getRead()) + "人在读");
        // Each bind replaces the row's previous listener; the bean is captured per bind, and
        // mOnClickListener is looked up only when the tap happens.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.click(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1484, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the rows at six: 8 items give 6, 5 give 5, and an empty list gives 0.
        return datas.size() < 6 ? datas.size() : 6;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Populates the @BindView fields through DetailReadAdapter$ViewHolder_ViewBinding; the
            // row layout must contain every id.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Null until setOnClickListener runs, so earlier taps are ignored.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Called with the id of the bean behind the tapped row.
         */
        void click(String bookid);
    }
}
