/*
 * Opens the address from the Intent extra "web" in a WebView with JavaScript on. Back presses go
 * through the page history before closing the activity.
 */
package com.app.tpdd.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;

/**
 * 网页：显示 Intent 中 "web" 给出的地址。
 */
public class MyADWebActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps followed links inside this WebView instead of handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web"));
    }

    @Override
    public void onBackPressed() {
        // Back moves one page back until there is no history, then closes as usual.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
