/*
 * Follows one system notice from the chat tab's header row to its detail screen and back. Reading
 * it should lower the unread count in the backend, drop the red dot on its list row and lower the
 * chat tab's badge. unread() counts unread notices straight from the backend state. The count is
 * taken before login, so every later comparison is against the seeded starting value.
 */
package com.torridex.ddop_seller.activity.systemnewsactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.homeactivity.BuyerSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemNewsJobTest {

    /** Notices the stand-in holds unread ("readStatus" 1). */
    static int unread() {
        // Splitting the serialized array on the unread marker yields one more piece than there are
        // matches, so two unread notices give three pieces and the result 2.
        return TestSupport.BACKEND.state().getAsJsonArray("notices").toString().split("\"readStatus\":\"1\"").length - 1;
    }

    @Test
    public void readingANoticeMarksItReadAndTheUnreadCountFalls() {
        int unread = unread();
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.rb_dingdong).performClick();
        ListView chats = main.findViewById(R.id.im_dingdong_listview);
        // The notices entry is the chat list's header, built at position 0 of the
        // HeaderViewListAdapter.
        View notices = ((HeaderViewListAdapter) chats.getAdapter()).getView(0, null, chats);
        TestSupport.idleUntil(() -> BuyerSteps.text(notices, R.id.tv_messge_count).equals("" + unread));

        notices.performClick();
        SystemNewsActivity list = BuyerSteps.next(main, SystemNewsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_system_news);
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);
        // Three notices are listed, and the first one still shows its red dot.
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_point).getVisibility());
        first.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        SystemNewsDetailActivity detail = TestSupport.start(SystemNewsDetailActivity.class, open);
        assertEquals("端午节发货安排", BuyerSteps.text(detail.getWindow().getDecorView(), R.id.tv_news_title));
        // Opening the detail marks the notice read in the backend, whose readStatus becomes "2".
        TestSupport.idleUntil(() -> unread() == unread - 1);
        assertEquals("2", TestSupport.BACKEND.find("notices", "id", "1").get("readStatus").getAsString());

        // Handing the detail's result back to the list is what hides the first row's red dot.
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSupport.idleUntil(() -> first.findViewById(R.id.iv_red_point).getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_red_point).getVisibility());
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // A pause and resume of the main screen makes it reload the badge count.
        device.callActivityOnPause(main);
        device.callActivityOnResume(main);
        TestSupport.idleUntil(() -> BuyerSteps.text(notices, R.id.tv_messge_count).equals("" + (unread - 1)));
        assertEquals("" + (unread - 1), BuyerSteps.text(notices, R.id.tv_messge_count));
    }
}
