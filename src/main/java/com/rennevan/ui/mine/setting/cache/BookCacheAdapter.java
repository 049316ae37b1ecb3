/*
 * Renders each cached book as a row with its cover, title and current cache size, and passes taps
 * on the row's clear icon to the registered OnItemClickListener. The adapter reads the caller's
 * list directly, so the rows follow whatever that list holds after the caller calls
 * notifyDataSetChanged.
 */
package com.rennevan.ui.mine.setting.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class BookCacheAdapter extends RecyclerView.Adapter<BookCacheAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the same list object the activity edits, so it is not a snapshot.
     */
    private List<CacheBookBean> datas;
    /**
     * Must be set before any clear icon is tapped, because onBindViewHolder's listener calls it
     * without a null check.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void OnClear(CacheBookBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BookCacheAdapter(Context context, List<CacheBookBean> list) {
        this.mContext = context;
        this.datas = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from activity_mine_cache_list, without attaching it to the parent.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_cache_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CacheBookBean book = datas.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext, book.getCover(), holder.idImgCover, book.getTitle(), book.getAuthor());
        holder.idTvName.setText(book.getTitle());
        // The size is recomputed from disk on every bind and formatted by FileUtils.getFileSize;
        // initLoad has already dropped books whose size is zero.
        holder.idTvCacheSize.setText(FileUtils.getFileSize(BookManager.getBookSize(book.getNovelId())));
        // A new listener is set on each bind so that a recycled holder reports the book now at its
        // position, not one it showed earlier.
        holder.idImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnClear(book);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_cache_size)
        TextView idTvCacheSize;
        @BindView(R.id.id_img_clear)
        ImageView idImgClear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through BookCacheAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
