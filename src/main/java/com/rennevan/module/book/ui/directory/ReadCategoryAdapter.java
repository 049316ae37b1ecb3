/*
 * Lists a book's chapters in a RecyclerView, greying, blackening or highlighting each row and
 * showing a cache icon from a shared state map. Rows read their state from the map under the key
 * bookId_siteId_url. setMap, setCurrentPos and setListSort each change that state and redraw every
 * row. A tap reports the chapter url to the listener. The listener must be set before rows are
 * bound, because it is attached only at bind time.
 */
package com.rennevan.module.book.ui.directory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadCategoryAdapter extends RecyclerView.Adapter<ReadCategoryAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the highlighted chapter in the current order of datas; setListSort mirrors it so it
     * keeps pointing at the same chapter.
     */
    private int currentPos;
    private Context context;
    /**
     * Held as passed in; setListSort reverses this very list, so the caller sees the new order.
     */
    private List<ChapterBean.ListBean> datas;
    //缓存映射
    private Map<String, String> map;
    /**
     * Together with bookId and the chapter url, this forms the map key looked up in
     * onBindViewHolder.
     */
    private String siteId;
    private String bookId;
    /**
     * Flips on each setListSort call, so it is true exactly when the list is reversed from its
     * starting order.
     */
    private boolean sort;
    //点击监听
    private OnItemClickListener onItemClickListener;

    /**
     * Nothing is checked here; datas and map must be non-null before the first bind, since
     * getItemCount and onBindViewHolder dereference them.
     */
    public ReadCategoryAdapter(Context context, List<ChapterBean.ListBean> datas, Map<String, String> map, String siteId, String bookId, int currentPos) {
        this.context = context;
        this.datas = datas;
        this.map = map;
        this.siteId = siteId;
        this.bookId = bookId;
        this.currentPos = currentPos;
    }

    /**
     * Site and map are replaced together because both feed the lookup key.
     */
    public void setMap(Map<String, String> map, String siteId) {
        if (PatchProxy.proxy(new Object[]{map, siteId}, this, changeQuickRedirect, false, 432, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.map = map;
        this.siteId = siteId;
        notifyDataSetChanged();
    }

    /**
     * A full redraw is used so the previously highlighted row also loses its colour.
     */
    public void setCurrentPos(int currentPos) {
        if (PatchProxy.proxy(new Object[]{currentPos}, this, changeQuickRedirect, false, 433, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setListSort() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.sort = !this.sort;
        //调用点击  在调用完后  原来的 响应索引 和  set 响应索引
        this.currentPos = getItemCount() - 1 - currentPos;
        Collections.reverse(datas);
        //刷新数据
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 435, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 436, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ChapterBean.ListBean listBean = this.datas.get(position);
        viewHolder.idTvChapter.setText(listBean.getName());
        // Holders are recycled, so the icon and colour are reset first; otherwise a row would keep
        // the previous chapter's state.
        viewHolder.idImgCache.setVisibility(View.INVISIBLE);
        viewHolder.idTvChapter.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextGrayM));
        String cacheState = this.map.get(this.bookId + "_" + this.siteId + "_" + listBean.getUrl());
        //缓存记录判定
        if (cacheState != null && !cacheState.isEmpty()) {
            // Values read as "cached,read". For example, "true,true" shows the icon and turns the
            // text black, while "false,true" only blackens the text.
            String[] split = cacheState.split(",");
            if (split[1] != null && Boolean.parseBoolean(split[1])) {
                viewHolder.idTvChapter.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextBlack));
            }
            if (split[0] != null && Boolean.parseBoolean(split[0])) {
                viewHolder.idImgCache.setVisibility(View.VISIBLE);
            }
        }
        // This runs after the cache colouring, so the current chapter's theme colour wins over
        // black.
        if (this.currentPos == position) {
            viewHolder.idTvChapter.setTextColor(ContextCompat.getColor(this.context, R.color.colorTextTheme));
        }
        if (this.onItemClickListener != null) {
            // A new listener is set on every bind and captures this row's chapter, so a reused
            // holder reports the chapter now shown.
            viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 438, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ReadCategoryAdapter.this.onItemClickListener.ItemClick(listBean.getUrl());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 437, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return this.datas.size();
    }

    public interface OnItemClickListener {
        /**
         * Receives the url rather than a position, so clicks stay correct after the list is
         * reversed.
         */
        void ItemClick(String chapterUrl);
    }


    /**
     * Its fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;



        @BindView(R.id.id_img_cache)
        ImageView idImgCache;


        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
