/*
 * Exercises the work-experience edit screen against the resume's single existing entry: adding,
 * updating, deleting, and refusing a blank company. Each field is filled by answer, which clicks a
 * row and returns a result with that field's code: 1001 name, 1003 industry, 1005 position, 1002
 * content, 1008 salary. The time range comes from a wheel picker. stored() reads the list array of
 * the first resume record, so each test checks what the server kept, not only what the screen
 * shows.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyResumeExActivityTest {

    private MyResumeActivity resume;
    private MyResumeExActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        // The work list must hold its one entry before openFrom lays it out and clicks row 0.
        Backend.waitFor("the resume", () -> ((RecyclerView) resume.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    /** Opens the screen from the resume: its work row or its add icon. */
    private void openFrom(boolean row) {
        RecyclerView rows = resume.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Backend.click(row ? rows.getChildAt(0) : resume.findViewById(R.id.iv_add_ex));
        activity = Robolectric.buildActivity(MyResumeExActivity.class, shadowOf(resume).getNextStartedActivity()).setup().get();
    }

    /**
     * Unlike the education tests, each field here takes its own result code, which the test passes
     * in alongside the data.
     */
    private void answer(int row, int resultCode, Intent data) {
        Backend.click(activity.findViewById(row));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private static JsonArray stored() {
        return StandInServer.records("resumes").get(0).getAsJsonArray("list");
    }

    // A new work entry: company, industry, years, position, content and salary are filled, then saved.
    @Test
    public void newWorkEntryIsSaved() {
        openFrom(false);
        // With every field empty, the first refusal names the company.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请输入公司名称", Backend.latestToast());

        answer(R.id.ll_name, 1001, new Intent().putExtra("input", "合肥公交集团"));
        // The industry result carries both a name and a code extra; only the code is checked on
        // the saved entry.
        answer(R.id.ll_industry, 1003, new Intent().putExtra("expectIndustry", "公共交通").putExtra("expectIndustryCode", "0201"));
        Backend.click(activity.findViewById(R.id.ll_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(1)).setValue(5);
        Backend.click(picker.findViewById(R.id.btnSubmit));
        assertEquals("2000-2006", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        answer(R.id.ll_job_name, 1005, new Intent().putExtra("input", "驾驶员"));
        answer(R.id.ll_work_details, 1002, new Intent().putExtra("input", "公交线路驾驶"));
        answer(R.id.ll_job_money, 1008, new Intent().putExtra("input", "5000元"));

        // No confirm is clicked: a new entry saves straight from the title text, while an existing
        // one asks first.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        // Index 1 is the new entry, after the existing one at index 0. startTime and endTime are
        // stored as bare years, 2000 and 2006.
        JsonObject added = stored().get(1).getAsJsonObject();
        assertEquals("合肥公交集团", added.get("companyName").getAsString());
        assertEquals("0201", added.get("industryCode").getAsString());
        assertEquals("2000", added.get("startTime").getAsString());
        assertEquals("2006", added.get("endTime").getAsString());
        assertEquals("驾驶员", added.get("position").getAsString());
        assertEquals("5000元", added.get("salary").getAsString());
    }

    // An existing entry is edited after the prompt, keeping its other fields.
    @Test
    public void existingEntryIsUpdated() {
        openFrom(true);
        assertEquals("合肥市第一军休所", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        answer(R.id.ll_job_name, 1005, new Intent().putExtra("input", "副所长"));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the save", activity::isFinishing);
        JsonObject entry = stored().get(0).getAsJsonObject();
        assertEquals("副所长", entry.get("position").getAsString());
        // The industry is not touched in this test, so its existing value 公共服务 must survive the
        // update.
        assertEquals("公共服务", entry.get("industry").getAsString());
    }

    // An existing entry is deleted after the prompt.
    @Test
    public void existingEntryIsDeleted() {
        openFrom(true);
        Backend.click(activity.findViewById(R.id.tv_delete));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the deletion", activity::isFinishing);
        assertEquals("删除成功", Backend.latestToast());
        // The deleted entry was the only one, so an empty list shows it was removed from the
        // stored resume.
        assertEquals(0, stored().size());
    }

    // An existing entry whose company name is cleared is refused like a new one, and nothing is sent.
    @Test
    public void clearedCompanyIsRefusedOnUpdate() {
        openFrom(true);
        // An empty input result clears the name of an entry that had one.
        answer(R.id.ll_name, 1001, new Intent().putExtra("input", ""));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请输入公司名称", Backend.latestToast());
        // The stored company name is unchanged, so the refused save altered nothing on the server.
        assertEquals("合肥市第一军休所", stored().get(0).getAsJsonObject().get("companyName").getAsString());
    }
}
