/*
 * Base of the pay tests. Before each test it puts a signed-in admin into preferences and
 * App.token. It also resets static click state that would otherwise carry over between tests. The
 * helpers open a screen and idle until its first answers are in, then read texts, the latest toast
 * and started intents. clickRow lays out a RecyclerView before clicking a row, because an unlaid
 * list has no child views.
 */
package com.soldalio.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** The pay part's tests: a signed-in admin against the stand-in server, and helpers to read the screens. */
public abstract class PayTestBase {
    /**
     * AppTestSupport, applied as a rule, wraps every test of the subclasses.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The token is written both to preferences and to App.token, so code reading either source
     * sees the same admin.
     */
    @Before
    public void signedIn() throws Exception {
        AppTestSupport.agreePolicy();
        SPStaticUtils.put("loginToken", "token-admin");
        SPStaticUtils.put("userIsLogin", true);
        SPStaticUtils.put("userName", "Administrator");
        SPStaticUtils.put("phoneNum", "13800000000");
        App.token = "token-admin";
        Utils.clearLastClickTime(); // static, while each test's clock starts anew
        // ButterKnife re-enables clicks from a posted runnable, which a test that ended right after a
        // click leaves unrun; the flag is static, so later tests' clicks would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Reflection opens the private static flag, and null is passed as the target because the
        // field is static.
        enabled.setBoolean(null, true);
    }

    /** The screen started with the intent, once its first answers are in. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start and resume. The two-second idle lets the page's first requests
        // answer before the test reads it.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppTestSupport.idle(2);
        return a;
    }

    static Intent intent(Class<?> cls) {
        // An explicit intent for the class, built on the application context.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static Intent nextStarted() {
        // Returns null once no started intent is left; PayTabTest's drain loop depends on that.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts use a custom layout, so the text comes from its tv_toast view. The result is null
        // when no toast was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** A shown TextView under the view contains the text. */
    static boolean shows(View v, String text) {
        // A hidden view hides its whole subtree, so text inside a gone or invisible parent does
        // not count.
        if (v.getVisibility() != View.VISIBLE) return false;
        // Matching is by substring, so "1.3520" also matches a label that contains more text
        // around the number.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Lays the list out and clicks its row. */
    static void clickRow(View root, int recyclerId, int row) {
        RecyclerView list = root.findViewById(recyclerId);
        // The list is given a 1080 by 1920 box, exact in width and at most that in height. The row
        // must fall among the children laid out in that box, because getChildAt only sees views
        // that exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
    }
}
