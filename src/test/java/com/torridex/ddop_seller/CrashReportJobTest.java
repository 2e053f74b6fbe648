package com.torridex.ddop_seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Process;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashReportJobTest {

    @Test
    public void aCrashIsStoredAndTheNextStartSendsIt() {
        TestSupport.loginToMain();
        JsonArray reports = TestSupport.BACKEND.state().getAsJsonArray("errorReports");
        int before = reports.size();
        // an uncaught exception on the main thread (ShadowProcess records the kill instead of ending the JVM)
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("库存不能为负数"));

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        DatabaseManager db = DatabaseManager.getInstance(ZJSJApplication.getInstance());
        List<CrashExceptionEntity> stored = db.queryUnuploadedCrashExceptions();
        assertEquals(1, stored.size());
        // The stored model is the exception's class name, a colon and its message.
        assertEquals("java.lang.IllegalStateException: 库存不能为负数", stored.get(0).getModel());
        // Nothing reaches the backend at crash time; sending waits for the next start.
        assertEquals(before, reports.size());

        // the next start: the launcher, with the login kept, opens the main screen, which sends the report
        LoginActivity launcher = TestSupport.openLogin();
        // Opens the very Intent the launcher screen started, as the app would.
        TestSupport.start(MainActivity.class, shadowOf(launcher).getNextStartedActivity());
        // The upload answer comes back on another thread, so the main looper runs until the record
        // leaves the unuploaded list.
        TestSupport.idleUntil(() -> db.queryUnuploadedCrashExceptions().isEmpty());

        assertEquals(before + 1, reports.size());
        JsonObject report = reports.get(before).getAsJsonObject();
        assertEquals(Build.MODEL, report.get("iphoneModel").getAsString());
        assertEquals(stored.get(0).getModel(), report.get("model").getAsString());
        assertEquals(stored.get(0).getMd5Summary(), report.get("md5Summary").getAsString());
        // The exception was created inside this test method, so its stack trace must include a
        // frame of this class.
        assertTrue(report.get("errorMsg").getAsString().contains("at " + CrashReportJobTest.class.getName()));
    }
}
