/*
 * Exercises the base-record feedback screen, which opens with no extras and so shows the logged-in
 * user's record. setUp waits for the adapter to fill and lays the rows out 4000 pixels high, so
 * that row can match a key label among the attached children. The tests cover three cases: an
 * edited address reaches UploadPhotoActivity with the whole record, an unchanged submit is
 * refused, and a forced rebind of the rows is not counted as a change.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Feedback on the cadre's base record, as the base tab opens it (no extras: the logged-in cadre). */
@RunWith(RobolectricTestRunner.class)
public class MilitaryBaseFeedBackActivityTest {

    private MilitaryBaseFeedBackActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MilitaryBaseFeedBackActivity.class).setup().get();
        rows = activity.findViewById(R.id.recyclerView_company);
        Backend.waitFor("the record", () -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        // Without a layout pass the RecyclerView has no child views, and row would then find
        // nothing.
        rows.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns the whole row rather than its editor, so callers pick the child view they need. It
     * throws AssertionError when no attached child carries the key.
     */
    private View row(String key) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (key.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_key)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + key);
    }

    // An edited field goes on to the photo step with the whole record; its success closes this page too.
    @Test
    @SuppressWarnings("unchecked")
    public void editedFieldGoesToThePhotoStep() {
        EditText address = row("家庭住址").findViewById(R.id.et_value);
        assertEquals("合肥市蜀山区长江西路100号", address.getText().toString());
        address.setText("合肥市包河区徽州大道1号");
        Backend.click(activity.findViewById(R.id.tv_submit));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        // The base record goes out with type 2 and isChange set to true, while housing feedback
        // uses type 3.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        assertEquals("1", next.intent.getStringExtra("itemId"));
        assertTrue(next.intent.getBooleanExtra("isChange", false));
        Map<String, Object> data = (Map<String, Object>) next.intent.getSerializableExtra("data");
        assertEquals("合肥市包河区徽州大道1号", data.get("address"));
        // The nation field was not edited, yet it is in the map, which shows that the whole record
        // is passed on and not only the changed field.
        assertEquals("汉族", data.get("nation"));

        shadowOf(activity).receiveResult(next.intent, UploadPhotoActivity.RESULT_FEEDBACK_DONE, null);
        assertTrue(activity.isFinishing());
    }

    // Nothing changed, nothing to send.
    @Test
    public void unchangedRecordIsRefused() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请填写需要修改的信息", Backend.latestToast());
    }

    // a rebind of the rows (the ID card row shows the masked number) leaves the stored ID as it was
    @Test
    public void reboundRowsKeepTheRecord() {
        // Rebinds every row, including the ID card row that is bound with a masked number. The
        // submit that follows must still find nothing changed, so binding must not count as an
        // edit.
        rows.getAdapter().notifyDataSetChanged();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请填写需要修改的信息", Backend.latestToast());
    }
}
