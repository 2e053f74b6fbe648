/*
 * Robolectric tests that drive the app's web screens, the purchaser tab of MainActivity and
 * WebViewActivity, through the app's own navigation. Each test first checks the URL the WebView
 * was last asked to load. It then plays a page load through the WebView's registered clients with
 * pageLoads. Finally it checks what the screen does next: title-bar texts, the injected bridge
 * script, pages started by bridge calls, and the retry view after a load error. After each test,
 * BridgeHandlersTest's letAnswersArrive step runs.
 */
package com.torridex.ddop_seller.jsbridge;

import static com.torridex.ddop_seller.jsbridge.BridgeHandlersTest.call;
import static com.torridex.ddop_seller.jsbridge.BridgeHandlersTest.loadingOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.fragment.PurchaserFragment;
import com.torridex.ddop_seller.utils.GetURL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web pages: the purchaser tab and WebViewActivity load their page and serve its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    /**
     * Runs after every test here, reusing BridgeHandlersTest's step through a fresh instance of
     * that class.
     */
    @After
    public void letAnswersArrive() throws Exception {
        new BridgeHandlersTest().letAnswersArrive();
    }

    /** The WebView's part of a page load: progress from 0, the page finished, progress 100. */
    private static void pageLoads(WebView web) {
        // Robolectric's WebView fetches nothing, so the page's own chrome and view clients are
        // called by hand in the order a real load reports them. The WebView's current URL is
        // passed as the finished page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 0);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    }

    @Test
    public void purchaserTabLoadsItsPageAndReloadsItWhenTheSellerComesBack() throws Exception {
        // Logs in through the login screen and builds MainActivity from the Intent that login
        // produced; setup() runs it through create, start and resume.
        Intent next = TestSupport.typeAndLogin(TestSupport.openLogin(), TestSupport.PHONE, TestSupport.PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Waits for main's start-up loading to end, so the loadingOn checks below concern the
        // purchaser page only.
        TestSupport.idleUntil(() -> !loadingOn(main));
        main.findViewById(R.id.rb_purchaser).performClick();
        // The radio button's click is what attaches the fragment under the tag "purchaser", so
        // this lookup must come after it.
        PurchaserFragment purchaser = (PurchaserFragment) main.getSupportFragmentManager().findFragmentByTag("purchaser");
        WebView web = purchaser.getWebView();
        View tab = purchaser.getView();
        assertEquals(GetURL.WEB_BASE_URL + "/memberOfTrade.html?from=app", shadowOf(web).getLastLoadedUrl());
        assertEquals("采购商", ((TextView) tab.findViewById(R.id.tv_title_bar_title)).getText().toString());
        pageLoads(web);
        assertFalse(loadingOn(main));
        // Only the opening of the bridge script is matched, so changes to the handlers inside it
        // don't break this check.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
        assertEquals("邀请", ((TextView) tab.findViewById(R.id.tv_title_bar_right)).getText().toString());
        tab.findViewById(R.id.rl_title_bar_right).performClick();
        // The regex drops everything up to the last dot, e.g. ".activity.InvitationBuyerActivity"
        // becomes "InvitationBuyerActivity", so the check ignores the package.
        assertEquals("InvitationBuyerActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Pausing and resuming stands for the seller leaving and coming back; the reload is
        // expected to turn loading on again.
        controller.pause().resume();
        TestSupport.idleUntil(() -> loadingOn(main));
        assertTrue("the purchaser page reloads", loadingOn(main));
    }

    @Test
    public void homeOpensAWebPageThatFollowsTheToolbarAndOpensTitledPages() throws Exception {
        MainActivity main = TestSupport.loginToMain();
        WebViewActivity page = openFromHome(main, R.id.tv_seller_circle);
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(GetURL.WEB_BASE_URL + "/zone/default.html?from=app", shadowOf(web).getLastLoadedUrl());
        pageLoads(web);
        // Once the load reports progress 100, the page's progress bar is gone.
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
        // The bridge call starts a new WebViewActivity; started from that Intent, its title bar
        // shows targetTitle.
        call(web, "toolbarControl", "{targetTitle:'统计',targetUrl:'statistics.html?from=app'}");
        WebViewActivity titled = TestSupport.start(WebViewActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("统计", titled.findTitleBar().getTitle());
        call(web, "openNewPage", "{url:'" + GetURL.WEB_BASE_URL + "/sign.html?_=sign'}");
        WebViewActivity sign = TestSupport.start(WebViewActivity.class, shadowOf(page).getNextStartedActivity());
        // A page opened with openNewPage has its title bar hidden.
        assertEquals(View.GONE, sign.findTitleBar().getVisibility());
        titled.findViewById(R.id.rl_title_bar_left).performClick();
        assertTrue(titled.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadShowsRetryAndRetryReloadsIt() throws Exception {
        MainActivity main = TestSupport.loginToMain();
        WebViewActivity page = openFromHome(main, R.id.nfi_statistic);
        WebView web = (WebView) page.findViewById(R.id.webview);
        // Error -2 is reported first, then the ordinary load callbacks, as a WebView still calls
        // onPageFinished after an error.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        pageLoads(web);
        View retry = page.findViewById(R.id.tv_reload);
        assertTrue(retry.isShown());
        // Retry must reload the same URL and turn loading on; a later clean load hides the retry
        // view again.
        retry.performClick();
        assertTrue(loadingOn(page));
        assertEquals(GetURL.WEB_BASE_URL + "/statistics.html?from=app", shadowOf(web).getLastLoadedUrl());
        pageLoads(web);
        assertFalse(retry.isShown());
        assertFalse(loadingOn(page));
    }

    /** Taps an item of the home tab that opens a web page, and opens that page. */
    private static WebViewActivity openFromHome(MainActivity main, int item) {
        // Clicks the item inside the fragment tagged "home", then starts the WebViewActivity from
        // the Intent main launched.
        main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(item).performClick();
        return TestSupport.start(WebViewActivity.class, shadowOf(main).getNextStartedActivity());
    }
}
