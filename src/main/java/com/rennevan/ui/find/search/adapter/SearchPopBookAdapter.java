/*
 * Adapts book-title search matches into popup rows for a RecyclerView. The caller passes in a list
 * that the adapter keeps and changes in place. setDatas swaps in new matches and the search text
 * together, and clearDatas empties the list. Each row shows the match text with the first match of
 * the search text tinted in the theme color. Tapping a row sends its bean to an optional click
 * listener.
 */
package com.rennevan.ui.find.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;

import java.util.List;

public class SearchPopBookAdapter extends RecyclerView.Adapter<SearchPopBookAdapter.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, so clearDatas and setDatas also change the
     * caller's list.
     */
    private List<BookSearchMatchBean.BooksBean> mList;
    private Context mContext;
    private String search;

    public SearchPopBookAdapter(Context context, List<BookSearchMatchBean.BooksBean> list) {
        mContext = context;
        mList = list;
    }

    public void clearDatas() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the list, then stores search before notifying, so every row rebinds with
     * the new highlight text. Until this runs, search is null, and onBindViewHolder needs it to be
     * non-null.
     */
    public void setDatas(List<BookSearchMatchBean.BooksBean> list, String search) {
        mList.clear();
        mList.addAll(list);
        this.search = search;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void itemClick(BookSearchMatchBean.BooksBean data);
    }

    /**
     * Optional. When it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_search_pop_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BookSearchMatchBean.BooksBean booksBean = mList.get(position);
        String text = booksBean.getV();
        // Only the first match is tinted. For example, "Three Body" with search "Body" gives index
        // 6, so characters 6 to 10 are colored.
        int index = text.indexOf(search);
        if (index != -1) {
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorTextTheme));
            ss.setSpan(color, index, index + search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.idTvName.setText(ss);
        } else {
            holder.idTvName.setText(booksBean.getV());
        }
        // A new listener is set on each bind so it holds this position's bean.
        // mOnItemClickListener is read at click time, so a listener set after binding still fires.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.itemClick(booksBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
