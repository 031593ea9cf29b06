/*
 * Drives UploadPhotoActivity with a one-entry data map, type 2 and itemId 1, as a feedback page
 * would, and checks both the sending path and the refusal when isChange is false. The sending test
 * writes a real PNG to the cache directory and grants the camera permission. It then taps the
 * first grid cell and answers with the file through Backend.pickPicture, so the grid grows before
 * submit. After submit it waits for the activity to finish, then reads the first infoFeedback
 * record that StandInServer stored.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The proof photos step, as the feedback pages open it (data, type, itemId, isChange). */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * isChange is the only extra that differs between tests. The data map holds one address entry
     * so the stored record can be recognised by it.
     */
    private UploadPhotoActivity open(boolean isChange) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("address", "合肥市包河区徽州大道1号");
        Intent intent = new Intent().putExtra("data", data).putExtra("type", 2).putExtra("itemId", "1").putExtra("isChange", isChange);
        return Robolectric.buildActivity(UploadPhotoActivity.class, intent).setup().get();
    }

    // A proof photo is uploaded and the feedback stored; the caller is told with 1001.
    @Test
    public void photoAndFeedbackAreSent() throws Exception {
        UploadPhotoActivity activity = open(true);
        // A 40 by 40 green PNG is enough to upload. The file must exist on disk before pickPicture
        // hands it to the activity.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera permission is granted before the tap on the first cell, so the picture flow
        // can go on under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping child 0 starts the picking. One picked file then brings the grid to two items.
        Backend.click(grid.getChildAt(0));
        Backend.pickPicture(activity, png);
        assertEquals(2, grid.getAdapter().getItemCount());

        Backend.click(activity.findViewById(R.id.tv_submit));
        // Upload and feedback are both asynchronous. Finishing is the point by which the toast and
        // result code asserted below have been set.
        Backend.waitFor("the feedback", activity::isFinishing);
        assertEquals("反馈成功", Backend.latestToast());
        // RESULT_FEEDBACK_DONE is the 1001 the caller receives.
        assertEquals(UploadPhotoActivity.RESULT_FEEDBACK_DONE, shadowOf(activity).getResultCode());
        // get(0) takes the first infoFeedback record as this test's feedback.
        JsonObject stored = StandInServer.records("infoFeedback").get(0);
        assertEquals("1", stored.get("itemId").getAsString());
        assertEquals("2", stored.get("type").getAsString());
        // The stored image URL must point at the file view path under Backend.url, showing the
        // picked file was uploaded before the feedback was stored.
        assertTrue(stored.get("imageUrl").getAsString().startsWith(Backend.url() + "/tyjr-oss/tyjrfs/view/"));
        assertTrue(stored.get("data").toString().contains("合肥市包河区徽州大道1号"));
    }

    // Without a change there is nothing to send.
    @Test
    public void unchangedIsRefused() {
        // With isChange false the submit shows the refusal toast and the activity stays open.
        UploadPhotoActivity activity = open(false);
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请填写需要修改的信息", Backend.latestToast());
        assertFalse(activity.isFinishing());
    }
}
