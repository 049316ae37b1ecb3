/*
 * RecyclerView adapter that lists an author's books. Each row shows the cover, the name, a data
 * line (author, category and word count) and the intro, and tapping a row opens
 * NovelDetailActivity for that book. The list given to the constructor is kept and changed in
 * place: clearDatas empties it and setDatas appends to it. To replace the content, a caller calls
 * both, as SearchAuthorActivity does.
 */
package com.rennevan.ui.find.search.result.author;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 功能描述：作者书籍适配器
 */
public class AuthorBookAdapter extends RecyclerView.Adapter<AuthorBookAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The caller's list is held directly and modified by clearDatas and setDatas, so it must be
     * mutable.
     */
    private List<AuthorBookBean> mList;
    /**
     * Listener stored by setOnClickListener; nothing in this adapter calls it.
     */
    private OnClickListener mOnClickListener;

    public AuthorBookAdapter(Context context, List<AuthorBookBean> list) {
        mContext = context;
        mList = list;
    }

    public void clearDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], Void.TYPE);
            return;
        }
        // No notify call here; the RecyclerView is told of the change only by the setDatas that
        // follows.
        mList.clear();
    }

    public void setDatas(List<AuthorBookBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 1617, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 1617, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Appends rather than replaces. For example, with 3 rows, setDatas of 2 books gives 5 rows
        // unless clearDatas ran first. notifyDataSetChanged then redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1618, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1618, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        }
        // Inflates with the parent but without attaching to it, so the row gets the parent's
        // layout params while RecyclerView does the attaching.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_search_author_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1619, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1619, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // bean is final so the click listener below can capture it. Because a new listener is set
        // on every bind, a recycled row opens the book it currently shows.
        final AuthorBookBean bean = mList.get(position);
        // The cover goes into the shadow image view through the shared loader, which also receives
        // the book name and author.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getIntro() + "\n");
        // The data line is the author followed by the category and word count, each formatted by
        // StringUtils.
        holder.idTvData.setText(bean.getAuthor() + StringUtils.pointCategory(bean.getMajorName()) + StringUtils.pointWord(bean.getWords()));
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1621, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1621, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The detail screen is started from the adapter's context, with the book id under
                // the "bookId" extra.
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Integer.TYPE)).intValue();
        }
        return mList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback with an id, a position and an image view, stored by setOnClickListener.
     */
    public interface OnClickListener {
        void delete(String id, int position, ImageView idImgShelfDel);
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor, which uses
     * AuthorBookAdapter$ViewHolder_ViewBinding.
     */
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
