/*
 * Tests the training entry screen, built in setUp with empty extras and id -1 as for a new entry.
 * answer returns text through a 1001 result, and pickDate sets three wheels of the date dialog
 * before confirming. One test checks how the date picker is styled. The other fills every field,
 * passes through a refused end date, and reads the saved entry at index 1 of the first resume's
 * trainings array.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyResumeTrainingExActivityTest {

    private MyResumeTrainingExActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        // As the resume's add icon opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeTrainingExActivity.class)
                .putExtra("course", "").putExtra("organ", "").putExtra("startTime", "").putExtra("endTime", "").putExtra("id", -1);
        activity = Robolectric.buildActivity(MyResumeTrainingExActivity.class, intent).setup().get();
    }

    /**
     * Clicks a row, then answers the activity it started with the text as the input extra and
     * result 1001.
     */
    private void answer(int row, String input) {
        Backend.click(activity.findViewById(row));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("input", input));
    }

    /**
     * Wheel values are offsets: year minus 1900, month minus one and day minus one, so a year of
     * 2023 is index 123.
     */
    private void pickDate(int row, int year, int month, int day) {
        Backend.click(activity.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.pickerview_wheels);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year - 1900);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month - 1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day - 1);
        Backend.click(picker.findViewById(R.id.btnSubmit));
    }

    // The date picker shows the unit on the chosen row only, the other rows grey, 2.0 × the text size apart.
    @Test
    public void datePickerAppliesItsOptions() {
        Backend.click(activity.findViewById(R.id.ll_startTime));
        NumberPicker years = (NumberPicker) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_wheels)).getChildAt(0);
        years.setValue(2023 - 1900);
        // Only the selected row carries the unit suffix; its neighbour at index 122 shows the bare
        // number.
        assertEquals("2023年", years.getDisplayedValues()[2023 - 1900]);
        assertEquals("2022", years.getDisplayedValues()[2022 - 1900]);
        // Unselected rows take the gray_999999 colour resource.
        assertEquals(activity.getResources().getColor(R.color.gray_999999), years.getTextColor());
        // The height stays zero until the dialog has been laid out, so the test waits for a
        // positive value before comparing.
        Backend.waitFor("the picker's layout", () -> years.getHeight() > 0);
        // Three visible rows, each 2.0 times a 16sp text size in pixels, truncated to int; at a
        // scale of 1 that is 3 × 2.0 × 16 = 96.
        assertEquals((int) (3 * 2.0f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                activity.getResources().getDisplayMetrics())), years.getHeight());
    }

    // A new training with organ, course and dates is saved; an end before the start is refused.
    @Test
    public void newTrainingIsSaved() {
        answer(R.id.ll_organ_name, "合肥市职业技能培训中心");
        answer(R.id.ll_course, "叉车操作");
        pickDate(R.id.ll_startTime, 2023, 3, 1);
        // An end month earlier than the start is refused with the toast checked next, and the
        // valid pick after it must then be accepted.
        pickDate(R.id.ll_endTime, 2023, 2, 1);
        assertEquals("结束时间不能早于开始时间", Backend.latestToast());
        pickDate(R.id.ll_endTime, 2023, 4, 15);
        // The row shows the date alone, with no clock part.
        assertEquals("2023-04-15", ((TextView) activity.findViewById(R.id.tv_endTime)).getText().toString());

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        JsonObject added = StandInServer.records("resumes").get(0).getAsJsonArray("trainings").get(1).getAsJsonObject();
        assertEquals("合肥市职业技能培训中心", added.get("organ").getAsString());
        assertEquals("叉车操作", added.get("course").getAsString());
        // Training dates are sent and stored with no clock part, and the assertions compare the
        // whole string.
        assertEquals("2023-03-01", added.get("startTime").getAsString());
        assertEquals("2023-04-15", added.get("endTime").getAsString());
    }
}
