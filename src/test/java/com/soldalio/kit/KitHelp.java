/*
 * Helpers shared by the kit tests. They give a themed activity to host views and dialogs, idle the
 * main looper, read the latest toast, find views by type or exact text, and drive picker dialogs.
 * A picker is turned with turn, which also tells the wheel's listener, and then closed with
 * confirmPicker through its localized ensure button.
 */
package com.soldalio.kit;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.soldalio.R;
import com.soldalio.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the kit tests: a screen to host views and dialogs, toasts, view lookups. */
final class KitHelp {

    /**
     * Only static helpers; never instantiated.
     */
    private KitHelp() {
    }

    /** A plain screen with the app's theme, as the app's screens host these views and dialogs. */
    static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the views and dialogs it hosts inflate with the app's
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    static void idle() {
        // Advances the main looper's clock by one second, running any tasks posted or due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String str(int zh, int en) {
        // Picks the Chinese or English string id by the app's language.
        return Utils.getStrByLanguage(zh, en);
    }

    /** Text of the app's last toast (ToastUtils shows its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The views of a type under root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth-first, the root before its children, so the list follows layout order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static TextView withText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            // Exact text match; the first match in layout order wins, and none fails the test.
            if (text.contentEquals(view.getText())) return view;
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The picker dialog shown last. */
    static View picker() {
        // Fails with a null error if no dialog has been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Turns a picker wheel to an item, as a finger would (the wheel tells its listener). */
    static void turn(WheelView wheel, int index) throws Exception {
        // setCurrentItem alone does not notify, so the private listener is read and called as a
        // finger's turn would.
        Field listener = WheelView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        wheel.setCurrentItem(index);
        ((OnItemSelectedListener) listener.get(wheel)).onItemSelected(index);
    }

    static void confirmPicker() {
        // The ensure button is found by its text in the current language.
        withText(picker(), str(R.string.ensure, R.string.ensure_en)).performClick();
    }
}
