/*
 * Gives each test a fresh StandInServer on a free port and writes its address into the app's saved
 * server settings, after resetting the static state an earlier test can leave behind. before()
 * clears statics, tokens and SP, starts the server and calls pointAppAt; after() stops the server,
 * clears SP again and rethrows any exception that the handler installed by agreePolicy recorded
 * from a background thread. signIn builds on agreePolicy. idle and until advance real time and the
 * main looper's clock together in 50 ms steps, so both network answers and delayed posts arrive.
 */
package com.soldalio;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: a fresh stand-in server for each test, with the app's server setting pointed at it
 * (the SP keys the server-address dialog writes), and helpers to let the app's answers arrive.
 */
public class AppTestSupport extends ExternalResource {

    /**
     * Started anew in every before(); port() and get() work only between before() and after().
     */
    private StandInServer server;
    /** An exception a background thread did not catch: the app's own handler would restart the app. */
    private static volatile Throwable crash;

    @Override
    protected void before() throws Exception {
        // Statics an earlier test may leave behind: the shared toast of its app, ButterKnife's click
        // debounce (re-enabled by a post that test's looper never ran), the last-click time.
        setStatic(ToastUtils.class, "customToast", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Utils.clearLastClickTime();
        // the utility library keeps the first test's Application; permission checks need this one
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // Tokens are reset so each test starts signed out unless it sets them again, as
        // DeviceTests.signedIn does.
        App.token = null;
        Constants.Http.appToken = "";
        Constants.Http.flowableToken = "";
        // SP is cleared before pointAppAt writes, so only this test's server keys remain.
        SPStaticUtils.clear();
        // Port 0 lets the server pick any free port. The data directory comes from the server.data
        // property, or else a path relative to the working directory.
        server = StandInServer.start(Paths.get(System.getProperty("server.data", "stubs/server/data")), 0);
        pointAppAt(server.port());
    }

    @Override
    protected void after() {
        server.stop();
        SPStaticUtils.clear();
        // The crash is read and reset before throwing, so it fails this test only and not the next
        // one.
        Throwable t = crash;
        crash = null;
        if (t != null) throw new AssertionError("uncaught in a background thread", t);
    }

    /**
     * Writes a static field by reflection, private fields included.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public int port() {
        return server.port();
    }

    /** The stand-in server's answer to a GET as admin (its read-back of the app's writes, or a file). */
    public byte[] get(String path) throws Exception {
        // Uses a plain HttpURLConnection, outside the app's own client. getInputStream throws on
        // an error status, so a failed read fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer token-admin");
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The SP keys ModifyAddressDialog writes (and App and LoginPresenter read), plus the gateways'. */
    public static void pointAppAt(int port) {
        String here = "http://127.0.0.1:" + port + "/";
        SPStaticUtils.put("ipAddress", "127.0.0.1");
        SPStaticUtils.put("port", String.valueOf(port));
        SPStaticUtils.put("feedbackUrl", here + "gateway/");
        SPStaticUtils.put("flowableUrl", here + "gateway/");
        SPStaticUtils.put("jpushUrl", here);
    }

    /** As after the privacy consent of the first start: the app sets up its server address and API. */
    public static void agreePolicy() {
        SPStaticUtils.put("isAgreePolicy", true);
        // The consent flag is written before App.initComponents runs, as after a real consent.
        App.initComponents();
        // Replaces the JVM-wide default handler, so an uncaught exception is stored for after()
        // instead of reaching the app's restarting handler. If several threads crash, only the
        // last exception is kept.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    /**
     * Signs admin in through the real LoginActivity (agreePolicy first) and returns the Intent of
     * the MainActivity it opens, for Robolectric.buildActivity(MainActivity.class, intent).
     */
    public static Intent signIn() {
        agreePolicy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("admin");
        ((EditText) login.findViewById(R.id.et_psw)).setText("admin123");
        // Half a second for the login screen's startup posts to run before the click.
        idle(0.5);
        login.findViewById(R.id.bt_login).performClick();
        // Waits up to 15 s for any activity start. peek leaves the Intent queued so the next line
        // can take it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets real time pass for the server's answers, and the main looper's clock for delayed posts. */
    public static void idle(double seconds) {
        // Runs 20 steps per second, rounding a fraction up: idle(0.5) runs 10 steps, while
        // idle(0.33) gives 6.6 and so runs 7.
        for (int i = 0; i < seconds * 20; i++) {
            step();
        }
    }

    /** Idles until the condition holds, for at most the given seconds. */
    public static void until(BooleanSupplier condition, double seconds) {
        // The condition is checked before each step, so one that already holds costs no time;
        // seconds*20 steps bound the wait.
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            step();
        }
        // Checked once more after the loop, so a condition that becomes true on the last step
        // still passes.
        assertTrue("condition not met in " + seconds + " s", condition.getAsBoolean());
    }

    private static void step() {
        try {
            // The sleep gives the server and network threads real time. idleFor then moves the
            // paused main looper on by the same 50 ms, so its delayed posts run.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of losing it; the looper still advances.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
