/*
 * Gives each user-area test a signed-in state, plus helpers that act on Robolectric views and read
 * them. The AppTestSupport rule is created for each test and reaches the server the tests run
 * against, through port() and get(). The @Before method then writes the session and profile keys,
 * and tests that need another state remove or overwrite keys before building a page. The view
 * helpers walk the hierarchy from a root and count only shown views, so a hidden list or row reads
 * as absent. Clicks on guarded buttons go through tap().
 */
package com.soldalio.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Signed-in state as the login leaves it (token and profile keys), and small view helpers. A tall
 * screen, so that list rows are all laid out. */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class UserTestBase {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void signedIn() {
        AppTestSupport.agreePolicy();
        // phoneNum is the number the password-code page shows and locks; PasswordTest removes it
        // to cover the empty case.
        SPStaticUtils.put("loginToken", "token-admin");
        SPStaticUtils.put("userIsLogin", true);
        SPStaticUtils.put("userAccount", "admin");
        SPStaticUtils.put("userName", "Administrator");
        SPStaticUtils.put("userOrg", "Soldalio Energy Group");
        SPStaticUtils.put("phoneNum", "13800000000");
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads tv_toast from the toast's own view, because the app's toasts carry a custom
        // layout. Gives null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** A tap as a user makes it: not within the app's double-tap guard, and ButterKnife's guard
     * re-opened afterwards (its post runs on the main looper). */
    static void tap(View v) {
        Utils.clearLastClickTime();
        v.performClick();
        // Idling runs the work the click posted, so its effects can be checked on return; results
        // that wait on the server still need AppTestSupport.until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static org.robolectric.shadows.ShadowApplication shadowApp() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static Intent nextStarted() {
        // Removes the next started activity intent from the application's queue, so each call
        // returns a new one, and null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Row count of the RecyclerView with that id. */
    static int rows(Activity a, int id) {
        RecyclerView r = a.findViewById(id);
        // Returns -1 rather than 0 for a missing, adapter-less or hidden list. Polls such as rows
        // > 0 or == 3 therefore succeed only once the list is on screen.
        return r == null || r.getAdapter() == null || !r.isShown() ? -1 : r.getAdapter().getItemCount();
    }

    /** A view of one laid-out row of the RecyclerView with that id. */
    static View rowView(Activity a, int recyclerId, int row, int id) {
        RecyclerView r = a.findViewById(recyclerId);
        // The row must be laid out, otherwise findViewHolderForAdapterPosition gives null. The
        // tall screen set by @Config keeps short lists fully laid out.
        return r.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Picks the entry with that name in an in-page selector list under the view (already shown). */
    static void pick(View root, String name) {
        List<View> hits = new ArrayList<>();
        find(root, name, hits);
        ((View) hits.get(0).getParent()).performClick();
    }

    private static void find(View v, String name, List<View> out) {
        // The id is tested first, so the TextView cast is made only on tv_content views.
        if (v.getId() == R.id.tv_content && v.isShown() && name.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), name, out);
        }
    }

    /** Raw answer of the stand-in server to a JSON POST (to check what the app changed there). */
    String post(String path, String json) throws Exception {
        // Posts to the rule's port on the loopback address, the same server the app changed. This
        // lets a test check a stored result, such as a new password.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + app.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole body as UTF-8. For an error status, HttpURLConnection throws from
        // getInputStream, which fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Texts of all TextViews with the given id under the view (e.g. one per list row). */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Views with the id that are not TextViews are skipped. Results come depth-first in child
        // order.
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
