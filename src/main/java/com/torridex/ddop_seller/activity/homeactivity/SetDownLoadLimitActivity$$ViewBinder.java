/*
 * Binds the three views of the download-limit screen, the limit status text, the too-low-level
 * notice and the action button, into SetDownLoadLimitActivity fields; unbind sets them back to
 * null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class SetDownLoadLimitActivity$$ViewBinder<T extends SetDownLoadLimitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted label if the layout lacks this id, so the layout
        // must contain all three.
        view = finder.findRequiredView(source, R.id.tv_download_limit, "field 'mDownloadLimit'");
        target.downloadLimitView = finder.castView(view, R.id.tv_download_limit, "field 'mDownloadLimit'");
        view = finder.findRequiredView(source, R.id.tv_download_limit_enable, "field 'mDownloadLimitEnable'");
        target.downloadLimitEnableView = finder.castView(view, R.id.tv_download_limit_enable, "field 'mDownloadLimitEnable'");
        view = finder.findRequiredView(source, R.id.tv_download_bt, "field 'mDownloadBt'");
        target.downloadButton = finder.castView(view, R.id.tv_download_bt, "field 'mDownloadBt'");
    }
    @Override
    public void unbind(T target) {
        target.downloadLimitView = null;
        target.downloadLimitEnableView = null;
        target.downloadButton = null;
    }
}
