/*
 * Connects five view fields of SelectReferenceImagesActivity to views in its layout: bind looks up
 * each id in source, casts it to the field's type and stores it on target, and unbind sets the
 * same fields back to null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class SelectReferenceImagesActivity$$ViewBinder<T extends SelectReferenceImagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids makes bind throw rather than
    // leave a field null; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.gv_Images, "field 'gv_Images'");
    target.gvImages = finder.castView(view, R.id.gv_Images, "field 'gv_Images'");
    view = finder.findRequiredView(source, R.id.iv_MultiSelect, "field 'iv_MultiSelect'");
    target.ivMultiSelect = finder.castView(view, R.id.iv_MultiSelect, "field 'iv_MultiSelect'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    // The mUpload id fills the tvUpload field, so here the id and the field name differ.
    view = finder.findRequiredView(source, R.id.mUpload, "field 'mUpload'");
    target.tvUpload = finder.castView(view, R.id.mUpload, "field 'mUpload'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released once the activity calls
    // ButterKnife.unbind in onDestroy.
    target.tvNum = null;
    target.gvImages = null;
    target.ivMultiSelect = null;
    target.tvDelete = null;
    target.tvUpload = null;
  }
}
