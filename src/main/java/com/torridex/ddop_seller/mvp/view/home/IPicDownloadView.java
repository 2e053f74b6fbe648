/*
 * View contract that lets callers ask whether a download is running.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IPicDownloadView extends MvpView {
  boolean isDownloading();
}
