/*
 * Exercises ArtShowDetailActivity, the video page, under Robolectric. open builds the page from
 * the extras itemId, itemTitle, deleted and a videoUrl derived from the id. visits reads a show's
 * visitation count from the StandInServer records, so the tests can see whether the page counted a
 * view. The tests cover three cases. Show 3 plays and its count reaches 189. Show 9, flagged
 * deleted 1, shows the removed message and keeps its count of 10. Leaving through the player's
 * return button finishes the page, and destroying it stops playback.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArtShowDetailActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * The deleted extra is a string, 0 or 1, not a boolean. The video URL is built from the
     * backend base and the id, so show 3 plays /files/art-3.mp4.
     */
    private static ArtShowDetailActivity open(String itemId, String title, String deleted) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtShowDetailActivity.class)
                .putExtra("itemId", itemId).putExtra("itemTitle", title).putExtra("deleted", deleted)
                .putExtra("videoUrl", Backend.url() + "/files/art-" + itemId + ".mp4");
        return Robolectric.buildActivity(ArtShowDetailActivity.class, intent).setup().get();
    }

    /**
     * Scans every artshow record for the matching id and returns its visitation field. It throws
     * AssertionError if no record has that id.
     */
    private static int visits(String id) {
        for (JsonObject show : StandInServer.records("artshow")) {
            if (id.equals(show.get("id").getAsString())) {
                return show.get("visitation").getAsInt();
            }
        }
        throw new AssertionError("no show " + id);
    }

    // The video page shows the show's title and counts the view.
    @Test
    public void showsTheVideoAndCountsTheView() {
        ArtShowDetailActivity activity = open("3", "军休艺术团合唱《我和我的祖国》", "0");
        assertEquals("军休艺术团合唱《我和我的祖国》", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // The count is polled, because the page reports the view asynchronously after it opens.
        Backend.waitFor("the view count", () -> visits("3") == 189);
    }

    // A removed video shows 该视频已下架 and counts nothing.
    @Test
    public void removedVideoIsNotShown() {
        ArtShowDetailActivity activity = open("9", "已下架的演出视频", "1");
        assertEquals("该视频已下架", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
        // For a removed video the header shows 文艺汇演, not the itemTitle extra.
        assertEquals("文艺汇演", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Read once with no wait, so this holds only while no view request for show 9 has yet
        // landed.
        assertEquals(10, visits("9"));
    }

    // Leaving through the player's own return button releases the player.
    @Test
    public void playerReturnButtonReleasesThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtShowDetailActivity.class)
                .putExtra("itemId", "3").putExtra("itemTitle", "军休艺术团合唱《我和我的祖国》").putExtra("deleted", "0")
                .putExtra("videoUrl", Backend.url() + "/files/art-3.mp4");
        // The controller is kept, rather than only the activity, so the test can drive pause, stop
        // and destroy itself after leaving.
        ActivityController<ArtShowDetailActivity> page = Robolectric.buildActivity(ArtShowDetailActivity.class, intent).setup();
        SuperPlayerView player = page.get().findViewById(R.id.superPlayer);
        // The player must reach play state 2 before the return button is pressed.
        Backend.waitFor("the video to play", () -> player.getPlayState() == 2);
        for (int i = 0; i < player.getChildCount(); i++) {
            View child = player.getChildAt(i);
            // The return control is found among the player's direct children by its ‹ text. Every
            // child with that text is clicked, and none is clicked if no child matches.
            if (child instanceof TextView && "‹".contentEquals(((TextView) child).getText())) {
                Backend.click(child);
            }
        }
        // The button must finish the activity. The lifecycle calls after this only complete the
        // teardown.
        assertTrue(page.get().isFinishing());
        // The controller must be run through pause, stop and destroy in this order before the
        // player's state is checked. After this, the play state must read 0.
        page.pause().stop().destroy();
        assertEquals(0, player.getPlayState());
    }
}
