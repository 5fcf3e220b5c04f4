/*
 * Shows a report in a WebView, either from an HTML string passed as "htmlContent" or, when that is
 * empty, by loading the bundled pdf.html asset with the "webviewUrl" value appended as its query
 * string. A WebViewClient opens a progress dialog when a page starts and closes it on finish and
 * on both error callbacks. The toolbar's right button hands the same URL to another app through
 * ACTION_VIEW, and the left button closes the screen. No presenter is created, so the screen
 * issues no presenter requests.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.blankj.utilcode.util.FileUtils;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.net.download.DownloadHelper;
import com.soldalio.net.download.DownloadListener;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.io.File;

import retrofit2.HttpException;

public class ForecastReportDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    private DownloadHelper downloadHelper;
    private String pdfUrl;
    private String pdfName;

    @Override
    protected String getPageTitle() {
        // The title comes straight from the intent, so a missing "title" extra gives a null title.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToobarRight().setImageResource(R.mipmap.ic_download);
        getIbtToobarRight().setVisibility(View.VISIBLE);

        String content = getIntent().getStringExtra("htmlContent");
        pdfUrl = getIntent().getStringExtra("webviewUrl");
        pdfName = FileUtils.getFileName(pdfUrl);
        L.i("WebViewActivity---content:" + content);
        L.i("WebViewActivity---url:" + pdfUrl);

        initWebViewSetting();
        // Inline HTML takes priority over the URL. It is loaded with neither a base URL nor a
        // history URL.
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            // The URL is appended as-is after '?', so the asset page receives it as its query
            // string.
            webView.loadUrl("file:///android_asset/pdf.html?" + pdfUrl);
        }
    }

    private void initWebViewSetting() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                L.i("WebViewActivity---onPageStarted---");
                // Every page start opens the shared progress dialog. The finish and both error
                // paths below close it, so a failed load does not leave it showing.
                Utils.showProgressDialog(ForecastReportDetailActivity.this);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                L.i("WebViewActivity---onPageFinished---");
                Utils.dimissProgressDialog();
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                L.i("WebViewActivity---onReceivedError---");
                Utils.dimissProgressDialog();
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                L.i("WebViewActivity---onReceivedHttpError---");
                Utils.dimissProgressDialog();
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });

        WebSettings webSettings = webView.getSettings();
        {
            //支持js
            webSettings.setJavaScriptEnabled(true);
            //适应屏幕大小，适当缩放
            webSettings.setUseWideViewPort(true);
            //支持缩放
            webSettings.setSupportZoom(true);
            //启用内置缩放装置
            webSettings.setBuiltInZoomControls(true);
            //隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);
            // The mixed-content and file-URL settings are applied only from Lollipop up, the API
            // level where setMixedContentMode was added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //http,https 混合模式
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                //允许file协议
                webSettings.setAllowUniversalAccessFromFileURLs(true);
            }
        }

        // Opens pages at 100 percent scale instead of letting the wide viewport choose the initial
        // zoom.
        webView.setInitialScale(100);
    }

    @Override
    protected void initData() {

    }

    /**
     * Bound to both toolbar buttons. The view id decides whether to close the screen or to open
     * pdfUrl outside the app.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_toolbar_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.ibt_toolbar_right:
                // Hands the raw URL to whatever app handles ACTION_VIEW for it; this activity does
                // no downloading here.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)));
                break;
        }
    }

    private void goToDownloadPdf() {
        downloadHelper = new DownloadHelper("http://www.baidu.com", new DownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinishDownload(File file) {
                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_download_failed, R.string.tips_download_failed_en));
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    int code = httpException.code();
                    if (code == 401) {
                        ToastUtils.showCustomToast("下载失败，暂无下载权限");
                    }
                } else {
                    ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_download_failed, R.string.tips_download_failed_en));
                }
            }
        });

        FileUtils.createOrExistsDir(Constants.APP_FILE_DOWNLOAD_PATH);
    }
}
