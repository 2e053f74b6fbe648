/*
 * Connects the five views of UpdateCloseBusinessActivity to its fields. bind finds each required
 * view by id in the source, casts it (the end-time field to EditText, the rest to TextView) and
 * assigns it. unbind sets all five back to null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class UpdateCloseBusinessActivity$$ViewBinder<T extends UpdateCloseBusinessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.beginTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_begin_text,"field 'mBeginText'"), R.id.tv_begin_text, "field 'mBeginText'");

        target.endTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_text,"field 'mEndText'"), R.id.tv_end_text, "field 'mEndText'");

        target.beginTimeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_begin_time,"field 'mBeginTime'"), R.id.et_begin_time, "field 'mBeginTime'");

        // Only this view is cast to EditText. It matches the field that the activity reads the end
        // time from and hands to the date picker.
        target.endTimeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_end_time,"field 'mEndTime'"), R.id.et_end_time, "field 'mEndTime'");

        target.confirmView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_set_comfirm,"field 'mSetComfirm'"), R.id.tv_set_comfirm, "field 'mSetComfirm'");

    }

    @Override
    public void unbind(T target) {
        target.beginTextView = null;
        target.endTextView = null;
        target.beginTimeView = null;
        target.endTimeEdit = null;
        target.confirmView = null;
    }
}
