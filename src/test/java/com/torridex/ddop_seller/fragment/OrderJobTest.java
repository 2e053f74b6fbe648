/*
 * Robolectric tests that drive the seller app's order screens end to end against the shared test
 * backend in TestSupport.BACKEND. Each test logs in through OrderSteps and opens the orders tab.
 * It then opens a status page of MyOrderActivity or an order's detail, acts through dialogs and
 * bottom-bar buttons, and waits with TestSupport.idleUntil for the UI or the backend's JSON order
 * records to change. Expected counts and amounts are read back from the backend's state instead of
 * being written into the tests, and the helpers count, amount and listed all resolve the same
 * order record. The second and third tests also check that the orders tab reloads after a change
 * made on the detail screen.
 */
package com.torridex.ddop_seller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;
import com.torridex.ddop_seller.domain.OrderListBean.DataEntity.OrderListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order lists (orders tab, MyOrderActivity pages) and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    /**
     * Order code of the unpaid order whose price the tests change; modifyDialog, listed and amount
     * all look up this order, so they take no code.
     */
    private static final String UNPAID = "D202506010001";

    @Test
    public void statusPagesListTheOrdersAndAPriceChangeStaysAfterRefreshNotAnEmptyOne() {
        // The orders tab must list every order the backend holds (count(null)), while page 1 of
        // MyOrderActivity lists only records whose status reads "1".
        OrderFragment tab = OrderSteps.openOrdersTab();
        assertEquals(count(null), tab.adapter.getGroupCount());
        OrderPagerFragment unpaid = OrderSteps.openPage(tab, 1);
        MyOrderActivity orders = (MyOrderActivity) unpaid.getActivity();
        assertEquals(count("1"), unpaid.adapter.getGroupCount());

        Dialog dialog = modifyDialog(unpaid);
        // A confirm with the price field still empty is refused with the empty_content toast and
        // must leave the dialog open for another try.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(orders.getString(R.string.empty_content), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et)).setText("88.8");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The change goes through the backend asynchronously, so the test waits for the success
        // toast before reading the stored totalAmount; the typed "88.8" must be stored as "88.80".
        TestSupport.idleUntil(() -> orders.getString(R.string.modify_order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88.80", amount());

        // Keeps the row object shown before the refresh; a reload builds new entities, so a change
        // of identity, not of equality, proves that the list was fetched again.
        Object shown = listed(unpaid.listView);
        OrderSteps.pullToRefresh(unpaid.refreshLayout);
        TestSupport.idleUntil(() -> listed(unpaid.listView) != shown);
        assertNotSame(shown, listed(unpaid.listView));
        // After the reload the page still lists the same orders and shows the price kept by the
        // backend.
        assertEquals(count("1"), unpaid.adapter.getGroupCount());
        assertEquals("88.80", listed(unpaid.listView).getTotalAmount());
        // 一页不满 20 条：列表底部显示没有更多
        ListAdapter rows = unpaid.listView.getAdapter();
        // ListView.getAdapter returns the wrapping adapter that also holds header and footer
        // views, so its last position is the load-more footer.
        View footer = rows.getView(rows.getCount() - 1, null, unpaid.listView);
        assertEquals(orders.getString(R.string.ptr_no_more), OrderSteps.text(footer, R.id.tv_load_more));
        // paid meanwhile: the refused change keeps the row's price
        TestSupport.BACKEND.find("orders", "orderCode", UNPAID).addProperty("status", 2);
        Dialog refused = modifyDialog(unpaid);
        ((EditText) refused.findViewById(R.id.et)).setText("77");
        refused.findViewById(R.id.tv_confirm).performClick();
        // Waits for the backend's refusal message as the toast; the row must keep the earlier
        // price, not take 77.
        TestSupport.idleUntil(() -> "只有待付款的订单可以修改价格".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88.80", listed(unpaid.listView).getTotalAmount());
        // Restores the record's status so it is unpaid again.
        TestSupport.BACKEND.find("orders", "orderCode", UNPAID).addProperty("status", 1);

        OrderSteps.tap(orders.getTabLayout(), orders.getString(R.string.returns));
        // Page 7 of MyOrderActivity lists orders with an open refund, counted from the backend by
        // count("refund").
        assertEquals(count("refund"), OrderSteps.page(orders, 7).adapter.getGroupCount());
    }

    @Test
    public void anOrderShowsGoodsBuyerAddressAmountsAndTakesANewPrice() {
        OrderFragment tab = OrderSteps.openOrdersTab();
        // The header holds state, buyer, address and amounts; amount paid must equal the backend's
        // stored totalAmount string exactly.
        OrderDetailActivity detail = OrderSteps.openDetail(tab, UNPAID);
        View head = OrderSteps.header(detail);
        assertEquals(detail.getString(R.string.unpay), OrderSteps.text(head, R.id.tv_OrderState));
        assertEquals("陈美", OrderSteps.text(head, R.id.tv_name));
        assertEquals("科技园南路88号", OrderSteps.text(head, R.id.tv_address));
        assertEquals("￥140.00", OrderSteps.text(head, R.id.tv_OriginalPrice));
        assertEquals(amount(), OrderSteps.text(head, R.id.tv_amount_paid));
        ListView list = (ListView) detail.findViewById(R.id.listView);
        // The test expects the first goods line at position 2 of the detail list's adapter, after
        // the header rows.
        View goods = list.getAdapter().getView(2, null, list);
        assertEquals("韩版宽松纯棉T恤", OrderSteps.text(goods, R.id.tv_goodsName));
        // Size and quantity appear as one text, which find must match in full.
        assertNotNull(OrderSteps.find(goods, "L x 2"));

        // Opens the price dialog by the bottom-bar button's text; the dialog fills in the shop
        // nickname and the order type in brackets.
        OrderSteps.tap(detail.findViewById(R.id.ll_bottom), detail.getString(R.string.modify_order_text1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("小美服饰", OrderSteps.text(dialog.getWindow().getDecorView(), R.id.tv_NickName));
        assertEquals("【" + detail.getString(R.string.single_spot) + "】", OrderSteps.text(dialog.getWindow().getDecorView(), R.id.tv_OrderType));
        ((EditText) dialog.findViewById(R.id.et)).setText("120");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // header builds a fresh view on each call, so polling it shows whether the detail has
        // redrawn with the new amount.
        TestSupport.idleUntil(() -> "120.00".equals(OrderSteps.text(OrderSteps.header(detail), R.id.tv_amount_paid)));
        assertEquals("120.00", amount());
        // 订单页签的列表随之重新加载
        TestSupport.idleUntil(() -> "120.00".equals(listed(tab.listView).getTotalAmount()));
        assertEquals("120.00", listed(tab.listView).getTotalAmount());
    }

    @Test
    public void anUnpaidOrderIsCancelledOnlyWhenConfirmed() {
        // A second order, separate from UNPAID, so cancelling it leaves the price tests' order
        // untouched.
        String code = "D202506060011";
        OrderFragment tab = OrderSteps.openOrdersTab();
        OrderDetailActivity detail = OrderSteps.openDetail(tab, code);
        View bottom = detail.findViewById(R.id.ll_bottom);
        OrderSteps.tap(bottom, detail.getString(R.string.lbl_cancel_order));
        // Dismissing the confirm dialog with cancel must leave the backend status at 1.
        OrderSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.cancel));
        assertEquals(1, TestSupport.BACKEND.find("orders", "orderCode", code).get("status").getAsInt());

        OrderSteps.tap(bottom, detail.getString(R.string.lbl_cancel_order));
        OrderSteps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm));
        // Confirming sets the status to 0, redraws the header as order_cancel and must hide the
        // whole bottom bar.
        TestSupport.idleUntil(() -> detail.getString(R.string.order_cancel).equals(OrderSteps.text(OrderSteps.header(detail), R.id.tv_OrderState)));
        assertEquals(0, TestSupport.BACKEND.find("orders", "orderCode", code).get("status").getAsInt());
        assertEquals(View.GONE, bottom.getVisibility());
        // 订单页签的列表随之重新加载
        TestSupport.idleUntil(() -> status(tab, code) == 0);
        assertEquals(0, status(tab, code));
    }

    private static int status(OrderFragment tab, String code) {
        // Reads the status from the tab's current row for the code; OrderSteps.group fails the
        // test with an AssertionError if the code is not listed.
        return ((OrderListEntity) tab.listView.getExpandableListAdapter().getGroup(OrderSteps.group(tab.listView, code))).getStatus();
    }

    /** Taps 修改价格 under the unpaid order's last goods line. */
    private static Dialog modifyDialog(OrderPagerFragment page) {
        int g = OrderSteps.group(page.listView, UNPAID);
        // Builds the child view straight from the adapter instead of the laid-out list, so the
        // button exists even if the row is off screen; clicking it shows the price dialog.
        page.adapter.getChildView(g, page.adapter.getChildrenCount(g) - 1, true, null, page.listView).findViewById(R.id.tv_modify).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static OrderListEntity listed(ExpandableListView list) {
        // Resolves the row by code on each call, so after a reload it returns the new entity
        // object.
        return (OrderListEntity) list.getExpandableListAdapter().getGroup(OrderSteps.group(list, UNPAID));
    }

    private static String amount() {
        // The backend's totalAmount as a string, so formatting such as "88.80" is compared
        // exactly.
        return TestSupport.BACKEND.find("orders", "orderCode", UNPAID).get("totalAmount").getAsString();
    }

    /** Orders the stand-in holds: all (null), of a status, or with an open refund ("refund"). */
    private static int count(String status) {
        int n = 0;
        for (com.google.gson.JsonElement e : TestSupport.BACKEND.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            // && binds tighter than ||, so the refund clause reads: status is "refund" and the
            // record has a refundStatus whose text occurs in "024". With status null every record
            // counts, and status is compared as text, so a numeric 1 matches "1". Example:
            // count("1") counts a record with status 1 only, and count("refund") counts a record
            // with refundStatus "2" whatever its status.
            n += status == null || o.get("status").getAsString().equals(status) || "refund".equals(status)
                    && o.has("refundStatus") && "024".contains(o.get("refundStatus").getAsString()) ? 1 : 0;
        }
        return n;
    }
}
