/*
 * Fills the four view fields of a SubAccountAdapter.TradeHolder from a row layout and clears them
 * again. bind looks up each view by id with findRequiredView, which fails with the quoted field
 * description when the view is missing, casts it to its type and stores it. unbind sets all four
 * fields back to null.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class SubAccountAdapter$TradeHolder$$ViewBinder<T extends SubAccountAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the same id as the matching @Bind annotation in TradeHolder.
    view = finder.findRequiredView(source, R.id.tv_item_account, "field 'mAccount'");
    target.accountView = finder.<TextView>castView(view, R.id.tv_item_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'mNickName'");
    target.nickNameView = finder.<TextView>castView(view, R.id.tv_item_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.tv_item_account_status, "field 'mStatus'");
    target.statusView = finder.<TextView>castView(view, R.id.tv_item_account_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
    target.rootLayout = finder.<RelativeLayout>castView(view, R.id.rl_root, "field 'mRoot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.accountView = null;
    target.nickNameView = null;
    target.statusView = null;
    target.rootLayout = null;
  }
}
