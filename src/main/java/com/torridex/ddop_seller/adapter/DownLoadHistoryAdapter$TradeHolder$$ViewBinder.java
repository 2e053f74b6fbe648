/*
 * ButterKnife view binder for DownLoadHistoryAdapter.TradeHolder: bind finds each of the five
 * TextViews by id in the row view and assigns it to the matching holder field, and unbind clears
 * them.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class DownLoadHistoryAdapter$TradeHolder$$ViewBinder<T extends DownLoadHistoryAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if that id is absent from the view, and
   * castView then casts the found view to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_download, "field 'mPayDownload'");
    target.payDownload = finder.castView(view, R.id.tv_pay_download, "field 'mPayDownload'");
    view = finder.findRequiredView(source, R.id.tv_download_number, "field 'mDownloadNumber'");
    target.downloadNumber = finder.castView(view, R.id.tv_download_number, "field 'mDownloadNumber'");
    view = finder.findRequiredView(source, R.id.tv_download_data, "field 'mDownloadData'");
    target.downloadData = finder.castView(view, R.id.tv_download_data, "field 'mDownloadData'");
    view = finder.findRequiredView(source, R.id.tv_download_count, "field 'mDownloadCount'");
    target.downloadCount = finder.castView(view, R.id.tv_download_count, "field 'mDownloadCount'");
    view = finder.findRequiredView(source, R.id.tv_download_money, "field 'mDownloadMoney'");
    target.downloadMoney = finder.castView(view, R.id.tv_download_money, "field 'mDownloadMoney'");
  }

  /**
   * Nulls every field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.payDownload = null;
    target.downloadNumber = null;
    target.downloadData = null;
    target.downloadCount = null;
    target.downloadMoney = null;
  }
}
