/*
 * Opens the home menu setting screen, which shows its sort dialog by itself once home data is
 * loaded. It moves the single hidden section back into view, then dismisses the dialog to save.
 * The sort request stored by the server is checked for the exact visible order, an empty hidden
 * list and the organisation id.
 */
package com.soldalio.home;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.usercenter.HomeMenuSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home menu setting (from the settings screen): the home page in setting mode and its sort dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuSortTest extends HomeTestBase {

    @Test
    public void sortDialogSavesTheShownAndHiddenSections() throws Exception {
        HomeMenuSortActivity a = Robolectric.buildActivity(HomeMenuSortActivity.class).setup().get();
        // The dialog appears on its own, with no tap needed.
        AppTestSupport.until(() -> ShadowDialog.getLatestDialog() != null, 10);
        View root = a.findViewById(R.id.ll_home_root);
        // "12" in the channel total means the home page's data has arrived.
        AppTestSupport.until(() -> "12".equals(text(root, R.id.tv_channel_total_num)), 5);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView hidden = d.findViewById(R.id.rv_hide_menu);
        // The dialog's lists bind their rows only after a layout pass.
        layout(d.getWindow().getDecorView());
        assertEquals(1, hidden.getAdapter().getItemCount());
        // The only hidden section's operate icon moves it into the visible list.
        tap(hidden.getChildAt(0).findViewById(R.id.iv_operate));
        // Dismissing the dialog is what sends the sort request.
        d.dismiss();
        AppTestSupport.idle(2);
        String saved = stored("/energy-service-ucenter/api/app/home/menu/sort");
        // The visible ids are matched as one string, so their order is part of the check.
        assertTrue(saved, saved.contains("\"visibleMenuIds\":[\"hm1\",\"hm2\",\"hm3\",\"hm4\",\"hm5\",\"hm6\",\"hm7\",\"hm9\",\"hm8\"]"));
        assertTrue(saved, saved.contains("\"hideMenuIds\":[]"));
        assertTrue(saved, saved.contains("\"orgId\":\"1\""));
    }
}
