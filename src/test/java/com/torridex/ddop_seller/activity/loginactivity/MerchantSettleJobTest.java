/*
 * Robolectric test of the merchant application form reached from the login screen. openSettle
 * waits for the area data to load, because the district picker depends on it. The test fills the
 * form with faults, clears one check at a time, and then confirms. It then reads the stored
 * application from TestSupport.BACKEND. The toasts show the order of the checks: brand, sex,
 * contact characters and then the phone format.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickForToast;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickToOpen;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.SqlLiteDownloadProvider;
import com.zennoro.districtpicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantSettleJobTest {

    @Test
    public void aNewMerchantAppliesFromTheLoginScreenPastTheFormsChecks() {
        MerchantSettleActivity settle = openSettle();
        View next = settle.findViewById(R.id.bt_next);
        assertEquals(string(R.string.please_input_brand), clickForToast(next));
        // A contact name with a digit and a 10-digit phone are typed on purpose, so that the later
        // checks fail in turn.
        type(settle, R.id.cet_merchant_brand, "潮流女装");
        type(settle, R.id.cet_stall_position, "A区108");
        type(settle, R.id.cet_contact, "张三1");
        type(settle, R.id.cet_phone, "1390000111");
        // Province row 1 fills the area field with 浙江省杭州市上城区, which is stored below as countyNo
        // 330102.
        pickArea(settle, 1);
        assertEquals("浙江省杭州市上城区", ((EditText) settle.findViewById(R.id.cet_province_more)).getText().toString());
        // The sex is checked before the contact name and the phone.
        assertEquals(string(R.string.please_input_sex), clickForToast(next));
        settle.findViewById(R.id.rb_female).performClick();
        // The digit in 张三1 breaks the rule that only Chinese and English letters are allowed.
        assertEquals(string(R.string.only_cn_en), clickForToast(next));
        type(settle, R.id.cet_contact, "张三");
        // The 10-digit phone is refused only after every field before it has passed.
        assertEquals(string(R.string.phone_format_error), clickForToast(next));

        type(settle, R.id.cet_phone, "13900001111");
        next.performClick();
        TestSupport.idleUntil(() -> true); // the confirm dialog fills its buttons once shown
        // Confirming the dialog sends the application and shows the success toast.
        assertEquals(string(R.string.apply_ok), clickForToast(AccountSteps.dialogButton(string(R.string.confirm))));

        assertTrue(settle.isFinishing());
        JsonObject apply = TestSupport.BACKEND.find("applications", "contactPhone", "13900001111");
        assertEquals("潮流女装", apply.get("merchantName").getAsString());
        assertEquals("张三", apply.get("contactName").getAsString());
        assertEquals("330102", apply.get("countyNo").getAsString());
        // The female button is stored as sex "2".
        assertEquals("2", apply.get("sex").getAsString());
    }

    /** Register, from the login screen of a device that has never logged in. */
    private static MerchantSettleActivity openSettle() {
        // The register link on the login screen opens the form.
        MerchantSettleActivity settle = clickToOpen(MerchantSettleActivity.class, TestSupport.openLogin().findViewById(R.id.tv_register));
        // Waits until the downloaded area table has rows; the picker's wheels are empty before
        // that.
        TestSupport.idleUntil(() -> SqlLiteDownloadProvider.getInstance(DownloadManager.getInstance()).getAreaCount() > 0);
        return settle;
    }

    /** Opens the district picker, turns the province wheel to the given row and confirms. */
    private static void pickArea(MerchantSettleActivity settle, int province) {
        settle.findViewById(R.id.fl_province_more).performClick();
        // The picker opens as a popup window, and its content view holds the wheels.
        View picker = shadowOf(ZJSJApplication.getInstance()).getLatestPopupWindow().getContentView();
        ((LoopView) picker.findViewById(R.id.wv_option1)).setCurrentItem(province);
        // Confirming writes the chosen area into the form's area field.
        picker.findViewById(R.id.tv_options_confirm).performClick();
    }
}
