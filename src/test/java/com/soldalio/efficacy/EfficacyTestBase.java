/*
 * Shared base for the efficacy tests: a @Before signs in with the admin token, writing it both to
 * stored preferences and to App.token. Static helpers start screens, read text, wait for text,
 * read the next started intent and reach private fields by reflection. pickMonth drives a time
 * picker without touching its wheels, by setting its date and calling returnData.
 */
package com.soldalio.efficacy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bigkoo.pickerview.view.TimePickerView;
import com.soldalio.AppTestSupport;
import com.soldalio.app.App;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** Signed in as admin; starts the screens of the efficacy suite the way their callers do. */
public abstract class EfficacyTestBase {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void signedIn() {
        AppTestSupport.agreePolicy();
        SPStaticUtils.put("loginToken", "token-admin");
        App.token = "token-admin";
    }

    /** Starts the screen with extras given as key, value pairs. */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are read in pairs, key then value, so an odd count makes extras[i + 1] throw. For
        // example, start(cls, "orgId", "11", "time", "2026-11") puts two string extras.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void untilText(Activity a, int id, String expected) {
        // Compares the whole text, so a label with extra characters never matches; 10 is passed on
        // as the limit of AppTestSupport.until.
        AppTestSupport.until(() -> expected.equals(text(a, id)), 10);
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Walks from the object's class up through its superclasses until one declares a field with
     * that name, so private fields of base classes are reachable. If none does,
     * NoSuchFieldException is thrown.
     */
    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Opens the time picker of the click view and confirms the given month (1-12) in it. */
    static void pickMonth(Object timeHelper, View clickView, int year, int month) throws Exception {
        clickView.performClick();
        TimePickerView picker = (TimePickerView) field(timeHelper, "timePicker");
        Calendar c = Calendar.getInstance();
        // clear drops the current time, so the calendar lands on day 1 of the month with no time
        // part. Calendar months are 0-based, hence month - 1: month 1 gives January.
        c.clear();
        c.set(year, month - 1, 1);
        picker.setDate(c);
        // returnData hands the set date to the picker's select listener as if the user had
        // confirmed it.
        picker.returnData();
        AppTestSupport.idle(0.5);
    }
}
