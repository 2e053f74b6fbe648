/*
 * Fills a TradeHolder's name TextView and value EditText from the row view through ButterKnife's
 * Finder. findRequiredView fails with the quoted field description if either id is missing, and
 * castView converts the found view to the field's type. unbind sets both fields back to null.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class UpdateAttrsAdapter$TradeHolder$$ViewBinder<T extends UpdateAttrsAdapter.TradeHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attrName, "field 'attrName'");
    target.attrNameView = finder.castView(view, R.id.tv_attrName, "field 'attrName'");
    view = finder.findRequiredView(source, R.id.et_attrValue, "field 'attrValue'");
    target.attrValueView = finder.castView(view, R.id.et_attrValue, "field 'attrValue'");
  }

  @Override public void unbind(T target) {
    target.attrNameView = null;
    target.attrValueView = null;
  }
}
