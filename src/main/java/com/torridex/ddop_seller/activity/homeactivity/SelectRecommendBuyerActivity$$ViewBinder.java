/*
 * Fills the eight view fields of a SelectRecommendBuyerActivity from a layout and clears them
 * again. bind looks up each view by its resource id through the finder, then casts it to the
 * field's type before storing it on the target. The quoted text names the field so that any lookup
 * or cast error points at it. unbind sets the same eight fields back to null so the activity no
 * longer holds its views.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.addresslistview.SideBar;

public class SelectRecommendBuyerActivity$$ViewBinder<T extends SelectRecommendBuyerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in field order, one id per field; source is whatever root the finder
     * searches, usually the activity itself.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is only needed long enough to be
        // cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
        target.sideBar = (SideBar) finder.castView(view, R.id.sidrbar, "field 'sideBar'");
        view = (View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
        view = (View) finder.findRequiredView(source, R.id.lv_buyerlist, "field 'sortListView'");
        target.sortListView = (ListView) finder.castView(view, R.id.lv_buyerlist, "field 'sortListView'");
        view = (View) finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
        target.mClearEditText = (EditText) finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
        view = (View) finder.findRequiredView(source, R.id.tv_recommendnext, "field 'mNext'");
        target.mNext = (TextView) finder.castView(view, R.id.tv_recommendnext, "field 'mNext'");
        view = (View) finder.findRequiredView(source, R.id.tv_noGoods, "field 'mNoGoods'");
        target.mNoGoods = (TextView) finder.castView(view, R.id.tv_noGoods, "field 'mNoGoods'");
        view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'xuanfuLayout'");
        target.xuanfuLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'xuanfuLayout'");
        view = (View) finder.findRequiredView(source, R.id.top_char, "field 'xuanfaText'");
        target.xuanfaText = (TextView) finder.castView(view, R.id.top_char, "field 'xuanfaText'");
    }

    /**
     * Clears exactly the fields bind set, so a later bind starts from null references.
     */
    @Override
    public void unbind(T target) {
        target.sideBar = null;
        target.dialog = null;
        target.sortListView = null;
        target.mClearEditText = null;
        target.mNext = null;
        target.mNoGoods = null;
        target.xuanfuLayout = null;
        target.xuanfaText = null;
    }
}
