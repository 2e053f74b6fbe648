package com.torridex.ddop_seller.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void seededMerchantLogsInToMainAndThePhoneIsKept() {
        Intent next = TestSupport.typeAndLogin(TestSupport.openLogin(), TestSupport.PHONE, TestSupport.PASSWORD);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ZJSJApplication.getInstance().getTokenId());
        assertEquals(TestSupport.PHONE, ZJSJApplication.getInstance().getPhone());
    }
}
