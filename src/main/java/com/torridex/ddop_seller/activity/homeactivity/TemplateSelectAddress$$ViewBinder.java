/*
 * Connects the four views of TemplateSelectAddress to its fields. bind looks up each view by its
 * id in the given source, casts it to the field's type and assigns it. unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.FlowTag.AddressFlowTagLayout;

public class TemplateSelectAddress$$ViewBinder<T extends TemplateSelectAddress> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each quoted field description is the text ButterKnife puts in its error when a required
        // view is missing or has the wrong type.
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview,"field 'mScrollview'"), R.id.scrollview, "field 'mScrollview'");

        target.tagEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_usertag_empty,"field 'mTagEmpty'"), R.id.tv_usertag_empty, "field 'mTagEmpty'");

        target.selectTagLayout = (AddressFlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.select_province,"field 'selectTags'"), R.id.select_province, "field 'selectTags'");

        target.allTagLayout = (AddressFlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.all_province,"field 'AllTags'"), R.id.all_province, "field 'AllTags'");

    }

    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.tagEmpty = null;
        target.selectTagLayout = null;
        target.allTagLayout = null;
    }
}
