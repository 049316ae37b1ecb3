/*
 * Shows a web page in a WebView under a toolbar whose title starts as the "title" extra and is
 * then replaced by each loaded page's own title. initData must run before initLoad, because it
 * reads the "url" extra that initLoad opens. Links are followed inside the same WebView only when
 * they use http or https. Leaving through the toolbar back arrow, or pressing back with no page
 * history left, finishes with result code 99, which AdvActivity uses to go on past the splash
 * screen.
 */
package com.rennevan.ui.other;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.StatusBarUtils;

public class WebViewActivity extends BaseMvpActivity {
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_right)
    TextView  idTvRight;
    @BindView(R.id.id_tv_title)
    TextView  idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.webView)
    WebView webView;

    private String title;
    private String url;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        hideStatusBar();
        // Both extras may be absent, so title and url can be null here.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText(title);
    }

    @Override
    public void initLoad() {
        // The user agent is set before loadUrl, so the first request already carries it.
        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//启用Javascript
        setting.setAllowFileAccess(false);//设置不允许访问文件数据
        setting.setDomStorageEnabled(true);//支持缓存数据存储
        setting.setBuiltInZoomControls(true);//设置是否支持变焦
        setting.setSupportZoom(true);//是否支持缩放
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        setting.setUseWideViewPort(true);//缩放至屏幕的大小
        setting.setLoadWithOverviewMode(true);
        setting.setSavePassword(true);
        setting.setSaveFormData(true);//保存表单数据

        webView.setWebChromeClient(new WebChromeClient());

        // Every link is consumed: http(s) links load in this same view, and any other scheme is
        // neither loaded nor handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Takes the page's own title once loading ends. An empty title keeps the current
                // text, and a null idTvTitle (views already unbound) skips the update.
                String title = view.getTitle();
                if (TextUtils.isEmpty(title)||idTvTitle==null)
                    return;
                idTvTitle.setText(title);
            }
        });
        // Replaces the whole default user-agent string, not just a suffix.
        webView.getSettings().setUserAgentString("APP_WEBVIEW");

        webView.loadUrl(url);

    }

    private static boolean isWebUrl(String url) {
        if (url == null)
            return false;
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {

        // Code 99 tells AdvActivity.onActivityResult to move on to the next screen.
        setResult(99);
        finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blanks the page before destroy() so the current page is unloaded first.
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and only finishes with 99 once that history
        // is empty. Returning true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else{
                setResult(99);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
