/*
 * Checks the 军休党建 home: the app grid, its single 推荐 tab, and the screens its entries open. setUp
 * logs in, builds PartyBuildingActivity, waits until the grid adapter has items and lays the grid
 * out, so every test can read grid rows directly. The entry tests tap fixed views by id and read
 * the started intents in order from the activity's shadow; the group-meeting entry starts its
 * screen only after further loading, so that test waits for the intent.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.GroupMettingActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartyBuildingActivityTest {

    private PartyBuildingActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(PartyBuildingActivity.class).setup().get();
        // Kept as a field because setUp waits on it and lays it out before any test reads its
        // children.
        grid = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the party apps", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
    }

    // The party-building home shows its title, the jxdj apps and one 推荐 tab; an app opens through the router.
    @Test
    public void showsPartyAppsAndOpensOne() {
        assertEquals("军休党建", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Three apps are expected, and the first must be 党建学习.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("党建学习", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());

        Backend.click(grid.getChildAt(0));
        // The app opens WebLinkActivity with the app's name as titleName.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("党建学习", web.getStringExtra("titleName"));
    }

    // The topic and study entries open their screens; group meetings and party fee open from here too.
    @Test
    public void entriesOpenTheirScreens() {
        Backend.click(activity.findViewById(R.id.ll_ztjy));
        // Each getNextStartedActivity call takes the next intent in turn, so each check must
        // follow its own click before the next tap.
        assertEquals(ThematicEducationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.ll_djxx));
        assertEquals(PartyBuildingStudyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.ll_dfjn));
        assertEquals(PartyFeeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // 小组会议 finds the user's team (getTeam, getTeamInfo) and opens the meetings with it; a leader may start one.
    @Test
    public void groupMeetingsOpenWithTheTeam() {
        Backend.click(activity.findViewById(R.id.ll_xzhy));
        Intent[] next = new Intent[1];
        // The intent is stored inside the condition because the meetings screen starts only after
        // the team lookups finish; until then the call returns null.
        Backend.waitFor("the meetings", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(GroupMettingActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("T001", next[0].getStringExtra("teamId"));
        // isLeader defaults to false here, so true proves the extra was set.
        assertEquals(true, next[0].getBooleanExtra("isLeader", false));
    }
}
