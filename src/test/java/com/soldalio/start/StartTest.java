/*
 * Robolectric tests drive the app's start-up paths against the local server that the
 * AppTestSupport rule provides: the splash consent, password sign-in, closed and expired accounts,
 * the empty-menu and expired-token paths of MainActivity, and the update download. Several pieces
 * of state are shared and read by every test: the preferences written through SPStaticUtils,
 * ShadowApplication's queue of started activities and services, and the latest toast and dialog
 * that Robolectric records. Login tests must store policy consent before building LoginActivity,
 * then type into the fields, pause, and only then tap, which openLogin and signInAs do in that
 * order. Server replies arrive later, so each outcome is polled with AppTestSupport.until rather
 * than asserted at once.
 */
package com.soldalio.start;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.gson.Gson;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.UpdateRespnnse;
import com.soldalio.service.AppInitService;
import com.soldalio.service.DownloadService;
import com.soldalio.service.UpdateService;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.WelcomeActivity;
import com.soldalio.ui.dialog.LogoutDialog;
import com.soldalio.ui.dialog.PolicyDialog;
import com.soldalio.ui.dialog.UpdateDialog;
import com.soldalio.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, sign-in, the main shell, logout on an expired session and the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The rule supplies port(), the port of the local server that the update test puts into its
     * download URL.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The shadow records every activity and service started; getNextStartedActivity removes the
     * head of that queue while peekNextStartedActivity leaves it there, which is why the tests
     * peek while waiting and get when asserting.
     */
    private static ShadowApplication shadowApp() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Text of the app's last toast (ToastUtils shows its own view). */
    static String toast() {
        // Returns null when no toast has been shown in this test. Otherwise it reads the custom
        // text view, because the app's toast carries its own layout rather than a plain message.
        // TrialAndAddressTest reuses this helper.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Consent is stored first so the login screen opens directly. setup() then runs the activity
     * through create, start, resume and visible.
     */
    private static LoginActivity openLogin() {
        AppTestSupport.agreePolicy();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and taps the login button; the outcome (toast, started activity) is left
     * for the caller to wait for.
     */
    private static void signInAs(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        // Lets half a second pass between typing and the tap, the same pause that click() in
        // TrialAndAddressTest makes before every tap.
        AppTestSupport.idle(0.5);
        login.findViewById(R.id.bt_login).performClick();
    }

    /**
     * With no consent stored, the splash must show the policy dialog first; accepting it stores
     * consent, starts the init service and later opens login.
     */
    @Test
    public void splashAsksForPolicyConsentThenOpensLogin() {
        // Building WelcomeActivity is enough to show the dialog, so the latest dialog must be the
        // PolicyDialog.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog);
        String content = ((TextView) policy.findViewById(R.id.tv_content)).getText().toString();
        // getStrByLanguage picks the Chinese or English resource by the current language, so the
        // assertion holds in either language; the content is also the failure message.
        assertTrue(content, content.contains(Utils.getStrByLanguage(R.string.privacy_policy, R.string.privacy_policy_en)));

        // Tapping yes must both store isAgreePolicy and start AppInitService; the service is
        // checked before any time passes.
        policy.findViewById(R.id.bt_yes).performClick();
        assertTrue(SPStaticUtils.getBoolean("isAgreePolicy"));
        assertEquals(AppInitService.class.getName(), shadowApp().getNextStartedService().getComponent().getClassName());
        // Three and a half seconds pass so the delayed move to LoginActivity has run, after which
        // the splash must be finishing.
        AppTestSupport.idle(3.5);
        assertEquals(LoginActivity.class.getName(), shadowApp().getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /**
     * The server grants this account six menu entries; each maps to one radio button of the main
     * shell.
     */
    @Test
    public void passwordSignInOpensTheSixTabsTheServerGives() {
        // signIn returns the intent that started MainActivity; the preferences asserted next are
        // what a successful sign-in stores (flag, token, organisation).
        Intent intent = AppTestSupport.signIn();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(SPStaticUtils.getBoolean("userIsLogin"));
        assertEquals("token-admin", SPStaticUtils.getString("loginToken"));
        assertEquals("Soldalio Energy Group", SPStaticUtils.getString("userOrg"));

        // MainActivity is built from the very intent sign-in produced, so it sees the same extras
        // as on a phone.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.rbt_home, R.id.rbt_device, R.id.rbt_energy_unit, R.id.rbt_check_manage, R.id.rbt_pay, R.id.rbt_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // The home tab is the one checked on opening, and its label follows the current language.
        assertEquals(R.id.rbt_home, ((RadioGroup) main.findViewById(R.id.rg_menu)).getCheckedRadioButtonId());
        assertEquals(Utils.getStrByLanguage(R.string.home_page, R.string.home_page_en),
                ((TextView) main.findViewById(R.id.rbt_home)).getText().toString());
    }

    /**
     * Two refusals that stay on the login screen: one decided locally, one by the server.
     */
    @Test
    public void emptyFieldAndWrongPasswordAreRefused() {
        LoginActivity login = openLogin();
        signInAs(login, "", "");
        // Empty fields are rejected before any request, so the toast is there at once with no
        // waiting.
        assertEquals(Utils.getStrByLanguage(R.string.please_input_account, R.string.please_input_account_en), toast());

        signInAs(login, "admin", "not-the-password");
        // A wrong password needs a server round trip, so the server's message is polled for up to
        // the given limit.
        AppTestSupport.until(() -> "Wrong user name or password".equals(toast()), 10);
        // No activity may have been queued, and the login flag must stay false.
        assertNull(shadowApp().getNextStartedActivity());
        assertFalse(SPStaticUtils.getBoolean("userIsLogin"));
    }

    /**
     * The closed-account flag is stored per user name, as the name followed by
     * userAccount_log_off, so only the matching account is blocked.
     */
    @Test
    public void onlyTheClosedAccountIsRefused() {
        // "lee", the last to sign in on this phone, closed their account
        SPStaticUtils.put("userAccount", "lee");
        // The flag belongs to the account last used on this phone, not to the one signing in now,
        // so the sign-in that follows must still open MainActivity.
        SPStaticUtils.put("leeuserAccount_log_off", true);
        signInAs(openLogin(), "admin", "admin123");
        // Peek keeps the intent in the queue so the next line can take and check it.
        AppTestSupport.until(() -> shadowApp().peekNextStartedActivity() != null, 15);
        assertEquals(MainActivity.class.getName(), shadowApp().getNextStartedActivity().getComponent().getClassName());

        // Now the flag matches the account signing in; the closed-account toast must appear and
        // nothing may start.
        SPStaticUtils.put("adminuserAccount_log_off", true);
        signInAs(openLogin(), "admin", "admin123");
        String closed = Utils.getStrByLanguage(R.string.account_has_been_log_off, R.string.account_has_been_log_off_en);
        AppTestSupport.until(() -> closed.equals(toast()), 10);
        assertNull(shadowApp().getNextStartedActivity());
    }

    /**
     * The first confirm tap must ask for storage permission; after permission is granted, a second
     * tap must download the file and start the installer.
     */
    @Test
    public void updateAsksForStorageThenDownloadsAndInstalls() {
        LoginActivity login = openLogin();
        // A file served by the local test server, fetched as the new version's package.
        String url = "http://127.0.0.1:" + app.port() + "/files/result-1.png";
        // Only linkUrl is set in the update data; every other field keeps its Gson default.
        UpdateRespnnse.Data update = new Gson().fromJson("{\"linkUrl\":\"" + url + "\"}", UpdateRespnnse.Data.class);
        // Shows the update dialog the same way the login screen does after an update check.
        login.showUpdateDialog(update, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // only a declared activity can be started, as on a phone
        shadowApp().checkActivities(true);
        // Without the storage permission the tap opens UtilsTransActivity, the activity the util
        // library uses to ask for permissions.
        dialog.findViewById(R.id.bt_ensure).performClick();
        assertEquals(UtilsTransActivity.class.getName(), shadowApp().getNextStartedActivity().getComponent().getClassName());

        // Checking is turned off and both storage permissions are granted so the second tap skips
        // the request.
        shadowApp().checkActivities(false);
        shadowApp().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the download service the dialog binds, as the system would start it for that intent
        Intent bind = new Intent(login, DownloadService.class).putExtra("webviewUrl", url)
                .putExtra("filePath", login.getExternalFilesDir("apk").getAbsolutePath()).putExtra("fileName", "newversion.apk");
        // Robolectric does not start a service on bindService, so a DownloadService built from the
        // same extras the dialog would send is created here and its binder registered for that
        // component.
        shadowApp().setComponentNameAndServiceForBindService(new ComponentName(login, DownloadService.class),
                Robolectric.buildService(DownloadService.class, bind).create().get().onBind(bind));
        // Makes bindService call onServiceConnected within the call instead of posting it, so the
        // download begins during the tap.
        shadowApp().setBindServiceCallsOnServiceConnectedDirectly(true);
        // The second tap binds the service; once the download completes, an install intent is
        // started.
        dialog.findViewById(R.id.bt_ensure).performClick();
        AppTestSupport.until(() -> shadowApp().peekNextStartedActivity() != null, 10);
        Intent install = shadowApp().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer opens the file through a content URI from the util library's file
        // provider, not a file path.
        assertEquals("com.soldalio.utilcode.fileprovider", install.getData().getAuthority());
    }

    /**
     * A trial account whose period is over gets the server's message and stays on the login
     * screen.
     */
    @Test
    public void expiredTrialAccountIsRefusedAndTold() {
        LoginActivity login = openLogin();
        signInAs(login, "trial", "trial123");
        AppTestSupport.until(() -> "The trial period of this account has expired".equals(toast()), 10);
        // A further second passes after the toast to make sure no late start of MainActivity
        // follows.
        AppTestSupport.idle(1);
        assertNull(shadowApp().getNextStartedActivity());
        assertFalse(SPStaticUtils.getBoolean("userIsLogin"));
    }

    /**
     * A logged-in user whose stored menu list is empty is sent back to login, and the main shell
     * finishes.
     */
    @Test
    public void emptyMenuListSendsTheUserBackToLogin() {
        AppTestSupport.agreePolicy();
        // The login flag is set so MainActivity goes on to read the menu list instead of treating
        // the user as signed out.
        SPStaticUtils.put("userIsLogin", true);
        SPStaticUtils.put("kAppMenuList", "[]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowApp().getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * An expired stored token makes the server reject the shell's requests; the app then shows a
     * logout dialog whose button signs the user out.
     */
    @Test
    public void expiredSessionShowsLogoutDialogThatSignsOut() {
        AppTestSupport.agreePolicy();
        SPStaticUtils.put("userIsLogin", true);
        SPStaticUtils.put("loginToken", "expired-token");
        // A single menu entry keeps MainActivity off the empty-menu path covered by the previous
        // test.
        SPStaticUtils.put("kAppMenuList", "[{\"menuUrl\":\"05\"}]");
        // The static token fields are blanked as well, since they are held outside the
        // preferences.
        App.token = "";
        Constants.Http.appToken = "";
        Robolectric.buildActivity(MainActivity.class).setup();

        // The dialog appears only after a rejected request, so it is polled for.
        AppTestSupport.until(() -> ShadowDialog.getLatestDialog() instanceof LogoutDialog, 10);
        Dialog logout = ShadowDialog.getLatestDialog();
        assertEquals(Utils.getStrByLanguage(R.string.authentication_expired_please_login, R.string.authentication_expired_please_login_en),
                ((TextView) logout.findViewById(R.id.tv_please_login)).getText().toString());
        // Confirming clears both the login flag and the stored token, which becomes an empty
        // string.
        logout.findViewById(R.id.tv_ensure).performClick();
        assertFalse(SPStaticUtils.getBoolean("userIsLogin"));
        assertEquals("", SPStaticUtils.getString("loginToken"));
        // Tabs may have started other activities already; they are drained from the queue until
        // the login intent is reached.
        Intent next;
        while ((next = shadowApp().getNextStartedActivity()) != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            // skip what the tabs opened before
        }
        // The loop ends on null if no login intent was started; otherwise login must clear the
        // task so no earlier screen remains under it.
        assertTrue(next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Runs the update service's work on this thread, then lets two seconds pass for the reply;
     * since the server reports the installed version, no shown dialog may be an UpdateDialog.
     */
    @Test
    public void updateCheckOffersNoUpdateForTheCurrentVersion() {
        openLogin();
        Robolectric.buildIntentService(UpdateService.class).handleIntent();
        AppTestSupport.idle(2);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof UpdateDialog);
        }
    }
}
