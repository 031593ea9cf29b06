/*
 * Drives the housing feedback screen under Robolectric. setUp logs in and opens the activity with
 * the organ, type and title extras, the same type and title that PersonalInformationActivityTest
 * sees the housing tab send. It then waits for the rows and lays them out, so that value can find
 * a row's editor by its key label. One test edits the room field and follows the intent started
 * for a result to UploadPhotoActivity, then returns the done result. The other submits the rows
 * unchanged and expects the refusal toast.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** Feedback on the housing record, as the housing tab opens it (type relocation, title). */
@RunWith(RobolectricTestRunner.class)
public class HouseInfoFeedbackActivityTest {

    private HouseInfoFeedbackActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent().putExtra("organId", "O001").putExtra("organName", "合肥市第一军队离退休干部休养所")
                .putExtra("type", "relocation").putExtra("title", "住房信息反馈");
        activity = Robolectric.buildActivity(HouseInfoFeedbackActivity.class, intent).setup().get();
        rows = activity.findViewById(R.id.recyclerView_company);
        // Waits until the adapter has items, because measuring before that would lay out an empty
        // list.
        Backend.waitFor("the housing record", () -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        // A RecyclerView creates child views only on layout, and value searches only attached
        // children, so the 6000-pixel height must leave room for every housing row.
        rows.layout(0, 0, 1080, 6000);
    }

    /**
     * A key outside the laid-out children ends in AssertionError, never null.
     */
    private EditText value(String key) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (key.equals(((TextView) row.findViewById(R.id.tv_key)).getText().toString())) {
                return row.findViewById(R.id.et_value);
            }
        }
        throw new AssertionError("no row " + key);
    }

    // An edited housing field goes on to the photo step as a housing feedback (type 3).
    @Test
    @SuppressWarnings("unchecked")
    public void editedHousingGoesToThePhotoStep() {
        assertEquals("301", value("室号").getText().toString());
        value("室号").setText("302");
        Backend.click(activity.findViewById(R.id.tv_submit));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        // Type 3 marks housing feedback for the photo step, while the base record test expects 2
        // in the same extra.
        assertEquals(3, next.intent.getIntExtra("type", 0));
        assertEquals("1", next.intent.getStringExtra("itemId"));
        assertEquals("302", ((Map<String, Object>) next.intent.getSerializableExtra("data")).get("roomCode"));
        // Returning RESULT_FEEDBACK_DONE from the photo step must finish this page too.
        shadowOf(activity).receiveResult(next.intent, UploadPhotoActivity.RESULT_FEEDBACK_DONE, null);
        assertTrue(activity.isFinishing());
    }

    // Nothing changed, nothing to send.
    @Test
    public void unchangedHousingIsRefused() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请填写需要修改的信息", Backend.latestToast());
    }
}
