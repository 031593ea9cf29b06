/*
 * Tests adding a skill in one method that starts Backend, logs in and builds the screen itself
 * with empty name, duration and level. The name and the duration each come back as an input extra
 * with result 1001, and the level is picked on the first wheel of a dialog. Saving is a title-text
 * click, and the new skill is read at index 1 of the first resume's skills array.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyResumeSkillExActivityTest {

    // A new skill with its duration and level is saved (the skill's delete is in MyResumeActivityTest).
    @Test
    public void newSkillIsSaved() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        // Empty strings for all three fields open the screen as for a new skill.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeSkillExActivity.class)
                .putExtra("name", "").putExtra("userDuration", "").putExtra("level", "");
        MyResumeSkillExActivity activity = Robolectric.buildActivity(MyResumeSkillExActivity.class, intent).setup().get();
        Backend.click(activity.findViewById(R.id.ll_skill_name));
        // Each receiveResult has to follow its own click, because getNextStartedActivityForResult
        // takes the activity started by the latest click off the queue.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("input", "急救"));
        Backend.click(activity.findViewById(R.id.ll_use_time));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("input", "3年"));
        Backend.click(activity.findViewById(R.id.ll_level));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(R.id.pickerview_wheels)).getChildAt(0)).setValue(1);
        // Wheel index 1, confirmed here, is sent as level "1".
        Backend.click(picker.findViewById(R.id.btnSubmit));

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        JsonObject added = StandInServer.records("resumes").get(0).getAsJsonArray("skills").get(1).getAsJsonObject();
        assertEquals("急救", added.get("name").getAsString());
        // The saved field is named useDuration although the extra that opens the screen is
        // userDuration.
        assertEquals("3年", added.get("useDuration").getAsString());
        assertEquals("1", added.get("level").getAsString());
    }
}
