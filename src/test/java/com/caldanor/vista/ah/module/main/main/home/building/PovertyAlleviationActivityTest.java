/*
 * Robolectric tests for the poverty-relief list screen, each run after the backend is started and
 * a user is logged in. The first test waits for the list to fill and checks its single row. It
 * then taps the row, checks the detail intent started for result and the read count shown once
 * that intent comes back cancelled. The second test taps a row, then offline recreates the
 * activity, hands the new instance a result and checks that it is not finishing.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PovertyAlleviationActivityTest {

    @Before
    public void setUp() {
        // Both tests rely on this order: the backend is started before the login, and both happen
        // before any activity is built.
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The poverty-relief list shows poverty activities; a tap opens its detail and the read count goes up on return.
    @Test
    public void listsPovertyActivitiesAndOpensOne() {
        PovertyAlleviationActivity activity = Robolectric.buildActivity(PovertyAlleviationActivity.class).setup().get();
        assertEquals("扶贫解困", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the activities", () -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out with fixed bounds makes the RecyclerView create its row views;
        // without it getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("困难军休家庭帮扶", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecreationalAtyDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("activityId"));
        // A cancelled result with no data is delivered, and the read count is checked right after,
        // so the row must refresh on return even when the detail sends nothing back.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_CANCELED, null);
        assertEquals("38", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    // The screen is rotated while the detail is open; returning to it does not crash.
    @Test
    public void returnAfterRotationKeepsTheScreen() {
        ActivityController<PovertyAlleviationActivity> controller = Robolectric.buildActivity(PovertyAlleviationActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        Backend.waitFor("the activities", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Backend.click(list.getChildAt(0));

        Backend.offline(() -> {
            controller.recreate();
            // Inside Backend.offline the result goes straight to the recreated instance with
            // request code 1001 and no data; the assertion only checks that this instance is not
            // finishing.
            shadowOf(controller.get()).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
            assertFalse(controller.get().isFinishing());
        });
    }
}
