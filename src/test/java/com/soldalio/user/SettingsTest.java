/*
 * Opens each settings page directly as the user that UserTestBase signs in, and follows its links
 * by reading the started intents. open() can copy extras onto an explicit intent, which is how
 * PermissionRuleActivity receives the rule that the policy page chose. Changing the language and
 * logging off the account both end by starting LoginActivity. Log-off also stores a flag and
 * empties the token. Profile and language values are put into SPStaticUtils before a page is
 * built, and the user-info test builds a second page after changing a value.
 */
package com.soldalio.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.R;
import com.soldalio.service.UpdateService;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.activity.usercenter.GetVerifyCodeActivity;
import com.soldalio.ui.activity.usercenter.LanguageSettingActivity;
import com.soldalio.ui.activity.usercenter.PermissionRuleActivity;
import com.soldalio.ui.activity.usercenter.PolicySettingActivity;
import com.soldalio.ui.activity.usercenter.SettingActivity;
import com.soldalio.ui.activity.usercenter.UserInfoActivity;
import com.soldalio.ui.activity.usercenter.VersionActivity;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the pages it leads to: user info, permissions, version, language, account log-off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserTestBase {

    private static <A extends Activity> A open(Class<A> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // putExtras copies only the extras of the given intent, so a captured intent's extras can
        // be replayed on a fresh explicit intent. null adds none.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void settingsShowTheLanguageAndOpenPasswordChangeAndPermissions() {
        // Stored value 1 is the setting that the page shows as English.
        SPStaticUtils.put("currSetLanguage", 1);
        SettingActivity a = open(SettingActivity.class, null);
        assertEquals("English", text(a, R.id.tv_launguage_name));
        tap(a.findViewById(R.id.layout_modify_psw));
        assertEquals(GetVerifyCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(a.findViewById(R.id.layout_policy));
        assertEquals(PolicySettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountLogOffMarksTheAccountAndLogsOut() {
        SettingActivity a = open(SettingActivity.class, null);
        tap(a.findViewById(R.id.layout_account_log_off));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getStrByLanguage(R.string.prudent_operation, R.string.prudent_operation_en),
                ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        // Only after the prudent-operation dialog is confirmed does the page set the log-off flag,
        // empty the token and start login with a cleared task.
        dialog.findViewById(R.id.bt_ensure).performClick();
        assertTrue(SPStaticUtils.getBoolean("adminuserAccount_log_off"));
        assertEquals("", SPStaticUtils.getString("loginToken"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void savingAnotherLanguageAppliesItAndLogsOut() {
        LanguageSettingActivity a = open(LanguageSettingActivity.class, null);
        // The save button sits in the toolbar layout and stays hidden until another language is
        // checked in the group.
        View save = a.getToolbarLayout().findViewById(R.id.botton_toolbar_right);
        assertEquals(View.GONE, save.getVisibility());
        ((RadioGroup) a.findViewById(R.id.rg_launguage)).check(R.id.rb_chinese);
        assertEquals(View.VISIBLE, save.getVisibility());
        // Saving applies Chinese at once, so LanguageManager no longer reports English. It then
        // starts login and finishes the page.
        save.performClick();
        assertFalse(LanguageManager.isEnglish());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void userInfoShowsTheStoredProfileAndTheAddressOnlyForLocationUsers() {
        // userType "1" gets the address row, as the test name puts it, only for location users;
        // "0" hides it.
        SPStaticUtils.put("userAddress", "88 Century Avenue, Shanghai");
        SPStaticUtils.put("userType", "1");
        UserInfoActivity a = open(UserInfoActivity.class, null);
        assertEquals("Administrator", text(a, R.id.tv_user_real_name));
        assertEquals("admin", text(a, R.id.tv_account_num));
        assertEquals("13800000000", text(a, R.id.tv_phonenum));
        assertEquals("88 Century Avenue, Shanghai", text(a, R.id.tv_address));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_address).getVisibility());

        SPStaticUtils.put("userType", "0");
        // A second page is built because the first was created with the old userType.
        assertEquals(View.GONE, open(UserInfoActivity.class, null).findViewById(R.id.layout_address).getVisibility());
    }

    @Test
    public void permissionRowsOpenSystemSettingsOrTheirRule() {
        PolicySettingActivity a = open(PolicySettingActivity.class, null);
        // Robolectric grants no permissions unless asked, so the camera row offers to go to
        // settings, and tapping it starts the app-details settings action.
        assertEquals(Utils.getStrByLanguage(R.string.goto_setting, R.string.goto_setting_en), text(a, R.id.tv_camera_state));
        tap(a.findViewById(R.id.tv_camera_state));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextStarted().getAction());
        tap(a.findViewById(R.id.tv_check_camera_rule));
        Intent rule = nextStarted();
        // The rule page is told which rule to show by an int extra. 1 gives the camera rule, as
        // the title checked below shows.
        assertEquals(1, rule.getIntExtra("permissionRule", -1));

        PermissionRuleActivity page = open(PermissionRuleActivity.class, rule);
        assertEquals(Utils.getStrByLanguage(R.string.permission_rule_camera, R.string.permission_rule_camera_en), text(page, R.id.tv_toolbar_title));
        assertTrue(text(page, R.id.tv_content).startsWith(Utils.getStrByLanguage(R.string.permission_rule_camera_info, R.string.permission_rule_camera_info_en)));
        // without a rule code the page closes at once
        assertTrue(open(PermissionRuleActivity.class, null).isFinishing());
    }

    @Test
    public void versionPageShowsTheInstalledVersionAndChecksForUpdates() {
        VersionActivity a = open(VersionActivity.class, null);
        assertTrue(text(a, R.id.tv_app_version).startsWith(Utils.getStrByLanguage(R.string.curr_version, R.string.curr_version_en)));
        a.findViewById(R.id.bt_check_update).performClick();
        // Checking for updates starts UpdateService rather than an activity, so the application's
        // started-service queue is read.
        assertEquals(UpdateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
