/*
 * Shows a list of CollBookBean entries as bookshelf rows, where a null entry becomes an add tile
 * that switches MainActivity to tab 1. The adapter has a normal mode and a checkable multi-select
 * mode. The bean's own select flag is the source of truth for selection, and selectDatas mirrors
 * it on bind, on clicks and whenever getSelectDatas rebuilds it. User actions go out through
 * OnItemListener. Most methods first ask PatchProxy whether the call is redirected, and if so they
 * return its result and skip their own body.
 */
package com.rennevan.ui.shelf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapterH extends RecyclerView.Adapter<BookShelfAdapterH.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * The list given to the constructor, kept by reference. setData and setDataItemChanged(List)
     * replace its contents in place, so the caller's list changes too, and null entries are
     * allowed.
     */
    private List<CollBookBean> datas;
    private List<CollBookBean> selectDatas;

    /**
     * Number of leading positions that show the topping marker; zero or less shows none.
     */
    private int loveNum;
    /**
     * Must be set before a book row is tapped, long-pressed or its download overlay clicked, since
     * those handlers call it without a null check.
     */
    private OnItemListener mOnItemListener;
    private boolean checkable;


    /**
     * Starts in normal mode with an empty selection mirror.
     */
    public BookShelfAdapterH(Context mContext, List<CollBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        checkable = false;
        selectDatas = new ArrayList<>();
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public void setToppingNum(int loveNum) {
        this.loveNum = loveNum;
    }

    /**
     * Changing mode empties selectDatas but leaves the beans' select flags alone; a later bind in
     * normal mode clears the flag of each bean it binds.
     */
    public void setCheckable(boolean checkable) {
        if (PatchProxy.proxy(new Object[]{new Byte(checkable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2928, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkable = checkable;
        this.selectDatas.clear();
        notifyDataSetChanged();

    }

    public void clearCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null entries are the add tile and carry no flag, so they are skipped.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null) {
                datas.get(i).setSelect(false);
            }
        }
        this.selectDatas.clear();
        notifyDataSetChanged();
    }

    public void setData(List<CollBookBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 2930, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing and refilling keeps datas as the same list object, then every row is rebound.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDataItemChanged(List<CollBookBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 2931, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDataItem(CollBookBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2932, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Matches by _id and replaces every matching non-null entry, notifying each index. data
        // must be non-null whenever the list holds a non-null entry, because its _id is read.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null && datas.get(i).get_id().equals(data.get_id())) {
                datas.set(i, data);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Passes book only as a payload; datas is not changed. This adapter has no payload bind, so the
     * row is rebound from the entry already in datas.
     */
    public void setDataItemChanged(int index, CollBookBean book) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), book}, this, changeQuickRedirect, false, 2933, new Class[]{Integer.TYPE, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        notifyItemChanged(index, book);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2934, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Only one row layout is used. attachToRoot is false because RecyclerView attaches the row
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shelf_item_h, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2935, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final CollBookBean data = datas.get(position);

        // Holders are recycled, so every optional view is reset first; otherwise a row could keep
        // the markers or add button of the bean it last showed.
        holder.idImgTopping.setVisibility(View.GONE);
        holder.idImgUpdate.setVisibility(View.GONE);
        holder.idTvName.setVisibility(View.INVISIBLE);
        holder.idTvLastRead.setVisibility(View.INVISIBLE);
        holder.idImgSelect.setVisibility(View.GONE);
        holder.idTvAdd.setVisibility(View.GONE);
        holder.idImgCover.setVisibility(View.INVISIBLE);
        holder.idImgAdd.setVisibility(View.GONE);
        holder.idRlFilm.setVisibility(View.GONE);

        // A null entry is the add tile. In checkable mode it shows nothing and its listeners are
        // cleared.
        if (data == null) {
            // The add tile only acts in normal mode. The click handler reads checkable again when
            // tapped, since the mode may change after binding.
            if (!checkable) {
                holder.idImgAdd.setVisibility(View.VISIBLE);
                holder.idTvAdd.setVisibility(View.VISIBLE);
                holder.idRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2938, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!checkable) {
                            MainActivity.instance.setTabSelection(1);
                        }
                    }
                });
                holder.idRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Consumes the long press on the add tile, so it never starts selection.
                        return true;
                    }
                });

            } else {
                // Clears the listeners left over from earlier binds of this recycled holder.
                holder.idRl.setOnClickListener(null);
                holder.idRl.setOnLongClickListener(null);
            }
        } else {
            holder.idTvName.setVisibility(View.VISIBLE);
            holder.idTvLastRead.setVisibility(View.VISIBLE);
            holder.idImgCover.setVisibility(View.VISIBLE);
            holder.idRlFilm.setVisibility(View.VISIBLE);

            // Only states 2, 3 and 1 show the download overlay, with fixed progress 0 and 100 for
            // the first two. Any other state hides it again.
            if (data.getBookState() == 2) {
                holder.idTvProcess.setText("取消下载");
                holder.idCpvProcess.setProgress(0);
            } else if (data.getBookState() == 3) {
                holder.idTvProcess.setText("完成下载");
                holder.idCpvProcess.setProgress(100);
            } else if (data.getBookState() == 1) {
                // Float division gives a percentage. For example, 50 of 200 gives 25.0, so the bar
                // shows 25. A zero total yields infinity or NaN instead of an exception.
                float ft = (float) data.getDownloadProgress() / data.getDownloadNeedDownNum() * 100;
                holder.idCpvProcess.setProgress((int) ft);
                // Progress below one percent gets two decimals so it does not read as 0.0. For
                // example, 3 of 400 gives 0.75 and shows "0.75", while 75 of 200 shows "37.5".
                if (ft > 0 && ft < 1) {
                    holder.idTvProcess.setText("下载中..." + new DecimalFormat("0.00").format(ft) + "%");
                } else {
                    holder.idTvProcess.setText("下载中..." + new DecimalFormat("0.0").format(ft) + "%");
                }
            } else {
                holder.idRlFilm.setVisibility(View.GONE);
            }
            // With loveNum 2, positions 0 and 1 get the marker and position 2 does not.
            if (loveNum > 0 && position < loveNum) {
                holder.idImgTopping.setVisibility(View.VISIBLE);
            }

            holder.idTvName.setText(data.getTitle());
            if (data.isLocal()) {
                holder.idImgCover.setImageResource(R.drawable.icon_book_local);
                // The tag holds the drawable id, which never equals a String _id, so if the holder
                // is later bound to a remote book its cover is reloaded.
                holder.idImgCover.setTag(R.drawable.icon_book_local);
                holder.idTvLastRead.setText(data.getLastChapter());
            } else {
                if (data.isUpdate()) {
                    holder.idImgUpdate.setVisibility(View.VISIBLE);
                }
                // The cover is reloaded only when the holder's tag is not this bean's _id, which
                // avoids reloading the same image on each rebind.
                if (!data.get_id().equals(holder.idImgCover.getTag())) {
                    BookGlideLoadUtil.getInstance().glideLoad(mContext, data.getCover(), holder.idImgCover, data.getTitle(), data.getAuthor());
                    holder.idImgCover.setTag(data.get_id());
                }
                // With 20 chapters and lastReadIndex 5, 20 - 5 - 1 = 14 chapters remain. Index 0
                // reports all 20 as unread. A result below zero, such as index 25, is clamped to
                // 0.
                if (data.getChaptersCount() == 0) {
                    holder.idTvLastRead.setText("未读");
                } else if (data.getLastReadIndex() == 0) {
                    holder.idTvLastRead.setText("剩余" + data.getChaptersCount() + "章未读");
                } else {
                    int last = data.getChaptersCount() - data.getLastReadIndex() - 1;
                    holder.idTvLastRead.setText("剩余" + (last > 0 ? last : 0) + "章未读");
                }
            }
            // Removing first and re-adding only if flagged keeps selectDatas in step with this
            // bean's flag on each bind.
            selectDatas.remove(data);
            if (checkable) {
                holder.idImgSelect.setVisibility(View.VISIBLE);
                if (data.isSelect()) {
                    holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                    selectDatas.add(data);
                } else {
                    holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                }

            } else {
                holder.idImgSelect.setVisibility(View.GONE);
                // In normal mode no bean stays flagged once it is bound.
                data.setSelect(false);
            }

            if (!checkable) {
                // A long press in normal mode selects this book. OnItemLongClick runs before the
                // flag is set, but the count passed to checkBook already includes this book,
                // because getSelectDatas recounts the flags.
                holder.idRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2939, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        mOnItemListener.OnItemLongClick(data, position);
                        data.setSelect(true);
                        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                        selectDatas.add(data);
                        mOnItemListener.checkBook(getSelectDatas().size());
                        return true;
                    }
                });

            } else {
                holder.idRl.setOnLongClickListener(null);
            }

            // checkable is read when the row is tapped, so the same listener toggles selection or
            // opens the book depending on the mode at that moment.
            holder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2940, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (checkable) {
                        if (data.isSelect()) {
                            data.setSelect(false);
                            holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                            selectDatas.remove(data);
                        } else {
                            data.setSelect(true);
                            holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                            selectDatas.add(data);
                        }
                        // The count is rebuilt from all beans' flags, not taken from the size of
                        // selectDatas.
                        mOnItemListener.checkBook(getSelectDatas().size());
                    } else {
                        mOnItemListener.OnItemClick(data);
                    }
                }
            });

            // Passes the position captured at bind time together with the bean.
            holder.idRlFilm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2941, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mOnItemListener.cancelDownTask(position, data);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2936, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The count includes null add-tile entries.
        return datas.size();
    }

    /**
     * ButterKnife.bind fills these fields through BookShelfAdapterH$ViewHolder_ViewBinding, which
     * assigns them directly, so they are not private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;

        @BindView(R.id.id_img_add)
        ImageView idImgAdd;

        @BindView(R.id.id_img_topping)
        ImageView idImgTopping;

        @BindView(R.id.id_img_update)
        ImageView idImgUpdate;

        @BindView(R.id.id_img_select)
        ImageView idImgSelect;

        @BindView(R.id.id_tv_name)
        TextView idTvName;

        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;

        @BindView(R.id.id_tv_add)
        TextView idTvAdd;

        @BindView(R.id.id_rl)
        RelativeLayout idRl;

        @BindView(R.id.id_rl_film)
        RelativeLayout idRlFilm;

        @BindView(R.id.id_tv_process)
        TextView idTvProcess;

        @BindView(R.id.id_cpv_process)
        ProgressBar idCpvProcess;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when it moves.
        return position;
    }

    public List<CollBookBean> getSelectDatas() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2937, new Class[0], List.class);
        if (result.isSupported) {
            return (List<CollBookBean>) result.result;
        }

        // Collects flagged non-null beans in list order, so entries null, A(selected), B,
        // C(selected) yield A and C. selectDatas is then reset to that result, and a new list is
        // returned.
        List<CollBookBean> mData = new ArrayList<CollBookBean>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null && datas.get(i).isSelect() == true) {
                mData.add(datas.get(i));
            }
        }
        selectDatas.clear();
        selectDatas.addAll(mData);
        return mData;
    }


    /**
     * Callbacks raised by row handlers. checkBook receives the number of beans currently flagged
     * as selected.
     */
    public interface OnItemListener {
        void OnItemClick(CollBookBean newsBean);

        void OnItemLongClick(CollBookBean newsBean, int position);

        void cancelDownTask(int position, CollBookBean newsBean);

        void checkBook(int selectBookNum);
    }
}
