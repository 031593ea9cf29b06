/*
 * Edits the basic-info screen opened from the resume's basic row, so it starts with the values the
 * resume passed as extras. The test changes the name through the text editor's result and the
 * marriage through the wheel picker. It then confirms the save prompt and checks both the stored
 * resume record and that a refresh_my_resume broadcast went out. Fields not edited, such as
 * political status and school, must come back unchanged in the saved record.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class MyResumeBaseActivityTest {

    private MyResumeBaseActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        // Opened from the resume's basic-info row, with the resume's values.
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        Backend.waitFor("the resume", () -> "王立新".equals(((TextView) resume.findViewById(R.id.tv_name)).getText().toString()));
        Backend.click(resume.findViewById(R.id.ll_base));
        // Building from the started intent, not a fresh one, is what gives the screen the resume's
        // current values.
        activity = Robolectric.buildActivity(MyResumeBaseActivity.class, shadowOf(resume).getNextStartedActivity()).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The name comes back from the text editor, marriage from its picker; saving after the prompt stores both.
    @Test
    public void editedBasicsAreSaved() {
        assertEquals("王立新", text(R.id.tv_name));
        assertEquals("已婚", text(R.id.tv_marriage));
        Backend.click(activity.findViewById(R.id.ll_name));
        // getNextStartedActivityForResult exposes the editor request, so its tag extra can be
        // checked and the result routed back to it.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(4, editor.getIntExtra("tag", -1));
        // receiveResult delivers result code 1001 with an input extra to the screen, as the editor
        // would on save, and the name view is expected to take it.
        shadowOf(activity).receiveResult(editor, 1001, new Intent().putExtra("input", "王新立"));
        assertEquals("王新立", text(R.id.tv_name));

        // The click is retried inside the wait until a picker dialog is showing, so a click made
        // before the choices are available does not fail the test.
        Backend.waitFor("the marriage choices", () -> {
            Backend.click(activity.findViewById(R.id.ll_marriage));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(0)).setValue(0);
        Backend.click(picker.findViewById(R.id.btnSubmit));
        assertEquals("未婚", text(R.id.tv_marriage));

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("按照最新的编辑保存信息吗？", ((TextView) prompt.findViewById(R.id.tv_message)).getText().toString());
        Backend.click(prompt.findViewById(R.id.tv_confirm));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        // get(0) is the first stored resume record; after the save it must hold the edited name
        // and marriage text together with the untouched political status and school.
        JsonObject saved = StandInServer.records("resumes").get(0);
        assertEquals("王新立", saved.get("name").getAsString());
        assertEquals("未婚", saved.get("marriageValue").getAsString());
        assertEquals("中共党员", saved.get("politicalStatusValue").getAsString());
        assertEquals("合肥职业技术学院", saved.get("school").getAsString());
        // Every intent the application has broadcast is searched, so this passes if any
        // refresh_my_resume was sent during the test.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "refresh_my_resume".equals(i.getAction())));
    }
}
