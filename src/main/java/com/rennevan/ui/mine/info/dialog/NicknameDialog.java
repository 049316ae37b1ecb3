/*
 * Shows a centered dialog that cannot be cancelled, where the user edits a nickname and confirms
 * it. onCreate sets the layout, then initView finds the views and adds an input filter, then
 * initListener wires the cancel button, a text watcher and the confirm button; the listeners go
 * onto views found in initView, so that order is required. While the user types, the watcher warns
 * with a toast and strips characters that stringFilter rejects. On confirm, the trimmed text must
 * be 2 to 8 characters long before it is handed to the registered OnItemClickListener. The dialog
 * does not close itself on confirm.
 */
package com.rennevan.ui.mine.info.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.EditTextUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.DialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NicknameDialog extends Dialog {
    /**
     * Robust patch hook for this class; each method first asks PatchProxy whether a loaded patch
     * takes over the call, and returns early if it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView idTvNegative;
    private TextView idTvPositive;
    private EditText idEtNickname;
    private String nickname;
    /**
     * Receives the confirmed nickname; when it is null, confirm only validates and nothing else
     * happens.
     */
    private NicknameDialog.OnItemClickListener mOnItemClickListener;

    public NicknameDialog(Context context, String nickname) {
        super(context, R.style.Dialog_Common);
        this.nickname = nickname;
    }

    public void setOnItemClickListener(NicknameDialog.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If a patch claims onCreate, everything below is skipped, including setting the layout.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2605, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because findViewById finds nothing until it
        // is set.
        setContentView(R.layout.dialog_mine_info_nickname);
        initView();
        initListener();

        // With both off, neither the back key nor a tap outside closes the dialog; only the cancel
        // button or the caller can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the window across the screen width and lets its height follow the content;
        // otherwise the window keeps its default size.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 初始化 View
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idEtNickname = findViewById(R.id.id_et_nickname);
        idTvNegative = findViewById(R.id.id_tv_negative);
        idTvPositive = findViewById(R.id.id_tv_positive);

        View maskView = findViewById(R.id.id_v_mask);

        // Emoji 过滤器
        idEtNickname.setFilters(EditTextUtils.emojiFilter(8));
        // Passes the mask view to DialogUtil.tipDialogNight, as the two popup windows also do with
        // their masks.
        DialogUtil.tipDialogNight(maskView);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 取消
        idTvNegative.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2608, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closes without calling the listener, so the caller gets no callback on cancel.
                dismiss();
            }
        });

        // 输入框监听
        idEtNickname.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 2609, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the whole current text rather than the changed span, so every edit checks
                // the full nickname again.
                String input = idEtNickname.getText().toString();
                // The toast is only a warning; the characters are actually removed by stringFilter
                // below, whatever this check returns.
                if (MyValidator.isNotNickname(input)) {
                    MyToastUtil.show("仅支持输入中英文、以及数字");
                }
                String filtered = MyValidator.stringFilter(input);
                // Writes back only when filtering removed something; setText runs this watcher
                // again with the filtered text.
                if (!input.equals(filtered)) {
                    idEtNickname.setText(filtered);
                    // setText moves the cursor to the start, so it is placed back at the end of
                    // the filtered text.
                    idEtNickname.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 确定
        idTvPositive.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2610, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Trimmed before the length test, so leading and trailing spaces neither count nor
                // reach the listener.
                String nickname = idEtNickname.getText().toString().trim();
                // Bounds are inclusive: "ab" passes, while one character or nine characters show
                // the toast and leave the dialog open.
                if (nickname.length() < 2 || nickname.length() > 8) {
                    MyToastUtil.show("只能输入2～8个中文字符哦～");
                    return;
                }
                // On success the dialog stays shown; dismissing it is up to the listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.positive(nickname);
                }
            }
        });
    }


    /**
     * Callback for the confirm button, given the trimmed nickname that passed the 2 to 8 length
     * check.
     */
    public interface OnItemClickListener {

        void positive(String nickname);
    }
}
