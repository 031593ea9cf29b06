/*
 * Exercises the publicity edit screen. setUp logs in, builds the activity, waits until the organ
 * list and the two-vehicle list have loaded, then lays out the vehicle list so its rows can be
 * reached. One test edits the first vehicle's status and follows submit into the photo upload
 * started for result, checking its extras and that the returned result closes the screen. The
 * other submits with nothing changed and expects a toast and no new activity.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.userinfo.UploadPhotoActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Editing the publicity, as the complete publicity opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class InformationPublicityEditActivityTest {

    private InformationPublicityEditActivity activity;
    private RecyclerView cars;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(InformationPublicityEditActivity.class).setup().get();
        RecyclerView organ = activity.findViewById(R.id.company_recyclerview);
        cars = activity.findViewById(R.id.car_recyclerview);
        // Both adapters fill asynchronously; the condition waits for exactly two vehicles because
        // the tests index row 0 of that list.
        Backend.waitFor("the data to edit", () -> organ.getAdapter().getItemCount() > 0 && cars.getAdapter().getItemCount() == 2);
        // Robolectric does not lay views out on its own, so measure and layout are forced here;
        // without them getChildAt(0) would find no row.
        cars.measure(0, 0);
        cars.layout(0, 0, 1080, 1920);
    }

    // A changed vehicle goes on to the photo upload with the change listed, and the screen closes after it
    @Test
    public void changedVehicleGoesToUpload() {
        ((EditText) cars.getChildAt(0).findViewById(R.id.et_status)).setText("报废");
        // Submitting with one changed field starts the upload for result rather than with a plain
        // start.
        Backend.click(activity.findViewById(R.id.tv_submit));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        // Request code 1001 is the one the result delivered below must carry for the screen to
        // react to it.
        assertEquals(1001, next.requestCode);
        assertEquals(0, next.intent.getIntExtra("type", -1));
        assertEquals("1", next.intent.getStringExtra("itemId"));
        Map<?, ?> data = (Map<?, ?>) next.intent.getSerializableExtra("data");
        // The data extra is a serializable map: its newVehicle entry holds the edited field as
        // JSON text, and its vehicle entry still holds the original plate.
        assertTrue(String.valueOf(data.get("newVehicle")).contains("\"newINfo\":\"报废\""));
        assertTrue(String.valueOf(data.get("vehicle")).contains("皖A·J1234"));
        // Delivering a result with request code 1001 and no data is enough to make the activity
        // finish.
        shadowOf(activity).receiveResult(next.intent, 1001, null);
        assertTrue(activity.isFinishing());
    }

    // nothing changed: refused with a hint
    @Test
    public void unchangedIsRefused() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请填写需要修改的信息", Backend.latestToast());
        // getNextStartedActivity returns null when nothing was started, showing the refusal
        // stopped before any navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
