package com.torridex.ddop_seller.activity.homeactivity;

import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISubAccountManagerPresenter;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

/**
 * Pull-to-refresh handler that keeps a reference to the activity for as long as the refresh layout
 * holds it.
 */
class SubAccountManager$1 extends PtrDefaultHandler {

  SubAccountManager$1(SubAccountManager activity) {
    this.activity = activity;
  }

  private final SubAccountManager activity;

  /**
   * Reads the activity's presenter on every pull and asks it to reload the list.
   */
  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    ((ISubAccountManagerPresenter) activity.presenter).refreshSubAccounts();
  }
}
