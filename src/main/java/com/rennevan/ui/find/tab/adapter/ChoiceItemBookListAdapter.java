/*
 * Shows up to two book-list entries in a RecyclerView. Each row has three cover images, the list
 * name, its description and a formatted line with the book count and favourite count. The rows
 * come from a list of ChoiceBookListBean that the adapter shares with its creator; clearData and
 * setDatas change that list, and only setDatas notifies the view. onCreateViewHolder inflates the
 * row, the ViewHolder binds its views, onBindViewHolder fills them from the bean at that position,
 * and tapping a row opens BookListDetailActivity.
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
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.tab.bean.ChoiceBookListBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ChoiceItemBookListAdapter extends RecyclerView.Adapter<ChoiceItemBookListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor stores the creator's list by reference, so clearData and setDatas change
     * that same list object.
     */
    private List<ChoiceBookListBean> mList;
    private Context mContext;


    public ChoiceItemBookListAdapter(Context mContext, List<ChoiceBookListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * Empties the list without notifying the view. Because setDatas appends rather than replaces,
     * calling clearData and then setDatas replaces the content, and the notify inside setDatas
     * redraws both changes.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1792, new Class[0], void.class).isSupported) {
            return;
        }
        mList.clear();
    }

    public void setDatas(List<ChoiceBookListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1793, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1794, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_booklist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1795, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position is always below getItemCount, which never exceeds mList.size(), so this get
        // stays in range.
        final ChoiceBookListBean item = mList.get(position);

        // Cover field holds comma-separated cover ids; only the first three are shown
        String[] covers = new String[]{
                "", "", ""
        };
        // Splitting "a,b" fills covers as {"a", "b", ""}. A null or empty cover field leaves all
        // three slots empty, and any id after the third is dropped, so every image view receives a
        // string.
        if (item.getCover() != null && !item.getCover().isEmpty()) {
            String[] split = item.getCover().split(",");
            for (int i = 0; i < split.length && i < covers.length; i++) {
                covers[i] = split[i];
            }
        }

        // Mind the order: the second id goes to the right image and the third to the middle one.
        // An empty id still reaches the loader, with a fixed placeholder text passed in the place
        // a book name takes elsewhere.
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, covers[0], holder.idImgCoverLeft, "暂无封面", "");
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, covers[1], holder.idImgCoverRight, "暂无封面", "");
        DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, covers[2], holder.idImgCoverMiddle, "暂无封面", "");
        holder.idTvName.setText(item.getName());
        holder.idTvSummary.setText(item.getDesc());
        // The resource string is a format pattern that takes the book count first and the
        // converted favourite count second, so the arguments must keep that order.
        String string = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data), item.getBookNum(), StringUtils.popularityConvert(item.getFavNum()));
        holder.idTvData.setText(string);

        // Each bind sets a new listener that replaces the one left on a recycled row. The listener
        // captures this row's item, so a tap always opens the list bound last.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1797, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The detail screen is told which list to show only through the booklist_id extra.
                Intent intent = new Intent(mContext, BookListDetailActivity.class);
                intent.putExtra("booklist_id", item.getBookListId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1796, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the row count at two: five lists give two rows, one list gives one row, and an
        // empty list gives none.
        return mList.size() <= 2 ? mList.size() : 2;
    }

    /**
     * The field types must match the views in item_find_choice_booklist, because the binding casts
     * each found view to its field's type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover_left)
        DefaultBookImageView idImgCoverLeft;
        @BindView(R.id.id_img_cover_right)
        DefaultBookImageView idImgCoverRight;
        @BindView(R.id.id_img_cover_middle)
        DefaultBookImageView idImgCoverMiddle;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through ChoiceItemBookListAdapter$ViewHolder_ViewBinding,
            // which throws if a required view is absent.
            ButterKnife.bind(this, view);
        }
    }
}
