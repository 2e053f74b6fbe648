/*
 * Checks the home tab after login: shop name, level text and icon, and the unshipped badge against
 * the orders in the backend state. It then clicks each home entry in a fixed order and sums up
 * every started intent in one comma-separated string. A single assertion therefore covers every
 * entry's target screen and key extras.
 */
package com.torridex.ddop_seller.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabJobTest {

    @Test
    public void homeShowsTheShopAndItsFiguresAndEachEntryOpensItsScreen() {
        MainActivity main = TestSupport.loginToMain();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        TextView level = (TextView) home.findViewById(R.id.tv_seller_level);
        TextView unshipped = (TextView) home.findViewById(R.id.tv_seller_waitshipments).findViewById(R.id.tv_messge_count);
        // Level and badge both come from loads, so the test waits until both are filled.
        TestSupport.idleUntil(() -> level.getText().toString().equals("V3") && unshipped.length() > 0);
        int count = 0;
        // The expected badge is the number of stored orders with status 2.
        for (JsonElement o : TestSupport.BACKEND.state().getAsJsonArray("orders")) {
            count += o.getAsJsonObject().get("status").getAsInt() == 2 ? 1 : 0;
        }
        assertEquals("叮当女装批发", ((TextView) home.findViewById(R.id.tv_seller_name)).getText().toString());
        assertEquals(R.mipmap.jewel_v3_black, shadowOf(((ImageView) home.findViewById(R.id.iv_jewel)).getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(count), unshipped.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_order).getVisibility());

        int[] entries = {R.id.iv_setting, R.id.rl_seller_level, R.id.tv_seller_myshop, R.id.tv_seller_circle, R.id.tv_seller_waitshipments,
                R.id.tv_seller_invitation, R.id.nfi_statistic, R.id.nfi_download, R.id.miv_seller_recommend_goods};
        StringBuilder opened = new StringBuilder();
        for (int id : entries) {
            home.findViewById(id).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each intent becomes its class name with the package stripped, then the index extra
            // if any, then the url cut to what follows "/h5/" with any query dropped;
            // ".../h5/statistics.html?x=1" gives " statistics.html".
            opened.append(next.getComponent().getShortClassName().replaceAll(".*\\.", "")).append(next.hasExtra("index") ? next.getIntExtra("index", 0) : "")
                    .append(next.hasExtra("url") ? " " + next.getStringExtra("url").replaceAll(".*/h5/|\\?.*", "") : "").append(',');
        }
        // The expected names follow the order of the entries array.
        assertEquals("SettingActivity,WebViewActivity privileges.html,MyShopActivity,WebViewActivity zone/default.html,MyOrderActivity2,"
                + "InvitationBuyerActivity,WebViewActivity statistics.html,PicDownloadActivity,RecommendHistory,", opened.toString());
    }
}
