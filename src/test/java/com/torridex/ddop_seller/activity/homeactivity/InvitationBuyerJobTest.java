/*
 * Covers inviting buyers as a V3 shop: a single phone number, a malformed number, and contacts
 * picked from the device's address book. openInvite logs in and opens the invite screen, and send
 * types a number and taps send. The tests then follow the toasts and dialogs to the invites stored
 * in TestSupport.BACKEND. DeviceContacts serves the contact rows as a ContentProvider and is
 * shared with ContactsAndDownloadJobTest.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.*;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;
import com.torridex.ddop_seller.widget.dialog.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class InvitationBuyerJobTest {

    static InvitationBuyerActivity openInvite() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.tv_seller_invitation).performClick();
        InvitationBuyerActivity invite = BuyerSteps.next(main, InvitationBuyerActivity.class);
        // The screen's opening dialog must be gone before a test taps anything, so this waits
        // until the latest dialog is no longer showing.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return invite;
    }

    static void send(InvitationBuyerActivity invite, String phone) {
        ((EditText) invite.findViewById(R.id.single_phone)).setText(phone);
        invite.findViewById(R.id.bt_send).performClick();
    }

    @Test
    public void aV3ShopInvitesAPhoneAtLevel3AfterConfirming() {
        InvitationBuyerActivity invite = openInvite();
        // Tapping V5 shows a PermissionDialog naming V4 as needed and V3 as the shop's own, and
        // the choice stays on V3.
        invite.findViewById(R.id.rb_level_5).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertEquals("V4", BuyerSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_auth_need_level));
        assertEquals("V3", BuyerSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_auth_your_level));
        assertTrue(((RadioButton) invite.findViewById(R.id.rb_level_3)).isChecked());
        // An empty number is refused with a toast before any confirmation is asked.
        send(invite, "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        send(invite, "13911112222");
        // A valid number first raises a NormalDialog; only its 确定 leads to the invite being
        // stored, at the level still chosen, 3.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        assertTrue(BuyerSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestSupport.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", TestSupport.BACKEND.find("invites", "memberAccount", "13911112222").get("level").getAsString());
    }

    @Test
    public void aWrongPhoneIsRefusedWithoutAsking() {
        InvitationBuyerActivity invite = openInvite();
        // Ten digits: the format check rejects it at once, and no confirm dialog is raised.
        send(invite, "1391111222");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);
    }

    @Test
    public void picksContactsSortedByPinyinAndInvitesTheNonBuyers() {
        // Installing first clears rows left by other tests; the permission is granted so the
        // address book can read them.
        DeviceContacts.install();
        DeviceContacts.add("张三", "+86 139-2222-0001");
        DeviceContacts.add("李四", "13922220002");
        DeviceContacts.add("阿芳", "13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InvitationBuyerActivity invite = openInvite();
        invite.findViewById(R.id.rl_address_book).performClick();
        AddressListActivity book = BuyerSteps.next(invite, AddressListActivity.class);
        ListView list = book.findViewById(R.id.lv_contacts);
        TestSupport.idleUntil(() -> list.getCount() == 3);
        // Sorted by pinyin: 阿芳 comes first and 张三 last, though 张三 was added first.
        assertEquals("阿芳", ((SortModel) list.getItemAtPosition(0)).getName());
        assertEquals("张三", ((SortModel) list.getItemAtPosition(2)).getName());
        book.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择邀请的联系人", ShadowToast.getTextOfLatestToast());

        // Picks 阿芳 at position 0 and 张三 at position 2; the dialog below counts 阿芳 as not sent to.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        book.findViewById(R.id.tv_next).performClick();
        SetContactsLevelActivity levels = BuyerSteps.next(book, SetContactsLevelActivity.class);
        // the V3 shop can't set levels: neither V5 for all nor a row's V6 is stored
        levels.findViewById(R.id.rb_batch_5).performClick();
        ListView rows = levels.findViewById(R.id.lv_setlevel);
        TestSupport.idleUntil(() -> rows.getChildCount() == 2);
        // Row 1 is 张三, the second contact picked; the V6 tapped here is not stored.
        rows.getChildAt(1).findViewById(R.id.rb_level_6).performClick();
        levels.findViewById(R.id.tv_send_code).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BatchInvitationBuyerDialog);
        // The dialog counts one contact that will not be sent to, and 阿芳's number gets no invite
        // below.
        assertEquals("1", BuyerSteps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_already_notsend));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_confirm).performClick();
        TestSupport.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // 张三 was added as "+86 139-2222-0001" yet is stored as 13922220001, without the country
        // code, spaces or dashes; the level is the shop's 3.
        assertEquals("3", TestSupport.BACKEND.find("invites", "memberAccount", "13922220001").get("level").getAsString());
        assertNull(TestSupport.BACKEND.find("invites", "memberAccount", "13900000002"));
    }

    /** The device's part: its contacts' phone numbers, and a SIM card without entries. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Static, so the rows are shared by every test in the run; install clears them, and add
         * only appends.
         */
        private static final List<Object[]> ROWS = new ArrayList<>();

        static void install() {
            ROWS.clear();
            // The same class answers both the contacts authority and the SIM authority "icc", so
            // reading the SIM finds a provider with no entries.
            Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
            Robolectric.setupContentProvider(DeviceContacts.class, "icc");
        }

        static void add(String name, String phone) {
            ROWS.add(new Object[]{name, phone});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns name, number and a null photo id for each row in the order added, ignoring
            // projection, selection and sort order, so any sorting is the app's own.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID});
            // Only the contacts authority gets the rows; "icc" queries get an empty cursor.
            for (Object[] row : ContactsContract.AUTHORITY.equals(uri.getAuthority()) ? ROWS : new ArrayList<Object[]>()) {
                cursor.addRow(new Object[]{row[0], row[1], null});
            }
            return cursor;
        }

        /**
         * The other operations do nothing; onCreate returns true so the provider counts as
         * started.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
