/*
 * View contract for a paged SubAccount list with empty-view, load-more, stop-refresh and
 * stop-load-more controls.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.SubAccount;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ISubAccountManagerView extends MvpView {
  void showSubAccounts(List<SubAccount> dataList);

  void showEmptyView(boolean isEmpty);

  void setLoadMoreEnabled(boolean enabled);
  void stopRefresh();

  void stopLoadMore();
}
