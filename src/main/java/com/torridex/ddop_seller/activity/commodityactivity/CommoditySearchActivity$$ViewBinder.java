/*
 * Attaches the search screen's views to the activity's fields. bind looks up each of six view ids
 * in the source, casts the view to the field's type and stores it. unbind clears the same six
 * fields. ButterKnife.bind in the activity's onCreate must run before any of these fields is read,
 * and ButterKnife.unbind in onDestroy releases them.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.RadioView;

public class CommoditySearchActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.commodityactivity.CommoditySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so the
    // layout and this field list must stay in step.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.radio_type, "field 'radio_type'");
    target.radioType = finder.castView(view, R.id.radio_type, "field 'radio_type'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.searchInput = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.totalText = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.searchIcon = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // lineView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.lineView = view;
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null lets the activity drop its references to the view
    // hierarchy once unbound.
    target.listView = null;
    target.radioType = null;
    target.searchInput = null;
    target.totalText = null;
    target.searchIcon = null;
    target.lineView = null;
  }
}
