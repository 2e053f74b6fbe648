/*
 * Connects the five views of the sub-account screen's layout to the matching SubAccountManager
 * fields, and clears those fields again on unbind.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class SubAccountManager$$ViewBinder<T extends SubAccountManager> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids fails at bind time; each found
   * view is cast to its field's declared type, such as the list, the refresh layout or the
   * reminder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_subAcount_list, "field 'mSubAcountList'");
    target.subAccountList = finder.castView(view, R.id.rv_subAcount_list, "field 'mSubAcountList'");
    view = finder.findRequiredView(source, R.id.pull_subAcount, "field 'mPullSubAcount'");
    target.refreshLayout = finder.castView(view, R.id.pull_subAcount, "field 'mPullSubAcount'");
    view = finder.findRequiredView(source, R.id.ll_no_acount, "field 'mNoAcount'");
    target.noDataReminder = finder.castView(view, R.id.ll_no_acount, "field 'mNoAcount'");
    view = finder.findRequiredView(source, R.id.tv_add_account, "field 'mAddAccount'");
    target.addAccountView = finder.castView(view, R.id.tv_add_account, "field 'mAddAccount'");
    view = finder.findRequiredView(source, R.id.ll_add_subaccount, "field 'mllAddAccount'");
    target.addAccountLayout = finder.castView(view, R.id.ll_add_subaccount, "field 'mllAddAccount'");
  }

  /**
   * Clears every field set in bind, releasing the view references the activity holds.
   */
  @Override public void unbind(T target) {
    target.subAccountList = null;
    target.refreshLayout = null;
    target.noDataReminder = null;
    target.addAccountView = null;
    target.addAccountLayout = null;
  }
}
