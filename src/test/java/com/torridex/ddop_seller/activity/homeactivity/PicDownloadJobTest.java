/*
 * Robolectric tests of the picture download screen reached from the home tab. They cover
 * downloading ticked packages, the remaining download count, the download records, the purchase
 * history and the failure page. openPics, beans and records wrap the navigation and read each
 * fragment's data. The tests share TestSupport.BACKEND: the first test changes the merchant's
 * downloadNum, and the last sets and clears the maintenance flag.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.view.View;
import android.widget.ListView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.loginactivity.AccountSteps;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.fragment.DownloadListFragment;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pictures downloaded from the home tab, the history and records. */
@RunWith(RobolectricTestRunner.class)
public class PicDownloadJobTest {

    @Test
    public void pickedPicturesAreDownloadedIntoTheDownloadFolder() {
        MainActivity main = TestSupport.loginToMain();
        PicDownloadActivity pics = openPics(main);
        View page = pics.fragments.get(0).getView();
        ListView list = (ListView) page.findViewById(R.id.listView);
        // More than one row is needed because the rows at positions 0 and 1 are used below.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("(6)", BuyerSteps.text(page, R.id.tv_download_count));

        page.findViewById(R.id.tv_download_edit).performClick();
        // sizes come in KB: a small package shows 1KB
        assertEquals("|橱窗图|(2张)1KB|重新下载|删除||实物图|(2张)1KB|重新下载|删除|", MyShopSteps.texts(list.getAdapter().getView(0, null, list)));
        // Ticks a window package in row 0 and an objective package in row 1, so two goods give one
        // package each.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_download_window).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.cb_download_objective).performClick();
        pics.findViewById(R.id.tv_all_download).performClick();
        // Page 1 of the fragments holds finished downloads and page 2 the ones under way, so two
        // done and none pending means both packages finished.
        TestSupport.idleUntil(() -> beans(pics, 1).size() == 2 && beans(pics, 2).isEmpty());
        List<DownloadBean> done = beans(pics, 1);

        assertEquals("(2)", BuyerSteps.text(pics.fragments.get(1).getView(), R.id.tv_download_count));
        // The finished list is expected in this order: G1001's window package first, then G1002's
        // objective package.
        assertEquals("G1001 window", done.get(0).getGoodsNo() + (done.get(0).isWindowImg() ? " window" : ""));
        assertEquals("G1002 objective", done.get(1).getGoodsNo() + (done.get(1).isObjectiveImg() ? " objective" : ""));
        String dir = DownloadManager.getInstance().getConfig().getDownloadDir();
        // Each zip name joins the goods number and a suffix, here _0 for the window package and _1
        // for the objective one. A non-zero length shows that bytes were written.
        assertTrue(new File(dir, "G1001_0.zip").length() > 0 && new File(dir, "G1002_1.zip").length() > 0);

        // each package counts one download: the screen opened again shows 18 left, the records list both
        PicDownloadActivity again = openPics(main);
        TestSupport.idleUntil(() -> "18".equals(BuyerSteps.text(again.getWindow().getDecorView(), R.id.etv_rest_download_count)));
        assertEquals("18", BuyerSteps.text(again.getWindow().getDecorView(), R.id.etv_rest_download_count));
        ListView rows = records(again);
        assertEquals(3, rows.getAdapter().getCount());
        // G1001's window package is updated (1KB), G1002's objective package is added
        assertTrue(MyShopSteps.texts(rows).startsWith("|橱窗图|(2张)1KB|重新下载|删除||实物图|(2张)2.00MB|"));
        assertTrue(MyShopSteps.texts(rows).endsWith("||实物图|(1张)1KB|重新下载|删除|"));

        // with 2 left, the two packages on the phone do not refuse a third: only downloads under way count
        TestSupport.BACKEND.merchant().addProperty("downloadNum", "2");
        PicDownloadActivity third = openPics(main);
        TestSupport.idleUntil(() -> "2".equals(BuyerSteps.text(third.getWindow().getDecorView(), R.id.etv_rest_download_count)));
        ListView list3 = (ListView) third.fragments.get(0).getView().findViewById(R.id.listView);
        TestSupport.idleUntil(() -> list3.getAdapter() != null && list3.getAdapter().getCount() > 1);
        third.fragments.get(0).getView().findViewById(R.id.tv_download_edit).performClick();
        // Row 1's window package is a third package, on top of the two already on the phone.
        list3.getAdapter().getView(1, null, list3).findViewById(R.id.cb_download_window).performClick();
        third.findViewById(R.id.tv_all_download).performClick();
        DownloadManager m = DownloadManager.getInstance();
        // countAlreadyDownloaded reaching 3 means the third download went through even though only
        // 2 were left.
        TestSupport.idleUntil(() -> m.getConfig().getProvider(m).countAlreadyDownloaded() == 3);
        assertEquals(3, m.getConfig().getProvider(m).countAlreadyDownloaded());
    }

    /**
     * Reads the purchase history behind the shop's download count, then the download records, and
     * checks the text of each list.
     */
    @Test
    public void historyAndRecordsListWhatWasBoughtAndDownloaded() {
        MyShopActivity shop = MyShopSteps.openMyShop();
        shop.findViewById(R.id.pv_download_count).performClick();
        DownloadHistoryActivity history = BuyerSteps.next(shop, DownloadHistoryActivity.class);
        View rows = history.findViewById(R.id.rv_download_history);
        TestSupport.idleUntil(() -> MyShopSteps.texts(rows).contains("V202506010002"));
        // Each purchase shows a title, the order number, the count and the price, and .* skips the
        // fields between. The 500-download order must come before the 100-download one.
        assertTrue(MyShopSteps.texts(rows).matches(" 购买图片下载次数500次\\|订单号：\\| V202506010002\\|.*\\|500\\|￥\\|50\\.00\\| 购买图片下载次数100次\\|.*\\|10\\.00\\|"));

        MainActivity main = TestSupport.loginToMain();
        PicDownloadActivity pics = openPics(main);
        ListView list = records(pics);
        assertEquals(2, list.getAdapter().getCount());
        // These records show sizes in MB, unlike the 1KB packages that the download test fetches.
        assertTrue(MyShopSteps.texts(list).contains("橱窗图|(2张)2.00MB|重新下载|删除||实物图|(2张)2.00MB|重新下载|删除||橱窗图|(1张)1.00MB|"));
        // nothing picked: the screen asks for a pick and the stand-in keeps both records
        assertEquals("请选择要下载的图片", AccountSteps.clickForToast(list.getRootView().findViewById(R.id.tv_download_selected)));
        assertEquals(2, TestSupport.BACKEND.state().getAsJsonArray("downloadRecords").size());
    }

    /**
     * With the backend in maintenance the list request fails, so the page must show tv_reload and
     * no loading dialog may stay open.
     */
    @Test
    public void aListThatFailsToLoadShowsTheReloadPageWithNoLoadingLeftOver() {
        MainActivity main = TestSupport.loginToMain();
        // The check below skips dialogs shown before this point, so a dialog left by the login
        // does not count as loading.
        int shown = ShadowDialog.getShownDialogs().size();
        TestSupport.BACKEND.maintenance(true);
        try {
            View page = openPics(main).fragments.get(0).getView();
            BooleanSupplier loading = () -> ShadowDialog.getShownDialogs().stream().skip(shown).anyMatch(Dialog::isShowing);
            TestSupport.idleUntil(() -> page.findViewById(R.id.tv_reload) != null && !loading.getAsBoolean());
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_reload).getVisibility());
            assertFalse(loading.getAsBoolean());
        } finally {
            // Maintenance is turned off even when an assertion fails, so later tests get answers
            // from the backend.
            TestSupport.BACKEND.maintenance(false);
        }
    }

    /** The picture download screen, opened from the home tab. */
    private static PicDownloadActivity openPics(MainActivity main) {
        // Clicking nfi_download on the home tab starts the picture download screen, which
        // BuyerSteps.next returns.
        main.findViewById(R.id.nfi_download).performClick();
        return BuyerSteps.next(main, PicDownloadActivity.class);
    }

    private static List<DownloadBean> beans(PicDownloadActivity pics, int page) {
        return ((DownloadListFragment) pics.fragments.get(page)).getDataList();
    }

    /** The download records, opened from the title bar of the picture download screen. */
    private static ListView records(PicDownloadActivity pics) {
        pics.findTitleBar().getRightViewContainer().performClick();
        DownloadRecordActivity records = BuyerSteps.next(pics, DownloadRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_download_record);
        // Waits for at least one record row, so callers can count and read rows at once.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }
}
