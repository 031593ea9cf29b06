/*
 * Opens the last reset step with a phone and a code as extras and submits a new password twice.
 * Before each test a code is requested straight from the server for 13800000003, so that
 * StandInServer holds a code for open to pass. The tests cover a saved reset, a local length
 * check, a wrong code and an unreachable server.
 */
package com.caldanor.vista.ah.module.main.my.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reset step with the phone and the code checked before it (extras phone, verification_code). */
@RunWith(RobolectricTestRunner.class)
public class ResetPassWordForForgetActivityTest {

    private ResetPassWordForForgetActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The request runs synchronously through OkHttp and its response is closed, so the code
        // exists before any test reads it.
        new OkHttpClient().newCall(new Request.Builder().url(Backend.url() + "/tyjr-uac/api/v1/sms")
                .post(new FormBody.Builder().add("phone", "13800000003").add("type", "reg").build()).build()).execute().close();
    }

    private void open(String code) {
        Intent intent = new Intent().putExtra("phone", "13800000003").putExtra("verification_code", code);
        activity = Robolectric.buildActivity(ResetPassWordForForgetActivity.class, intent).setup().get();
    }

    private void submit(String pass, String again) {
        ((EditText) activity.findViewById(R.id.ed_input)).setText(pass);
        ((EditText) activity.findViewById(R.id.ed_input_2)).setText(again);
        Backend.click(activity.findViewById(R.id.tv_btn));
    }

    // Two equal new passwords reset the account's password and the login screen opens.
    @Test
    public void newPasswordIsSaved() {
        open(StandInServer.smsCode("13800000003"));
        submit("Xyz98765", "Xyz98765");
        Intent[] next = new Intent[1];
        Backend.waitFor("the login screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("密码重置成功", Backend.latestToast());
        // Index 2 of the users records is expected to be 13800000003, the phone passed in the
        // extras.
        assertEquals("Xyz98765", StandInServer.records("users").get(2).get("password").getAsString());
    }

    // A short confirmation is refused; a stale code is refused with the server's message.
    @Test
    public void shortConfirmationOrStaleCodeIsRefused() {
        // Picks a code that cannot equal the sent one: 111111 if the server sent 000000, otherwise
        // 000000.
        open("000000".equals(StandInServer.smsCode("13800000003")) ? "111111" : "000000");
        // A 7-character confirmation fails the 8-character minimum locally, so the toast is read
        // without waiting.
        submit("Xyz98765", "Xyz9876");
        assertEquals("确认密码最少8位密码", Backend.latestToast());
        submit("Xyz98765", "Xyz98765");
        Backend.waitFor("the server's answer", () -> "验证码错误".equals(Backend.latestToast()));
        // After the wrong code, the stored password keeps its value Abc12345.
        assertEquals("Abc12345", StandInServer.records("users").get(2).get("password").getAsString());
    }

    // With the server out of reach the waiting dialog closes and the user is told to check the network.
    @Test
    public void unreachableServerClosesTheDialog() {
        open(StandInServer.smsCode("13800000003"));
        // Everything in the block runs while Backend.offline keeps the server unreachable, so the
        // submit fails on the network.
        Backend.offline(() -> {
            submit("Xyz98765", "Xyz98765");
            Backend.waitFor("the network message", () -> activity.getString(R.string.check_net_setting).equals(Backend.latestToast()));
            // The waiting dialog must be dismissed when the request fails, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }
}
