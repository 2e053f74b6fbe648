/*
 * Binds ReleaseDialog's closeView to the required tv_closed view in the given source, so binding
 * fails if that view is absent. unbind clears the field again.
 */
package com.torridex.ddop_seller.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ReleaseDialog$$ViewBinder<T extends ReleaseDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_closed, "field 'tv_closed'");
        target.closeView = finder.castView(view, R.id.tv_closed, "field 'tv_closed'");
    }

    @Override
    public void unbind(T target) {
        target.closeView = null;
    }
}
