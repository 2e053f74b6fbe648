/*
 * ButterKnife binder for AllDownloadFragment. bind looks up six views by id in source and casts
 * each to its field's type; AllDownloadFragment passes its inflated content view as source. unbind
 * sets the same six fields back to null and is reached through ButterKnife.unbind in
 * onDestroyView.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.ComputerVerticalRangeListView;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class AllDownloadFragment$$ViewBinder<T extends AllDownloadFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, and castView fails if the view has
   * another type. The quoted field text only labels that failure, so the inflated layout must
   * contain all six ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'mDownloadTitle'");
    target.downloadTitle = (TextView) finder.castView(view, R.id.tv_download_title, "field 'mDownloadTitle'");
    view = finder.findRequiredView(source, R.id.tv_download_count, "field 'mDownloadCount'");
    target.downloadCount = (TextView) finder.castView(view, R.id.tv_download_count, "field 'mDownloadCount'");
    view = finder.findRequiredView(source, R.id.tv_download_edit, "field 'mDownloadEdit'");
    target.downloadEdit = (TextView) finder.castView(view, R.id.tv_download_edit, "field 'mDownloadEdit'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.listView = (ComputerVerticalRangeListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mPtrClassicFrameLayout'");
    target.refreshLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.vs_load_error, "field 'mErrorView'");
    target.errorStub = (ViewStub) finder.castView(view, R.id.vs_load_error, "field 'mErrorView'");
  }

  @Override public void unbind(T target) {
    target.downloadTitle = null;
    target.downloadCount = null;
    target.downloadEdit = null;
    target.listView = null;
    target.refreshLayout = null;
    target.errorStub = null;
  }
}
