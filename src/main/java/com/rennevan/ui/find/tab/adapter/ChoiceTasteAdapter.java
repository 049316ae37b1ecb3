/*
 * Feeds a RecyclerView with every book of the given list, each row showing a cover and the book
 * name. setDatas refills the shared list in place and redraws; onCreateViewHolder inflates a row
 * bound through ButterKnife, and onBindViewHolder fills it and sets a click that opens
 * NovelDetailActivity with the book id. setDatas, the overridden methods and the click handler
 * first pass through the Robust PatchProxy hook.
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
 * 首页--发现--精选
 */

public class ChoiceTasteAdapter extends RecyclerView.Adapter<ChoiceTasteAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so refills from setDatas change the caller's list as well.
     */
    private ArrayList<ChoiceBookBean> datas;
    private Context mContext;

    public ChoiceTasteAdapter(Context context, ArrayList<ChoiceBookBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    public void setDatas(List<ChoiceBookBean> datas){
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1830, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Replaces the contents in place and redraws all rows; an empty argument shows an empty
        // list.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1831, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // The RecyclerView attaches the row itself, hence attachToRoot is false while the parent
        // still provides layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_taste, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1832, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Unlike the recommendation and top adapters, every position up to the list size is bound
        // here, since getItemCount has no cap.
        final ChoiceBookBean book = datas.get(position);
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext,book.getCover(),holder.idImgCover,book.getName(),book.getAuthor());
        holder.idTvTitle.setText(book.getName());

        // Re-set on each bind so a recycled row opens its current book rather than the one it
        // showed before.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1834, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent i = new Intent(mContext, NovelDetailActivity.class);
                i.putExtra("bookId",book.getBookId());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1833, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // No cap: 10 books give 10 rows, an empty list gives none.
        return datas.size();
    }

    /**
     * Inner class whose fields ButterKnife fills from the row in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
