/*
 * Connects PurchaserFragment to two views in its layout. bind finds each required view by id in
 * the source, casts it and stores it in the target field. unbind sets both fields back to null, so
 * the fragment stops holding the views.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class PurchaserFragment$$ViewBinder<T extends PurchaserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchaser_webview, "field 'mWebView'");
    target.webView = finder.castView(view, R.id.purchaser_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.vs_load_error, "field 'mErrorView'");
    target.errorViewStub = finder.castView(view, R.id.vs_load_error, "field 'mErrorView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.errorViewStub = null;
  }
}
