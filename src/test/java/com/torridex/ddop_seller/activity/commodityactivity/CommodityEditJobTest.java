/*
 * Tests for the goods edit screen and the screens it opens, each reached by searching goods number
 * T1001 through GoodsTestBase.openEdit. Since it extends GoodsTestBase, the backend state is saved
 * before each test and restored after it. Each next screen is started from the intent the previous
 * one recorded. Screens opened for a result hand that result back through receiveResult, as
 * Android would on return. The checks read screen texts, toasts and the backend's goods record
 * G1001.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.homeactivity.SelectReferenceImagesActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The edit screen and where it leads: attributes, the detail preview with its download, reference pictures. */
public class CommodityEditJobTest extends GoodsTestBase {

    @Test
    public void attributesThenNameSamplePriceAndBatchLimitAreSavedButNotWithSignsOrAnEmptyName() {
        // openEdit returns only once the loading dialog has closed, so the fields are already
        // filled.
        CommodityEditActivity edit = openEdit("T1001");
        assertEquals("韩版宽松纯棉T恤", text(edit, R.id.et_goods_name));
        // Six member levels are shown, each one less than the one before: V1 at 34.00 down to V6
        // at 29.00.
        assertEquals("V1 ￥34.00  V2 ￥33.00  V3 ￥32.00  V4 ￥31.00  V5 ￥30.00  V6 ￥29.00", text(edit, R.id.tv_vip_price));
        edit.findViewById(R.id.tv_attrs).performClick();
        // The attributes screen is started for a result; its IntentForResult is kept so the result
        // can be delivered back later.
        IntentForResult forAttrs = shadowOf(edit).getNextStartedActivityForResult();
        GoodsAttrUpdateActivity attrs = TestSupport.start(GoodsAttrUpdateActivity.class, forAttrs.intent);
        // A value with a sign in it is refused with a toast, and the backend record keeps its
        // earlier attribute texts.
        saveAttrs(attrs, "棉-麻", "S码");
        assertEquals("请输入合法的参数", ShadowToast.getTextOfLatestToast());
        assertEquals("纯棉M,L", attrValues(goods("G1001")));
        // With the sign removed, the save succeeds and the attributes screen finishes itself.
        saveAttrs(attrs, "棉麻", "S码");
        TestSupport.idleUntil(attrs::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("棉麻S码", attrValues(goods("G1001")));
        // The attributes screen's result code and intent go back to the edit screen, as they would
        // when it closes.
        shadowOf(edit).receiveResult(forAttrs.intent, shadowOf(attrs).getResultCode(), shadowOf(attrs).getResultIntent());

        // An empty name is sent to the backend, whose message names goodsName, and the edit screen
        // stays open.
        type(edit, R.id.et_goods_name, "");
        edit.findViewById(R.id.bt_save).performClick();
        // The toast is read only after the save's loading dialog has closed.
        waitLoading();
        assertEquals("参数goodsName不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_goods_name, "新款纯棉T恤");
        type(edit, R.id.et_sample_price, "42.50");
        type(edit, R.id.et_batch_limit, "5");
        edit.findViewById(R.id.bt_save).performClick();
        TestSupport.idleUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject g = goods("G1001");
        // price1 still reads 34.00, the V1 price shown earlier, because only the name, sample
        // price and batch limit were changed.
        assertEquals("新款纯棉T恤 42.50 5 34.00", g.get("goodsName").getAsString() + " " + g.get("samplePrice").getAsString()
                + " " + g.get("batchNumLimit").getAsString() + " " + g.get("price1").getAsString());
    }

    @Test
    public void aGoodShowsPicturesPriceAndSpecsAndItsWindowPicturesDownload() {
        CommodityEditActivity edit = openEdit("T1001");
        edit.findViewById(R.id.iv_goods_pic).performClick();
        PreviewCommodityDetailActivity p = TestSupport.start(PreviewCommodityDetailActivity.class, shadowOf(edit).getNextStartedActivity());
        // The pager adapter is set only after the detail has loaded; its two pages are the goods'
        // two pictures.
        TestSupport.idleUntil(() -> p.mViewPager.getAdapter() != null);
        assertEquals(2, p.mViewPager.getAdapter().getCount());
        assertEquals("韩版宽松纯棉T恤 35.00 V6价 45.00 白色,黑色起批量：3件", text(p, R.id.tv_intro_title) + " " + text(p, R.id.tv_price)
                + " " + text(p, R.id.tv_vip_price) + " " + text(p, R.id.tv_publish_price) + " " + text(p, R.id.tv_intro_buy_limit));
        // fl_intro_amount holds one TextView per spec, each a colour followed by a size.
        ViewGroup specs = (ViewGroup) p.findViewById(R.id.fl_intro_amount);
        assertEquals("白色 M黑色 L", ((TextView) specs.getChildAt(0)).getText() + "" + ((TextView) specs.getChildAt(1)).getText());

        // off Wi-Fi the app asks first, then offers the picture packs
        p.findViewById(R.id.arrow_download_button).performClick();
        // The question dialog shows up later, so the test waits for its yes button before clicking
        // it.
        TestSupport.idleUntil(() -> inDialog("是") != null);
        inDialog("是").performClick();
        // The pack choices show in the latest PopupWindow. Its first choice, the window pictures,
        // states a count of 2, matching the two pager pages.
        PopupWindow packs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CheckBox windowPics = (CheckBox) ((ViewGroup) packs.getContentView().findViewById(R.id.ll_download_pics)).getChildAt(0);
        assertTrue(windowPics.getText().toString().startsWith("橱窗图（2张）"));
        windowPics.setChecked(true);
        packs.getContentView().findViewById(R.id.tv_download_pics_confirm).performClick();
        // The download runs off the main thread's immediate work, so the test waits for the
        // completion toast.
        TestSupport.idleUntil(() -> "图片已下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片已下载完成", ShadowToast.getTextOfLatestToast());
        // Afterward, the backend's downloadNum counter for the merchant reads 19.
        assertEquals("19", TestSupport.BACKEND.merchant().get("downloadNum").getAsString());
    }

    @Test
    public void twoPickedPicturesAreCompressedUploadedAndListed() throws Exception {
        CommodityEditActivity edit = openEdit("T1001");
        edit.findViewById(R.id.tv_refer_images).performClick();
        ReferImageActivity refer = TestSupport.start(ReferImageActivity.class, shadowOf(edit).getNextStartedActivity());
        waitLoading();
        // Two reference pictures are listed before the upload.
        assertEquals(2, refer.adapter.getImageUrls2().size());
        refer.findViewById(R.id.tv_uploadImage).performClick();
        UploadImageActivity upload = TestSupport.start(UploadImageActivity.class, shadowOf(refer).getNextStartedActivity());
        upload.findViewById(R.id.tv_chooseImage).performClick();
        // The upload screen starts the photo picker for a result; the test plays the picker's part
        // below.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // the picker's part (the device's): two photos picked
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("red.png", Color.RED));
        photos.add(photo("green.png", Color.GREEN));
        // The two file paths go back under KEY_SELECTED_PHOTOS with RESULT_OK, as the picker
        // returns them.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos));
        // With the photos in hand, the upload screen opens the selection screen, which shows a
        // count of 2.
        SelectReferenceImagesActivity chosen = TestSupport.start(SelectReferenceImagesActivity.class, shadowOf(upload).getNextStartedActivity());
        assertEquals("2", text(chosen, R.id.tv_num));
        chosen.findViewById(R.id.mUpload).performClick();
        // The upload finishes only when the selection screen has closed and the reference list has
        // grown from 2 to 4, two new entries.
        TestSupport.idleUntil(() -> chosen.isFinishing() && refer.adapter.getImageUrls2().size() == 4);
        assertTrue(upload.isFinishing());

        // The newest reference record sits at index 0 in the backend and is marked as under audit.
        JsonObject latest = goods("G1001").getAsJsonArray("referImages").get(0).getAsJsonObject();
        assertEquals("审核中", latest.get("auditStatus").getAsString());
        JsonArray urls = latest.getAsJsonArray("imageUrls");
        // The list's first two urls are the two just uploaded, in the same order as the backend
        // record.
        assertEquals(urls.get(0).getAsString() + urls.get(1).getAsString(), refer.adapter.getImageUrls2().get(0) + refer.adapter.getImageUrls2().get(1));
        // compressed to JPEG, one picture of each colour
        BufferedImage first = ImageIO.read(new URL(urls.get(0).getAsString())), second = ImageIO.read(new URL(urls.get(1).getAsString()));
        // The 40 pixel width of the source picture is kept.
        assertEquals(40, first.getWidth());
        // JPEG shifts colours slightly, so each pixel keeps only the top bit of each channel. Red
        // 0xFF0000 gives 0x800000 and green 0x00FF00 gives 0x008000, which sum to 0x808000 in
        // either order. The mask also drops the alpha byte that getRGB returns.
        assertEquals(0x808000, (first.getRGB(20, 15) & 0x808080) + (second.getRGB(20, 15) & 0x808080));
    }

    /**
     * Value i goes into the i-th child row of the RecyclerView, so the rows must already be laid
     * out; the save is clicked after all values are set.
     */
    private static void saveAttrs(GoodsAttrUpdateActivity attrs, String... values) {
        RecyclerView rows = (RecyclerView) attrs.findViewById(R.id.rv_attrs);
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_attrValue)).setText(values[i]);
        }
        attrs.findViewById(R.id.tv_save_attrs).performClick();
    }

    /**
     * The result joins the first two attributes' value texts with nothing between them, for
     * example "棉麻" and "S码" giving "棉麻S码".
     */
    private static String attrValues(JsonObject goods) {
        return goods.getAsJsonArray("attrList").get(0).getAsJsonObject().get("attrValText").getAsString()
                + goods.getAsJsonArray("attrList").get(1).getAsJsonObject().get("attrValText").getAsString();
    }

    /** A real picture in the app's files dir, as the device holds it. */
    private static String photo(String name, Color colour) throws Exception {
        // The 40 by 30 picture is filled with one colour and saved as PNG in the app's files dir;
        // its absolute path is returned, the form the picker hands back.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 40, 30);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(img, "png", file);
        return file.getAbsolutePath();
    }
}
