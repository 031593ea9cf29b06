/*
 * Covers the education-experience edit screen opened from the resume, both as a new entry from the
 * add icon and as the existing first row. Pickers are driven through pick, which sets NumberPicker
 * wheels by index and then submits. Text fields are filled through answer, which returns a result
 * as the field's editor would. Saved values are read from the edus array of the first stored
 * resume record, where the new entry appears at index 1, after the existing one.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyResumeEduExActivityTest {

    private MyResumeActivity resume;
    private MyResumeEduExActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        // The education list must show its one entry before openFrom lays it out and clicks row 0.
        Backend.waitFor("the resume", () -> ((RecyclerView) resume.findViewById(R.id.recyclerView_education)).getAdapter().getItemCount() == 1);
    }

    /**
     * true clicks the first education row to edit it, and false clicks the add icon. Either way
     * the started intent builds the screen, so openFrom must run before the other helpers, which
     * use activity.
     */
    private void openFrom(boolean row) {
        RecyclerView rows = resume.findViewById(R.id.recyclerView_education);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Backend.click(row ? rows.getChildAt(0) : resume.findViewById(R.id.iv_add_education_ex));
        activity = Robolectric.buildActivity(MyResumeEduExActivity.class, shadowOf(resume).getNextStartedActivity()).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets the wheels of the picker now showing (null leaves a wheel) and confirms. */
    private static void pick(Integer... rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.pickerview_wheels);
        for (int i = 0; i < rows.length; i++) {
            // A null skips that wheel so it keeps the value the picker opened with, as
            // existingEntryDateIsChanged needs for month and day.
            if (rows[i] != null) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(rows[i]);
            }
        }
        Backend.click(picker.findViewById(R.id.btnSubmit));
    }

    /**
     * The row is clicked first so the screen has an editor request open for the result to answer,
     * always with code 1001 and an input extra.
     */
    private void answer(int row, String input) {
        Backend.click(activity.findViewById(row));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("input", input));
    }

    // A new education entry with school, dates, major, 统招 and 学历 is saved with the education code.
    @Test
    public void newEducationEntryIsSaved() {
        openFrom(false);
        answer(R.id.ll_school_name, "安徽大学");
        Backend.click(activity.findViewById(R.id.ll_startTime));
        // Years count from 1900 and month and day wheels from 0, so 110, 8, 0 means 2010,
        // September, day 1: the 2010-09-01 asserted below.
        pick(2010 - 1900, 8, 0);
        Backend.click(activity.findViewById(R.id.ll_endTime));
        // By the same rule, 114, 5, 29 is read as 2014-06-30.
        pick(2014 - 1900, 5, 29);
        answer(R.id.ll_profession, "法学");
        Backend.click(activity.findViewById(R.id.ll_isUnified));
        // Row 1 of the 统招 picker is what is saved as isUnified "1".
        pick(1);
        // The 学历 click is retried until the latest dialog is the one titled 学历, so the dialog left
        // over from the 统招 picker is not mistaken for it.
        Backend.waitFor("the education choices", () -> {
            Backend.click(activity.findViewById(R.id.ll_education));
            return ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null
                    && "学历".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        });
        // Row 3 of the 学历 wheel shows 本科 and is saved with code "4", so the stored code is not the
        // row index.
        pick(3);
        assertEquals("2010-09-01", text(R.id.tv_startTime));
        assertEquals("2014-06-30", text(R.id.tv_endTime));
        assertEquals("本科", text(R.id.tv_education));

        // No prompt is confirmed here: a new entry saves straight from the title text, while the
        // edit in the next test asks first.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        // Index 1 of edus is the added school; index 0 holds the entry that was already there.
        JsonObject added = StandInServer.records("resumes").get(0).getAsJsonArray("edus").get(1).getAsJsonObject();
        assertEquals("安徽大学", added.get("name").getAsString());
        assertEquals("4", added.get("education").getAsString());
        assertEquals("本科", added.get("educationValue").getAsString());
        assertEquals("1", added.get("isUnified").getAsString());
        assertEquals("2014-06-30", added.get("endTime").getAsString());
    }

    // An existing entry's date opens the picker at that date; the changed date is saved after the prompt.
    @Test
    public void existingEntryDateIsChanged() {
        openFrom(true);
        assertEquals("合肥职业技术学院", text(R.id.tv_school_name));
        Backend.click(activity.findViewById(R.id.ll_endTime));
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_wheels);
        // The picker opens at the entry's stored end year, 1998, which shows as 98 on the
        // 1900-based wheel.
        assertEquals(1998 - 1900, ((NumberPicker) wheels.getChildAt(0)).getValue());
        pick(1999 - 1900, null, null);
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the save", activity::isFinishing);
        JsonObject entry = StandInServer.records("resumes").get(0).getAsJsonArray("edus").get(0).getAsJsonObject();
        // Only the year changed, so the saved 1999-07-01 keeps the month and day the picker opened
        // with, and the education code 3 is kept.
        assertEquals("1999-07-01", entry.get("endTime").getAsString());
        assertEquals("3", entry.get("education").getAsString());
    }
}
