/*
 * Exercises freight templates end to end: the shop's template list, the editor with its area
 * picker, the detail screen, and a goods picking its template. Tests reach the list through
 * openTemplates and address rows by adapter position through row, checked and clickInRow. These
 * helpers scroll the RecyclerView and poll until the row's view holder exists. Results between
 * screens are handed back by hand with receiveResult. Every change is checked against the
 * freightTemplates and goods records in TestSupport.BACKEND, whose freightTemplates array holds
 * three entries when nothing has been saved.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;
import com.torridex.ddop_seller.utils.initProvinceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Freight templates of the shop and of a goods, with their editor, area picker and detail. */
@RunWith(RobolectricTestRunner.class)
public class FreightJobTest {
    @Rule
    public final ExternalResource state = ShopSteps.keptState();

    /**
     * Looks a template up in the backend by templateName; a null result is how the delete below is
     * confirmed.
     */
    private static JsonObject template(String name) {
        return TestSupport.BACKEND.find("freightTemplates", "templateName", name);
    }

    /**
     * Waits for the RecyclerView to get its adapter, so later row lookups have one to read from.
     */
    private static FreightTempActivity openTemplates() {
        MyShopActivity shop = MyShopSteps.openMyShop();
        FreightTempActivity list = ShopSteps.open(shop, shop.findViewById(R.id.pv_freight_template), FreightTempActivity.class);
        TestSupport.idleUntil(() -> rows(list).getAdapter() != null);
        return list;
    }

    private static RecyclerView rows(FreightTempActivity list) {
        return (RecyclerView) list.findViewById(R.id.rv_freighttemp_list);
    }

    /** The row at position (scrolled to), or null while the list is not laid out. */
    private static View row(FreightTempActivity list, int position) {
        // Scrolling first brings an off-screen position into the layout;
        // findViewHolderForAdapterPosition returns null for a position with no bound view holder.
        rows(list).scrollToPosition(position);
        RecyclerView.ViewHolder row = rows(list).findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView;
    }

    private static boolean checked(FreightTempActivity list, int position, int box) {
        // Short-circuits to false while the row is missing, so it can be polled inside idleUntil
        // without dereferencing null.
        return row(list, position) != null && ((CheckBox) row(list, position).findViewById(box)).isChecked();
    }

    private static void clickInRow(FreightTempActivity list, int position, int id) {
        // Waits for the row before clicking, since a list still loading or scrolling has no holder
        // for that position yet.
        TestSupport.idleUntil(() -> row(list, position) != null);
        row(list, position).findViewById(id).performClick();
    }

    @Test
    public void templatesAreAddedMadeDefaultChangedAndDeleted() {
        FreightTempActivity list = openTemplates();
        AddNewTemplateActivity add = ShopSteps.open(list, list.findViewById(R.id.tv_add_freighttemp), AddNewTemplateActivity.class);
        // Default charge: the first piece count 1 costs 6, and each further count of 1 costs 2.
        ShopSteps.type(add, R.id.name, "江浙沪包邮");
        ShopSteps.type(add, R.id.tv_front_value, 1);
        ShopSteps.type(add, R.id.tv_front_price, 6);
        ShopSteps.type(add, R.id.tv_after_value, 1);
        ShopSteps.type(add, R.id.tv_after_price, 2);
        // Adds one area row to listView_addnew; its area link leads to the province picker.
        add.findViewById(R.id.tv_set_new_address).performClick();
        ListView areaRows = (ListView) add.findViewById(R.id.listView_addnew);
        // the areas come down after the main screen opens; a user waits for them too
        TestSupport.idleUntil(() -> areaRows.getChildCount() == 1 && initProvinceUtils.getAreaTree().size() == 2);
        TemplateSelectAddress areas = ShopSteps.open(add, areaRows.getChildAt(0).findViewById(R.id.rl_getAddress), TemplateSelectAddress.class);
        ViewGroup all = (ViewGroup) areas.findViewById(R.id.all_province);
        // Child 1 is tapped before child 0, and the row then reads 浙江省,广东省; the title bar's
        // right-hand view confirms the choice.
        all.getChildAt(1).performClick();
        all.getChildAt(0).performClick();
        areas.findTitleBar().getRightViewContainer().performClick();
        TestSupport.idleUntil(() -> MyShopSteps.find(areaRows, "浙江省,广东省") != null);
        // Every charge field of the area row gets 1, so none of that row's fields is empty when
        // saving.
        for (int id : new int[]{R.id.tv_item_front_value, R.id.tv_item_front_price, R.id.tv_item_after_value, R.id.tv_item_after_price}) {
            ShopSteps.type(areaRows.getChildAt(0), id, 1);
        }
        add.findViewById(R.id.tv_save).performClick();
        ShopSteps.confirm();
        TestSupport.idleUntil(add::isFinishing);
        JsonObject added = template("江浙沪包邮");
        // In the stored settingList, the area row comes first with both picked areas joined by a
        // comma. The template's default charge comes second and still holds the first fee of 6.
        assertEquals("330000,440000", added.getAsJsonArray("settingList").get(0).getAsJsonObject().get("expressAreaId").getAsString());
        assertEquals("6", added.getAsJsonArray("settingList").get(1).getAsJsonObject().get("frontFreight").getAsString());

        // Robolectric does not hand a finished activity's result to its caller, so the editor's
        // result code is passed to the list here.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        // Three templates plus the new one: the new template is the fourth row, position 3.
        clickInRow(list, 3, R.id.ll_setdefault);
        ShopSteps.confirm();
        TestSupport.idleUntil(() -> checked(list, 3, R.id.cb_select));
        // After the switch, isDefault reads "0" on the new template and "1" on 按件计费.
        assertEquals("0", added.get("isDefault").getAsString());
        assertEquals("1", template("按件计费").get("isDefault").getAsString());

        // deleted meanwhile elsewhere: the refused delete keeps the row and shows why
        JsonObject weight = template("按重量计费");
        // The record is removed from the backend only, so the list still shows it at position 2
        // when its delete is tried.
        TestSupport.BACKEND.state().getAsJsonArray("freightTemplates").remove(weight);
        clickInRow(list, 2, R.id.bt_delete);
        ShopSteps.confirm();
        TestSupport.idleUntil(() -> "运费模板不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Four rows remain and the confirm dialog is closed, so the refusal leaves the list as it
        // was.
        assertEquals(4, rows(list).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Putting the same record back lets the second delete go through, dropping the list to
        // three rows and the record from the store.
        TestSupport.BACKEND.state().getAsJsonArray("freightTemplates").add(weight);
        clickInRow(list, 2, R.id.bt_delete);
        ShopSteps.confirm();
        TestSupport.idleUntil(() -> rows(list).getAdapter().getItemCount() == 3);
        assertNull(template("按重量计费"));

        // Row 1 is 按件计费; the tap itself starts the detail, so ShopSteps.open gets null instead of
        // a view.
        clickInRow(list, 1, R.id.ll_root);
        FreightTemplateDetail detail = ShopSteps.open(list, null, FreightTemplateDetail.class);
        // The detail first shows the stored first fee as ￥8.00; after the edit below it shows ￥9.
        TestSupport.idleUntil(() -> MyShopSteps.find(detail.findViewById(R.id.lv_info), "￥8.00") != null);
        AddNewTemplateActivity edit = ShopSteps.open(detail, detail.findViewById(R.id.tv_modify_template), AddNewTemplateActivity.class);
        assertEquals("按件计费", MyShopSteps.text(edit, R.id.name));
        ShopSteps.type(edit, R.id.tv_front_price, 9);
        edit.findViewById(R.id.tv_save).performClick();
        ShopSteps.confirm();
        TestSupport.idleUntil(edit::isFinishing);
        // The editor's result is passed back by hand. After that, the detail shows the new fee and
        // has set result code 60 for its own caller.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        TestSupport.idleUntil(() -> MyShopSteps.find(detail.findViewById(R.id.lv_info), "￥9") != null);
        assertEquals(60, shadowOf(detail).getResultCode());
    }

    @Test
    public void aGoodsGetsItsTemplateFromItsEditScreen() {
        CommodityEditActivity edit = ShopSteps.openGoodsEdit();
        JsonObject goods = TestSupport.BACKEND.find("goods", "goodsNo", edit.getIntent().getStringExtra("intentGoodsNo"));
        // Template ids start at 1 and follow list order, so the goods' stored ftTemplateId minus
        // one is its row; an id of "2" means row 1.
        int seeded = Integer.parseInt(goods.get("ftTemplateId").getAsString()) - 1;
        FreightTempActivity pick = ShopSteps.open(edit, edit.findViewById(R.id.tv_freight), FreightTempActivity.class);
        TestSupport.idleUntil(() -> checked(pick, seeded, R.id.cb));
        assertTrue(checked(pick, seeded, R.id.cb));
        // Picking row 0 ends the picker with result code 92 and FtTemplateId "1", and also writes
        // that id onto the goods record.
        clickInRow(pick, 0, R.id.cb_select_default);
        TestSupport.idleUntil(() -> shadowOf(pick).getResultCode() == 92 && checked(pick, 0, R.id.cb));
        assertEquals("1", shadowOf(pick).getResultIntent().getStringExtra("FtTemplateId"));
        assertEquals("1", goods.get("ftTemplateId").getAsString());
    }

    @Test
    public void anEmptyNameOrChargeFieldStopsTheSave() {
        FreightTempActivity list = openTemplates();
        AddNewTemplateActivity add = ShopSteps.open(list, list.findViewById(R.id.tv_add_freighttemp), AddNewTemplateActivity.class);
        View save = add.findViewById(R.id.tv_save);
        // Each tap names only the first empty field, in the order name, first count, first fee,
        // further count, further fee, so each field is filled right after its toast.
        assertEquals("请输入模板名称", ShopSteps.clickForToast(save));
        ShopSteps.type(add, R.id.name, "新模板");
        assertEquals("请输入首件数量", ShopSteps.clickForToast(save));
        ShopSteps.type(add, R.id.tv_front_value, 1);
        assertEquals("请输入首费金额", ShopSteps.clickForToast(save));
        ShopSteps.type(add, R.id.tv_front_price, 5);
        assertEquals("请输入续件数量", ShopSteps.clickForToast(save));
        ShopSteps.type(add, R.id.tv_after_value, 1);
        assertEquals("请输入续费金额", ShopSteps.clickForToast(save));
        // Switching the charge style to weight through the popup clears the typed counts and fees:
        // the next toast asks for the first weight, so both first fields are typed again.
        add.findViewById(R.id.tv_show_style).performClick();
        shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_weight).performClick();
        assertEquals("请输入首重重量", ShopSteps.clickForToast(save));
        ShopSteps.type(add, R.id.tv_front_value, 1);
        ShopSteps.type(add, R.id.tv_front_price, 5);
        // The further count typed in piece mode does not carry over either, so the save now stops
        // at the further weight.
        assertEquals("请输入续重重量", ShopSteps.clickForToast(save));
        // No refused save stored anything: the store still holds its three templates.
        assertEquals(3, TestSupport.BACKEND.state().getAsJsonArray("freightTemplates").size());
    }
}
