/*
 * Logs in, opens the my-activities screen and waits for its list to load from the server at
 * Backend.url(). It then clicks the only row and feeds the detail screen's result back. The checks
 * cover the row title, the extras handed to the detail screen and the read count shown after it
 * returns.
 */
package com.caldanor.vista.ah.module.main.my.aty.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My activities (nothing in the app opens it; no extras). */
@RunWith(RobolectricTestRunner.class)
public class AtyActivityTest {

    // The activities the user signed up for are listed; one opens its detail and counts the read.
    @Test
    public void signedUpActivityOpensItsDetail() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        AtyActivity activity = Robolectric.buildActivity(AtyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, so the test waits for a non-empty adapter before
        // measuring and laying out; laying out first would leave the list without child views.
        Backend.waitFor("the activities", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("夏季健步走", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        // The detail screen is started for a result, so its intent is taken from the for-result
        // queue rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecreationalAtyDetailsActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("1", detail.intent.getStringExtra("activityId"));
        // After a return with result code 0 and no data, the row must show the read count 157.
        shadowOf(activity).receiveResult(detail.intent, 0, null);
        assertEquals("157", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }
}
