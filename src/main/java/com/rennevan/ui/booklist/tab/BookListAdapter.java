/*
 * Adapter that shows one row per booklist, with up to three cover images, a name, a description
 * and a line of book and favourite counts. Tapping a row opens the detail screen for that
 * booklist's id. The adapter holds the caller's list object itself. clearData empties that list
 * and setDatas appends to it, so replacing the contents means clearData followed by setDatas,
 * whose notification covers both changes. Each method first asks PatchProxy whether a redirect
 * handles the call and returns early if so.
 */
package com.rennevan.ui.booklist.tab;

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
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Context mContext;

  /**
   * The same list object the caller passed in, so it must support clear and addAll.
   */
  private List<BookListBean.Booklist> mList;

  public BookListAdapter(Context mContext, List<BookListBean.Booklist> mList) {
    this.mContext = mContext;
    this.mList = mList;
  }

  /** 清空数据 */
  public void clearData() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1262, new Class[]{}, void.class).isSupported) {
      return;
    }
    // No notification is sent here; the RecyclerView learns of the change at the next notify, such
    // as the one in setDatas.
    mList.clear();
  }

  /** 设置数据 */
  public void setDatas(List<BookListBean.Booklist> mList) {
    if (PatchProxy.proxy(new Object[]{mList}, this, changeQuickRedirect, false, 1263, new Class[]{List.class}, void.class).isSupported) {
      return;
    }
    // Appends to the existing rows rather than replacing them.
    this.mList.addAll(mList);
    notifyDataSetChanged();
  }

  @Override
  @NonNull
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
  PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,viewType}, this, changeQuickRedirect, false, 1264, new Class[]{ViewGroup.class, int.class}, ViewHolder.class); if (proxyResult.isSupported) { return (ViewHolder) proxyResult.result; } 
    // attachToRoot is false because the RecyclerView attaches the row itself; the parent is still
    // passed so the layout params resolve.
    return new ViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.activity_booklist_tab_category_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    if (PatchProxy.proxy(new Object[]{holder,position}, this, changeQuickRedirect, false, 1265, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
      return;
    }
    final BookListBean.Booklist booklist = mList.get(position);
    // Empty defaults mean every cover view always gets a non-null string, even when the booklist
    // has fewer than three covers.
    String[] covers = new String[] {"", "", ""};
    if (booklist.getCover() != null && !booklist.getCover().isEmpty()) {
      // Example: "a,b,c,d" fills a, b and c; "a" gives a, then two empty strings.
      String[] coverTemp = booklist.getCover().split(",");
      // only the first three covers are shown
      for (int i = 0; i < coverTemp.length && i < covers.length; i++) {
        covers[i] = coverTemp[i];
      }
    }
    // The tag holds the address last loaded into this recycled view. On first bind the tag is
    // null, so the image loads, and an unchanged address is not reloaded on rebind.
    if (!covers[0].equals(holder.idImgCoverLeft.getTag())) {
      BookGlideLoadUtil.getInstance()
          .glideLoad(mContext, covers[0], holder.idImgCoverLeft, "暂无封面", "");
      holder.idImgCoverLeft.setTag(covers[0]);
    }
    // The second cover goes to the right-hand view.
    if (!covers[1].equals(holder.idImgCoverRight.getTag())) {
      BookGlideLoadUtil.getInstance()
          .glideLoad(mContext, covers[1], holder.idImgCoverRight, "暂无封面", "");
      holder.idImgCoverRight.setTag(covers[1]);
    }
    // The third cover goes to the middle view.
    if (!covers[2].equals(holder.idImgCoverMiddle.getTag())) {
      BookGlideLoadUtil.getInstance()
          .glideLoad(mContext, covers[2], holder.idImgCoverMiddle, "暂无封面", "");
      holder.idImgCoverMiddle.setTag(covers[2]);
    }
    holder.idTvName.setText(booklist.getName());
    // A newline is always appended after the description.
    holder.idTvSummary.setText(booklist.getDesc() + "\n");
    // Fills the string resource with the book count and the favourite count after it passes
    // through StringUtils.collectConvert.
    String str =
        String.format(
                mContext.getResources().getString(R.string.find_choice_book_list_data),
                booklist.getBookNum(),
                StringUtils.collectConvert(booklist.getFavNum()));
    holder.idTvData.setText(str);
    // A new listener is set on every bind and replaces the old one, so a recycled row opens the
    // booklist it currently shows.
    holder.idLl.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1267, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        Intent i = new Intent(mContext, BookListDetailActivity.class);
        // The detail screen receives the id under the key "booklist_id".
        i.putExtra("booklist_id", booklist.getId());
        mContext.startActivity(i);
      }
    });
  }

  @Override
  public int getItemCount() {
  PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1266, new Class[]{}, int.class); if (proxyResult.isSupported) { return (int) proxyResult.result; } 
    // Read live from the shared list, so clearData changes the count immediately even without a
    // notification.
    return mList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.id_ll)
    LinearLayout idLl;

    @BindView(R.id.id_img_cover_left)
    ShadowImageView idImgCoverLeft;

    @BindView(R.id.id_img_cover_right)
    ShadowImageView idImgCoverRight;

    @BindView(R.id.id_img_cover_middle)
    ShadowImageView idImgCoverMiddle;

    @BindView(R.id.id_tv_name)
    TextView idTvName;

    @BindView(R.id.id_tv_summary)
    TextView idTvSummary;

    @BindView(R.id.id_tv_data)
    TextView idTvData;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding in the constructor means every field is set before onBindViewHolder first uses it.
      ButterKnife.bind(this, itemView);
    }
  }
}
