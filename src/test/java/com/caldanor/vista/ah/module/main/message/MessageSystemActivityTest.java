/*
 * Logs in, opens MessageSystemActivity with no extras, and checks its single system notice.
 * Tapping it must open InterviewDetailsActivity with the interview id and store the notice as
 * read.
 */
package com.caldanor.vista.ah.module.main.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.activity.InterviewDetailsActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System notices, as the message centre's 系统消息 entry opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MessageSystemActivityTest {

    // An interview notice opens the interview and is stored as read
    @Test
    public void interviewNoticeOpensTheInterview() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        MessageSystemActivity activity = Robolectric.buildActivity(MessageSystemActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the notices", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only one notice is served to this user, an interview invitation.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("面试邀请", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterviewDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the interview's id 1, which differs from the notice's own id
        // 7 checked below.
        assertEquals("1", next.getStringExtra("id"));
        // The read mark is written after the tap, so the test waits for record 7 in sysMessages to
        // reach isRead 1.
        Backend.waitFor("the read mark", () -> StandInServer.records("sysMessages").stream()
                .anyMatch(o -> "7".equals(o.get("id").getAsString()) && o.get("isRead").getAsInt() == 1));
    }
}
