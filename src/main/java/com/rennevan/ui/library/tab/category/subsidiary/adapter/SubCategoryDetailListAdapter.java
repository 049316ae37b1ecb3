/*
 * Shows a sub-category's books in a RecyclerView, one row each with cover, name, author, intro and
 * a single figure that is either popularity or word count. The adapter keeps the list it was
 * given, grows it through setDatas or empties it through clearDatas, and fully refreshes after
 * each. onBindViewHolder reads the entry at the bound position and wires a tap that opens the
 * book's detail screen. The mode set with setShow picks which figure appears and is read only when
 * a row is bound.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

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
import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SubCategoryDetailListAdapter extends RecyclerView.Adapter<SubCategoryDetailListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * This is the caller's list object, since the constructor stores the reference as given;
     * clearDatas and setDatas change it in place.
     */
    private List<BookCategoryDetailListBean.ListBean> mList;
    /**
     * Figure mode: 2 shows the read count as popularity, and any other value, including the
     * default 1, shows the word count.
     */
    private int show;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SubCategoryDetailListAdapter(Context context, List<BookCategoryDetailListBean.ListBean> mList) {
        this.mContext = context;
        this.mList = mList;
        show = 1;
    }

    public void clearDatas() {
        // Robust hot-patch check that heads every method here: if a patch is installed for the
        // method, the patch runs and the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2162, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2162, new Class[]{}, Void.TYPE);
            return;
        }
        // After this, getItemCount returns 0 until setDatas adds entries.
        mList.clear();
        notifyDataSetChanged();
    }

    public void setDatas(List<BookCategoryDetailListBean.ListBean> mList) {
        if (PatchProxy.isSupport(new Object[]{mList}, this, changeQuickRedirect, false, 2163, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mList}, this, changeQuickRedirect, false, 2163, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Appends rather than replaces, so 10 new entries on a list of 20 give 30 rows; clearDatas
        // must come first to show a fresh result set.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * No notify call here, so rows already on screen keep their old figure until they are bound
     * again.
     */
    public void setShow(int show) {
        this.show = show;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2164, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2164, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        }
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_category_sub_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2165, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2165, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        //设置数据
        final BookCategoryDetailListBean.ListBean bean = mList.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), viewHolder.idImgCover, bean.getName(), bean.getAuthor());
        viewHolder.idTvName.setText(bean.getName());
        viewHolder.idTvSummary.setText(bean.getIntro() + "\n");
        viewHolder.idTvAuthor.setText(bean.getAuthor());
        // Mode 2 formats the read count with popularityConvert and adds a suffix; otherwise
        // wordNumConvert formats the word count with the unit string it is given.
        if (show == 2) {
            viewHolder.idTvData.setText(StringUtils.popularityConvert(bean.getRead()) + "人气");
        } else {
            viewHolder.idTvData.setText(StringUtils.wordNumConvert(bean.getWords(), "万字"));
        }

        // A new listener replaces the one from the holder's previous row on each bind, so the
        // captured bean matches the row currently shown.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 2167, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 2167, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The detail screen is started from the stored adapter context, with the book id
                // as its only extra.
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2166, new Class[]{}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2166, new Class[]{}, Integer.TYPE)).intValue();
        }
        return mList.size();
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor, through the
     * matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_category)
        TextView idTvCategory;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
