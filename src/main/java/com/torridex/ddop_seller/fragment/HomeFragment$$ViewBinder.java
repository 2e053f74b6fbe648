/*
 * Wires the home screen's views into a HomeFragment's fields and later clears them, following
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in the given source,
 * casts it to its field's type and stores it in the target. unbind sets those same seventeen
 * fields back to null. The fragment's fields can only be read as views after bind has run, and
 * hold nothing after unbind.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.MessageItemView;
import com.torridex.ddop_seller.widget.NotificationItemView;
import com.torridex.ddop_seller.widget.OrderStatusView;

/**
 * The generic bound lets one binder serve HomeFragment or any subclass. It writes the target's
 * fields directly, so those fields must be visible from this package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order and stops at the first failure, so a missing view leaves
   * later fields unset. The source is whatever the finder searches, such as an inflated root view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single scratch reference is reused for every lookup. It only carries the found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails when no view has this id, and castView fails when the view is not the
    // field's type. The quoted text only labels the error and does not have to match the field's
    // real name.
    view = (View) finder.findRequiredView(source, R.id.iv_background, "field 'mBg'");
    target.background = (SimpleDraweeView) finder.castView(view, R.id.iv_background, "field 'mBg'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_name, "field 'mSellerName'");
    target.sellerName = (TextView) finder.castView(view, R.id.tv_seller_name, "field 'mSellerName'");
    view = (View) finder.findRequiredView(source, R.id.iv_setting, "field 'mSetting'");
    target.settingIcon = (ImageView) finder.castView(view, R.id.iv_setting, "field 'mSetting'");
    view = (View) finder.findRequiredView(source, R.id.iv_red_point, "field 'mRedPoint'");
    target.redPoint = (ImageView) finder.castView(view, R.id.iv_red_point, "field 'mRedPoint'");
    view = (View) finder.findRequiredView(source, R.id.iv_jewel, "field 'mJewel'");
    target.jewelIcon = (ImageView) finder.castView(view, R.id.iv_jewel, "field 'mJewel'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_level, "field 'mSellerLevel'");
    target.sellerLevel = (TextView) finder.castView(view, R.id.tv_seller_level, "field 'mSellerLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_myshop, "field 'mSellerMyshop'");
    // The three views that follow are also cast to OrderStatusView, so the layout must use that
    // widget for each of these ids.
    target.myShopStatus = (OrderStatusView) finder.castView(view, R.id.tv_seller_myshop, "field 'mSellerMyshop'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_waitshipments, "field 'mSellerWaitshipments'");
    target.waitShipmentsStatus = (OrderStatusView) finder.castView(view, R.id.tv_seller_waitshipments, "field 'mSellerWaitshipments'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_invitation, "field 'mSellerInvitation'");
    target.invitationStatus = (OrderStatusView) finder.castView(view, R.id.tv_seller_invitation, "field 'mSellerInvitation'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_circle, "field 'mSellerCircle'");
    target.circleStatus = (OrderStatusView) finder.castView(view, R.id.tv_seller_circle, "field 'mSellerCircle'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = (View) finder.findRequiredView(source, R.id.miv_seller_recommend_goods, "field 'mRecommend'");
    target.recommendGoods = (MessageItemView) finder.castView(view, R.id.miv_seller_recommend_goods, "field 'mRecommend'");
    view = (View) finder.findRequiredView(source, R.id.rl_seller_level, "field 'mRlSellerlevel'");
    target.sellerLevelLayout = (RelativeLayout) finder.castView(view, R.id.rl_seller_level, "field 'mRlSellerlevel'");
    view = (View) finder.findRequiredView(source, R.id.nfi_download, "field 'mDownload'");
    target.downloadNotification = (NotificationItemView) finder.castView(view, R.id.nfi_download, "field 'mDownload'");
    view = (View) finder.findRequiredView(source, R.id.nfi_statistic, "field 'mStatistic'");
    target.statisticNotification = (NotificationItemView) finder.castView(view, R.id.nfi_statistic, "field 'mStatistic'");
    view = (View) finder.findRequiredView(source, R.id.rl_seller_name, "field 'mRlsellerName'");
    target.sellerNameLayout = (RelativeLayout) finder.castView(view, R.id.rl_seller_name, "field 'mRlsellerName'");
    view = (View) finder.findRequiredView(source, R.id.tl_header, "field 'mHeader'");
    target.headerLayout = (LinearLayout) finder.castView(view, R.id.tl_header, "field 'mHeader'");
  }

  /**
   * Mirrors bind field for field, dropping every view reference held by the target. Calling it
   * again is harmless, since it only assigns null.
   */
  @Override
  public void unbind(T target) {
    target.background = null;
    target.sellerName = null;
    target.settingIcon = null;
    target.redPoint = null;
    target.jewelIcon = null;
    target.sellerLevel = null;
    target.myShopStatus = null;
    target.waitShipmentsStatus = null;
    target.invitationStatus = null;
    target.circleStatus = null;
    target.titleLayout = null;
    target.recommendGoods = null;
    target.sellerLevelLayout = null;
    target.downloadNotification = null;
    target.statisticNotification = null;
    target.sellerNameLayout = null;
    // Reading a cleared field after this point gives null, so later code must check or rebind
    // first.
    target.headerLayout = null;
  }
}
