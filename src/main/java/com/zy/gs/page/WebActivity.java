package com.zy.gs.page;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zy.gs.R;
import com.zy.gs.base.BasicBaseActivity;

/**
 * A back arrow and a title over a WebView. The "url" and "title" extras (LinkSpan) load that
 * address under that title; without a url, "type" 0 shows the user agreement and 1 the privacy
 * policy, both shipped in assets.
 */
public class WebActivity extends BasicBaseActivity {
    public TextView titleView;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        titleView = findViewById(R.id.tvTitle);
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initViews() {
        // Links inside the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url != null) {
            titleView.setText(intent.getStringExtra("title"));
            webView.loadUrl(url);
        } else if (intent.getIntExtra("type", 0) == 1) {
            titleView.setText("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else {
            titleView.setText("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
    }

    @Override
    public void initEvents() {
        findViewById(R.id.ivL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
