/*
 * Binds a list of books to rows that hold a cover, name, author and word count, and opens the
 * book's detail screen, keyed by getBookId, when a row is tapped. Data enters only through
 * setDatas and clearDatas, and each of them rebinds all rows. Covers load through
 * DefaultBookGlideLoadUtil, with the book's name and author passed along to the loader.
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

public class ChoiceItemBookHCol2Adapter extends RecyclerView.Adapter<ChoiceItemBookHCol2Adapter.ViewHolder> {
    private Context mContext;
    private List<ChoiceBookBean> mList;

    /**
     * Stores the caller's list without copying, so clearDatas and setDatas also change the list
     * the caller holds.
     */
    public ChoiceItemBookHCol2Adapter(Context context, List<ChoiceBookBean> lists) {
        this.mContext = context;
        this.mList = lists;
    }

    /**
     * Empties mList and triggers a rebind.
     */
    public void clearDatas() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears before copying, so passing an empty list leaves zero rows.
     */
    public void setDatas(List<ChoiceBookBean> lists) {
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_choice_h_col_2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final ChoiceBookBean book = mList.get(i);

        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, book.getCover(), viewHolder.idImgCover, book.getName(), book.getAuthor());
        viewHolder.idTvName.setText(book.getName());
        viewHolder.idTvAthor.setText(book.getAuthor());
        // The word count is converted by StringUtils with the given unit suffix attached.
        String word = StringUtils.wordNumConvert(book.getWordNum(), "万字");
        viewHolder.idTvWord.setText(word);

        // The listener is replaced on every bind, so the extra always carries the book currently
        // bound to this row.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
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
        @BindView(R.id.id_tv_author)
        TextView idTvAthor;
        @BindView(R.id.id_tv_word)
        TextView idTvWord;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
