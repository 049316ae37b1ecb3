/*
 * Feeds a RecyclerView of recommendation blocks on a find tab, where each list element is a
 * ChoiceModuleAllBean. An element counts as module one when getModule1 is non-null and as module
 * two otherwise. getItemViewType makes that choice, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills its book sections. A section whose book is null is hidden,
 * and a tap on a section opens NovelDetailActivity with that book's id. Module-one rows also hold
 * a rank grid backed by a nested ChoiceItemRankAdapter, and a tap on it hands one
 * ChoiceToLibraryBean to both RxBus and MainActivity. setDatas and addDatas mutate the caller's
 * list in place, while setShowFoot and setOnClickListener control a footer text on the last
 * module-two row.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.rennevan.ui.find.tab.bean.ChoiceModule1ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModule2ItemBean;
import com.rennevan.ui.find.tab.bean.ChoiceModuleAllBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.DefaultBookGlideLoadUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.rennevan.utils.rxbus.RxBusBean;
import com.rennevan.widget.image.DefaultBookImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder.
 * onBindViewHolder casts each one to the class matching the type it recomputes for that position.
 */
public class ChoiceAdapter extends RecyclerView.Adapter{
    /**
     * Static patch hook shared by every method and click listener below. While it is null, every
     * guard falls through to the normal code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for inflating, image loading and starting the detail screen. Click handlers call
     * startActivity on it with a plain Intent, so it needs to be a context that can start
     * activities without extra flags, such as an Activity.
     */
    private Context mContext;
    /**
     * Holds the caller's list by reference, not a copy. setDatas and addDatas change it in place,
     * so it must be mutable and non-null, and changes made outside show up here too.
     */
    private List<ChoiceModuleAllBean> mList;
    private LayoutInflater layoutInflater;

    /**
     * These are the view type values returned by getItemViewType and tested in onCreateViewHolder
     * and onBindViewHolder.
     */
    private final int TYPE_MODULE_ONE = 1;
    private final int TYPE_MODULE_TWO = 2;

    private int currentType = TYPE_MODULE_ONE;

    /**
     * Optional. While it is null, the footer text gets no click handler when rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts false. While it is true, the last row shows the footer, provided that row is a
     * module-two row.
     */
    private boolean showFoot ;

    /**
     * Starts as the constructor's value. Each rank click reassigns it from AppHelper's local sex
     * before the library event is built.
     */
    private String gender;

    /**
     * The inflater is taken once from mContext and reused for every row.
     */
    public ChoiceAdapter(Context mContext, String gender, List<ChoiceModuleAllBean> mList) {
        this.mContext = mContext;
        this.gender = gender;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(mContext);
        showFoot = false;
    }

    /**
     * Replaces all content by clearing the shared list, copying in the new items and redrawing
     * every row. The argument must not be the adapter's own list, because the clear would leave
     * nothing to copy. A null list throws from addAll after the list has already been cleared.
     */
    public void setDatas(List<ChoiceModuleAllBean> list) {
        // When a Robust redirect is installed and PatchProxy accepts the call, the patched code
        // runs and this body is skipped. The same guard opens the other methods and click
        // listeners below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 1732, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 1732, new Class[]{List.class}, Void.TYPE);
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end but still calls notifyDataSetChanged, so every visible row rebinds, not
     * just the new ones. For example, 10 rows plus 5 gives 15, and all of them are bound again.
     */
    public void addDatas(List<ChoiceModuleAllBean> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 1733, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 1733, new Class[]{List.class}, Void.TYPE);
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag, with no notify call. The footer therefore changes the next time the
     * last row is bound, such as after setDatas or addDatas.
     */
    public void setShowFoot(boolean showFoot){
        this.showFoot = showFoot;
    }

    /**
     * Maps the view type to a layout: 1 gives module one, while 2 and any other value give module
     * two. Views are inflated with attachToRoot false because RecyclerView attaches them itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1734, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1734, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else if (viewType == TYPE_MODULE_ONE) {
            return new ViewHolderModule1(layoutInflater.inflate(R.layout.activity_choice_item_module_1, parent, false));
        } else if (viewType == TYPE_MODULE_TWO) {
            return new ViewHolderModule2(layoutInflater.inflate(R.layout.activity_choice_item_module_2, parent, false));
        }
        return new ViewHolderModule2(layoutInflater.inflate(R.layout.activity_choice_item_module_2, parent, false));
    }

    /**
     * Fills the holder at position. The type is recomputed from the data with getItemViewType and
     * decides which holder class to cast to, which matches the holder RecyclerView created for
     * that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1735, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1735, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final ChoiceModuleAllBean bean = mList.get(position);
        final int type = getItemViewType(position);
        if (type == TYPE_MODULE_ONE) {
            // module1 is non-null here, because a non-null getModule1 is exactly what made this
            // row type one.
            final ChoiceModule1ItemBean module1 = bean.getModule1();
            ViewHolderModule1 module = (ViewHolderModule1) holder;
            // The like, hot and friend sections are hidden when their bean is null. A null rank
            // section is left untouched and keeps what a recycled holder showed before.
            module.idTvLikeTitle.setVisibility(module1.getLike() != null ? View.VISIBLE : View.GONE);
            module.idLlLike.setVisibility(module1.getLike() != null ? View.VISIBLE : View.GONE);
            if (module1.getLike() != null) {
                final ChoiceBookBean likeBook = module1.getLike();
                // The title wraps the book's major category name in fixed text. A null category
                // name is concatenated as the text null.
                module.idTvLikeTitle.setText("可能感兴趣的" + likeBook.getMajorCateName() + "作品");
                // Loads the cover URL into the image view through DefaultBookGlideLoadUtil,
                // passing the book's name and author along with it.
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, likeBook.getCover(), module.idImgLikeCover, likeBook.getName(), likeBook.getAuthor());
                module.idTvLikeName.setText(likeBook.getName());
                module.idTvLikeSummary.setText(likeBook.getIntro());
                // Unlike the other sections, this data line ends with the mini category rather
                // than a word count. It reads author, then what StringWithPrefix returns for the
                // major category and separator, then a separator and the mini category.
                module.idTvLikeData.setText(likeBook.getAuthor() + StringUtils.StringWithPrefix(likeBook.getMajorCateName(), " · ") + " · " + likeBook.getMiniCategory());
                // A new listener replaces the old one on every bind, so a recycled holder opens
                // the book bound last. When like is null, the old listener stays set, but the
                // section is GONE and cannot be tapped.
                module.idLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1738, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1738, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Only the book id is passed to the detail screen, under the extra key
                        // bookId.
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",likeBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Hidden when there is no hot book. When shown, its title is fixed text, not one built
            // from the book.
            module.idTvHotTitle.setVisibility(module1.getHot() != null ? View.VISIBLE : View.GONE);
            module.idLlHot.setVisibility(module1.getHot() != null ? View.VISIBLE : View.GONE);
            if (module1.getHot() != null) {
                module.idTvHotTitle.setText("一周热门书籍推荐");
                final ChoiceBookBean hotBook = module1.getHot();
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, hotBook.getCover(), module.idImgHotCover, hotBook.getName(), hotBook.getAuthor());
                module.idTvHotName.setText(hotBook.getName());
                module.idTvHotSummary.setText(hotBook.getIntro());
                // Here and in the sections that follow, the data line ends with the word count run
                // through StringUtils.wordNumConvert with a fixed unit suffix.
                module.idTvHotData.setText(hotBook.getAuthor() + StringUtils.StringWithPrefix(hotBook.getMajorCateName(), " · ") + " · " + StringUtils.wordNumConvert(hotBook.getWordNum(), "万字"));
                module.idLlHot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1739, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1739, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",hotBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Every bind creates a new grid layout manager and a new ChoiceItemRankAdapter. Any
            // scroll position or data the previous nested adapter held is dropped.
            if (module1.getRank() != null) {
                final ChoiceModule1ItemBean.RankBean rank = module1.getRank();
                module.idTvRankTitle.setText(rank.getTitle());
                module.idRvRank.setFocusable(false);
                // Uses four columns. For example, a rank list of 10 entries fills three rows of 4,
                // 4 and 2.
                module.idRvRank.setLayoutManager(new GridLayoutManager(mContext,4));
                // Starts empty and receives entries through setDatas. A null rank list leaves the
                // grid empty, but the title and click handler are still set.
                ChoiceItemRankAdapter adapter = new ChoiceItemRankAdapter(mContext, new ArrayList<>());
                module.idRvRank.setAdapter(adapter);
                if (rank.getList()!=null)
                    adapter.setDatas(rank.getList());

                module.idLlRank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1740, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1740, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // getLocalSex 0 maps to female, and any other value maps to male.
                        if (AppHelper.getInstance().getLocalSex() == 0) {
                            gender = "female";
                        }else{
                            gender = "male";
                        }
                        // The event carries the gender string, false and the rank id. This local
                        // bean shadows the row's bean of the same name.
                        final RxBusBean.ChoiceToLibraryBean bean = new RxBusBean.ChoiceToLibraryBean(gender, false, rank.getRankId());
                        // The same event is both posted on the bus under
                        // RXBUS_CHOICE_TO_LIBRARY_INDEX and passed straight to the main activity.
                        // Both receivers act on every click.
                        RxBus.$().post(RxBusTag.RXBUS_CHOICE_TO_LIBRARY_INDEX, bean);
                        // MainActivity.instance must be set by the time a rank is tapped, or this
                        // line throws NullPointerException after the bus post has already gone
                        // out.
                        MainActivity.instance.gotoLibrary(bean);
                    }
                });
            }
            module.idTvFriendTitle.setVisibility(module1.getFriend() != null ? View.VISIBLE : View.GONE);
            module.idLlFriend.setVisibility(module1.getFriend() != null ? View.VISIBLE : View.GONE);
            if (module1.getFriend() != null) {
                final ChoiceBookBean friendBook = module1.getFriend();
                // Module one's friend title uses a different fixed suffix than module two's friend
                // title.
                module.idTvFriendTitle.setText("小伙伴们都在读的" + friendBook.getMajorCateName() + "类作品");
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, friendBook.getCover(), module.idImgFriendCover, friendBook.getName(), friendBook.getAuthor());
                module.idTvFriendName.setText(friendBook.getName());
                module.idTvFriendSummary.setText(friendBook.getIntro());
                // Same format as the hot line: author, prefixed major category, separator, then
                // the converted word count.
                module.idTvFriendData.setText(friendBook.getAuthor() + StringUtils.StringWithPrefix(friendBook.getMajorCateName(), " · ") + " · " + StringUtils.wordNumConvert(friendBook.getWordNum(), "万字"));
                module.idLlFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1741, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1741, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",friendBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (type == TYPE_MODULE_TWO) {
            // This branch is taken whenever getModule1 is null.
            ViewHolderModule2 module = (ViewHolderModule2) holder;
            // Elements reaching this branch must carry a module-two bean, because module2 is
            // dereferenced below without a null check.
            ChoiceModule2ItemBean module2 = bean.getModule2();

            // Hidden first on every bind so that a recycled holder which showed the footer on the
            // last row does not carry it to another position. It is turned back on below only for
            // the last position.
            module.idTvNoMore.setVisibility(View.GONE);

            module.idTvWeekTitle.setVisibility(module2.getWeek() != null ? View.VISIBLE : View.GONE);
            module.idLlWeek.setVisibility(module2.getWeek() != null ? View.VISIBLE : View.GONE);
            if (module2.getWeek() != null) {
                final ChoiceBookBean weekBook = module2.getWeek();
                // Uses the same fixed title text as module one's hot section.
                module.idTvWeekTitle.setText("一周热门书籍推荐");
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, weekBook.getCover(), module.idImgWeekCover, weekBook.getName(), weekBook.getAuthor());
                module.idTvWeekName.setText(weekBook.getName());
                module.idTvWeekSummary.setText(weekBook.getIntro());
                module.idTvWeekData.setText(weekBook.getAuthor() + StringUtils.StringWithPrefix(weekBook.getMajorCateName(), " · ") + " · " + StringUtils.wordNumConvert(weekBook.getWordNum(), "万字"));
                module.idLlWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1742, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1742, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",weekBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
            module.idTvLikeTitle.setVisibility(module2.getLike() != null ? View.VISIBLE : View.GONE);
            module.idLlLike.setVisibility(module2.getLike() != null ? View.VISIBLE : View.GONE);
            if (module2.getLike() != null) {
                final ChoiceBookBean likeBook = module2.getLike();
                // Same pattern as module one's like title, with a slightly different fixed suffix.
                // Unlike module one, the data line here ends in the word count.
                module.idTvLikeTitle.setText("可能感兴趣的" + likeBook.getMajorCateName() + "类作品");
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, likeBook.getCover(), module.idImgLikeCover, likeBook.getName(), likeBook.getAuthor());
                module.idTvLikeName.setText(likeBook.getName());
                module.idTvLikeSummary.setText(likeBook.getIntro());
                module.idTvLikeData.setText(likeBook.getAuthor() + StringUtils.StringWithPrefix(likeBook.getMajorCateName(), " · ") + " · " + StringUtils.wordNumConvert(likeBook.getWordNum(), "万字"));
                module.idLlLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1743, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1743, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",likeBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
            module.idTvFriendTitle.setVisibility(module2.getFriend() != null ? View.VISIBLE : View.GONE);
            module.idLlFriend.setVisibility(module2.getFriend() != null ? View.VISIBLE : View.GONE);
            if (module2.getFriend() != null) {
                final ChoiceBookBean friendBook = module2.getFriend();
                module.idTvFriendTitle.setText("小伙伴们都在读的" + friendBook.getMajorCateName() + "类型作品");
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, friendBook.getCover(), module.idImgFriendCover, friendBook.getName(), friendBook.getAuthor());
                module.idTvFriendName.setText(friendBook.getName());
                module.idTvFriendSummary.setText(friendBook.getIntro());
                module.idTvFriendData.setText(friendBook.getAuthor() + StringUtils.StringWithPrefix(friendBook.getMajorCateName(), " · ") + " · " + StringUtils.wordNumConvert(friendBook.getWordNum(), "万字"));
                module.idLlFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1744, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1744, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",friendBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
            module.idTvHotTitle.setVisibility(module2.getHot() != null ? View.VISIBLE : View.GONE);
            module.idLlHot.setVisibility(module2.getHot() != null ? View.VISIBLE : View.GONE);
            if (module2.getHot() != null) {
                final ChoiceBookBean hotBook = module2.getHot();
                // In module two, the hot title is the major category name followed by fixed text,
                // whereas module one uses a constant title.
                module.idTvHotTitle.setText(hotBook.getMajorCateName() + "精品好书");
                DefaultBookGlideLoadUtil.getInstance().glideLoad(mContext, hotBook.getCover(), module.idImgHotCover, hotBook.getName(), hotBook.getAuthor());
                module.idTvHotName.setText(hotBook.getName());
                module.idTvHotSummary.setText(hotBook.getIntro());
                module.idTvHotData.setText(hotBook.getAuthor() + StringUtils.StringWithPrefix(hotBook.getMajorCateName(), " · ") + " · " + StringUtils.wordNumConvert(hotBook.getWordNum(), "万字"));
                module.idLlHot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1745, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1745, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        Intent intent = new Intent(mContext, NovelDetailActivity.class);
                        intent.putExtra("bookId",hotBook.getBookId());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Example: with 12 rows and showFoot true, only position 11 shows the footer, and only
            // if that row is module two. A module-one last row has no footer view at all.
            if (showFoot && position == mList.size() - 1) {
                module.idTvNoMore.setVisibility(View.VISIBLE);
            }
            // The footer handler is attached only when a listener was set before this bind.
            // Setting one later takes effect when the row is next bound.
            if (mOnItemClickListener != null) {
                module.idTvNoMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1746, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1746, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Calls back into the adapter's owner. This adapter does nothing else when
                        // the footer is tapped.
                        mOnItemClickListener.gotoTopAndRefresh();
                    }
                });
            }
        }
    }

    /**
     * Chooses the type from getModule1 alone: non-null gives 1, and null gives 2 even if
     * getModule2 is also null.
     */
    @Override
    public int getItemViewType(int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 1736, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            // The patched result comes back boxed and is unboxed to the int that RecyclerView
            // expects.
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 1736, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }else if (mList.get(position).getModule1() != null) {
            return currentType = TYPE_MODULE_ONE;
        } else {
            return currentType = TYPE_MODULE_TWO;
        }
    }

    /**
     * One row per list element. The footer is drawn inside the last row rather than added as an
     * extra row, so it does not change the count.
     */
    @Override
    public int getItemCount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1737, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1737, new Class[0], Integer.TYPE)).intValue();
        }
        return mList.size();
    }

    class ViewHolderModule1 extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_like_title)
        TextView idTvLikeTitle;
        @BindView(R.id.id_img_like_cover)
        DefaultBookImageView idImgLikeCover;
        @BindView(R.id.id_tv_like_name)
        TextView idTvLikeName;
        @BindView(R.id.id_tv_like_data)
        TextView idTvLikeData;
        @BindView(R.id.id_tv_like_summary)
        TextView idTvLikeSummary;
        @BindView(R.id.id_ll_like)
        LinearLayout idLlLike;

        @BindView(R.id.id_tv_friend_title)
        TextView idTvFriendTitle;
        @BindView(R.id.id_img_friend_cover)
        DefaultBookImageView idImgFriendCover;
        @BindView(R.id.id_tv_friend_name)
        TextView idTvFriendName;
        @BindView(R.id.id_tv_friend_data)
        TextView idTvFriendData;
        @BindView(R.id.id_tv_friend_summary)
        TextView idTvFriendSummary;
        @BindView(R.id.id_ll_friend)
        LinearLayout idLlFriend;

        /**
         * The rank section has no cover, name or data views. It has only a title, the clickable
         * container and the nested grid.
         */
        @BindView(R.id.id_tv_rank_title)
        TextView idTvRankTitle;
        @BindView(R.id.id_ll_rank)
        LinearLayout idLlRank;
        @BindView(R.id.id_rv_rank)
        RecyclerView idRvRank;

        @BindView(R.id.id_tv_hot_title)
        TextView idTvHotTitle;
        @BindView(R.id.id_img_hot_cover)
        DefaultBookImageView idImgHotCover;
        @BindView(R.id.id_tv_hot_name)
        TextView idTvHotName;
        @BindView(R.id.id_tv_hot_data)
        TextView idTvHotData;
        @BindView(R.id.id_tv_hot_summary)
        TextView idTvHotSummary;
        @BindView(R.id.id_ll_hot)
        LinearLayout idLlHot;

        /**
         * ButterKnife.bind must come after super so that itemView is set and its child views can
         * be looked up.
         */
        public ViewHolderModule1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Adds a week section and the footer text to the like, friend and hot sections also found in
     * module one, but has no rank section.
     */
    class ViewHolderModule2 extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_week_title)
        TextView idTvWeekTitle;
        @BindView(R.id.id_img_week_cover)
        DefaultBookImageView idImgWeekCover;
        @BindView(R.id.id_tv_week_name)
        TextView idTvWeekName;
        @BindView(R.id.id_tv_week_data)
        TextView idTvWeekData;
        @BindView(R.id.id_tv_week_summary)
        TextView idTvWeekSummary;
        @BindView(R.id.id_ll_week)
        LinearLayout idLlWeek;

        @BindView(R.id.id_tv_like_title)
        TextView idTvLikeTitle;
        @BindView(R.id.id_img_like_cover)
        DefaultBookImageView idImgLikeCover;
        @BindView(R.id.id_tv_like_name)
        TextView idTvLikeName;
        @BindView(R.id.id_tv_like_data)
        TextView idTvLikeData;
        @BindView(R.id.id_tv_like_summary)
        TextView idTvLikeSummary;
        @BindView(R.id.id_ll_like)
        LinearLayout idLlLike;

        @BindView(R.id.id_tv_friend_title)
        TextView idTvFriendTitle;
        @BindView(R.id.id_img_friend_cover)
        DefaultBookImageView idImgFriendCover;
        @BindView(R.id.id_tv_friend_name)
        TextView idTvFriendName;
        @BindView(R.id.id_tv_friend_data)
        TextView idTvFriendData;
        @BindView(R.id.id_tv_friend_summary)
        TextView idTvFriendSummary;
        @BindView(R.id.id_ll_friend)
        LinearLayout idLlFriend;

        @BindView(R.id.id_tv_hot_title)
        TextView idTvHotTitle;
        @BindView(R.id.id_img_hot_cover)
        DefaultBookImageView idImgHotCover;
        @BindView(R.id.id_tv_hot_name)
        TextView idTvHotName;
        @BindView(R.id.id_tv_hot_data)
        TextView idTvHotData;
        @BindView(R.id.id_tv_hot_summary)
        TextView idTvHotSummary;
        @BindView(R.id.id_ll_hot)
        LinearLayout idLlHot;

        /**
         * The footer text. onBindViewHolder hides it on each bind and shows it only on the last
         * row when showFoot is set.
         */
        @BindView(R.id.id_tv_nomore)
        TextView idTvNoMore;

        public ViewHolderModule2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A single callback, invoked only when the footer text is tapped.
     */
    public interface OnItemClickListener {
        void gotoTopAndRefresh();
    }
    /**
     * Despite its name, this sets the footer callback, not a handler for row clicks. It affects
     * only rows bound after the call.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }
}
