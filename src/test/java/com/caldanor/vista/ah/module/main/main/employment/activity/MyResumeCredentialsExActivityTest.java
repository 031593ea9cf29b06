/*
 * Opens the certificate edit screen from the resume's one certificate row and checks the two ways
 * it ends. The first is a changed date saved after the prompt; the second is a deletion after the
 * prompt. Both wait for the screen to finish, then read the result from the credentials array of
 * the first stored resume record.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
public class MyResumeCredentialsExActivityTest {

    private MyResumeCredentialsExActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        // Opened from the resume's certificate row.
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        RecyclerView rows = resume.findViewById(R.id.recyclerView_certificate);
        // The list must hold its single certificate before it is laid out; otherwise there is no
        // row to click.
        Backend.waitFor("the certificates", () -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand creates the row view that the click needs.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Backend.click(rows.getChildAt(0));
        activity = Robolectric.buildActivity(MyResumeCredentialsExActivity.class, shadowOf(resume).getNextStartedActivity()).setup().get();
    }

    // A certificate's date is changed (month picker at the stored month) and saved after the prompt.
    @Test
    public void certificateIsUpdated() {
        assertEquals("保安员证", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        Backend.click(activity.findViewById(R.id.ll_get_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.pickerview_wheels);
        // The month wheel is zero-based: the stored 2010-05 opens at value 4, and setting 7 gives
        // the 2010-08 checked below.
        assertEquals(4, ((NumberPicker) wheels.getChildAt(1)).getValue());
        ((NumberPicker) wheels.getChildAt(1)).setValue(7);
        Backend.click(picker.findViewById(R.id.btnSubmit));
        assertEquals("2010-08", ((TextView) activity.findViewById(R.id.tv_get_time)).getText().toString());

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        // Index 0 of credentials must now carry the new date while keeping the certificate's name.
        JsonObject entry = StandInServer.records("resumes").get(0).getAsJsonArray("credentials").get(0).getAsJsonObject();
        assertEquals("2010-08", entry.get("getTime").getAsString());
        assertEquals("保安员证", entry.get("name").getAsString());
    }

    // A certificate is deleted after the prompt.
    @Test
    public void certificateIsDeleted() {
        Backend.click(activity.findViewById(R.id.tv_delete));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the deletion", activity::isFinishing);
        assertEquals("删除成功", Backend.latestToast());
        // An empty credentials array shows the one certificate was removed from the stored resume,
        // not only from the screen.
        assertEquals(0, StandInServer.records("resumes").get(0).getAsJsonArray("credentials").size());
    }
}
