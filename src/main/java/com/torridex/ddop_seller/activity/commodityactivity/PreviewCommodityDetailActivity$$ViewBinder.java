/*
 * Binds the preview activity's view fields to views in its layout and releases them again. bind
 * looks up each required view by id in source, casts it to the declared field type and assigns it
 * to target. unbind sets the same fields back to null, so the two methods must list the same
 * fields.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * The type parameter lets this binder take the activity or any subclass of it, since every field
 * it sets is declared on PreviewCommodityDetailActivity.
 */
public class PreviewCommodityDetailActivity$$ViewBinder<T extends PreviewCommodityDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with the quoted text naming the field, so every one
     * of these fifteen ids must exist in the layout that was set before binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted string only labels the error message. castView converts the found view to the
        // type of the field it is assigned to.
        target.firstContainer = finder.castView((View) finder.findRequiredView(source, R.id.first, "field 'first'"), R.id.first, "field 'first'");
        target.secondContainer = finder.castView((View) finder.findRequiredView(source, R.id.second, "field 'second'"), R.id.second, "field 'second'");
        target.dragLayout = finder.castView((View) finder.findRequiredView(source, R.id.draglayout, "field 'draglayout'"), R.id.draglayout, "field 'draglayout'");
        target.slideBottomPanel = finder.castView((View) finder.findRequiredView(source, R.id.sbv, "field 'sbv'"), R.id.sbv, "field 'sbv'");
        // The id and the field name differ here, so the message names the field mDownload2 rather
        // than the id.
        target.mDownload2 = finder.castView((View) finder.findRequiredView(source, R.id.arrow_download_button, "field 'mDownload2'"), R.id.arrow_download_button, "field 'mDownload2'");
        target.mChooseCommodity = finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_commodity, "field 'mChooseCommodity'"), R.id.tv_choose_commodity, "field 'mChooseCommodity'");
        target.mBrowserMerchant = finder.castView((View) finder.findRequiredView(source, R.id.tv_browser_merchant, "field 'mBrowserMerchant'"), R.id.tv_browser_merchant, "field 'mBrowserMerchant'");
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_header, "field 'titleBar'"), R.id.title_header, "field 'titleBar'");
        target.mWindow = finder.castView((View) finder.findRequiredView(source, R.id.rl_window, "field 'mWindow'"), R.id.rl_window, "field 'mWindow'");
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'"), R.id.vp, "field 'mViewPager'");
        target.mExpireView = finder.castView((View) finder.findRequiredView(source, R.id.ll_expire_commodity, "field 'mExpireView'"), R.id.ll_expire_commodity, "field 'mExpireView'");
        target.mPostageView = finder.castView((View) finder.findRequiredView(source, R.id.sv_postage_view, "field 'mPostageView'"), R.id.sv_postage_view, "field 'mPostageView'");
        target.mFlowLayoutPostage = finder.castView((View) finder.findRequiredView(source, R.id.fl_intro_postage_amount, "field 'mFlowLayoutPostage'"), R.id.fl_intro_postage_amount, "field 'mFlowLayoutPostage'");
        target.mPostagePrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_postage_price, "field 'mPostagePrice'"), R.id.tv_postage_price, "field 'mPostagePrice'");
        target.mPostageTtile = finder.castView((View) finder.findRequiredView(source, R.id.tv_postage_title, "field 'mPostageTtile'"), R.id.tv_postage_title, "field 'mPostageTtile'");
    }

    /**
     * Clearing every field that bind set stops the target from holding views after unbinding. A
     * field added to bind but left out here would keep its view.
     */
    @Override
    public void unbind(T target) {
        target.firstContainer = null;
        target.secondContainer = null;
        target.dragLayout = null;
        target.slideBottomPanel = null;
        target.mDownload2 = null;
        target.mChooseCommodity = null;
        target.mBrowserMerchant = null;
        target.titleBar = null;
        target.mWindow = null;
        target.mViewPager = null;
        target.mExpireView = null;
        target.mPostageView = null;
        target.mFlowLayoutPostage = null;
        target.mPostagePrice = null;
        target.mPostageTtile = null;
    }
}
