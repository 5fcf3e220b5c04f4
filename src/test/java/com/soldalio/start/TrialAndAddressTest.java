/*
 * Robolectric tests cover the login screen's server-address dialog and the trial application,
 * which runs across three activities and a captcha dialog, all served by the local server of the
 * AppTestSupport rule. Each step is built from the intent the step before it started, taken from
 * ShadowApplication's queue with nextStarted, so an activity the app fails to start shows up as a
 * null intent. Every tap goes through click(), which pauses first. Results that depend on the
 * server are polled with AppTestSupport.until.
 */
package com.soldalio.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.constant.Constants;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.activity.attention.TrialFillActivity;
import com.soldalio.ui.activity.attention.TrialFinishActivity;
import com.soldalio.ui.activity.attention.TrialSystemActivity;
import com.soldalio.ui.dialog.ModifyAddressDialog;
import com.soldalio.ui.dialog.NormalBottomSelectDialog;
import com.soldalio.ui.dialog.NormalCaptchaDialog;
import com.soldalio.ui.view.captcha.Captcha;
import com.soldalio.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server address dialog and the trial application (systems, form, captcha, finish). */
@RunWith(RobolectricTestRunner.class)
public class TrialAndAddressTest {

    /**
     * Supplies port(), the local server's port that the address dialog is pointed at.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Removes and returns the oldest started-activity intent, or null if none was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Half a second passes before every tap, the same pause that signInAs in StartTest makes.
     */
    private static void click(View view) {
        AppTestSupport.idle(0.5);
        view.performClick();
    }

    /**
     * Consent is stored before building LoginActivity, as in StartTest.
     */
    private static LoginActivity openLogin() {
        AppTestSupport.agreePolicy();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * An out-of-range port is refused without saving anything; a reachable address is then saved
     * and becomes the base URL.
     */
    @Test
    public void serverAddressIsTestedThenSaved() {
        LoginActivity login = openLogin();
        // Any stored address is removed so the empty-port check below can only reflect this
        // dialog.
        SPStaticUtils.remove("ipAddress");
        SPStaticUtils.remove("port");
        click(login.findViewById(R.id.tv_modify_address));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ModifyAddressDialog);
        String[] ip = {"127", "0", "0", "1"};
        int[] fields = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4};
        // The address is typed one number per field, in order.
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(ip[i]);
        }
        EditText port = dialog.findViewById(R.id.et_port);
        // 70000 is above 65535, the highest TCP port, so the dialog must show the port error and
        // leave the stored port empty.
        port.setText("70000");
        click(dialog.findViewById(R.id.bt_ensure));
        assertEquals(Utils.getStrByLanguage(R.string.tips_port_error, R.string.tips_port_error_en), StartTest.toast());
        assertEquals("", SPStaticUtils.getString("port"));

        // The local server's real port is reachable, so the dialog closes, possibly after a
        // request, which is why its closing is polled.
        port.setText(String.valueOf(app.port()));
        click(dialog.findViewById(R.id.bt_ensure));
        AppTestSupport.until(() -> !dialog.isShowing(), 10);
        assertEquals("127.0.0.1", SPStaticUtils.getString("ipAddress"));
        assertEquals(String.valueOf(app.port()), SPStaticUtils.getString("port"));
        assertEquals("http://127.0.0.1:" + app.port() + Constants.Http.serviceUcenter, Constants.Http.baseUrl);
        assertEquals(Utils.getStrByLanguage(R.string.tips_server_switch_success, R.string.tips_server_switch_success_en), StartTest.toast());
    }

    /**
     * Picks one system, fills the form, solves the captcha and expects the finish screen.
     */
    @Test
    public void trialApplicationGoesFromSystemsThroughCaptchaToFinish() throws Exception {
        click(openLogin().findViewById(R.id.layout_apply_trial));
        Intent toSystems = nextStarted();
        assertEquals(TrialSystemActivity.class.getName(), toSystems.getComponent().getClassName());
        TrialSystemActivity systems = Robolectric.buildActivity(TrialSystemActivity.class, toSystems).setup().get();
        RecyclerView recycler = systems.findViewById(R.id.recycler);
        // The server offers three systems; the list is empty until the reply is bound.
        AppTestSupport.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 3, 10);
        // An explicit measure and layout at 720×1280 make the RecyclerView create its row views,
        // so getChildAt(0) is the first row.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        View first = recycler.getChildAt(0);
        assertEquals("Energy Management", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        View next = systems.findViewById(R.id.bt_ensure);
        // Next stays disabled until a system is chosen.
        assertFalse(next.isEnabled());
        first.findViewById(R.id.system_bg).performClick();
        assertTrue(next.isEnabled());
        click(next);

        Intent toForm = nextStarted();
        // The chosen system's code goes to the form as a one-element list extra.
        assertEquals(Collections.singletonList("EMS"), toForm.getStringArrayListExtra("trialApplyCodeList"));
        TrialFillActivity form = Robolectric.buildActivity(TrialFillActivity.class, toForm).setup().get();
        // Two seconds let the form load its industry options before the picker is opened.
        AppTestSupport.idle(2);
        click(form.findViewById(R.id.layout_industry1));
        Dialog industries = ShadowDialog.getLatestDialog();
        assertTrue(industries instanceof NormalBottomSelectDialog);
        // The picker lists the industries from the server; it is closed again because only the
        // options are checked.
        assertEquals(Arrays.asList("Manufacturing", "Services"), ((NormalBottomSelectDialog) industries).getDataList());
        industries.dismiss();

        int[] ids = {R.id.et_contacts, R.id.et_phone, R.id.et_email, R.id.et_enterprise, R.id.et_apply_reason, R.id.et_password, R.id.et_confirmPassword};
        // The eight-character password in the last two fields is refused before any captcha is
        // shown.
        String[] values = {"Li Wei", "13900000001", "liwei@riverside.example", "Riverside Foods", "Lower the energy bill of two plants", "short123", "short123"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        click(form.findViewById(R.id.bt_ensure));
        assertEquals(Utils.getStrByLanguage(R.string.please_enter_10_digits, R.string.please_enter_10_digits_en), StartTest.toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalCaptchaDialog);

        ((EditText) form.findViewById(R.id.et_password)).setText("riverside2024");
        ((EditText) form.findViewById(R.id.et_confirmPassword)).setText("riverside2024");
        // With the longer matching password the form passes its checks and opens the captcha
        // dialog.
        click(form.findViewById(R.id.bt_ensure));
        Dialog captchaDialog = ShadowDialog.getLatestDialog();
        assertTrue(captchaDialog instanceof NormalCaptchaDialog);
        Captcha captcha = captchaDialog.findViewById(R.id.captCha);
        // The captcha's target position is private, so it is read by reflection; the slider is
        // then set exactly to it.
        Field gap = Captcha.class.getDeclaredField("mTargetProgress");
        gap.setAccessible(true);
        // The SeekBar is taken as the Captcha view's second child, so this depends on the order of
        // the captcha's children.
        SeekBar slider = (SeekBar) captcha.getChildAt(1);
        slider.setProgress(gap.getInt(captcha));
        // Calling the listener's onStopTrackingTouch stands for the user letting go of the slider,
        // since no touch events are sent.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        // A solved captcha submits the application; when the finish screen starts, the dialog has
        // been dismissed.
        AppTestSupport.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10);
        assertEquals(TrialFinishActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(captchaDialog.isShowing());
    }
}
