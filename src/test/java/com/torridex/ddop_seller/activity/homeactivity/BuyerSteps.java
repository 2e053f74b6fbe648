package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.core.MsfService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the buyer jobs' tests share. */
public final class BuyerSteps {

    /** Opens the screen the last click on from started, checking it is type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestSupport.start(type, intent);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view under root that shows text (dialog buttons have no ids). */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the chat service the screens started after login, until it has logged in. */
    public static void startChat() {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(MsfService.class.getName()));
        Robolectric.buildService(MsfService.class, service).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> IMClient.getInstance().connection != null);
    }
}
