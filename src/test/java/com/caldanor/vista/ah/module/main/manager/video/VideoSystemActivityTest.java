/*
 * Opens VideoSystemActivity under two logins and checks that its tile grid differs by role. One
 * account gets a home-visit tile that leads through VideoBooksActivity; the other gets a roll-call
 * tile that opens VideoRollCallActivity. open logs in and lays out the grid, tile reads a tile's
 * label, and opened clicks a tile and returns the started activity's class name.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.VideoBooksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video system menu, whose tiles depend on the role. */
@RunWith(RobolectricTestRunner.class)
public class VideoSystemActivityTest {

    private VideoSystemActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * The grid is laid out right after setup with no wait, so the tiles must be present as soon as
     * the screen is set up.
     */
    private void open(String phone) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(VideoSystemActivity.class).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
    }

    private String tile(int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Reads the intent started by the menu activity, so the tile clicked must belong to that
     * screen's grid.
     */
    private String opened(int i) {
        Backend.click(grid.getChildAt(i));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // A worker has home visits and meetings; home visits open the address book of the cadres with video
    @Test
    public void workerOpensVideoHomeVisits() {
        open("13800000003");
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("视频家访", tile(0));
        Backend.click(grid.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoBooksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("video", next.getStringExtra("type"));
        // The started intent is passed into a fresh build, so VideoBooksActivity sees the type
        // extra exactly as the menu set it.
        VideoBooksActivity books = Robolectric.buildActivity(VideoBooksActivity.class, next).setup().get();
        RecyclerView people = books.findViewById(R.id.recyclerView);
        // The wait only needs a non-empty list; the exact count of 2 is asserted next.
        Backend.waitFor("the cadres with video", () -> people.getAdapter().getItemCount() > 0);
        assertEquals(2, people.getAdapter().getItemCount());
        people.measure(0, 0);
        people.layout(0, 0, 1080, 1920);
        assertEquals("李卫民", ((TextView) people.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Back on the menu grid, tile 1 opens VideoMeetingActivity for this role.
        assertEquals(VideoMeetingActivity.class.getName(), opened(1));
    }

    @Test
    public void managerHasRollCallInsteadOfHomeVisits() {
        open("13800000004");
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("视频会议", tile(0));
        assertEquals("视频点名", tile(1));
        assertEquals(VideoRollCallActivity.class.getName(), opened(1));
    }
}
