/*
 * Robolectric tests log in with TestSupport.loginToMain, tap views, then wait with
 * TestSupport.idleUntil until a condition holds before asserting. The current tab is read from
 * which fragments in the support fragment manager are visible, joined by their tags. A red point
 * counts as on when its view is VISIBLE. The first-login test edits the shared backend account
 * under its lock. It then counts NormalDialogs showing the change-password text among every dialog
 * Robolectric has recorded as shown, so a later login that adds no prompt leaves the count at one.
 */
package com.torridex.ddop_seller.activity;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickToOpen;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.dialogButton;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.homeactivity.MyShopActivity;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: its tabs and red points, the jump back to home, the first-login prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Test
    public void theFiveTabsSwitchAndTheirRedPointsFollowWhatIsUnread() {
        MainActivity main = TestSupport.loginToMain();
        // Both the order and commodity points must be on first, because the clicks below wait for
        // each to go off once its own tab has loaded.
        TestSupport.idleUntil(() -> shown(main, R.id.v_order) && shown(main, R.id.v_commodity));
        assertTrue(main.homeRadio.isChecked());
        assertEquals("home", tab(main));
        // The statistics point starts hidden; it turns on only after the chat tab has loaded
        // unread notices.
        assertFalse(shown(main, R.id.v_statistics));

        // Here the done check is the order point going off, so the click returns only after the
        // order tab's load has cleared it; tab() must then name "order" as the only visible
        // fragment.
        assertEquals("order", click(main, R.id.rb_order, () -> !shown(main, R.id.v_order)));
        assertEquals("commodity", click(main, R.id.rb_commodity, () -> !shown(main, R.id.v_commodity)));
        // The purchaser tab has no point to watch, so its done check is true at once.
        assertEquals("purchaser", click(main, R.id.rb_purchaser, () -> true));
        // the chat tab lists the system notices; unread ones put its point on
        assertEquals("dd", click(main, R.id.rb_dingdong, () -> shown(main, R.id.v_statistics)));
        assertEquals("home", click(main, R.id.rb_home, () -> true));
        // Besides the visible fragment, the activity's currentTab field must also be back at
        // TAB_HOME.
        assertEquals(MainActivity.TAB_HOME, main.currentTab);
        // the version is current: no upgrade offered
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theShopsBackArrowJumpsBackToTheHomeTab() {
        MainActivity main = TestSupport.loginToMain();
        // The my-shop entry lives in the home fragment's view, looked up by its "home" tag.
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        MyShopActivity shop = clickToOpen(MyShopActivity.class, home.findViewById(R.id.tv_seller_myshop));
        shop.findViewById(R.id.rl_title_bar_left).performClick();
        // Only the shop screen may finish; the main screen must stay open, still on its home tab.
        TestSupport.idleUntil(shop::isFinishing);

        assertFalse(main.isFinishing());
        assertEquals("home", tab(main));
    }

    @Test
    public void aFirstLoginPromptsToChangeTheSimplePasswordThatOnceOnly() {
        // BACKEND is shared, so its account record is changed under its lock; "0" makes the next
        // login count as a first one.
        synchronized (TestSupport.BACKEND) {
            TestSupport.BACKEND.find("accounts", "account", TestSupport.PHONE).addProperty("firstLogin", "0");
        }
        TestSupport.loginToMain();
        // the prompt's texts reach its views once its window is attached
        TestSupport.idleUntil(() -> prompts() == 1);
        // The prompt dialog is kept so its showing state can be checked after the delay button is
        // pressed.
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(MainJobTest::prompts).findFirst().get();
        dialogButton(string(R.string.mpdifypwd_delay)).performClick();
        assertFalse(prompt.isShowing());
        // Choosing to delay still marks the account, so firstLogin reads "1" afterward.
        assertEquals("1", TestSupport.BACKEND.find("accounts", "account", TestSupport.PHONE).get("firstLogin").getAsString());

        MainActivity again = TestSupport.loginToMain();
        // The wait on the order point makes sure the second login's loads have run before the
        // prompts are counted.
        TestSupport.idleUntil(() -> shown(again, R.id.v_order));
        // getShownDialogs still holds the first prompt, so a count of one means this login showed
        // no new prompt.
        assertEquals(1, prompts());
    }

    /** Clicks a tab and waits until its fragment shows and done holds; returns the shown fragment's tag. */
    private static String click(MainActivity main, int radio, BooleanSupplier done) {
        main.findViewById(radio).performClick();
        TestSupport.idleUntil(done);
        return tab(main);
    }

    /** The tags of the tab fragments that show (one, after a switch). */
    private static String tab(MainActivity main) {
        // Null entries in the fragment list are skipped. If several fragments were visible, their
        // tags would be joined, for example "home,order", and no tab check would match.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && f.isVisible())
                .map(Fragment::getTag).collect(Collectors.joining(","));
    }

    /** How many dialogs have shown the prompt to change the password. */
    private static long prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(MainJobTest::prompts).count();
    }

    /**
     * A dialog counts only if it is a NormalDialog and some view in its window contains the prompt
     * text; FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case.
     */
    private static boolean prompts(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, string(R.string.please_mpdifypwd), View.FIND_VIEWS_WITH_TEXT);
        return dialog instanceof NormalDialog && !found.isEmpty();
    }

    private static boolean shown(MainActivity main, int point) {
        return main.findViewById(point).getVisibility() == View.VISIBLE;
    }
}
