/*
 * Robolectric tests of the login screen. A good login leads to MainActivity, stores the token and
 * phone, and keeps a deduplicated list of earlier phones in the database. Empty or badly formed
 * input and a wrong password are refused with a toast, and no screen is started. The local type
 * helper fills the two fields, clicks login and returns the toast text.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickForToast;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.entity.LoginPhoneBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void seededMerchantLogsInToMainAndThePhoneIsKept() {
        LoginActivity login = TestSupport.openLogin();
        // earlier logins, the older first
        DatabaseManager db = DatabaseManager.getInstance(ZJSJApplication.getInstance());
        // PHONE is saved first and 13800138001 second, so before this login 13800138001 is the
        // latest.
        db.saveLoginPhone(new LoginPhoneBean(null, TestSupport.PHONE));
        db.saveLoginPhone(new LoginPhoneBean(null, "13800138001"));
        Intent next = TestSupport.typeAndLogin(login, TestSupport.PHONE, TestSupport.PASSWORD);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores a token in the Application.
        assertNotNull(ZJSJApplication.getInstance().getTokenId());
        assertEquals(TestSupport.PHONE, ZJSJApplication.getInstance().getPhone());
        // the next start offers the stored phone and, with the stored token, skips the login screen
        LoginActivity again = TestSupport.openLogin();
        // The second login screen fills the phone field with the stored phone.
        assertEquals(TestSupport.PHONE, ((EditText) again.findViewById(R.id.edit1)).getText().toString());
        // the list of earlier phones comes from the database, latest first, each once
        ListView phones = (ListView) again.findViewById(R.id.lv_login_phones);
        assertEquals(2, phones.getCount());
        // Logging in with PHONE moves it to the front without a duplicate: two entries, PHONE and
        // then 13800138001.
        assertEquals(TestSupport.PHONE, phones.getItemAtPosition(0));
        assertEquals("13800138001", phones.getItemAtPosition(1));
        // With the token stored, the second login screen closes itself and goes straight to
        // MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneWrongPhoneAndEmptyPasswordAreRefused() {
        LoginActivity login = TestSupport.openLogin();
        assertEquals(string(R.string.Login_empty_phone), type(login, "", TestSupport.PASSWORD));
        // A 10-digit number fails the format check.
        assertEquals(string(R.string.Login_Corrent_phone), type(login, "1380013800", TestSupport.PASSWORD));
        // A password of one space counts as empty.
        assertEquals(string(R.string.Login_empty_password), type(login, TestSupport.PHONE, " "));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = TestSupport.openLogin();
        // The server's own message is shown, and no token is stored.
        assertEquals("账号或密码错误", type(login, TestSupport.PHONE, "654321"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ZJSJApplication.getInstance().getTokenId());
    }

    /**
     * Fills the phone into edit1 and the password into edit2, then returns the toast shown by the
     * login click.
     */
    static String type(LoginActivity login, String phone, String password) {
        AccountSteps.type(login, R.id.edit1, phone);
        AccountSteps.type(login, R.id.edit2, password);
        return clickForToast(login.findViewById(R.id.login));
    }
}
