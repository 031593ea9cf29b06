/*
 * Tests the highest-education screen, once opened from the resume with its current values and once
 * from an intent whose extras are all empty. The first path changes 学历 through a wheel picker and
 * the major through the text editor's result, then confirms the save prompt. It then checks both
 * the stored resume and that the resume screen reloads its text. The second only checks that
 * saving with no school is refused.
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
public class MyResumeEducationActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
    }

    // The highest education opened from the resume; a new 学历 and major are saved after the prompt and read back as text.
    @Test
    public void highestEducationIsUpdated() {
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        // Waiting on the school text makes sure the resume has loaded before its education row
        // passes its values on.
        Backend.waitFor("the resume", () -> "合肥职业技术学院".equals(((TextView) resume.findViewById(R.id.tv_school)).getText().toString()));
        Backend.click(resume.findViewById(R.id.ll_education));
        MyResumeEducationActivity activity = Robolectric.buildActivity(MyResumeEducationActivity.class,
                shadowOf(resume).getNextStartedActivity()).setup().get();
        assertEquals("大专", ((TextView) activity.findViewById(R.id.tv_education)).getText().toString());
        assertEquals("全日制", ((TextView) activity.findViewById(R.id.tv_nature)).getText().toString());
        assertEquals("1995-1998", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        Backend.waitFor("the education choices", () -> {
            Backend.click(activity.findViewById(R.id.ll_education));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(0)).setValue(3);
        Backend.click(picker.findViewById(R.id.btnSubmit));
        Backend.click(activity.findViewById(R.id.ll_major));
        // The major's editor request is answered with result code 1002 and the input 安全工程.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1002,
                new Intent().putExtra("input", "安全工程"));

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        JsonObject saved = StandInServer.records("resumes").get(0);
        // The stored education field holds the text 本科, not a code, while eduNature keeps its
        // unchanged 全日制.
        assertEquals("本科", saved.get("education").getAsString());
        assertEquals("全日制", saved.get("eduNature").getAsString());
        assertEquals("安全工程", saved.get("profession").getAsString());
        // The resume screen is still running, and its education text turning to 本科 shows it
        // reloaded after the save.
        Backend.waitFor("the resume to reload", () -> "本科".equals(((TextView) resume.findViewById(R.id.tv_education)).getText().toString()));
    }

    // An empty highest education asks for the school first.
    @Test
    public void emptyEducationAsksForTheSchool() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeEducationActivity.class);
        // Each extra is set to an empty string so the screen starts with blank fields rather than
        // absent ones.
        for (String key : new String[]{"school", "education", "nature", "profession", "eduStartYear", "eduEndYear"}) {
            intent.putExtra(key, "");
        }
        MyResumeEducationActivity activity = Robolectric.buildActivity(MyResumeEducationActivity.class, intent).setup().get();
        // With the school blank, saving is refused with a toast asking for the school name.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请输入学校名称", Backend.latestToast());
    }
}
