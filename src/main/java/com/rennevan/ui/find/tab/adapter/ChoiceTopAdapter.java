/*
 * Feeds a RecyclerView with at most four ranked books, each row showing cover, title and author.
 * The caller's list is kept by reference and refilled in place by setDatas, which then redraws,
 * while getItemCount limits display to the first four. onCreateViewHolder inflates a row bound
 * through ButterKnife; onBindViewHolder fills it and sets a click that opens NovelDetailActivity
 * with the book id. setDatas, the overridden methods and the click handler first go through the
 * Robust PatchProxy hook.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--发现--精选的排行榜
 */

public class ChoiceTopAdapter extends RecyclerView.Adapter<ChoiceTopAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int showType;
    /**
     * The caller's own list; clearing and refilling it in setDatas also changes it for the caller.
     */
    private ArrayList<ChoiceBookBean> datas;

    /**
     * Used for cover loading and for starting the detail screen on click.
     */
    private Context mContext;

    public ChoiceTopAdapter(Context context, ArrayList<ChoiceBookBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    public void setDatas(List<ChoiceBookBean> datas){
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1836, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // In-place swap followed by a full redraw; an empty argument leaves no rows.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1837, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1838, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position stays below getItemCount, so at most the first four books are read.
        final ChoiceBookBean book = datas.get(position);
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext,book.getCover(),holder.idImgCover,book.getName(),book.getAuthor());
        holder.idTvTitle.setText(book.getName());
        holder.idTvAuthor.setText(book.getAuthor());

        // Replaced on every bind so a recycled row opens the book it now shows.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1840, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The receiving screen has to read the id under the same key, "bookId".
                Intent i = new Intent(mContext, NovelDetailActivity.class);
                i.putExtra("bookId",book.getBookId());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps at four: 6 books show 4 rows, 2 books show 2, an empty list shows none.
        return datas.size()<4?datas.size():4;
    }

    /**
     * Inner class; its fields are filled by ButterKnife in the constructor and read in
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
