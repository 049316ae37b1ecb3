/*
 * Lists scanned text files with name, size and location, and tracks which ones the user picks for
 * import. Rows are appended one by one through addData while the scan runs. Selection is off until
 * setCanCheck(true), which rebinds every row. Each row's checked flag lives on its ScanFileBean,
 * while the chosen File objects are gathered in a separate list whose size goes to the listener
 * after every toggle. Files whose absolute path already matches a stored book are shown as
 * collected and cannot be picked.
 */
package com.rennevan.module.book.ui.scan;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BookScanAdapter extends RecyclerView.Adapter<BookScanAdapter.ViewHolder> {

    /**
     * Order matches adapter positions, and the list is only ever appended to.
     */
    private List<ScanFileBean> datas;//所有数据
    /**
     * Must stay in step with each bean's checked flag, so both are flipped together in the click
     * handlers.
     */
    private List<File> selectDatas;//选中的数据
    private OnCheckBookListener checkBookListener; //选中书籍监听
    /**
     * Stays false during the scan, so rows show no selector until searchFinish turns it on.
     */
    private boolean canCheck = false;//或者是否可以进行选中书籍处理

    public BookScanAdapter(List<ScanFileBean> datas) {
        this.datas = datas;
        this.selectDatas = new ArrayList<>();
    }

    public void setOnItemCheckListener(OnCheckBookListener onItemCheckListener) {
        this.checkBookListener = onItemCheckListener;
    }

    public void addData(ScanFileBean bean) {
        // The new item's position is the old size, so with 4 rows the fifth is inserted at 4.
        int startIndex = datas.size();
        datas.add(bean);
        notifyItemInserted(startIndex);
        notifyItemRangeChanged(startIndex, 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_book_scan_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ScanFileBean bean = datas.get(i);
        viewHolder.nameText.setText(bean.getFile().getName());
        viewHolder.sizeText.setText(BookScanAdapter.convertByte(bean.getFile().length()));
        // Shows the path with the external storage root swapped for a fixed label, so root +
        // "/Novels/a.txt" becomes label + "/Novels/a.txt".
        viewHolder.locationText.setText(bean.getFile().getAbsolutePath().replace(Environment.getExternalStorageDirectory().getAbsolutePath(),"存储空间"));


        // The icon comes from the bean's flag, so a recycled holder shows the right state for the
        // row now bound.
        if (bean.isChecked()) {
            viewHolder.selectImage.setImageResource(R.drawable.icon_circle_select_on);
        } else {
            viewHolder.selectImage.setImageResource(R.drawable.icon_circle_select_theme_off);
        }

        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isChecked()) {
                    // File.equals compares paths, so removing the bean's file drops the matching
                    // entry from the selection.
                    selectDatas.remove(bean.getFile());
                    viewHolder.selectImage.setImageResource(R.drawable.icon_circle_select_theme_off);
                    bean.setChecked(false);
                } else {
                    selectDatas.add(bean.getFile());
                    viewHolder.selectImage.setImageResource(R.drawable.icon_circle_select_on);
                    bean.setChecked(true);
                }

                checkBookListener.checkBook(selectDatas.size());
            }
        });

        // Every branch sets visibility and the row listener, because a recycled holder still
        // carries the settings of the row it showed before.
        if (canCheck) {
            //是否加入到书架
            if(isFileLoaded(bean.getFile().getAbsolutePath())) {
                viewHolder.collectedText.setVisibility(View.VISIBLE);
                viewHolder.selectImage.setVisibility(View.GONE);
                viewHolder.layoutContent.setOnClickListener(null);
            } else {
                viewHolder.collectedText.setVisibility(View.GONE);
                viewHolder.selectImage.setVisibility(View.VISIBLE);
                viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isChecked()) {
                            selectDatas.remove(bean.getFile());
                            viewHolder.selectImage.setImageResource(R.drawable.icon_circle_select_theme_off);
                            bean.setChecked(false);
                        } else {
                            selectDatas.add(bean.getFile());
                            viewHolder.selectImage.setImageResource(R.drawable.icon_circle_select_on);
                            bean.setChecked(true);
                        }

                        checkBookListener.checkBook(selectDatas.size());
                    }
                });
            }
        } else {
            viewHolder.collectedText.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the row, and the icon's own listener cannot be
            // tapped before selection is enabled.
            viewHolder.selectImage.setVisibility(View.INVISIBLE);
            viewHolder.layoutContent.setOnClickListener(null);
        }
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
        // A full refresh is used because every visible row must switch between the selector and
        // the collected label.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText; //名字
        TextView sizeText; //大小
        ImageView selectImage;//勾选
        TextView locationText;//位置
        TextView collectedText;//收藏了
        LinearLayout layoutContent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutContent=itemView.findViewById(R.id.ll_content);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectImage = itemView.findViewById(R.id.id_img_select);
            locationText = itemView.findViewById(R.id.tv_loc);
            collectedText = itemView.findViewById(R.id.id_tv_isCollected);
        }
    }

    public interface OnCheckBookListener {
        void checkBook(int count);
    }

    //将文件大小转换为可读的字符串
    public static String convertByte(long length) {
        // The pattern "###.#" keeps at most one decimal and drops a trailing zero: 1536 gives
        // "1.5KB", 1048576 gives "1MB" and 1023 gives "1023B".
        DecimalFormat df = new DecimalFormat("###.#");

        // The bounds are 1024, 1024 squared and 1024 cubed. Values are cast to float before
        // dividing so the fraction survives.
        if (length < 1024) { //B
            return df.format((float) length) + "B";
        } else if (length < 1048576) {//kb
            return df.format((float) length / 1024) + "KB";
        } else if (length < 1073741824) {//MB
            return df.format((float) length / 1048576) + "MB";
        } else {
            return df.format((float) length / 1073741824) + "GB";
        }
    }

    public List<File> getSelectDatas() {
        // Returns the live list, not a copy, so later toggles change what the caller holds.
        return selectDatas;
    }

    /**
     * 文件是否已经加载了
     */
    private boolean isFileLoaded(String id) {
        return CollBookHelper.getsInstance().findBookById(id)!=null;
    }
}
