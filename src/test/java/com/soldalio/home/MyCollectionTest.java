/*
 * Opens the my focus screen with a collection type and takes the list on a given pager page, then
 * checks the rows and the screen each row opens. ViewPager2 holds its pages in an inner
 * RecyclerView, so open lays the screen out, gets the page's view holder and lays its list out
 * before reading rows.
 */
package com.soldalio.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.activity.usercenter.EnergyUnitActivity;
import com.soldalio.ui.activity.usercenter.MyCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My focus: the collected devices and energy units, each opening its own screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest extends HomeTestBase {

    /** Opened as the home tab's my-focus icons open it: "01" devices, "02" energy units. */
    static RecyclerView open(String type, int page) {
        // The type goes in collectionType, as the home tab's icons send it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class).putExtra("collectionType", type);
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        ViewPager2 pager = a.findViewById(R.id.viewpager);
        // The collections load before the layout pass.
        AppTestSupport.idle(2);
        layout(a.getWindow().getDecorView());
        // The pager's first child is its inner RecyclerView of pages.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Returns null for a page that is not bound, which is why the screen is laid out first.
        View pageView = pages.findViewHolderForAdapterPosition(page).itemView;
        RecyclerView list = pageView.findViewById(R.id.recycler);
        // The page's own list needs a layout pass to bind its rows.
        layout(list);
        return list;
    }

    @Test
    public void collectedDevicesOpenTheirDetail() {
        RecyclerView list = open("01", 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "1# Main Incoming Meter"));
        // The second row is device 2001, and it opens as a key device.
        tap(list.getChildAt(1));
        Intent open = nextStarted();
        assertEquals(DeviceInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2001", open.getStringExtra("key_device_id"));
        assertTrue(open.getBooleanExtra("key_is_key_device", false));
    }

    @Test
    public void collectedEnergyUnitsOpenTheirUnit() {
        // Energy units are on page 1, with type "02".
        RecyclerView list = open("02", 1);
        assertEquals("Shanghai Plant", text(list.getChildAt(0), R.id.tv_org_name));
        tap(list.getChildAt(0));
        Intent open = nextStarted();
        assertEquals(EnergyUnitActivity.class.getName(), open.getComponent().getClassName());
        // The unit opens with its organisation id, 11 for Shanghai Plant.
        assertEquals("11", open.getStringExtra("orgId"));
    }
}
