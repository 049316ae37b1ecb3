/*
 * Shows each available source of a book as a list row and highlights the row whose site id matches
 * the currently selected one. Taps on any other row are reported to a listener. The selected id is
 * held as a string and compared with each row's site id after String.valueOf, so both sides must
 * use the same text form. setSiteId moves the highlight by redrawing every row. The listener must
 * be set before a non-selected row is tapped.
 */
package com.rennevan.module.book.ui.read.res;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;

import java.util.List;

/**
 * Describe:换源
 */
public class BookResourceAdapter extends RecyclerView.Adapter<BookResourceAdapter.ViewHolder> {
    private Context mContext;
    private List<SourceBean> mList;
    /**
     * Currently selected source id. It must be non-null before any row is bound or tapped, because
     * both paths call equals on it.
     */
    private String siteId;
    /**
     * Set through setItemClickListener and called from onClick without a null check.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        /**
         * Receives the tapped source's site id as a string and its update time, which may be null
         * or empty.
         */
        void itemClick(String siteId,String updateTime);
    }

    public void setItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BookResourceAdapter(Context mContext, List<SourceBean> datas,String siteId) {
        this.mContext = mContext;
        // The caller's list is kept as is, so later changes to it show only after the adapter is
        // notified.
        this.mList = datas;
        this.siteId = siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row change style.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_read_resource_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SourceBean source = mList.get(position);
        // Both branches set the badge and all four text colours. A recycled row therefore never
        // keeps the previous row's selected or gray style.
        if(siteId.equals(String.valueOf(source.getSiteId()))){
            holder.idTvTip.setBackgroundResource(R.drawable.shape_resouce_theme);
            holder.idTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
            holder.idTvChapter.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
            holder.idTvTime.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
            holder.idTvDownNum.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
        }else{
            holder.idTvTip.setBackgroundResource(R.drawable.shape_resouce_gray);
            holder.idTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
            holder.idTvChapter.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
            holder.idTvTime.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
            holder.idTvDownNum.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
        }
        // The badge shows only the first character of the site name, so "Alpha" gives "A". A null
        // or empty name is passed through unchanged.
        if(source.getSiteName()!=null&&!source.getSiteName().isEmpty()){
            holder.idTvTip.setText(source.getSiteName().substring(0,1));
        }else{
            holder.idTvTip.setText(source.getSiteName());
        }
        holder.idTvTitle.setText(source.getSiteName());
        if(!MyValidator.isEmpty(source.getSiteLastChapter())){
            holder.idTvChapter.setText(source.getSiteLastChapter());
        }else{
            holder.idTvChapter.setText("");
        }
        if(source.getUpdatedTime()!=null&&!source.getUpdatedTime().isEmpty()){
            holder.idTvTime.setText(source.getUpdatedTime()+"更新");
        }else{
            holder.idTvTime.setText("");
        }
        // The count is cleared first so a recycled row never shows an earlier count. A count of
        // zero leaves it blank.
        holder.idTvDownNum.setText("");
        if(source.getDownloadNum()!=0){
            holder.idTvDownNum.setText("已下载"+source.getDownloadNum()+"章");
        }
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // siteId is read when the click happens, so a later setSiteId takes effect without
                // rebinding. Tapping the selected source only shows a toast.
                if(!siteId.equals(String.valueOf(source.getSiteId()))){
                    mOnItemClickListener.itemClick(String.valueOf(source.getSiteId()),source.getUpdatedTime());
                }else{
                    MyToastUtil.show("您已选择该源");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // mList must be non-null. An empty list shows no rows.
        return mList.size();
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills them through the binding
     * class for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_tip)
        TextView idTvTip;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_time)
        TextView idTvTime;
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_tv_down_num)
        TextView idTvDownNum;
        @BindView(R.id.id_ll)
        RelativeLayout idLl;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
