/*
 * Drives the password registration step through Robolectric, starting it with the region code,
 * name and ID number that the earlier step passes as extras. The type helper fills form fields and
 * Backend performs clicks. The first test asks for an SMS code, submits, and reads the newest
 * StandInServer users record to check that the earlier values reached it. The second checks that a
 * weak password is refused on the device, and that a wrong code is then refused by the server.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The password step as the residence step opens it (regionCode, name, code). */
@RunWith(RobolectricTestRunner.class)
public class RegisterPassWordActivityTest {

    private RegisterPassWordActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        // These three extras are what the later assertions on regCode, name and certNo compare
        // against, so they must change together.
        Intent intent = new Intent().putExtra("regionCode", "340100").putExtra("name", "李卫国")
                .putExtra("code", "340102195507080038");
        activity = Robolectric.buildActivity(RegisterPassWordActivity.class, intent).setup().get();
    }

    /**
     * Sets the text directly on the EditText found by id; it does not simulate key presses.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // Phone, code and password register the account with the earlier steps' values and log in.
    @Test
    public void passwordStepRegistersWithTheEarlierSteps() {
        type(R.id.ed_phone, "13900000021");
        // The code is requested first, and the test waits for the success toast before reading the
        // code through StandInServer.smsCode, so the request has been answered before the code is
        // looked up.
        Backend.click(activity.findViewById(R.id.tv_get_code));
        Backend.waitFor("the code", () -> "验证码发送成功".equals(Backend.latestToast()));
        type(R.id.ed_code, StandInServer.smsCode("13900000021"));
        type(R.id.ed_password, "Abc12345");
        type(R.id.ed_password_2, "Abc12345");
        Backend.click(activity.findViewById(R.id.tv_next));
        // A one-element array lets the lambda store the started Intent, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        Backend.waitFor("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WorkerCertificationActivity.class.getName(), next[0].getComponent().getClassName());
        // The last element of users is taken, so this relies on registration appending the new
        // user at the end of that list.
        JsonObject user = StandInServer.records("users").get(StandInServer.records("users").size() - 1);
        assertEquals("13900000021", user.get("phone").getAsString());
        assertEquals("李卫国", user.get("name").getAsString());
        assertEquals("340102195507080038", user.get("certNo").getAsString());
        assertEquals("340100", user.get("regCode").getAsString());
    }

    // A wrong code is refused by the server; a weak password before asking it.
    @Test
    public void wrongCodeOrWeakPasswordIsRefused() {
        type(R.id.ed_phone, "13900000022");
        type(R.id.ed_code, "123456");
        // Eight digits with no letters must fail the letter-and-digit rule in the toast. The toast
        // is asserted without any wait, so this check has to happen before a request is sent.
        type(R.id.ed_password, "12345678");
        type(R.id.ed_password_2, "12345678");
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("密码需为8-16位字母和数字组合", Backend.latestToast());
        type(R.id.ed_password, "Abc12345");
        type(R.id.ed_password_2, "Abc12345");
        Backend.click(activity.findViewById(R.id.tv_next));
        // Once the password passes, the unverified code goes to the server, and only its answer
        // produces this toast; no next screen is started.
        Backend.waitFor("the server's answer", () -> "验证码错误".equals(Backend.latestToast()));
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
