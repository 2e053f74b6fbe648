/*
 * Tests picking a brand from the goods edit screen: open the brand list for a result, search it,
 * pick a row, return the result, save, then check the backend goods record. The
 * ShopSteps.keptState rule keeps the backend state around each test.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brand list, searched and picked from a goods' edit screen. */
@RunWith(RobolectricTestRunner.class)
public class BrandJobTest {
    @Rule
    public final ExternalResource state = ShopSteps.keptState();

    @Test
    public void aSearchedBrandIsPickedAndSavedWithTheGoods() {
        CommodityEditActivity edit = ShopSteps.openGoodsEdit();
        // The record is fetched before saving. The checks below read this same object afterward,
        // so they pass only if the save changes it in place.
        JsonObject goods = TestSupport.BACKEND.find("goods", "goodsNo", edit.getIntent().getStringExtra("intentGoodsNo"));
        GoodsBrandListActivity brands = ShopSteps.open(edit, edit.findViewById(R.id.tv_brand), GoodsBrandListActivity.class);
        RecyclerView rv = (RecyclerView) brands.findViewById(R.id.rv_brandlist);
        // Four brands show before any search; the first row's name is checked.
        TestSupport.idleUntil(() -> rv.getChildCount() == 4);
        assertEquals("欧莉/ONLY", MyShopSteps.text(brands, R.id.tv_brand_name));
        ShopSteps.type(brands, R.id.et_keyword, "lascha");
        brands.findViewById(R.id.iv_search).performClick();
        // The keyword narrows the list to a single row, which is then clicked.
        TestSupport.idleUntil(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        // The brand screen's result is delivered back to the edit screen, which then shows the
        // picked brand.
        shadowOf(edit).receiveResult(brands.getIntent(), shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        assertEquals("拉夏", MyShopSteps.text(edit, R.id.tv_brand));

        edit.findViewById(R.id.bt_save).performClick();
        TestSupport.idleUntil(edit::isFinishing);
        assertEquals("B03", goods.get("brandNo").getAsString());
        assertEquals("拉夏", goods.get("brandName").getAsString());
    }
}
