/*
 * Shows a list of recommended books, each with a cover, a title, an author/category/word-count
 * line and an intro, and opens the book's detail screen on tap. Callers replace or extend the
 * backing list through setDatas and addDatas, and both trigger a full rebind. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder fills it from the bean at that position. Cover
 * loading runs asynchronously through Glide, and the bean is stored as the cover view's tag so
 * repeated loads are skipped and the failure handler knows which book to draw.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.bean.ChoiceGuessYouLikeBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.widget.image.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGuessBookAdapter extends RecyclerView.Adapter<ChoiceGuessBookAdapter.ViewHolder> {
    private List<ChoiceGuessYouLikeBean.LikeBean> mList;
    private Context mContext;

    /**
     * Keeps the caller's list itself rather than a copy, so later setDatas and addDatas calls
     * change that same list.
     */
    public ChoiceGuessBookAdapter(Context context, ArrayList<ChoiceGuessYouLikeBean.LikeBean> lists) {
        this.mContext = context;
        this.mList = lists;
    }

    /**
     * Replaces all rows and returns the new count; an empty argument leaves zero rows.
     */
    public int setDatas(List<ChoiceGuessYouLikeBean.LikeBean> lists){
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
        return mList.size();
    }

    /**
     * Appends after the existing rows, so 10 rows plus 5 returns 15, but it still rebinds every
     * row.
     */
    public int addDatas(List<ChoiceGuessYouLikeBean.LikeBean> lists){
        mList.addAll(lists);
        notifyDataSetChanged();
        return mList.size();
    }

    @NonNull
    @Override
    public ChoiceGuessBookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChoiceGuessBookAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_choice_guess, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ChoiceGuessBookAdapter.ViewHolder viewHolder, int i) {
        final ChoiceGuessYouLikeBean.LikeBean bean = mList.get(i);

        // If a recycled holder's tag equals this bean, its cover is already shown or loading, so
        // no new request is made. Otherwise the tag is replaced before the load starts, so the
        // callbacks below see this bean.
        if (!bean.equals(viewHolder.idImgCover.getTag())) {
            viewHolder.idImgCover.setTag(bean);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_book_error);
            Glide.with(mContext).load(StringUtils.imgUrlConvert(bean.getCover())).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    viewHolder.idImgCover.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // While loading, the title overlay is turned off and the error icon is shown,
                    // so a reused row does not keep the previous book's cover or title.
                    viewHolder.idImgCover.setBookTitle(false);
                    viewHolder.idImgCover.setImageResource(R.drawable.icon_book_error);

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Reads the book from the tag set before the request, then draws its name and
                    // author over the local fallback image in place of a cover.
                    ChoiceGuessYouLikeBean.LikeBean tag = (ChoiceGuessYouLikeBean.LikeBean) viewHolder.idImgCover.getTag();
                    viewHolder.idImgCover.setBookTitle(true, tag.getName(), tag.getAuthor());
                    viewHolder.idImgCover.setImageResource(R.drawable.icon_book_local);
                }
            });
        }

        // Text fields are set on every bind, unlike the cover, so they follow the current bean
        // even when the image request is skipped.
        viewHolder.idTvSummary.setText(bean.getIntro() + "\n");
        viewHolder.idTvName.setText(bean.getName());
        viewHolder.idTvData.setText(bean.getAuthor() + StringUtils.pointCategory(bean.getMajorCateName()) + StringUtils.pointWord(bean.getWordNum()));

        // A fresh listener is attached on each bind, replacing the earlier one, and it passes the
        // bean's getId value as the bookId extra.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
