/*
 * Fills a TradeHolder's two view fields from the row view. bind finds each required view by id and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class BrandListAdapter$TradeHolder$$ViewBinder<T extends BrandListAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in the error ButterKnife raises when a required view
    // is missing.
    target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_name, "field 'name'"), R.id.tv_brand_name, "field 'name'");
    target.rootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_root, "field 'mRoot'"), R.id.fl_root, "field 'mRoot'");
  }

  @Override public void unbind(T target) {
    target.nameText = null;
    target.rootLayout = null;
  }
}
