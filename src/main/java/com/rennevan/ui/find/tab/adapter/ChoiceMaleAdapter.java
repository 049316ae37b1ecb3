/*
 * Feeds an outer RecyclerView where each InfoBean in mList becomes one section row whose layout
 * and inner list depend on the bean's view code. getItemViewType turns that code into one of eight
 * type constants, onCreateViewHolder inflates the matching layout into one of three holder
 * classes, and onBindViewHolder recomputes the type, casts the holder to that class and gives its
 * inner RecyclerView a fresh layout manager and adapter filled from the bean's books or book list.
 * A click on a featured book opens NovelDetailActivity with its bookId, and clicks on a section's
 * change or book list container go to the OnItemClickListener set before binding.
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
import com.rennevan.ui.find.tab.bean.ChoiceMaleAllBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.widget.image.DefaultBookImageView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMaleAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<ChoiceMaleAllBean.DataBean.InfoBean> mList;
    /**
     * The type constants share their values with the view codes getItemViewType reads, so code 50
     * maps to 50 and so on; only code 20 can turn into another type.
     */
    private final int TYPE_ONE_FOUR_LINE_TWO = 50;
    private final int TYPE_FOUR_LINE_ONE_POPULARITY = 40;
    private final int TYPE_THREE_LINE_THREE=30;
    private final int TYPE_BOOKLIST=20;
    private final int TYPE_FOUR_LINE_ONE_AUTHOR = 41;
    private final int TYPE_ONE_FOUR_LINE_ONE = 51;
    private final int TYPE_THREE_LINE_ONE=31;
    private final int TYPE_COL_TWO=60;
    /**
     * Written by every branch of the switch in getItemViewType before being returned.
     */
    private int currentType = TYPE_THREE_LINE_THREE;

    /**
     * Leaves mList as it is and only makes RecyclerView rebind every row from it.
     */
    public void clearDatas() {
        notifyDataSetChanged();
    }

    public void setDatas(List<ChoiceMaleAllBean.DataBean.InfoBean> list) {
        // mList is the list given to the constructor, so this clears and refills the caller's own
        // list. If list is that same object, clear empties it before addAll and the adapter ends
        // up with no rows; a null list throws after mList was already cleared.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 简单封装
     *
     * @param mContext 上下文
     * @param list     数据集合
     */
    public ChoiceMaleAdapter(Context mContext, List<ChoiceMaleAllBean.DataBean.InfoBean> list) {
        // The list is stored by reference, not copied; a null list would throw on the first
        // getItemCount.
        this.mContext = mContext;
        this.mList = list;
        // 获取LayoutInflater对象
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class picked here must match the cast onBindViewHolder makes for the same
        // type: 50 and 51 get ViewHolder1 on activity_choice_item_1, 20 gets ViewHolderBookList,
        // 40, 30, 41 and 31 get ViewHolder2 on activity_choice_item_3, and 60 gets ViewHolder2 on
        // activity_choice_item_2.
        if (viewType == TYPE_ONE_FOUR_LINE_TWO||viewType==TYPE_ONE_FOUR_LINE_ONE) {
            View view = layoutInflater.inflate(R.layout.activity_choice_item_1, parent, false);
            return new ViewHolder1(view);
        } else if (viewType == TYPE_FOUR_LINE_ONE_POPULARITY||viewType == TYPE_THREE_LINE_THREE) {
            View view = layoutInflater.inflate(R.layout.activity_choice_item_3, parent, false);
            return new ViewHolder2(view);
        }else if (viewType==TYPE_FOUR_LINE_ONE_AUTHOR){
            View view = layoutInflater.inflate(R.layout.activity_choice_item_3, parent, false);
            return new ViewHolder2(view);
        }else if(viewType==TYPE_THREE_LINE_ONE){
            View view = layoutInflater.inflate(R.layout.activity_choice_item_3, parent, false);
            return new ViewHolder2(view);
        }else if (viewType == TYPE_BOOKLIST) {
            View view = layoutInflater.inflate(R.layout.activity_choice_item_booklist, parent, false);
            return new ViewHolderBookList(view);
        }else if (viewType == TYPE_COL_TWO) {
            View view = layoutInflater.inflate(R.layout.activity_choice_item_2, parent, false);
            return new ViewHolder2(view);
        }else {
            View view = layoutInflater.inflate(R.layout.activity_choice_item_2, parent, false);
            return new ViewHolder2(view);
        }
    }

    /**
     * Every branch builds a new layout manager and a new inner adapter, so a recycled holder keeps
     * nothing from the row it showed before. changeButton gets the "change batch" listener and
     * bookListButton gets the book list listener.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch below calls getItemViewType again, so its cast holds only while
        // mList.get(position) still has the view code the holder was created for.
        ChoiceMaleAllBean.DataBean.InfoBean bean = mList.get(position);
        View changeButton = null;
        View bookListButton = null;
        if (getItemViewType(position) == TYPE_ONE_FOUR_LINE_TWO) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.idTvTitle.setText(bean.getTitle());
            final List<ChoiceBookBean> books = bean.getBooks();
            // With a null or empty book list, only the title is bound and the book views are cleared.
            if (books != null && books.size() > 0) {
                holder1.idImgCover.setVisibility(View.VISIBLE);
                // The first book fills the large cover, name, intro and data line; the remaining
                // books go to the inner grid.
                final ChoiceBookBean choiceBookBean = books.get(0);
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, choiceBookBean.getCover(), holder1.idImgCover, choiceBookBean.getName(), choiceBookBean.getAuthor());
                holder1.idTvName.setText(choiceBookBean.getName());
                holder1.idTvSummary.setText(choiceBookBean.getIntro());
                // The data line is the author, then StringWithPrefix's result for the category
                // with prefix " · ", then " · ", the converted reading count and 人气.
                String mData = choiceBookBean.getAuthor() + StringUtils.StringWithPrefix(choiceBookBean.getMajorCateName()," · ") + " · " + StringUtils.popularityConvert(choiceBookBean.getReadingNum()) +"人气";
                holder1.idTvData.setText(mData);
                //第一本书
                holder1.idLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click reads books.get(0) again from the captured list when it fires
                        // instead of reusing choiceBookBean.
                        ChoiceBookBean choiceBookBean1 = books.get(0);
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId", choiceBookBean1.getBookId());
                        mContext.startActivity(intent);
                    }
                });
                holder1.idRv.setNestedScrollingEnabled(false);
                holder1.idRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                ChoiceRecommendAdapter adapter = new ChoiceRecommendAdapter(mContext, new ArrayList<>());
                holder1.idRv.setAdapter(adapter);
                // size caps the end index, so at most four more books reach the grid: with eight
                // books subList(1, 5) passes books 1 to 4, with three books subList(1, 3) passes
                // books 1 and 2, and with one book setDatas is not called and the fresh adapter
                // stays empty.
                int size = 5;
                if (books.size() > 1) {
                    // The sub list is a view backed by the bean's list, not a copy.
                    adapter.setDatas(books.subList(1, books.size() > size ? size : books.size()));
                }
            } else {
                // Needed because a recycled holder may still show the previous row's first book,
                // click target and grid.
                clearFirstBook(holder1);
            }
            changeButton = holder1.idLlChange;
        } else if (getItemViewType(position) == TYPE_ONE_FOUR_LINE_ONE) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            holder1.idTvTitle.setText(bean.getTitle());
            final List<ChoiceBookBean> books = bean.getBooks();
            if (books != null && books.size() > 0) {
                holder1.idImgCover.setVisibility(View.VISIBLE);
                final ChoiceBookBean choiceBookBean = books.get(0);
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, choiceBookBean.getCover(), holder1.idImgCover, choiceBookBean.getName(), choiceBookBean.getAuthor());
                holder1.idTvName.setText(choiceBookBean.getName());
                holder1.idTvSummary.setText(choiceBookBean.getIntro());
                String mData = choiceBookBean.getAuthor() + StringUtils.StringWithPrefix(choiceBookBean.getMajorCateName()," · ") + " · " + StringUtils.popularityConvert(choiceBookBean.getReadingNum())+"人气";
                holder1.idTvData.setText(mData);
                //第一本书
                holder1.idLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChoiceBookBean choiceBookBean1 = books.get(0);
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId", choiceBookBean1.getBookId());
                        mContext.startActivity(intent);
                    }
                });

                holder1.idRv.setNestedScrollingEnabled(false);
                // Same first-book layout as type 50, but the remaining books go to a four-column
                // ChoiceTasteAdapter grid instead of two columns of ChoiceRecommendAdapter.
                holder1.idRv.setLayoutManager(new GridLayoutManager(mContext, 4));
                ChoiceTasteAdapter adapter = new ChoiceTasteAdapter(mContext, new ArrayList<>());
                holder1.idRv.setAdapter(adapter);
                int size = 5;
                if (books.size() > 1) {
                    adapter.setDatas(books.subList(1, books.size() > size ? size : books.size()));
                }
            } else {
                clearFirstBook(holder1);
            }
            changeButton = holder1.idLlChange;
        } else if(getItemViewType(position) == TYPE_FOUR_LINE_ONE_POPULARITY) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.idTvTitle.setText(bean.getTitle());
            holder2.idRv.setNestedScrollingEnabled(false);
            holder2.idRv.setLayoutManager(new GridLayoutManager(mContext, 4));
            ChoiceItemBookVAdapter adapter = new ChoiceItemBookVAdapter(mContext, new ArrayList<>());
            holder2.idRv.setAdapter(adapter);
            // Types 40 and 41 share ChoiceItemBookVAdapter and differ only in this call versus
            // setShowAuthor, made on the fresh adapter before its data is set.
            adapter.setShowPopularity();
            // Unlike the ViewHolder1 branches, the books list goes to the adapter whole, with no
            // size cap here.
            adapter.setDatas(bean.getBooks());
            changeButton = holder2.idLlChange;
        }else if(getItemViewType(position) == TYPE_THREE_LINE_THREE) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.idTvTitle.setText(bean.getTitle());
            holder2.idRv.setNestedScrollingEnabled(false);
            // One vertical column, where type 60 uses two grid columns and type 31 uses three.
            holder2.idRv.setLayoutManager(new LinearLayoutManager(mContext));
            ChoiceItemBookHAdapter adapter = new ChoiceItemBookHAdapter(mContext, new ArrayList<>());
            holder2.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            changeButton = holder2.idLlChange;
        }else if(getItemViewType(position) == TYPE_FOUR_LINE_ONE_AUTHOR) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.idTvTitle.setText(bean.getTitle());
            holder2.idRv.setNestedScrollingEnabled(false);
            holder2.idRv.setLayoutManager(new GridLayoutManager(mContext, 4));
            ChoiceItemBookVAdapter adapter = new ChoiceItemBookVAdapter(mContext, new ArrayList<>());
            holder2.idRv.setAdapter(adapter);
            adapter.setShowAuthor();
            adapter.setDatas(bean.getBooks());
            changeButton = holder2.idLlChange;
        } else if (getItemViewType(position) == TYPE_BOOKLIST && bean.getType() == 2) {
            ViewHolderBookList holderBookList = (ViewHolderBookList) holder;
            holderBookList.idTvTitle.setText(bean.getTitle());
            holderBookList.idRv.setNestedScrollingEnabled(false);
            holderBookList.idRv.setLayoutManager(new LinearLayoutManager(mContext));
            ChoiceItemBookListAdapter adapter = new ChoiceItemBookListAdapter(mContext, new ArrayList<>());
            holderBookList.idRv.setAdapter(adapter);
            // This branch fills its list from getBooklist() rather than getBooks().
            adapter.setDatas(bean.getBooklist());
            // Book list rows get only the book list listener. changeButton stays null, so no
            // "change batch" listener is attached.
            bookListButton = holderBookList.idLlBookList;
            changeButton = null;
        }else if(getItemViewType(position) == TYPE_COL_TWO) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.idTvTitle.setText(bean.getTitle());
            holder2.idRv.setNestedScrollingEnabled(false);
            holder2.idRv.setLayoutManager(new GridLayoutManager(mContext, 2));
            ChoiceItemBookHCol2Adapter adapter = new ChoiceItemBookHCol2Adapter(mContext, new ArrayList<>());
            holder2.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            changeButton = holder2.idLlChange;
        } else if(getItemViewType(position) == TYPE_THREE_LINE_ONE) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.idTvTitle.setText(bean.getTitle());
            holder2.idRv.setNestedScrollingEnabled(false);
            holder2.idRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            ChoiceItemBookVAdapter adapter = new ChoiceItemBookVAdapter(mContext, new ArrayList<>());
            holder2.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            changeButton = holder2.idLlChange;
        } else {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.idTvTitle.setText(bean.getTitle());
            holder2.idRv.setNestedScrollingEnabled(false);
            holder2.idRv.setLayoutManager(new LinearLayoutManager(mContext));
            ChoiceItemBookHAdapter adapter = new ChoiceItemBookHAdapter(mContext, new ArrayList<>());
            holder2.idRv.setAdapter(adapter);
            adapter.setDatas(bean.getBooks());
            changeButton = holder2.idLlChange;
        }

        // Listeners are attached only if one was set before this bind; rows bound earlier get them
        // only when rebound. When none is set now, a recycled holder's containers keep whatever
        // listener an earlier bind gave them.
        if (mOnItemClickListener != null) {
            //换一批
            if (changeButton != null) {
                changeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // key and position are the ones captured at this bind, so if rows move
                        // without a rebind the callback gets the old position.
                        mOnItemClickListener.OnChange(bean.getKey(),position);
                    }
                });
            }
            if (bookListButton != null) {
                bookListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.OnBookList();
                    }
                });
            }
        }
    }

    private void clearFirstBook(ViewHolder1 holder1) {
        // Only the first-book views and the grid are reset; the title and change container are
        // handled by the caller.
        holder1.idImgCover.setVisibility(View.INVISIBLE);
        holder1.idTvName.setText("");
        holder1.idTvSummary.setText("");
        holder1.idTvData.setText("");
        holder1.idLl.setOnClickListener(null);
        holder1.idRv.setAdapter(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: view code 20 with getType() 2 gives TYPE_BOOKLIST; code 20 with any other type,
        // or an unknown code such as 99, falls back to TYPE_THREE_LINE_THREE, a ViewHolder2 with a
        // one-column list.
        int itemType = mList.get(position).getView();
        switch (itemType) {
            case 50:
                currentType = TYPE_ONE_FOUR_LINE_TWO;
                break;
            case 51:
                currentType = TYPE_ONE_FOUR_LINE_ONE;
                break;
            case 20:
                currentType = mList.get(position).getType() == 2 ? TYPE_BOOKLIST : TYPE_THREE_LINE_THREE;
                break;
            case 41:
                currentType = TYPE_FOUR_LINE_ONE_AUTHOR;
                break;
            case 60:
                currentType = TYPE_COL_TWO;
                break;
            case 40:
                currentType = TYPE_FOUR_LINE_ONE_POPULARITY;
                break;
            case 30:
                currentType = TYPE_THREE_LINE_THREE;
                break;
            case 31:
                currentType = TYPE_THREE_LINE_ONE;
                break;
            default:
                currentType = TYPE_THREE_LINE_THREE;
                break;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * The fields are filled by ButterKnife.bind through ChoiceMaleAdapter$ViewHolder1_ViewBinding,
     * which writes them directly, so they cannot be private. Used for types 50 and 51.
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
     * Book list row holder for type 20; it has idLlBookList in place of the change container.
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
     * Shared by types 40, 30, 41, 31 and 60; binding requires each layout inflated for these types
     * to contain all three ids.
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
     * Replaces the listener; it applies to rows bound after the call, and null stops new click
     * listeners being attached.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * OnChange gets the section bean's key and its bound position from the change container;
     * OnBookList takes no arguments.
     */
    public interface OnItemClickListener {
        void OnChange(String key,int position);
        void OnBookList();
    }
}
