/*
 * Recycler adapter that shows recommended books as selectable rows and tracks which ones the user
 * has ticked. Selection lives in two places that the click handler keeps in step. One is each
 * bean's checked flag, which drives the tick icon on rebind. The other is the selectDatas list
 * returned to the caller. After each toggle, the listener receives the new selection count.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller that created the adapter; setDatas clears and refills this same list.
     */
    private ArrayList<ChoiceTodayBean.ListBean> mDatas;
    private LayoutInflater inflater;
    /**
     * Holds the beans in click order; a bean is added when it turns checked and removed when it
     * turns unchecked.
     */
    private ArrayList<ChoiceTodayBean.ListBean> selectDatas;

    public void setOnItemClickListener(OnItemClickListener mOnItemClicklistener) {
        this.mOnItemClicklistener = mOnItemClicklistener;
    }

    /**
     * Must be set before rows are bound, since onBindViewHolder attaches row click handlers only
     * when this is non-null.
     */
    private OnItemClickListener mOnItemClicklistener;

    public RecommendAdapter(Context mContext, ArrayList<ChoiceTodayBean.ListBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(mContext);
        selectDatas = new ArrayList<>();
    }

    public void setDatas(List<ChoiceTodayBean.ListBean> list) {
        this.mDatas.clear();
        // The incoming list's elements are copied in, so later adds or removes on that list do not
        // reach this adapter.
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.activity_custom_recommend_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ChoiceTodayBean.ListBean bean = mDatas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getIntro());
        holder.idTvData.setText(bean.getAuthor() + StringUtils.pointCategory(bean.getMajorCateName()) + StringUtils.pointReadNum(bean.getRead()));
        // The icon follows the bean's own flag, so a recycled row shows the right state for
        // whichever bean it now holds.
        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, bean.isChecked() ? R.drawable.icon_checked_md_on : R.drawable.icon_checked_md_off));

        if (mOnItemClicklistener != null) {
            holder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean captured at bind time is toggled. For example, clicking an
                    // unchecked row adds its bean, shows the on icon and reports a count of 1 if
                    // it is the first pick.
                    if (bean.isChecked()) {
                        selectDatas.remove(bean);
                        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                        bean.setChecked(false);
                    } else {
                        selectDatas.add(bean);
                        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                        bean.setChecked(true);
                    }
                    mOnItemClicklistener.setBtnView(getSelectDatas().size());
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later toggles.
     */
    public ArrayList<ChoiceTodayBean.ListBean> getSelectDatas() {
        return selectDatas;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void setBtnView(int checkNum);
    }
}
