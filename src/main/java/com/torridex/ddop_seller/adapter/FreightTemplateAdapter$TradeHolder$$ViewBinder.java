/*
 * Fills the eight view fields of a freight template row holder by looking up the row's views by
 * id, and clears them again on unbind. It uses ButterKnife's Finder, so a missing id or a view of
 * the wrong type fails at bind time instead of leaving a field null.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * Generic over the holder type, so it also serves subclasses of TradeHolder.
 */
public class FreightTemplateAdapter$TradeHolder$$ViewBinder<T extends FreightTemplateAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from source.
    // castView then casts the found view to the field's declared type.
    target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.tv_template_title, "field 'mTitle'"), R.id.tv_template_title, "field 'mTitle'");
    target.systemTemplateView = finder.castView((View) finder.findRequiredView(source, R.id.tv_system_template, "field 'mSystemTemplate'"), R.id.tv_system_template, "field 'mSystemTemplate'");
    target.setDefaultLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_setdefault, "field 'mSetdefault'"), R.id.ll_setdefault, "field 'mSetdefault'");
    target.selectBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_select, "field 'mSelect'"), R.id.cb_select, "field 'mSelect'");
    target.buttonLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_button, "field 'mBtRoot'"), R.id.ll_button, "field 'mBtRoot'");
    target.lookButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_look, "field 'mLook'"), R.id.bt_look, "field 'mLook'");
    target.deleteButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_delete, "field 'mDelete'"), R.id.bt_delete, "field 'mDelete'");
    target.rootLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mRoot'"), R.id.ll_root, "field 'mRoot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder stop referencing the row's views after unbinding.
    target.titleView = null;
    target.systemTemplateView = null;
    target.setDefaultLayout = null;
    target.selectBox = null;
    target.buttonLayout = null;
    target.lookButton = null;
    target.deleteButton = null;
    target.rootLayout = null;
  }
}
