/*
 * Subclass of DownloadListFragment that only supplies the title string resource; the list behavior
 * comes from the parent class.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;

import com.torridex.ddop_seller.R;

/**
 * 图片下载页"已下载"：已下载完的商品图片，可勾选后重新下载或清除记录
 */
@SuppressLint("ValidFragment")
public class AlreadyDownloadFragment extends DownloadListFragment {

    public AlreadyDownloadFragment(int position) {
        super(position);
    }

    @Override
    protected int getTitleRes() {
        return R.string.alreay_download;
    }
}
