/*
 * Shows at most three books from a ChoiceTodayBean list in a RecyclerView, each with its cover,
 * title and author, and opens the book's detail screen when tapped. setDatas replaces the backing
 * list and refreshes the view. onCreateViewHolder inflates one item layout, whose views the nested
 * ViewHolder binds, and onBindViewHolder fills them from the entry at that position. Most methods
 * first ask PatchProxy whether changeQuickRedirect handles the call, and if so return that result
 * instead of running their own body.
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
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both for loading covers and for starting the detail activity from item clicks.
     */
    private Context mContext;
    /**
     * Held by reference, so setDatas empties and refills the same list object the constructor
     * received.
     */
    private ArrayList<ChoiceTodayBean.ListBean> datas;

    public RecommendAdapter(Context mContext, ArrayList<ChoiceTodayBean.ListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setDatas(List<ChoiceTodayBean.ListBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1842, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Clearing before addAll replaces the contents instead of appending to them. data must not
        // be null, because addAll rejects a null collection.
        datas.clear();
        datas.addAll(data);
        // Triggers a full refresh, but getItemCount still caps the visible rows at three.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1843, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the item itself, and parent only
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_male_item_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1844,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position comes from getItemCount's capped range, so only the first three entries are
        // ever read here.
        final ChoiceTodayBean.ListBean listBean = datas.get(position);
        //封面
        BookGlideLoadUtil.getInstance().glideLoad(mContext, listBean.getCover(), holder.idImgCover, listBean.getName(), listBean.getAuthor());
        //标题
        holder.idTvTitle.setText(listBean.getName());
        //作者
        holder.idTvAuthor.setText(listBean.getAuthor());
        // The listener is reset on every bind, so a recycled holder opens the book it currently
        // shows, captured in listBean.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The detail screen receives the entry's id under the key "bookId".
                intent.putExtra("bookId", listBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1845, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the count at three: five entries give 3, two entries give 2, and an empty list
        // gives 0.
        return datas.size() < 3 ? datas.size() : 3;
    }


    /**
     * Non-static inner class. Its fields are package-private so the separate binding class can
     * assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView through the matching ViewBinding
            // class, which throws if any id is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
