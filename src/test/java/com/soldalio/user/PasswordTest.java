/*
 * Walks the password change from the code page to the new-password page and on to login. It then
 * checks the result on the server by authenticating with the new password. The code page fills in
 * and locks the phone from the phoneNum key that UserTestBase stores. Without that key the field
 * is editable and empty, and sending a code is refused. The code page hands the phone to the next
 * page as the phoneNum extra. ModifyPswActivity refuses two entries that differ and a password
 * that is too short, and only then changes it on the server.
 */
package com.soldalio.user;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.LoginActivity;
import com.soldalio.ui.activity.usercenter.GetVerifyCodeActivity;
import com.soldalio.ui.activity.usercenter.ModifyPswActivity;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Changing the password: an SMS code for the user's phone, then the new password (settings' route). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends UserTestBase {

    @Test
    public void codeThenNewPasswordChangesItOnTheServer() throws Exception {
        GetVerifyCodeActivity code = Robolectric.buildActivity(GetVerifyCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetVerifyCodeActivity.class)).setup().get();
        // the signed-in user's own phone, not editable
        assertEquals("13800000000", text(code, R.id.et_phone));
        // With a stored phone the field is disabled, so the number the code is sent to cannot be
        // changed.
        assertFalse(code.findViewById(R.id.et_phone).isEnabled());
        tap(code.findViewById(R.id.bt_get_verifycode));
        // The button is disabled and relabelled as sent only after the request goes through, so it
        // is polled.
        AppTestSupport.until(() -> !code.findViewById(R.id.bt_get_verifycode).isEnabled(), 10);
        assertTrue(text(code, R.id.bt_get_verifycode).startsWith(Utils.getStrByLanguage(R.string.has_sended, R.string.has_sended_en)));

        ((EditText) code.findViewById(R.id.et_verify_code)).setText("111111");
        // 111111 does not pass the server's check. The idle of 1 lets that reply arrive, and then
        // no page has been started.
        tap(code.findViewById(R.id.bt_next_step));
        AppTestSupport.idle(1);
        assertNull(nextStarted());
        ((EditText) code.findViewById(R.id.et_verify_code)).setText("246810");
        tap(code.findViewById(R.id.bt_next_step));
        // 246810 passes the check, and the new-password page starts asynchronously, so its intent
        // is polled for.
        AppTestSupport.until(() -> shadowApp().peekNextStartedActivity() != null, 10);
        Intent next = nextStarted();
        assertEquals(ModifyPswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phoneNum"));

        ModifyPswActivity psw = Robolectric.buildActivity(ModifyPswActivity.class, next).setup().get();
        // The mismatch is refused first. abc12 matches its confirmation but is refused by the
        // length rule.
        setPasswords(psw, "newpass1", "newpass2");
        assertEquals(Utils.getStrByLanguage(R.string.tips_input_not_same, R.string.tips_input_not_same_en), toast());
        setPasswords(psw, "abc12", "abc12");
        assertEquals(Utils.getStrByLanguage(R.string.tips_please_check_psw_length, R.string.tips_please_check_psw_length_en), toast());
        // A stored password is planted here to show that a successful change clears it.
        SPStaticUtils.put("password", "stored");
        // The first entry has spaces around it yet is accepted against the plain second entry, and
        // the server then holds newpass1, so the input is trimmed.
        setPasswords(psw, " newpass1 ", "newpass1");
        AppTestSupport.until(() -> shadowApp().peekNextStartedActivity() != null, 10);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Utils.getStrByLanguage(R.string.tips_psw_reset_success, R.string.tips_psw_reset_success_en), toast());
        assertEquals("", SPStaticUtils.getString("password"));
        // The reply to the authenticate call must contain SUCCESS; otherwise the new password was
        // not stored.
        assertTrue(post("/api/authenticate", "{\"username\":\"admin\",\"password\":\"newpass1\"}").contains("\"SUCCESS\""));
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyCodeIsSent() {
        // Removing phoneNum leaves the page no number to fill in.
        SPStaticUtils.remove("phoneNum");
        GetVerifyCodeActivity code = Robolectric.buildActivity(GetVerifyCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetVerifyCodeActivity.class)).setup().get();
        assertTrue(code.findViewById(R.id.et_phone).isEnabled());
        tap(code.findViewById(R.id.bt_get_verifycode));
        assertEquals(Utils.getStrByLanguage(R.string.please_input_phone, R.string.please_input_phone_en), toast());
        // The button stays enabled because no code was sent.
        assertTrue(code.findViewById(R.id.bt_get_verifycode).isEnabled());
    }

    private static void setPasswords(ModifyPswActivity a, String first, String second) {
        ((EditText) a.findViewById(R.id.et_new_psw)).setText(first);
        ((EditText) a.findViewById(R.id.et_confirm_psw)).setText(second);
        tap(a.findViewById(R.id.bt_confirm_psw));
    }
}
