/*
 * Shared Robolectric steps for the shop screens. openMyShop logs in and reaches MyShopActivity,
 * and pick fills the date-and-time popup. texts, text and find walk a view tree depth first to
 * read or locate TextViews. dialog runs the main looper before returning the newest dialog's
 * window, so its pending work has run.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the shop jobs: home tab → my shop, the date picker, texts on screen and in dialogs. */
final class MyShopSteps {

    static MyShopActivity openMyShop() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.tv_seller_myshop).performClick();
        final MyShopActivity shop = TestSupport.start(MyShopActivity.class, shadowOf(main).getNextStartedActivity());
        // Waits until the shop status label no longer shows the lbl_set_shop_status text, which
        // means the shop data has reached the screen.
        TestSupport.idleUntil(() -> !text(shop, R.id.tv_set_shopstatus).equals(shop.getString(R.string.lbl_set_shop_status)));
        return shop;
    }

    static String text(Activity a, int id) {
        // Only one trailing "|" is cut: TextViews "A" then "" give "A||", which is returned as
        // "A|".
        return texts(a.findViewById(id)).replaceAll("\\|$", "");
    }

    /** Taps the field, turns the picker to the day (month 1-12) and hour, confirms. */
    static void pick(View field, int year, int month, int day, int hour) {
        field.performClick();
        // The picker is looked up in the newest popup window, so the click on field must have
        // opened it.
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) v.findViewById(R.id.dp_date)).updateDate(year, month - 1, day);
        ((TimePicker) v.findViewById(R.id.tp_time)).setHour(hour);
        ((TimePicker) v.findViewById(R.id.tp_time)).setMinute(0);
        v.findViewById(R.id.tv_date_confirm).performClick();
    }

    /** Texts of the TextViews under v, each followed by "|". */
    static String texts(View v) {
        // A view's own text comes before its children's. Views that are not TextViews add nothing
        // but are still descended into.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        View found = null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
