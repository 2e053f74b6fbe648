/*
 * Robolectric tests of tag picking for the shop and for one goods item. openTags opens the tag
 * list and its modify screen, and pickAndSave taps tags, adds an own tag and saves. Each test
 * checks the backend labels and the list, then restores the labels it changed. openTags sets the
 * fields tags, toModify and modify, which pickAndSave uses, so openTags must run first.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.find;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.openMyShop;
import static com.torridex.ddop_seller.activity.homeactivity.MyShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTagJobTest {

    private ShopTagActivity tags;
    private IntentForResult toModify;
    private ModifyTagActivity modify;

    /** Opens the tag list the activity started, then its modify (or add, when empty) screen. */
    private void openTags(Activity from) {
        // The caller must already have clicked what starts ShopTagActivity; its started intent is
        // consumed here.
        tags = TestSupport.start(ShopTagActivity.class, shadowOf(from).getNextStartedActivity());
        View empty = tags.findViewById(R.id.ll_tagEmpty);
        TestSupport.idleUntil(() -> tags.findViewById(R.id.tv_modify_tags).isShown() || empty.isShown());
        // With no tags, the empty view's tv_shop_tag_status opens the modify screen; otherwise
        // tv_modify_tags does.
        tags.findViewById(empty.isShown() ? R.id.tv_shop_tag_status : R.id.tv_modify_tags).performClick();
        // Kept so the modify screen's result can be delivered to the tag list for this request.
        toModify = shadowOf(tags).getNextStartedActivityForResult();
        modify = TestSupport.start(ModifyTagActivity.class, toModify.intent);
        // The tag groups count as loaded once the tag 韩版 is shown.
        TestSupport.idleUntil(() -> find(modify.findViewById(R.id.tagsexpandlist), "韩版") != null);
    }

    /** Taps the tags, types an own tag in a new row, saves; the list screen reloads. */
    private void pickAndSave(String ownTag, String... taps) {
        for (String tag : taps) {
            // Taps toggle: tapping a tag that is already selected unselects it, as 一件代发 in the
            // shop test shows.
            find(modify.findViewById(R.id.tagsexpandlist), tag).performClick();
        }
        modify.findViewById(R.id.tv_add_bt).performClick();
        TestSupport.idleUntil(() -> true);
        ListView rows = (ListView) modify.findViewById(R.id.listView_addnew);
        ((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.input_tag)).setText(" " + ownTag + " ");
        modify.findViewById(R.id.tv_modify_tags).performClick();
        TestSupport.idleUntil(modify::isFinishing);
        // Hands the finished modify screen's result code and intent to the tag list as the result
        // for toModify, after which the list reloads.
        shadowOf(tags).receiveResult(toModify.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        TestSupport.idleUntil(() -> find(tags.findViewById(R.id.ll_shoptag), ownTag) != null);
    }

    @Test
    public void shopTagsAreListedThenPickedAndSaved() {
        JsonObject before = TestSupport.BACKEND.state().getAsJsonObject("merchantLabels").deepCopy();
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.pv_shop_tag).performClick();
        openTags(shop);
        // ll_shoptag reads as group names, each followed by its tags, joined by "|".
        assertEquals("服务|一件代发|支持退换|自定义标签|档口直销", text(tags, R.id.ll_shoptag));
        assertTrue(find(modify.findViewById(R.id.tagsexpandlist), "支持退换").isSelected());
        assertTrue(!find(modify.findViewById(R.id.tagsexpandlist), "韩版").isSelected());
        try {
            pickAndSave("新款", "韩版", "一件代发");
            assertEquals("{\"ids\":[\"1\",\"8\"],\"names\":[\"档口直销\",\"新款\"]}", TestSupport.BACKEND.state().get("merchantLabels").toString());
            // After saving, 韩版 appears under 风格, 一件代发 is gone, and the own tag 新款 is added under
            // 自定义标签.
            assertEquals("风格|韩版|服务|支持退换|自定义标签|档口直销|新款", text(tags, R.id.ll_shoptag));
        } finally {
            // Restores the labels even when an assertion fails.
            TestSupport.BACKEND.state().add("merchantLabels", before);
        }
    }

    @Test
    public void aGoodsTagsArePickedAndSavedFromItsEditScreenAfterSavingNoneIsRefused() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.rb_commodity).performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.mListView) != null && ((ListView) main.findViewById(R.id.mListView)).getAdapter() != null);
        ListView list = (ListView) main.findViewById(R.id.mListView);
        list.performItemClick(list.getChildAt(1), 1, 1);
        CommodityEditActivity edit = TestSupport.start(CommodityEditActivity.class, shadowOf(main).getNextStartedActivity());
        TestSupport.idleUntil(() -> text(edit, R.id.tv_goods_no).length() > 0);
        edit.findViewById(R.id.tv_tags).performClick();
        // The goods number is peeked rather than taken, so openTags can still consume the started
        // intent.
        JsonObject goods = TestSupport.BACKEND.find("goods", "goodsNo", shadowOf(edit).peekNextStartedActivity().getStringExtra("goodsNo"));
        JsonObject before = goods.deepCopy();
        openTags(edit);
        assertEquals(tags.getString(R.string.set_goods_tag), tags.titleBar.getTitle());
        // Saving with no tag picked only shows the please_set_goods_tags toast.
        modify.findViewById(R.id.tv_modify_tags).performClick();
        assertEquals(modify.getString(R.string.please_set_goods_tags), ShadowToast.getTextOfLatestToast());
        try {
            pickAndSave("通勤", "纯棉");
            // labels must contain id "4" and customLabels the own tag 通勤.
            assertTrue(goods.get("labels").toString().contains("\"4\"") && goods.get("customLabels").toString().contains("\"通勤\""));
            assertTrue(text(tags, R.id.ll_shoptag).contains("面料|纯棉|"));
        } finally {
            goods.add("labels", before.get("labels"));
            goods.add("customLabels", before.get("customLabels"));
        }
    }
}
