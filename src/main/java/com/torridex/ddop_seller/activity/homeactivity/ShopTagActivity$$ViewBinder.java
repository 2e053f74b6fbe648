/*
 * Connects the five views of the tag screen's layout to the matching ShopTagActivity fields, and
 * clears those fields again on unbind.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ShopTagActivity$$ViewBinder<T extends ShopTagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by its resource id and is required, then cast to the declared
   * type of the target field; the quoted string only labels the field in the error raised when a
   * view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_shoptag, "field 'mShoptag'");
    target.tagContainer = finder.castView(view, R.id.ll_shoptag, "field 'mShoptag'");
    view = finder.findRequiredView(source, R.id.ll_tagEmpty, "field 'mTagEmpty'");
    target.emptyTagLayout = finder.castView(view, R.id.ll_tagEmpty, "field 'mTagEmpty'");
    view = finder.findRequiredView(source, R.id.tv_shop_tag_status, "field 'mBottomTagStatus'");
    target.statusButton = finder.castView(view, R.id.tv_shop_tag_status, "field 'mBottomTagStatus'");
    view = finder.findRequiredView(source, R.id.tv_modify_tags, "field 'mModifyTags'");
    target.modifyTagsView = finder.castView(view, R.id.tv_modify_tags, "field 'mModifyTags'");
    view = finder.findRequiredView(source, R.id.tv_tag_function, "field 'mTagFunction'");
    target.tagFunctionView = finder.castView(view, R.id.tv_tag_function, "field 'mTagFunction'");
  }

  /**
   * Nulls exactly the five fields that bind filled, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tagContainer = null;
    target.emptyTagLayout = null;
    target.statusButton = null;
    target.modifyTagsView = null;
    target.tagFunctionView = null;
  }
}
