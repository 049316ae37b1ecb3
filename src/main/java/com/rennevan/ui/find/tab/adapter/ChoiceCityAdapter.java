/*
 * Shows at most four featured city books in a RecyclerView. setDatas replaces the list's contents
 * and refreshes the view. Each bound row loads the cover, title and formatted word count, and a
 * tap on the row opens NovelDetailActivity with that book's id. Every method first asks PatchProxy
 * whether a redirect handles the call, and returns early, with the redirect's result where there
 * is one, if it does.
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
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 精选城市书籍-数据适配器
 */
public class ChoiceCityAdapter extends RecyclerView.Adapter<ChoiceCityAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * This is the caller's list object, not a copy; setDatas changes its contents in place, so the
     * caller sees the new books too.
     */
    private ArrayList<ChoiceBookBean> datas;

    public ChoiceCityAdapter(Context mContext, ArrayList<ChoiceBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setDatas(List<ChoiceBookBean> books) {
        if (PatchProxy.proxy(new Object[]{books}, this, changeQuickRedirect, false, 1749, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Clearing and refilling keeps the same list instance that getItemCount and
        // onBindViewHolder read; a null argument makes addAll throw after the old items are
        // already gone.
        datas.clear();
        datas.addAll(books);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1750, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1751,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // Final so the click listener below captures the book for this position rather than
        // reading the list again when tapped.
        final ChoiceBookBean book = datas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, book.getCover(), holder.idImgCover, book.getName(), book.getAuthor());
        holder.idTvTitle.setText(book.getName());
        // The count is passed with the unit suffix, and StringUtils builds the displayed text from
        // both.
        holder.idTvWord.setText(StringUtils.wordNumConvert(book.getWordNum(), "万字"));
        // A new listener replaces the previous one each time a recycled row is rebound, so a tap
        // always opens the book currently shown.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1753,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The detail screen gets only the id under the "bookId" key, not the whole book.
                intent.putExtra("bookId", book.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // 最多显示4本
        return datas.size() < 4 ? datas.size() : 4;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_word)
        TextView idTvWord;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder_ViewBinding; a missing
            // or mistyped view fails here when the row is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
