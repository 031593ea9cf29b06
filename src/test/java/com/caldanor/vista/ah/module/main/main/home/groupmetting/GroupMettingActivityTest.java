/*
 * Tests the team meeting list, which is opened with teamId, isLeader and title extras. open builds
 * it that way. The leader test checks the title, the count header, the first meeting row and the
 * StartMettingActivity intent carrying the team id. The staff test logs in as another user, taps
 * the meeting entry on PartyBuildingActivity and rebuilds the list from the intent that screen
 * started. The last test checks that a non-leader gets no start button.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.building.PartyBuildingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupMettingActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /** As VideoSystemActivity opens it for the retiree's team. */
    private static GroupMettingActivity open(boolean isLeader) {
        // The tests depend on each extra: teamId must reach the start-meeting intent, isLeader
        // decides whether tv_metting is shown, and title becomes the header text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMettingActivity.class)
                .putExtra("teamId", "T001").putExtra("isLeader", isLeader).putExtra("title", "视频会议");
        return Robolectric.buildActivity(GroupMettingActivity.class, intent).setup().get();
    }

    // The team's meetings with their count; the leader can start a new meeting for the team.
    @Test
    public void listsMeetingsAndLeaderStartsOne() {
        GroupMettingActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the meetings", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("视频会议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The header embeds the meeting count in full-width parentheses, so this checks both the
        // format and that the list held two meetings.
        assertEquals("会议（2）", ((TextView) activity.findViewById(R.id.tv_metting_count)).getText().toString());
        assertEquals("学习贯彻上级文件精神", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("参会人员：张建国,李卫民", ((TextView) list.getChildAt(0).findViewById(R.id.tv_person)).getText().toString());

        Backend.click(activity.findViewById(R.id.tv_metting));
        Intent start = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StartMettingActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("T001", start.getStringExtra("teamId"));
    }

    // A staff member opens 小组会议 from 军休党建 with the team he serves and may start a meeting for it.
    @Test
    public void staffOpensTheTeamHeServes() {
        // This login comes after the one in setUp, so the party screen is built for the second
        // user.
        Backend.logIn("13800000003", "Abc12345");
        PartyBuildingActivity party = Robolectric.buildActivity(PartyBuildingActivity.class).setup().get();
        Backend.click(party.findViewById(R.id.ll_xzhy));
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the lambda stores it in a
        // one-element array (captured locals must be effectively final) on the check that finds
        // it.
        Backend.waitFor("the meetings", () -> (next[0] = shadowOf(party).getNextStartedActivity()) != null);
        // The meeting screen is built from that exact intent, so its extras are the ones the party
        // screen chose rather than ones set by open.
        GroupMettingActivity activity = Robolectric.buildActivity(GroupMettingActivity.class, next[0]).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_metting).getVisibility());
        Backend.click(activity.findViewById(R.id.tv_metting));
        Intent start = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StartMettingActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("T001", start.getStringExtra("teamId"));
    }

    // A retiree who does not lead the team cannot start a meeting.
    @Test
    public void memberCannotStartAMeeting() {
        // With isLeader false the start entry must be GONE, not just INVISIBLE.
        assertEquals(View.GONE, open(false).findViewById(R.id.tv_metting).getVisibility());
    }
}
