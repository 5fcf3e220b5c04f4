/*
 * Gives every patrol test the same signed-in state and the helpers it drives screens with. The
 * rule and the @Before method run before each test, so each test starts with the policy agreed and
 * the admin token set both in the preferences and in App.token. The helpers wrap Robolectric:
 * start builds an activity from string extras, row lays a list out and returns a row's view, tap
 * clicks past the double-click guard and lets the looper run, and started, toast and audits read
 * what a step left behind.
 */
package com.soldalio.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.MyMapData;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.ui.view.MySpinnerText;
import com.soldalio.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the patrol tests: admin's token and small finders for what a screen shows. */
public abstract class PatrolTestBase {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void signedIn() {
        AppTestSupport.agreePolicy();
        // The token is set both in the preferences and in App.token, so code that reads either one
        // sees the same sign-in.
        SPStaticUtils.put("loginToken", "token-admin");
        SPStaticUtils.put("userAccount", "admin");
        App.token = "token-admin";
    }

    /** Starts the activity as its starter does: key/value string extras. */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come in pairs; the i + 1 bound drops a last key that has no value instead of
        // reading past the array.
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup runs the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int items(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // -1 tells a list with no adapter yet apart from an empty one, so a wait for a count of 0
        // cannot pass early.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Row {@code pos} of a list, laid out first. */
    static View row(Activity a, int id, int pos) {
        RecyclerView r = a.findViewById(id);
        // A list in a test has no size until it is laid out; 720 wide and up to 4000 high gives
        // holders to the rows that fit, and for a row beyond that the lookup returns null and this
        // call fails.
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 720, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** A tap as the user makes it: the double-tap guard of Utils lets it through. */
    static void tap(View v) {
        // Without the clear, a second tap within the guard's interval would be dropped; the two
        // taps on a material in OrdersTest rely on this.
        Utils.clearLastClickTime();
        v.performClick();
        // Runs the looper briefly, so the click's effects, such as a toast or a started intent,
        // are in place for the next check.
        AppTestSupport.idle(0.3);
    }

    static String str(int zh, int en) {
        // Both resource ids are passed, and Utils picks the one for the current language, so
        // assertions match in either locale.
        return Utils.getStrByLanguage(zh, en);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast has its own layout, so its text is read from the tv_toast view; null means no
        // toast was shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static Intent started(Activity a) {
        // Takes the next recorded intent off the queue; the activity itself is never launched.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Picks row {@code pos} of a drop-down text (MySpinnerText) as the user does: opens it, taps the row. */
    static void choose(Dialog d, int id, int pos) throws ReflectiveOperationException {
        View spinner = d.findViewById(id);
        tap(spinner);
        // The popup is private to MySpinnerText, so it is read by reflection after the tap has
        // opened it; renaming that field breaks this helper.
        Field popup = MySpinnerText.class.getDeclaredField("listPopupWindow");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(spinner)).performItemClick(pos);
    }

    /** Turns the defect audit on; the workflow gateway lets it start, so the auditor row opens. */
    static void auditOn(Activity a) {
        Switch audit = a.findViewById(R.id.switch_defect_audit);
        // The switch is marked pressed before the click, as a finger on it would leave it.
        audit.setPressed(true);
        tap(audit);
        AppTestSupport.until(() -> shown(a.findViewById(R.id.layout_audit_person)), 5);
    }

    /** "+ Add" opens the auditor picker, which answers with Li Wei (u11). */
    static void pickAuditor(Activity a) {
        // Child 0 of the auditor flow layout is the add button; the tap records the picker's
        // intent.
        tap(((ViewGroup) a.findViewById(R.id.flowlayout_audit_person)).getChildAt(0));
        Auditor li = new Gson().fromJson("{\"id\":\"u11\",\"userRealName\":\"Li Wei\"}", Auditor.class);
        // The picker's answer is fed back as the result of the very intent the tap recorded, with
        // the auditor under selectedMap.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_OK,
                new Intent().putExtra("selectedMap", new MyMapData(new LinkedHashMap<>(Map.of("u11", li)))));
    }

    /** The defect audits the server was sent. */
    String audits() throws Exception {
        // app.get returns the bytes recorded for this path, which are decoded as UTF-8.
        return new String(app.get("/energy-service-maintenance/webservice/start-patrol/defect-process"), StandardCharsets.UTF_8);
    }
}
