package com.torridex.ddop_seller.activity.loginactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.utils.EncryptUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps on the account screens, shared by their tests. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** Clicks and waits for the toast it shows; returns its text (a CenterToast's or a plain one's). */
    public static String clickForToast(View button) {
        int before = ShadowToast.shownToastCount();
        button.performClick();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > before);
        View view = ShadowToast.getLatestToast().getView();
        return view != null ? ((TextView) view.findViewById(R.id.tv_center_toast_msg)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and waits until the app starts target (passing over other starts); returns that Intent. */
    public static Intent clickFor(Class<?> target, View button) {
        Intent[] found = new Intent[1];
        button.performClick();
        TestSupport.idleUntil(() -> {
            for (Intent i; (i = shadowOf(ZJSJApplication.getInstance()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks and opens the target screen that the click started. */
    public static <T extends Activity> T clickToOpen(Class<T> target, View button) {
        return TestSupport.start(target, clickFor(target, button));
    }

    /** The view showing text in the latest shown dialog that has one. */
    public static View dialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found.get(found.size() - 1);
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    public static String string(int id) {
        return ZJSJApplication.getInstance().getString(id);
    }

    /** Puts the seeded merchant's password back through the stand-in's reset calls (chat account too). */
    public static void restorePassword() throws Exception {
        String phone = TestSupport.PHONE;
        call("GetValidate?type=3&phone=" + phone);
        call("VerifySmsCode?phone=" + phone + "&smsCode=" + TestSupport.BACKEND.smsCode(phone));
        call("SetLoginPwd?account=" + phone + "&passwd=" + EncryptUtil.encrypt(TestSupport.PASSWORD, "utf-8"));
    }

    private static void call(String api) throws Exception {
        try (InputStream in = new URL(System.getProperty("ddop.server") + "/api/" + api).openStream()) {
            assertTrue(api, new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"000\""));
        }
    }
}
