/*
 * Exercises account flows that leave the main screen: logging out from settings, the prompt to
 * change the password, a session made stale by another login, and an error page from the server.
 * Each test logs in or opens the login screen through TestSupport. AccountSteps then clicks a
 * control and returns the intent for the next screen, which the test starts itself when it needs
 * that screen's content. Backend changes are made before the action that should see them. The
 * maintenance switch is turned off in a finally block so later tests meet a working server.
 */
package com.torridex.ddop_seller.activity.settingactivity;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickFor;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickToOpen;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.GlobalDialogActivity;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.ServerInfoActivity;
import com.torridex.ddop_seller.activity.loginactivity.AccountSteps;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings and log out, the home prompt to change the password, session expiry and server errors. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    @Test
    public void loggingOutInSettingsClearsTheLoginAndShowsTheLoginScreen() {
        MainActivity main = TestSupport.loginToMain();
        SettingActivity setting = clickToOpen(SettingActivity.class, main.findViewById(R.id.iv_setting));
        // clickFor presses logout and hands back the intent that would open the login screen.
        Intent next = clickFor(LoginActivity.class, setting.findViewById(R.id.bt_logout));

        // Logging out clears both the token and the user held by the application object.
        assertNull(ZJSJApplication.getInstance().getTokenId());
        assertNull(ZJSJApplication.getInstance().getUserBean());
        // The main screen is finished, so going back does not return to it.
        assertTrue(main.isFinishing());
        LoginActivity login = TestSupport.start(LoginActivity.class, next);
        assertFalse(login.isFinishing());
        // The login screen comes up with the account's phone number already filled in.
        assertEquals(TestSupport.PHONE, ((EditText) login.findViewById(R.id.edit1)).getText().toString());
        // Logging out also marks the IM client as closing.
        assertTrue(IMClient.getInstance().closing);
    }

    @Test
    public void theHomePromptToChangeThePasswordOpensSecurityValidation() {
        // Setting firstLogin to "0" on the account record before logging in is what makes the home
        // screen raise the change-password dialog.
        TestSupport.BACKEND.find("accounts", "account", TestSupport.PHONE).addProperty("firstLogin", "0");
        MainActivity main = TestSupport.loginToMain();
        // The dialog's button is found by the change-password label text.
        Intent next = clickFor(SecurityValidateActivity.class, AccountSteps.dialogButton(string(R.string.mpdifypwd)));

        SecurityValidateActivity validate = TestSupport.start(SecurityValidateActivity.class, next);
        // The validation screen is opened with type "15" and the phone prefilled.
        assertEquals("15", next.getStringExtra("type"));
        assertEquals(TestSupport.PHONE, ((EditText) validate.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void anExpiredSessionLeadsBackToTheLoginScreen() {
        MainActivity main = TestSupport.loginToMain();
        TestSupport.BACKEND.token(TestSupport.PHONE); // a login elsewhere makes the app's token stale
        // the order tab asks the server for its list
        GlobalDialogActivity dialog = clickToOpen(GlobalDialogActivity.class, main.findViewById(R.id.rb_order));
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The dialog's OK button leads to a login intent flagged isShowLogin, and the token is
        // cleared by then.
        Intent next = clickFor(LoginActivity.class, dialog.findViewById(R.id.bt_dialog_ok));
        assertTrue(next.getBooleanExtra("isShowLogin", false));
        assertNull(ZJSJApplication.getInstance().getTokenId());
    }

    @Test
    public void anHtmlErrorPageFromTheServerOpensTheServerNotice() {
        LoginActivity login = TestSupport.openLogin();
        // With maintenance on, the backend answers login with an HTML page rather than data.
        TestSupport.BACKEND.maintenance(true);
        try {
            AccountSteps.type(login, R.id.edit1, TestSupport.PHONE);
            AccountSteps.type(login, R.id.edit2, TestSupport.PASSWORD);
            Intent next = clickFor(ServerInfoActivity.class, login.findViewById(R.id.login));
            assertEquals(string(R.string.title_systemnotice), next.getStringExtra("title"));
            ServerInfoActivity info = TestSupport.start(ServerInfoActivity.class, next);
            WebView page = (WebView) info.findViewById(R.id.wv_server_info);
            // The notice page is handed to the WebView as data with a base URL, so the check reads
            // the data of the last such call.
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("系统维护中"));
        } finally {
            TestSupport.BACKEND.maintenance(false);
        }
    }
}
