/*
 * A download-progress dialog on a transparent style whose window spans the full screen width and
 * wraps its content height. The constructor sets the layout, sizes the window and then binds the
 * progress TextView. updateProgress may be called from any thread: it posts the text change onto
 * the UI thread of the Activity passed in, and shows the value followed by a percent sign.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadAppDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect; // patch修改
    @BindView(R.id.comp_download_progress_tv)
    TextView mDownloadProgressTv;
    private Context mContext;


    public DownloadAppDialog(Context context) {
        // Delegates with limitHeight 0.
        this(context, 0);
    }


    public DownloadAppDialog(Context context, int limitHeight) {
        super(context, R.style.DialogBackgroundTransparent);
        mContext = context;
        // The content must be set before ButterKnife.bind below, because binding finds the
        // progress view in the window's decor view.
        setContentView(R.layout.dialog_download_app);
        //宽度铺满，高度自适应
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        ButterKnife.bind(this);
    }

    public void updateProgress(final int progress) {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 3385, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /*patch start*/
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3387, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                /*patch end*/
                mDownloadProgressTv.setText(progress + "%");
            }
        });
    }


    @Override
    public void dismiss() {
        /*patch start*/
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3386, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        /*patch end*/
        super.dismiss();
    }

}
