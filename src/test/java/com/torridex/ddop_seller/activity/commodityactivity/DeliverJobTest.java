/*
 * Tests for sending orders out. They reach the orders tab through OrderSteps and check the
 * backend's order records by code. The combined-delivery screen is built with an
 * ActivityController. The test pauses it once the express entry screen opens, as leaving it would,
 * and later waits for its list to change after the delivery is saved. The parcel test goes from an
 * order's detail to the express query screen and reads its step groups.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.fragment.OrderPagerFragment;
import com.torridex.ddop_seller.fragment.OrderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Combined delivery with an express company and tracking number, and a parcel's steps. */
@RunWith(RobolectricTestRunner.class)
public class DeliverJobTest {

    @Test
    public void twoOrdersOfOneBuyerGoOutOnceCompanyAndNumberAreGiven() {
        // Page 2 of the orders tab is the undelivered page.
        OrderPagerFragment undelivered = OrderSteps.openPage(OrderSteps.openOrdersTab(), 2);
        undelivered.getView().findViewById(R.id.tv_combine).performClick();
        ActivityController<CombineDeliverActivity> controller = Robolectric.buildActivity(CombineDeliverActivity.class,
                shadowOf(undelivered.getActivity()).getNextStartedActivity()).setup();
        CombineDeliverActivity combine = controller.get();
        ExpandableListView list = (ExpandableListView) combine.findViewById(R.id.listView);
        TestSupport.idleUntil(() -> list.getExpandableListAdapter() != null);
        // The buyer's group is found by nickname, not by a fixed position.
        int g = buyer(list, "阿芳女装");
        assertEquals(2, ((EditDeliverBean) list.getExpandableListAdapter().getGroup(g)).getmList().size());
        // A group view is built from the adapter and its checkbox clicked; this selects both of
        // the buyer's orders, as the joined orderCode below shows.
        list.getExpandableListAdapter().getGroupView(g, true, null, list).findViewById(R.id.group_checkbox).performClick();
        combine.findViewById(R.id.tv_Deliver).performClick();
        controller.pause();
        EntryExpressActivity entry = OrderSteps.next(combine, EntryExpressActivity.class);
        // The selected order codes are joined with commas; the loop at the end splits them again.
        assertEquals("D202506040010,D202506030003", entry.orderCode);

        // Saving with nothing filled in is refused over the tracking number first. With a number
        // but no company it is refused over the company, and the order is still at status 2.
        entry.findViewById(R.id.mSave).performClick();
        assertEquals("未输入快递单号!", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.et_logisticTrackNo)).setText("ZT8000000010");
        entry.findViewById(R.id.mSave).performClick();
        assertEquals("请输入快递公司名称!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, order("D202506030003").get("status").getAsInt());

        OrderSteps.deliver(entry, "中通", "ZT8000000010");
        assertEquals(entry.getString(R.string.the_delivery_completed), ShadowToast.getTextOfLatestToast());
        // Each order moves to status 3, and its last orderDelivery entry carries the company code
        // and the tracking number.
        for (String code : entry.orderCode.split(",")) {
            assertEquals(3, order(code).get("status").getAsInt());
            JsonArray sent = order(code).getAsJsonArray("orderDelivery");
            JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
            assertEquals("ZTO ZT8000000010", last.get("logisticCode").getAsString() + " " + last.get("logisticTrackNo").getAsString());
        }
        // 合并发货页收到更新后重新加载，这位采购商已无待发货订单
        TestSupport.idleUntil(() -> buyer(list, "阿芳女装") < 0);
        assertEquals(-1, buyer(list, "阿芳女装"));
    }

    @Test
    public void aDeliveredParcelShowsItsSteps() {
        OrderDetailActivity detail = OrderSteps.openDetail(OrderSteps.openOrdersTab(), "D202505280004");
        ListView list = (ListView) detail.findViewById(R.id.listView);
        // The detail list's last row holds the parcel list; that row is built from the adapter to
        // reach it.
        ListView parcels = (ListView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.lv_express);
        // Clicking the first parcel starts the express query screen.
        parcels.performItemClick(null, 0, 0);
        ExpressQueryActivity query = OrderSteps.next(detail, ExpressQueryActivity.class);
        ExpandableListView steps = (ExpandableListView) query.findViewById(R.id.expandlist);
        TestSupport.idleUntil(() -> steps.getExpandableListAdapter() != null);
        assertEquals("YT9000000001", OrderSteps.text(query.getWindow().getDecorView(), R.id.tv_express_number));
        // The parcel has three step groups, and the third group's view holds the courier's
        // delivery step.
        assertEquals(3, steps.getExpandableListAdapter().getGroupCount());
        assertNotNull(OrderSteps.find(steps.getExpandableListAdapter().getGroupView(2, true, null, steps), "杭州市上城区派件员正在派件"));
    }

    private static JsonObject order(String code) {
        return TestSupport.BACKEND.find("orders", "orderCode", code);
    }

    /**
     * The groups are scanned in order and the first matching nickname's index is returned, or -1
     * when none matches; -1 is used to prove a buyer is gone.
     */
    private static int buyer(ExpandableListView list, String nickName) {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (nickName.equals(((EditDeliverBean) list.getExpandableListAdapter().getGroup(g)).getNickName())) {
                return g;
            }
        }
        return -1;
    }
}
