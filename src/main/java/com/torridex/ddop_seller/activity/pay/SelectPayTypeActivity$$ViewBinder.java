/*
 * Copies seven views from the activity's layout into the matching fields of a
 * SelectPayTypeActivity, and clears those fields again. bind looks up each id with
 * findRequiredView, casts it with castView and stores it in the target field. unbind sets the same
 * seven fields back to null, so it pairs with an earlier bind.
 */
package com.torridex.ddop_seller.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class SelectPayTypeActivity$$ViewBinder<T extends SelectPayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as required, and the quoted string names the field for ButterKnife's
    // message when the view is missing. castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_moneysymbol, "field 'mMoneysymbol'");
    target.moneySymbol = finder.castView(view, R.id.tv_moneysymbol, "field 'mMoneysymbol'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mMoney'");
    target.money = finder.castView(view, R.id.tv_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'mCbAlipay'");
    target.alipayCheckBox = finder.castView(view, R.id.cb_alipay, "field 'mCbAlipay'");
    view = finder.findRequiredView(source, R.id.rl_alipayroot, "field 'mRlAlipayroot'");
    target.alipayRoot = finder.castView(view, R.id.rl_alipayroot, "field 'mRlAlipayroot'");
    view = finder.findRequiredView(source, R.id.cb_weipay, "field 'mCbWeipay'");
    target.weipayCheckBox = finder.castView(view, R.id.cb_weipay, "field 'mCbWeipay'");
    view = finder.findRequiredView(source, R.id.rl_weipayroot, "field 'mRlWeipayroot'");
    target.weipayRoot = finder.castView(view, R.id.rl_weipayroot, "field 'mRlWeipayroot'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'mBtPay'");
    target.payButton = finder.castView(view, R.id.bt_pay, "field 'mBtPay'");
  }

  @Override
  public void unbind(T target) {
    target.moneySymbol = null;
    target.money = null;
    target.alipayCheckBox = null;
    target.alipayRoot = null;
    target.weipayCheckBox = null;
    target.weipayRoot = null;
    target.payButton = null;
  }
}
