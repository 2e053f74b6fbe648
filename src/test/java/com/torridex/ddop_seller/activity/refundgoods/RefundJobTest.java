/*
 * Covers two ways a seller answers a refund request opened from an order's detail screen. In the
 * first the request is a return with money back; the seller agrees and the order closes as a
 * finished return. In the second the order was never delivered; the seller enters a shipment
 * instead. openRefund walks from the orders tab to the refund screen and waits until its data has
 * loaded. Each test checks both the order stored in the backend and the order detail screen that
 * follows.
 */
package com.torridex.ddop_seller.activity.refundgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity;
import com.torridex.ddop_seller.fragment.OrderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    @Test
    public void aReturnIsAgreedAndTheOrderShowsItDone() {
        RefundActivity refund = openRefund("D202505250008");
        View page = refund.getWindow().getDecorView();
        // The refund screen shows the request's service type, amount and note, and its photo grid
        // holds two pictures.
        assertEquals(refund.getString(R.string.refund_moneyandgood), OrderSteps.text(page, R.id.tv_refund_detail_des_sqfw));
        assertEquals("￥68.00", OrderSteps.text(page, R.id.tv_refund_detail_des_tkje));
        assertEquals("颜色和图片差别大", OrderSteps.text(page, R.id.tv_refund_detail_des_bcsm));
        assertEquals(2, ((GridView) refund.findViewById(R.id.gv_refund_detail_tpppz)).getAdapter().getCount());
        // This request offers no express-entry action.
        assertNull(OrderSteps.find(page, refund.getString(R.string.lbl_entry_express)));

        // The agree button asks again in a dialog, and only its confirm button sends the answer;
        // the screen finishes once that is done.
        OrderSteps.tap(page, refund.getString(R.string.confirm_reiver_and_refund));
        OrderSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), refund.getString(R.string.confirm));
        TestSupport.idleUntil(refund::isFinishing);
        JsonObject order = TestSupport.BACKEND.find("orders", "orderCode", "D202505250008");
        // After agreeing, the stored order carries refundStatus "1" and status 4.
        assertEquals("1", order.get("refundStatus").getAsString());
        assertEquals(4, order.get("status").getAsInt());
        OrderDetailActivity detail = OrderSteps.next(refund, OrderDetailActivity.class);
        // The detail screen loads its header after starting, so the state label is awaited before
        // it is compared.
        TestSupport.idleUntil(() -> refund.getString(R.string.return_work_out).equals(OrderSteps.text(OrderSteps.header(detail), R.id.tv_OrderState)));
        assertEquals(refund.getString(R.string.return_work_out), OrderSteps.text(OrderSteps.header(detail), R.id.tv_OrderState));
        // The amount line joins the original-amount label, the price, and the delivery-fee label
        // with 0.00 in parentheses.
        assertEquals(refund.getString(R.string.original_amount) + "￥68.00(" + refund.getString(R.string.total_delievery_fee) + "0.00)",
                OrderSteps.text(OrderSteps.header(detail), R.id.mReturnPaidTotalAmount));
    }

    @Test
    public void anUndeliveredRefundIsAnsweredByDelivering() {
        RefundActivity refund = openRefund("D202506050007");
        OrderSteps.tap(refund.getWindow().getDecorView(), refund.getString(R.string.lbl_entry_express));
        // The for-result intent is read before the entry screen is started, so the result can
        // later be sent back against this same intent.
        Intent sent = shadowOf(refund).peekNextStartedActivityForResult().intent;
        EntryExpressActivity entry = OrderSteps.next(refund, EntryExpressActivity.class);
        OrderSteps.deliver(entry, "顺丰", "SF1000000007");
        // Delivering stores status 3 on the order before any result goes back to the refund
        // screen.
        assertEquals(3, TestSupport.BACKEND.find("orders", "orderCode", "D202506050007").get("status").getAsInt());
        // Handing RESULT_OK back to the refund screen is what makes it open the order detail.
        shadowOf(refund).receiveResult(sent, Activity.RESULT_OK, null);
        OrderDetailActivity detail = OrderSteps.next(refund, OrderDetailActivity.class);
        TestSupport.idleUntil(() -> "D202506050007".equals(OrderSteps.text(OrderSteps.header(detail), R.id.tv_OrderCode)));
        // The refund-detail link stays visible on the order after the shipment.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_ReturnDetail).getVisibility());
    }

    /** The order's detail, then 退款详情, waiting for the request to show. */
    private static RefundActivity openRefund(String orderCode) {
        OrderDetailActivity detail = OrderSteps.openDetail(OrderSteps.openOrdersTab(), orderCode);
        detail.findViewById(R.id.tv_ReturnDetail).performClick();
        RefundActivity refund = OrderSteps.next(detail, RefundActivity.class);
        // refundDetail is only set once the request arrives; the screen's fields are empty before
        // that.
        TestSupport.idleUntil(() -> refund.refundDetail != null);
        return refund;
    }
}
