/*
 * Checks under Robolectric what the application's startup leaves behind: the singleton instance,
 * the default uncaught-exception handler, a download directory that exists, and the IM message
 * database file. It also checks that the crash store saves a record and returns it as unuploaded.
 */
package com.torridex.ddop_seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void onCreateInstallsCrashHandlerMakesDownloadFolderAndOpensDatabases() {
        ZJSJApplication app = (ZJSJApplication) RuntimeEnvironment.getApplication();

        assertSame(app, ZJSJApplication.getInstance());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        String downloadDir = app.getDownloadManager().getConfig().getDownloadDir();
        assertTrue(downloadDir.endsWith("叮当管家"));
        assertTrue(new File(downloadDir).isDirectory());
        assertTrue(app.getDatabasePath("zjsj_im_msg.db").exists());

        CrashExceptionEntity crash = new CrashExceptionEntity();
        crash.setMd5Summary("abc");
        crash.setModel("java.lang.IllegalStateException");
        crash.setUploadFlag(false);
        DatabaseManager.getInstance(app).saveCrashException(crash);
        // Exactly one is expected, so startup itself must leave no unuploaded crash in the store.
        assertEquals(1, DatabaseManager.getInstance(app).queryUnuploadedCrashExceptions().size());
    }
}
