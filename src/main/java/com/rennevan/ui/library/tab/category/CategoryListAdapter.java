/*
 * Shows book categories as grid cells and opens SubCategoryActivity for the tapped one. The
 * adapter keeps the list reference it is given rather than a copy, so its owner refills that same
 * list and then calls notifyDataSetChanged. Each bind reads one DataBean by position, loads its
 * cover, writes its name and count, pads short names with spacer views, and attaches a click
 * listener that sends the item's id and name as extras.
 */
package com.rennevan.ui.library.tab.category;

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
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private Context mContext;
    private List<BookCategoryBean.DataBean> datas;

    public CategoryListAdapter(Context mContext, List<BookCategoryBean.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookCategoryBean.DataBean item = datas.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext, item.getCover(), holder.idImgCover, item.getName(), "");    // 加载分类封面

        holder.idTvTitle.setText(item.getName());

        // Both spacers are reset to GONE first because a recycled holder keeps the visibility it
        // was given for an earlier item.
        holder.idTvSpace1.setVisibility(TextView.GONE);
        holder.idTvSpace2.setVisibility(TextView.GONE);
        // INVISIBLE keeps a view's space while GONE removes it, so a name of length 2 gets two
        // spacers and length 3 gets one; for example "武侠" shows both idTvSpace1 and idTvSpace2 as
        // blanks, and any other length, such as 1 or 4, keeps both gone.
        switch (item.getName().length()) {
            case 2:
                holder.idTvSpace1.setVisibility(TextView.INVISIBLE);
                holder.idTvSpace2.setVisibility(TextView.INVISIBLE);
                break;
            case 3:
                holder.idTvSpace2.setVisibility(TextView.INVISIBLE);
                break;
        }

        // The count is turned into text by appending the volume suffix 册 to it.
        holder.idTvNum.setText(item.getCounts() + "册");

        // 跳转分类详情
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final and captured at bind time, so the extras carry the id and name of
                // the element this row showed when it was bound.
                Intent subCategoryIntent = new Intent(mContext, SubCategoryActivity.class);
                subCategoryIntent.putExtra("key", item.getId());
                subCategoryIntent.putExtra("title", item.getName());
                mContext.startActivity(subCategoryIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_space_1)
        TextView idTvSpace1;
        @BindView(R.id.id_tv_space_2)
        TextView idTvSpace2;
        @BindView(R.id.id_tv_num)
        TextView idTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
