/*
 * Robolectric test of the main screen's pay tab after sign-in. It checks that the tab shows the
 * signed-in user's name and phone. It then checks that four buttons open the pay list, bill list,
 * cost list and analysis list screens, in that order.
 */
package com.soldalio.pay;

import android.content.Intent;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.pay.ConsumptionAnalysisListActivity;
import com.soldalio.ui.activity.pay.ConsumptionCostListActivity;
import com.soldalio.ui.activity.pay.ExpenseBillListActivity;
import com.soldalio.ui.activity.pay.PayListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pay tab of the main screen after sign-in: the user and the four pay screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PayTabTest extends PayTestBase {

    @Test
    public void payTabShowsTheUserAndOpensThePayScreens() {
        // signIn returns the intent that starts the main screen as a signed-in user.
        Intent main = AppTestSupport.signIn();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AppTestSupport.idle(2);
        // Switching to the pay tab loads its content, which is read after a one-second idle.
        m.findViewById(R.id.rbt_pay).performClick();
        AppTestSupport.idle(1);
        assertTrue(shows(m, "Top up"));
        assertTrue(shows(m, "Administrator"));
        assertTrue(shows(m, "13800000000"));
        // The buttons and the screens they should open are paired by index.
        int[] buttons = {R.id.bt_goto_pay, R.id.bt_bill, R.id.bt_consumption_cost, R.id.bt_analysis};
        Class<?>[] screens = {PayListActivity.class, ExpenseBillListActivity.class, ConsumptionCostListActivity.class, ConsumptionAnalysisListActivity.class};
        while (nextStarted() != null) ;
        // The started-activity queue is drained just before this loop, so each nextStarted returns
        // the screen of the click just made.
        for (int i = 0; i < buttons.length; i++) {
            m.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            // The half-second pause keeps the next click from being dropped as a repeat of the
            // previous one.
            AppTestSupport.idle(0.5);
        }
    }
}
