/*
 * Robolectric tests that drive the sub-account screens reached from the shop screen: the account
 * list, the add form and the edit form. openAccounts opens the list from the shop screen, and
 * openAdd then opens the add form once the list shows its two starting rows. Each test checks both
 * what the screens show and the subAccounts records held by TestSupport.BACKEND. The shared rule
 * from ShopSteps wraps every test.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sub-accounts listed, added, renamed and switched off. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountJobTest {
    @Rule
    public final ExternalResource state = ShopSteps.keptState();

    /**
     * Waits for exactly two rows so that the add form opens only after the list has loaded; the
     * later checks rely on this starting count of two.
     */
    private static AddNewSubAccountActivity openAdd(SubAccountManager list) {
        TestSupport.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_subAcount_list)).getChildCount() == 2);
        return ShopSteps.open(list, list.findViewById(R.id.ll_add_subaccount), AddNewSubAccountActivity.class);
    }

    private static SubAccountManager openAccounts() {
        MyShopActivity shop = MyShopSteps.openMyShop();
        return ShopSteps.open(shop, shop.findViewById(R.id.pv_subaccount_manage), SubAccountManager.class);
    }

    @Test
    public void anAccountIsAddedThenRenamedAndSwitchedOff() {
        SubAccountManager list = openAccounts();
        AddNewSubAccountActivity add = openAdd(list);
        // An 11-digit number, so it passes the phone check that the 10-digit one in the refusal
        // test fails.
        ShopSteps.type(add, R.id.tv_input_account, "13800138005");
        ShopSteps.type(add, R.id.tv_input_nickname, "小李");
        // Choosing the open button is stored as enableFlag "0"; the close button on the edit form
        // gives "1".
        add.findViewById(R.id.rb_account_open).performClick();
        add.findViewById(R.id.tv_add_account).performClick();
        ShopSteps.confirm();
        // The add form finishes only after the confirm dialog has been accepted and the backend
        // has answered.
        TestSupport.idleUntil(add::isFinishing);
        JsonObject sub = TestSupport.BACKEND.find("subAccounts", "merchantAccount", "13800138005");
        assertEquals("0", sub.get("enableFlag").getAsString());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_subAcount_list);
        TestSupport.idleUntil(() -> MyShopSteps.find(rv, "小李") != null);
        // The title counts the accounts: the two starting ones plus the new one make 3.
        assertEquals("子账号管理(3)", list.findTitleBar().getTitle());

        // Index 2 is the third row, which is the new account listed after the two starting ones.
        View row = rv.getChildAt(2);
        UpdateSubAccountActivity update = ShopSteps.open(list, row.findViewById(R.id.rl_root), UpdateSubAccountActivity.class);
        assertEquals("13800138005", MyShopSteps.text(update, R.id.tv_undate_account));
        ShopSteps.type(update, R.id.tv_undate_nickname, "李店长");
        update.findViewById(R.id.rb_undate_close).performClick();
        update.findViewById(R.id.tv_update_save).performClick();
        ShopSteps.confirm();
        TestSupport.idleUntil(() -> MyShopSteps.find(rv, "李店长") != null);
        // Closing the account turns enableFlag from "0" into "1".
        assertEquals("1", sub.get("enableFlag").getAsString());
        // The closed state shows in the row's own text.
        assertNotNull(MyShopSteps.find(rv.getChildAt(2), "已关闭"));
    }

    @Test
    public void anEmptyOrWrongPhoneIsRefused() {
        AddNewSubAccountActivity add = openAdd(openAccounts());
        // An empty phone field is refused before the format is checked.
        assertEquals("请输入手机号", ShopSteps.clickForToast(add.findViewById(R.id.tv_add_account)));
        ShopSteps.type(add, R.id.tv_input_account, "1380013800");
        assertEquals("请输入正确的手机号", ShopSteps.clickForToast(add.findViewById(R.id.tv_add_account)));
        // Neither refused attempt reached the backend, so it still holds only the two starting
        // sub-accounts.
        assertEquals(2, TestSupport.BACKEND.state().getAsJsonArray("subAccounts").size());
    }
}
