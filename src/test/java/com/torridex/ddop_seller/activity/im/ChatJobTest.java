/*
 * Robolectric tests of the seller's chat with a buyer. connect() logs in, builds MainActivity and
 * then starts MsfService by hand from the Intent the main screen asked for, and it waits until
 * IMClient holds an authenticated connection. The buyer's side is driven and read through
 * TestSupport.BACKEND with buyerSend and buyerMessages. The tests read the chat tab list and the
 * chat screen by flattening the visible TextViews into "[text]" strings (texts, row, shown). The
 * main and service controllers are kept in fields, so disconnect() can destroy the service after
 * each test and wait for the connection to drop.
 */
package com.torridex.ddop_seller.activity.im;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickFor;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.clickForToast;
import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.activity.settingactivity.SettingActivity;
import com.torridex.ddop_seller.activity.systemnewsactivity.SystemNewsActivity;
import com.torridex.ddop_seller.fragment.OrderSteps;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.core.MsfService;
import com.torridex.ddop_seller.jsbridge.BridgeHandlersTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    /**
     * The buyer whose conversation most tests open; its list row shows the nickname 小美服饰.
     */
    static final String BUYER = "13900000001";

    /**
     * Set by connect(); the tests pause and resume it to return to the chat list.
     */
    ActivityController<MainActivity> main;
    /**
     * Set by connect() and set to null once a test has destroyed the service itself, so that
     * disconnect() does not destroy it twice.
     */
    ServiceController<MsfService> service;

    @Test
    public void buyersMessagesListInTheChatTabAndAChatGoesBothWays() throws Exception {
        MainActivity home = connect();
        TestSupport.BACKEND.buyerSend("13900000002", "有货吗");
        // v_statistics on the main screen becomes visible once the first incoming message has
        // arrived.
        TestSupport.idleUntil(() -> home.findViewById(R.id.v_statistics).getVisibility() == View.VISIBLE);
        ListView list = chatTab(home);
        TestSupport.BACKEND.buyerSend(BUYER, "在吗");
        TestSupport.idleUntil(() -> row(list, 1).contains("在吗"));
        TestSupport.BACKEND.buyerSend(BUYER, "要两件");
        TestSupport.idleUntil(() -> row(list, 1).contains("要两件"));
        // Row 0 is always the system notice; each conversation row reads [unread count][latest
        // text][nickname].
        assertTrue(row(list, 0), row(list, 0).contains("[" + string(R.string.system_notice) + "]"));
        // BUYER sent two messages, so its row shows 2 unread and its latest text, and it sits
        // above the older conversation.
        assertTrue(row(list, 1), row(list, 1).startsWith("[2][要两件][小美服饰]"));
        assertTrue(row(list, 2), row(list, 2).startsWith("[1][有货吗][阿芳女装]"));
        list.getChildAt(0).performClick();
        // A click on the system notice row opens the system news screen rather than a chat.
        assertEquals(SystemNewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ChatActivity chat = openConversation(home, list);
        assertEquals("小美服饰", chat.titleBar.getTitle());
        // The chat opens with the buyer's two messages in the order they were sent.
        assertEquals("[在吗][要两件]", shown(chat));
        int before = buyerMessages().size();
        EditText input = (EditText) chat.findViewById(R.id.im_chat_input_sms_et);
        input.setText("您好\uD83D\uDE04");
        // The trailing surrogate pair is turned into a single DynamicDrawableSpan as soon as the
        // text is set.
        assertEquals(1, input.getText().getSpans(0, input.length(), DynamicDrawableSpan.class).length);
        chat.findViewById(R.id.im_chat_sendsms_bt).performClick();
        assertEquals(Arrays.asList("您好\uD83D\uDE04"), buyerGets(before, 1));
        // A sent message clears the input.
        assertEquals("", input.getText().toString());
        assertEquals("[在吗][要两件][您好\uD83D\uDE04]", shown(chat));

        TestSupport.BACKEND.buyerSend(BUYER, "好的");
        TestSupport.idleUntil(() -> shown(chat).endsWith("[好的]"));
        main.pause().resume(); // back on the list: the read conversation counts no unread message
        TestSupport.idleUntil(() -> row(list, 1).startsWith("[好的][小美服饰]"));
        // The other buyer's conversation was never opened, so its row keeps its single unread
        // message.
        assertTrue(row(list, 2), row(list, 2).startsWith("[1][有货吗]"));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivity chat = chatWithBuyer("在吗");
        int before = buyerMessages().size();
        // A message made only of spaces is neither sent nor cleared from the input.
        assertEquals("   ", send(chat, "   ").getText().toString());
        send(chat, "有的");
        // Only "有的" reaches the buyer, which shows that the blank attempt sent nothing.
        assertEquals(Arrays.asList("有的"), buyerGets(before, 1));
        assertEquals("[在吗][有的]", shown(chat));
    }

    @Test
    public void earlierMessagesLoadFromTheTablesOnPullingDown() throws Exception {
        // the chat opens with the latest 10 and, as it resumes, loads the 10 before them
        ChatActivity chat = chatWithBuyer(IntStream.rangeClosed(1, 25).mapToObj(String::valueOf).toArray(String[]::new));
        // 25 messages give 20 shown: the latest 10 plus 10 before them, so the first shown is "6"
        // (messages 6 to 25).
        assertEquals(20, chat.chatAdapter.getItemCount());
        assertEquals("6", chat.messages.get(0).text);
        // Pulling down loads the 5 that are left, so the list runs from "1" to "25".
        OrderSteps.pullToRefresh(chat.refreshLayout);
        assertEquals(25, chat.chatAdapter.getItemCount());
        assertEquals("1", chat.messages.get(0).text);
        assertEquals("25", chat.messages.get(24).text);
    }

    @Test
    public void aPictureFromThePickerIsUploadedAndSent() throws Exception {
        ChatActivity chat = chatWithBuyer("发张图看看");
        int before = buyerMessages().size();
        // Opens the tool panel; the next click picks a local picture.
        chat.findViewById(R.id.im_chat_tools_showpic).performClick();
        chat.findViewById(R.id.im_chttools_localpic_ll).performClick();
        // the picker (the device's part) returns the path of the picture the user tapped
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = new File(chat.getFilesDir(), "chat.png");
        // A small 40x30 PNG in the app's files directory serves as the picked photo.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        send(chat, "这款怎么样"); // before the upload has answered

        // the picture is sent once the upload has succeeded
        assertEquals(Arrays.asList("这款怎么样", string(R.string.im_msgtype_pic)), buyerGets(before, 2));
        // The picture takes its place in the chat list at index 1, when it is picked, even though
        // the buyer receives the text first because the picture waits for its upload.
        assertEquals(photo.getPath(), chat.messages.get(1).localPath);
        // Called only for its idle, so that the RecyclerView has laid out its rows before they are
        // read.
        shown(chat);
        // The outgoing picture row shows its image view.
        assertEquals(View.VISIBLE, chat.recyclerView.getChildAt(1).findViewById(R.id.im_chat_msgto_content_iv).getVisibility());
    }

    @Test
    public void recommendedGoodsGoToTheBuyer() throws Exception {
        ChatActivity chat = chatWithBuyer("有新款吗");
        int before = buyerMessages().size();
        chat.findViewById(R.id.im_chat_tools_showpic).performClick();
        chat.findViewById(R.id.im_chttools_goodrecommend_ll).performClick();
        ViewGroup pager = (ViewGroup) chat.findViewById(R.id.viewpager);
        // Waits until the first page of the pager holds more than one goods item, since the test
        // selects two.
        TestSupport.idleUntil(() -> pager.getChildCount() > 0 && ((ViewGroup) pager.getChildAt(0)).getChildCount() > 1);
        GridView page = (GridView) pager.getChildAt(0);
        // Sending with nothing selected is refused with a toast.
        assertEquals(string(R.string.please_select_recommend_goods), clickForToast(chat.findViewById(R.id.tv_recommendsend)));

        page.performItemClick(page.getChildAt(0), 0, 0);
        page.performItemClick(page.getChildAt(1), 1, 1);
        chat.findViewById(R.id.tv_recommendsend).performClick();
        String recommend = string(R.string.im_chat_msgtype_recommendgood);
        assertEquals(Arrays.asList(recommend, recommend), buyerGets(before, 2));
        // The tool panel closes after the goods are sent.
        assertEquals(View.GONE, chat.findViewById(R.id.im_chat_bottom_tool_ll).getVisibility());
        // The last two rows show the item numbers of the two recommended goods.
        assertTrue(shown(chat), shown(chat).matches(".*\\[货号：\\w+]\\[货号：\\w+]"));
    }

    @Test
    public void orderRecordsListTheBuyersOrdersAndOneOpensInTheChatWithItsHint() throws Exception {
        ChatActivity chat = chatWithBuyer("我的订单呢");
        // The right part of the title bar opens the buyer's order records.
        chat.findTitleBar().getRightViewContainer().performClick();
        OrderRecordActivity records = TestSupport.start(OrderRecordActivity.class, shadowOf(chat).getNextStartedActivity());
        ListView list = (ListView) records.findViewById(R.id.test_list_view);
        // Row 0 holds order D202506020002 and row 1 holds order D202506010001.
        TestSupport.idleUntil(() -> row(list, 1).contains("[D202506010001]"));
        assertTrue(row(list, 0), row(list, 0).contains("[D202506020002]"));

        int before = buyerMessages().size();
        list.getChildAt(0).performClick();
        ChatActivity orderChat = TestSupport.start(ChatActivity.class, shadowOf(records).getNextStartedActivity());
        // Picking an order starts a new chat and closes the records screen.
        assertTrue(records.isFinishing());
        String order = string(R.string.im_chat_msgtype_order);
        assertEquals(Arrays.asList(order), buyerGets(before, 1));
        assertEquals(order, orderChat.messages.get(orderChat.messages.size() - 1).text);
        assertTrue(shown(orderChat), shown(orderChat).endsWith("[" + order + "]"));
        // The expected amount is read from the backend's record of the chosen order.
        String total = TestSupport.BACKEND.find("orders", "orderCode", "D202506020002").get("totalAmount").getAsString();
        String hint = texts(orderChat.findViewById(R.id.tv_immsginchat_orderLeft)) + texts(orderChat.findViewById(R.id.tv_immsginchat_right));
        // The order hint joins the texts of its left and right views: the order type first, the
        // amount after " ¥" and then the order number.
        assertTrue(hint, hint.startsWith("[[期货单]") && hint.endsWith(" ¥" + total + "][订单号 D202506020002]"));
    }

    @Test
    public void aChatOpenedFromAWebPageListsTheBuyerOnceAfterTheAnswer() throws Exception {
        MainActivity home = connect();
        home.findViewById(R.id.tv_seller_circle).performClick();
        WebViewActivity page = TestSupport.start(WebViewActivity.class, shadowOf(home).getNextStartedActivity());
        // Calls the page's "chat" bridge handler with the buyer's account, nickname and member
        // number, which starts ChatActivity.
        BridgeHandlersTest.call((WebView) page.findViewById(R.id.webview), "chat", "{chatAccount:'" + BUYER + "',nickName:'小美服饰',memberNo:'B20001'}");
        ChatActivity chat = TestSupport.start(ChatActivity.class, shadowOf(page).getNextStartedActivity());
        int before = buyerMessages().size();
        send(chat, "您好");
        buyerGets(before, 1);
        TestSupport.BACKEND.buyerSend(BUYER, "在的");
        TestSupport.idleUntil(() -> shown(chat).endsWith("[在的]"));
        ListView list = chatTab(home);
        TestSupport.idleUntil(() -> row(list, 1).startsWith("[在的][小美服饰]"));
        // No third row, so the buyer is listed only once after the chat was opened from the page
        // and answered.
        assertEquals("", row(list, 2));
    }

    @Test
    public void loggingOutStopsTheChat() {
        MainActivity home = connect();
        // Kept before logout, because IMClient's field is null afterwards.
        XMPPConnection connection = IMClient.getInstance().connection;
        // The setting icon sits in the main screen's fragment tagged "home".
        View setting = home.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.iv_setting);
        SettingActivity settings = TestSupport.start(SettingActivity.class, clickFor(SettingActivity.class, setting));
        TestSupport.start(LoginActivity.class, clickFor(LoginActivity.class, settings.findViewById(R.id.bt_logout)));

        // Logging out asks to stop the chat service; with Robolectric the test must then destroy
        // it itself.
        assertEquals(MsfService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        service.destroy(); // the device's part of stopping it
        // Cleared so that disconnect() does not destroy the service a second time.
        service = null;
        TestSupport.idleUntil(() -> !connection.isConnected());
        assertNull(IMClient.getInstance().connection);
        // The client drops its connection and marks itself stopped.
        assertTrue(IMClient.getInstance().stopped);
    }

    /** Logs in from the launcher; the main screen starts the chat service, which logs in to the chat server. */
    MainActivity connect() {
        // Cleared so that the client is built again against this test's Application.
        IMClient.instance = null; // as in a new process: the client keeps the tables of the Application it was made in
        Intent next = TestSupport.typeAndLogin(TestSupport.openLogin(), TestSupport.PHONE, TestSupport.PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        Intent start = shadowOf(main.get()).getNextStartedService();
        // The chat user name is the login phone with "_1" appended.
        assertEquals(TestSupport.PHONE + "_1", start.getStringExtra("USERNAME"));
        // Builds the service from the exact Intent the main screen started and runs its start
        // command.
        service = Robolectric.buildService(MsfService.class, start).create().startCommand(0, 0);
        TestSupport.idleUntil(() -> IMClient.getInstance().connection != null);
        assertTrue(IMClient.getInstance().connection.isAuthenticated() && !IMClient.getInstance().stopped);
        // Drains the recorded stop requests so that a later getNextStoppedService sees only stops
        // made after connecting.
        while (shadowOf(main.get()).getNextStoppedService() != null) {
            // the login screen stopped the service before it ran
        }
        return main.get();
    }

    @After
    public void disconnect() {
        // Read before the service is destroyed, because destroying it can clear the client's
        // field; a null means the test never connected.
        XMPPConnection c = IMClient.getInstance().connection;
        if (service != null) {
            service.destroy();
        }
        TestSupport.idleUntil(() -> c == null || !c.isConnected());
    }

    /** Connects; the buyer sends; opens the conversation from the chat tab. */
    ChatActivity chatWithBuyer(String... texts) throws Exception {
        MainActivity home = connect();
        ListView list = chatTab(home);
        for (String text : texts) {
            TestSupport.BACKEND.buyerSend(BUYER, text);
        }
        // Waits until row 1 shows the last text sent; texts must not be empty, or the index is out
        // of bounds.
        TestSupport.idleUntil(() -> row(list, 1).contains("[" + texts[texts.length - 1] + "]"));
        return openConversation(home, list);
    }

    static ListView chatTab(MainActivity main) {
        // Switches to the chat tab and idles the main looper, so that the fragment tagged "dd" has
        // its view before it is read.
        main.findViewById(R.id.rb_dingdong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.getSupportFragmentManager().findFragmentByTag("dd").getView().findViewById(R.id.im_dingdong_listview);
    }

    static ChatActivity openConversation(MainActivity main, ListView list) {
        list.performItemClick(list.getChildAt(1), 1, 1); // the first row under the system notice
        // Opens the chat from the Intent the main screen recorded when the row was clicked.
        return TestSupport.start(ChatActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Returns the input so that callers can check what is left in it after the click.
     */
    static EditText send(ChatActivity chat, String text) {
        EditText input = (EditText) chat.findViewById(R.id.im_chat_input_sms_et);
        input.setText(text);
        chat.findViewById(R.id.im_chat_sendsms_bt).performClick();
        return input;
    }

    /** The bodies the buyer has received since it had before, once count of them have come. */
    static List<String> buyerGets(int before, int count) {
        // A one-element array, because the lambda cannot assign a local variable.
        List<String>[] got = new List[1];
        // Polls the backend until at least before + count bodies exist.
        TestSupport.idleUntil(() -> (got[0] = buyerMessages()).size() >= before + count);
        // Returns every body after the first before, so more than count come back if more arrived;
        // for example, before 3 and size 5 give the bodies at 3 and 4.
        return got[0].subList(before, got[0].size());
    }

    static List<String> buyerMessages() {
        // Wraps the checked exception in an AssertionError so that the method can be called inside
        // lambdas.
        try {
            return TestSupport.BACKEND.buyerMessages(BUYER);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a list row shows. */
    static String row(ListView list, int position) {
        // A position past the last laid-out child gives "", so row(list, 2) is "" when only two
        // rows exist.
        return list.getChildCount() > position ? texts(list.getChildAt(position)) : "";
    }

    /** The texts of the message rows the chat shows, in order. */
    static String shown(ChatActivity chat) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lets the list lay out
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < chat.recyclerView.getChildCount(); i++) {
            View row = chat.recyclerView.getChildAt(i);
            // Each row adds the texts of its incoming, outgoing and goods-number views; ids
            // missing from a row add nothing.
            for (int id : new int[]{R.id.im_chat_msgfrom_content_tv, R.id.im_chat_msgto_content_tv, R.id.im_chat_item_msgrecomgood_goodno}) {
                b.append(row.findViewById(id) == null ? "" : texts(row.findViewById(id)));
            }
        }
        return b.toString();
    }

    static String texts(View v) {
        // A visible, non-empty TextView gives "[text]"; any view that is not visible gives ""
        // without the cast being reached.
        if (v instanceof TextView || v.getVisibility() != View.VISIBLE) {
            return v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0 ? "[" + ((TextView) v).getText() + "]" : "";
        }
        StringBuilder b = new StringBuilder();
        // Visible groups add their children's texts in order; a visible view that is neither a
        // TextView nor a group gives "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
