package com.torridex.ddop_seller.activity.homeactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

/** Steps the shop jobs' tests share (with MyShopSteps). */
final class ShopSteps {

    /** A rule that puts the stand-in's state back after each test. */
    static ExternalResource keptState() {
        return new ExternalResource() {
            private JsonObject kept;

            @Override
            protected void before() {
                synchronized (TestSupport.BACKEND) {
                    kept = TestSupport.BACKEND.state().deepCopy();
                }
            }

            @Override
            protected void after() {
                synchronized (TestSupport.BACKEND) {
                    kept.entrySet().forEach(e -> TestSupport.BACKEND.state().add(e.getKey(), e.getValue()));
                }
            }
        };
    }

    /** Logs in and opens the edit screen of the first goods on the goods tab. */
    static CommodityEditActivity openGoodsEdit() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.rb_commodity).performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.mListView) != null
                && ((ListView) main.findViewById(R.id.mListView)).getAdapter() != null);
        ListView list = (ListView) main.findViewById(R.id.mListView);
        list.performItemClick(list.getChildAt(1), 1, 1);
        CommodityEditActivity edit = open(main, null, CommodityEditActivity.class);
        TestSupport.idleUntil(() -> MyShopSteps.text(edit, R.id.tv_goods_no).length() > 0);
        return edit;
    }

    /** Clicks a view of from (if any) and opens the screen from starts. */
    static <T extends Activity> T open(Activity from, View click, Class<T> type) {
        if (click != null) {
            click.performClick();
        }
        TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.start(type, shadowOf(from).getNextStartedActivity());
    }

    static String clickForToast(View button) {
        int before = ShadowToast.shownToastCount();
        button.performClick();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the dialog just shown. */
    static void confirm() {
        MyShopSteps.find(MyShopSteps.dialog(), "确定").performClick();
    }

    /** Types into the field id of an Activity or a View. */
    static void type(Object in, int id, Object text) {
        View field = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        ((TextView) field).setText(String.valueOf(text));
    }
}
