/*
 * Tests adding a language to the logged-in user's resume. The language name comes back as the
 * input extra of a 1001 result, as if from a text-entry screen, and the two levels are picked on
 * the first wheel of a dialog. Saving is a title-text click, and the new entry is read at index 1
 * of the first resume's languages array, which means the seeded resume already holds one language.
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
public class MyResumeLanguageExActivityTest {

    private MyResumeLanguageExActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        // As the resume's add icon opens it: empty fields and no id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeLanguageExActivity.class)
                .putExtra("language", "").putExtra("listenSay", "").putExtra("readWrite", "");
        activity = Robolectric.buildActivity(MyResumeLanguageExActivity.class, intent).setup().get();
    }

    /**
     * Sets the first wheel to the given index and confirms; the index itself is what gets sent, as
     * the save asserts "2" and "3" for indices 2 and 3.
     */
    private void pick(int row, int value) {
        Backend.click(activity.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(0)).setValue(value);
        Backend.click(picker.findViewById(R.id.btnSubmit));
    }

    // A new language with its two levels is saved; the levels are checked first.
    @Test
    public void newLanguageIsSaved() {
        Backend.click(activity.findViewById(R.id.ll_language));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("input", "日语"));
        // A save with only the name filled is refused with the listening-and-speaking toast, so
        // the levels are checked before any request.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals("请选择听说能力", Backend.latestToast());
        pick(R.id.ll_listenSay, 2);
        pick(R.id.ll_readWrite, 3);

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        // Index 1 is the entry after the seeded one; if the seed data changes, this index must
        // change with it.
        JsonObject added = StandInServer.records("resumes").get(0).getAsJsonArray("languages").get(1).getAsJsonObject();
        assertEquals("日语", added.get("language").getAsString());
        assertEquals("2", added.get("listenSay").getAsString());
        assertEquals("3", added.get("readWrite").getAsString());
    }
}
