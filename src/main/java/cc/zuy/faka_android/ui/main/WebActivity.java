/*
 * Opens the page named by the intent's extras in an in-app WebView with JavaScript on.
 */
package cc.zuy.faka_android.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.zuy.faka_android.R;
import cc.zuy.faka_android.base.BaseActivity;

/**
 * Shows a web page; extras "web_title" (title bar) and "web_url". Links open in the same view.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web, false);
    }

    @Override
    protected void init() {
        setTitle(getIntent().getStringExtra("web_title"));
        WebView webView = findViewById(R.id.web_view);
        // Settings and client are set before loadUrl so the first page already loads with
        // JavaScript enabled and inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
