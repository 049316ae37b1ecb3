/*
 * Shows book-list search results in a RecyclerView, one row per Booklist. Each row has up to three
 * cover images, the name with the first match of the search term coloured red, the description and
 * a count line. Tapping a row opens BookListDetailActivity with that list's id. The caller drives
 * paging: setDatas appends rows and stores the term used for highlighting, and clearData must be
 * called first when a new result set replaces the old one. clearData does not notify the
 * RecyclerView, so the notifyDataSetChanged in the following setDatas is what redraws the screen.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

/**
 * 书单搜索结果适配器
 */

public class SearchResultBookListAdapter extends RecyclerView.Adapter<SearchResultBookListAdapter.ViewHolder> {
    private Context mContext;
    private String search;

    public void clearData() {
        mList.clear();
    }

    /**
     * Appends rather than replaces. The new search term also applies to rows added earlier,
     * because every bind reads this one field.
     */
    public void setDatas(List<BookListBean.Booklist> list, String search) {
        mList.addAll(list);
        this.search = search;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled in the constructor by ButterKnife.bind, which uses
     * SearchResultBookListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover_left)
        ShadowImageView idImgCoverLeft;
        @BindView(R.id.id_img_cover_right)
        ShadowImageView idImgCoverRight;
        @BindView(R.id.id_img_cover_middle)
        ShadowImageView idImgCoverMiddle;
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

    public SearchResultBookListAdapter(Context context, List<BookListBean.Booklist> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * The constructor stores the caller's list reference, so clearData and setDatas change that
     * same list.
     */
    private List<BookListBean.Booklist> mList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booklist_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookListBean.Booklist item = mList.get(position);
        // 封面地址
        String covers[] = {"", "", ""};
        // The cover field holds comma-separated URLs and only the first three are used; unused
        // slots stay "". For example "a,b" gives {"a","b",""}, and with "a,b,c,d" the "d" is
        // dropped.
        if (item.getCover() != null && !item.getCover().isEmpty()) {
            String coverUrls[] = item.getCover().split(",");
            for (int i = 0; i < coverUrls.length && i < covers.length; i++) {
                covers[i] = coverUrls[i];
            }
        }
        // 封面
        BookGlideLoadUtil.getInstance().glideLoad(mContext, covers[0], holder.idImgCoverLeft, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext, covers[1], holder.idImgCoverRight, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext, covers[2], holder.idImgCoverMiddle, "暂无封面", "");
        // 书单名
        String name = item.getName();
        // indexOf is case-sensitive and finds only the first match. For example, with name "Sci-fi
        // picks" and search "fi", start is 4, and the span covers characters 4 to 6, colouring
        // only that "fi".
        int start = name.indexOf(search);
        if (start != -1) {
            SpannableString builder = new SpannableString(name);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorRed));
            builder.setSpan(redSpan, start, start + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.idTvName.setText(builder);
        } else {
            holder.idTvName.setText(item.getName());
        }
        // 描述
        holder.idTvSummary.setText(item.getDesc() + "\n");
        // The resource format string receives the book count first and the favourite count second.
        String content = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data),
                item.getBookNum(), item.getFavNum());
        holder.idTvData.setText(content);
        //书单详情
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookListDetailActivity.class);
                intent.putExtra("booklist_id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
