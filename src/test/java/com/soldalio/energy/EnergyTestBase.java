/*
 * Holds what every energy test shares. A JUnit rule provides the app test environment, and a
 * sign-in step runs before each test: it agrees to the policy and stores an admin token. Static
 * helpers start activities, read texts and list sizes, tap views and drive dialogs. Each helper
 * takes either an activity, searched from its decor view, or any root view, so it works inside
 * fragments, dialogs and list rows alike. Taps and date picks end with an idle step, so posted
 * work has run before the caller asserts.
 */
package com.soldalio.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the energy tests: admin's token, and small finders for what a screen shows. */
public abstract class EnergyTestBase {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void signedIn() {
        AppTestSupport.agreePolicy();
        // The token goes both into shared preferences and into the static App.token, so both
        // places the app may read it hold the same value.
        SPStaticUtils.put("loginToken", "token-admin");
        App.token = "token-admin";
    }

    /** Starts the activity as its starter does: key/value string extras. */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        // Robolectric's setup() takes the activity through create, start, resume and visible
        // before returning it.
        return Robolectric.buildActivity(cls, intent(cls, extras)).setup().get();
    }

    static Intent intent(Class<?> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras are read as key/value pairs. A trailing key without a value is ignored because
        // the loop needs i + 1 in range; for example, three strings give one extra.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int items(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // Returns -1 when the list has no adapter yet, which tells it apart from an empty list. A
        // wait on a row count therefore never passes while the adapter is unset.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static int items(Activity a, int id) {
        return items(a.getWindow().getDecorView(), id);
    }

    static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A tap as the user makes it: the double-tap guard of Utils lets it through. */
    static void tap(View v) {
        // Utils drops a click that comes too soon after the previous one, so the stored time is
        // cleared first. Without this, a second tap within one test could be swallowed.
        Utils.clearLastClickTime();
        v.performClick();
        // Idling after the click lets posted work, such as a dialog opening or a request
        // finishing, run before the caller looks.
        AppTestSupport.idle(0.3);
    }

    /** Texts of all TextViews under a view, depth first. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A TextView is treated as a leaf. Other views that are not groups, such as images or
        // charts, add nothing to the list.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * In the open date picker, turns wheel {@code wheel} (0 year, 1 month, 2 day...) by
     * {@code delta} rows as a finger would, then confirms.
     */
    static void pickDate(int wheel, int delta) {
        // The date picker is taken to be the latest dialog shown. Its wheels are collected in tree
        // order, and that order gives the wheel index its meaning.
        View root = dialog().getWindow().getDecorView();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        android.widget.NumberPicker w = wheels.get(wheel);
        int old = w.getValue();
        // NumberPicker.setValue does not call the change listener, so the shadow's listener is
        // invoked by hand with the old and new values, as a finger scroll would report them.
        w.setValue(old + delta);
        shadowOf(w).getOnValueChangeListener().onValueChange(w, old, old + delta);
        // The confirm button is found by its label in the current language, and the first matching
        // TextView is clicked. If no text matches, nothing is confirmed.
        String ok = Utils.getStrByLanguage(R.string.ensure, R.string.ensure_en);
        for (View v : views(root)) {
            if (v instanceof TextView && ok.equals(((TextView) v).getText().toString())) {
                v.performClick();
                break;
            }
        }
        AppTestSupport.idle(0.5);
    }

    private static void collect(View v, List<android.widget.NumberPicker> out) {
        for (View c : views(v)) {
            if (c instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) c);
        }
    }

    private static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        // NumberPicker is itself a ViewGroup, but its inner children are not walked, so a wheel's
        // own text never enters the search for the confirm label.
        if (v instanceof ViewGroup && !(v instanceof android.widget.NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** In an open in-page list (select dialog or dialog list), taps row {@code pos}. */
    static void pickRow(View list, int pos) {
        tap(row(list, pos));
    }

    /** Row {@code pos} of a list (or of the recycler_list inside a view), laid out first. */
    static View row(View list, int pos) {
        // A view that is not a RecyclerView must contain one with the id recycler_list.
        RecyclerView r = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler_list);
        // A list that has not been laid out has no view holders, so it is measured 720 wide and at
        // most 2000 high and then laid out. A row beyond that height gets no holder,
        // findViewHolderForAdapterPosition returns null, and reading itemView then throws.
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        r.layout(0, 0, 720, r.getMeasuredHeight());
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The child views (tags) of a tag flow layout, or of row {@code row} of a dialog list's flow layouts. */
    static View tag(View flow, int index) {
        // The index is the child's position in layout order; an out-of-range index gives null from
        // getChildAt.
        return ((ViewGroup) flow).getChildAt(index);
    }

    static Dialog dialog() {
        // Returns only the most recently shown dialog, so callers read it right after the tap that
        // opens it.
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts here carry a custom view whose text sits in tv_toast. The method gives null when
        // no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static Intent started(Activity a) {
        // Each call takes the next started intent off Robolectric's queue, so a second call
        // returns the activity started after the first one.
        return shadowOf(a).getNextStartedActivity();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
