/*
 * Shows a pop-up where the user picks one or more reasons for removing a book and confirms them.
 * The constructor inflates the layout, looks up the views, wires the click handlers and zeroes the
 * counter. It then makes the window full width, wrapping its content height and focusable. Each
 * reason row toggles through setSelect, which keeps selectNum equal to the number of selected
 * reason text views and greys or highlights the confirm button. Confirm builds a key string from
 * the selected text views and hands it to the listener given to setOnClickListener. The caller
 * reads getBgView and getMask when placing the window.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description:  删除原因选择PopWindow
 */

public class ChoiceExclusiveDeletePopWindow extends PopupWindow {
	/**
	 * Hot-patch hook of the Robust library; each PatchProxy.proxy guard below checks it and
	 * returns early when the proxy reports the call as supported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private Context mContext;
	private View mView;
	/**
	 * Receives the joined reason string on confirm; while it is null, tapping confirm does
	 * nothing.
	 */
	private OnClickListener mOnClickListener;
	private LinearLayout idLlBg;
	private RelativeLayout idRlOver;
	private RelativeLayout idRlDiscontinue;
	private RelativeLayout idRlContent;
	private RelativeLayout idRlRead;
	private RelativeLayout idRlNotInterested;
	private TextView idTvOver;
	private TextView idTvDiscontinue;
	private TextView idTvContent;
	private TextView idTvRead;
	private TextView idTvNotInterested;
	private ImageView idImgOver;
	private ImageView idImgDiscontinue;
	private ImageView idImgContent;
	private ImageView idImgRead;
	private ImageView idImgNotInterested;
	private LinearLayout idLlConfirm;
	private View idVMask;
	/**
	 * Count of reason rows currently selected; after initData zeroes it, only setSelect changes
	 * it, and confirm is ignored while it is zero.
	 */
	private int selectNum;

	public ChoiceExclusiveDeletePopWindow(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.dialog_find_choice_exclusive, null);
		// initView must run before initListener, because the listeners are attached to and read
		// the views it looks up.
		initView();
		initListener();
		initData();
		// 设置PopWindow的View
		this.setContentView(mView);
		// 设置PopWindow弹出窗体的宽
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置PopWindow弹出窗体的高
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// 设置PopWindow弹出窗体可获取焦点
		this.setFocusable(true);
		// The presenter replaces this transparent background with its own ColorDrawable right
		// after construction.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1924, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		idLlBg = (LinearLayout) mView.findViewById(R.id.id_ll_bg);
		idRlOver = (RelativeLayout) mView.findViewById(R.id.id_rl_over);
		idRlDiscontinue = (RelativeLayout) mView.findViewById(R.id.id_rl_discontinue);
		idRlContent = (RelativeLayout) mView.findViewById(R.id.id_rl_content);
		idRlRead = (RelativeLayout) mView.findViewById(R.id.id_rl_read);
		idRlNotInterested = (RelativeLayout) mView.findViewById(R.id.id_rl_not_interested);
		
		idTvOver = (TextView) mView.findViewById(R.id.id_tv_over);
		idTvDiscontinue = (TextView) mView.findViewById(R.id.id_tv_discontinue);
		idTvContent = (TextView) mView.findViewById(R.id.id_tv_content);
		idTvRead = (TextView) mView.findViewById(R.id.id_tv_read);
		idTvNotInterested = (TextView) mView.findViewById(R.id.id_tv_not_interested);
		
		idImgOver = (ImageView) mView.findViewById(R.id.id_img_over);
		idImgDiscontinue = (ImageView) mView.findViewById(R.id.id_img_discontinue);
		idImgContent = (ImageView) mView.findViewById(R.id.id_img_content);
		idImgRead = (ImageView) mView.findViewById(R.id.id_img_read);
		idImgNotInterested = (ImageView) mView.findViewById(R.id.id_img_not_interested);
		
		idLlConfirm = (LinearLayout) mView.findViewById(R.id.id_ll_confirm);
		idVMask = mView.findViewById(R.id.id_v_mask);
	}

	/**
	 * 设置监听
	 */
	private void initListener() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1925, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		idRlOver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1927, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// setSelect reads the text view's state before it is flipped here, so each row's
				// TextView selected flag is the stored selection that both later toggles and
				// confirm rely on.
				idTvOver.setSelected(setSelect(idRlOver, idTvOver, idImgOver));
			}
		});

		idRlDiscontinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1928, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				idTvDiscontinue.setSelected(setSelect(idRlDiscontinue, idTvDiscontinue, idImgDiscontinue));
			}
		});

		idRlContent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1929, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				idTvContent.setSelected(setSelect(idRlContent, idTvContent, idImgContent));
			}
		});

		idRlRead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1930, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				idTvRead.setSelected(setSelect(idRlRead, idTvRead, idImgRead));
			}
		});

		idRlNotInterested.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1931, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				idTvNotInterested.setSelected(setSelect(idRlNotInterested, idTvNotInterested, idImgNotInterested));
			}
		});

		idLlConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1932, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// Needs a listener and at least one selected reason; otherwise the tap is ignored.
				if (mOnClickListener != null && selectNum > 0) {
					// Keys are appended in fixed row order, each followed by a comma except
					// dontLike; selecting the first and fourth rows gives "endBook,readed,", while
					// all five give "endBook,breakBook,contentQuality,readed,dontLike".
					String reason = "";
					if (idTvOver.isSelected()) {
						reason = reason + "endBook" + ",";
					}
					
					if (idTvDiscontinue.isSelected()) {
						reason = reason + "breakBook" + ",";
					}
					
					if (idTvContent.isSelected()) {
						reason = reason + "contentQuality" + ",";
					}
					
					if (idTvRead.isSelected()) {
						reason = reason + "readed" + ",";
					}
					
					if (idTvNotInterested.isSelected()) {
						reason = reason + "dontLike";
					}
					mOnClickListener.confirm(reason);
				}
			}
		});
	}

	private void initData() {
		// Starts the selection counter at zero before any row is tapped.
		selectNum = 0;
	}

	/**
	 * 获取内容view
	 */
	public View getBgView() {
		// The presenter passes this, the content view and the mask to the position calculation
		// before showing the window.
		return idLlBg;
	}
	
	/**
	 * 获取蒙层view
	 */
	public View getMask() {
		return idVMask;
	}
	
	/**
	 * 切换选中状态
	 * 
	 * @return 切换后是否选中
	 */
	private boolean setSelect(View rlType, TextView tvType, ImageView imgType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rlType, tvType, imgType}, this, changeQuickRedirect, false, 1926, new Class[]{View.class, TextView.class, ImageView.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (boolean) proxyResult.result;
		}
		// Toggles one row: a selected row is deselected (counter down, grey border, check icon
		// hidden) and an unselected one is selected (counter up, theme border, icon shown).
		// Example: with one row chosen, tapping a second sets selectNum to 2 and returns true;
		// tapping it again returns false and selectNum drops to 1.
		boolean isSelected = tvType.isSelected();
		if (isSelected) {
			selectNum--;
			rlType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_circle_gray));
			imgType.setVisibility(View.INVISIBLE);
		} else {
			selectNum++;
			rlType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_circle_theme));
			imgType.setVisibility(View.VISIBLE);
		}
		
		// The confirm button looks active exactly when selectNum is positive, matching the check
		// in the confirm handler.
		if (selectNum > 0) {
			idLlConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_circle_theme));
		} else {
			idLlConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_circle_gray_d));
		}
		// Returns the new state; the caller writes it to the text view, which the next toggle and
		// the confirm handler read.
		return !isSelected;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
	}

	public interface OnClickListener {
		/**
		 * reason is the comma-joined key string built from the selected rows.
		 */
		void confirm(String reason);
	}
}
