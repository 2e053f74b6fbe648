/*
 * Copies nine views of the merchant-info layout into PersonalInfoActivity's fields and clears them
 * again. bind looks each id up in source through the Finder and casts it to the field's type,
 * using the quoted field string in the Finder's error text. unbind sets the same nine fields back
 * to null. Both methods write the fields directly, so the fields must stay non-private in the
 * activity, and any field added there with @Bind needs a matching line in each method.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.PersonalItemView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view here is required, so a layout missing one of these ids makes ButterKnife throw
     * during binding instead of leaving a null field. The cast step reports a view of the wrong
     * type under the same description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.portrait = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_portrait, "field 'mPortrait'"), R.id.civ_portrait, "field 'mPortrait'");
        target.name = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_name, "field 'mName'"), R.id.piv_name, "field 'mName'");
        target.mobilePhone = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_mobilephone, "field 'mMobilephone'"), R.id.piv_mobilephone, "field 'mMobilephone'");
        target.telephone = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_telephone, "field 'mTelephone'"), R.id.piv_telephone, "field 'mTelephone'");
        target.identityCard = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_identity_card, "field 'mIdentityCard'"), R.id.piv_identity_card, "field 'mIdentityCard'");
        target.district = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_district, "field 'mDistrict'"), R.id.piv_district, "field 'mDistrict'");
        target.address = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_address, "field 'mAddress'"), R.id.piv_address, "field 'mAddress'");
        target.contractCode = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_contract_code, "field 'mContractCode'"), R.id.piv_contract_code, "field 'mContractCode'");
        target.merchantIntro = (PersonalItemView) finder.castView((View) finder.findRequiredView(source, R.id.piv_merchant_intro, "field 'mMerchantIntro'"), R.id.piv_merchant_intro, "field 'mMerchantIntro'");
    }

    /**
     * Clears each bound field so the activity no longer holds its views after unbinding; the list
     * mirrors bind one for one.
     */
    @Override
    public void unbind(T target) {
        target.portrait = null;
        target.name = null;
        target.mobilePhone = null;
        target.telephone = null;
        target.identityCard = null;
        target.district = null;
        target.address = null;
        target.contractCode = null;
        target.merchantIntro = null;
    }
}
