/*
 * Finds six views by id in the source and stores each, cast to its field's type, in the matching
 * field of a WebViewActivity; unbind clears the same six fields. findRequiredView treats a missing
 * id as an error, so the layout must contain every listed view, and each description string names
 * its field in that failure.
 */
package com.torridex.ddop_seller.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.vs_load_error, "field 'mErrorView'");
    target.errorViewStub = finder.castView(view, R.id.vs_load_error, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.input_view, "field 'mInputView'");
    target.inputView = finder.castView(view, R.id.input_view, "field 'mInputView'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mSend'");
    target.sendView = finder.castView(view, R.id.tv_send, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'mInputViewContainer'");
    target.inputViewContainer = finder.castView(view, R.id.ll_view, "field 'mInputViewContainer'");
  }

  /**
   * Nulls every field set in bind, so the activity stops holding the views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
    target.errorViewStub = null;
    target.inputView = null;
    target.sendView = null;
    target.inputViewContainer = null;
  }
}
