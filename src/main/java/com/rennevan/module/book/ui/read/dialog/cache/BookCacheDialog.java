/*
 * Shows a bottom sheet where the reader picks how many chapters after the current position to
 * cache, and it tracks that book's cache state. onCreate inflates and binds the views, then
 * initData sizes the seek bar, picks the first panel from the stored book state and subscribes to
 * download events on the RxBus. The add and reduce buttons and the seek bar share the downSize
 * counter. Tapping the normal panel writes downSize and currentPos into the book record and queues
 * it. The three panels idLlDownloadNormal, idLlDownloadIn and idLlDownloadComplete are switched
 * through resetLl, so that at most one of them shows at a time.
 */
package com.rennevan.module.book.ui.read.dialog.cache;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.dialog.DialogUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.rxbus.RxBusTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BookCacheDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_sb_chapter)
    IndicatorSeekBar idSbChapter;
    @BindView(R.id.id_ll_download_normal)
    LinearLayout idLlDownloadNormal;

    @BindView(R.id.id_tv_add)
    TextView idTvAdd;
    @BindView(R.id.id_tv_reduce)
    TextView idTvReduce;
    @BindView(R.id.id_tv_download_progress)
    TextView idTvDownloadProgress;
    @BindView(R.id.id_ll_download_in)
    LinearLayout idLlDownloadIn;
    @BindView(R.id.id_ll_download_complete)
    LinearLayout idLlDownloadComplete;
    @BindView(R.id.id_v_mask)
    View idVMask;

    /**
     * Chapter list for the book; initData reads its first element, so it must not be empty.
     */
    private List<ChapterBean.ListBean> bookChapters;
    /**
     * Upper bound for downSize and the seek bar maximum, computed in initData.
     */
    private int chapterSize;
    private Context mContext;
    /**
     * Index in bookChapters that caching starts from, and the first chapter written as the
     * download's current chapter.
     */
    private int currentPos;
    private CollBookBean mCollBook;
    /**
     * Number of chapters the user has chosen. It starts at 0, moves in steps of 10 from the
     * buttons, and is set by the seek bar on release.
     */
    private int downSize;
    private boolean download;
    /**
     * The consumer is kept in a field so that onStart can subscribe it again after onStop has
     * disposed the previous subscription.
     */
    private Consumer<String> mStateConsumer;
    private Disposable mStateDisposable;

    public BookCacheDialog(Context context, int currentPos, CollBookBean collBookBean, boolean download, List<ChapterBean.ListBean> bookChapters) {
        super(context, R.style.MyButtomDialog2);
        mContext = context;
        this.currentPos = currentPos;
        this.mCollBook = collBookBean;
        this.download = download;
        this.bookChapters = bookChapters;
    }

    /**
     * When PatchProxy reports the call as supported, the method returns without running its body;
     * the same guard opens most methods here. The layout must be set before ButterKnife.bind, and
     * binding must come before initData and initListener, because both of them use the bound
     * views.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 744, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_download);
        ButterKnife.bind(this);
        initData();
        initListener();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // The sheet spans the screen width at the bottom.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @SuppressLint({"CheckResult"})
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.downSize = 0;
        // Chapters from currentPos to the end of the list, one fewer if the first entry is a
        // cover: with 100 entries, currentPos 20 and a cover, the count is 80 - 1 = 79.
        this.chapterSize = this.bookChapters.size() - this.currentPos;
        if (this.bookChapters.get(0).isCover()) {
            this.chapterSize--;
        }
        this.idSbChapter.setMax((float) this.chapterSize);
        this.idSbChapter.setProgress((float) this.downSize);
        this.resetLl();
        // The state is read from the database, not from the passed-in bean, so the first panel
        // matches what is stored. States 1 and 2 open on the in-progress panel, and every other
        // value opens on the normal panel.
        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(this.mCollBook.get_id());
        if (collBookBean.getBookState() != 1 && collBookBean.getBookState() != 2) {
            this.idLlDownloadNormal.setVisibility(View.VISIBLE);
        } else {
            this.idLlDownloadIn.setVisibility(View.VISIBLE);
        }

        DialogUtil.topFilletDialogNight(idVMask);  //圆角背景设置

        // Each RXBUS_BOOK_DOWNLOAD_MESSAGE_VALUE event re-reads the book from the database and
        // swaps the panel to match its state. In state 1 the event's string is appended to the
        // progress text. In state 2 the text is fixed.
        this.mStateConsumer = new Consumer<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The event carries only text and no book id, so every event on this tag re-reads this
            // dialog's own book. A state outside 0 to 3 leaves all three panels hidden after
            // resetLl.
            public void accept(String presses) throws Exception {
                if (PatchProxy.proxy(new Object[]{presses}, this, changeQuickRedirect, false, 748, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(BookCacheDialog.this.mCollBook.get_id());
                if (collBookBean.get_id().equals(BookCacheDialog.this.mCollBook.get_id())) {
                    BookCacheDialog.this.resetLl();
                    if (collBookBean.getBookState() == 3) {
                        BookCacheDialog.this.idLlDownloadComplete.setVisibility(View.VISIBLE);
                    } else {
                        if (collBookBean.getBookState() == 1) {
                            BookCacheDialog.this.idLlDownloadIn.setVisibility(View.VISIBLE);
                            BookCacheDialog.this.idTvDownloadProgress.setText("已下载.." + presses);
                        } else if (collBookBean.getBookState() == 2) {
                            BookCacheDialog.this.idLlDownloadIn.setVisibility(View.VISIBLE);
                            BookCacheDialog.this.idTvDownloadProgress.setText("排队等待下载中...");
                        } else {
                            if (collBookBean.getBookState() == 0) {
                                BookCacheDialog.this.idLlDownloadNormal.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }
        };
        this.subscribeState();
    }

    /**
     * Registration happens on the io scheduler and delivery on the main thread, which the consumer
     * relies on because it changes views.
     */
    private void subscribeState() {
        this.mStateDisposable = RxBus.$().register(RxBusTag.RXBUS_BOOK_DOWNLOAD_MESSAGE_VALUE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.mStateConsumer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onCreate the subscription made in initData is still live, so the first onStart
        // does not subscribe again. A new subscription is made only after onStop has disposed the
        // old one, which avoids duplicate consumers.
        if (this.mStateDisposable != null && this.mStateDisposable.isDisposed()) {
            this.subscribeState();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the dialog is stopped no events reach the consumer, so the panels may be stale
        // until onStart subscribes again.
        if (this.mStateDisposable != null) {
            this.mStateDisposable.dispose();
        }
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.idTvReduce.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 749, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The count drops by 10 but never below 0: 25 becomes 15, then 5, then 0.
                BookCacheDialog.this.downSize = BookCacheDialog.this.downSize - 10 >= 0 ? BookCacheDialog.this.downSize - 10 : 0;
                BookCacheDialog.this.idSbChapter.setProgress((float) BookCacheDialog.this.downSize);
            }
        });
        this.idSbChapter.setOnSeekChangeListener(new OnSeekChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSeeking(SeekParams seekParams) {
            }

            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 750, new Class[]{IndicatorSeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                // downSize changes only when the touch ends; the callbacks during dragging are
                // empty, so the counter is not updated while the thumb moves.
                BookCacheDialog.this.downSize = seekBar.getProgress();
            }
        });
        this.idTvAdd.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 751, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The count rises by 10 but never above chapterSize: with chapterSize 79, a count
                // of 75 becomes 79.
                BookCacheDialog.this.downSize = BookCacheDialog.this.downSize + 10 <= BookCacheDialog.this.chapterSize ? BookCacheDialog.this.downSize + 10 : BookCacheDialog.this.chapterSize;
                BookCacheDialog.this.idSbChapter.setProgress((float) BookCacheDialog.this.downSize);
            }
        });
        this.idLlDownloadNormal.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 752, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The book is put on the shelf and saved before any check, so this happens even
                // when the tap later returns early.
                CollBookBean storedBook = CollBookHelper.getsInstance().findBookById(BookCacheDialog.this.mCollBook.get_id());
                storedBook.setIsShelf(true);
                CollBookHelper.getsInstance().updataBook(storedBook);
                if (storedBook.getBookState() != 1 && storedBook.getBookState() != 2) {
                    // With nothing selected, the tap does nothing further and shows no message.
                    if (BookCacheDialog.this.downSize == 0) {
                        return;
                    }

                    // Cannot be hit when currentPos equals the list size, because chapterSize
                    // would then be 0 and downSize could not leave 0.
                    if (BookCacheDialog.this.currentPos == BookCacheDialog.this.bookChapters.size()) {
                        MyToastUtil.show("当前已是最后一章");
                        return;
                    }

                    // The download fields are written to the mCollBook instance passed in, not to
                    // storedBook. The last chapter is currentPos + downSize, for example 20 +
                    // 30 = 50.
                    BookCacheDialog.this.mCollBook.setDownloadNeedDownNum(BookCacheDialog.this.downSize);
                    BookCacheDialog.this.mCollBook.setDownloadCurrentChapter(BookCacheDialog.this.currentPos);
                    BookCacheDialog.this.mCollBook.setDownloadProgress(0);
                    BookCacheDialog.this.mCollBook.setDownloalLastChapter(BookCacheDialog.this.currentPos + BookCacheDialog.this.downSize);
                    BookCacheDialog.this.mCollBook.setBookState(2);
                    // State 2 is saved to the database before the RxBusBook post, so a receiver
                    // that reads the record sees the queued download.
                    CollBookHelper.getsInstance().updataBook(BookCacheDialog.this.mCollBook);
                    RxBusBook.getInstance().post(true);
                    BookCacheDialog.this.resetLl();
                    // The in-progress panel is shown at once, without waiting for a bus event.
                    BookCacheDialog.this.idLlDownloadIn.setVisibility(View.VISIBLE);
                } else {
                    // States 1 and 2 mean this book is already handled, so no new range is
                    // written.
                    MyToastUtil.show("已在下载队列中...");
                }
            }
        });
        this.idLlDownloadComplete.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 753, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Leaving the complete panel shows the normal panel, so the user can pick another
                // range.
                BookCacheDialog.this.resetLl();
                BookCacheDialog.this.idLlDownloadNormal.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides all three panels. Each caller then makes at most one of them visible again.
     */
    private void resetLl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.idLlDownloadNormal.setVisibility(View.GONE);
        this.idLlDownloadIn.setVisibility(View.GONE);
        this.idLlDownloadComplete.setVisibility(View.GONE);
    }
}
