/*
 * Base of the home tests: it signs admin in before each test and gives the steps they share. Those
 * steps are taps past the double-tap guard, text and visibility checks, the latest toast, the next
 * started activity, a fixed phone-size layout and the server's stored writes. The rule is the
 * AppTestSupport instance whose get reads back what the app sent.
 */
package com.soldalio.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the home tests: admin's token, taps, shown texts and the server's stored writes. */
public abstract class HomeTestBase {
    /**
     * Serves the app's requests; stored reads its read-back through get.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The token goes both into preferences and into App.token, so code reading either sees admin
     * signed in.
     */
    @Before
    public void signedIn() {
        AppTestSupport.agreePolicy();
        SPStaticUtils.put("loginToken", "token-admin");
        SPStaticUtils.put("userAccount", "admin");
        App.token = "token-admin";
    }

    /** A tap as the user makes it: the double-tap guard of Utils lets it through. */
    static void tap(View v) {
        // Without clearing the last click time, a second quick tap would be swallowed by the
        // double-tap guard.
        Utils.clearLastClickTime();
        v.performClick();
        // Half a second of idle lets work posted by the click run before the test checks.
        AppTestSupport.idle(0.5);
    }

    static String text(View root, int id) {
        // Fails with a cast or null error if id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Whether a shown TextView under root has this text. */
    static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree; a match is a contained substring, not equal text.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // ToastUtils shows its own view, so the text is read from tv_toast, not from the toast's
        // message.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static Intent nextStarted() {
        // Takes the next started activity off Robolectric's queue, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays a view out at phone size so lists bind their rows. */
    static void layout(View v) {
        // Exact specs of 720 by 2400 force the view to that size whatever its layout params.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 2400);
    }

    /** What the stand-in server keeps of the app's writes to this path (its GET read-back). */
    String stored(String path) throws Exception {
        // The read-back bytes are decoded as UTF-8.
        return new String(app.get(path), StandardCharsets.UTF_8);
    }
}
