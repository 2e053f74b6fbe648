/*
 * Finds the choose-image and take-photo text views by id, casts them to TextView and stores them
 * on the activity; unbind clears both fields.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class UploadImageActivity$$ViewBinder<T extends UploadImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with the quoted description if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_chooseImage, "field 'tv_chooseImage'");
    target.chooseImageText = (TextView) finder.castView(view, R.id.tv_chooseImage, "field 'tv_chooseImage'");
    view = finder.findRequiredView(source, R.id.tv_tokePhoto, "field 'tv_tokePhoto'");
    target.takePhotoText = (TextView) finder.castView(view, R.id.tv_tokePhoto, "field 'tv_tokePhoto'");
  }

  @Override
  public void unbind(T target) {
    target.chooseImageText = null;
    target.takePhotoText = null;
  }
}
