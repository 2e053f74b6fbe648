/*
 * Wires OrderRecordActivity's list view and pull-to-refresh layout from their ids in bind, and
 * clears both fields in unbind. findRequiredView fails with an error naming the field when an id
 * is absent.
 */
package com.torridex.ddop_seller.activity.im;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class OrderRecordActivity$$ViewBinder<T extends OrderRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.test_list_view, "field 'mListView'");
        target.listView = finder.castView(view, R.id.test_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrClassicFrameLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'ptrClassicFrameLayout'");
    }

    /**
     * Nulls the fields so the activity no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
    }
}
