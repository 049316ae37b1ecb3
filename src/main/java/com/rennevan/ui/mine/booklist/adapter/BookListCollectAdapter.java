/*
 * Shows collected book lists in a RecyclerView, one swipeable row per CollectBookListBean. The
 * list passed to the constructor is kept as is. clearData and setDatas change it in place, and
 * each then sends a full change notice. onBindViewHolder reads the bean at each position, fills
 * the three covers and the text views, and forwards taps on a row's content or remove area to the
 * one OnItemClickListener. Set that listener before rows bind, because a bind attaches click
 * handlers only when it is non-null.
 */
package com.rennevan.ui.mine.booklist.adapter;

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
import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.SwipeMenuLayout;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class BookListCollectAdapter extends RecyclerView.Adapter<BookListCollectAdapter.ViewHolder> {
    /**
     * Used on every bind for cover loading and for the string resource.
     */
    private Context mContext;
    /**
     * Held by reference, so the caller's list object is the one cleared and refilled here.
     */
    private List<CollectBookListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public BookListCollectAdapter(Context mContext, List<CollectBookListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    //清除数据
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * datas must be a different list from the held one. clear runs first, so passing the held list
     * itself would leave it empty.
     */
    public void setDatas(List<CollectBookListBean> datas) {
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies layout params, and the RecyclerView adds the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_book_list_collect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CollectBookListBean bean = mList.get(position);
        // Always three slots, one per cover view, so all three views get a load call even with
        // fewer URLs. For example, cover "a,b" gives {"a","b",""}.
        String[] cover = {"", "", ""};
        if (bean.getCover() != null && !bean.getCover().isEmpty()) {
            String[] split = bean.getCover().split(",");
            // Entries past the third are ignored. A null or empty cover string leaves all three
            // slots at their initial value.
            for (int i = 0; i < split.length && i < cover.length; i++) {
                cover[i] = split[i];
            }
        }
        BookGlideLoadUtil.getInstance().glideLoad(mContext, cover[0], holder.idImgCoverLeft, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext, cover[1], holder.idImgCoverRight, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext, cover[2], holder.idImgCoverMiddle, "暂无封面", "");

        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getDesc() + "\n");
        // The resource format takes the book count first and the favourite count second.
        String txt = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data),
                bean.getBookNum(), bean.getFavNum());
        holder.idTvData.setText(txt);
        String create = bean.getCreateAt();
        holder.idTvCreateTime.setText("创建于" + create);

        // When a listener exists, each bind replaces both handlers, so a recycled row calls back
        // with its current bean and not the one it showed before.
        if (mOnItemClickListener != null) {
            holder.idLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id goes out on a content tap.
                    mOnItemClickListener.itemClick(bean.getId());
                }
            });
            holder.idLlRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean goes out on a remove tap, so the receiver can read its id or
                    // other fields.
                    mOnItemClickListener.itemRemove(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll_content)
        LinearLayout idLlContent;
        @BindView(R.id.id_swip_menu)
        SwipeMenuLayout idSwipMenu;
        @BindView(R.id.id_ll_remove)
        LinearLayout idLlRemove;
        @BindView(R.id.id_img_cover_left)
        ShadowImageView idImgCoverLeft;
        @BindView(R.id.id_img_cover_right)
        ShadowImageView idImgCoverRight;
        @BindView(R.id.id_img_cover_middle)
        ShadowImageView idImgCoverMiddle;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_create_time)
        TextView idTvCreateTime;


        public ViewHolder(View view) {
            super(view);
            //初始化 ButterKnife
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row callbacks: itemClick receives the book list id, and itemRemove receives the bean whose
     * remove area was tapped.
     */
    public interface OnItemClickListener {
        void itemClick(String bookListId);

        void itemRemove(CollectBookListBean bean);
    }
}
