/*
 * Shows one of two asset text documents, chosen by the "type" intent extra, and turns a fixed
 * title phrase inside it into a colored link. initData reads the type and title, and initLoad
 * picks the asset file and phrase. getAssetsFile reads the file and hands the text to setRuleText,
 * which adds the spans. Clicking the link flips type, retitles the toolbar, reloads and scrolls to
 * the top.
 */
package com.rennevan.ui.mine.account.login;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseActivity;
import com.rennevan.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;

/**
 * 用户协议或隐私政策
 */
public class LoginRuleActivity extends BaseActivity {
	@BindView(R.id.id_tv_title)
	TextView idTvTitle;
	@BindView(R.id.id_rl_toolbar)
	RelativeLayout idRlToolbar;
	@BindView(R.id.id_nsv)
	NestedScrollView idNsv;
	@BindView(R.id.id_tv)
	TextView idTv;
	
	/**
	 * Holds 1 or 2 and defaults to 1 when the extra is missing; the link's click handler rewrites
	 * it.
	 */
	private int type;
	/**
	 * The phrase searched for in the loaded text; it is set by initLoad before each load.
	 */
	private String tag;
	
	@Override
	public int initLayoutResID() {
		return R.layout.activity_mine_about_text;
	}
	
	@Override
	public void initData() {
		hideStatusBar();
		type = getIntent().getIntExtra("type", 1);
		String title = getIntent().getStringExtra("title");
		idTvTitle.setText(title);
	}
	
	@Override
	public void initView() {
		StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
		mContext = LoginRuleActivity.this;
	}
	
	@Override
	public void initListener() {
	
	}
	
	@Override
	public void initLoad() {
		// Any other type loads nothing and leaves tag null.
		if (type == 1) {
			tag = "《钉钉阅读用户个人信息保护及隐私政策协议》";
			getAssetsFile("user_agreement.txt");
		} else if (type == 2) {
			tag = "《钉钉阅读用户服务协议》";
			getAssetsFile("privacy_policy.txt");
		}
	}
	
	/**
	 * 获取Assets资源目录下的文件
	 */
	private void getAssetsFile(String filePath) {
		InputStream inputStream = null;
		try {
			inputStream = this.getAssets().open(filePath);
			// The buffer is sized from available() and filled by one read, then decoded as UTF-8.
			int length = inputStream.available();
			byte[] buffer = new byte[length];
			inputStream.read(buffer);
			String result = new String(buffer, "utf8");
			setRuleText(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 用户协议替换
	 */
	private void setRuleText(String msg){
		idTv.setText(msg);
		SpannableString spanString = new SpannableString(msg);
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorTheme));
		// Only the first match is linked. If the phrase is absent, start is -1 and setSpan throws
		// IndexOutOfBoundsException, which getAssetsFile logs, so the plain text set above stays
		// shown.
		int start = msg.indexOf(tag);
		int end = start + tag.length();
		spanString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if (type == 1) {
					type = 2;
					idTvTitle.setText("隐私政策");
				} else if(type == 2) {
					type = 1;
					idTvTitle.setText("用户协议");
				}
				// Reloading reruns setRuleText, which rebuilds the spans for the new document and
				// phrase.
				initLoad();
				idNsv.scrollTo(0, 0);
			}
		}, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		// Without LinkMovementMethod, the ClickableSpan would not receive taps.
		idTv.setMovementMethod(LinkMovementMethod.getInstance());
		spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		idTv.setText(spanString);

	}
	
	@OnClick(R.id.id_img_toolbar_back)
	public void onViewClicked() {
		finishThis();
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
