/*
 * Wires four views from the DingDong fragment's layout into its fields: bind finds each by
 * resource id in the source and casts it to the field's type, and unbind clears those same fields.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class DingDongFragment$$ViewBinder<T extends com.torridex.ddop_seller.fragment.DingDongFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails during bind when the id is missing from the source; the quoted text
    // only names the field in that error.
    view = finder.findRequiredView(source, R.id.im_dingdong_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.im_dingdong_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tv_invite'");
    target.inviteButton = finder.castView(view, R.id.tv_invite, "field 'tv_invite'");
    view = finder.findRequiredView(source, R.id.im_dingdong_ptrlayout, "field 'mPtrClassFrameLayout'");
    target.ptrLayout = finder.castView(view, R.id.im_dingdong_ptrlayout, "field 'mPtrClassFrameLayout'");
  }

  /**
   * Nulls exactly the fields bind sets, so each field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
    target.inviteButton = null;
    target.ptrLayout = null;
  }
}
