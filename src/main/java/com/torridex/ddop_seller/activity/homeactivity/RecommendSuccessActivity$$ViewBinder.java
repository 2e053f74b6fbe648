/*
 * Binds the two buttons of the recommendation success screen to RecommendSuccessActivity by
 * resource id, failing at bind time if either id is missing or of the wrong type. unbind clears
 * both fields to null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class RecommendSuccessActivity$$ViewBinder<T extends RecommendSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.createNewButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_create_new_recommend, "field 'mCreateNewRecommend'"), R.id.bt_create_new_recommend, "field 'mCreateNewRecommend'");
        target.backHomeButton = finder.castView((View) finder.findRequiredView(source, R.id.bt_back_recommend_home, "field 'mBackRecommendHome'"), R.id.bt_back_recommend_home, "field 'mBackRecommendHome'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same two fields that bind assigns.
        target.createNewButton = null;
        target.backHomeButton = null;
    }
}
