/*
 * Shows one system notice whose title, time and content come from extras on the launching Intent.
 * If the notice is unread, onCreate asks the presenter to mark it read by its "id" extra. When the
 * presenter calls showNewsContent back, the activity sets RESULT_OK with that id so the list
 * screen can update the row. Messages passed to showError appear as a short toast.
 */
package com.torridex.ddop_seller.activity.systemnewsactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.systemnewspresenter.ISystemNewsDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.systemnewspresenter.SystemNewsDetailPresenter;
import com.torridex.ddop_seller.mvp.view.systemnewsview.ISystemNewsDetail;

/**
 * 系统消息详情；未读消息("readStatus"为1)打开时标记为已读，并把"id"带回列表
 */
public class SystemNewsDetailActivity extends BaseActivity implements ISystemNewsDetail {

    @Override
    protected Presenter createPresenter() {
        // onCreate casts this presenter to ISystemNewsDetailPresenter, so it must stay a
        // SystemNewsDetailPresenter or another class that implements that interface.
        return new SystemNewsDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.system_notice_detail);
        setContentView(R.layout.activity_system_news_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_news_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_news_time)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_news_content)).setText(intent.getStringExtra("content"));
        // Only the exact string "1" sends the request. The literal is on the left, so a missing
        // extra (null) is simply not equal, and nothing is sent.
        if ("1".equals(intent.getStringExtra("readStatus"))) {
            ((ISystemNewsDetailPresenter) presenter).markAsRead(intent.getStringExtra("id"));
        }
    }

    /**
     * 已读标记成功
     */
    @Override
    public void showNewsContent(String code) {
        // The code argument is ignored, and the id is read again from the launching Intent. No
        // result is set here unless this callback runs, so an already-read notice sends no id
        // back.
        setResult(RESULT_OK, new Intent().putExtra("id", getIntent().getStringExtra("id")));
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
    public void showError(String message) {
        // Null or empty messages are dropped, so no blank toast is shown.
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
