/*
 * Renders a feed of sections in one RecyclerView, where each section is an InfoBean with a title
 * and either books or a book list. getItemViewType maps each bean's view code, and for one code
 * also its type, to one of seven row types. onCreateViewHolder picks a layout and holder class for
 * that type. onBindViewHolder fills the holder and installs a fresh inner adapter that lays out
 * the section's books in a grid or a list. The section list is shared with the caller and is
 * replaced in place through setDatas or clearDatas. Clicks go out through OnItemClickListener, or
 * open NovelDetailActivity directly for a featured first book.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.rennevan.ui.find.tab.bean.ChoiceFemaleAllBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选
 */
public class ChoiceFemaleAdapter extends RecyclerView.Adapter {
    /**
     * Patch hook passed to every PatchProxy call below. Each method runs its own body whenever the
     * proxy reports no support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each type constant has the same value as the view code getItemViewType maps to it. The
     * exception is code 0x14, which gives TYPE_BOOKLIST only for beans of type 2.
     */
    private final int TYPE_ONE_THREE_LINE_ONE = 0x2A;
    private final int TYPE_THREE_LINE_ONE = 0x20;
    private final int TYPE_SIX_LINE_TWO = 0x3D;
    private final int TYPE_THREE_LINE_THREE = 0x1E;
    private final int TYPE_BOOKLIST = 0x14;//书单
    private final int TYPE_ONE_FOUR_LINE_ONE = 0x34;
    private final int TYPE_COL_TWO = 0x3C;

    private LayoutInflater layoutInflater;
    /**
     * This is the caller's list itself, not a copy, so setDatas and clearDatas change it in place.
     */
    private List<ChoiceFemaleAllBean.DataBean.InfoBean> mList;
    /**
     * Holds the result of the last getItemViewType call and is overwritten on every call, so it
     * keeps no per-row state.
     */
    private int currentType = 0x1E;
    private Context mContext;
    /**
     * Optional. While it is null, change rows and book-list rows get no click listener at bind
     * time.
     */
    private OnItemClickListener mOnItemClickListener;

    //设置回调
    public interface OnItemClickListener {
        /**
         * Receives the tapped section's key and the adapter position that was captured when the
         * row was bound.
         */
        void OnChange(String key, int mPosition);

        /**
         * Fired from the book-list section's header row. It carries no section key.
         */
        void OnBookList();
    }

    /**
     * Empties the shared list, so the caller's list is emptied too, and then redraws every row.
     */
    public void clearDatas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    public void setDatas(List<ChoiceFemaleAllBean.DataBean.InfoBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1756, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the contents in place rather than swapping the reference, so the list handed to
        // the constructor stays the one this adapter reads.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This context builds the inflater, every inner adapter and layout manager, and the intents
     * that start NovelDetailActivity.
     */
    public ChoiceFemaleAdapter(Context context, List<ChoiceFemaleAllBean.DataBean.InfoBean> mList) {
        this.mContext = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1757, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Three holder classes serve seven types. ViewHolder1 adds a featured first book above a
        // grid, ViewHolder2 is a title, a change row and an inner list, and ViewHolderBookList
        // serves book lists.
        if(viewType==TYPE_ONE_THREE_LINE_ONE){
            return new ViewHolder1(layoutInflater.inflate(R.layout.activity_choice_item_female, parent, false));

        }else if(viewType==TYPE_THREE_LINE_ONE){
            // TYPE_THREE_LINE_ONE, TYPE_SIX_LINE_TWO and TYPE_THREE_LINE_THREE share
            // activity_choice_item_3 and ViewHolder2. They differ only in how onBindViewHolder
            // lays out the inner list.
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_choice_item_3, parent, false));

        }else if(viewType==TYPE_SIX_LINE_TWO){
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_choice_item_3, parent, false));

        }else if(viewType==TYPE_THREE_LINE_THREE){
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_choice_item_3, parent, false));

        }else if (viewType == TYPE_COL_TWO) {
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_choice_item_2, parent, false));
        }else if (viewType == TYPE_BOOKLIST) {
            return new ViewHolderBookList(layoutInflater.inflate(R.layout.activity_choice_item_booklist, parent, false));
        }else if (viewType == TYPE_ONE_FOUR_LINE_ONE) {
            // This is a second layout for ViewHolder1, so it needs the same eight IDs as
            // activity_choice_item_female for binding to succeed.
            return new ViewHolder1(layoutInflater.inflate(R.layout.activity_choice_item_1, parent, false));
        }else{
            // Any other type falls back to the two-column row layout with ViewHolder2.
            return new ViewHolder2(layoutInflater.inflate(R.layout.activity_choice_item_2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1758, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The bean and position are captured here by the click listeners below, so a tap reports
        // what was bound rather than re-reading the list.
        final ChoiceFemaleAllBean.DataBean.InfoBean bean = mList.get(position);
        // RecyclerView only hands over holders created for the same view type, which is why each
        // cast below matches the holder class onCreateViewHolder chose.
        if(getItemViewType(position)==TYPE_ONE_THREE_LINE_ONE){
            ViewHolder1 mHolder = ((ViewHolder1) holder);
            mHolder.idTvTitle.setText(bean.getTitle());
            // With a null or empty book list, the cover is hidden, the texts and click area are
            // cleared, and the inner adapter is detached.
            final List<ChoiceBookBean> books = bean.getBooks();
            //第一本
            if (books != null&&books.size()>0) {
                // The first book fills the featured header. The cover is made visible again
                // because clearFirstBook may have hidden it on an earlier bind of this recycled
                // holder.
                ChoiceBookBean firstBook = books.get(0);
                mHolder.idImgCover.setVisibility(View.VISIBLE);

                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext,firstBook.getCover(), mHolder.idImgCover,firstBook.getName(),firstBook.getAuthor());
                mHolder.idTvName.setText(firstBook.getName());
                mHolder.idTvSummary.setText(firstBook.getIntro());
                // The meta line is built from three parts. It starts with the author, then the
                // category passed through StringUtils.StringWithPrefix with " · ", then " · "
                // followed by the converted reading count and 人气.
                mHolder.idTvData.setText(firstBook.getAuthor()+ StringUtils.StringWithPrefix(firstBook.getMajorCateName()," · ")
                        +" · "+ StringUtils.popularityConvert(firstBook.getReadingNum())+"人气");


                // Tapping the header opens the detail page for the first book. The book is read
                // from the captured list at tap time, and its bookId is passed as the extra.
                mHolder.idLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1761, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ChoiceBookBean firstBook = books.get(0);
                        Intent mIntent = new Intent(mContext, NovelDetailActivity.class);
                        mIntent.putExtra("bookId", firstBook.getBookId());
                        mContext.startActivity(mIntent);

                    }
                });

                //其他本
                mHolder.idRv.setNestedScrollingEnabled(false);
                // Three-column grid for the remaining books. A new inner adapter is made on every
                // bind, which replaces whatever a recycled holder carried.
                mHolder.idRv.setLayoutManager(new GridLayoutManager(this.mContext, 3));
                ChoiceTasteAdapter choiceTasteAdapter = new ChoiceTasteAdapter(this.mContext, new ArrayList<ChoiceBookBean>());
                mHolder.idRv.setAdapter(choiceTasteAdapter);
                // Shows at most three books after the first, through subList(1, min(size, 4)).
                // With 6 books that is indices 1 to 3, and with 2 books only index 1. With 1 book
                // the grid stays empty.
                if (books.size() > 1) {
                    choiceTasteAdapter.setDatas(books.subList(1, books.size() > 4 ? 4 : books.size()));
                }


            } else {
                clearFirstBook(mHolder);
            }
            // The change row is wired only if a listener exists at bind time. OnChange gets the
            // section key and the position captured at this bind.
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder1) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }


        }else if(getItemViewType(position)==TYPE_ONE_FOUR_LINE_ONE){
            // Same as the branch above, except the rest of the books go into a four-column grid of
            // ChoiceItemBookVAdapter cells.
            ViewHolder1 mHolder = ((ViewHolder1) holder);
            mHolder.idTvTitle.setText(bean.getTitle());
            final List<ChoiceBookBean> books = bean.getBooks();
            //第一本
            if (books != null&&books.size()>0) {
                ChoiceBookBean firstBook = books.get(0);
                mHolder.idImgCover.setVisibility(View.VISIBLE);

                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext,firstBook.getCover(), mHolder.idImgCover,firstBook.getName(),firstBook.getAuthor());
                mHolder.idTvName.setText(firstBook.getName());
                mHolder.idTvSummary.setText(firstBook.getIntro());
                mHolder.idTvData.setText(firstBook.getAuthor()+ StringUtils.StringWithPrefix(firstBook.getMajorCateName()," · ")
                        +" · "+ StringUtils.popularityConvert(firstBook.getReadingNum())+"人气");


                mHolder.idLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1762, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ChoiceBookBean firstBook = books.get(0);
                        Intent mIntent = new Intent(mContext, NovelDetailActivity.class);
                        mIntent.putExtra("bookId", firstBook.getBookId());
                        mContext.startActivity(mIntent);

                    }
                });

                //其他本
                mHolder.idRv.setNestedScrollingEnabled(false);
                mHolder.idRv.setLayoutManager(new GridLayoutManager(this.mContext, 4));
                ChoiceItemBookVAdapter adapter = new ChoiceItemBookVAdapter(this.mContext, new ArrayList<ChoiceBookBean>());
                mHolder.idRv.setAdapter(adapter);
                // setShowPopularity is set on the still-empty adapter before any books are handed
                // to it.
                adapter.setShowPopularity();
                // Shows up to four books after the first, through subList(1, min(size, 5)). With 7
                // books that is indices 1 to 4, and with 3 books indices 1 to 2.
                if (books.size() > 1) {
                    adapter.setDatas(books.subList(1, books.size() > 5 ? 5 : books.size()));
                }
            } else {
                clearFirstBook(mHolder);
            }
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder1) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }


        }else if(getItemViewType(position)==TYPE_THREE_LINE_ONE){
            // No featured book here. The whole, unclipped getBooks() list goes into a three-column
            // ChoiceTasteAdapter grid.
            ViewHolder2 mHolder = ((ViewHolder2) holder);
            mHolder.idTvTitle.setText(bean.getTitle());
            mHolder.idRv.setNestedScrollingEnabled(false);
            mHolder.idRv.setLayoutManager(new GridLayoutManager(this.mContext, 3));
            ChoiceTasteAdapter choiceTasteAdapter = new ChoiceTasteAdapter(this.mContext, new ArrayList<ChoiceBookBean>());
            mHolder.idRv.setAdapter(choiceTasteAdapter);
            choiceTasteAdapter.setDatas(bean.getBooks());
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder2) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }


        }else if(getItemViewType(position)==TYPE_THREE_LINE_THREE){
            // One book per row in a vertical ChoiceItemBookHAdapter list, again using all of
            // getBooks().
            ViewHolder2 mHolder = ((ViewHolder2) holder);
            mHolder.idTvTitle.setText(bean.getTitle());
            mHolder.idRv.setNestedScrollingEnabled(false);
            mHolder.idRv.setLayoutManager(new LinearLayoutManager(this.mContext));
            ChoiceItemBookHAdapter adapter = new ChoiceItemBookHAdapter(this.mContext, new ArrayList<ChoiceBookBean>());
            mHolder.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder2) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }

        }
        else if(getItemViewType(position)==TYPE_SIX_LINE_TWO){
            // Bound exactly like TYPE_THREE_LINE_ONE, as a three-column ChoiceTasteAdapter grid
            // over all books.
            ViewHolder2 mHolder = ((ViewHolder2) holder);
            mHolder.idTvTitle.setText(bean.getTitle());
            mHolder.idRv.setNestedScrollingEnabled(false);
            mHolder.idRv.setLayoutManager(new GridLayoutManager(this.mContext, 3));
            ChoiceTasteAdapter choiceTasteAdapter = new ChoiceTasteAdapter(this.mContext, new ArrayList<ChoiceBookBean>());
            mHolder.idRv.setAdapter(choiceTasteAdapter);
            choiceTasteAdapter.setDatas(bean.getBooks());
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder2) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }
        }
        //书单
        else if (getItemViewType(position) == TYPE_BOOKLIST  && bean.getType() == 2) {
            ViewHolderBookList mHolder = ((ViewHolderBookList) holder);
            mHolder.idTvTitle.setText(bean.getTitle());

            mHolder.idRv.setNestedScrollingEnabled(false);

            RecyclerView locallistRecyclerView = ((ViewHolderBookList) holder).idRv;
            locallistRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
            ChoiceItemBookListAdapter adapter = new ChoiceItemBookListAdapter(this.mContext, new ArrayList<>());
            locallistRecyclerView.setAdapter(adapter);
            adapter.setDatas(bean.getBooklist());
            if (mOnItemClickListener != null) {
                // Tapping this header calls OnBookList instead of OnChange, so no key or position
                // is reported.
                LinearLayout index = ((ViewHolderBookList) holder).idLlBookList;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1764, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnBookList();
                    }
                });
            }
        }
        else if(getItemViewType(position)==TYPE_COL_TWO){
            // Two-column grid of ChoiceItemBookHCol2Adapter cells over all books.
            ViewHolder2 mHolder = ((ViewHolder2) holder);
            mHolder.idTvTitle.setText(bean.getTitle());

            mHolder.idRv.setNestedScrollingEnabled(false);

            mHolder.idRv.setLayoutManager(new GridLayoutManager(this.mContext, 2));
            ChoiceItemBookHCol2Adapter adapter = new ChoiceItemBookHCol2Adapter(this.mContext, new ArrayList<ChoiceBookBean>());
            mHolder.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder2) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }

        }else{
            // Anything left is bound as a vertical ChoiceItemBookHAdapter list, the same as
            // TYPE_THREE_LINE_THREE.
            ViewHolder2 mHolder = ((ViewHolder2) holder);
            mHolder.idTvTitle.setText(bean.getTitle());
            mHolder.idRv.setNestedScrollingEnabled(false);
            mHolder.idRv.setLayoutManager(new LinearLayoutManager(this.mContext));
            ChoiceItemBookHAdapter adapter = new ChoiceItemBookHAdapter(this.mContext, new ArrayList<ChoiceBookBean>());
            mHolder.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            if (mOnItemClickListener != null) {
                LinearLayout index = ((ViewHolder2) holder).idLlChange;
                index.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1763, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mOnItemClickListener.OnChange(bean.getKey(), position);
                    }
                });
            }
        }

    }

    /**
     * Resets a ViewHolder1 for a section without books. INVISIBLE keeps the cover's space in the
     * layout. Removing the listener stops a tap from opening a book from an earlier bind, and
     * dropping the inner adapter empties the grid.
     */
    private void clearFirstBook(ViewHolder1 mHolder) {
        mHolder.idImgCover.setVisibility(View.INVISIBLE);
        mHolder.idTvName.setText("");
        mHolder.idTvSummary.setText("");
        mHolder.idTvData.setText("");
        mHolder.idLl.setOnClickListener(null);
        mHolder.idRv.setAdapter(null);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1759, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Maps the bean's view code to a row type. For example, a bean with view 0x14 and type 2
        // gives TYPE_BOOKLIST, while type 1 gives TYPE_THREE_LINE_THREE. Any code not listed also
        // gives TYPE_THREE_LINE_THREE.
        switch (mList.get(position).getView()) {
            case 0x20:
                currentType = TYPE_THREE_LINE_ONE;
                break;
            case 0x2A:
                currentType = TYPE_ONE_THREE_LINE_ONE;
                break;
            case 0x34:
                currentType = TYPE_ONE_FOUR_LINE_ONE;
                break;
            case 0x3D:
                currentType = TYPE_SIX_LINE_TWO;
                break;
            case 0x3C:
                currentType = TYPE_COL_TWO;
                break;
            case 0x1E:
                currentType = TYPE_THREE_LINE_THREE;
                break;
            case 0x14:
                currentType = mList.get(position).getType() == 2 ? TYPE_BOOKLIST : TYPE_THREE_LINE_THREE;
                break;
            default:
                currentType = TYPE_THREE_LINE_THREE;
        }

        return currentType;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1760, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Each bean is one row, so an empty list shows nothing.
        return mList.size();
    }


    /**
     * Holder with a title, a change row and an inner list. ButterKnife fills its fields through
     * ChoiceFemaleAdapter$ViewHolder2_ViewBinding.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll_change)
        LinearLayout idLlChange;

        @BindView(R.id.id_rv)
        RecyclerView idRv;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder that adds a cover, a name, a meta line, a summary and a clickable featured-book row
     * to the title, change row and inner list. It is filled through
     * ChoiceFemaleAdapter$ViewHolder1_ViewBinding.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll_change)
        LinearLayout idLlChange;
        @BindView(R.id.id_img_cover)
        DefaultBookImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_rv)
        RecyclerView idRv;

        public ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for book-list sections, whose header row is id_ll_booklist instead of id_ll_change.
     */
    class ViewHolderBookList extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll_booklist)
        LinearLayout idLlBookList;

        @BindView(R.id.id_rv)
        RecyclerView idRv;

        public ViewHolderBookList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the listener for later binds. Rows already on screen pick it up only when they are
     * bound again.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
