package com.soldalio;

import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: a fresh stand-in server for each test, with the app's server setting pointed at it
 * (the SP keys the server-address dialog writes), and helpers to let the app's answers arrive.
 */
public class AppTestSupport extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Exception {
        SPStaticUtils.clear();
        server = StandInServer.start(Paths.get(System.getProperty("server.data", "stubs/server/data")), 0);
        pointAppAt(server.port());
    }

    @Override
    protected void after() {
        server.stop();
        SPStaticUtils.clear();
    }

    public int port() {
        return server.port();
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

    /** Lets real time pass for the server's answers, and the main looper's clock for delayed posts. */
    public static void idle(double seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            step();
        }
    }

    /** Idles until the condition holds, for at most the given seconds. */
    public static void until(BooleanSupplier condition, double seconds) {
        for (int i = 0; i < seconds * 20 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("condition not met in " + seconds + " s", condition.getAsBoolean());
    }

    private static void step() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
