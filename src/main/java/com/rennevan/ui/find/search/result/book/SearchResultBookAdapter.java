/*
 * Lists book search results in a RecyclerView, highlights the searched text in each title and
 * opens the book's detail screen on tap. setDatas appends results and records the search string,
 * which onBindViewHolder then looks for in each name. clearDatas empties the list and refreshes
 * the view. Each row loads its cover through BookGlideLoadUtil, shows the author with the category
 * formatted by StringUtils.pointCategory, and on tap starts NovelDetailActivity with the book id.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchResultBookAdapter extends RecyclerView.Adapter<SearchResultBookAdapter.ViewHolder> {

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


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context mContext;
    private List<BookSearchListBean.ListBean> mList;
    /**
     * Holds the last search text given to setDatas. Every bound row reads it, so setDatas must run
     * before any row binds.
     */
    private String search;

    /**
     * Stores the caller's list without copying, so later clear and addAll calls also change the
     * caller's list.
     */
    public SearchResultBookAdapter(Context context, List<BookSearchListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void clearDatas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mList.clear();
        // Notifies right after clearing so the view drops the old rows before new results are
        // appended.
        notifyDataSetChanged();
    }

    public void setDatas(List<BookSearchListBean.ListBean> datas, String search) {
        if (PatchProxy.proxy(new Object[]{datas, search}, this, changeQuickRedirect, false, 1646, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends to the current results, and the new search string replaces the old one for every
        // row, including earlier ones, the next time they bind.
        mList.addAll(datas);
        this.search = search;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1647, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_search_book, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1648, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        final BookSearchListBean.ListBean item = mList.get(position);

        // Loads the cover into the shadow image and passes the book's name and author to the
        // loader as well.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, item.getCover(), holder.idImgCover, item.getName(), item.getAuthor());

        String name = item.getName();
        // indexOf finds only the first case-sensitive match. For example, name "Dragon Tale" with
        // search "Tale" gives index 7, so red covers characters 7 through 10 (end 11 is
        // exclusive). If there is no match, index is -1 and the plain name is shown.
        int index = name.indexOf(search);
        if (index != -1) {
            SpannableString spanString = new SpannableString(name);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorRed));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge, and the else branch sets plain text, so a recycled row carries no old
            // highlight.
            spanString.setSpan(span, index, index + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.idTvName.setText(spanString);
        } else {
            holder.idTvName.setText(item.getName());
        }
        holder.idTvSummary.setText(item.getIntro() + "\n");
        holder.idTvData.setText(item.getAuthor() + StringUtils.pointCategory(item.getMajorCateName()));

        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1650, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // item was captured as final at bind time, so the id sent matches the row as it
                // was bound.
                Intent in = new Intent(mContext, NovelDetailActivity.class);
                in.putExtra("bookId", item.getId());
                mContext.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns a patch-supplied count when the dispatch supports the call, and otherwise the
        // size of the shared list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1649, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return mList.size();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
