/*
 * Drives the bookshelf screen: it loads saved books from the local book store, sorted by a chosen
 * column, into one shared list that the view's adapters display, and keeps that list fresh. For
 * online books it sends their ids to the server and writes the answer back into the store before
 * reloading. It also answers item clicks, the top-right and bottom popups, edit mode (select all,
 * pin or unpin, batch delete, batch download) and a cached announcement. init must run first,
 * because it creates the lists, reads the display mode and picks the sort column that the other
 * methods use.
 */
package com.rennevan.ui.shelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.gen.CollBookBeanDao;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.scan.BookScanActivity;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.guide.GuideHelper;
import com.rennevan.ui.other.share.ShareHelper;
import com.rennevan.ui.shelf.bean.AnnouncementBean;
import com.rennevan.ui.shelf.bean.NetBookBean;
import com.rennevan.ui.shelf.pop.ShelfBottomPopWindow;
import com.rennevan.ui.shelf.pop.ShelfMorePopupWindow;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DensityUtil;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyStoreUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.NetBookObserver;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.greendao.Property;

public class ShelfPresenter extends BasePresenter<ShelfView> {
    /**
     * Set by init; every result, whether the list loaded, a refresh stopped or a label changed, is
     * reported back through these view callbacks.
     */
    private Context mContext;
    private ShelfView mView;
    /**
     * Used to show the delete-confirmation and announcement dialog fragments.
     */
    private FragmentManager fm;
    private boolean isEditAllSelect =false;    //全选状态 默认不是全选状态
    /**
     * True when at least one selected book is already pinned, so the topping action unpins the
     * whole selection instead of pinning it.
     */
    private boolean isEditTopping = false;
    /**
     * Filled by setEditAllSelect or setEditToppingTip and read by setBookTopping; clearEditStatus
     * empties it.
     */
    private List<CollBookBean> selectDatas;      //编辑选中的书籍集合
    /**
     * The same list instance is cleared and refilled rather than replaced, so adapters holding it
     * see new content; setBookListBtn may leave one null placeholder at its end.
     */
    private List<CollBookBean> mAllBooks;//所有数据
    /**
     * Either SHELF_VIEW_LIST or SHELF_VIEW_GRAPHIC; the toggle in the top-right popup stores it
     * back through AppHelper.
     */
    private int listMode;                               //展示样式
    private AnnouncementBean announcementBean;
    public static final int SHELF_VIEW_LIST = 0;
    public static final int SHELF_VIEW_GRAPHIC = 1;
    /**
     * The greenDAO column the store sorts by, chosen in initProperty.
     */
    private Property property;
    private ShelfMorePopupWindow morePopupWindow;         //右上角弹窗
    private ShelfBottomPopWindow mBottomPopupWindow;
    /**
     * Checkbox state of the single-book delete dialog; deleteBook resets it each time the dialog
     * opens.
     */
    private boolean isCheck;
    /**
     * Uptime in milliseconds of the last network refresh; isLongTimeWithoutRefresh compares it
     * with the current uptime.
     */
    protected long lastRefreshTime = 0L;

    public void init(Context context, ShelfView view, FragmentManager fm){
        mContext=context;
        mView=view;
        listMode = AppHelper.getInstance().getShelfListMode();
        this.fm=fm;
        mAllBooks=new ArrayList<>();
        // Starting the clock here means a check made within five minutes of init does not trigger
        // a network refresh.
        lastRefreshTime = SystemClock.uptimeMillis();
        // initProperty must run before any query below, since they all pass property to the store.
        initProperty();
        selectDatas=new ArrayList<>();
    }

    //按更新时间排序 还是阅读时间排序
    public void initProperty(){
        // A stored sort mode of 1 sorts by last read date; any other value sorts by update time.
        if (AppHelper.getInstance().getShelfSortMode()== 1){
            property= CollBookBeanDao.Properties.LastReadDate;
        }else{
            property = CollBookBeanDao.Properties.Updated;
        }
    }

    public List<CollBookBean> getBookList(){
        return mAllBooks;
    }

    /**
     * Runs the query on the calling thread and starts a cover download for each online book whose
     * cover file is missing; refreshShelf uses it after a sync has written new data.
     */
    public List<CollBookBean> getBookListFromDatabase(){
        mAllBooks.clear();
        List<CollBookBean> collBooks = CollBookHelper.getsInstance().findAndSortAllBooks(property);
        mAllBooks.addAll(collBooks);
        for (int i = 0; i < mAllBooks.size(); i++) {
            saveCover(mAllBooks.get(i));
        }
        return mAllBooks;
    }

    //从数据库获取书籍列表
    public void initBookList() {
        // The query runs on an io thread and the result arrives on the main thread, where the
        // shared list is changed; the emitter never completes, and errors are ignored.
        Observable.create(new ObservableOnSubscribe<List<CollBookBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CollBookBean>> e) throws Exception {
                e.onNext(CollBookHelper.getsInstance().findAndSortAllBooks(property));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CollBookBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CollBookBean> value) {
                        //初始化原始书籍
                        mAllBooks.clear();
                        // Refilling the same list instance keeps the adapters' reference valid
                        // before the view is told to redraw.
                        mAllBooks.addAll(value);

                        for (int i = 0; i < mAllBooks.size(); i++) {
                            saveCover(mAllBooks.get(i));
                        }

                        //通知接口
                        mView.initBookList();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //获取置顶书籍的个数
    public int getToppingBookNum(){
        // Asks the store for the number of books flagged as pinned.
        return CollBookHelper.getsInstance().findAttentionBookNum(property);
    }

    //0是list模式，1是网格模式
    public boolean getListType() {
        return listMode == SHELF_VIEW_LIST;
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        // List mode gives a one-column linear list; grid mode gives three columns per row.
        return listMode == SHELF_VIEW_LIST ?
                new LinearLayoutManager(mContext) :
                new GridLayoutManager(mContext, 3);
    }

    //网络获取最新书架
    public void getNetBookShelf(){
        // The time is stamped before the request, so a failed request still postpones the next
        // automatic refresh by five minutes.
        lastRefreshTime = SystemClock.uptimeMillis();
        String listId = "";
        // Reads books straight from the store and joins the ids of online books with commas,
        // keeping the trailing one: ids a and b give "a,b,".
        for (CollBookBean collBean : CollBookHelper.getsInstance().findAllBooks()) {
            if (!collBean.isLocal()) {
                listId = listId + collBean.get_id() + ",";
            }
        }
        // With no online books there is nothing to ask the server, so only the pull-to-refresh
        // indicator is stopped.
        if (MyValidator.isEmpty(listId)) {
            mView.stopRefresh();
        } else {
            requestShelfUpdate(listId);
        }
    }

    //同步书架
    private void refreshShelf(List<NetBookBean> newList) {
        // The store merges the server's list; on completion the shared list is reloaded from the
        // store because the sync changed it there, then the adapter is reset and refreshing stops.
        CollBookHelper.getsInstance().syncNetBook(newList, new NetBookObserver<NetBookBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MyToastUtil.show("同步失败");
                mView.stopRefresh();
            }

            @Override
            public void onComplete() {
                getBookListFromDatabase();
                mView.setAdapterData(false);
                mView.stopRefresh();
            }

            @Override
            public void onNext(NetBookBean netBookBean) {

            }

            @Override
            public void onComplete(String msg) {
                // The message variant shows its text first and then runs the same reload as the
                // plain completion.
                MyToastUtil.show(msg);
                onComplete();
            }
        });
    }

    /**
     * 列表Item点击
     */
    public void bookClick(CollBookBean bookBean){

        if (bookBean.isLocal()){//本地书籍
            // For imported books the id holds the file path, so the file's presence decides
            // whether the book can open.
            String path =bookBean.get_id();
            if(new File(path).exists()){//文件存在，可以进行阅读
                Bundle bundle = new Bundle();
                // The reader receives the id under the key "bookId", as computed by BookUtils for
                // this book.
                bundle.putString("bookId", BookUtils.getInstance().getBookId(bookBean));
                Intent intent=new Intent(mContext, BookReadActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);


            }else{
                // When the file is gone the user may remove the entry; confirming opens the second
                // dialog in deleteBook.
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("文件不存在,是否删除?")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteBook(bookBean);
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }else {
            // Online books are handed to the view instead of opening the reader.
            mView.bookInfo(bookBean);
        }
    }

    //弹出主界设置：右上角
    public void showTopRightPopMenu(View view) {
        // The popup is built once and reused; its mode is updated on each show so its icon matches
        // the current layout.
        if (morePopupWindow == null) {
            morePopupWindow = new ShelfMorePopupWindow(mContext, listMode);
        } else {
            morePopupWindow.setListMode(listMode);
        }
        // The listener is replaced on every show, so its callbacks always see the presenter's
        // current state.
        morePopupWindow.setOnClickListener(new ShelfMorePopupWindow.OnClickListener() {
            @Override
            public void model() {
                //改变模式
                if (listMode == SHELF_VIEW_LIST) {
                    listMode = SHELF_VIEW_GRAPHIC;
                } else {
                    listMode = SHELF_VIEW_LIST;
                }
                //改变SP显示模式
                AppHelper.getInstance().setShelfListMode(listMode);

                // Stops any refresh in progress, swaps the mode icon, rebuilds the adapter for the
                // new layout and then shows that layout's guide.
                mView.stopRefresh();
                //更改显示模式图标
                mView.changeListView();
                //更改Adapter
                mView.setAdapterData(false);
                //展示引导页
                showGuide();
            }

            @Override
            public void scan() {
                mContext.startActivity(new Intent(mContext,BookScanActivity.class));
            }

            @Override
            public void edit() {

                // Edit mode is not entered when the shelf is empty.
                if (mAllBooks == null || mAllBooks.size() <=0){
                    return;
                }

                //清除选中状态
                for (int i =0;i<mAllBooks.size();i++){
                    if(mAllBooks.get(i)!=null){
                        mAllBooks.get(i).setSelect(false);
                    }
                }
                //更改adapter
                mView.setShelfEdit(true);
            }
        });

        // Anchored to the top-right corner, 70 dp below the top edge.
        morePopupWindow.showAtLocation(view,
                Gravity.TOP|Gravity.RIGHT,
                0, DensityUtil.dp2px(mContext, 70));
    }

    /**
     * 展示底部弹窗
     *
     * @param rootView
     */
    public void showBottomPopupWindow(View rootView, boolean isShow,
                                      BookShelfAdapterH bookShelfAdapterH, BookShelfAdapterV bookShelfAdapterV) {
        // Showing resets the edit state first, so the selection count and the select-all label
        // start from zero; hiding only dismisses an existing popup.
        if (isShow) {
            clearEditStatus();
            // Built once; on reuse its topping label is set back to pin, since a previous session
            // may have left it at unpin.
            if (mBottomPopupWindow == null) {
                mBottomPopupWindow = new ShelfBottomPopWindow(mContext);
            } else {
                //复原视图
                mBottomPopupWindow.setToppingText("置顶");
            }
            mBottomPopupWindow.setOnClickListener(new ShelfBottomPopWindow.OnClickListener() {
                @Override
                public void downlaod() {
                    // The download goes ahead only when ShareHelper reports the download share as
                    // done; otherwise nothing is queued here.
                    if (ShareHelper.getInstance().isAlreadyShare(mContext,ShareHelper.getInstance().TYPE_DOWNLOAD )){
                        // List mode reads the selection from the V adapter and grid mode from the
                        // H adapter, the same mapping used in setEditAllSelect.
                        List<CollBookBean> books = getListType() ? bookShelfAdapterV.getSelectDatas() : bookShelfAdapterH.getSelectDatas();
                        download(books);
                    }
                }

                @Override
                public void topping() {
                    // Topping works on selectDatas, not on the adapter, so it relies on
                    // setEditToppingTip or setEditAllSelect having filled it.
                    setBookTopping();
                }

                @Override
                public void delete() {

                    List<CollBookBean> books = getListType() ? bookShelfAdapterV.getSelectDatas() : bookShelfAdapterH.getSelectDatas();
                    batchBookDelete(books);

                }
            });

            mBottomPopupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
            mBottomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else if (mBottomPopupWindow != null) {
            mBottomPopupWindow.dismiss();
        }
    }



    //从书架删除书籍和本地
    private void deleteBook(CollBookBean bookBean) {
        // Resetting avoids carrying a previous dialog's checkbox choice into this one.
        isCheck = false;
        new MaterialDialog.Builder(mContext)
                .title("删除本地书籍")
                .checkBoxPrompt("同时删除本地文件", false, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheck = isChecked;
                    }
                })
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The file on disk is deleted only when the checkbox was ticked; removing
                        // the shelf entry happens either way.
                        if (isCheck){
                            File file = new File(bookBean.get_id());
                            if (file.exists()){
                                file.delete();
                            }
                        }
                        // A single book is wrapped in a list so bookDelete can be reused; false is
                        // passed through to setAdapterData.
                        List<CollBookBean> books = new ArrayList<>();
                        books.add(bookBean);
                        bookDelete(books,false);
                    }
                })
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Skips null placeholders and online books; each imported book is removed through the store's
     * observable, and each success shows its message and resets the adapter with isClear.
     */
    private void bookDelete(List<CollBookBean> books, boolean isClear) {
        for (CollBookBean bookBean : books) {
            if (bookBean == null) {
                continue;
            }
            if (!bookBean.isLocal()){
                continue;
            }
            CollBookHelper.getsInstance().removeBookInRx(bookBean)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            MyToastUtil.show(value);
                            mView.setAdapterData(isClear);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MyToastUtil.show("删除失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 批量删除数据
     *
     * @param books 删除的书
     */
    //从书架删除书籍
    private void batchBookDelete(final List<CollBookBean> books) {
        // A null or empty selection does nothing and no dialog appears.
        if (books == null || books.size() <= 0) {
            return;
        }

        final TipDialog tipDialog = TipDialog.newInstance("您确定要删除选中的书吗？", "取消", "确定");
        tipDialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void cancel() {
                tipDialog.dismiss();
            }

            @Override
            public void ok() {
                // Imported books go through bookDelete, then every selected book is removed from
                // the shelf, a download-removal event is posted, edit mode is cleared and the
                // adapter is rebuilt.
                tipDialog.dismiss();

                //删除本地书籍
                bookDelete(books,true);
                //删除书架书籍
                for (CollBookBean bookBean : books) {
                    CollBookHelper.getsInstance().removeBookInRxFromShelf(bookBean);
                }

                RxBus.$().post(RxBusTag.RXBUS_BOOK_DOWNLOAD_REMOVE, true);

                //关闭编辑模式
                clearEditStatus();
                //重设适配器
                mView.setAdapterData(true);
            }
        });
        tipDialog.show(fm, "ShelfGraphicFragment");
    }

    /**
     * 设置全选
     * @param bookShelfAdapterV
     * @param bookShelfAdapterH
     * @return
     */
    public int setEditAllSelect(BookShelfAdapterV bookShelfAdapterV, BookShelfAdapterH bookShelfAdapterH) {

        // Deselecting returns 0; selecting returns the size of the shared list.
        int size = 0;
        String bottomTipText = "置顶";
        // The selection and the pinned flag are rebuilt from scratch on every call.
        selectDatas.clear();
        isEditTopping = false;
        String title;
        // Toggles: for example, with five books, one of them pinned, selecting all fills
        // selectDatas with five books, sets isEditTopping, labels the bottom button "取消置顶" (unpin)
        // and returns 5.
        if (isEditAllSelect) {
            //取消全选
            for (int i = 0; i < mAllBooks.size(); i++) {
                if (mAllBooks.get(i) != null) {
                    mAllBooks.get(i).setSelect(false);
                }
            }

            isEditAllSelect = false;
            title = "全选";
        } else {
            //全部选择
            for (int i = 0; i < mAllBooks.size(); i++) {
                if (mAllBooks.get(i) != null) {
                    mAllBooks.get(i).setSelect(true);
                }
            }
            isEditAllSelect = true;
            size = mAllBooks.size();
            title = "取消";
            //将所有选中书籍加入集合
            for (int i = 0; i < mAllBooks.size(); i++) {
                CollBookBean bookBean = mAllBooks.get(i);
                if (bookBean != null) {
                    //所有的书籍都被选中了
                    selectDatas.add(bookBean);
                    //只要有一本书籍是置顶取消
                    if (bookBean.getIsAttention()) {
                        isEditTopping = true;
                        bottomTipText = "取消置顶";
                    }
                }
            }

        }
        // 更新适配器
        if (getListType()) {
            // Only the adapter for the current layout is told to redraw.
            bookShelfAdapterV.notifyDataSetChanged();
        } else {
            bookShelfAdapterH.notifyDataSetChanged();
        }

        //设置置顶文字
        if (mBottomPopupWindow != null) {
            mBottomPopupWindow.setToppingText(bottomTipText);
        }
        mView.setEditAllText(title);

        return size;
    }

    /**
     * 判断点击的数量是否是全部
     *
     * @param size
     */
    public void setEditAllSelectTip(int size) {
        // Compares the selected count with the list size: 4 of 4 marks everything selected and
        // shows "取消"; 3 of 4 shows "全选" (select all).
        if (size == mAllBooks.size()) {
            isEditAllSelect = true;
            mView.setEditAllText("取消");
        } else {
            isEditAllSelect = false;
            mView.setEditAllText("全选");
        }
    }

    /**
     * 设置按钮是否显示
     *
     * @param isHide
     */
    public void setBookListBtn(boolean isHide){
        // Keeps at most one null placeholder at the end: hiding appends one only if the last item
        // is not already null, and showing removes it only when it is there; an empty list is left
        // alone.
        if (mAllBooks != null && mAllBooks.size() > 0) {
            // 去除往日最后的尾巴
            int last = mAllBooks.size() - 1;
            if (isHide) {
                if (mAllBooks.get(last) != null) {
                    mAllBooks.add(null);
                }
            } else {
                if (mAllBooks.get(last) == null) {
                    mAllBooks.remove(last);
                }
            }
        }
    }

    /**
     * 设置底部置顶文字
     */
    public void setEditToppingTip(BookShelfAdapterV bookShelfAdapterV,BookShelfAdapterH bookShelfAdapterH) {
        // Rebuilds the selection from the adapter of the current layout, then chooses the label:
        // selected [unpinned, pinned] gives unpin, while all unpinned or nothing selected gives
        // pin.
        isEditTopping = false;
        //获取选取的书籍列表
        selectDatas.clear();
        if (getListType()) {
            selectDatas.addAll(bookShelfAdapterV.getSelectDatas());
        } else {
            selectDatas.addAll(bookShelfAdapterH.getSelectDatas());
        }

        String toppingTip = "置顶";
        //如果有书籍处于置顶状态，则显示
        for (int i = 0; i < selectDatas.size(); i++) {
            // The first pinned book decides the label, so the loop stops there.
            if (selectDatas.get(i).getIsAttention()) {
                isEditTopping = true;
                toppingTip = "取消置顶";
                break;
            }
        }
        //设置置顶文字
        if (mBottomPopupWindow != null) {
            mBottomPopupWindow.setToppingText(toppingTip);
        }
    }

    //批量设置置顶书籍或取消
    private void setBookTopping(){
        // With nothing selected the action does nothing and the popup stays as it is.
        if (selectDatas == null || selectDatas.size() <= 0) {
            return;
        }

        // There is no scheduler, so the flags are flipped and saved in one batch on the calling
        // thread before onComplete runs, which is why clearing selectDatas there cannot cut the
        // loop short.
        Observable.create(new ObservableOnSubscribe<CollBookBean>() {
            @Override
            public void subscribe(ObservableEmitter<CollBookBean> e) throws Exception {
                for (int i = 0; i < selectDatas.size(); i++) {
                    //是否添加了置顶
                    if (isEditTopping) {
                        selectDatas.get(i).setIsAttention(false);
                    } else {
                        selectDatas.get(i).setIsAttention(true);
                    }
                }
                CollBookHelper.getsInstance().saveAllBook(selectDatas);
                e.onComplete();
            }
        })
                .subscribe(new Observer<CollBookBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CollBookBean value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        clearEditStatus();
                        //刷新当前列表
                        mView.setAdapterData(true);
                        if (mBottomPopupWindow != null){
                            mBottomPopupWindow.setToppingText("置顶");
                        }
                    }
                });
    }

    //清空编辑状态
    private void clearEditStatus(){
        // Resets only the selection list, the select-all flag and the view's labels; the books'
        // own selected flags are left unchanged.
        selectDatas.clear();
        //恢复全选状态
        isEditAllSelect = false;
        mView.setEditAllText("全选");
        //显示数量为0
        mView.clearEditNum();
    }

    public void showGuide(){
        // Uses the static MainActivity instance to show the guide matching the current layout.
        if (getListType()){
            MainActivity.instance.showGuide(GuideHelper.SHOW_SHELF_V);
        }else {
            MainActivity.instance.showGuide(GuideHelper.SHOW_SHELF_H);
        }
    }

    /**
     * 批量下载书籍
     *
     * @param books
     */
    public void download(List<CollBookBean> books){
        List<CollBookBean> list = new ArrayList<>();
        boolean tag =false;
        if (books!=null&&books.size()>0){
            // The loading dialog opens and closes within the same synchronous call.
            loadingDialog.createLoadingDialog(mContext);
            for (CollBookBean bookBen : books) {
                //网络书籍 并且状态不为1和2
                if (!bookBen.isLocal()&&bookBen.getBookState()!=1&&bookBen.getBookState() != 2){
                    list.add(bookBen);
                    tag=true;
                }
            }
            if (!list.isEmpty()){
                //开始下载
                createDownloadTask(list);
            }
            // tag is set exactly when the queue is non-empty, so the toast appears only when
            // something was added.
            if (tag){
                MyToastUtil.show("已加入下载队列");
            }
            loadingDialog.dismissDialog();
        }
    }

    private void createDownloadTask(List<CollBookBean> books) {
        for (CollBookBean book : books) {
            if (!book.isLocal()) {
                // Progress restarts at chapter 0 and 0 percent, the state becomes 2 and each book
                // is written to the store one at a time.
                book.setDownloadCurrentChapter(0);
                book.setDownloadProgress(0);
                book.setBookState(2);

                CollBookHelper.getsInstance().updataBook(book);
            }
        }
        // After all the writes, the adapter is rebuilt and RxBusBook is signalled with true.
        mView.setAdapterData(true);
        RxBusBook.getInstance().post(true);
    }


    //批量获取书籍最新信息
    private void requestShelfUpdate(String listId) {
        // A TreeMap keeps keys in sorted order when OkGoUtil turns the same map into both headers
        // and query parameters.
        Map<String, String> params = new TreeMap<>();
        params.put("listId", listId);

        // The JSON body is parsed into HttpResponse and adapted to an Observable, with the request
        // on io and the results on the main thread.
        OkGo.<HttpResponse<List<NetBookBean>>>get(Urls.BOOKSHELF_REFRESH)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<NetBookBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<NetBookBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<NetBookBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<NetBookBean>> value) {
                        //更新书架
                        refreshShelf(value.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure OkGoUtil reports the error and the indicator stops, so the
                        // refresh never hangs.
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        mView.stopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 保存本地本地封面
     *
     * @param bookBean
     */
    private void saveCover(final CollBookBean bookBean) {

        // Imported books have no remote cover to fetch.
        if (bookBean.isLocal() ) {
            //本地导入的书籍不需要更新
            return;
        }
        // The file name is the book id plus ".jpg": id "abc" gives BOOK_COVER_PATH + "abc.jpg".
        final String path = Constants.BOOK_COVER_PATH +
                bookBean.get_id() + ".jpg";

        // An existing file is never downloaded again, so covers are fetched at most once per
        // stored file.
        if (MyFileUtils.isFileExist(path)) {
            return;
        }
        // The download is asynchronous and tagged with this presenter; the bitmap is written only
        // when a body arrives, and failures are ignored.
        OkGo.<Bitmap>get(StringUtils.imgUrlConvert(bookBean.getCover())).tag(this)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if(response.body() != null) {
                            MyStoreUtil.saveBitmap(path, response.body());
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {

                    }
                });
    }

    /**
     * 网络获取公告
     */
    public void getAnnouncement() {
        // An announcement with non-empty content is cached for the presenter's lifetime, so later
        // calls send no request.
        if (announcementBean != null && !MyValidator.isEmpty(announcementBean.getContent())) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("isList", "1");
        OkGo.<HttpResponse<AnnouncementBean>>get(Urls.NOTICE)
                .headers(OkGoUtil.getHttpHeaders(params))
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<AnnouncementBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<AnnouncementBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<AnnouncementBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<AnnouncementBean> response) {
                        // A null payload keeps the previous announcement, and the view still
                        // receives whatever is cached, which may be null.
                        AnnouncementBean bean = response.data;
                        if (bean != null) {
                            announcementBean = bean;
                        }
                        mView.setAnnouncement(announcementBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are passed to OkGoUtil with false, and the view is not told.
                        OkGoUtil.exception(e,false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示公告
     */
    public void showAnnouncemenDialog(){
        // Nothing is shown until getAnnouncement has stored an announcement with content.
        if (announcementBean==null){
            return;
        }
        if (MyValidator.isEmpty(announcementBean.getContent())){
            return;
        }
        // The dialog shows the title, the content and a single confirm button that only closes it.
        final OnlyTipDialog dialog= OnlyTipDialog.newInstance(announcementBean.getTitle(),announcementBean.getContent(),"知道了");
        dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                dialog.dismiss();
            }
        });
        dialog.show(fm,"ShelfFragment");
    }

    /**
     * 若超出5分钟则自动刷新列表
     */
    public void isLongTimeWithoutRefresh(){
        // Uptime stops during deep sleep, so time the device spends asleep does not count toward
        // the interval.
        long now = SystemClock.uptimeMillis();
        // A value of 0 means no refresh has been stamped yet, so the refresh runs at once.
        if (lastRefreshTime != 0){
            // 300000 ms is five minutes: last 1,000,000 and now 1,250,000 skips the refresh, while
            // now 1,300,000 triggers it.
            if ((now-lastRefreshTime)>=300000){
                getNetBookShelf();
            }
        }else {
            getNetBookShelf();
        }
    }
}
