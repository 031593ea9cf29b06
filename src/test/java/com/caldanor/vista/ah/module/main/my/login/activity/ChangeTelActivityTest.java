/*
 * Logs in and drives the two-step phone change screen. Step one checks the login password; on
 * success it hides its panel and shows the phone-and-code panel. The first test gets a code for a
 * free number, reads it from StandInServer and commits, then checks the toast, UserInfoManager and
 * the stored user. The second checks a wrong password and a number that already has an account.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeTelActivityTest {

    private ChangeTelActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each case waits on a different sign: step two showing for a right password, any toast for a
     * wrong one. So right must match the answer the server will give.
     */
    private void confirmPassword(String password, boolean right) {
        type(R.id.ed_input_password, password);
        Backend.click(activity.findViewById(R.id.tv_confirm));
        Backend.waitFor("the password check", () -> right ? activity.findViewById(R.id.ll_part_two).getVisibility() == View.VISIBLE
                : Backend.latestToast() != null);
    }

    // The login password, then the new phone with its code, rebind the account.
    @Test
    public void passwordThenCodeChangesThePhone() {
        confirmPassword("Abc12345", true);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_part_one).getVisibility());
        type(R.id.ed_input_tel, "13900000031");
        Backend.click(activity.findViewById(R.id.tv_get_code));
        Backend.waitFor("the code", () -> "验证码发送成功".equals(Backend.latestToast()));
        // The code is read from StandInServer for that number, so no text message is needed.
        type(R.id.ed_input_code, StandInServer.smsCode("13900000031"));
        Backend.click(activity.findViewById(R.id.tv_commit));
        Backend.waitFor("the change", () -> activity.isFinishing());
        assertEquals("手机号更换成功", Backend.latestToast());
        assertEquals("13900000031", UserInfoManager.getUserPhone(activity));
        // The first users record is expected to be the logged-in account, now holding the new
        // number.
        assertEquals("13900000031", StandInServer.records("users").get(0).get("phone").getAsString());
    }

    // A wrong password keeps step one; a phone that already has an account gets no code.
    @Test
    public void wrongPasswordOrTakenPhoneIsRefused() {
        confirmPassword("Wrong1234", false);
        assertEquals("密码错误，请重新输入", Backend.latestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_part_two).getVisibility());

        confirmPassword("Abc12345", true);
        type(R.id.ed_input_tel, "13800000002");
        Backend.click(activity.findViewById(R.id.tv_get_code));
        Backend.waitFor("the phone check", () -> "该手机号已注册".equals(Backend.latestToast()));
        // No code is recorded for the taken number, and the get-code button stays enabled, so no
        // countdown began.
        assertNull(StandInServer.smsCode("13800000002"));
        assertTrue(activity.findViewById(R.id.tv_get_code).isEnabled());
    }
}
