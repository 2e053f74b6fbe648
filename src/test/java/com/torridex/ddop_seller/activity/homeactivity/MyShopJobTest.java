/*
 * Checks the My Shop screen and the seller's info screen against the merchant record in
 * TestSupport.BACKEND: wholesale limits, editable info rows, and a shop icon that is picked and
 * cropped. Each test changes the shared merchant record. So a snapshot is taken when the test
 * instance is built, and the changed fields are written back from it in a finally block, even when
 * an assertion fails. Results of started activities are handed back by hand with receiveResult,
 * and edit drives the AlertDialog used for info rows.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.openMyShop;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.widget.switchbutton.SwitchButton;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyShopJobTest {

    /**
     * The backend's own merchant object rather than a copy, so the screens' saves appear on it and
     * the assertions read them there.
     */
    private final JsonObject merchant = TestSupport.BACKEND.merchant();
    /**
     * JUnit builds a new instance for each test, so this deep copy holds the values from before
     * that test's changes; the finally blocks restore from it.
     */
    private final JsonObject before = merchant.deepCopy();

    @Test
    public void shopIsShownAndTheBatchLimitIsSetAfterAZeroAmountIsRefused() {
        MyShopActivity shop = openMyShop();
        // Texts of the status row are joined with |, and runs of | are collapsed to one before
        // comparing.
        assertEquals("V3|营业中|", MyShopSteps.texts(shop.findViewById(R.id.miv_myshop_status)).replaceAll("\\|+", "|"));
        assertEquals("本月积分：90", text(shop, R.id.miv_myshop_integral).replaceAll("\\|", ""));
        assertEquals(before.get("batchNumLimit").getAsString(), text(shop, R.id.tv_modify_number));

        // The first tap opens the limits for editing; the second tap below saves them.
        shop.findViewById(R.id.tv_myshop_modify).performClick();
        SwitchButton moneySwitch = shop.findViewById(R.id.sb_money_limit);
        // Cleared first, so the check below sees only the invalidation caused by setChecked.
        shadowOf(moneySwitch).clearWasInvalidated();
        moneySwitch.setChecked(true);
        // the switch is drawn again in its new state
        assertTrue(shadowOf(moneySwitch).wasInvalidated());
        ((SwitchButton) shop.findViewById(R.id.sb_number_limit)).setChecked(true);
        ((EditText) shop.findViewById(R.id.tv_modify_money)).setText("0");
        ((EditText) shop.findViewById(R.id.tv_modify_number)).setText("5");
        shop.findViewById(R.id.tv_myshop_modify).performClick();
        assertEquals("起批金额不能为0元", ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.tv_modify_money)).setText("150.505");
        shop.findViewById(R.id.tv_myshop_modify).performClick();
        try {
            TestSupport.idleUntil(() -> text(shop, R.id.tv_money_limit).equals(shop.getString(R.string.goods_wholesale_open)));
            assertEquals("150.50 5", text(shop, R.id.tv_modify_money) + " " + text(shop, R.id.tv_modify_number));
            // Both switches were turned on and both flags read "0"; the four values are compared
            // as one joined string.
            assertEquals("0 0 150.50 5", merchant.get("batchAmountFlag").getAsString() + " " + merchant.get("batchNumFlag").getAsString()
                    + " " + merchant.get("batchAmountLimit").getAsString() + " " + merchant.get("batchNumLimit").getAsString());
        } finally {
            // Restores the four limit fields even if an assertion above failed, so later tests see
            // the merchant as it was.
            for (String k : new String[]{"batchAmountFlag", "batchNumFlag", "batchAmountLimit", "batchNumLimit"}) {
                merchant.add(k, before.get(k));
            }
        }
    }

    @Test
    public void aTappedInfoRowIsChangedAfterAnEmptyIntroIsRefused() {
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.pv_seller_info).performClick();
        PersonalInfoActivity info = TestSupport.start(PersonalInfoActivity.class, shadowOf(shop).getNextStartedActivity());
        // Waits until the rows have click listeners, and only then taps them.
        TestSupport.idleUntil(() -> info.findViewById(R.id.piv_telephone).hasOnClickListeners());
        // An intro of a single space is refused as empty with the merchantIntro_null toast; the
        // value offered in the dialog was the stored description.
        assertEquals(before.get("description").getAsString(), edit(info, R.id.piv_merchant_intro, " "));
        assertEquals(info.getString(R.string.merchantIntro_null), ShadowToast.getTextOfLatestToast());
        assertEquals(before.get("telephone").getAsString(), edit(info, R.id.piv_telephone, "020-88889999"));
        try {
            TestSupport.idleUntil(() -> text(info, R.id.piv_telephone).contains("020-88889999"));
            assertEquals("020-88889999", merchant.get("telephone").getAsString());
            assertEquals(before.get("description").getAsString(), merchant.get("description").getAsString());
            // The logged-in user bean carries the new telephone too, not only the backend.
            assertEquals("020-88889999", ZJSJApplication.getInstance().getUserBean().telephone);
        } finally {
            merchant.add("telephone", before.get("telephone"));
        }
    }

    /** Taps the row, types the value over the one offered, confirms; returns the value offered. */
    private static String edit(PersonalInfoActivity info, int row, String value) {
        info.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText that holds the current value.
        EditText input = (EditText) shadowOf(dialog).getView();
        String offered = input.getText().toString();
        input.setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so work posted by the confirm tap is done before the offered value
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return offered;
    }

    @Test
    public void sellerInfoIsShownAndAPickedCroppedPictureBecomesTheShopIcon() throws Exception {
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.pv_seller_info).performClick();
        PersonalInfoActivity info = TestSupport.start(PersonalInfoActivity.class, shadowOf(shop).getNextStartedActivity());
        TestSupport.idleUntil(() -> info.findViewById(R.id.civ_portrait).hasOnClickListeners());
        assertTrue(text(info, R.id.piv_name).contains("李丽") && text(info, R.id.piv_district).contains("广东省广州市越秀区"));

        info.findViewById(R.id.civ_portrait).performClick();
        MyShopSteps.dialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        // the picker (the device's part) returns the path of the picture the user tapped
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getFilesDir(), "shop.png");
        // Writes a real 40 by 30 PNG with the JVM's ImageIO, so the crop screen has a file it can
        // decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Picking the photo leads to a crop request, which is answered twice below: first with an
        // error, then with a real crop.
        IntentForResult toCrop = shadowOf(info).getNextStartedActivityForResult();
        // a crop screen that fails answers its error code, which is told to the seller
        shadowOf(info).receiveResult(toCrop.intent, 404, new Intent());
        assertEquals(info.getString(R.string.crop__pick_error), ShadowToast.getTextOfLatestToast());
        // Second answer: the crop screen is really started with the same intent.
        CropImageActivity crop = TestSupport.start(CropImageActivity.class, toCrop.intent);
        // Done is tapped on every poll until the crop activity finishes; performClick returns true
        // only when a listener is attached.
        TestSupport.idleUntil(() -> crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick() && crop.isFinishing());
        // The crop's own result code and data go back to the info screen, after which the
        // merchant's iconUrl changes.
        shadowOf(info).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        try {
            TestSupport.idleUntil(() -> !merchant.get("iconUrl").equals(before.get("iconUrl")));
            // The new iconUrl ends in /pic/up, digits and .jpg, and the user bean holds the same
            // URL.
            assertTrue(merchant.get("iconUrl").getAsString().matches(".*/pic/up\\d+\\.jpg"));
            assertEquals(merchant.get("iconUrl").getAsString(), ZJSJApplication.getInstance().getUserBean().iconUrl);
        } finally {
            merchant.add("iconUrl", before.get("iconUrl"));
        }
    }
}
