/*
 * Drives SubmitInfoActivity under Robolectric through the Backend helper, opening it with the
 * extras the information pages pass, then checking what its submit button hands to
 * UploadPhotoActivity. setUp starts Backend, logs in and opens the form in organ mode. open can be
 * called again to rebuild the activity in person mode, and it replaces both the activity and rows
 * fields. value finds a row's edit field by its key label, so it only works after open has loaded
 * and laid out the list. Each test edits, clears or leaves fields, taps submit, and then reads the
 * started intent or the latest toast.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Feedback on the institute's record or its staffing counts, as the information pages open it (type organ, person). */
@RunWith(RobolectricTestRunner.class)
public class SubmitInfoActivityTest {

    /**
     * Rebuilt by each open call, so tests always read the newest activity after calling open.
     */
    private SubmitInfoActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        open("organ");
    }

    /**
     * Builds the intent with a fixed institute id, name and itemId, so only the type extra varies
     * between modes. Rows load asynchronously, so it waits for at least one adapter item before
     * laying out; otherwise value would find no rows.
     */
    private void open(String type) {
        Intent intent = new Intent().putExtra("organId", "O001").putExtra("organName", "合肥市第一军队离退休干部休养所")
                .putExtra("itemId", "1").putExtra("type", type).putExtra("title", "请修改信息");
        activity = Robolectric.buildActivity(SubmitInfoActivity.class, intent).setup().get();
        rows = activity.findViewById(R.id.recyclerView_company);
        Backend.waitFor("the record", () -> rows.getAdapter().getItemCount() > 0);
        // The test has no window, so without this measure and a layout of 1080 by 6000 the
        // RecyclerView binds no children and getChildAt returns null. The tall box lets every row
        // of the form bind at once.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
    }

    /**
     * Scans bound child views rather than adapter items and matches the tv_key text exactly. A key
     * that is absent or not bound raises an AssertionError naming it.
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

    // An edited institute field goes on to the photo step as an institute feedback (type 0).
    @Test
    @SuppressWarnings("unchecked")
    public void editedInstituteGoesToThePhotoStep() {
        // The loaded value is checked first, so the edit below is known to differ from what the
        // form started with.
        assertEquals("0551-62880001", value("值班电话").getText().toString());
        value("值班电话").setText("0551-62880009");
        Backend.click(activity.findViewById(R.id.tv_submit));
        // The submit must start UploadPhotoActivity for a result, not with a plain start, for it
        // to show up here.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0, next.intent.getIntExtra("type", -1));
        // The data extra is a serializable map keyed by field names. The institute name rides
        // along under organName even though it was not edited.
        Map<String, Object> data = (Map<String, Object>) next.intent.getSerializableExtra("data");
        assertEquals("0551-62880009", data.get("contactNumber"));
        assertEquals("合肥市第一军队离退休干部休养所", data.get("organName"));
    }

    // Opened for the staff (反馈人员信息), the form lists the institute's eleven staffing counts; an edited count
    // goes on to the photo step as a staffing feedback (type 1) with the others and the institute record's id.
    @Test
    public void editedStaffCountGoesToThePhotoStep() {
        // Reopens in person mode after setUp already opened organ mode. open replaces activity and
        // rows, so every lookup below hits the staff form.
        open("person");
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("合肥市第一军队离退休干部休养所", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("26", value("在职人员数量").getText().toString());
        value("在职人员数量").setText("27");
        Backend.click(activity.findViewById(R.id.tv_submit));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.intent.getIntExtra("type", -1));
        assertEquals("1", next.intent.getStringExtra("itemId"));
        Map<String, Object> expected = new HashMap<>();
        // Flat key and value pairs are folded into a map two at a time, giving eleven keys.
        // personnel holds the edited 27 and the other ten keep their loaded values, so the whole
        // map must match, not only the changed entry.
        String[] counts = {"branchCount", "30", "personnelSum", "35", "personnel", "27", "retirePersonnel", "9",
                "escrowCount", "12", "cadreSum", "288", "deathCount", "52", "leaveCount", "18", "retireCount", "218",
                "nowSum", "236", "disperseCount", "41"};
        for (int i = 0; i < counts.length; i += 2) {
            expected.put(counts[i], counts[i + 1]);
        }
        // Map equality fails on any missing key, any extra key, or a count sent as a number
        // instead of a string.
        assertEquals(expected, next.intent.getSerializableExtra("data"));
    }

    // Nothing changed, nothing to send.
    @Test
    public void unchangedInstituteIsRefused() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请填写需要修改的信息", Backend.latestToast());
    }

    // A cleared institute field is a change and goes on to the photo step empty.
    @Test
    @SuppressWarnings("unchecked")
    public void clearedInstituteFieldGoesToThePhotoStep() {
        // Emptying the fax counts as a change. The empty string is sent under the fax key rather
        // than being dropped.
        value("机构传真").setText("");
        Backend.click(activity.findViewById(R.id.tv_submit));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("", ((Map<String, Object>) next.intent.getSerializableExtra("data")).get("fax"));
    }
}
