/*
 * A base class for goods tests that saves the backend state before each test and puts it back
 * after. Its static helpers walk from login to the goods tab, the search screen and the edit
 * screen. Each step waits on the main looper or the loading dialog before returning, so callers
 * get screens whose data has loaded. Backend state is read and written under the BACKEND lock in
 * both hooks.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.fragment.CommodityFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's steps to the goods screens; the stand-in's state is put back after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GoodsTestBase {
    /**
     * This holds the deep copy taken before the test; restoreState reads it back.
     */
    private JsonObject kept;

    @Before
    public void keepState() {
        synchronized (TestSupport.BACKEND) {
            // deepCopy keeps later edits to the live state tree from reaching the saved copy.
            kept = TestSupport.BACKEND.state().deepCopy();
        }
    }

    @After
    public void restoreState() {
        synchronized (TestSupport.BACKEND) {
            // Adding each saved top-level key replaces whatever the test left under that key.
            kept.entrySet().forEach(e -> TestSupport.BACKEND.state().add(e.getKey(), e.getValue()));
        }
    }

    protected static JsonObject goods(String goodsNo) {
        return TestSupport.BACKEND.find("goods", "goodsNo", goodsNo);
    }

    protected static CommodityFragment openGoodsTab() {
        MainActivity main = TestSupport.loginToMain();
        // the home's counts decide which goods page opens, so the tab is tapped once they are in
        TestSupport.idleUntil(() -> main.commodityNeedsRefresh);
        main.findViewById(R.id.rb_commodity).performClick();
        // One idle pass lets the fragment switch run, so the commodity fragment can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (CommodityFragment) main.getSupportFragmentManager().findFragmentByTag("commodity");
    }

    protected static CommoditySearchActivity openSearch() {
        CommodityFragment tab = openGoodsTab();
        // The title bar's right button opens the search screen.
        tab.getView().findViewById(R.id.rl_title_bar_right).performClick();
        return TestSupport.start(CommoditySearchActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    protected static ListView search(CommoditySearchActivity s, String word) {
        type(s, R.id.et, word);
        s.findViewById(R.id.iv_search).performClick();
        waitLoading();
        return (ListView) s.findViewById(R.id.listView);
    }

    /** Searches the good by its number and taps it. */
    static CommodityEditActivity openEdit(String goodsWillNo) {
        CommoditySearchActivity s = openSearch();
        ListView list = search(s, goodsWillNo);
        // The first result is taken, so the search must have found at least one goods.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CommodityEditActivity edit = TestSupport.start(CommodityEditActivity.class, shadowOf(s).getNextStartedActivity());
        waitLoading();
        return edit;
    }

    protected static void waitLoading() {
        // The latest dialog is taken to be the loading dialog; the wait ends when it is no longer
        // showing.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The view with this text in the latest dialog, or null. */
    protected static View inDialog(String text) {
        // Idling first lets a dialog posted to the main looper appear before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * The search is depth-first, checking the view itself before its children, and stops at the
     * first match; the loop condition ends the scan once found is set.
     */
    private static View byText(View v, String text) {
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = byText(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
