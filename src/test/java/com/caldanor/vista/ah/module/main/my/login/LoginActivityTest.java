/*
 * Drives the password login screen against the server behind Backend and checks where each outcome
 * leads and what UserInfoManager keeps. The login helper types the phone and password, accepts the
 * terms, clicks, and waits for either a started activity or a non-empty toast; it returns the
 * started intent, or null. The tests expect the home screen for a certified user and the
 * certification screen for an uncertified one. They also expect the server's refusal for a wrong
 * password and a local refusal when the terms are left unaccepted.
 */
package com.caldanor.vista.ah.module.main.my.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in with phone and password against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Intent login(String phone, String password) {
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox_login)).setChecked(true);
        Backend.click(activity.findViewById(R.id.tv_login));
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the
        // one-slot array the lambda can write to. A started activity ends the wait before any
        // toast is checked.
        Backend.waitFor("login to finish", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || Backend.latestToast() != null && !Backend.latestToast().isEmpty());
        return next[0];
    }

    @Test
    public void certifiedUserLandsOnHome() {
        Intent next = login("13800000001", "Abc12345");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserInfoManager.getLoginState(activity));
        // After a certified login, UserInfoManager must hold a non-empty token and work
        // certification 1.
        assertFalse(UserInfoManager.getNetUserToken(activity).isEmpty());
        assertEquals("1", UserInfoManager.getWorkCertification(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        Intent next = login("13800000001", "wrong-pass1");
        assertNull(next);
        assertEquals("用户名或密码错误", Backend.latestToast());
        assertFalse(UserInfoManager.getLoginState(activity));
    }

    @Test
    public void uncertifiedUserIsSentToCertification() {
        Intent next = login("13800000002", "Abc12345");
        assertEquals(WorkerCertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void termsMustBeAccepted() {
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.ed_password)).setText("Abc12345");
        // The checkbox is left at its default, unchecked, so the click is refused at once: the
        // toast is read without waiting, and no activity starts.
        Backend.click(activity.findViewById(R.id.tv_login));
        assertEquals("请先阅读并同意用户协议", Backend.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
