/*
 * Shared steps for the order tests: each performs a user action in the Robolectric app, such as a
 * tap, a list click or a pull, and then waits with TestSupport.idleUntil until the screen it leads
 * to has loaded. Screens started by an intent are opened through next, which asserts the started
 * activity's class and starts it through TestSupport.start. Fragments are found by tag in their
 * activity's fragment manager. Views are found by id through text, or by shown text through find
 * and tap. Orders are located in an expandable list by their order code through group.
 */
package com.torridex.ddop_seller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.OrderDetailActivity;
import com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;
import com.torridex.ddop_seller.activity.commodityactivity.SelectExpressCompanyActivity;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrHandler;

import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Steps the order job tests share. */
public final class OrderSteps {

    /**
     * No instances; every step is static.
     */
    private OrderSteps() {
    }

    /** Logs in, taps the orders tab and waits for its list. */
    public static OrderFragment openOrdersTab() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.rb_order).performClick();
        // The supplier queries the fragment manager on each call because the fragment tagged
        // "order" is added only after the tap has been processed.
        Supplier<OrderFragment> tab = () -> (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("order");
        // The tab is ready once the fragment exists and its adapter has been set.
        TestSupport.idleUntil(() -> tab.get() != null && tab.get().adapter != null);
        return tab.get();
    }

    /** Taps the tab's 待付款 (1) or 待发货 (2) counter and waits for that page of MyOrderActivity. */
    public static OrderPagerFragment openPage(OrderFragment tab, int index) {
        (index == 1 ? tab.unpayCountView : tab.undeliverCountView).performClick();
        // Index 1 taps the unpaid counter and any other index taps the undelivered counter, and
        // the same index then picks the page by its fragment tag.
        return page(next(tab.getActivity(), MyOrderActivity.class), index);
    }

    public static OrderPagerFragment page(MyOrderActivity orders, int index) {
        // Pages of MyOrderActivity are tagged with their index as a string, e.g. page 7 under "7".
        Supplier<OrderPagerFragment> page = () -> (OrderPagerFragment) orders.getSupportFragmentManager().findFragmentByTag(index + "");
        TestSupport.idleUntil(() -> page.get() != null && page.get().adapter != null);
        return page.get();
    }

    /** A pull's end as ultra-ptr hands it on (its scroll animation never ends under the paused looper). */
    public static void pullToRefresh(PtrFrameLayout layout) {
        ((PtrHandler) ReflectionHelpers.getField(layout, "mPtrHandler")).onRefreshBegin(layout);
    }

    /** Opens the order as a tap on its goods line in the orders tab does, and waits for it. */
    public static OrderDetailActivity openDetail(OrderFragment tab, String orderCode) {
        // Clicks the flat list position of the order's first child, its first goods line, which
        // ExpandableListView derives from the packed group and child position.
        tab.listView.performItemClick(null, tab.listView.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(group(tab.listView, orderCode), 0)), 0);
        OrderDetailActivity detail = next(tab.getActivity(), OrderDetailActivity.class);
        // The detail loads asynchronously; its header showing the requested order code marks it as
        // ready.
        TestSupport.idleUntil(() -> orderCode.equals(text(header(detail), R.id.tv_OrderCode)));
        return detail;
    }

    /** Picks the company the filter finds, types the number, saves and confirms. */
    public static void deliver(EntryExpressActivity entry, String company, String trackNo) {
        entry.findViewById(R.id.rel_select).performClick();
        // The company picker was started for a result; the step starts it from the recorded intent
        // and later hands its result back with receiveResult, as the system would.
        Intent pick = shadowOf(entry).getNextStartedActivityForResult().intent;
        SelectExpressCompanyActivity companies = TestSupport.start(SelectExpressCompanyActivity.class, pick);
        ListView names = (ListView) companies.findViewById(R.id.lv_buyerlist);
        TestSupport.idleUntil(() -> names.getAdapter() != null);
        ((EditText) companies.findViewById(R.id.filter_edit)).setText(company);
        // After the filter text is set, the first row is taken as the matching company.
        names.performItemClick(null, 0, 0);
        shadowOf(entry).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        ((EditText) entry.findViewById(R.id.et_logisticTrackNo)).setText(trackNo);
        entry.findViewById(R.id.mSave).performClick();
        // Save shows a confirm dialog; the step is done once the entry screen is finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.idleUntil(entry::isFinishing);
    }

    public static int group(ExpandableListView list, String orderCode) {
        // Linear scan over the groups; the first group with the code wins, and a missing code
        // fails the test instead of returning an index.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (orderCode.equals(((OrderListBean.DataEntity.OrderListEntity) list.getExpandableListAdapter().getGroup(g)).getOrderCode())) {
                return g;
            }
        }
        throw new AssertionError(orderCode + " not listed");
    }

    /** The detail's header: state, buyer, address, amounts. */
    public static View header(OrderDetailActivity detail) {
        ListView list = (ListView) detail.findViewById(R.id.listView);
        // Without header views the fields are searched in the whole list; otherwise position 0 of
        // the wrapping adapter is the header, built fresh on each call, so callers must call
        // header again to see updated text.
        return list.getHeaderViewsCount() == 0 ? list : list.getAdapter().getView(0, null, list);
    }

    public static String text(View root, int id) {
        View v = root.findViewById(id);
        // Null when the id is missing or not a TextView, so an equals check against the result
        // fails instead of throwing.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Taps the view under root that shows the text (dialogs fill their views once attached). */
    public static void tap(View root, String text) {
        // Runs pending main-looper tasks first so that a dialog that has just opened has filled
        // its views before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        v.performClick();
    }

    public static View find(View root, String text) {
        // A hidden view is never returned and its children are never searched; a visible TextView
        // whose text equals the given text in full is returned.
        if (root.getVisibility() != View.VISIBLE || root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.getVisibility() == View.VISIBLE ? root : null;
        }
        // Depth-first, so the first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Opens the screen the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the activity's queue, so each started screen is opened
        // once; if nothing was started, next.getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return TestSupport.start(type, next);
    }
}
