/*
 * Tests the screen that posts thoughts for a meeting; setUp logs in and builds it with meetingId
 * 1. The picture test grants the camera permission and taps the first picture slot. It then hands
 * back a temporary file as the album's selection, types text and submits. Last it checks the toast
 * and the first record StandInServer holds under meetingFeels. The other test submits empty text,
 * then text with an emoji, and checks each toast and the record count.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReleaseThoughtsActivityTest {

    /**
     * Built fresh in setUp for each test from an intent with meetingId "1", which the posted
     * record must echo.
     */
    private ReleaseThoughtsActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseThoughtsActivity.class).putExtra("meetingId", "1");
        activity = Robolectric.buildActivity(ReleaseThoughtsActivity.class, intent).setup().get();
    }

    // Thoughts with a picture from the album are uploaded and posted for the meeting.
    @Test
    public void postsThoughtsWithAPicture() throws IOException {
        // Granted before the tap so the tap can start an activity for result; the next lines read
        // that intent back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        Backend.click(pictures.getChildAt(0));
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chosen media points at a real file on disk, created with createTempFile and given
        // some content.
        File picture = File.createTempFile("thought", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(picture.getPath(), "image/png"));
        // The selection is returned under PictureConfig.EXTRA_RESULT_SELECTION with RESULT_OK.
        // Afterwards the list holds two entries, the picture plus one other.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        assertEquals(2, pictures.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.ed_input)).setText("会议收获很大");
        Backend.click(activity.findViewById(R.id.tv_submit));
        // The activity finishing is taken as the sign of success; the toast and the record are
        // checked only after it.
        Backend.waitFor("the thoughts to be posted", () -> activity.isFinishing());
        assertEquals("发布成功", Backend.latestToast());
        JsonObject posted = StandInServer.records("meetingFeels").get(0);
        assertEquals("1", posted.get("meetingId").getAsString());
        assertEquals("会议收获很大", posted.get("feelingContent").getAsString());
        assertEquals("张建国", posted.get("userName").getAsString());
        // The image URL is only checked to be non-empty, which shows an address was attached to
        // the post.
        assertFalse(posted.get("imageUrl").getAsString().isEmpty());
    }

    // Empty text and emoji are refused with their toasts.
    @Test
    public void refusesEmptyTextAndEmoji() {
        // No wait follows either click, so both refusals must show their toasts at once, before
        // any request.
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", Backend.latestToast());
        ((EditText) activity.findViewById(R.id.ed_input)).setText("很好\uD83D\uDE00");
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请不要输入表情符号", Backend.latestToast());
        // The meetingFeels record count must still be one after both refused submits.
        assertEquals(1, StandInServer.records("meetingFeels").size());
    }
}
