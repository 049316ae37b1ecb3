/*
 * Displays reading-history entries in a RecyclerView, one row per HistoryReadBean, with cover,
 * title, last chapter read and last read time. Tapping a row opens NovelDetailActivity for that
 * bean's novel id. Tapping the delete icon only hands the bean to the OnItemListener the caller
 * set. The list is kept by reference, so later edits by the caller appear only after a
 * RecyclerView notify call.
 */
package com.rennevan.ui.mine.history;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class HistoryReadAdapter extends RecyclerView.Adapter<HistoryReadAdapter.ViewHolder> {
    private List<HistoryReadBean> datas;
    private Context mContext;
    private OnItemListener mOnItemListener;

    public HistoryReadAdapter(Context context, List<HistoryReadBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    /**
     * May stay unset or be null; the delete icon then does nothing when tapped.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_mine_history_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bean is final so both click listeners below capture this position's entry; rebinding a
        // recycled holder replaces both listeners, so a row never acts on an old entry.
        final HistoryReadBean bean = datas.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getTitle(), bean.getAuthor());

        holder.idTvName.setText(bean.getTitle());

        // An empty lastRead shows 未阅读 instead of the 上次阅读至 prefix followed by nothing.
        if (MyValidator.isEmpty(bean.getLastRead())) {
            holder.idTvLastRead.setText("未阅读");
        } else {
            holder.idTvLastRead.setText("上次阅读至 - " + bean.getLastRead());
        }

        holder.idTvLastTime.setText("上次阅读时间 · " +
                MyDateUtil.getDateMinuteFormate(bean.getLastReadTime()));

        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The detail screen receives only the novel id, under the key bookId.
                intent.putExtra("bookId", bean.getNovelId());
                mContext.startActivity(intent);
            }
        });

        holder.idImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null check lets the adapter work without a listener.
                if (mOnItemListener != null) {
                    mOnItemListener.delete(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row through
     * HistoryReadAdapter$ViewHolder_ViewBinding, so every id must exist in
     * activity_mine_history_list or the bind throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;
        @BindView(R.id.id_tv_last_time)
        TextView idTvLastTime;
        @BindView(R.id.id_img_delete)
        ImageView idImgDelete;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter removes nothing itself; an implementation that deletes the entry must also
     * change datas and notify the adapter for the row to go away.
     */
    public interface OnItemListener {
        void delete(HistoryReadBean bean);
    }
}
