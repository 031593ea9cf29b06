/*
 * Runs the launch screen against the backend and checks which screen it hands over to. setUp
 * starts the backend and keeps the application context for UserInfoManager. Each test first seeds
 * the stored token and login flags, then handOver builds the splash and waits for the next
 * activity it starts. Without a stored visit token the splash is expected to fetch one, and the
 * stored flags decide between the login, main and service-error screens.
 */
package com.caldanor.vista.ah.module.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.ServiceErrorActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher fetches a visit token when it has none and routes by the stored login state. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Application context used for every UserInfoManager read and write in these tests.
     */
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the first intent the splash starts. getNextStartedActivity removes what it returns,
     * so the wait condition stores the intent in a one-element array rather than fetching it a
     * second time. A lambda can only capture effectively final locals, hence the array.
     */
    private Intent handOver() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        Backend.waitFor("the splash to hand over", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void newUserGetsVisitTokenAndLoginScreen() {
        Intent next = handOver();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The token fetched during the hand-over has been stored, so it is no longer empty.
        assertFalse(UserInfoManager.getNetVisitToken(context).isEmpty());
    }

    @Test
    public void certifiedUserWithAutoLoginGoesHome() {
        // With a visit token already stored, only the flags set next are left to choose the
        // screen.
        UserInfoManager.setVisitUserToken(context, "unused");
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setLoginTrue(context, true);
        UserInfoManager.setWorkCertification(context, "1");
        // Login state, auto-login and work certification are all set, and the expected target is
        // MainActivity.
        assertEquals(MainActivity.class.getName(), handOver().getComponent().getClassName());
    }

    @Test
    public void loggedInWithoutAutoLoginLogsInAgain() {
        UserInfoManager.setVisitUserToken(context, "unused");
        UserInfoManager.setLoginState(context, true);
        // This differs from the previous test in that auto-login is off and the plain
        // certification is set instead of the work one. The user is still sent to login.
        UserInfoManager.setLoginTrue(context, false);
        UserInfoManager.setCertification(context, "1");
        assertEquals(LoginActivity.class.getName(), handOver().getComponent().getClassName());
    }

    // A new user who can't get a visit token (server unreachable) sees the service-error page
    @Test
    public void unreachableServerShowsServiceError() {
        // Port 1 on the loopback address, so the token request cannot connect and no visit token
        // exists to fall back on.
        System.setProperty("vista.server", "http://127.0.0.1:1");
        assertEquals(ServiceErrorActivity.class.getName(), handOver().getComponent().getClassName());
    }
}
