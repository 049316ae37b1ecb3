/*
 * Shows the books of one book list in a RecyclerView, one row per bean. Each row has a cover,
 * name, author, a summary line, a review and either an add-to-shelf control or an already-added
 * label. Which of the two appears depends on the bean's checked flag. Taps are forwarded to an
 * OnItemClickListener: the row sends the book id, the add control sends the bean, and the
 * already-added label sends the bean for removal. The list is held by reference and refilled in
 * place by setDatas.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

/**
 *
 * 书单详情Adapter
 */

public class BookListDetailAdapter extends RecyclerView.Adapter<BookListDetailAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    private Context mContext;

    /**
     * The caller's own list object; setDatas and getItemCount work on this same instance, so
     * outside changes to it show up here.
     */
    private List<BookListDetailBean.ListBean> mList;

    public BookListDetailAdapter(Context context, List<BookListDetailBean.ListBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setDatas(List<BookListDetailBean.ListBean> dataList) {
        // Refills the existing list instead of swapping the reference, then redraws every row.
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booklist_detail_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookListDetailBean.ListBean bean = mList.get(position);

        // Both branches set both views, so a recycled row never keeps the visibility of the book
        // it showed before.
        if (bean.isChecked()){
            holder.idRlCollect.setVisibility(View.GONE);
            holder.idTvAlreadyCollect.setVisibility(View.VISIBLE);
        }else {
            holder.idTvAlreadyCollect.setVisibility(View.GONE);
            holder.idRlCollect.setVisibility(View.VISIBLE);
        }

        //加载封面
        BookGlideLoadUtil.getInstance().glideLoad(mContext,bean.getCover(),holder.idImgCover,bean.getBookName(),bean.getAuthor());
        //加载名字
        holder.idTvName.setText(bean.getBookName());
        //加载作者
        holder.idTvAuthor.setText(bean.getAuthor());

        //书本类型
        String bookType = MyValidator.isEmpty(bean.getMajorCateName())?"":bean.getMajorCateName()+" · ";
        //字数
        String bookWords = MyValidator.isEmpty(bean.getWordNum())?"":StringUtils.wordNumConvert(bean.getWordNum(),"万字")+" · ";
        //人气
        String hot = MyValidator.isEmpty(bean.getReadNum())?"":StringUtils.popularityConvert(bean.getReadNum())+"人气";
        // Empty parts are dropped with their separator. For example, a category of A, a word count
        // and no read count give "A · <words> · ". With all three present the result is "A ·
        // <words> · <hot>人气".
        holder.idTvData.setText(bookType+bookWords+hot);

        //加载推荐语
        holder.idTvReview.setText(bean.getBookReview());

        //跳转详情页
        holder.idRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set through setOnItemClickListener before any row is tapped,
                // since these handlers call it without a check.
                mOnItemClickListener.itemClick(bean.getBookId());
            }
        });

        //添加书架
        holder.idRlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.addShelf(bean);
            }
        });
        holder.idTvAlreadyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.removeShelf(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so it is only accurate after
        // notifyDataSetChanged once that list changes.
        return mList.size();
    }

    /**
     * Holds the views of one row; the fields are filled by ButterKnife through the binding class
     * and must not be read before the constructor finishes.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_create_time)
        TextView idTvCreateTime;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_rl_collect)
        RelativeLayout idRlCollect;
        @BindView(R.id.id_tv_already_collect)
        TextView idTvAlreadyCollect;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_tv_review)
        TextView idTvReview;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up all annotated views in this row; a missing id makes construction fail.
            ButterKnife.bind(this, itemView);
        }
    }


    //回调接口
    public interface OnItemClickListener{

        /*书籍Item点击*/
        void itemClick(String bookId);

        /*添加书架*/
        void addShelf(BookListDetailBean.ListBean data);

        /*移除书架*/
        void removeShelf(BookListDetailBean.ListBean data);

    }

}
