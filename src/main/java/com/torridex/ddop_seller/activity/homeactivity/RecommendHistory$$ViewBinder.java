/*
 * Binds the eight views of the recommendation history screen to the activity's package-private
 * fields by resource id, and clears them again. bind asks the finder for each id in source.
 * findRequiredView fails with the quoted field description when the id is missing, and castView
 * casts the view to the field's declared type. unbind sets every field back to null, so the
 * activity stops holding the views. Any use of those fields after unbind sees null until bind runs
 * again.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class RecommendHistory$$ViewBinder<T extends RecommendHistory> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id, the target type and the description must match the RecommendHistory field.
        // Otherwise the lookup or the cast fails at bind time rather than when the field is first
        // used.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_recommendhistory, "field 'mRecycleView'"), R.id.rv_recommendhistory, "field 'mRecycleView'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.pull_recommendhistory, "field 'ptrClassicFrameLayout'"), R.id.pull_recommendhistory, "field 'ptrClassicFrameLayout'");
        target.noDataReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_norecommend, "field 'mNorecommend'"), R.id.tv_norecommend, "field 'mNorecommend'");
        target.recommendButton = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'"), R.id.tv_recommend, "field 'tv_recommend'");
        target.selectAllRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_selectall_root, "field 'mSelectallRoot'"), R.id.ll_selectall_root, "field 'mSelectallRoot'");
        target.selectAllCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_select_all, "field 'mSelectAll'"), R.id.cb_select_all, "field 'mSelectAll'");
        target.deleteAllButton = finder.castView((View) finder.findRequiredView(source, R.id.delete_all, "field 'mDeleteAll'"), R.id.delete_all, "field 'mDeleteAll'");
        target.gotoRecommendLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_goto_recommend, "field 'mGotorecommend'"), R.id.rl_goto_recommend, "field 'mGotorecommend'");
    }

    @Override
    public void unbind(T target) {
        // Each field cleared here is one assigned in bind, so the two lists must be kept in step
        // when a view is added or removed.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.noDataReminder = null;
        target.recommendButton = null;
        target.selectAllRoot = null;
        target.selectAllCheckBox = null;
        target.deleteAllButton = null;
        target.gotoRecommendLayout = null;
    }
}
