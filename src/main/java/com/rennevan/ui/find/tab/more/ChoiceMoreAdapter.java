/*
 * Backs the book list. It inflates one row per ChoiceBookBean and fills the cover, name, intro and
 * a data line whose content depends on the show mode. The activity appends fetched books with
 * addDatas and sets the mode with setShow. Both work on the list given to the constructor, which
 * is changed in place. Tapping a row opens NovelDetailActivity for that book's id.
 */
package com.rennevan.ui.find.tab.more;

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
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

/**
 * 精选 -> 查看更多
 */
public class ChoiceMoreAdapter extends RecyclerView.Adapter<ChoiceMoreAdapter.ViewHolder>{
    private Context mContext;
    private List<ChoiceBookBean> mList;
    // 1 作者 + 字数  2 作者 + 人数   3 作者 + 完结     4 作者 + 标签
    private int show;

    public ChoiceMoreAdapter(Context context, List<ChoiceBookBean> list) {
        mContext = context;
        // The caller's list is stored, not copied, so clearDatas and addDatas change the caller's
        // list too.
        mList = list;
        // Default mode until setShow is called: author, main category and word count.
        show = 1;
    }

    public void clearDatas() {
        mList.clear();
        // Redraws every row, since no item range is tracked.
        notifyDataSetChanged();
    }

    public void addDatas(List<ChoiceBookBean> beans) {
        mList.addAll(beans);
        notifyDataSetChanged();
    }

    public int getDatasCount() {
        return mList.size();
    }

    public void setShow(int show) {
        // No notify is sent here, so rows already on screen keep their old data line until they
        // are bound again.
        this.show = show;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_find_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChoiceBookBean bean = mList.get(position);

        // 图片
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover,
                bean.getName(), bean.getAuthor());
        // 小说名称
        holder.idTvName.setText(bean.getName());
        // 简介
        holder.idTvSummary.setText(bean.getIntro() + "\n");
        // 分类
        String kind = StringUtils.pointCategory(bean.getMajorCateName());
        String category = StringUtils.pointCategory(bean.getMiniCategory());
        // 字数
        String totalWorld = StringUtils.pointWord(bean.getWordNum());
        // The modes are tested in the order 1, 3, 2, 4. A value outside 1 to 4 matches no branch
        // and sets no text on the data line.
        String popular = StringUtils.pointReadNum(bean.getReadingNum());
        // 数据部分
        if (show == 1) {
            // 作者 + 总字数
            holder.idTvData.setText(bean.getAuthor() + kind + totalWorld);
        } else if (show == 3) {
            // 作者 + 完结
            String isOver = bean.getIsOver() == 1 ? "完结" : "连载";
            // Example: with show 3 and getIsOver() returning 1, the line is the author, then the
            // formatted main category, then " · 完结"; any other getIsOver() value gives 连载.
            holder.idTvData.setText(bean.getAuthor() + kind + " · " + isOver);
        } else if (show == 2) {
            // 作者 + 人气
            holder.idTvData.setText(bean.getAuthor() + kind + popular);
        } else if (show == 4) {
            // 作者 + 标签
            holder.idTvData.setText(bean.getAuthor() + kind + category);
        }

        // The listener captures this row's final bean, so each row opens the book it shows;
        // rebinding replaces the listener.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields and throws if the row layout lacks
     * any of these IDs.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
