/*
 * Finds the attribute RecyclerView and the save button of GoodsAttrUpdateActivity by resource id,
 * casts them and stores them in the activity's fields. unbind sets both fields back to null.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class GoodsAttrUpdateActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.commodityactivity.GoodsAttrUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_attrs, "field 'mListAttrs'");
    target.attrsList = finder.castView(view, R.id.rv_attrs, "field 'mListAttrs'");
    view = finder.findRequiredView(source, R.id.tv_save_attrs, "field 'mSaveAttrs'");
    target.saveAttrsButton = finder.castView(view, R.id.tv_save_attrs, "field 'mSaveAttrs'");
  }

  @Override
  public void unbind(T target) {
    target.attrsList = null;
    target.saveAttrsButton = null;
  }
}
