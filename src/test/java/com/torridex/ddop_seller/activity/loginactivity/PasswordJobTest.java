/*
 * Robolectric tests of the forgotten-password and password-change flows. Both flows check an SMS
 * code that the test reads from TestSupport.BACKEND, then open UpdateLoginPwd and finish on
 * UpdatePwdSuccess. restorePassword runs after each test and sets TestSupport.PASSWORD again, so
 * the next test can log in with it. The tests check the toasts at each refused step and, at the
 * end, what the backend has stored.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickForToast;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickToOpen;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.settingactivity.SecurityValidateActivity;
import com.torridex.ddop_seller.activity.settingactivity.SettingActivity;
import com.torridex.ddop_seller.utils.EncryptUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password (from the login screen) and password change (from settings). */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {

    /**
     * Runs even when a test fails, so a changed password never carries over to the next test.
     */
    @After
    public void restorePassword() throws Exception {
        AccountSteps.restorePassword();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() {
        LoginActivity login = TestSupport.openLogin();
        ForgetPasswordActivity forget = clickToOpen(ForgetPasswordActivity.class, login.findViewById(R.id.tv_forgetpassword));
        type(forget, R.id.et_phone, TestSupport.PHONE);
        TextView getCode = (TextView) forget.findViewById(R.id.gv_validate);
        // The toast puts the phone between two strings, with a line break before it.
        assertEquals(string(R.string.register_send_first) + "\n" + TestSupport.PHONE + string(R.string.register_send_second),
                clickForToast(getCode));
        // After a code is sent, the button is disabled and shows a countdown ending in the "get
        // again" text.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith(string(R.string.register_time_again_get)));
        // The code is the one the backend issued for this phone.
        type(forget, R.id.et_validate, TestSupport.BACKEND.smsCode(TestSupport.PHONE));
        UpdateLoginPwd update = clickToOpen(UpdateLoginPwd.class, forget.findViewById(R.id.bt_next));
        type(update, R.id.et_newPassword, "abc123");
        type(update, R.id.et_newPasswordAgain, "abc123");
        UpdatePwdSuccess success = clickToOpen(UpdatePwdSuccess.class, update.findViewById(R.id.bt_submit));
        assertEquals(TestSupport.PHONE, ((TextView) success.findViewById(R.id.tv_success_phone)).getText().toString());

        login = clickToOpen(LoginActivity.class, success.findViewById(R.id.bt_relogin));
        // After the reset, the old password is refused with the server's message.
        assertEquals("账号或密码错误", LoginJobTest.type(login, TestSupport.PHONE, TestSupport.PASSWORD));
        // Only the new password leads to the main screen.
        assertEquals(MainActivity.class.getName(),
                TestSupport.typeAndLogin(login, TestSupport.PHONE, "abc123").getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneOrCodeAndAWrongCodeAreRefused() {
        LoginActivity login = TestSupport.openLogin();
        ForgetPasswordActivity forget = clickToOpen(ForgetPasswordActivity.class, login.findViewById(R.id.tv_forgetpassword));
        View next = forget.findViewById(R.id.bt_next);
        // The phone is checked first and the code after it.
        assertEquals(string(R.string.please_input_mobilephone), clickForToast(next));
        type(forget, R.id.et_phone, TestSupport.PHONE);
        assertEquals(string(R.string.please_input_register_Validate), clickForToast(next));
        clickForToast(forget.findViewById(R.id.gv_validate));
        // Appending "0" gives a code one digit longer, so it cannot match.
        type(forget, R.id.et_validate, TestSupport.BACKEND.smsCode(TestSupport.PHONE) + "0");
        assertEquals("验证码错误", clickForToast(next));
        // A wrong code keeps the user on the forgotten-password screen.
        assertFalse(forget.isFinishing());
    }

    @Test
    public void theMerchantChangesThePasswordFromSettings() {
        MainActivity main = TestSupport.loginToMain();
        SettingActivity setting = clickToOpen(SettingActivity.class, main.findViewById(R.id.iv_setting));
        SecurityValidateActivity validate = clickToOpen(SecurityValidateActivity.class, setting.findViewById(R.id.rl_modify_pwd));
        EditText phone = (EditText) validate.findViewById(R.id.et_phone);
        // The phone is filled in from the logged-in account and cannot be edited.
        assertEquals(TestSupport.PHONE, phone.getText().toString());
        assertFalse(phone.isEnabled());
        clickForToast(validate.findViewById(R.id.gv_validate));
        type(validate, R.id.et_validate, TestSupport.BACKEND.smsCode(TestSupport.PHONE));
        UpdateLoginPwd update = clickToOpen(UpdateLoginPwd.class, validate.findViewById(R.id.bt_next));
        View submit = update.findViewById(R.id.bt_submit);
        // An empty new password is refused first.
        assertEquals(string(R.string.please_input_new_pwd), clickForToast(submit));
        type(update, R.id.et_newPassword, "abc123");
        type(update, R.id.et_newPasswordAgain, "abc124");
        // Two different entries are refused before anything is sent.
        assertEquals(string(R.string.The_two_passwords_differ), clickForToast(submit));
        type(update, R.id.et_newPasswordAgain, "abc123");
        UpdatePwdSuccess success = clickToOpen(UpdatePwdSuccess.class, submit);

        assertEquals(TestSupport.PHONE, ((TextView) success.findViewById(R.id.tv_success_phone)).getText().toString());
        // The backend stores the password as EncryptUtil.encrypt of the plain text in UTF-8.
        assertEquals(EncryptUtil.encrypt("abc123", "utf-8"),
                TestSupport.BACKEND.find("accounts", "account", TestSupport.PHONE).get("password").getAsString());
    }
}
