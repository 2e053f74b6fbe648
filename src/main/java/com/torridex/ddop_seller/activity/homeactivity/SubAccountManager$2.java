package com.torridex.ddop_seller.activity.homeactivity;

import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISubAccountManagerPresenter;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

/**
 * Load-more handler that forwards to the activity's presenter.
 */
class SubAccountManager$2 implements PtrFrameLayout.LoadMoreHandler {

  SubAccountManager$2(SubAccountManager activity) {
    this.activity = activity;
  }

  private final SubAccountManager activity;

  /**
   * Runs only while load-more is enabled through showEmptyView.
   */
  @Override public void onLoadMore() {
    ((ISubAccountManagerPresenter) activity.presenter).loadMoreSubAccounts();
  }
}
