/*
 * Connects each view of the shop screen's layout to a field of MyShopActivity, and later clears
 * those fields. bind looks up every id in the given source with findRequiredView and casts it to
 * the field's declared type through castView. A layout that lacks one of these ids therefore fails
 * during bind instead of leaving a null field, and the quoted field text only labels that failure.
 * unbind nulls the same seventeen fields, so the target no longer holds its views once it is
 * released.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * Generic over the activity type, so subclasses of MyShopActivity can be bound as well. It writes
 * the package-visible fields directly, which means those fields cannot be private.
 */
public class MyShopActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.homeactivity.MyShopActivity> implements ButterKnife.ViewBinder<T> { 
    /**
     * source is whatever the finder searches, which is the activity itself when it is bound from
     * onCreate. The local view is reused as a scratch variable for each lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up one id and then casts it. The cast type comes from the assigned
        // field, so changing a field's type in the activity also changes what the layout view must
        // be.
        view = finder.findRequiredView(source, R.id.miv_myshop_status, "field 'mMyshopStatus'");
        target.statusItemView = finder.castView(view, R.id.miv_myshop_status, "field 'mMyshopStatus'");
        view = finder.findRequiredView(source, R.id.miv_myshop_integral, "field 'mMyshopIntegral'");
        target.integralItemView = finder.castView(view, R.id.miv_myshop_integral, "field 'mMyshopIntegral'");
        view = finder.findRequiredView(source, R.id.tv_myshop_modify, "field 'mMyshopModify'");
        target.modifyButton = finder.castView(view, R.id.tv_myshop_modify, "field 'mMyshopModify'");
        view = finder.findRequiredView(source, R.id.tv_modify_money, "field 'mModifyMoney'");
        target.modifyMoneyEdit = finder.castView(view, R.id.tv_modify_money, "field 'mModifyMoney'");
        view = finder.findRequiredView(source, R.id.sb_money_limit, "field 'mSwithMoneyLimit'");
        target.moneyLimitSwitch = finder.castView(view, R.id.sb_money_limit, "field 'mSwithMoneyLimit'");
        view = finder.findRequiredView(source, R.id.tv_money_limit, "field 'mMoneyLimit'");
        target.moneyLimitText = finder.castView(view, R.id.tv_money_limit, "field 'mMoneyLimit'");
        view = finder.findRequiredView(source, R.id.tv_modify_number, "field 'mModifyNumber'");
        target.modifyNumberEdit = finder.castView(view, R.id.tv_modify_number, "field 'mModifyNumber'");
        view = finder.findRequiredView(source, R.id.sb_number_limit, "field 'mSwitchNumberLimit'");
        target.numberLimitSwitch = finder.castView(view, R.id.sb_number_limit, "field 'mSwitchNumberLimit'");
        view = finder.findRequiredView(source, R.id.tv_number_limit, "field 'mNumberLimit'");
        target.numberLimitText = finder.castView(view, R.id.tv_number_limit, "field 'mNumberLimit'");
        view = finder.findRequiredView(source, R.id.pv_see_myshop, "field 'mSeeMyshop'");
        target.seeShopItem = finder.castView(view, R.id.pv_see_myshop, "field 'mSeeMyshop'");
        view = finder.findRequiredView(source, R.id.pv_set_buyer_download, "field 'mSetBuyerDownload'");
        target.setBuyerDownloadItem = finder.castView(view, R.id.pv_set_buyer_download, "field 'mSetBuyerDownload'");
        view = finder.findRequiredView(source, R.id.pv_seller_info, "field 'mSellerInfo'");
        target.sellerInfoItem = finder.castView(view, R.id.pv_seller_info, "field 'mSellerInfo'");
        view = finder.findRequiredView(source, R.id.pv_subaccount_manage, "field 'mSubaccountManage'");
        target.subaccountManageItem = finder.castView(view, R.id.pv_subaccount_manage, "field 'mSubaccountManage'");
        view = finder.findRequiredView(source, R.id.pv_download_count, "field 'mDownloadCount'");
        target.downloadCountItem = finder.castView(view, R.id.pv_download_count, "field 'mDownloadCount'");
        view = finder.findRequiredView(source, R.id.pv_shop_tag, "field 'mShopTag'");
        target.shopTagItem = finder.castView(view, R.id.pv_shop_tag, "field 'mShopTag'");
        view = finder.findRequiredView(source, R.id.tv_set_shopstatus, "field 'mSetShopStatus'");
        target.setShopStatusText = finder.castView(view, R.id.tv_set_shopstatus, "field 'mSetShopStatus'");
        // A new bound field in the activity needs a matching lookup pair here and a matching null
        // in unbind.
        view = finder.findRequiredView(source, R.id.pv_freight_template, "field 'mFreight_template'");
        target.freightTemplateItem = finder.castView(view, R.id.pv_freight_template, "field 'mFreight_template'");
    }

    /**
     * Resets every field assigned in bind, in the same order. A field left out here would keep a
     * reference to its old view.
     */
    @Override public void unbind(T target) {
        target.statusItemView = null;
        target.integralItemView = null;
        target.modifyButton = null;
        target.modifyMoneyEdit = null;
        target.moneyLimitSwitch = null;
        target.moneyLimitText = null;
        target.modifyNumberEdit = null;
        target.numberLimitSwitch = null;
        target.numberLimitText = null;
        target.seeShopItem = null;
        target.setBuyerDownloadItem = null;
        target.sellerInfoItem = null;
        target.subaccountManageItem = null;
        target.downloadCountItem = null;
        target.shopTagItem = null;
        target.setShopStatusText = null;
        target.freightTemplateItem = null;
    }
}
