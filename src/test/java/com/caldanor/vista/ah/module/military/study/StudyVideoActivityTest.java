/*
 * Robolectric tests of StudyVideoActivity, opened through open with the extras a job-case list
 * passes: the title name 就业案例, itemId, itemTitle, type video, an empty link, video and picture
 * URLs built from the itemId on the Backend server, and a releaseStatus. After setUp starts
 * Backend and logs in, each test reads the collect state from the tv_collect text, toggles it with
 * a click on ll_collect and checks StandInServer's collections records through collected. A
 * releaseStatus of "0" makes the screen show that the video is taken down.
 */
package com.caldanor.vista.ah.module.military.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A study video, as the job cases and my collections open it. */
@RunWith(RobolectricTestRunner.class)
public class StudyVideoActivityTest {

    private StudyVideoActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * releaseStatus is null in collectsTheVideo, "1" or "0" elsewhere; only "0" marks the video
     * taken down in these tests.
     */
    private void open(String itemId, String title, String releaseStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyVideoActivity.class)
                .putExtra("titleName", "就业案例").putExtra("itemId", itemId).putExtra("itemTitle", title)
                .putExtra("type", "video").putExtra("link", "").putExtra("videoUrl", Backend.url() + "/files/study-" + itemId + ".mp4")
                .putExtra("picUrl", Backend.url() + "/files/study-" + itemId + ".png").putExtra("releaseStatus", releaseStatus);
        // Unlike the activity-details tests, open does not wait: the title is asserted at once,
        // while the collect state is only read after a wait in each test.
        activity = Robolectric.buildActivity(StudyVideoActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean collected(String itemId) {
        // bigType "news" here, unlike the "activity" of the activity-details test, so a video and
        // an activity with the same itemId are told apart.
        return StandInServer.records("collections").stream().anyMatch(o -> o.get("userId").getAsInt() == 1
                && itemId.equals(o.get("itemId").getAsString()) && "news".equals(o.get("bigType").getAsString()));
    }

    // The video under its title; collecting it stores it in my collections
    @Test
    public void collectsTheVideo() {
        open("5", "就业故事：从军营到车间", null);
        assertEquals("就业案例", text(R.id.tv_title));
        assertEquals("就业故事：从军营到车间", text(R.id.txt_title));
        // Waiting for 收藏 first means the click acts on a known state: video 5 starts uncollected.
        Backend.waitFor("the collect state", () -> "收藏".equals(text(R.id.tv_collect)));
        Backend.click(activity.findViewById(R.id.ll_collect));
        Backend.waitFor("the collect", () -> "已收藏".equals(text(R.id.tv_collect)));
        assertEquals("收藏成功", Backend.latestToast());
        assertTrue(collected("5"));
    }

    // Un-collecting a collected video answers 1033 with its itemId (my collections drops the row)
    @Test
    public void unCollectAnswers1033() {
        open("3", "太极拳入门教学", "1");
        // Video 3 starts collected for this user, so the same click un-collects it.
        Backend.waitFor("the collect state", () -> "已收藏".equals(text(R.id.tv_collect)));
        Backend.click(activity.findViewById(R.id.ll_collect));
        Backend.waitFor("the un-collect", () -> "收藏".equals(text(R.id.tv_collect)));
        // The same 1033 result code the activity-details screen sets, here carrying itemId instead
        // of activityId.
        assertEquals(1033, shadowOf(activity).getResultCode());
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("itemId"));
        assertFalse(collected("3"));
    }

    // a video taken down is not played
    @Test
    public void takenDownVideoShowsSo() {
        // No wait before reading the page message, so the taken-down page must already be shown
        // once setup returns.
        open("3", "太极拳入门教学", "0");
        assertEquals("该视频已下架", text(R.id.base_page_message));
    }
}
