/*
 * Feeds a RecyclerView with at most four recommended books, each row showing cover, name, intro
 * and author. The adapter keeps the caller's list by reference; setDatas refills it in place and
 * redraws, and getItemCount caps how many entries are shown. onCreateViewHolder inflates a row
 * whose views the ViewHolder binds through ButterKnife, and onBindViewHolder fills them and
 * attaches a click that opens NovelDetailActivity with the book id. setDatas, the overridden
 * methods and the click handler first pass through the Robust PatchProxy hook, which can supply a
 * patched result instead of running the body.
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

import java.util.List;

/**
 * 首页--发现--精选的推荐
 */

public class ChoiceRecommendAdapter extends RecyclerView.Adapter<ChoiceRecommendAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list, not a copy: setDatas clears and refills this same object, so whoever
     * passed it in sees those changes.
     */
    private List<ChoiceBookBean> datas;

    /**
     * Used both to load covers and to start the detail screen when a row is clicked.
     */
    private Context mContext;

    public ChoiceRecommendAdapter(Context context, List<ChoiceBookBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    public void setDatas(List<ChoiceBookBean> datas){
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1824, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // Contents are swapped in place and notifyDataSetChanged rebinds every visible row; an
        // empty argument leaves the list empty and no rows show.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1825, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's root gets proper layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1826, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position is always below getItemCount, which never exceeds four, so only the first four
        // books are read.
        final ChoiceBookBean book = datas.get(position);
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext,book.getCover(),holder.idImgCover,book.getName(),book.getAuthor());
        holder.idTvRecommendName.setText(book.getName());
        holder.idTvRecommendSummary.setText(book.getIntro());
        holder.idTvRecommendData.setText(book.getAuthor());

        // A new listener is set on every bind, replacing the one left from the row's previous
        // book, so a recycled row opens the book it now shows.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1828, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent i = new Intent(mContext, NovelDetailActivity.class);
                // The book id travels under the extra key "bookId"; the receiving screen has to
                // read the same key.
                i.putExtra("bookId",book.getBookId());
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the count at four: a list of 7 shows 4 rows, a list of 3 shows 3, an empty list
        // shows none.
        return datas.size()<=4?datas.size():4;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_recommend_name)
        TextView idTvRecommendName;
        @BindView(R.id.id_tv_recommend_summary)
        TextView idTvRecommendSummary;
        @BindView(R.id.id_tv_recommend_data)
        TextView idTvRecommendData;
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row once, so onBindViewHolder can use them
            // without further lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
