package com.torridex.ddop_seller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README, "Start"): the backend stand-in, then the app from the manifest's
 * launcher under Robolectric; prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void startsFromTheLauncher() throws Exception {
        System.out.println("backend stand-in: http://127.0.0.1:" + TestSupport.BACKEND.port()
                + " (chat " + TestSupport.BACKEND.xmppPort() + ")");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher Intent rather than being fixed, so a change of
        // launcher shows in the output.
        Activity first = TestSupport.start(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("first screen: " + first.getClass().getName());
        StringBuilder shown = new StringBuilder();
        // The decor view is the window's root, so the walk covers everything the window draws.
        collect(first.getWindow().getDecorView(), shown);
        System.out.print(shown);
        assertTrue(first.findViewById(R.id.login).isShown());
    }

    /** The texts and hints of the views on screen, one a line. */
    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Covers TextView subclasses such as EditText and Button; text wins, and the hint is
        // printed only when the text is empty, as in "  EditText (hint): ...".
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view.getClass().getSimpleName();
            if (!TextUtils.isEmpty(text.getText())) {
                out.append("  ").append(kind).append(": ").append(text.getText()).append('\n');
            } else if (!TextUtils.isEmpty(text.getHint())) {
                out.append("  ").append(kind).append(" (hint): ").append(text.getHint()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so lines follow the view tree from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
