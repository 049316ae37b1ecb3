/*
 * Backs the recommendation list with a list of ExclusiveBean that the activity grows through
 * setDatas and shrinks through removeData. Each row shows a cover, the title, the intro and a line
 * built from the author, categories and word count. Tapping the row opens NovelDetailActivity with
 * the book id. Tapping the delete icon passes the book id, the row position and the icon to the
 * registered listener, which the activity forwards to its presenter's popup.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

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
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

/**
 * 类描述：专属推荐适配器
 */

public class ChoiceExclusiveAdapter extends RecyclerView.Adapter<ChoiceExclusiveAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Assigned from the constructor argument and changed in place by the methods below, so the
     * caller's list and this one are the same object.
     */
    private List<ExclusiveBean> mList;

    public ChoiceExclusiveAdapter(Context context, List<ExclusiveBean> mList) {

        this.mContext = context;
        this.mList = mList;
    }

    /**
     * May stay null; delete taps are then ignored.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void delete(String book_id, int position, ImageView ivDelete);
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_exclusive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ExclusiveBean bean = mList.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvName.setText(bean.getName());

        holder.idTvSummary.setText(bean.getIntro() + "\n");
        // Joins the author with the results of the StringUtils helpers, in this order: major
        // category, minor category, word count.
        holder.idTvData.setText(bean.getAuthor() + StringUtils.pointCategory(bean.getMajorName()) + StringUtils.pointCategory(bean.getMinorName()) + StringUtils.pointWord(bean.getWords()));

        // Listeners are set again on every bind because holders are recycled, so each tap acts on
        // the bean of the row currently shown.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, NovelDetailActivity.class);
                it.putExtra("bookId", bean.getId());
                mContext.startActivity(it);
            }
        });

        holder.idImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除
                if (mOnClickListener != null) {
                    // Passes the position captured when this row was bound.
                    mOnClickListener.delete(bean.getId(), position, holder.idImgDelete);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Empties the backing list and redraws every row.
     */
    public void clearDatas() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setDatas(List<ExclusiveBean> mDatas) {
        // Appends to the current rows instead of replacing them; two calls with the same three
        // beans leave six rows.
        mList.addAll(mDatas);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_img_delete)
        ImageView idImgDelete;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row through the matching ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }

    public void removeData(int position) {
        // Removes by index, so later rows shift down: removing 1 from [A, B, C] leaves [A, C]. An
        // index outside the list throws IndexOutOfBoundsException.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
