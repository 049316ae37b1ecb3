/*
 * Shows up to four ranked books in a RecyclerView; each row has a cover, title, author and a badge
 * image for its place. The constructor fixes one badge drawable per place, and onBindViewHolder
 * picks the badge by row position, so the cap in getItemCount and the number of badges must stay
 * in step. setDatas replaces the held list and redraws. Tapping a row logs the book id and opens
 * NovelDetailActivity for that book.
 */
package com.rennevan.ui.find.tab.adapter;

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
import com.rennevan.ui.find.tab.bean.ChoiceModule1ItemBean;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItemRankAdapter extends RecyclerView.Adapter<ChoiceItemRankAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<ChoiceModule1ItemBean.RankBean.ListBean> datas;
    private Context mContext;
    /**
     * Badge drawables indexed by position: index 0 is the top1 icon and index 3 is the top4 icon.
     */
    private int[] tips;

    public ChoiceItemRankAdapter(Context mContext, ArrayList<ChoiceModule1ItemBean.RankBean.ListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        tips = new int[]{
                R.drawable.icon_choice_rank_top1,
                R.drawable.icon_choice_rank_top2,
                R.drawable.icon_choice_rank_top3,
                R.drawable.icon_choice_rank_top4,
        };
    }

    /**
     * Clears the held list and copies the given list into it. Passing the held list itself would
     * leave it empty.
     */
    public void setDatas(List<ChoiceModule1ItemBean.RankBean.ListBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1805, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1806, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1807, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // item is final so the click listener below can capture this row's book.
        final ChoiceModule1ItemBean.RankBean.ListBean item = datas.get(position);
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, item.getCover(), holder.idImgCover, item.getName(), item.getAuthor());
        holder.idTvTitle.setText(item.getName());
        holder.idTvAuthor.setText(item.getAuthor());
        // tips[position] stays in range only because getItemCount never returns more than
        // tips.length, which is four. Raising the cap without adding drawables would throw
        // ArrayIndexOutOfBoundsException at position 4.
        holder.idImgTip.setImageDrawable(mContext.getResources().getDrawable(tips[position]));

        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1809, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // Every tap logs the book id at error level before the launch.
                Logger.e("bookId============" + item.getBookId());
                intent.putExtra("bookId", item.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1808, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the list at four rows to match the four badges; with two books it returns two.
        return datas.size() < 4 ? datas.size() : 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_tip)
        ImageView idImgTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
