/*
 * Follows a seller from the home screen through My Shop into the points history, then into one
 * earlier month's points detail. It checks the header's current total of 90 and a list holding one
 * month. It also checks that month's detail, with its total of 60.00 and two entries.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegralJobTest {

    @Test
    public void showsThisMonthAndEarlierMonthsAndAMonthsPoints() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.tv_seller_myshop).performClick();
        MyShopActivity shop = BuyerSteps.next(main, MyShopActivity.class);
        shop.findViewById(R.id.miv_myshop_integral).performClick();
        IntegralHistoryActivity history = BuyerSteps.next(shop, IntegralHistoryActivity.class);
        RecyclerView months = history.findViewById(R.id.rv_integral_history);
        // The month rows arrive after the screen opens, so the header values are read only once a
        // row is laid out.
        TestSupport.idleUntil(() -> months.getChildCount() > 0);
        View screen = history.getWindow().getDecorView();
        assertEquals("2025-06", BuyerSteps.text(screen, R.id.tv_current_time));
        assertEquals("90", BuyerSteps.text(screen, R.id.tv_current_integral));
        // The single row is a month other than the header's: tapping it below opens a detail
        // titled with a different month.
        assertEquals(1, months.getAdapter().getItemCount());

        months.getChildAt(0).performClick();
        IntegralDetailActivity detail = BuyerSteps.next(history, IntegralDetailActivity.class);
        RecyclerView points = detail.findViewById(R.id.rv_integral_detail);
        // Waits for the detail's entries before reading its total and title.
        TestSupport.idleUntil(() -> points.getChildCount() > 0);
        assertEquals("60.00", BuyerSteps.text(detail.getWindow().getDecorView(), R.id.tv_integralNo));
        assertEquals("2025-05总积分", BuyerSteps.text(detail.getWindow().getDecorView(), R.id.tv_Integral_detail_title));
        assertEquals(2, points.getAdapter().getItemCount());
    }
}
