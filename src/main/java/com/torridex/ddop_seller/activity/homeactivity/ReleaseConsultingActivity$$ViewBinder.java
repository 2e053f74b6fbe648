/*
 * Looks up the three required views in the source by id, casts each to its field's type and stores
 * it in the target activity. The unbind method sets those same three fields back to null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ReleaseConsultingActivity$$ViewBinder<T extends ReleaseConsultingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the id together with a field description, so a missing or mistyped
        // view is reported against the field it was meant for.
        target.contentEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mEditText, "field 'mEditText'"),
                R.id.mEditText,
                "field 'mEditText'");
        target.publishView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'"),
                R.id.tv_publish, "field 'tv_publish'");
        target.imageGridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_Images, "field 'gv_Images'"),
                R.id.gv_Images, "field 'gv_Images'");
    }

    @Override
    public void unbind(T target) {
        // The activity's onDestroy reaches this through ButterKnife.unbind, so the destroyed
        // activity stops holding its views.
        target.contentEditText = null;
        target.publishView = null;
        target.imageGridView = null;
    }
}
