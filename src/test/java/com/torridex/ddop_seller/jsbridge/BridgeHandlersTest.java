/*
 * Robolectric tests of the JS bridge handlers exposed by WebViewActivity and PurchaserFragment.
 * send plays the web page's part: it builds a bridge message with handlerName, data and a new
 * callbackId, passes it to the WebView's registered JS interface, and runs the main looper. answer
 * parses the last JavaScript the bridge evaluated back into the response for that id. Most tests
 * log in and open the page from home's seller-circle entry through openPage, call handlers, and
 * check the answer, a toast, dialog or title bar, or the screen started, which opened reads. After
 * each test, letAnswersArrive waits for HttpManager's client pool to go idle, so replies to login
 * and home requests arrive within that test.
 */
package com.torridex.ddop_seller.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.loopj.android.http.AsyncHttpClient;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.fragment.PurchaserFragment;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.WindowUtils;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each bridge handler, called under its registered name by a web page opened from home's 圈子 entry. */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {
    /**
     * Prefix of the script the bridge evaluates to hand a message to the page; answer strips it
     * and the script's last two characters to get the message JSON.
     */
    private static final String ANSWER = "WebViewJavascriptBridge._handleMessageFromNative(";
    /**
     * Shared by every send, so callback ids never repeat and an answer to an earlier message
     * cannot match a later id.
     */
    private static int ids;
    private WebViewActivity page;
    private WebView web;

    /** The page's part: sends {handlerName, data, callbackId} through the JS interface; returns the id. */
    static String send(WebView web, String handler, String data) throws JSONException {
        String id = "cb_" + (++ids);
        // Handler data is written with unquoted keys and single quotes, which org.json parses
        // leniently; null data is sent as JSON null.
        JSONObject m = new JSONObject().put("handlerName", handler).put("data", data == null ? null : new JSONObject(data));
        ((BridgeWebView.BridgeInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE))
                .send(m.put("callbackId", id).toString());
        // Runs the main looper so that a synchronous handler has answered before send returns.
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** The answer to message id in the script the bridge last ran on the page, or null. */
    static String answer(WebView web, String id) throws JSONException {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Only the last evaluated script is examined, so a script run afterwards, or one answering
        // another id, yields null; a missing responseData also gives null.
        JSONObject m = js != null && js.startsWith(ANSWER) ? new JSONObject(js.substring(ANSWER.length(), js.length() - 2)) : null;
        return m != null && id.equals(m.optString("responseId")) ? m.optString("responseData", null) : null;
    }

    public static String call(WebView web, String handler, String data) throws JSONException {
        // Fits handlers that answer at once; handlers that answer after a click or a lookup need
        // send first and answer later.
        return answer(web, send(web, handler, data));
    }

    /** Whether the loading dialog of this screen shows (pages of earlier tests stay subscribed to EventBus). */
    static boolean loadingOn(Context screen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts only if its base context is this screen and it holds the loading
            // message view, which skips dialogs opened by earlier tests' screens.
            boolean mine = ((ContextWrapper) d.getContext()).getBaseContext() == screen && d.findViewById(R.id.tv_loading_msg) != null;
            // screen is cleared once such a dialog is showing, so a null at the end means the
            // loading dialog was found.
            screen = mine && d.isShowing() ? null : screen;
        }
        return screen == null;
    }

    /** Lets the requests that login and home started answer within this test, not in the next one. */
    @After
    public void letAnswersArrive() throws Exception {
        // client is a static field of HttpManager, read by reflection to reach the
        // AsyncHttpClient's thread pool.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
        // No active worker threads means every request started during the test has been answered.
        TestSupport.idleUntil(() -> pool.getActiveCount() == 0);
    }

    private void openPage() {
        MainActivity main = TestSupport.loginToMain();
        // Tapping home's seller-circle entry records an intent for WebViewActivity, which is then
        // started from that intent.
        main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.tv_seller_circle).performClick();
        page = TestSupport.start(WebViewActivity.class, shadowOf(main).getNextStartedActivity());
        web = (WebView) page.findViewById(R.id.webview);
    }

    /** The screen the page opened: its class's simple name and the url it was given. */
    private String opened() {
        Intent next = shadowOf(page).getNextStartedActivity();
        // Strips the package from the class name and the web base URL from the url extra; e.g. a
        // WebViewActivity given base + "/levelRules.html" gives "WebViewActivity
        // /levelRules.html". Each call takes one intent off the queue, and null means nothing was
        // started.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (next.hasExtra("url") ? " " + next.getStringExtra("url").replace(GetURL.WEB_BASE_URL, "") : "");
    }

    private static View withText(View v, String text) {
        // Depth-first search for a TextView with exactly this text; unlike OrderSteps.find it also
        // searches hidden views.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = withText(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void pageGetsTokenUserInfoDefaultParamsAndStatusBarHeight() throws Exception {
        openPage();
        String token = ZJSJApplication.getInstance().getTokenId();
        // With a token cached, getToken answers it with code "000".
        assertEquals("{\"token\":\"" + token + "\",\"code\":\"000\"}", call(web, "getToken", null));
        assertEquals("M10001", new JSONObject(call(web, "getUserInfo", null)).getString("merchantNo"));
        JSONObject p = new JSONObject(call(web, "getDefaultParams", null));
        // Default params carry the token, device type 3, the app key, app type 1 and the merchant
        // number, all checked in one joined string.
        assertEquals(token + " 3 123456 1 M10001", p.get("tokenId") + " " + p.get("deviceType") + " " + p.get("appKey") + " " + p.get("appType") + " " + p.get("merchantNo"));
        // The status bar height is answered in dp, converted from pixels by WindowUtils.
        int dp = WindowUtils.px2dp(page, WindowUtils.getStatusBarHeight(page));
        assertEquals("{\"statusBarHeight\":" + dp + ",\"code\":\"000\"}", call(web, "getStatusBarHeight", null));
        // An unregistered handler name falls through to the default handler's fixed reply.
        assertEquals("DefaultHandler response data", call(web, "noSuchHandler", null));
        ZJSJApplication.getInstance().getACache().clear();
        // Clearing the ACache removes the token, after which getToken answers code "001" only.
        assertEquals("{\"code\":\"001\"}", call(web, "getToken", null));
    }

    @Test
    public void encodingParamsSignsTheSortedParamsAsHttpManagerDoes() throws Exception {
        openPage();
        // Expected digest: params sorted by key (goodsNo, pageNo, tokenId), joined as key=value
        // without separators, plus the same fixed suffix HttpManagerTest uses, so page and
        // HttpManager signs agree.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("goodsNo=G01pageNo=1tokenId=tYOUR_SIGN_SECRET".getBytes("UTF-8"));
        assertEquals("{\"digest\":\"" + String.format("%032x", new BigInteger(1, md5)) + "\"}",
                call(web, "encodingParams", "{tokenId:'t',pageNo:'1',goodsNo:'G01'}"));
    }

    @Test
    public void navbarTitleAndToolbarControlSetTheTitleBarAndOpenPages() throws Exception {
        openPage();
        call(web, "setNavbarTitle", "{targetTitle:'我的圈子',rightTitle:'邀请',rightTitleUrl:'invite'}");
        // setNavbarTitle sets the title and the right-hand button's text together.
        assertEquals("我的圈子 邀请", page.findTitleBar().getTitle() + " " + ((TextView) page.findViewById(R.id.tv_title_bar_right)).getText());
        page.findViewById(R.id.rl_title_bar_right).performClick();
        // The right button with rightTitleUrl "invite" opens InvitationBuyerActivity, while an
        // .html value opens WebViewActivity at that path under the web base URL.
        assertEquals("InvitationBuyerActivity", opened());
        call(web, "setNavbarTitle", "{rightTitle:'规则',rightTitleUrl:'levelRules.html'}");
        page.findViewById(R.id.rl_title_bar_right).performClick();
        assertEquals("WebViewActivity /levelRules.html", opened());
        call(web, "toolbarControl", "{targetTitle:'统计',targetUrl:'statistics.html?from=app'}");
        assertEquals("WebViewActivity /statistics.html?from=app", opened());
        call(web, "toolbarControl", "{targetUrl:'http://elsewhere.example/privilegesOfMerchant.html'}");
        // A targetUrl outside WEB_BASE_URL opens nothing, while a full URL under the base opens
        // WebViewActivity with that path.
        assertNull(opened());
        call(web, "toolbarControl", "{targetUrl:'" + GetURL.WEB_BASE_URL + "/privilegesOfMerchant.html?from=app'}");
        assertEquals("WebViewActivity /privilegesOfMerchant.html?from=app", opened());
        call(web, "openNewPage", "{url:'" + GetURL.WEB_BASE_URL + "/privileges.html?from=app'}");
        assertEquals("WebViewActivity /privileges.html?from=app", opened());
    }

    @Test
    public void dialogShowsAToastOrAConfirmDialogThatAnswersTheChoice() throws Exception {
        openPage();
        call(web, "dialog", "{type:'1',msg:'已复制'}");
        // Type 1 shows a toast with a custom view whose message sits in tv_center_toast_msg.
        assertEquals("已复制", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_center_toast_msg)).getText().toString());
        // Type 3 shows a two-button confirm dialog; its answer comes only after a click, so send
        // and answer are called separately.
        String id = send(web, "dialog", "{type:'3',msg:'确定删除该话题吗?'}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && withText(dialog.getWindow().getDecorView(), "确定删除该话题吗?") != null);
        withText(dialog.getWindow().getDecorView(), "取消").performClick();
        TestSupport.idleUntil(() -> !dialog.isShowing());
        // Cancel answers result "false".
        assertEquals("{\"result\":\"false\"}", answer(web, id));
        String id2 = send(web, "dialog", "{type:'2',msg:'已提交'}");
        View single = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Type 2 shows a single-button dialog, which has no cancel button, and its confirm answers
        // "true".
        assertNull(withText(single, "取消"));
        withText(single, "确定").performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals("{\"result\":\"true\"}", answer(web, id2));
    }

    @Test
    public void loadingShowsAndHidesAndCloseFinishesThePage() throws Exception {
        openPage();
        call(web, "showLoading", null);
        // showLoading and hideLoading toggle this screen's loading dialog.
        assertTrue(loadingOn(page));
        call(web, "hideLoading", null);
        assertFalse(loadingOn(page));
        call(web, "closeWebView", null);
        // closeWebView only finishes the activity; the test drives destruction itself through
        // instrumentation.
        assertTrue(page.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page); // the device's part: the last page closes, the app goes on
        assertTrue(page.isDestroyed());
    }

    @Test
    public void pageOpensAppScreens() throws Exception {
        openPage();
        call(web, "BuyDownload", null);
        assertEquals("DownloadHistoryActivity", opened());
        call(web, "inviteBuyer", null);
        assertEquals("InvitationBuyerActivity", opened());
        call(web, "addTopicInfo", "{topicType:'1'}");
        IntentForResult topic = shadowOf(page).getNextStartedActivityForResult();
        // addTopicInfo starts ReleaseConsultingActivity for a result with request code 2, passing
        // the topicType through.
        assertEquals("1 2", topic.intent.getStringExtra("topicType") + " " + topic.requestCode);
        assertEquals("ReleaseConsultingActivity", opened());
        // Handing back RESULT_TOPIC_SELECTED with id 5 makes the page open the topic detail with
        // that id.
        shadowOf(page).receiveResult(topic.intent, WebViewActivity.RESULT_TOPIC_SELECTED, new Intent().putExtra("id", "5").putExtra("topicType", "1"));
        assertEquals("WebViewActivity /zone/cpDetail.html?from=app&id=5", opened());
        call(web, "showBigPic", "{imgUrls:'http://img.example/1.png,http://img.example/2.png',position:1}");
        // peek leaves the intent queued, so opened can still check the started class afterwards.
        Intent pager = shadowOf(page).peekNextStartedActivity();
        // showBigPic splits imgUrls at commas into the photos list and passes position as
        // current_item.
        assertEquals("1 [http://img.example/1.png, http://img.example/2.png]", pager.getIntExtra("current_item", -1) + " " + pager.getStringArrayListExtra("photos"));
        assertEquals("PhotoPagerActivity", opened());
        call(web, "chat", "{chatAccount:'13900000001',nickName:'买家一',memberNo:'B0001'}");
        // chat passes its fields as a JSON string in extra_needData, under msgReciver, fromName
        // and memberNo.
        JSONObject start = new JSONObject(shadowOf(page).peekNextStartedActivity().getStringExtra("extra_needData"));
        assertEquals("13900000001 买家一 B0001", start.get("msgReciver") + " " + start.get("fromName") + " " + start.get("memberNo"));
        assertEquals("ChatActivity", opened());
    }

    @Test
    public void wrongPageDataShowsAToastAndOpensNothing() throws Exception {
        openPage();
        // An empty image list and a chat call missing its fields each show a toast and start
        // nothing.
        call(web, "showBigPic", "{imgUrls:''}");
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
        call(web, "chat", "{chatAccount:'13900000001'}");
        assertEquals("缺少参数", ShadowToast.getTextOfLatestToast());
        assertNull(opened());
    }

    @Test
    public void phoneCallsCallTheNumberOnlyWithThePermission() throws Exception {
        openPage();
        call(web, "phoneCalls", "{telephoneNum:'139-0000-0001'}");
        // Without the CALL_PHONE permission nothing is started.
        assertNull(opened());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call(web, "phoneCalls", "{telephoneNum:'139-0000-0001'}");
        Intent dial = shadowOf(page).getNextStartedActivity();
        // With the permission, ACTION_CALL dials the number with its dashes removed, e.g.
        // 139-0000-0001 becomes tel:13900000001.
        assertEquals(Intent.ACTION_CALL + " tel:13900000001", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void contactsAnswerTheNamesOfTheRequestedNumbers() throws Exception {
        openPage();
        RoboCursor book = new RoboCursor();
        // Contact rows pair a name with a number in differing formats; matching ignores separators
        // and the +86 prefix, so "+86 139 0000 0003" matches 13900000003.
        book.setResults(new Object[][]{{"王老板", "139-0000-0001"}, {"李姐", "13900000002"}, {"赵总", "+86 139 0000 0003"}});
        shadowOf(page.getContentResolver()).setCursor(Phone.CONTENT_URI, book);
        shadowOf(page.getContentResolver()).setCursor(Uri.parse("content://icc/adn"), new RoboCursor());
        String id = send(web, "getNameFromContacts", "{numbers:'13900000003,13900000001,13700000000'}");
        // The lookup answers asynchronously, so the test waits until an evaluated script mentions
        // the callback id.
        TestSupport.idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(id));
        // Matches follow the order of the requested numbers, and a requested number not in the
        // book is left out of the answer.
        assertEquals("{\"result\":\"true\",\"namesNumbers\":[{\"name\":\"赵总\",\"tel\":\"13900000003\"},{\"name\":\"王老板\",\"tel\":\"13900000001\"}]}",
                answer(web, id));
    }

    @Test
    public void addTopicReplyOpensTheReplyInputAndSendsTheReplyToThePage() throws Exception {
        openPage();
        call(web, "addTopicReply", "{replyName:'小王',id:'7'}");
        TextView input = (TextView) page.findViewById(R.id.input_view);
        // addTopicReply shows the reply bar with a hint built from the reply name.
        assertEquals(View.VISIBLE + " 回复 小王", page.findViewById(R.id.ll_view).getVisibility() + " " + input.getHint());
        input.setText("谢谢分享");
        page.findViewById(R.id.tv_send).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(View.GONE, page.findViewById(R.id.ll_view).getVisibility());
        // Sending hides the bar and pushes the typed text to the page as getMsgFromNative with
        // data {"contOut": text}, itself a JSON string.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"handlerName\":\"getMsgFromNative\",\"data\":\"{\\\"contOut\\\":\\\"谢谢分享\\\"}\""));
    }

    @Test
    public void reloadWebViewReloadsOnlyAPageWhoseUrlIsNamed() throws Exception {
        openPage();
        call(web, "reloadWebView", "{reloadurl:'statistics.html'}");
        // A list that does not name the open page's URL leaves the page alone, so no loading
        // dialog appears.
        assertFalse(loadingOn(page));
        call(web, "reloadWebView", "{reloadurl:'statistics.html,privileges.html,zone/default.html'}");
        assertTrue(loadingOn(page));
        // Naming zone/default.html reloads the page, with its loading dialog showing, at that URL
        // with from=app appended.
        assertEquals(GetURL.WEB_BASE_URL + "/zone/default.html?from=app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void purchaserPageHidesAndShowsTheTabsAndAsksForLoginAgain() throws Exception {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.rb_purchaser).performClick();
        // The purchaser tab's WebView gets its own bridge, with handlers that act on MainActivity.
        web = ((PurchaserFragment) main.getSupportFragmentManager().findFragmentByTag("purchaser")).getWebView();
        call(web, "hideTap", null);
        // hideTap and showTap switch the visibility of MainActivity's fl_container.
        assertEquals(View.GONE, main.findViewById(R.id.fl_container).getVisibility());
        call(web, "showTap", null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_container).getVisibility());
        call(web, "login", null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // login starts GlobalDialogActivity with intent extra 1.
        assertEquals("GlobalDialogActivity 1", next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getIntExtra("intent", 0));
    }
}
