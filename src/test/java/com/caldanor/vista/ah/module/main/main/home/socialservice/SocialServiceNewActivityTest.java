/*
 * Robolectric tests of 社会服务, where third-party services need the user's authorisation before they
 * open. setUp logs in, builds the activity, waits for the grid and lays it out, so both tests
 * start from a visible grid. The first test covers the whole flow: the dialog asks first, allow
 * opens the shop page, one authorisation is recorded, and a second tap opens the page directly.
 * The second test drives the main looper one task at a time, so allow is tapped as early as
 * possible, and checks that the recorded authorisation still carries the phone.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.JingDongWebLinkActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 社会服务, the grid of third-party services that ask for authorisation before they open. */
@RunWith(RobolectricTestRunner.class)
public class SocialServiceNewActivityTest {

    /**
     * Built fresh in setUp for every test, so no authorisation state carries from one test to the
     * next through the activity.
     */
    private SocialServiceNewActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(SocialServiceNewActivity.class).setup().get();
        grid = activity.findViewById(R.id.rv_social_list);
        // The grid is only measured after it has rows; laying out an empty adapter would leave no
        // children to click.
        Backend.waitFor("the services", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
    }

    // The services are listed; an unauthorised one asks first, then opens and is authorised from then on.
    @Test
    public void serviceAsksForAuthorisationThenOpens() {
        assertEquals("社会服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("优待商城", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_socialname)).getText().toString());

        Backend.click(grid.getChildAt(0));
        // The dialog counts as shown only once it has the message view. A newer dialog without
        // that view does not end the wait.
        Backend.waitFor("the authorisation dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_message) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("授权后将获取您的手机号用于下单", ((TextView) ask.findViewById(R.id.tv_take_message)).getText().toString());
        // No page may start while the dialog is still waiting for an answer; a null next intent
        // proves the click only asked.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Backend.click(ask.findViewById(R.id.tv_allow));
        // A one-element array lets the lambda store the intent it found. Captured locals must be
        // effectively final, but an array slot can be written.
        Intent[] shop = new Intent[1];
        Backend.waitFor("the shop page", () -> (shop[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(JingDongWebLinkActivity.class.getName(), shop[0].getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/socialServices/301", shop[0].getStringExtra("link"));
        // Exactly one authorisation record after allow; a second record would mean a duplicate
        // request.
        assertEquals(1, StandInServer.records("thirdPartyAuth").size());

        // After authorisation the same tile opens the shop straight away, with no dialog in
        // between.
        Backend.click(grid.getChildAt(0));
        Backend.waitFor("the shop page again", () -> (shop[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("优待商城", shop[0].getStringExtra("titleName"));
    }

    // Allow tapped before the user's details have arrived still authorises with the user's phone.
    @Test
    public void earlyAllowSendsThePhone() throws InterruptedException {
        // performClick only posts work; the loop below decides how much of the main queue runs
        // before allow is tapped.
        grid.getChildAt(0).performClick();
        // one main-thread task at a time, so allow is tapped as soon as the dialog shows
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // When the main looper is idle, the test sleeps 10 ms so background work can post its
        // results. Otherwise it runs exactly one task and checks again, so allow is tapped on the
        // first task after which the dialog has its allow view.
        while (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow) == null) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow));
        Backend.waitFor("the authorisation", () -> StandInServer.records("thirdPartyAuth").size() == 1);
        JsonObject auth = StandInServer.records("thirdPartyAuth").get(0);
        // A missing phone field becomes null instead of an exception, so the failure shows as a
        // plain value mismatch.
        assertEquals("13800000001", auth.has("phone") ? auth.get("phone").getAsString() : null);
    }
}
