/*
 * Builds a one-button tip dialog from a Bundle that the newInstance factories fill, so the title,
 * message and button text survive when the fragment is recreated. onCreate makes the dialog
 * non-cancelable. onCreateDialog inflates the shared cancel/ok layout, hides the cancel controls
 * and fills in the texts. The button calls the registered listener, or dismisses the dialog when
 * no listener is set.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.MyValidator;

/**
 * 说明：只有一个确定按钮的提示对话框
 */
public class OnlyTipDialog extends DialogFragment {

    /**
     * Not kept in the arguments, so after the fragment is recreated it is null and the button
     * falls back to dismissing.
     */
    private OnOkClickListener mOnOkClickListener;

    public static OnlyTipDialog newInstance(String title, String message, String positive) {
        OnlyTipDialog fragment = newInstance(message, positive);
        // Adds the title to the Bundle that the two-argument factory already created, so
        // getArguments() is non-null here.
        fragment.getArguments().putString("alert-title", title);
        return fragment;
    }

    public static OnlyTipDialog newInstance(String message, String positive) {
        Bundle args = new Bundle();
        args.putString("alert-message", message);
        args.putString("alert-positive", positive);
        OnlyTipDialog fragment = new OnlyTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Common);
        // 只能通过按钮关闭
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_common_cancel_ok, null);
        TextView mTitle = (TextView) view.findViewById(R.id.id_tv_title);
        TextView mMessage = (TextView) view.findViewById(R.id.id_tv_msg);
        TextView mPositive = (TextView) view.findViewById(R.id.id_tv_positive);
        // 单按钮：隐藏取消按钮和关闭图标
        view.findViewById(R.id.id_tv_negative).setVisibility(View.GONE);
        view.findViewById(R.id.id_img_cancel).setVisibility(View.GONE);
        DialogUtil.tipDialogNight(view.findViewById(R.id.id_v_mask));
        // A missing title defaults to an empty string and leaves the layout's own title text in
        // place.
        String title = args.getString("alert-title", "");
        if (!MyValidator.isEmpty(title)) {
            mTitle.setText(title);
        }
        mMessage.setText(args.getString("alert-message"));
        mPositive.setText(args.getString("alert-positive"));
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有设置监听时直接关闭
                if (mOnOkClickListener != null) {
                    // With a listener set, the dialog does not close by itself; it stays open
                    // unless the listener calls dismiss.
                    mOnOkClickListener.onOkClickListener();
                } else {
                    dismiss();
                }
            }
        });
        builder.setView(view);
        return builder.create();
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        mOnOkClickListener = onOkClickListener;
    }

    /**
     * Callback for the single button, invoked in place of the default dismiss.
     */
    public interface OnOkClickListener {
        void onOkClickListener();
    }
}
