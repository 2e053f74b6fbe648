/*
 * Connects the template detail screen to its layout: bind looks up the modify button, the settings
 * list and the bottom bar by id and stores each in the activity's fields. unbind sets all three
 * back to null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class FreightTemplateDetail$$ViewBinder<T extends FreightTemplateDetail> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // checks that the view matches the field's type.
        view = (View) finder.findRequiredView(source, R.id.tv_modify_template, "field 'mModifyTemplate'");
        target.modifyButton = (TextView) finder.castView(view, R.id.tv_modify_template, "field 'mModifyTemplate'");
        view = (View) finder.findRequiredView(source, R.id.lv_info, "field 'mInfo'");
        target.infoListView = (ListView) finder.castView(view, R.id.lv_info, "field 'mInfo'");
        view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'mBottom'");
        target.bottomBar = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'mBottom'");
    }

    @Override
    public void unbind(T target) {

        target.modifyButton = null;
        target.infoListView = null;
        target.bottomBar = null;
    }
}
