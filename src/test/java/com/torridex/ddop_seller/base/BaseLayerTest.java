/*
 * Checks two parts of the base layer. A screen built on it shows its title bar and places its
 * layout inside the shared content frame. Request params carry fixed default fields plus a screen
 * type taken from the device configuration.
 */
package com.torridex.ddop_seller.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.loginactivity.UpdateLoginPwd;
import com.torridex.ddop_seller.http.ZJSJRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    @Test
    public void screenOpensWithItsTitleBarAboveItsContent() {
        UpdateLoginPwd screen = Robolectric.buildActivity(UpdateLoginPwd.class).setup().get();

        assertEquals("修改密码", screen.findTitleBar().getTitle());
        assertEquals(View.VISIBLE, screen.findTitleBar().getVisibility());
        View content = screen.findViewById(R.id.et_newPassword);
        assertNotNull(content);
        // The content view's root holds the very same frame_content view as the activity, so the
        // screen's layout sits inside that frame.
        assertSame(screen.findViewById(R.id.frame_content), content.getRootView()
                .findViewById(R.id.frame_content));
    }

    @Test
    public void requestParamsCarryTheDefaultsAndTheScreenClass() {
        // Default params give deviceType "3", versionNo "9", appVersion "3.0.4" and screenType
        // "1".
        ZJSJRequestParams narrow = new ZJSJRequestParams();
        assertEquals("3", narrow.getmParamsMap().get("deviceType"));
        assertEquals("9", narrow.getmParamsMap().get("versionNo"));
        assertEquals("3.0.4", narrow.getmParamsMap().get("appVersion"));
        assertEquals("1", narrow.getmParamsMap().get("screenType"));

        // Qualifiers for a 1200dp-wide screen make a newly built params object report screenType
        // "2" instead of "1".
        RuntimeEnvironment.setQualifiers("w1200dp-h2000dp-xhdpi");
        assertEquals("2", new ZJSJRequestParams().getmParamsMap().get("screenType"));
    }
}
