/*
 * Runs the app as a program: main runs this class through JUnitCore and exits with 0 or 1. start()
 * brings up a StandInServer, writes its address into the app's settings, resolves and builds the
 * launcher activity, then applies the steps from the steps property in order. current always holds
 * the newest activity, because waitFor calls follow after every tenth of a second and so picks up
 * any screen the app opens before the next step. shot renders root(), which is a showing dialog or
 * current's window, at 720x1280 and writes a numbered PNG and view-tree dump.
 */
package com.soldalio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Paths;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stand-in server, points the app's server setting at it,
 * launches the manifest's launcher activity under Robolectric with the real App class, lets the
 * splash run, then follows the optional steps of -Dsteps, writing each screen as a PNG and its view
 * tree as text under target/start.
 * Steps, separated by ';': type:ID=TEXT, click:ID, back, wait:SECONDS, shot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The activity the steps act on. follow replaces it and never finishes the old one.
     */
    private Activity current;
    /**
     * Prefix counter, so the files sort in the order the screens were taken.
     */
    private int shots;
    private File out;

    public static void main(String[] args) {
        // Failure traces go to stderr, and the exit status tells a calling script whether the run
        // succeeded.
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        StandInServer server = StandInServer.start(Paths.get(System.getProperty("server.data", "stubs/server/data")), 0);
        try {
            AppTestSupport.pointAppAt(server.port());
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            // Takes the first launcher match. With none, get(0) throws and the run fails, with the
            // server still stopped by the finally block.
            String name = found.get(0).activityInfo.name;
            System.out.println("launcher: " + name);
            // Sets an explicit class so the built activity receives the same launcher Intent.
            launch.setClassName(RuntimeEnvironment.getApplication(), name);
            current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
            // Four seconds of idling let the splash delay pass, and follow makes whatever activity
            // it opens current.
            waitFor(4);
            shot();
            String steps = System.getProperty("steps", "");
            // An empty property yields one empty step, which is skipped. An example run:
            // type:et_user=admin;click:bt_login;wait:2;shot.
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("step: " + step);
                if (step.startsWith("type:")) {
                    // Splits at the first "=" only, so the text may itself contain "="; with no
                    // "=" the field is emptied.
                    String[] kv = step.substring(5).split("=", 2);
                    ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
                } else if (step.startsWith("click:")) {
                    // One second after a click lets requests answer and lets follow catch any
                    // activity it starts.
                    find(step.substring(6)).performClick();
                    waitFor(1);
                } else if (step.equals("back")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // A showing dialog takes the back press first, as on a device; otherwise the
                    // current activity gets it.
                    if (dialog != null && dialog.isShowing()) dialog.onBackPressed(); else current.onBackPressed();
                    waitFor(1);
                } else if (step.startsWith("wait:")) {
                    // Takes decimal seconds. A value that is not a number throws
                    // NumberFormatException and ends the run.
                    waitFor(Double.parseDouble(step.substring(5)));
                } else if (step.equals("shot")) {
                    shot();
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
            }
            // Takes a final screen after the last step, even when there were no steps.
            shot();
        } finally {
            // Stops the server even when a step throws.
            server.stop();
        }
    }

    /** Lets real time pass for the server's answers and the main looper's clock for delayed posts. */
    private void waitFor(double seconds) throws InterruptedException {
        // Runs ten 0.1 s slices per second with follow after each, so waitFor(1) makes 10 slices
        // of two 50 ms looper steps each.
        for (int i = 0; i < seconds * 10; i++) {
            AppTestSupport.idle(0.1);
            follow();
        }
    }

    /** Makes an activity that the current one started the current one. */
    private void follow() {
        // Checks application-level starts first, then starts made through the current activity.
        // Each call takes at most one Intent off a queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null && current != null) next = shadowOf(current).getNextStartedActivity();
        // An Intent without a component is dropped, since it has already been taken off the queue.
        if (next == null || next.getComponent() == null) return;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("opened: " + cls.getName());
            // The new activity is built with the Intent's extras, and the previous one stays alive
            // behind it.
            current = Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The latest dialog wins while it shows, so find and shot act on it.
     */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }

    private View find(String idName) {
        // IDs are looked up by resource entry name, and a name with no resource gives 0.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = root().findViewById(id);
        // Falls back to the activity's window when the view is not in the showing dialog.
        if (v == null) v = current.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        return v;
    }

    private void shot() throws Exception {
        View root = root();
        // 720x1280 pixels match the configured w360dp-h640dp at xhdpi, which is twice the dp size.
        int w = 720, h = 1280;
        // Exact measure and layout make every shot the same size, whatever the window's own layout
        // was.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A two-digit index plus the current activity's simple name; the fourth shot on
        // LoginActivity gives 03-LoginActivity.
        String base = String.format("%02d-%s", shots++, current.getClass().getSimpleName());
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter tree = new PrintWriter(new File(out, base + ".txt"), "UTF-8")) {
            dump(root, "", tree);
        }
        System.out.println("screen: " + new File(out, base + ".png"));
    }

    private static void dump(View v, String indent, PrintWriter w) {
        // Gone views and their whole subtrees are left out; invisible ones are kept and marked.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id with no resource entry, and the line then has
            // no #name.
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        // Position relative to the parent, then size in pixels, for example [0,48 720x96].
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() == View.INVISIBLE) line.append(" invisible");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append(" \"").append(((TextView) v).getText()).append('"');
        w.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", w);
        }
    }
}
