/*
 * Opens the insurance pay-back progress with activityId 11 and waits for the first step's text. It
 * then checks how the five-step layout reflects progress: step 1 shows its note and time, and step
 * 3 is reached with its child lines shown. Step 4 shows its not-reached icon with its content
 * hidden, and step 5's child lines stay hidden.
 */
package com.caldanor.vista.ah.module.military.service.protection.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insurance pay-back progress, opened from an "insure" record with its activityId. */
@RunWith(RobolectricTestRunner.class)
public class PayBackActivityTest {

    // The steps reached so far with their notes and times (step 3 with its child lines); the rest grey
    @Test
    public void showsTheStepsReached() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBackActivity.class).putExtra("activityId", "11");
        PayBackActivity activity = Robolectric.buildActivity(PayBackActivity.class, intent).setup().get();
        TextView step1 = activity.findViewById(R.id.tv_content_step_1);
        // The steps fill in after an asynchronous load, so a non-empty first step marks the point
        // where all steps can be read.
        Backend.waitFor("the progress", () -> step1.getText().length() > 0);
        // A reached step's text is its note and its time joined by a newline.
        assertEquals("提交报销申请\n2024-05-18 09:00:00", step1.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_state_step_3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_child_step_3).getVisibility());
        assertEquals("票据核对完成", ((TextView) activity.findViewById(R.id.tv_child_step_3_2)).getText().toString());
        // Step 4 is not reached: its iv_state_no icon shows and its content block is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_state_no_step_4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content_step_4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_child_step_5).getVisibility());
    }
}
