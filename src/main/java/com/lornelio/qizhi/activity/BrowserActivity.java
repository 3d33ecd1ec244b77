/*
 * Shows a web page in a WebView, with the title and address read from the launch intent's "title"
 * and "url" extras.
 */
package com.lornelio.qizhi.activity;

import android.webkit.WebSettings;

import com.blankj.utilcode.util.LogUtils;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityBrowserBinding;

/**
 * 描述：网页浏览器
 */
public class BrowserActivity extends BaseBindingActivity<ActivityBrowserBinding> {

    @Override
    protected void initialize() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        LogUtils.d("BrowserActivity", url);
        setTitleName(title);
        // Passing true also clears on-disk cached files.
        mViewBinding.webView.clearCache(true);
        WebSettings settings = mViewBinding.webView.getSettings();
        // Scripts and DOM storage are turned on before loading.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mViewBinding.webView.loadUrl(url);


    }

}
