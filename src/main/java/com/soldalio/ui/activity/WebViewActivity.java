/*
 * Shows either an HTML string or a URL passed in the intent, titled from the "title" extra.
 * initView reads the extras, sets up the WebView through initWebViewSetting, and only then loads
 * content. A progress dialog from Utils is shown while a page loads and dismissed when it finishes
 * or reports an error. No presenter is used.
 */
package com.soldalio.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected String getPageTitle() {
        // Taken straight from the intent, so the title is null when the extra is missing.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setVisibility(View.GONE);

        String content = getIntent().getStringExtra("htmlContent");
        String url = getIntent().getStringExtra("webviewUrl");

        L.i("WebViewActivity---content:" + content);
        L.i("WebViewActivity---url:" + url);
        // The client and settings are applied before loading, so the first page's start and finish
        // callbacks already drive the progress dialog.
        initWebViewSetting();
        
        // Inline HTML takes priority; the URL is used only when htmlContent is null or empty.
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        } else {
            // If both extras are missing, url is null and is passed to loadUrl as it is.
            webView.loadUrl(url);
        }
        
    }

    private void initWebViewSetting() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                L.i("WebViewActivity---onPageStarted---");
                // Every page start shows the dialog, including navigation inside the page; each of
                // the three callbacks below dismisses it.
                Utils.showProgressDialog(WebViewActivity.this);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                L.i("WebViewActivity---onPageFinished---");
                Utils.dimissProgressDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Both error callbacks also dismiss the dialog, so a failed load does not leave it
                // on screen.
                L.i("WebViewActivity---onReceivedError---");
                Utils.dimissProgressDialog();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                L.i("WebViewActivity---onReceivedHttpError---");
                Utils.dimissProgressDialog();
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); 
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setBuiltInZoomControls(true);// 设置出现缩放工具 是否显示缩放按钮，默认false
        settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        // The mixed content setting exists only from Lollipop; with NEVER_ALLOW, a page loaded
        // over HTTPS gets no HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setInitialScale(100);// 初始缩放比例100%
    }

    @OnClick({R.id.ibt_toolbar_left})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
        }
    }
}
