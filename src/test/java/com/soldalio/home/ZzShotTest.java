package com.soldalio.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.soldalio.AppTestSupport;
import com.soldalio.ui.activity.usercenter.HomeMenuSortActivity;
import com.soldalio.ui.activity.KPMcfgInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ZzShotTest extends HomeTestBase {
    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/p3/shot/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        Activity a = Robolectric.buildActivity(HomeMenuSortActivity.class).setup().visible().get();
        AppTestSupport.until(() -> ShadowDialog.getLatestDialog() != null, 10);
        ShadowDialog.getLatestDialog().dismiss();
        AppTestSupport.idle(2);
        shot(a.getWindow().getDecorView(), "home");
        Activity k = KpmConfigTest.info("KP2025060001A");
        AppTestSupport.idle(1);
        shot(k.getWindow().getDecorView(), "kpm");
    }
}
