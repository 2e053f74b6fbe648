/*
 * Robolectric tests of recommending goods to buyers. The main test walks from the history through
 * the goods, buyers, confirm and success screens, then checks the saved recommendation, the chat
 * message, the detail page and deletion; the other deletes ticked rows from the history.
 * openHistory, row and received are shared helpers. row relies on openHistory having waited for
 * laid-out rows, and received reads what TestSupport.BACKEND delivered to a buyer.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendJobTest {

    static RecommendHistory openHistory(MainActivity main) {
        main.findViewById(R.id.miv_seller_recommend_goods).performClick();
        RecommendHistory history = BuyerSteps.next(main, RecommendHistory.class);
        RecyclerView rows = history.findViewById(R.id.rv_recommendhistory);
        // Waits for laid-out rows, since row() reads RecyclerView children rather than adapter
        // items.
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);
        return history;
    }

    static View row(RecommendHistory history, int i) {
        // i is a child index of the laid-out RecyclerView, so only rows on screen can be reached.
        return ((RecyclerView) history.findViewById(R.id.rv_recommendhistory)).getChildAt(i).findViewById(R.id.ll_root);
    }

    static boolean received(String buyer, String chat) {
        // Any exception from the backend becomes an AssertionError, so the helper can be called
        // inside wait lambdas and a failed read ends the test.
        try {
            return TestSupport.BACKEND.buyerMessages(buyer).contains(chat);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recommendsTwoGoodsToTwoBuyersThenFindsAndDeletesIt() {
        MainActivity main = TestSupport.loginToMain();
        BuyerSteps.startChat();
        RecommendHistory history = openHistory(main);
        history.findViewById(R.id.tv_recommend).performClick();
        SelectRecommendGoodsActivity goods = BuyerSteps.next(history, SelectRecommendGoodsActivity.class);
        // Next with no goods picked only shows the toast.
        goods.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择推荐的商品", ShadowToast.getTextOfLatestToast());
        // Goods are picked on the page tagged DAYS_30, and the wait needs its grid to have laid
        // out both goods.
        View page = goods.getSupportFragmentManager().findFragmentByTag("DAYS_30").getView();
        TestSupport.idleUntil(() -> page.findViewById(R.id.gv_goods_list) != null
                && ((GridView) page.findViewById(R.id.gv_goods_list)).getChildCount() == 2);
        GridView grid = page.findViewById(R.id.gv_goods_list);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        goods.findViewById(R.id.tv_next).performClick();

        SelectRecommendBuyerActivity buyers = BuyerSteps.next(goods, SelectRecommendBuyerActivity.class);
        ListView list = buyers.findViewById(R.id.lv_buyerlist);
        // Three buyers are listed; rows 0 and 2 are picked, so the confirm screen shows 2.
        TestSupport.idleUntil(() -> list.getChildCount() == 3);
        assertEquals("阿芳女装", ((RecommendBuyerModel) list.getItemAtPosition(0)).getNickName());
        assertEquals("潮衣坊", ((RecommendBuyerModel) list.getItemAtPosition(1)).getNickName());
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        buyers.findViewById(R.id.tv_recommendnext).performClick();
        ConfimRecommendActivity confirm = BuyerSteps.next(buyers, ConfimRecommendActivity.class);
        assertEquals("2", BuyerSteps.text(confirm.getWindow().getDecorView(), R.id.tv_buyernum));
        ((EditText) confirm.findViewById(R.id.et_content)).setText("新款到店，欢迎选购");
        confirm.findViewById(R.id.tv_recommendsend).performClick();
        // Waits for the success screen to be started before reading the saved recommendation.
        TestSupport.idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        RecommendSuccessActivity done = BuyerSteps.next(confirm, RecommendSuccessActivity.class);
        JsonObject saved = TestSupport.BACKEND.find("recommends", "content", "新款到店，欢迎选购");
        // memberNos holds the two picked buyers in the order the backend stored them.
        assertEquals("[\"B20002\",\"B20001\"]", saved.get("memberNos").toString());
        assertEquals(2, saved.getAsJsonArray("goodsNos").size());
        // The buyer's messages must include the recommend-goods message text, and the wait allows
        // for delivery after the success screen.
        TestSupport.idleUntil(() -> received("13900000002", main.getString(R.string.im_chat_msgtype_recommendgood)));
        assertTrue(received("13900000002", main.getString(R.string.im_chat_msgtype_recommendgood)));

        done.findViewById(R.id.bt_back_recommend_home).performClick();
        // Going back from the success screen closes the whole flow, including the first history
        // and the buyer list.
        assertTrue(history.isFinishing() && buyers.isFinishing());
        RecommendHistory again = openHistory(main);
        // The new recommendation is the first row of the reopened history.
        assertEquals("新款到店，欢迎选购", BuyerSteps.text(row(again, 0), R.id.tv_recommend_content));
        row(again, 0).performClick();
        RecommendDetailActivity detail = BuyerSteps.next(again, RecommendDetailActivity.class);
        TestSupport.idleUntil(() -> BuyerSteps.text(detail.getWindow().getDecorView(), R.id.tv_detail_peoplenum).length() > 0);
        assertEquals("2款", BuyerSteps.text(detail.getWindow().getDecorView(), R.id.tv_detail_goodsnum));
        assertEquals("2人", BuyerSteps.text(detail.getWindow().getDecorView(), R.id.tv_detail_peoplenum));
        detail.findViewById(R.id.tv_delete).performClick();
        // Deleting closes the detail screen, after which the backend has no recommendation with
        // the saved id.
        TestSupport.idleUntil(detail::isFinishing);
        assertNull(TestSupport.BACKEND.find("recommends", "id", saved.get("id").getAsString()));
    }

    @Test
    public void deletesTheTickedRecordsFromTheHistory() {
        RecommendHistory history = openHistory(TestSupport.loginToMain());
        // The title bar's right view turns on ticking rows. delete_all first refuses when nothing
        // is ticked, then deletes row 0's record.
        history.findTitleBar().getRightViewContainer().performClick();
        history.findViewById(R.id.delete_all).performClick();
        assertEquals("请先选择想要删除的记录", ShadowToast.getTextOfLatestToast());
        row(history, 0).performClick();
        // selectedList holds the ticked records; the id is kept so the record can be looked up
        // after deletion.
        String id = history.selectedList.get(0).id;
        history.findViewById(R.id.delete_all).performClick();
        TestSupport.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.BACKEND.find("recommends", "id", id));
        // the reloaded list holds no ticked row, so the deleted one is not sent again
        TestSupport.idleUntil(() -> history.selectedList.isEmpty());
        assertTrue(history.selectedList.isEmpty());
    }
}
