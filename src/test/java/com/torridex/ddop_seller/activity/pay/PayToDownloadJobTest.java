/*
 * Walks a buyer from home to buying download packages. It reads the download screen's rest count,
 * checks the empty-count toast, then types a count so the backend creates a trade whose number
 * travels in the pay intent. Two pay attempts both answer the completion dialog and land back on
 * an unchanged download screen with the trade still unpaid. payWith and answerUnpaid hold the
 * steps both attempts share. texts flattens a view tree into pipe-joined text so whole rows or
 * dialogs are compared as one string. The trade object fetched once is reused for the unpaid
 * checks and, after it is marked paid, for the history row.
 */
package com.torridex.ddop_seller.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.homeactivity.BuyerSteps;
import com.torridex.ddop_seller.activity.homeactivity.DownloadHistoryActivity;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.activity.loginactivity.AccountSteps;

import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying download times makes an order that the stand-in pay channels (Alipay, WeChat) leave unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayToDownloadJobTest {

    @Test
    public void boughtTimesMakeAnOrderThatStaysUnpaid() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.nfi_download).performClick();
        PicDownloadActivity pics = BuyerSteps.next(main, PicDownloadActivity.class);
        pics.findViewById(R.id.tv_rest_buy_times).performClick();
        PayToDownloadActivity pay = BuyerSteps.next(pics, PayToDownloadActivity.class);
        // The rest count fills in after a load, so waiting for non-empty text keeps the assertion
        // off the blank initial value.
        TestSupport.idleUntil(() -> BuyerSteps.text(pay.getWindow().getDecorView(), R.id.tv_rest_count).length() > 0);
        assertEquals("20", BuyerSteps.text(pay.getWindow().getDecorView(), R.id.tv_rest_count));
        // With the count field still empty, buy only shows the prompt toast and starts nothing.
        pay.findViewById(R.id.bt_buy).performClick();
        assertEquals(pay.getString(R.string.please_input_buy_download_count), ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_buy_count)).setText("2");
        // clickFor presses buy and returns the intent that would open the pay-type screen; its
        // tradeNo extra is the key for finding the backend trade.
        Intent next = AccountSteps.clickFor(SelectPayTypeActivity.class, pay.findViewById(R.id.bt_buy));
        String tradeNo = next.getStringExtra("tradeNo");
        JsonObject trade = TestSupport.BACKEND.find("trades", "tradeNo", tradeNo);
        // The total handed to the pay screen must equal the amount stored for the trade; a count
        // of 2 shows as ￥2.00 on screen.
        assertEquals(next.getStringExtra("totalMoney"), trade.get("totalAmount").getAsString());
        assertEquals("￥2.00", BuyerSteps.text(pay.getWindow().getDecorView(), R.id.tv_total_money));

        // Both attempts start from this same intent, so they pay for the same trade.
        SelectPayTypeActivity select = payWith(next, R.id.cb_alipay);
        // the stand-in channel answered unpaid: no success toast; back on the download screen the count stays
        PayToDownloadActivity again = answerUnpaid(select, "是", trade);

        // WeChat: the backend's WeChat sign data goes to WeChat, whose unpaid answer (-2) comes back through WXPayEntryActivity
        SelectPayTypeActivity weChat = payWith(next, R.id.cb_weipay);
        // The pay screen first hands off to the entry activity, which should already be finishing
        // once it has passed the answer back.
        TestSupport.idleUntil(() -> shadowOf(weChat).peekNextStartedActivity() != null);
        assertTrue(BuyerSteps.next(weChat, WXPayEntryActivity.class).isFinishing());
        answerUnpaid(weChat, "否", trade);

        // paid (tests only), the 2 packages bought are 20 downloads, as the history tells
        assertTrue(TestSupport.BACKEND.markPaid(tradeNo));
        // The history screen is started from the download screen returned by the first unpaid
        // answer.
        DownloadHistoryActivity history = TestSupport.start(DownloadHistoryActivity.class, new Intent(again, DownloadHistoryActivity.class));
        View rows = history.findViewById(R.id.rv_download_history);
        // History rows arrive after a load, so this waits until the trade number shows anywhere in
        // the list's text.
        TestSupport.idleUntil(() -> texts(rows).contains(tradeNo));
        // The first row's text nodes in tree order, each followed by a pipe; createTime is taken
        // from the stored trade so it matches whatever the backend recorded.
        assertTrue(texts(rows).startsWith(" 购买图片下载次数20次|订单号：| " + tradeNo + "|" + trade.get("createTime").getAsString()
                + "|下载次数：|20|￥|2.00|"));
    }

    /**
     * Starts a fresh pay-type screen from the shared intent, ticks the given channel box and
     * presses pay; waiting for the outcome is left to the caller.
     */
    private static SelectPayTypeActivity payWith(Intent next, int box) {
        SelectPayTypeActivity select = TestSupport.start(SelectPayTypeActivity.class, next);
        select.findViewById(box).performClick();
        select.findViewById(R.id.bt_pay).performClick();
        return select;
    }

    /**
     * Matching the dialog's owner to this pay screen keeps a dialog left from an earlier attempt
     * from being taken for the new one. Either button finishes the pay screen and reopens the
     * download screen.
     */
    private static PayToDownloadActivity answerUnpaid(SelectPayTypeActivity select, String button, JsonObject trade) {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog
                && ShadowDialog.getLatestDialog().getOwnerActivity() == select);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示|是否已完成支付？|否|是|", texts(asked.getWindow().getDecorView()));
        BuyerSteps.click(asked.getWindow().getDecorView(), button);
        assertTrue(select.isFinishing());
        PayToDownloadActivity again = BuyerSteps.next(select, PayToDownloadActivity.class);
        TestSupport.idleUntil(() -> BuyerSteps.text(again.getWindow().getDecorView(), R.id.tv_rest_count).length() > 0);
        // The count is still 20 after the attempt, so nothing was added.
        assertEquals("20", BuyerSteps.text(again.getWindow().getDecorView(), R.id.tv_rest_count));
        // The latest toast is still the input prompt, so no other toast replaced it after the
        // attempt.
        assertEquals(again.getString(R.string.please_input_buy_download_count), ShadowToast.getTextOfLatestToast());
        assertFalse(trade.get("paid").getAsBoolean());
        return again;
    }

    /**
     * Depth first: a TextView adds its text plus "|", then a ViewGroup's children follow in child
     * order, and other leaves add nothing; a group of TextViews "a" and "b" gives "a|b|".
     */
    private static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
