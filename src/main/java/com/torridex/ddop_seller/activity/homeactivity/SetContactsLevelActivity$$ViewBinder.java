/*
 * Binds the eight views of the contact-level screen into the package-visible fields of a
 * SetContactsLevelActivity, and clears them again. bind looks up each id with ButterKnife's
 * findRequiredView, then castView casts the view to the field's type; the quoted text is what
 * ButterKnife puts in the exception when a view is missing or of the wrong type. unbind sets the
 * same eight fields back to null, so the activity no longer holds those views.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * Bound type T may be any SetContactsLevelActivity subclass, since only its fields are written.
 */
public class SetContactsLevelActivity$$ViewBinder<T extends SetContactsLevelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted labels differ from the field names they fill; they only appear in the
        // exception text, so renaming a field needs no change here.
        view = finder.findRequiredView(source, R.id.lv_setlevel, "field 'mSetlevel'");
        target.listView = finder.castView(view, R.id.lv_setlevel, "field 'mSetlevel'");
        view = finder.findRequiredView(source, R.id.cb_select_all, "field 'mSelectAll'");
        target.selectAllCheckBox = finder.castView(view, R.id.cb_select_all, "field 'mSelectAll'");
        view = finder.findRequiredView(source, R.id.rg_batch, "field 'mRgBatch'");
        target.batchRadioGroup = finder.castView(view, R.id.rg_batch, "field 'mRgBatch'");
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode'");
        target.sendCodeView = finder.castView(view, R.id.tv_send_code, "field 'mSendCode'");
        // infoLayout is bound like the rest, so the layout must contain rl_info or binding fails
        // even though the activity never reads it.
        view = finder.findRequiredView(source, R.id.rl_info, "field 'mRlbacthRoot'");
        target.infoLayout = finder.castView(view, R.id.rl_info, "field 'mRlbacthRoot'");
        view = finder.findRequiredView(source, R.id.ll_show_level_enough, "field 'mShowlevelenough'");
        target.enoughLayout = finder.castView(view, R.id.ll_show_level_enough, "field 'mShowlevelenough'");
        view = finder.findRequiredView(source, R.id.tv_currentlevel, "field 'mCurrentLevel'");
        target.currentLevelView = finder.castView(view, R.id.tv_currentlevel, "field 'mCurrentLevel'");
        view = finder.findRequiredView(source, R.id.tv_need_level, "field 'mNeedLevel'");
        target.needLevelView = finder.castView(view, R.id.tv_need_level, "field 'mNeedLevel'");
    }
    @Override
    public void unbind(T target) {
        // Order matches bind; any field added to bind must also be nulled here.
        target.listView = null;
        target.selectAllCheckBox = null;
        target.batchRadioGroup = null;
        target.sendCodeView = null;
        target.infoLayout = null;
        target.enoughLayout = null;
        target.currentLevelView = null;
        target.needLevelView = null;
    }
}
