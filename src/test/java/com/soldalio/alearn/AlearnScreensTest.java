package com.soldalio.alearn;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPStaticUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Every demo screen opens with its layout (none is reachable from the app; MainActivity.doSomeTest names them). */
@RunWith(RobolectricTestRunner.class)
public class AlearnScreensTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void signedIn() {
        AppTestSupport.agreePolicy();
        SPStaticUtils.put("loginToken", "token-admin");
        App.token = "token-admin";
    }

    @Test
    public void everyScreenOpens() throws Exception {
        List<String> failed = new ArrayList<>();
        Map<Integer, Activity> shown = new HashMap<>();
        for (int i = 1; i <= 29; i++) {
            String pkg = i >= 26 && i <= 28 ? "Learn0026." : i == 29 ? "Learn0029." : "";
            String name = String.format("com.soldalio.alearn.%sLearn%04dActivity", pkg, i);
            try {
                Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
                AppTestSupport.idle(0.3);
                if (((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() == 0) failed.add(name + ": no content");
                shown.put(i, a);
            } catch (Throwable t) {
                failed.add(name + ": " + t);
                t.printStackTrace();
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());

        // Learn0019's first line is the detected values, the second the alarm threshold.
        LineChart alarmChart = shown.get(19).findViewById(R.id.chart);
        assertEquals(216.7f, alarmChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        // The two screens that ask the stand-in server draw one bar section per month it sends.
        for (int i : new int[]{26, 27}) {
            ViewGroup bars = shown.get(i).findViewById(R.id.barAllSectionLinearLayout);
            AppTestSupport.until(() -> bars.getChildCount() == 6, 10);
        }
        // Learn0022 hosts the three analysis fragments in its pager.
        ViewPager2 pager = shown.get(22).findViewById(R.id.viewpager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            AppTestSupport.idle(0.3);
        }
        FragmentManager fm = ((FragmentActivity) shown.get(22)).getSupportFragmentManager();
        assertEquals(3, fm.getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.chart) != null).count());
        // Rebuilt (as on rotation), the screen gets its first page and the one kept beside it back.
        fm = Robolectric.buildActivity(Learn0022Activity.class).setup().recreate().get().getSupportFragmentManager();
        AppTestSupport.idle(0.3);
        assertEquals(2, fm.getFragments().stream().filter(f -> f.getView() != null && f.getView().findViewById(R.id.chart) != null).count());
    }
}
