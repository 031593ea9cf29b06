/*
 * Tests the feedback form and supplies pickPictures, which the consultation and feedback record
 * tests also use. picture writes a 40×40 blue PNG into the app cache. pickPictures lays out the
 * form's grid, taps cell i and hands a fresh picture to Backend.pickPicture, once for each
 * picture. The tests check that text with one picture is stored as type "1" with an image URL
 * under the backend's file view path. They also check that short text is refused while the records
 * link opens FeedBackRecordActivity.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 使用反馈, opened from the my tab (rel_feedback). */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    private QuestionnaireActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
    }

    /**
     * Writes a file under the given name in the cache, replacing any earlier file of that name,
     * since FileOutputStream truncates.
     */
    private static File picture(String name) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG the quality argument of 100 is ignored, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Adds pictures through the form's picture grid, one album pick per tap on its add cell. */
    static void pickPictures(Activity form, int count) throws Exception {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        // Tapping cell i assumes that after i picks the add cell sits at index i, just past the
        // pictures already added.
        for (int i = 0; i < count; i++) {
            // The layout is redone on each pass because every pick changes the grid's children.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            Backend.click(grid.getChildAt(i));
            Backend.pickPicture(form, picture("picked" + i + ".png"));
        }
    }

    // The text and a picked picture are uploaded and stored as the user's feedback.
    @Test
    public void feedbackWithPictureIsStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pickPictures(activity, 1);
        // One picked picture gives two cells: the picture and the add cell.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.ed_input)).setText("首页字体太小，希望能调大一些。");
        Backend.click(activity.findViewById(R.id.tv_submit));
        Backend.waitFor("the feedback", activity::isFinishing);
        assertEquals("反馈成功", Backend.latestToast());
        JsonObject stored = StandInServer.records("feedback").get(0);
        assertEquals("首页字体太小，希望能调大一些。", stored.get("content").getAsString());
        assertEquals("1", stored.get("type").getAsString());
        // The picture is uploaded before the feedback, and the stored imageUrl points under the
        // backend's file view path.
        assertTrue(stored.get("imageUrl").getAsString().startsWith(Backend.url() + "/tyjr-oss/tyjrfs/view/"));
    }

    // Short text is refused; the records link opens the feedback records.
    @Test
    public void shortTextIsRefusedAndRecordsOpen() {
        ((EditText) activity.findViewById(R.id.ed_input)).setText("太小了");
        Backend.click(activity.findViewById(R.id.tv_submit));
        // Three characters fall under the ten-character minimum named in the toast.
        assertEquals("评价文字至少十个字", Backend.latestToast());
        // A refusal keeps the form open.
        assertFalse(activity.isFinishing());
        Backend.click(activity.findViewById(R.id.txt_feedbackrecord));
        assertEquals(FeedBackRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
