package com.torridex.ddop_seller;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.WebViewManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sellerbackend.SellerBackend;

/**
 * The backend stand-in, started once for the test JVM before GetURL reads its setting, and the
 * steps a user takes to reach a screen.
 */
public final class TestSupport {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    public static final SellerBackend BACKEND;

    static {
        try {
            BACKEND = SellerBackend.start(0, 0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("ddop.server", "http://127.0.0.1:" + BACKEND.port());
        System.setProperty("ddop.im.port", String.valueOf(BACKEND.xmppPort()));
    }

    private TestSupport() {
    }

    /**
     * Runs the main looper, letting its clock move on, until done holds (answers come back from
     * other threads).
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the launcher screen. */
    public static LoginActivity openLogin() {
        if (app != ZJSJApplication.getInstance()) {
            // A new test is a new process with its own files, but the DatabaseManager singleton
            // still holds the last test's database (kept area/express versions): let it go. Answers
            // still on their way to the last test must not land in this one.
            app = ZJSJApplication.getInstance();
            DatabaseManager.getInstance(app).close();
            HttpManager.getInstance().cancelAllRequests();
            // Nor does a new process count the last test's web pages as open.
            try {
                Field pages = WebViewManager.class.getDeclaredField("sActivities");
                pages.setAccessible(true);
                ((List<?>) pages.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; ) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException answerForTheLastTest) {
                    // dropped: it belongs to a test that has ended
                }
            }
        }
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static ZJSJApplication app;

    /** Types phone and password on the login screen and taps login; returns the next Intent. */
    public static Intent typeAndLogin(final LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit1)).setText(phone);
        ((EditText) login.findViewById(R.id.edit2)).setText(password);
        login.findViewById(R.id.login).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next != null) {
            // Presenter.cache, where login keeps the token, is made once per JVM from the first
            // test's Application (each test has its own cache dir): hand the token on to this one.
            ZJSJApplication.getInstance().getACache().put("tokenId", Presenter.cache.getAsString("tokenId"));
        }
        return next;
    }

    /** Logs the seeded merchant in from the launcher and opens the main screen it leads to. */
    public static MainActivity loginToMain() {
        Intent next = typeAndLogin(openLogin(), PHONE, PASSWORD);
        assertNotNull("login led nowhere", next);
        return start(MainActivity.class, next);
    }

    /** Opens the screen an Intent (as the app sent it) names. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
