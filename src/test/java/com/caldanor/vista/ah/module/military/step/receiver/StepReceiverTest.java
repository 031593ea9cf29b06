package com.caldanor.vista.ah.module.military.step.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.module.main.splash.SplashActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the step notification: the step library hands it to the app's StepReceiver. */
@RunWith(RobolectricTestRunner.class)
public class StepReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent tap() {
        new StepReceiver().onReceive(app, new Intent());
        return shadowOf(app).getNextStartedActivity();
    }

    // A certified user with the app open goes to today's steps
    @Test
    public void certifiedUserGoesToSteps() {
        Backend.logIn("13800000001", "Abc12345");
        shadowOf(app).clearNextStartedActivities();
        Intent next = tap();
        assertEquals(TodayStepActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    // With the app in the background and nobody logged in, the app starts from the splash
    @Test
    public void loggedOutGoesToSplash() {
        assertEquals(SplashActivity.class.getName(), tap().getComponent().getClassName());
    }

    // with the app open, an uncertified user is left where he is
    @Test
    public void uncertifiedUserInAppStays() {
        Backend.logIn("13800000002", "Abc12345");
        shadowOf(app).clearNextStartedActivities();
        assertNull(tap());
    }
}
