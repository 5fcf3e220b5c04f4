/*
 * Checks the single-unit energy page opened with a unit id and name. It covers which sections that
 * unit's configuration turns on and where the attribute and event "more" buttons lead. Each test
 * starts the page for a different unit, waits until loaded figures or lists appear, idles, and
 * then reads the views. Unit 12 keeps only the statistic and rank sections, while unit 1 carries
 * attribute pages and an event list.
 */
package com.soldalio.energy;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.AttributeHistoryActivity;
import com.soldalio.ui.activity.EventHistoryActivity;
import com.soldalio.ui.activity.usercenter.EnergyUnitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The same page for one unit, as the QR scan and My focus open it (orgId, orgName). */
@RunWith(RobolectricTestRunner.class)
public class EnergyUnitActivityTest extends EnergyTestBase {

    @Test
    public void skinConfigOfTheUnitDecidesTheSections() {
        EnergyUnitActivity a = start(EnergyUnitActivity.class, "orgId", "12", "orgName", "Shenzhen Office Park");
        // The electricity figure is the signal that the unit's data has arrived; section
        // visibility is only read after it.
        AppTestSupport.until(() -> "128450.6".equals(text(a, R.id.tv_elec_value)), 5);
        AppTestSupport.idle(1);
        assertEquals("Shenzhen Office Park", text(a, R.id.tv_toolbar_title));
        assertTrue(shown(a, R.id.sec_statistic));
        assertTrue(shown(a, R.id.sec_rank));
        assertFalse(shown(a, R.id.sec_economic));
        assertFalse(shown(a, R.id.sec_operate));
        assertFalse(shown(a, R.id.sec_attribute));
        assertFalse(shown(a, R.id.sec_event));
    }

    @Test
    public void attributeAndEventMoreOpenTheHistories() {
        EnergyUnitActivity a = start(EnergyUnitActivity.class, "orgId", "1", "orgName", "Soldalio Energy Group");
        ViewPager2 pager = a.findViewById(R.id.viewpager_attr);
        // Both the attribute pager's adapter and five event rows must be in place before the first
        // attribute page is read.
        AppTestSupport.until(() -> pager.getAdapter() != null && items(a, R.id.recycler_event_list) == 5, 5);
        AppTestSupport.idle(1);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The first page is reached through the pager's inner RecyclerView, which holds a view
        // holder for it only after the idle above has let layout run.
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Transformer T1", text(page, R.id.tv_title));
        assertEquals(4, items(page, R.id.recycler));
        tap(page.findViewById(R.id.bt_more));
        Intent next = started(a);
        assertEquals(AttributeHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orgId"));
        // The model id and property type come from the first attribute page and are handed on
        // together with the unit id.
        assertEquals("m-transformer", next.getStringExtra("modelId"));
        assertEquals("01", next.getStringExtra("propertyType"));

        tap(a.findViewById(R.id.bt_more_event));
        next = started(a);
        assertEquals(EventHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orgId"));
    }
}
