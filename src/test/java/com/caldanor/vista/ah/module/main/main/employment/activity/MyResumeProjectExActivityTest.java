/*
 * Tests editing and deleting a resume project. openExisting starts the screen with every project
 * extra filled and id 5, as a resume row would. Editing moves the end date on the date wheels and
 * replaces the duties through a 1002 result. Save and delete each go through a confirm dialog
 * before the request, and the outcome is read from the first resume's projects array in
 * StandInServer.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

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
public class MyResumeProjectExActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
    }

    /** Opens the screen as a resume row does, with the seeded project. */
    private static MyResumeProjectExActivity openExisting() {
        // Start and end carry a clock part in the same form as the stored records, so the screen
        // has to parse full timestamps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeProjectExActivity.class)
                .putExtra("company", "合肥市第一军休所").putExtra("startTime", "2021-03-01 00:00:00")
                .putExtra("endTime", "2021-10-01 00:00:00").putExtra("desc", "完成活动中心适老化改造")
                .putExtra("duties", "项目负责人").putExtra("name", "军休所适老化改造").putExtra("id", 5);
        return Robolectric.buildActivity(MyResumeProjectExActivity.class, intent).setup().get();
    }

    // An existing project's end date (server time with a clock part) opens at that date; the edit is saved.
    @Test
    public void existingProjectIsUpdated() {
        MyResumeProjectExActivity activity = openExisting();
        Backend.click(activity.findViewById(R.id.ll_time_end));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.pickerview_wheels);
        // The year wheel holds the year minus 1900 and the month wheel the month minus one, so
        // index 9 means the tenth month of the stored end time was parsed despite its clock part.
        assertEquals(2021 - 1900, ((NumberPicker) wheels.getChildAt(0)).getValue());
        assertEquals(9, ((NumberPicker) wheels.getChildAt(1)).getValue());
        ((NumberPicker) wheels.getChildAt(1)).setValue(11);
        // After month index 11 the end falls in the twelfth month; the save check compares only
        // the date part of endTime, split at the space.
        Backend.click(picker.findViewById(R.id.btnSubmit));
        Backend.click(activity.findViewById(R.id.ll_duty));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1002,
                new Intent().putExtra("input", "项目经理"));

        Backend.click(activity.findViewById(R.id.tv_title_text));
        // Saving an existing entry first shows a confirm dialog; the save starts only after its
        // tv_confirm is clicked.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        JsonObject entry = StandInServer.records("resumes").get(0).getAsJsonArray("projects").get(0).getAsJsonObject();
        assertEquals("项目经理", entry.get("duties").getAsString());
        assertEquals("2021-12-01", entry.get("endTime").getAsString().split(" ")[0]);
        // The name was not edited and must come through the update unchanged.
        assertEquals("军休所适老化改造", entry.get("name").getAsString());
    }

    // A project is deleted after the prompt.
    @Test
    public void projectIsDeleted() {
        MyResumeProjectExActivity activity = openExisting();
        // Delete also waits for the prompt's confirm; afterwards the projects array is empty, so
        // this was its only entry.
        Backend.click(activity.findViewById(R.id.tv_delete));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the deletion", activity::isFinishing);
        assertEquals(0, StandInServer.records("resumes").get(0).getAsJsonArray("projects").size());
    }
}
