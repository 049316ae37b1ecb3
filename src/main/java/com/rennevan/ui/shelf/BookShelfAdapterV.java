/*
 * Shows a list of CollBookBean entries as shelf cells in a RecyclerView, and turns a null entry
 * into an add slot. onCreateViewHolder inflates the cell and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder resets each recycled cell and fills it from the book's
 * download state, reading progress and the selection mode. The checkable flag, selectDatas and
 * each book's select flag are shared by binding, the click listeners and getSelectDatas, which
 * recounts the selection from the flags. Cell events reach the caller only through OnItemListener,
 * which must be set before a cell is pressed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.progress.CircleProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapterV extends RecyclerView.Adapter<BookShelfAdapterV.ViewHolder> {
    /**
     * Passed to every PatchProxy call in this class. When a call reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Number of leading positions that get the top marker. For example, 3 marks positions 0, 1 and
     * 2, and 0 marks none.
     */
    private int loveNum;
    /**
     * Shelf entries in display order, where null entries become add slots. The list must be
     * mutable, because setData and setDataItemChanged clear and refill it in place.
     */
    private List<CollBookBean> datas;
    private boolean checkable;
    /**
     * Books picked in checkable mode. Binding and the click listeners keep it in step, and
     * getSelectDatas rebuilds it from the books' select flags.
     */
    private List<CollBookBean> selectDatas;

    public List<CollBookBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller has to trigger
     * a redraw itself.
     */
    public void setDatas(List<CollBookBean> datas) {
        this.datas = datas;
    }

    public BookShelfAdapterV(Context context, List<CollBookBean> datas) {
        mContext = context;
        this.datas = datas;
        this.checkable = false;
        this.selectDatas = new ArrayList<>();
    }

    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    public void setToppingNum(int loveNum) {
        this.loveNum = loveNum;
    }

    /**
     * Switching mode empties selectDatas but leaves the books' select flags alone. A full rebind
     * follows, and binding in non-checkable mode clears each flag.
     */
    public void setCheckable(boolean isCheckable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCheckable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2943, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        checkable = isCheckable;
        selectDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike setCheckable, this also resets the select flag on every non-null book, besides
     * emptying selectDatas.
     */
    public void clearCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null) datas.get(i).setSelect(false);
        }
        selectDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the given entries into the existing datas list instead of adopting the list, then
     * redraws every cell.
     */
    public void setData(List<CollBookBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2945, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Same steps as setData: the given list's content replaces datas and every cell is redrawn.
     */
    public void setDataItemChanged(List<CollBookBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2946, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Passes book only as a change payload. Since just the two-argument onBindViewHolder is
     * overridden, RecyclerView rebinds the cell at index in full from datas, and the book itself
     * is not stored.
     */
    public void setDataItemChanged(int index, CollBookBean book) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), book}, this, changeQuickRedirect, false, 2947, new Class[]{Integer.TYPE, CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.notifyItemChanged(index, book);
    }

    /**
     * Replaces each entry whose _id equals the book's, and redraws those positions. Null entries
     * are skipped, and with no match nothing changes.
     */
    public void setDataItem(CollBookBean book) {
        if (PatchProxy.proxy(new Object[]{book}, this, changeQuickRedirect, false, 2948, new Class[]{CollBookBean.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null) {
                if (datas.get(i).get_id().equals(book.get_id())) {
                    datas.set(i, book);
                    this.notifyItemChanged(i);
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2949, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the item view itself. parent is
        // still passed so the layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shelf_item_v, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2950, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final CollBookBean book = datas.get(position);
        // Cells are recycled, so every optional view is hidden first and then shown only as this
        // entry needs. Otherwise a cell would keep markers from its previous book.
        holder.idRlContent.setVisibility(View.GONE);
        holder.idTvUpdate.setVisibility(View.GONE);
        holder.idTvAdd.setVisibility(View.GONE);
        holder.idImgSelect.setVisibility(View.GONE);
        holder.idImgTop.setVisibility(View.GONE);
        holder.idImgUpdate.setVisibility(View.GONE);
        holder.idRlProgress.setVisibility(View.GONE);

        // The cover is made invisible rather than gone, so it keeps its space in the cell.
        holder.idImgCover.setVisibility(View.INVISIBLE);
        holder.idImgAdd.setVisibility(View.GONE);
        holder.idRlFilm.setVisibility(View.GONE);
        // A null entry is the add slot. Its old listeners are dropped, and it shows the add views
        // and gets new listeners only outside checkable mode.
        if (book == null) {
            holder.idRl.setOnClickListener(null);
            holder.idRl.setOnLongClickListener(null);
            if (!checkable) {
                holder.idTvAdd.setVisibility(View.VISIBLE);
                holder.idImgAdd.setVisibility(View.VISIBLE);
                holder.idRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2953, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!checkable) {
                            // Relies on MainActivity.instance being set, and switches its tabs to
                            // index 1.
                            MainActivity.instance.setTabSelection(1);
                        }
                    }
                });
                holder.idRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
            }
        } else {
            holder.idRlContent.setVisibility(View.VISIBLE);
            holder.idImgCover.setVisibility(View.VISIBLE);
            holder.idRlFilm.setVisibility(View.VISIBLE);
            // The film overlay depends on getBookState: states 2 and 3 show fixed labels with an
            // empty and a full ring, state 1 shows download progress, and any other state hides
            // the overlay.
            if (book.getBookState() == 2) {
                holder.idTvProcess.setText("取消");
                holder.idCpvProcess.setProgress(0);
            } else if (book.getBookState() == 3) {
                holder.idTvProcess.setText("完成");
                holder.idCpvProcess.setProgress(100);
            } else if (book.getBookState() == 1) {
                // Float division avoids integer truncation. For example, 30 of 120 downloaded
                // gives 25.0, so the ring gets 25 and the label reads 25.00%.
                float downProgressInt = (float) book.getDownloadProgress() / book.getDownloadNeedDownNum() * 100f;
                holder.idCpvProcess.setProgress((int) downProgressInt);
                DecimalFormat df1 = new DecimalFormat("0.00");
                String processText = df1.format(downProgressInt) + "%";
                holder.idTvProcess.setText(processText);
            } else {
                holder.idRlFilm.setVisibility(View.GONE);
            }
            // Compares the adapter position, not anything stored on the book, so the first loveNum
            // cells get the marker.
            if (loveNum > 0 && position < loveNum) holder.idImgTop.setVisibility(View.VISIBLE);
            if (book.isLocal()) {
                holder.idImgCover.setImageResource(R.drawable.icon_book_local);
                // Clearing the tag means that if this holder later binds a remote book, the tag no
                // longer matches that book's cover and the image is loaded.
                holder.idImgCover.setTag(null);
                holder.idTvLastRead.setText(book.getLastChapter());
            } else {
                if (book.isUpdate()) holder.idImgUpdate.setVisibility(View.VISIBLE);
                holder.idTvUpdate.setVisibility(View.VISIBLE);
                // The tag holds the cover value last loaded into this view, so rebinding the same
                // book skips a reload.
                if (!book.getCover().equals(holder.idImgCover.getTag())) {
                    BookGlideLoadUtil.getInstance().glideLoad(mContext, book.getCover(), holder.idImgCover, book.getTitle(), book.getAuthor());
                    holder.idImgCover.setTag(book.getCover());
                }
                String lastReadText = MyValidator.isEmpty(book.getLastRead()) ? "开始阅读" : "上次阅读至 - " + book.getLastRead();
                holder.idTvLastRead.setText(lastReadText);
                // The update line needs both a time and a last chapter. getUpdateTime must be a
                // numeric string, because it is parsed with Long.parseLong.
                if (MyValidator.isEmpty(book.getUpdateTime()) || MyValidator.isEmpty(book.getLastChapter())) {
                    holder.idTvUpdate.setText("");
                } else {
                    holder.idTvUpdate.setText(MyDateUtil.getNovelUpdateTime(Long.parseLong(book.getUpdateTime())) + "·" + book.getLastChapter());
                }
            }
            holder.idTvName.setText(book.getTitle());

            // Removing the book first keeps a rebind from adding the same selected book twice.
            selectDatas.remove(book);
            if (checkable) {
                holder.idRlProgress.setVisibility(View.GONE);
                holder.idImgSelect.setVisibility(View.VISIBLE);
                if (book.isSelect()) {
                    holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                    selectDatas.add(book);
                } else {
                    holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                }
            } else {
                holder.idImgSelect.setVisibility(View.GONE);
                holder.idRlProgress.setVisibility(View.VISIBLE);
                int index = book.getLastReadIndex();
                int chapterSize = book.getChaptersCount();
                int progress; String progressText;
                // Index 0 or zero chapters gives the unread label, and the last chapter gives the
                // finished label at 100. Otherwise the integer percent is used: index 25 of 50
                // gives 50 and the label 50%. Index 3 of 50 gives 6, which is below 10, so the
                // label is recomputed with two decimals as 6.00%.
                if (index == 0 || chapterSize == 0) {
                    progressText = "未读";
                    progress = 0;
                } else {
                    if (index == chapterSize - 1) {
                        progressText = "读完";
                        progress = 100;
                    } else {
                        progress = index * 100 / chapterSize;
                        // For example, index 50 of 50 gives 100 and the finished label.
                        if (progress >= 100) {
                            progressText = "读完";
                        } else if (progress >= 10) {
                            progressText = progress + "%";
                        } else {
                            DecimalFormat df1 = new DecimalFormat("0.00");
                            progressText = df1.format((float) index / chapterSize * 100) + "%";
                        }
                    }
                }
                holder.idProgress.setProgress(progress);
                holder.idTvProgress.setText(progressText);
                // Outside checkable mode no book stays selected, so stale flags from an earlier
                // selection are cleared when the cell is drawn.
                book.setSelect(false);
            }
            if (!checkable) {
                // A long press outside checkable mode reports the book first, then marks it
                // selected and reports the new count. The count comes from getSelectDatas, which
                // recounts from the flags and so includes this book.
                holder.idRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2954, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        mOnItemListener.OnItemLongClick(book, position);
                        book.setSelect(true);
                        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                        selectDatas.add(book);
                        mOnItemListener.checkBook(getSelectDatas().size());
                        return true;
                    }
                });
            } else {
                holder.idRl.setOnLongClickListener(null);
            }
            // In checkable mode a click toggles the book's flag, its check icon and its place in
            // selectDatas, then reports the recounted selection. Otherwise the book goes to
            // OnItemClick.
            holder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2955, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (checkable) {
                        if (book.isSelect()) {
                            book.setSelect(false);
                            holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                            selectDatas.remove(book);
                        } else {
                            book.setSelect(true);
                            holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                            selectDatas.add(book);
                        }
                        mOnItemListener.checkBook(getSelectDatas().size());
                    } else {
                        mOnItemListener.OnItemClick(book);
                    }
                }
            });
            holder.idRlFilm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2956, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // position is the one captured when this cell was bound.
                    mOnItemListener.cancelDownTask(position, book);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2951, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }

    /**
     * Recounts from the books' select flags rather than reading selectDatas. It replaces
     * selectDatas with the result and returns a separate new list, so changing the returned list
     * leaves the field untouched.
     */
    public List<CollBookBean> getSelectDatas() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2952, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<CollBookBean> temp = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) != null) {
                if (datas.get(i).isSelect()) temp.add(datas.get(i));
            }
        }
        selectDatas.clear();
        selectDatas.addAll(temp);
        return temp;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever entries move.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_img_add)
        ImageView idImgAdd;
        @BindView(R.id.id_img_top)
        ImageView idImgTop;
        @BindView(R.id.id_rl_progress)
        RelativeLayout idRlProgress;
        @BindView(R.id.id_progress_c)
        CircleProgressView idProgress;
        @BindView(R.id.id_tv_progress)
        TextView idTvProgress;
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_img_update)
        ImageView idImgUpdate;
        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;
        @BindView(R.id.id_tv_update)
        TextView idTvUpdate;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_rl_content)
        RelativeLayout idRlContent;
        @BindView(R.id.id_tv_add)
        TextView idTvAdd;
        @BindView(R.id.id_rl_film)
        RelativeLayout idRlFilm;
        @BindView(R.id.id_tv_process)
        TextView idTvProcess;
        @BindView(R.id.id_cpv_process)
        CircleProgressView idCpvProcess;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks from the cells. OnItemClick gets a tapped book outside checkable mode, and
     * OnItemLongClick gets a long-pressed book with its position. checkBook gets the current
     * selected count, and cancelDownTask comes from a tap on the film overlay.
     */
    public interface OnItemListener {
        void OnItemClick(CollBookBean book);
        void cancelDownTask(int pos, CollBookBean book);
        void OnItemLongClick(CollBookBean book, int pos);
        void checkBook(int count);
    }

}
