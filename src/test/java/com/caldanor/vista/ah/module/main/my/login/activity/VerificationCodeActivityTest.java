/*
 * Reaches the code screen the way a user does. setUp asks VerificationCodeLoginActivity for a code
 * and builds the code screen from the intent that screen starts, so the extras match. logIn types
 * a code, clicks login and waits for either a started activity or the wrong-code toast; it returns
 * the intent, or null. The tests check the masked phone, the disabled resend button, a successful
 * login, and the refusals of an empty and a wrong code.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The code screen as the code-login screen opens it, after a login code was sent. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeActivityTest {

    private VerificationCodeActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        VerificationCodeLoginActivity ask = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.ed_phone)).setText("13800000001");
        Backend.click(ask.findViewById(R.id.tv_get_code));
        Intent[] next = new Intent[1];
        // The intent is held in the array because the lambda cannot assign a local and
        // getNextStartedActivity returns each intent only once.
        Backend.waitFor("the code screen", () -> (next[0] = shadowOf(ask).getNextStartedActivity()) != null);
        activity = Robolectric.buildActivity(VerificationCodeActivity.class, next[0]).setup().get();
    }

    private Intent logIn(String code) {
        ((EditText) activity.findViewById(R.id.ed_code)).setText(code);
        Backend.click(activity.findViewById(R.id.tv_login));
        Intent[] next = new Intent[1];
        Backend.waitFor("the login answer", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || "验证码错误".equals(Backend.latestToast()));
        return next[0];
    }

    // The sent code logs the user in and opens the home screen.
    @Test
    public void sentCodeLogsIn() {
        // The phone 13800000001 is shown with its fourth to seventh digits masked, as 138****0001.
        assertEquals("验证码已发送至 138****0001", ((TextView) activity.findViewById(R.id.tv_code_phone)).getText().toString());
        // Resend must be disabled right after the code is sent.
        assertFalse(activity.findViewById(R.id.tv_resend).isEnabled());
        Intent next = logIn(StandInServer.smsCode("13800000001"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserInfoManager.getLoginState(activity));
        assertEquals("老张", UserInfoManager.getNickName(activity));
    }

    // A wrong code is refused with the server's message; an empty one is asked for.
    @Test
    public void wrongOrEmptyCodeIsRefused() {
        Backend.click(activity.findViewById(R.id.tv_login));
        // The empty field is refused without a request, so the toast is read at once.
        assertEquals("请输入验证码", Backend.latestToast());
        String sent = StandInServer.smsCode("13800000001");
        // The chosen code always differs from the sent one: 111111 when 000000 was sent, otherwise
        // 000000.
        assertNull(logIn("000000".equals(sent) ? "111111" : "000000"));
        assertFalse(UserInfoManager.getLoginState(activity));
    }
}
