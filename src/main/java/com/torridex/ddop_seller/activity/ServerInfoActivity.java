/*
 * Displays an HTML string passed in the "extra_html" extra inside a WebView, with the title taken
 * from the "title" extra. Nothing is loaded through a presenter, so the MVP view callbacks are
 * empty stubs.
 */
package com.torridex.ddop_seller.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;

/**
 * 系统通知：显示服务器返回的HTML页面("extra_html")
 */
public class ServerInfoActivity extends BaseActivity {

    @Override
    protected Presenter createPresenter() {
        // No presenter is created, because the page only renders the extras it was started with.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
        // The layout must be set before the WebView can be found. The HTML is loaded with a null
        // base URL, so relative links in it have no host to resolve against, and it is read as
        // UTF-8 text/html.
        setContentView(R.layout.activity_server_info);
        ((WebView) findViewById(R.id.wv_server_info)).loadDataWithBaseURL(null,
                getIntent().getStringExtra("extra_html"), "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
