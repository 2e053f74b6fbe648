/*
 * Runs the goods tab and goods search against backend goods, using helpers inherited from
 * GoodsTestBase to open screens, type, confirm dialogs and read stored goods. The first test edits
 * one new good, shelves both new goods together and then takes one off. After each step it checks
 * the tab titles, which carry the counts, and the goods stored in the backend. The search tests
 * cover an empty word, matches by number and by name, opening a result, and the type list's
 * toggle. Local helpers turn tab titles and adapter contents into strings so whole lists compare
 * in one assertion.
 */
package com.torridex.ddop_seller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;
import com.torridex.ddop_seller.activity.commodityactivity.CommoditySearchActivity;
import com.torridex.ddop_seller.activity.commodityactivity.GoodsTestBase;
import com.torridex.ddop_seller.domain.CommodityStateBean.DataEntity.GoodslistEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The goods tab and the search it leads to. */
public class CommodityJobTest extends GoodsTestBase {

    @Test
    public void newGoodsAreShelvedTogetherAndOneIsTakenOffAgain() {
        CommodityFragment tab = openGoodsTab();
        // Pager fragments 0, 1 and 2 are on sale, new and off shelf, the same order as the tab
        // views.
        CommodityPagerFragment onSale = tab.pagerFragments.get(0), fresh = tab.pagerFragments.get(1), off = tab.pagerFragments.get(2);
        // it opens on the (unread) new goods; the tab titles carry the counts
        TestSupport.idleUntil(() -> titles(tab).equals("出售中(3) 新品(2) 已下架(1)") && fresh.adapter != null);
        // goodsNos lists the adapter's goods numbers in order.
        assertEquals("[G1004, G1005]", goodsNos(fresh.adapter));
        // a good edited from its row is listed as saved
        fresh.listView.performItemClick(null, 1, 1);
        // The editor was started for a result; keeping this record lets its result be returned
        // against the same intent.
        IntentForResult forEdit = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        CommodityEditActivity edit = TestSupport.start(CommodityEditActivity.class, forEdit.intent);
        waitLoading();
        type(edit, R.id.et_goods_name, "新款针织开衫");
        edit.findViewById(R.id.bt_save).performClick();
        TestSupport.idleUntil(edit::isFinishing);
        // Returning the editor's result code to the tab's activity makes the new-goods list reload
        // with the saved name.
        shadowOf(tab.getActivity()).receiveResult(forEdit.intent, shadowOf(edit).getResultCode(), null);
        TestSupport.idleUntil(() -> "新款针织开衫".equals(((GoodslistEntity) fresh.adapter.getItem(0)).getGoodsName()));
        assertEquals("新款针织开衫", ((GoodslistEntity) fresh.adapter.getItem(0)).getGoodsName());
        // Multi-select mode then shelve-all acts on the new goods; the dialog names how many, here
        // 2.
        tab.multiSelectView.performClick();
        tab.allShelvesView.performClick();
        assertNotNull(inDialog("确定将选中的2件商品上架吗？"));
        inDialog("确定").performClick();
        // Both new goods move to sale, so 3 + 2 = 5 on sale and 0 new.
        TestSupport.idleUntil(() -> titles(tab).equals("出售中(5) 新品(0) 已下架(1)"));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        // Each shelved good's stored status becomes "2"; the two are concatenated, so "22".
        assertEquals("22", status("G1004") + status("G1005"));
        assertEquals("[]", goodsNos(fresh.adapter));

        tab(tab, 0).performClick();
        TestSupport.idleUntil(() -> onSale.adapter != null);
        assertEquals("[G1001, G1002, G1003, G1004, G1005]", goodsNos(onSale.adapter));
        // every row shows a price for each of the six levels, the good saved from its edit screen too
        for (int i = 0; i < 5; i++) {
            ViewGroup prices = (ViewGroup) onSale.adapter.getView(i, null, onSale.listView).findViewById(R.id.mFlowLayout);
            for (int j = 0; j < 6; j++) {
                String price = ((TextView) prices.getChildAt(j).findViewById(R.id.tv_price)).getText().toString();
                assertFalse(i + " " + price, price.contains("null"));
            }
        }
        // Row 4 is G1005; its operate action plus the confirm dialog takes it off, leaving 4 on
        // sale and 2 off with stored status "3".
        onSale.adapter.getView(4, null, onSale.listView).findViewById(R.id.tv_operate).performClick();
        inDialog("确定").performClick();
        TestSupport.idleUntil(() -> titles(tab).equals("出售中(4) 新品(0) 已下架(2)"));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", status("G1005"));
        tab(tab, 2).performClick();
        TestSupport.idleUntil(() -> off.adapter != null);
        assertEquals("[G1005, G1006]", goodsNos(off.adapter));
    }

    @Test
    public void goodsAreFoundByNumberOrNameAndOpenForEditingButNotByAnEmptyWord() {
        CommoditySearchActivity s = openSearch();
        // Searching with an empty word only shows a toast and sets no adapter on the list.
        s.findViewById(R.id.iv_search).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) s.findViewById(R.id.listView)).getAdapter());
        // "T100" finds two goods, and the total label shows the same count.
        assertEquals("[G1001, G1005]", goodsNos(search(s, "T100").getAdapter()));
        assertEquals("搜索结果（2）", text(s, R.id.tv_total));
        // The type list is opened and its bottom entry tapped before the name search.
        s.findViewById(R.id.rel_image).performClick();
        s.findViewById(R.id.tv_bottom).performClick();
        ListView list = search(s, "裙");
        assertEquals("[G1002, G1006]", goodsNos(list.getAdapter()));
        // Clicking result 1 starts the editor with that good's number in intentGoodsNo.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("G1006", shadowOf(s).getNextStartedActivity().getStringExtra("intentGoodsNo"));
        // A word with no match leaves an empty list and a total of 0.
        assertEquals("[]", goodsNos(search(s, "毛衣").getAdapter()));
        assertEquals("搜索结果（0）", text(s, R.id.tv_total));
    }

    @Test
    public void theTypeListOpensWithOneTapAfterASearchClosedIt() {
        CommoditySearchActivity s = openSearch();
        // Opening the type list, then searching, hides tv_bottom; a single further tap on
        // rel_image must show it again.
        s.findViewById(R.id.rel_image).performClick();
        s.findViewById(R.id.iv_search).performClick();
        assertEquals(View.INVISIBLE, s.findViewById(R.id.tv_bottom).getVisibility());
        s.findViewById(R.id.rel_image).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_bottom).getVisibility());
    }

    private static TextView tab(CommodityFragment tab, int i) {
        // The tab layout's first child holds the tab views, so tab i is its i-th child.
        return (TextView) ((ViewGroup) tab.tabLayout.getChildAt(0)).getChildAt(i);
    }

    private static String titles(CommodityFragment tab) {
        // The three titles joined by single spaces, e.g. "出售中(3) 新品(2) 已下架(1)".
        return tab(tab, 0).getText() + " " + tab(tab, 1).getText() + " " + tab(tab, 2).getText();
    }

    /**
     * Goods numbers in adapter order; List.toString gives "[G1004, G1005]", or "[]" for an empty
     * adapter.
     */
    private static String goodsNos(Adapter adapter) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            nos.add(((GoodslistEntity) adapter.getItem(i)).getGoodsNo());
        }
        return nos.toString();
    }

    private static String status(String goodsNo) {
        // Reads goodsStatus from the good's backend record, not from the screen.
        return goods(goodsNo).get("goodsStatus").getAsString();
    }
}
