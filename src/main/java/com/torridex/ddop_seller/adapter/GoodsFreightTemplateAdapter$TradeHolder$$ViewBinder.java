/*
 * Binds the four views of a freight template row into a GoodsFreightTemplateAdapter.TradeHolder
 * and releases them again. bind looks up each required view by resource id in the source, casts it
 * to the field's type and stores it on the target. unbind sets the same four fields back to null.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class GoodsFreightTemplateAdapter$TradeHolder$$ViewBinder<T extends GoodsFreightTemplateAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each lookup. The quoted strings are only descriptive text passed
        // to the finder alongside each id.
        View view;
        // -------------------选择运费模板-----------------------------
        view = (View) finder.findRequiredView(source, R.id.cb_select_default, "field 'mSelect'");
        target.selectLayout = (LinearLayout) finder.castView(view, R.id.cb_select_default, "field 'mSelect'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.nameView = (TextView) finder.castView(view, R.id.tv_name, "field 'mName'");
        view = (View) finder.findRequiredView(source, R.id.ll_goodstemplate_root, "field 'mRoot'");
        target.rootLayout = (RelativeLayout) finder.castView(view, R.id.ll_goodstemplate_root, "field 'mRoot'");
        view = (View) finder.findRequiredView(source, R.id.cb, "field 'mCb'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.cb, "field 'mCb'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so the holder stops referencing the row's
        // views.
        target.selectLayout = null;
        target.nameView = null;
        target.rootLayout = null;
        target.checkBox = null;
    }
}
