/*
 * Drives the password reset screen. askCode types a phone, asks for a code and waits for whichever
 * toast answers. The first test reads the sent code from StandInServer and enters a new password
 * twice. It then checks that the login screen opens and that the stored password changes. The
 * second test checks that an unregistered phone gets no code and that unequal passwords are
 * refused before any request.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 修改密码 as the login screen (tv_forget) and the settings open it. */
@RunWith(RobolectricTestRunner.class)
public class CheckPhoneNumberActivityTest {

    private CheckPhoneNumberActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(CheckPhoneNumberActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void askCode(String phone) {
        type(R.id.ed_input, phone);
        Backend.click(activity.findViewById(R.id.tv_get_check_code));
        Backend.waitFor("the code answer", () -> Backend.latestToast() != null);
    }

    // The code sent to the phone resets the password, then the login screen opens.
    @Test
    public void codeResetsThePassword() {
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        askCode("13800000001");
        assertEquals("验证码发送成功", Backend.latestToast());
        // Right after the code is sent, the get-code button shows a seconds countdown, here at 59.
        assertEquals("59秒", ((TextView) activity.findViewById(R.id.tv_get_check_code)).getText().toString());
        type(R.id.ed_input_2, StandInServer.smsCode("13800000001"));
        type(R.id.ed_newpass, "Xyz98765");
        type(R.id.ed_passAgain, "Xyz98765");
        Backend.click(activity.findViewById(R.id.tv_btn));
        Intent[] next = new Intent[1];
        // The intent is captured in the array when it appears, since getNextStartedActivity hands
        // each started intent out only once.
        Backend.waitFor("the login screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("密码重置成功", Backend.latestToast());
        // The first users record is expected to be 13800000001, so its stored password shows the
        // reset.
        assertEquals("Xyz98765", StandInServer.records("users").get(0).get("password").getAsString());
    }

    // An unregistered phone gets no code; different passwords are refused before sending.
    @Test
    public void unregisteredPhoneAndMismatchedPasswordsAreRefused() {
        askCode("13900000009");
        assertEquals("手机号尚未注册，请先注册", Backend.latestToast());
        assertNull(StandInServer.smsCode("13900000009"));

        type(R.id.ed_input, "13800000001");
        // The code 123456 is never checked: the unequal passwords ending 98765 and 98766 stop the
        // submit first, so the toast is read with no wait.
        type(R.id.ed_input_2, "123456");
        type(R.id.ed_newpass, "Xyz98765");
        type(R.id.ed_passAgain, "Xyz98766");
        Backend.click(activity.findViewById(R.id.tv_btn));
        assertEquals("请检查密码是否一致", Backend.latestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
