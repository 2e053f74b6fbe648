/*
 * Wires ReferImageActivity's five views to its layout: for each id, bind looks the view up, fails
 * with the quoted field text if it is missing, casts it to the field's type and stores it on the
 * target.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.stickygridheaders.StickyGridHeadersGridView;

public class ReferImageActivity$$ViewBinder<T extends ReferImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in onCreate, before any listener is set, since the listeners are
   * attached to these fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.gridView = finder.<StickyGridHeadersGridView>castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_uploadImage, "field 'tv_uploadImage'");
    target.tv_uploadImage = finder.<TextView>castView(view, R.id.tv_uploadImage, "field 'tv_uploadImage'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.<RelativeLayout>castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_chooseImage, "field 'tv_chooseImage'");
    target.tv_chooseImage = finder.<TextView>castView(view, R.id.tv_chooseImage, "field 'tv_chooseImage'");
    view = finder.findRequiredView(source, R.id.tv_tokePhoto, "field 'tv_tokePhoto'");
    target.tv_tokePhoto = finder.<TextView>castView(view, R.id.tv_tokePhoto, "field 'tv_tokePhoto'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.tv_uploadImage = null;
    target.emptyView = null;
    target.tv_chooseImage = null;
    target.tv_tokePhoto = null;
  }
}
