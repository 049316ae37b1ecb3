package com.rennevan.ui.find.detail.directory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.ui.find.detail.bean.ChapterBean;

import java.util.Collections;
import java.util.List;

/**
 * Chapter list of the detail page's directory drawer. Rows use the reader's chapter row layout;
 * nothing is cached for a book that is not open, so the cache icon stays hidden.
 */
public class DetailDirectoryAdapter extends RecyclerView.Adapter<DetailDirectoryAdapter.ViewHolder> {
    private Context context;
    private List<ChapterBean.ListBean> datas;
    //点击监听
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference: the fragment fills it and calls notifyDataSetChanged.
     */
    public DetailDirectoryAdapter(Context context, List<ChapterBean.ListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reverses the caller's list in place, so two calls restore the original order.
     */
    public void setListSort() {
        Collections.reverse(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChapterBean.ListBean listBean = datas.get(position);
        holder.idTvChapter.setText(listBean.getName());
        holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));
        holder.idImgCache.setVisibility(View.INVISIBLE);
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter url captured at bind time is passed, not the position.
                if (onItemClickListener != null) {
                    onItemClickListener.ItemClick(listBean.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickListener {
        void ItemClick(String chapterUrl);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTvChapter;
        ImageView idImgCache;
        View idLl;

        ViewHolder(View itemView) {
            super(itemView);
            idTvChapter = itemView.findViewById(R.id.id_tv_chapter);
            idImgCache = itemView.findViewById(R.id.id_img_cache);
            idLl = itemView.findViewById(R.id.id_ll);
        }
    }
}
