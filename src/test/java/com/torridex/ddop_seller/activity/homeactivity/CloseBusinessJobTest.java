/*
 * Tests for closing the shop for a time, changing when the closing ends, and opening the shop
 * again, all from MyShopActivity. Each test instance captures the backend's closeLogs array and
 * its starting size. The @After hook sets the merchant back to operateStatus "0" and drops log
 * entries added since. Dates are picked in the coming year, so they fall after the current time,
 * and year - 2 gives past dates. Picked values appear as year-MM-dd HH:00:00; pick(view, year, 1,
 * 10, 9), for example, reads as year-01-10 09:00:00.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.dialog;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.find;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.openMyShop;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.pick;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.text;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloseBusinessJobTest {

    /**
     * year - 2 is always in the past and year is always ahead, whatever the current date.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
    /**
     * JUnit makes a new instance per test, so these fields are read afresh before each test.
     */
    private final JsonArray logs = TestSupport.BACKEND.state().getAsJsonArray("closeLogs");
    private final int logged = logs.size();

    @After
    public void reopenAndForgetTheClosings() {
        TestSupport.BACKEND.merchant().addProperty("operateStatus", "0");
        // Entries are removed from the end until the array is back to the size it had at the
        // start.
        while (logs.size() > logged) {
            logs.remove(logs.size() - 1);
        }
    }

    @Test
    public void aClosingIsSetAfterWrongDatesThenItsEndChangedThenBusinessReopened() {
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.tv_set_shopstatus).performClick();
        TestSupport.idleUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        SetCloseBusinessActivity set = TestSupport.start(SetCloseBusinessActivity.class, shadowOf(shop).getNextStartedActivity());
        // A start in the past is refused first.
        pick(set.findViewById(R.id.et_begin_time), year - 2, 1, 10, 9);
        pick(set.findViewById(R.id.et_end_time), year, 1, 20, 18);
        set.findViewById(R.id.tv_set_comfirm).performClick();
        assertEquals("歇业的开始时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        // A start on the 25th, after the end on the 20th, is refused next.
        pick(set.findViewById(R.id.et_begin_time), year, 1, 25, 9);
        set.findViewById(R.id.tv_set_comfirm).performClick();
        assertEquals(set.getString(R.string.endtime_ago_begintime), ShadowToast.getTextOfLatestToast());
        pick(set.findViewById(R.id.et_begin_time), year, 1, 10, 9);
        // 10 January to 10 April is longer than three months, so it is refused.
        pick(set.findViewById(R.id.et_end_time), year, 4, 10, 18);
        set.findViewById(R.id.tv_set_comfirm).performClick();
        assertEquals("歇业的时间不可超过三个月", ShadowToast.getTextOfLatestToast());
        pick(set.findViewById(R.id.et_end_time), year, 1, 20, 18);
        set.findViewById(R.id.tv_set_comfirm).performClick();
        // The closing is saved once the set screen finishes and the status button switches to its
        // shop_open text.
        TestSupport.idleUntil(() -> set.isFinishing() && text(shop, R.id.tv_set_shopstatus).equals(shop.getString(R.string.shop_open)));
        // texts() joins the status row's texts with "|", so the period must appear as one whole
        // text.
        assertTrue(texts(shop.findViewById(R.id.miv_myshop_status)).contains("|" + year + "-01-10 09:00:00至" + year + "-01-20 18:00:00|"));
        assertEquals(logged + 1, logs.size());

        shop.findViewById(R.id.miv_myshop_status).performClick();
        UpdateCloseBusinessActivity update = TestSupport.start(UpdateCloseBusinessActivity.class, shadowOf(shop).getNextStartedActivity());
        assertEquals(year + "-01-10 09:00:00", text(update, R.id.et_begin_time));
        // A new end in the past is refused.
        pick(update.findViewById(R.id.et_end_time), year - 2, 1, 1, 8);
        update.findViewById(R.id.tv_set_comfirm).performClick();
        assertEquals("歇业的结束时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        pick(update.findViewById(R.id.et_end_time), year, 2, 2, 8);
        update.findViewById(R.id.tv_set_comfirm).performClick();
        // The status row shows the new end once the update screen finishes, and closeEndTime holds
        // it.
        TestSupport.idleUntil(() -> update.isFinishing() && texts(shop.findViewById(R.id.miv_myshop_status)).contains("至" + year + "-02-02 08:00:00"));
        assertEquals(year + "-02-02 08:00:00", TestSupport.BACKEND.merchant().get("closeEndTime").getAsString());

        shop.findViewById(R.id.tv_set_shopstatus).performClick();
        // While the shop is closed, the status button asks for confirmation; OK opens the shop
        // again.
        find(dialog(), shop.getString(R.string.ok)).performClick();
        TestSupport.idleUntil(() -> text(shop, R.id.tv_set_shopstatus).equals(shop.getString(R.string.shop_close)));
        assertEquals("0", TestSupport.BACKEND.merchant().get("operateStatus").getAsString());
    }

    @Test
    public void whenBothClosingsAreUsedTheirPeriodsAreShownInstead() {
        // closeLogs is padded up to two entries, and nothing is added if it already has two. Entry
        // i gets month i + 3, so a starting size of 0 adds months 03 and 04, and 1 adds only month
        // 04.
        for (int i = logged; i < 2; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("closeStartTime", "2025-0" + (i + 3) + "-01 00:00:00");
            log.addProperty("closeEndTime", "2025-0" + (i + 3) + "-05 00:00:00");
            logs.add(log);
        }
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.tv_set_shopstatus).performClick();
        TestSupport.idleUntil(() -> find(dialog(), "您的两次歇业已用完!") != null);
        JsonObject first = logs.get(0).getAsJsonObject();
        JsonObject second = logs.get(1).getAsJsonObject();
        // The dialog text lists the first two logs' periods on two lines, followed by its confirm
        // button.
        assertEquals("您的两次歇业已用完!|第一次:" + first.get("closeStartTime").getAsString() + "至" + first.get("closeEndTime").getAsString()
                + "\n第二次:" + second.get("closeStartTime").getAsString() + "至" + second.get("closeEndTime").getAsString() + "|确定|", texts(dialog()));
        // With both closings used, the set screen is never started.
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void anEndChangeWithoutALoadedStartIsRefused() {
        MainActivity main = TestSupport.loginToMain();
        // The shop screen opens while the backend is in maintenance, so the update screen has no
        // start time loaded.
        TestSupport.BACKEND.maintenance(true);
        try {
            main.findViewById(R.id.tv_seller_myshop).performClick();
            MyShopActivity shop = TestSupport.start(MyShopActivity.class, shadowOf(main).getNextStartedActivity());
            shop.findViewById(R.id.miv_myshop_status).performClick();
            UpdateCloseBusinessActivity update = TestSupport.start(UpdateCloseBusinessActivity.class, shadowOf(shop).getNextStartedActivity());
            pick(update.findViewById(R.id.et_end_time), year, 2, 2, 8);
            update.findViewById(R.id.tv_set_comfirm).performClick();
            // The save is refused with a format toast, and the screen stays open.
            assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());
            assertFalse(update.isFinishing());
        } finally {
            // Maintenance is switched off even if an assertion fails, because BACKEND is shared
            // with the other tests.
            TestSupport.BACKEND.maintenance(false);
        }
    }
}
