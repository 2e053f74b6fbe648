/*
 * Fills a TradeHolder's three view fields from an item layout and clears them again. bind looks up
 * each view by id in the source and casts it to the field's type. unbind sets the same three
 * fields back to null.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class IntegralHistoryAdapter$TradeHolder$$ViewBinder<T extends IntegralHistoryAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is a required one, so every id has to be present in the inflated row; the
        // quoted text names the field in any failure message.
        view = finder.findRequiredView(source, R.id.rl_item_integral_root, "field 'mRoot'");
        target.root = finder.castView(view, R.id.rl_item_integral_root, "field 'mRoot'");
        view = finder.findRequiredView(source, R.id.tv_integralhistory_data, "field 'mIntegralHistory_data'");
        target.integralHistoryData = finder.castView(view, R.id.tv_integralhistory_data, "field 'mIntegralHistory_data'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'mIntegral'");
        target.integralNum = finder.castView(view, R.id.tv_integral, "field 'mIntegral'");
        }

        @Override
        public void unbind(T target) {
            // Clears exactly the fields bind assigned, so the holder no longer refers to the row's
            // views.
            target.root = null;
            target.integralHistoryData=null;
            target.integralNum=null;
        }
}
