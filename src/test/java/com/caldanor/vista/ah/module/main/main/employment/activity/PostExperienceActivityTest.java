/*
 * Tests posting an experience from the employment module. setUp opens the screen with moduleType
 * employ and checkPosition 1, then waits until the tag flow layout holds two tags. One test adds a
 * picture by answering the album request with a temp file, enters text and submits, then reads the
 * first experiences record. The other enters an emoji and checks that the refusal leaves the
 * button usable and the server's records unchanged.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
public class PostExperienceActivityTest {

    private PostExperienceActivity activity;
    /**
     * Flow layout holding the tags, which setUp waits to see filled with two children before any
     * test runs.
     */
    private ViewGroup tags;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // As EmploymentExperienceActivity opens it from its second tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostExperienceActivity.class)
                .putExtra("moduleType", "employ").putExtra("checkPosition", 1);
        activity = Robolectric.buildActivity(PostExperienceActivity.class, intent).setup().get();
        tags = activity.findViewById(R.id.flowLayout);
        Backend.waitFor("the tags", () -> tags.getChildCount() == 2);
    }

    // A post with a picture goes up under the preselected tag; the screen closes with 提交成功.
    @Test
    public void postsWithAPictureUnderTheChosenTag() throws IOException {
        // checkPosition 1 from the intent selects the second tag, checked here by its label.
        assertEquals("面试经验", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_tag)).getText().toString());
        // The picture grid is laid out so its first child exists; clicking it starts the album for
        // result.
        RecyclerView pictures = activity.findViewById(R.id.recyclerView_pic);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        Backend.click(pictures.getChildAt(0));
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real temp file with some bytes gives the LocalMedia a path that exists on disk.
        File picture = File.createTempFile("post", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(picture.getPath(), "image/png"));
        // The album answer is RESULT_OK with the chosen list under
        // PictureConfig.EXTRA_RESULT_SELECTION, the extra the picture library uses for selections.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));

        ((EditText) activity.findViewById(R.id.ed_content)).setText("简历写清楚岗位技能");
        Backend.click(activity.findViewById(R.id.tv_submit));
        Backend.waitFor("the post", activity::isFinishing);
        assertEquals("提交成功", Backend.latestToast());
        JsonObject posted = StandInServer.records("experiences").get(0);
        assertEquals("简历写清楚岗位技能", posted.get("content").getAsString());
        // Position 1 from the intent is sent as type "2".
        assertEquals("2", posted.get("type").getAsString());
        assertEquals("employ", posted.get("moduleType").getAsString());
        // Only checks that coverPictures is not empty, so the test does not depend on the stored
        // picture's name.
        assertFalse(posted.get("coverPictures").getAsString().isEmpty());
    }

    // Emoji are refused with their toast and the button works again.
    @Test
    public void emojiIsRefused() {
        ((EditText) activity.findViewById(R.id.ed_content)).setText("很好\uD83D\uDE00");
        // The text ends in a surrogate pair, a character outside the Basic Multilingual Plane,
        // which the screen refuses before sending.
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请不要输入表情符号", Backend.latestToast());
        // The submit button must be enabled again after a refusal, or the user could not retry.
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
        // Six is the number of experience records before the submit, so none was added.
        assertEquals(6, StandInServer.records("experiences").size());
    }
}
