package com.soldalio.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.ui.activity.DeviceInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import standin.server.StandInServer;

/** Helpers of this part's tests: a signed-in app, screens opened as their starters open them, shown texts. */
final class DeviceTests {
    private DeviceTests() {
    }

    /** As after sign-in: API set up and admin's token kept. */
    static void signedIn() {
        AppTestSupport.agreePolicy();
        SPStaticUtils.put("loginToken", "token-admin");
        App.token = "token-admin";
    }

    /**
     * Points the signed-in app at a stand-in server of its own: the usual data, but the dictionary
     * root answers the given types (code, name, code, name, ...). The caller stops it.
     */
    static StandInServer serverWithDictionary(String root, String... codesAndNames) throws IOException {
        Path dir = Files.createTempDirectory("stand-in-data");
        dir.toFile().deleteOnExit();
        try (Stream<Path> files = Files.list(Paths.get(System.getProperty("server.data", "stubs/server/data")))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, dir.resolve(f.getFileName())).toFile().deleteOnExit();
            }
        }
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < codesAndNames.length; i += 2) {
            types.append(i == 0 ? "" : ",").append("{\"dictCode\":\"").append(codesAndNames[i])
                    .append("\",\"dictName\":\"").append(codesAndNames[i + 1]).append("\"}");
        }
        // its name sorts before the usual files, so on the same path this route wins
        Files.writeString(dir.resolve("0-dictionary.json"), "{\"routes\":[{\"method\":\"GET\",\"path\":"
                + "\"/energy-service-ucenter/api/dictchildlist?root=" + root + "\",\"body\":{\"code\":\"SUCCESS\","
                + "\"message\":\"ok\",\"data\":[" + types + "]}}]}").toFile().deleteOnExit();
        StandInServer server = StandInServer.start(dir, 0);
        AppTestSupport.pointAppAt(server.port());
        signedIn();
        return server;
    }

    /** DeviceInfoActivity with the extras DeviceListFragment gives, after the device info arrived. */
    static DeviceInfoActivity openDevice(String id, boolean key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class)
                .putExtra("key_device_id", id).putExtra("key_is_key_device", key).putExtra("key_is_scroll_to_basic", false);
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        AppTestSupport.until(() -> pager.getAdapter() != null || activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE, 5);
        return activity;
    }

    /** Shows tab i of the device screen and lets its requests answer. */
    static void tab(Activity activity, int i) {
        ((ViewPager2) activity.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        AppTestSupport.idle(2);
    }

    /** Texts of the shown TextViews under the activity's window. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }
}
