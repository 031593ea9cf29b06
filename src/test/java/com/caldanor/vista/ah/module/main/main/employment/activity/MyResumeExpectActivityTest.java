/*
 * Drives the resume expectation screen under Robolectric, starting from an intent whose nine
 * expectation extras are all empty strings. Position, industry and city come back as results
 * delivered to the activity, as if from their chooser screens. Salary and job nature are set on
 * the first wheel of a picker dialog. Saving is a click on the title text, after which the tests
 * read the toast, the finishing state and the first record of StandInServer's resumes to check
 * both the shown labels and the codes sent.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
public class MyResumeExpectActivityTest {

    /**
     * Rebuilt by setUp before every test, so a pick made in one test never reaches another.
     */
    private MyResumeExpectActivity activity;

    @Before
    public void setUp() {
        // Backend is started and a user logged in before the activity is built, because setup()
        // runs the activity's creation straight away.
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // A resume with no expectation yet: the resume passes every field empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeExpectActivity.class);
        // Every key is present with an empty value instead of being left out, so the activity
        // reads present-but-empty extras as it does for a resume without an expectation.
        for (String key : new String[]{"expectIndustry", "expectIndustryCode", "cantName", "cantCode", "expectPosition",
                "salaryRange", "salaryRangeId", "jobNature", "jobStatus"}) {
            intent.putExtra(key, "");
        }
        activity = Robolectric.buildActivity(MyResumeExpectActivity.class, intent).setup().get();
    }

    /**
     * The cast assumes the id belongs to a TextView; the returned value is the label as currently
     * shown.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The row is clicked inside the waited condition, so each check clicks again until the latest
     * dialog exists and is showing; only then is the dialog read.
     */
    private void pickFirst(int row) {
        Backend.waitFor("the choices", () -> {
            Backend.click(activity.findViewById(row));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Only wheel 0 is used, and value 0 is the first option; the save test expects that option
        // to be sent with id "1".
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(0)).setValue(0);
        Backend.click(picker.findViewById(R.id.btnSubmit));
    }

    /**
     * Delivers the given result as the answer to the intent the click just started for result; the
     * call chain throws if the click started no activity for result.
     */
    private void answer(int row, int resultCode, Intent data) {
        Backend.click(activity.findViewById(row));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
    }

    // Position, industry, city, salary and nature are filled from their screens and pickers, then saved.
    @Test
    public void expectationIsFilledAndSaved() {
        // Result codes follow the chooser: 1003 for the position, 1002 for the industry and 1001
        // for the city, each with its own extra names.
        answer(R.id.ll_want_job, 1003, new Intent().putExtra("checkPosition", "驾驶员"));
        answer(R.id.ll_want_industry, 1002, new Intent().putExtra("checkName", "公共交通").putExtra("checkCode", "0201"));
        answer(R.id.ll_want_city, 1001, new Intent().putExtra("cityName", "合肥市").putExtra("cityCode", "340100"));
        pickFirst(R.id.ll_want_salary);
        pickFirst(R.id.ll_want_nature);
        assertEquals("驾驶员", text(R.id.tv_job_name));
        assertEquals("公共交通", text(R.id.tv_want_industry));
        assertEquals("合肥市", text(R.id.tv_want_city));
        assertEquals("4000元以下", text(R.id.tv_want_salary));
        assertEquals("全职", text(R.id.tv_want_nature));

        // The title text is the save action; waiting on isFinishing covers a reply that arrives
        // after the click returns.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        JsonObject saved = StandInServer.records("resumes").get(0);
        assertEquals("驾驶员", saved.get("expectPosition").getAsString());
        assertEquals("0201", saved.get("expectIndustryCode").getAsString());
        assertEquals("340100", saved.get("cantCode").getAsString());
        // Both pickers were left at index 0 yet send "1", so the ids sent are one more than the
        // wheel index.
        assertEquals("1", saved.get("salaryRangeId").getAsString());
        assertEquals("1", saved.get("jobNature").getAsString());
    }

    // Saving checks position, industry, city and salary in turn.
    @Test
    public void missingFieldsAreRefusedInTurn() {
        // A refused save sends nothing, so each toast is read right after its click with no wait.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请输入职位名称", Backend.latestToast());
        answer(R.id.ll_want_job, 1003, new Intent().putExtra("checkPosition", "驾驶员"));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请选择行业", Backend.latestToast());
        answer(R.id.ll_want_industry, 1002, new Intent().putExtra("checkName", "公共交通").putExtra("checkCode", "0201"));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请选择城市", Backend.latestToast());
        answer(R.id.ll_want_city, 1001, new Intent().putExtra("cityName", "合肥市").putExtra("cityCode", "340100"));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请选择薪资要求", Backend.latestToast());
    }

    // A nature picked once is the one the picker shows when it opens again.
    @Test
    public void pickedNatureIsPreselectedOnReopen() {
        Backend.click(activity.findViewById(R.id.ll_want_nature));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(0)).setValue(1);
        // Value 1 is the second option, which the row then shows as part-time.
        Backend.click(picker.findViewById(R.id.btnSubmit));
        assertEquals("兼职", text(R.id.tv_want_nature));

        // Reopening creates a new dialog, found again through getLatestDialog; its wheel starting
        // at 1 shows the activity keeps the last pick.
        Backend.click(activity.findViewById(R.id.ll_want_nature));
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(1, ((NumberPicker) ((ViewGroup) again.findViewById(R.id.pickerview_wheels)).getChildAt(0)).getValue());
    }
}
