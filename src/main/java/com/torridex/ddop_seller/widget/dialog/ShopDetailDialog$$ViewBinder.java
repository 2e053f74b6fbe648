/*
 * Connects ShopDetailDialog's ten view fields to views in the source by resource id, and unbind
 * sets the same ten fields to null. Every lookup is required, so the inflated layout must contain
 * each id. castView gives each view its field's type, so the views must match it. tv_title,
 * tv_closed, address, category, phone, weichat and description must be EnCipherTextView. stallNo
 * must be a TextView, rl_title a RelativeLayout and ll_content a LinearLayout.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ShopDetailDialog$$ViewBinder<T extends ShopDetailDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.titleView = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_closed, "field 'mClosed'");
        target.closeView = finder.castView(view, R.id.tv_closed, "field 'mClosed'");
        view = finder.findRequiredView(source, R.id.stallNo, "field 'mStallNo'");
        target.stallNoView = finder.castView(view, R.id.stallNo, "field 'mStallNo'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.addressView = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.category, "field 'mCategory'");
        target.categoryView = finder.castView(view, R.id.category, "field 'mCategory'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.phoneView = finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.weichat, "field 'mWeichat'");
        target.weichatView = finder.castView(view, R.id.weichat, "field 'mWeichat'");
        view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
        target.descriptionView = finder.castView(view, R.id.description, "field 'mDescription'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mrootTitle'");
        target.titleLayout = finder.castView(view, R.id.rl_title, "field 'mrootTitle'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'mrootContent'");
        target.contentLayout = finder.castView(view, R.id.ll_content, "field 'mrootContent'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.closeView = null;
        target.stallNoView = null;
        target.addressView = null;
        target.categoryView = null;
        target.phoneView = null;
        target.weichatView = null;
        target.descriptionView = null;
        target.titleLayout = null;
        target.contentLayout = null;
    }
}
