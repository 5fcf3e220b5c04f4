/*
 * Shows the privacy policy web page in a WebView, in English or the other language. getPageTitle
 * picks the title from LanguageManager, and initView may set it again when the "isEnglishSystem"
 * extra is 1. initView then wires the back button, configures the WebView and loads one of two
 * pages. The extra value 1 forces the English page whatever the app language; any other value,
 * including a missing extra (-1), leaves the choice to LanguageManager.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.utils.LanguageManager;

public class PolicyActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_policy;
    }

    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.privacy_policy_en);
        } else {
            return App.context.getString(R.string.privacy_policy);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        getIbtToobarRight().setVisibility(View.GONE);
        Intent intent = getIntent();
        int isEnglishSystem = intent.getIntExtra("isEnglishSystem", -1);
        if (isEnglishSystem == 1) {
            if (LanguageManager.isEnglish()) {
                setPageTitle(getString(R.string.privacy_policy_en));
            } else {
                setPageTitle(getString(R.string.privacy_policy));
            }
        }
        // The back button is wired by hand here, since PolicyActivity_ViewBinding binds only the
        // WebView.
        findViewById(R.id.ibt_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Wide viewport lets the page's own viewport setting control layout width, and zoom is
        // turned off along with its on-screen controls.
        WebSettings settings = webView.getSettings();
        //自适应屏幕
        settings.setUseWideViewPort(true);
        //不允许缩放
        settings.setSupportZoom(false);
        //不显示应用自带的按钮
        settings.setDisplayZoomControls(false);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient());
        // Starts the page at 100 percent scale.
        webView.setInitialScale(100);
        // Example: extra 1 loads the English page; extra absent with English active loads the
        // English page; extra absent otherwise loads the other page.
        if (isEnglishSystem == 1) {
            webView.loadUrl("https://www.app-vendor.example/ngyszcen");
        } else {
            if (LanguageManager.isEnglish()) {
                webView.loadUrl("https://www.app-vendor.example/ngyszcen");
            } else {
                webView.loadUrl("https://www.app-vendor.example/ngyszc");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
