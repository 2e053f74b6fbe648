/*
 * Binds each annotated view field of AddNewTemplateActivity to its view in the inflated layout,
 * and clears those fields again. bind looks up every id through the ButterKnife finder with
 * findRequiredView, then casts the view to the field's declared widget type with castView. The
 * quoted names serve only as labels in failure messages. unbind nulls the same seventeen fields so
 * the activity no longer holds the views. bind needs the layout already set, which the activity
 * ensures by binding right after setContentView.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * Generic over T so that subclasses of the activity bind too; the target fields are
 * package-private, which is what lets this class in the same package assign them directly.
 */
public class AddNewTemplateActivity$$ViewBinder<T extends AddNewTemplateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity bind, source is the activity itself, and its view tree is searched for each
   * id.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw instead of leaving the field null, so every id
    // here must exist in activity_addnewtemplate.
    view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'mContentRoot'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollview, "field 'mContentRoot'");
    view = (View) finder.findRequiredView(source, R.id.tv_set_new_address, "field 'mAddnewTemp'");
    target.setNewAddressView = (TextView) finder.castView(view, R.id.tv_set_new_address, "field 'mAddnewTemp'");
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'mSave'");
    target.saveView = (TextView) finder.castView(view, R.id.tv_save, "field 'mSave'");
    view = (View) finder.findRequiredView(source, R.id.listView_addnew, "field 'mNewTempList'");
    target.newTempList = (ListView) finder.castView(view, R.id.listView_addnew, "field 'mNewTempList'");
    view = (View) finder.findRequiredView(source, R.id.tv_show_style, "field 'mShowStyle'");
    target.showStyleView = (TextView) finder.castView(view, R.id.tv_show_style, "field 'mShowStyle'");
    view = (View) finder.findRequiredView(source, R.id.iv_show_icon, "field 'mShowIocn'");
    target.showStyleIcon = (ImageView) finder.castView(view, R.id.iv_show_icon, "field 'mShowIocn'");
    view = (View) finder.findRequiredView(source, R.id.tv_front, "field 'mFront'");
    target.frontLabel = (TextView) finder.castView(view, R.id.tv_front, "field 'mFront'");
    view = (View) finder.findRequiredView(source, R.id.tv_front_value, "field 'mFrontValue'");
    target.frontValueInput = (EditText) finder.castView(view, R.id.tv_front_value, "field 'mFrontValue'");
    view = (View) finder.findRequiredView(source, R.id.tv_front_unit, "field 'mFrontUnit'");
    target.frontUnitView = (TextView) finder.castView(view, R.id.tv_front_unit, "field 'mFrontUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_front_price, "field 'mFrontPrice'");
    target.frontPriceInput = (EditText) finder.castView(view, R.id.tv_front_price, "field 'mFrontPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_after, "field 'mAfter'");
    target.afterLabel = (TextView) finder.castView(view, R.id.tv_after, "field 'mAfter'");
    view = (View) finder.findRequiredView(source, R.id.tv_after_value, "field 'mAfterValue'");
    target.afterValueInput = (EditText) finder.castView(view, R.id.tv_after_value, "field 'mAfterValue'");
    view = (View) finder.findRequiredView(source, R.id.tv_after_unit, "field 'mAfterUnit'");
    target.afterUnitView = (TextView) finder.castView(view, R.id.tv_after_unit, "field 'mAfterUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_after_price, "field 'mAfterPrice'");
    target.afterPriceInput = (EditText) finder.castView(view, R.id.tv_after_price, "field 'mAfterPrice'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mTemplateName'");
    target.templateNameInput = (EditText) finder.castView(view, R.id.name, "field 'mTemplateName'");
    view = (View) finder.findRequiredView(source, R.id.ll_linearlayout, "field 'mLinearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.ll_linearlayout, "field 'mLinearLayout'");
    // The divider is stored as a plain View, so no castView step is needed.
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.dividerLine = view;
  }

  /**
   * Only the field references are cleared; listeners already set on the views are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.setNewAddressView = null;
    target.saveView = null;
    target.newTempList = null;
    target.showStyleView = null;
    target.showStyleIcon = null;
    target.frontLabel = null;
    target.frontValueInput = null;
    target.frontUnitView = null;
    target.frontPriceInput = null;
    target.afterLabel = null;
    target.afterValueInput = null;
    target.afterUnitView = null;
    target.afterPriceInput = null;
    target.templateNameInput = null;
    target.linearLayout = null;
    target.dividerLine = null;
  }
}
