/*
 * Connects the six views of a notice row to the matching fields of a TradeHolder and later
 * detaches them, with ButterKnife's Finder doing each lookup under the given source view.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class NoticeStationListAdapter$TradeHolder$$ViewBinder<T extends NoticeStationListAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found by id under source and then cast to the type of the field it fills;
        // the quoted text is only the description ButterKnife uses if the view cannot be found or
        // cast.
        view = finder.findRequiredView(source, R.id.iv_notice_icon, "field 'mNoticeIcon'");
        target.noticeIcon = finder.castView(view, R.id.iv_notice_icon, "field 'mNoticeIcon'");
        view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mRedPoint'");
        target.redPoint = finder.castView(view, R.id.iv_red_point, "field 'mRedPoint'");
        view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'mNoticeTitle'");
        target.noticeTitle = finder.castView(view, R.id.tv_notice_title, "field 'mNoticeTitle'");
        view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mNoticeContent'");
        target.noticeContent = finder.castView(view, R.id.tv_notice_content, "field 'mNoticeContent'");
        view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'mNoticeTime'");
        target.noticeTime = finder.castView(view, R.id.tv_notice_time, "field 'mNoticeTime'");
        view = finder.findRequiredView(source, R.id.LinearRoot, "field 'mLinearRoot'");
        target.linearRoot = finder.castView(view, R.id.LinearRoot, "field 'mLinearRoot'");
    }

    /**
     * Nulls every field bound above so the holder no longer keeps the row's views.
     */
    @Override
    public void unbind(T target) {
        target.noticeIcon = null;
        target.redPoint = null;
        target.noticeTitle = null;
        target.noticeContent = null;
        target.noticeTime = null;
        target.linearRoot = null;
    }
}
