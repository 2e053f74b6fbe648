/*
 * Looks up each view of the merchant settlement layout by id and stores it in the matching field
 * of MerchantSettleActivity; unbind clears the same twelve fields again. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time with an error that
 * quotes the given field description. castView then converts the view to the field's declared
 * type. Because unbind must mirror bind field for field, a field added to or removed from one
 * method needs the same change in the other.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.ClearEditText;

public class MerchantSettleActivity$$ViewBinder<T extends MerchantSettleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each found view is cast and assigned
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.cet_merchant_brand, "field 'mMerchantBrand'");
        target.merchantBrandInput = finder.castView(view, R.id.cet_merchant_brand, "field 'mMerchantBrand'");
        view = finder.findRequiredView(source, R.id.cet_province_more, "field 'mProvinceMore'");
        target.provinceMoreInput = finder.castView(view, R.id.cet_province_more, "field 'mProvinceMore'");
        view = finder.findRequiredView(source, R.id.fl_province_more, "field 'mProvinceContainer'");
        target.provinceContainer = finder.castView(view, R.id.fl_province_more, "field 'mProvinceContainer'");
        view = finder.findRequiredView(source, R.id.cet_stall_position, "field 'mStallPosition'");
        target.stallPositionInput = finder.castView(view, R.id.cet_stall_position, "field 'mStallPosition'");
        view = finder.findRequiredView(source, R.id.cet_contact, "field 'mContact'");
        target.contactInput = finder.castView(view, R.id.cet_contact, "field 'mContact'");
        view = finder.findRequiredView(source, R.id.rb_male, "field 'mMale'");
        target.maleRadio = finder.castView(view, R.id.rb_male, "field 'mMale'");
        view = finder.findRequiredView(source, R.id.rb_female, "field 'mFemale'");
        target.femaleRadio = finder.castView(view, R.id.rb_female, "field 'mFemale'");
        view = finder.findRequiredView(source, R.id.rg_sex, "field 'mSex'");
        target.sexGroup = finder.castView(view, R.id.rg_sex, "field 'mSex'");
        view = finder.findRequiredView(source, R.id.cet_phone, "field 'mPhone'");
        target.phoneInput = finder.castView(view, R.id.cet_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'mNext'");
        target.nextButton = finder.castView(view, R.id.bt_next, "field 'mNext'");
        view = finder.findRequiredView(source, R.id.iv_login_bg, "field 'ivLoginBg'");
        target.loginBgImage = finder.castView(view, R.id.iv_login_bg, "field 'ivLoginBg'");
        // The view under rl_content is assigned to a LinearLayout field, so the layout must hold a
        // LinearLayout under that id or castView fails.
        view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
        target.contentLayout2 = finder.castView(view, R.id.rl_content, "field 'mContent'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null drops the activity's references to the views once the
        // binding is torn down.
        target.merchantBrandInput = null;
        target.provinceMoreInput = null;
        target.provinceContainer = null;
        target.stallPositionInput = null;
        target.contactInput = null;
        target.maleRadio = null;
        target.femaleRadio = null;
        target.sexGroup = null;
        target.phoneInput = null;
        target.nextButton = null;
        target.loginBgImage = null;
        target.contentLayout2 = null;
    }
}
