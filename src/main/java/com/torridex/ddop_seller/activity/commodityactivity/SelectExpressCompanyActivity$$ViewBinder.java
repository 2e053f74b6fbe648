/*
 * Looks up each view that the activity's bound fields need, by resource id, casts it to the
 * field's type and stores it on the target. unbind sets the same six fields back to null.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.addresslistview.SideBar;

public class SelectExpressCompanyActivity$$ViewBinder<T extends SelectExpressCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout. A layout change that drops one of these ids makes binding fail instead of leaving
    // the field null. The quoted names differ from some target field names and only appear in that
    // error text.
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialogTextView = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.lv_buyerlist, "field 'sortListView'");
    target.sortListView = (ListView) finder.castView(view, R.id.lv_buyerlist, "field 'sortListView'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.filterEditText = (EditText) finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'xuanfuLayout'");
    target.topLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'xuanfuLayout'");
    view = finder.findRequiredView(source, R.id.top_char, "field 'xuanfaText'");
    target.topCharText = (TextView) finder.castView(view, R.id.top_char, "field 'xuanfaText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound reference lets the activity let go of its views after unbinding; a
    // later bind fills them again.
    target.sideBar = null;
    target.dialogTextView = null;
    target.sortListView = null;
    target.filterEditText = null;
    target.topLayout = null;
    target.topCharText = null;
  }
}
