/*
 * Shows a web page whose title and address come from the launching intent's "title" and "url"
 * extras, in a WebView with JavaScript and DOM storage enabled. initialize clears the cache and
 * attaches a chrome client that drives the progress bar. It also attaches a view client that
 * cancels loads on certificate errors, and only then calls loadUrl so both clients handle the
 * first page.
 */
package com.lornelio.qizhi.module.main.state.webView;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityBrowserBinding;

/**
 * 浏览器
 *
 */
public class BrowserActivity extends BaseBindingActivity<ActivityBrowserBinding> {

    @Override
    protected void initialize() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        LogUtils.d("BrowserActivity", url);
        setTitleName(title);
        // Passing true also removes cached disk files, so every visit fetches fresh content.
        mViewBinding.webView.clearCache(true);
        WebSettings settings = mViewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        mViewBinding.webView.setWebChromeClient(new MyChromeClient());
        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不加载页面
                LogUtils.e("onReceivedSslError", error.getPrimaryError());
                handler.cancel();
            }
        });
        mViewBinding.webView.loadUrl(url);
    }

    public class MyChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks are ignored if the binding has not been set.
            if (mViewBinding != null) {
                mViewBinding.progressBar.setProgress(newProgress);
                // The bar hides at 100; any lower value, such as 30 when a new navigation starts,
                // shows it again.
                if (newProgress == 100) {
                    mViewBinding.progressBar.setVisibility(View.GONE);
                } else {
                    mViewBinding.progressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is not used, so the toolbar keeps the title from the intent.
            super.onReceivedTitle(view, title);
        }
    }
}
