/*
 * Looks up the five views of the commodity picture fragment by resource id and stores them in the
 * fragment's package-visible fields. Unbinding clears those fields again. ButterKnife.bind in
 * onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.torridex.ddop_seller.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class CommodityPicFragment$$ViewBinder<T extends CommodityPicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the id is not in source, so every
        // id here must exist in the inflated layout. castView then casts the view to the field's
        // type.
        view = (View) finder.findRequiredView(source, R.id.tv_intro_objective_image, "field 'mObjectiveImage'");
        target.objectiveImageTab = finder.castView(view, R.id.tv_intro_objective_image, "field 'mObjectiveImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_intro_reference_image, "field 'mReferenceImage'");
        target.referenceImageTab = finder.castView(view, R.id.tv_intro_reference_image, "field 'mReferenceImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_intro_spec, "field 'mSpec'");
        target.specTab = finder.castView(view, R.id.tv_intro_spec, "field 'mSpec'");
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
        target.viewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.iv_return_top, "field 'mReturnBack'");
        target.returnTopButton = finder.castView(view, R.id.iv_return_top, "field 'mReturnBack'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's view fields stay null until the next bind, so code that runs
        // after onDestroyView must check them.
        target.objectiveImageTab = null;
        target.referenceImageTab = null;
        target.specTab = null;
        target.viewPager = null;
        target.returnTopButton = null;
    }
}
