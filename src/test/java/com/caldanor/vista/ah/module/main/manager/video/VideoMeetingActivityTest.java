/*
 * Logs in, opens VideoMeetingActivity and checks the first meeting row's id and title. It then
 * checks that the share button on the second row copies that meeting's id to the clipboard and
 * shows a toast, and that the join button starts JoinMeetingActivity.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ongoing video meetings. */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingActivityTest {

    // Meetings listed; share copies the meeting id; join by id opens the join screen
    @Test
    public void shareCopiesIdAndJoinOpensJoinScreen() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        VideoMeetingActivity activity = Robolectric.buildActivity(VideoMeetingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_meetting_list);
        // The meeting list fills after setup returns, so the test waits for exactly 2 rows before
        // laying it out.
        Backend.waitFor("the meetings", () -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates its row views only during layout, so getChildAt returns nothing
        // until this measure and layout run. A spec of 0 is MeasureSpec.UNSPECIFIED with size 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("会议ID:860123456", ((TextView) list.getChildAt(0).findViewById(R.id.item_meeting_id)).getText().toString());
        assertEquals("第一军休所党支部视频会议", ((TextView) list.getChildAt(0).findViewById(R.id.item_meeting_title)).getText().toString());

        Backend.click(list.getChildAt(1).findViewById(R.id.item_meeting_share));
        assertEquals("会议ID已复制到剪切板", Backend.latestToast());
        // The rows show the id after a label prefix, but the clip holds only the bare digits of
        // the tapped second row.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("860654321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Backend.click(activity.findViewById(R.id.bt_video_join));
        assertEquals(JoinMeetingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
