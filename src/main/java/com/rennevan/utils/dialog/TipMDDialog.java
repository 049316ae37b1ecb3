/*
 * Shows a minimal full-width confirm dialog with a message and two button labels kept in the
 * fragment's arguments Bundle. A newInstance overload fills the Bundle, and onCreate picks the
 * frameless style and disables cancelling. onCreateDialog inflates the layout, fills it through
 * the Bundle getters and wires the clicks, and onStart widens the window to the screen. Clicks go
 * to the OnClickListener when one is set and otherwise dismiss the dialog. show is not overridden,
 * so the inherited DialogFragment show is used.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.MyValidator;

/**
 * 说明：系统盒子对话框  极简版
 */

public class TipMDDialog extends DialogFragment {
    /**
     * Kept only in this field, so it is lost when the fragment is recreated. A click with no
     * listener set just dismisses the dialog.
     */
    private OnClickListener mOnClickListener;

    /**
     * No "chars" entry is stored, so getCharS returns null and an empty message leaves the message
     * view blank.
     */
    public static TipMDDialog newInstance(String message, String negative, String positive) {
        Bundle args = new Bundle();
        TipMDDialog fragment = new TipMDDialog();
        args.putString("alert-message", message);
        args.putString("alert-negative", negative);
        args.putString("alert-positive", positive);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The CharSequence under "chars" is used only when MyValidator.isEmpty reports the message
     * empty, so pass null or "" as message to show styled text.
     */
    public static TipMDDialog newInstance(String message, CharSequence chars, String negative, String positive) {
        Bundle args = new Bundle();
        TipMDDialog fragment = new TipMDDialog();
        args.putString("alert-message", message);
        args.putCharSequence("chars", chars);
        args.putString("alert-negative", negative);
        args.putString("alert-positive", positive);
        fragment.setArguments(args);
        return fragment;
    }

    private String getMessage() {
        return getArguments().getString("alert-message");
    }

    private CharSequence getCharS() {
        return getArguments().getCharSequence("chars");
    }

    private String getNegative() {
        return getArguments().getString("alert-negative");
    }

    private String getPositive() {
        return getArguments().getString("alert-positive");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_md_tip_cancel_ok, null);
        TextView mMessage = (TextView) view.findViewById(R.id.id_tv_msg);
        TextView mNegative = (TextView) view.findViewById(R.id.id_tv_negative);
        TextView mPositive = (TextView) view.findViewById(R.id.id_tv_positive);
        ImageView img_cancel = (ImageView) view.findViewById(R.id.id_img_cancel);
        View mMask = view.findViewById(R.id.id_v_mask);
        DialogUtil.tipDialogNight(mMask);
        // The plain message wins when present; for example newInstance("", styled, "No", "Yes")
        // displays styled, while newInstance("Hi", styled, "No", "Yes") displays "Hi".
        if (MyValidator.isEmpty(getMessage())) {
            mMessage.setText(getCharS());
        } else {
            mMessage.setText(getMessage());
        }
        mNegative.setText(getNegative());
        mPositive.setText(getPositive());
        // When a listener is set, no click handler dismisses the dialog, and it is not cancelable,
        // so the listener must dismiss it.
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) {
                    dismiss();
                    return;
                }
                mOnClickListener.ok();
            }
        });
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) {
                    dismiss();
                    return;
                }
                mOnClickListener.cancel();
            }
        });
        // The close icon takes the same path as the negative button.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener == null) {
                    dismiss();
                    return;
                }
                mOnClickListener.cancel();
            }
        });
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style must be in place before onCreateDialog runs;
        // setCancelable(false) makes back presses and outside taps do nothing, leaving the buttons
        // and the icon as the only ways to close.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Common);
        setCancelable(false);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * ok is sent by the positive button, and cancel by both the negative button and the close
     * icon.
     */
    public interface OnClickListener {
        void ok();

        void cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        //dialog宽度铺满屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart, once the dialog window exists: the width is the display width in pixels
        // and the height keeps the window's current value, and the transparent background then
        // leaves only the layout visible.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
