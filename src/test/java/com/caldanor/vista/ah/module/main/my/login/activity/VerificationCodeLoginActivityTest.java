/*
 * Drives the screen that asks for a login code by phone. getCode types a phone, clicks get-code
 * and waits for any toast. The tests check that a registered phone gets a code and moves on with
 * the phone as an extra, and that unregistered and malformed numbers get none. They also check
 * that a phone extra pre-fills the field and that the links open registration and password login.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.reg.activity.RegisterActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeLoginActivityTest {

    private VerificationCodeLoginActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(VerificationCodeLoginActivity.class).setup().get();
    }

    private void getCode(String phone) {
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        Backend.click(activity.findViewById(R.id.tv_get_code));
        Backend.waitFor("the code answer", () -> Backend.latestToast() != null);
    }

    // A registered phone gets a login code and goes on to the code screen with the phone.
    @Test
    public void registeredPhoneGetsACodeAndOpensTheCodeScreen() {
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("138");
        // With only three digits typed, the get-code button stays disabled; the eleven digits that
        // getCode types enable it.
        assertFalse(activity.findViewById(R.id.tv_get_code).isEnabled());
        getCode("13800000001");
        assertTrue(activity.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("验证码发送成功", Backend.latestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
        // A code is recorded for the phone; the code screen's tests read such a code back from
        // StandInServer.
        assertNotNull(StandInServer.smsCode("13800000001"));
        assertTrue(activity.isFinishing());
    }

    // An unregistered phone is told so and no code is sent; a malformed one is refused before asking.
    @Test
    public void unregisteredOrMalformedPhoneGetsNoCode() {
        getCode("13900000009");
        assertEquals("手机号尚未注册", Backend.latestToast());
        // The server's refusal leaves no code recorded and starts no screen.
        assertNull(StandInServer.smsCode("13900000009"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.ed_phone)).setText("12345678901");
        // 12345678901 has eleven digits but starts with 12, and the app's number check refuses it;
        // the toast is read right after the click, with no wait.
        Backend.click(activity.findViewById(R.id.tv_get_code));
        assertEquals("请检查输入手机号是否正确", Backend.latestToast());
    }

    // The phone passed by the caller is filled in; the links open registration and password login.
    @Test
    public void phoneExtraAndLinks() {
        VerificationCodeLoginActivity prefilled = Robolectric.buildActivity(VerificationCodeLoginActivity.class,
                new Intent().putExtra("phone", "13800000003")).setup().get();
        // The phone extra must appear in the phone field as soon as the screen is set up.
        assertEquals("13800000003", ((EditText) prefilled.findViewById(R.id.ed_phone)).getText().toString());

        Backend.click(activity.findViewById(R.id.tv_reg));
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.tv_pwLogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the two link clicks, the screen must be finishing.
        assertTrue(activity.isFinishing());
    }
}
