/*
 * Robolectric tests of publishing a topic. openEditor reaches the editor through the circle web
 * page's JavaScript bridge. One test attaches two pictures and text and confirms; the other
 * publishes with no text.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.activity.*;
import com.torridex.ddop_seller.jsbridge.BridgeWebView;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;

import java.io.*;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ReleaseConsultingJobTest {

    /** The circle page (home tab) asks the app for a new topic through the bridge. */
    static ReleaseConsultingActivity openEditor() {
        MainActivity main = TestSupport.loginToMain();
        main.findViewById(R.id.tv_seller_circle).performClick();
        WebViewActivity circle = BuyerSteps.next(main, WebViewActivity.class);
        BridgeWebView.BridgeInterface page = (BridgeWebView.BridgeInterface) shadowOf((WebView)
                circle.findViewById(R.id.webview)).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        // The bridge message names the addTopicInfo handler and carries its data as a JSON string
        // holding topicType "0", the value the saved topic must keep.
        page.send("{\"handlerName\":\"addTopicInfo\",\"data\":\"{\\\"topicType\\\":\\\"0\\\"}\"}");
        TestSupport.idleUntil(() -> shadowOf(circle).peekNextStartedActivity() != null);
        return BuyerSteps.next(circle, ReleaseConsultingActivity.class);
    }

    @Test
    public void publishesTextWithTwoPictures() throws Exception {
        ReleaseConsultingActivity editor = openEditor();
        GridView pictures = editor.findViewById(R.id.gv_Images);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // The picker intent is kept so the result can be handed back against it.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(editor.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Two PNGs of different heights, 20x10 and 20x11, so the two files differ.
                Bitmap.createBitmap(20, 10 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(file.getPath());
        }
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // Three cells for two picked photos: the grid keeps one cell more than there are pictures.
        assertEquals(3, pictures.getAdapter().getCount());

        ((EditText) editor.findViewById(R.id.mEditText)).setText("夏季新款求推荐");
        editor.findViewById(R.id.tv_publish).performClick();
        // Publishing asks for confirmation in a NormalDialog, and its "确定" button sends the topic.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        assertTrue(BuyerSteps.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestSupport.idleUntil(editor::isFinishing);
        // An editor that has published finishes with result code 11 for its caller.
        assertEquals(11, shadowOf(editor).getResultCode());
        JsonObject topic = TestSupport.BACKEND.find("topics", "content", "夏季新款求推荐");
        assertEquals("0", topic.get("topicType").getAsString());
        // imgUrls is one comma-separated string with one URL per uploaded picture.
        assertEquals(2, topic.get("imgUrls").getAsString().split(",").length);
    }

    @Test
    public void emptyContentIsRefused() {
        ReleaseConsultingActivity editor = openEditor();
        editor.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog appears when the text is empty.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalDialog);
    }
}
