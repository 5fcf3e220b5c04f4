/*
 * Shows a payment page in a WebView whose URL comes from the "webviewUrl" intent extra. The page
 * loads only when that URL has an http or https scheme; otherwise the screen stays blank and a log
 * line is written. The WebView gets logging callbacks, JavaScript, DOM storage, pinch zoom and a
 * block on mixed content. Leaving with Back returns RESULT_OK to the caller with "BooleanKey" set
 * to true.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

public class PayWebViewActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView         webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_webview;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.payment, R.string.payment_en);
    }

    @Override
    protected void initView() {
        initWebViewSetting();
    }

    @Override
    protected void initData() {
        // Runs the setup again before loading: it installs a new client and applies the same
        // settings, so loadUrl always follows a fully configured WebView.
        initWebViewSetting();
        String webViewUrl = getIntent().getStringExtra("webviewUrl");
        // Null values and other schemes such as file, javascript or intent are refused here.
        if (isWebUrl(webViewUrl)) {
            webView.loadUrl(webViewUrl);
        } else {
            L.i("WebViewActivity---unsupported url---");
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // Uri.parse gives a null scheme for relative strings, and equalsIgnoreCase(null) is false,
        // so such input is rejected.
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private void initWebViewSetting() {
        // With a WebViewClient set, links open inside this WebView; each override only logs and
        // then keeps the default behaviour through super.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                L.i("WebViewActivity---onPageStarted---");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                L.i("WebViewActivity---onPageFinished---");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                L.i("WebViewActivity---onReceivedError---");
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                L.i("WebViewActivity---onReceivedHttpError---");
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content modes exist only from API 21; NEVER_ALLOW blocks http resources inside
            // an https page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Starts the page at 100 percent scale.
        webView.setInitialScale(100);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        Intent intent = new Intent();
        intent.putExtra("BooleanKey", true);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
