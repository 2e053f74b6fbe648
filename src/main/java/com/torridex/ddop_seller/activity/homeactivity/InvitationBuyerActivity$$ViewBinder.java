/*
 * Copies views from an inflated layout into the activity's bound fields and clears them again.
 * bind looks up each view by resource id through the finder's required lookup, passing a field
 * description for the error raised when an id is missing, then casts the view to the field's
 * declared type; unbind sets the same twelve fields back to null so the activity stops referencing
 * its views.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class InvitationBuyerActivity$$ViewBinder<T extends InvitationBuyerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, such as the activity passed to ButterKnife.bind;
     * every lookup is required, so a layout lacking any of these ids fails here instead of leaving
     * a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLevel1 = finder.castView((View) finder.findRequiredView(source, R.id.rb_level_1, "field 'mLevel1'"), R.id.rb_level_1, "field 'mLevel1'");
        target.mLevel2 = finder.castView((View) finder.findRequiredView(source, R.id.rb_level_2, "field 'mLevel2'"), R.id.rb_level_2, "field 'mLevel2'");
        target.mLevel3 = finder.castView((View) finder.findRequiredView(source, R.id.rb_level_3, "field 'mLevel3'"), R.id.rb_level_3, "field 'mLevel3'");
        target.mLevel4 = finder.castView((View) finder.findRequiredView(source, R.id.rb_level_4, "field 'mLevel4'"), R.id.rb_level_4, "field 'mLevel4'");
        target.mLevel5 = finder.castView((View) finder.findRequiredView(source, R.id.rb_level_5, "field 'mLevel5'"), R.id.rb_level_5, "field 'mLevel5'");
        target.mLevel6 = finder.castView((View) finder.findRequiredView(source, R.id.rb_level_6, "field 'mLevel6'"), R.id.rb_level_6, "field 'mLevel6'");
        target.mRgLevel = finder.castView((View) finder.findRequiredView(source, R.id.rg_level, "field 'mRgLevel'"), R.id.rg_level, "field 'mRgLevel'");
        target.mSinglePhone = finder.castView((View) finder.findRequiredView(source, R.id.single_phone, "field 'mSinglePhone'"), R.id.single_phone, "field 'mSinglePhone'");
        target.mBtSend = finder.castView((View) finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend'"), R.id.bt_send, "field 'mBtSend'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.mRlAddressBook = finder.castView((View) finder.findRequiredView(source, R.id.rl_address_book, "field 'mRlAddressBook'"), R.id.rl_address_book, "field 'mRlAddressBook'");
        target.mRoot = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'");
    }

    @Override
    public void unbind(T target) {
        target.mLevel1 = null;
        target.mLevel2 = null;
        target.mLevel3 = null;
        target.mLevel4 = null;
        target.mLevel5 = null;
        target.mLevel6 = null;
        target.mRgLevel = null;
        target.mSinglePhone = null;
        target.mBtSend = null;
        target.tvTitle = null;
        target.mRlAddressBook = null;
        target.mRoot = null;
    }
}
