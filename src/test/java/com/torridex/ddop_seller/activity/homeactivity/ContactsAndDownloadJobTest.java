/*
 * Drives two flows for a V5 seller through the real screens against TestSupport.BACKEND, whose
 * JSON records the tests read and change directly. The first flow invites picked phone contacts
 * with a level set for each contact. The second switches the buyers' download limit on and off.
 * Each test raises the merchant's level to 5 first, then walks the screens with ShopSteps and
 * MyShopSteps. It checks both what the screens show and what the backend has stored. The contacts
 * come from InvitationBuyerJobTest.DeviceContacts, which must be installed and filled before the
 * address book opens.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Levels of invited contacts, and the buyers' download limit (sellers of V5 and above). */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndDownloadJobTest {
    /**
     * As a JUnit ExternalResource rule, its setup and teardown run around each test in this class.
     */
    @Rule
    public final ExternalResource state = ShopSteps.keptState();

    @Test
    public void levelsSetForContactsGoOutWithTheInvites() {
        // Clears the shared contact rows and registers the provider, so the three rows added next
        // are the only contacts the address book can read.
        InvitationBuyerJobTest.DeviceContacts.install();
        InvitationBuyerJobTest.DeviceContacts.add("张三", "+86 139-2222-0001");
        InvitationBuyerJobTest.DeviceContacts.add("李四", "13922220002");
        InvitationBuyerJobTest.DeviceContacts.add("阿芳", "13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Set before loginToMain, so the seller who logs in is V5 and the level choices below take
        // effect.
        TestSupport.BACKEND.merchant().addProperty("level", "5");
        MainActivity main = TestSupport.loginToMain();
        InvitationBuyerActivity invite = ShopSteps.open(main, main.findViewById(R.id.tv_seller_invitation), InvitationBuyerActivity.class);
        AddressListActivity contacts = ShopSteps.open(invite, invite.findViewById(R.id.rl_address_book), AddressListActivity.class);
        // The list fills only after the contacts are read, so the select-all tap waits until all
        // three rows are there.
        TestSupport.idleUntil(() -> ((ListView) contacts.findViewById(R.id.lv_contacts)).getAdapter().getCount() == 3);
        contacts.findViewById(R.id.cb_select_all).performClick();
        SetContactsLevelActivity levels = ShopSteps.open(contacts, contacts.findViewById(R.id.tv_next), SetContactsLevelActivity.class);
        ListView rows = (ListView) levels.findViewById(R.id.lv_setlevel);
        TestSupport.idleUntil(() -> MyShopSteps.find(rows, "李四") != null);

        // every picked contact comes ticked, and so does 全选: a level for all reaches them all
        assertTrue(((CheckBox) levels.findViewById(R.id.cb_select_all)).isChecked());
        levels.findViewById(R.id.rb_batch_5).performClick();
        // 张三 unticked keeps V5; V4 goes to the rows still ticked
        rows.performItemClick(row(rows, "张三"), 2, 2);
        levels.findViewById(R.id.rb_batch_4).performClick();
        TestSupport.idleUntil(() -> ((RadioButton) row(rows, "李四").findViewById(R.id.rb_level_4)).isChecked());
        assertTrue(((RadioButton) row(rows, "张三").findViewById(R.id.rb_level_5)).isChecked());
        JsonArray invites = TestSupport.BACKEND.state().getAsJsonArray("invites");
        // Invites stored earlier are skipped: only entries this send appends, from index before
        // onward, are read below.
        int before = invites.size();
        levels.findViewById(R.id.tv_send_code).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_confirm) != null);
        assertEquals("发送成功", ShopSteps.clickForToast(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_confirm)));
        StringBuilder sent = new StringBuilder();
        // Builds one "account:level " entry per new invite, each with a trailing space. One invite
        // for 李四 at V4 gives "13922220002:4 ", so neither 张三 nor 阿芳 adds an entry.
        for (int i = before; i < invites.size(); i++) {
            JsonObject invited = invites.get(i).getAsJsonObject();
            sent.append(invited.get("memberAccount").getAsString()).append(':').append(invited.get("level").getAsString()).append(' ');
        }
        // 阿芳 is a buyer already and is not invited again
        assertEquals("13922220002:4 ", sent.toString());
    }

    /**
     * Walks two parents up from the view that MyShopSteps.find matched by name to reach the list
     * row, where that contact's level radio buttons are looked up.
     */
    private static View row(ListView rows, String name) {
        return (View) MyShopSteps.find(rows, name).getParent().getParent();
    }

    @Test
    public void aV5SellerSwitchesTheDownloadLimitOnAndOff() {
        // The backend's own merchant object, so the screen's saves appear on it and can be
        // asserted directly.
        JsonObject merchant = TestSupport.BACKEND.merchant();
        merchant.addProperty("level", "5");
        MyShopActivity shop = MyShopSteps.openMyShop();
        SetDownLoadLimitActivity limit = ShopSteps.open(shop, shop.findViewById(R.id.pv_set_buyer_download), SetDownLoadLimitActivity.class);
        assertEquals("未开启", MyShopSteps.text(limit, R.id.tv_download_limit));
        limit.findViewById(R.id.tv_download_bt).performClick();
        ShopSteps.confirm();
        // Once the status reads 已开启, the stored downloadLimit7 is "0". Switching off below sets it
        // back to "1", so "0" is what the backend keeps while the limit is on.
        TestSupport.idleUntil(() -> "已开启".equals(MyShopSteps.text(limit, R.id.tv_download_limit)));
        assertEquals("0", merchant.get("downloadLimit7").getAsString());
        // While the limit is on, the same button offers 取消限制 and is tapped again to switch it off.
        assertEquals("取消限制", MyShopSteps.text(limit, R.id.tv_download_bt));
        limit.findViewById(R.id.tv_download_bt).performClick();
        ShopSteps.confirm();
        TestSupport.idleUntil(() -> "未开启".equals(MyShopSteps.text(limit, R.id.tv_download_limit)));
        assertEquals("1", merchant.get("downloadLimit7").getAsString());
    }
}
