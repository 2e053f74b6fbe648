/*
 * Butter Knife binder for GoodsPagerFragment. bind looks up three views by id in the source, casts
 * them and assigns them to the fragment's package-private fields. unbind nulls those same fields.
 */
package com.torridex.ddop_seller.fragment.sellershophomefragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.loadmore.GridViewWithHeaderAndFooter;

// Generated code from Butter Knife. Do not modify!
public class GoodsPagerFragment$$ViewBinder<T extends GoodsPagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_goods_list, "field 'mGoodsList'");
        target.gridView = finder.castView(view, R.id.gv_goods_list, "field 'mGoodsList'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_norecommend, "field 'mNogoods'");
        target.noDataReminder = finder.castView(view, R.id.tv_norecommend, "field 'mNogoods'");
    }

    /**
     * Reached through ButterKnife.unbind in GoodsPagerFragment.detachPresenter. After this, the
     * fragment's view callbacks find null fields.
     */
    @Override public void unbind(T target) {
        target.gridView = null;
        target.refreshLayout = null;
        target.noDataReminder = null;
    }
}
