/*
 * Robolectric test of the shop's home page. It opens the page from the shop screen, reads the
 * goods grid, filters by a category picked in the tab pages and opens the postage goods.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.domain.CommodityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's home page shows its goods on sale, by category, and its postage item. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeJobTest {

    /**
     * Joins the goods numbers of all grid items in adapter order, skipping items with no number.
     * Items G1002, null, G1001 give "G1002 G1001" once the trailing space is trimmed.
     */
    private static String goodsShown(GridView grid) {
        StringBuilder nos = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String no = ((CommodityBean) grid.getAdapter().getItem(i)).getGoodsNo();
            nos.append(no == null ? "" : no + " ");
        }
        return nos.toString().trim();
    }

    @Test
    public void goodsOnSaleAreShownAllAndByCategory() {
        MyShopActivity shop = MyShopSteps.openMyShop();
        SellerShopHomeActivity home = ShopSteps.open(shop, shop.findViewById(R.id.pv_see_myshop), SellerShopHomeActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.rv_singlemerchant);
        // Both the grid adapter and the category tab adapter must exist before the title and goods
        // are read.
        TestSupport.idleUntil(() -> grid.getAdapter() != null && home.tabBarAdapter != null);
        assertEquals("叮当女装批发", MyShopSteps.text(home, R.id.tv_title_title));
        assertEquals("G1002 G1001 G1003", goodsShown(grid));

        home.findViewById(R.id.fl_shopcategory).performClick();
        // The tab bar's first child holds the four tabs, and tab 1's page is found in the pager by
        // view id 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_bar)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> home.findViewById(R.id.view_pager).findViewById(1) != null);
        RecyclerView tops = (RecyclerView) home.findViewById(R.id.view_pager).findViewById(1).findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> tops.getChildCount() == 3);
        // Picking the category 短袖T恤 leaves only G1001 in the grid and hides the selector.
        MyShopSteps.find(tops, "短袖T恤").performClick();
        TestSupport.idleUntil(() -> "G1001".equals(goodsShown(grid)));
        assertEquals("G1001", goodsShown(grid));
        assertEquals(View.GONE, home.findViewById(R.id.ll_selector).getVisibility());

        home.findViewById(R.id.fl_postage).performClick();
        TestSupport.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The postage entry starts a screen with goodsNo FEE01.
        assertEquals("FEE01", shadowOf(home).getNextStartedActivity().getStringExtra("goodsNo"));
    }
}
