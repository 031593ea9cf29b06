/*
 * Each test logs in through Backend, then overwrites the stored user token, so the first
 * authenticated request a screen makes is rejected. The tests then wait on what the screen shows
 * and check what UserInfoManager holds afterwards. Backend.start must run before logIn. The stale
 * token is written after logIn so that it replaces the one the login stored.
 */
package com.caldanor.vista.ah.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.my.BrowseRecordsActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A rejected token is renewed and the request repeated; when renewal fails the session ends at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Application app;
    /**
     * The intent returned by Backend.logIn, passed when MainActivity is built so it starts from
     * that login.
     */
    private Intent main;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        main = Backend.logIn("13800000001", "Abc12345");
        // Written after logIn so it overrides whatever token the login saved; the first request
        // each test triggers carries this value.
        UserInfoManager.setUserToken(app, "stale-token");
    }

    @Test
    public void staleTokenIsRenewedAndTheRequestRepeated() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView dot = activity.findViewById(R.id.hot_message);
        // waitFor polls until the condition holds. The dot turning visible means a request that
        // needs a valid token has come back.
        Backend.waitFor("the unread count", () -> dot.getVisibility() == View.VISIBLE);
        // Renewal must have replaced the stored token, not merely retried with the old one.
        assertNotEquals("stale-token", UserInfoManager.getNetUserToken(app));
        assertTrue(UserInfoManager.getLoginState(app));
    }

    // A screen whose token callback only stops its spinner (浏览记录) still gets its rows after the renewal.
    @Test
    public void screenGetsItsDataAfterRenewalWithoutAPull() {
        // Built without the login intent, so it relies on the stored login state and the stale
        // token from setUp.
        BrowseRecordsActivity activity = Robolectric.buildActivity(BrowseRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Nothing here pulls to refresh, so the two rows can only come from the request repeated
        // after renewal.
        Backend.waitFor("the records", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void failedRenewalEndsTheSessionAtLogin() {
        // A bad refresh token on top of the bad user token makes the renewal request itself fail.
        UserInfoManager.setRefreshToken(app, "stale-refresh");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent[] next = new Intent[1];
        // The array slot lets the lambda keep the intent. getNextStartedActivity hands each intent
        // out once, so it is captured on the same call that tests it.
        Backend.waitFor("the login screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Ending the session clears the login flag and leaves the stored token as an empty string
        // rather than the stale value.
        assertFalse(UserInfoManager.getLoginState(app));
        assertEquals("", UserInfoManager.getNetUserToken(app));
    }
}
