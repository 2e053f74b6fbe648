/*
 * Connects the freight template list screen to its layout: bind looks up the add row and the
 * recycler view by id and stores them in the activity's fields, and unbind clears both.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class FreightTempActivity$$ViewBinder<T extends FreightTempActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, and
        // castView checks the view's type before it is assigned.
        view = (View) finder.findRequiredView(source, R.id.tv_add_freighttemp, "field 'mAddNewTemplate'");
        target.addTemplateLayout = (RelativeLayout) finder.castView(view, R.id.tv_add_freighttemp, "field 'mAddNewTemplate'");
        view = (View) finder.findRequiredView(source, R.id.rv_freighttemp_list, "field 'mRecycleView'");
        target.freightListView = (RecyclerView) finder.castView(view, R.id.rv_freighttemp_list, "field 'mRecycleView'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields means the activity no longer holds its views after unbinding.
        target.addTemplateLayout = null;
        target.freightListView = null;
    }
}
