/*
 * Robolectric tests of the app's upgrade offer. Each test writes a version record into
 * TestSupport.BACKEND's state and waits for an AlertDialog shown on its own MainActivity.
 * Accepting the offer must lead to an ACTION_VIEW package-installer Intent for ddop_seller.apk in
 * the download manager's folder. The first test also checks the finished download record and that
 * the process lives on. The second, with enforceFlag "1", checks that the dialog can't be
 * cancelled, that the process is killed and that main finishes. After each test the record goes
 * back to version 1.
 */
package com.torridex.ddop_seller.upgrade;

import static com.torridex.ddop_seller.activity.loginactivity.AccountSteps.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.google.gson.JsonObject;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.TestSupport;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The upgrade offer at start and on the server's "128", and the package's download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobTest {

    @After
    public void currentVersionAgain() {
        // Puts version 1 back, so later tests in the same JVM are offered no upgrade.
        release(1, "0");
    }

    /** Puts a version on the stand-in (seeded: 1, while the app is 9). */
    private static void release(int versionNo, String enforceFlag) {
        // Holds the backend object's lock while the four fields change.
        synchronized (TestSupport.BACKEND) {
            JsonObject v = TestSupport.BACKEND.state().getAsJsonObject("version");
            v.addProperty("versionNo", versionNo);
            // For versionNo 10 this gives "3.1.0" and "修复订单问题", which the dialog shows joined by a
            // newline, as asserted below.
            v.addProperty("version", versionNo == 1 ? "1.0" : "3.1.0");
            v.addProperty("versionInfo", versionNo == 1 ? "" : "修复订单问题");
            v.addProperty("enforceFlag", enforceFlag);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndDownloadedIntoTheDownloadFolder() {
        // Set before login, so the check made at start already sees version 10.
        release(10, "0");
        AlertDialog offer = offer(TestSupport.loginToMain());
        assertEquals(string(R.string.update_alert_title), shadowOf(offer).getTitle().toString());
        assertEquals("3.1.0\n修复订单问题", shadowOf(offer).getMessage().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.fromFile(apk()), installWhenDownloaded().getData());
        DownloadTask task = DownloadManager.getInstance().getConfig().getProvider(DownloadManager.getInstance())
                .query(null, "_path = ?", new String[]{apk().getPath()}, null, null, null).get(0);
        assertEquals(DownloadTask.STATUS_FINISHED, task.getStatus());
        assertEquals(TestSupport.BACKEND.state().getAsJsonObject("version").get("downUrl").getAsString(), task.getUrl());
        // A version that isn't enforced leaves the process running after the download.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anEnforcedVersionAnswers128AndItsDownloadInstallsAndEndsTheApp() {
        MainActivity main = TestSupport.loginToMain();
        // Set after login, so the start-up check found nothing new and only the 128 answer can
        // bring the offer.
        release(10, "1");
        // the next request (the order tab's list) is refused with 128, which sets off the check
        main.findViewById(R.id.rb_order).performClick();
        AlertDialog offer = offer(main);
        assertEquals("3.1.0\n修复订单问题", shadowOf(offer).getMessage().toString());
        assertFalse(shadowOf(offer).isCancelable());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.fromFile(apk()), installWhenDownloaded().getData());
        // The kill happens after the download, so it is waited for rather than asserted at once.
        TestSupport.idleUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }

    /**
     * Waits for the upgrade offer on this main screen (those left by earlier tests in this JVM stay
     * on the event bus and get the check's event too).
     */
    private static AlertDialog offer(MainActivity main) {
        // A one-element array, because the lambda can't assign a local variable.
        AlertDialog[] offer = new AlertDialog[1];
        TestSupport.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                // Unwraps ContextWrapper layers until main or a plain context is reached, so
                // dialogs of screens left by other tests never match.
                while (c instanceof ContextWrapper && c != main) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                // A later matching dialog replaces an earlier one; non-matching dialogs keep the
                // previous value.
                offer[0] = c == main && d instanceof AlertDialog ? (AlertDialog) d : offer[0];
            }
            return offer[0] != null;
        });
        return offer[0];
    }

    private static File apk() {
        return new File(ZJSJApplication.getInstance().getDownloadManager().getConfig().getDownloadDir(), "ddop_seller.apk");
    }

    /** Waits for the package installer's Intent; the package is then in the download folder. */
    private static Intent installWhenDownloaded() {
        // Peeks first so the wait doesn't consume the Intent; the next line then takes it off the
        // queue.
        TestSupport.idleUntil(() -> shadowOf(ZJSJApplication.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(ZJSJApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A zero-length file would mean the installer was started before anything was written.
        assertTrue(apk().length() > 0);
        return install;
    }
}
