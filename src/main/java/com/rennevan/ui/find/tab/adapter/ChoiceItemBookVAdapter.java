/*
 * Shows up to four books in a RecyclerView, each with a cover, a title and one secondary line.
 * What that line shows depends on showType: the three setShow methods switch it between the author
 * name, a popularity count and a word count, and the adapter starts with the author. setDatas
 * replaces the held list and redraws, onBindViewHolder reads the current showType on every bind,
 * and tapping a row opens NovelDetailActivity with the book's id.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItemBookVAdapter extends RecyclerView.Adapter<ChoiceItemBookVAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ArrayList<ChoiceBookBean> datas;

    /**
     * These mode codes are compared against showType in onBindViewHolder. Any other value would
     * leave the author name shown.
     */
    private final int SHOW_POPULARITY = 1;
    private final int SHOW_AUTHOR = 2;
    private final int SHOW_WORD = 3;
    private int showType;
    public ChoiceItemBookVAdapter(Context mContext, ArrayList<ChoiceBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.showType = SHOW_AUTHOR;
    }

    /**
     * Clears the held list and then refills it. Passing that same list would empty it first, so
     * nothing would be added back. A null argument throws after the list has already been cleared.
     */
    public void setDatas(List<ChoiceBookBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1799, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * The three setters only store the mode and do not notify the view. Rows already on screen
     * keep their old line until they are bound again, for example after the next setDatas.
     */
    public void setShowPopularity() {
        this.showType = SHOW_POPULARITY;
    }
    public void setShowAuthor() {
        this.showType = SHOW_AUTHOR;
    }
    public void setShowWord() {
        this.showType = SHOW_WORD;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1800, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_end, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1801, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ChoiceBookBean item = datas.get(position);
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, item.getCover(), holder.idImgCover, item.getName(), item.getAuthor());
        holder.idTvTitle.setText(item.getName());

        // author starts as the author name and is replaced according to the mode. In popularity
        // mode the reading count goes through popularityConvert with a suffix; in word mode the
        // word count goes through wordNumConvert with its suffix.
        String author = item.getAuthor();
        if (showType == SHOW_POPULARITY) {
            author = StringUtils.popularityConvert(item.getReadingNum(), "人气");
        } else if (showType == SHOW_AUTHOR) {
            author = item.getAuthor();
        } else if (showType == SHOW_WORD) {
            author = StringUtils.wordNumConvert(item.getWordNum(), "万字");
        }
        holder.idTvAuthor.setText(author);

        // The listener is replaced on every bind. It captures item, so a tap uses this row's book
        // even after the view is recycled.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1803, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The detail screen receives the book only through the bookId extra.
                intent.putExtra("bookId", item.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1802, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the list at four rows: ten books show four rows, and three books show three.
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
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
