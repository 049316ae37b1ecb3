/*
 * Lists books in a row layout with cover, name, intro and a detail line whose content depends on a
 * display mode the caller chooses. The caller picks the mode with showWord, showStatus or
 * showPopularity, and supplies rows with setDatas or removes them with clearDatas. Each bind reads
 * the current mode, so a mode change only shows on rows bound afterwards. Covers load through
 * DefaultBookGlideLoadUtil, and tapping a row opens the detail screen for that book.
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
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.widget.image.DefaultBookImageView;

import java.util.List;

public class ChoiceItemBookHAdapter extends RecyclerView.Adapter<ChoiceItemBookHAdapter.ViewHolder> {
    private Context mContext;
    private List<ChoiceBookBean> mList;
    /**
     * Mode codes compared against show; the constructor starts in SHOW_WORD.
     */
    private int SHOW_WORD = 1, SHOW_STATUS = 2, SHOW_POPULARITY = 3;
    private int show;

    public ChoiceItemBookHAdapter(Context context, List<ChoiceBookBean> lists) {
        this.mContext = context;
        this.mList = lists;
        show = SHOW_WORD;
    }

    public void clearDatas() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setDatas(List<ChoiceBookBean> lists) {
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * The mode setters do not notify the adapter, so call them before setDatas, or notify
     * separately, for visible rows to change.
     */
    public void showWord() {
        show = SHOW_WORD;
    }

    public void showStatus() {
        show = SHOW_STATUS;
    }

    public void showPopularity() {
        show = SHOW_POPULARITY;
    }

    @NonNull
    @Override
    public ChoiceItemBookHAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChoiceItemBookHAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_choice_god, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceItemBookHAdapter.ViewHolder viewHolder, int i) {
        final ChoiceBookBean book = mList.get(i);

        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, book.getCover(), viewHolder.idImgCover, book.getName(), book.getAuthor());
        viewHolder.idTvName.setText(book.getName());
        viewHolder.idTvSummary.setText(book.getIntro() + "\n");

        // All segments are formatted on each bind, though each mode uses only some of them. Word
        // mode shows author, category and word count. Status mode shows author, category and a
        // completed-or-ongoing label. Popularity mode shows author, category and reading count.
        String category = StringUtils.pointCategory(book.getMajorCateName());
        String minorCategory = StringUtils.pointCategory(book.getMiniCategory());
        String word = StringUtils.pointWord(book.getWordNum());
        String num = StringUtils.pointReadNum(book.getReadingNum());
        viewHolder.idTvData.setText(book.getAuthor() + category + minorCategory + word);
        if (show == SHOW_WORD) {
            viewHolder.idTvData.setText(book.getAuthor() + category + word);
        } else if (show == SHOW_STATUS) {
            String isOver;
            // An isOver of exactly 1 gets the completed label; any other value, including 0, gets
            // the ongoing label.
            if (book.getIsOver() == 1) {
                isOver = " · 完结";
            } else {
                isOver = " · 连载";
            }
            viewHolder.idTvData.setText(book.getAuthor() + category + isOver);
        } else if (show == SHOW_POPULARITY) {
            viewHolder.idTvData.setText(book.getAuthor() + category + num);
        }

        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // Uses getBookId as the bookId extra, unlike the guess adapter, which uses getId.
                intent.putExtra("bookId", book.getBookId());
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
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
