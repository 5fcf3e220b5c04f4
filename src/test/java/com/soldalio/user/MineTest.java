/*
 * Checks the mine tab of MainActivity after a sign-in through AppTestSupport.signIn(), rather than
 * relying on the keys that UserTestBase writes. mineTab() first removes the token and the login
 * flag, so the session the tab shows is the one that signIn() produces. It then switches to the
 * tab and waits for the unread badge. The first test follows the tab's links by reading started
 * intents one at a time. The second goes through the logout confirmation dialog.
 */
package com.soldalio.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.usercenter.AboutUsActivity;
import com.soldalio.ui.activity.usercenter.MessageCenterActivity;
import com.soldalio.ui.activity.usercenter.VersionActivity;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab of the main screen after a real sign-in, and the about page it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends UserTestBase {

    private static MainActivity mineTab() {
        SPStaticUtils.remove("loginToken");
        SPStaticUtils.remove("userIsLogin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppTestSupport.signIn()).setup().get();
        tap(main.findViewById(R.id.rbt_mine));
        // The badge view may not exist until the tab's content is inflated, so it is null-checked
        // before its visibility is read.
        AppTestSupport.until(() -> main.findViewById(R.id.tv_message_count) != null
                && main.findViewById(R.id.tv_message_count).getVisibility() == View.VISIBLE, 10);
        return main;
    }

    @Test
    public void mineTabShowsTheServerProfileAndUnreadCount() {
        MainActivity main = mineTab();
        // 3 is the same unread count that the read-state filter in MessageTest shows.
        assertEquals("3", text(main, R.id.tv_message_count));
        assertEquals("Administrator", text(main, R.id.tv_user_name));
        assertEquals("Soldalio Energy Group", text(main, R.id.tv_org));
        // the server's user has location status "1": no collection or alarm rows for such users
        assertEquals(View.GONE, main.findViewById(R.id.layout_alarm).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_my_collection).getVisibility());

        // nextStarted() removes intents from the queue in start order, so each click's target is
        // checked before the next click.
        tap(main.findViewById(R.id.layout_message));
        assertEquals(MessageCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main.findViewById(R.id.layout_about_us));
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(text(page, R.id.tv_app_version).startsWith(Utils.getStrByLanguage(R.string.curr_version, R.string.curr_version_en)));
        // The about page must lead on to VersionActivity from its version row.
        page.findViewById(R.id.layout_version).performClick();
        assertEquals(VersionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.bt_log_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getStrByLanguage(R.string.log_out_ensure_tip, R.string.log_out_ensure_tip_en),
                ((android.widget.TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        // Only the dialog's ensure button logs out. It starts login with FLAG_ACTIVITY_CLEAR_TASK,
        // empties the token and finishes the main screen.
        dialog.findViewById(R.id.bt_ensure).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is tested by mask because other flags may be set as well.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", SPStaticUtils.getString("loginToken"));
        assertTrue(main.isFinishing());
    }
}
