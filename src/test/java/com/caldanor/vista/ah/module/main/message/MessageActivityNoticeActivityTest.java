/*
 * Logs in, opens MessageActivityNoticeActivity with no extras, and checks that exactly one
 * activity notice is listed for this user. It then checks that tapping the notice stores it as
 * read in the sysMessages records.
 */
package com.caldanor.vista.ah.module.main.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activity notices, as the message centre's 活动通知 entry opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityNoticeActivityTest {

    // Only the user's activity notices are listed; a tapped one is stored as read
    @Test
    public void activityNoticeIsListedAndRead() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        MessageActivityNoticeActivity activity = Robolectric.buildActivity(MessageActivityNoticeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the notices", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The wait only needs a non-empty list; asserting the exact count afterwards makes extra
        // rows fail here.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("活动报名成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        Backend.click(list.getChildAt(0));
        // The read mark is written after the tap completes, so the test waits for the stored
        // record with id 3 to have isRead 1.
        Backend.waitFor("the read mark", () -> StandInServer.records("sysMessages").stream()
                .anyMatch(o -> "3".equals(o.get("id").getAsString()) && o.get("isRead").getAsInt() == 1));
    }
}
