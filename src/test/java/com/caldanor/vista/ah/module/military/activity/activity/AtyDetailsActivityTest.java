/*
 * Opens an activity's details with activityId "4" for a logged-in user, then checks what the page
 * shows and that a like survives reopening. open builds the screen and waits until the title text
 * is filled, which marks the details as loaded. open neither starts the backend nor logs in, so
 * each test does both first. The like test opens the page twice in one backend session, so the
 * second load must reflect the count the first one raised.
 */
package com.caldanor.vista.ah.module.military.activity.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Details of a message record of another kind (行政赋能 etc.), opened from the records with its activityId. */
@RunWith(RobolectricTestRunner.class)
public class AtyDetailsActivityTest {

    /**
     * Returns only after tv_title_str is non-empty, so callers can read every field straight away.
     */
    private AtyDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyDetailsActivity.class).putExtra("activityId", "4");
        AtyDetailsActivity activity = Robolectric.buildActivity(AtyDetailsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title_str);
        Backend.waitFor("the activity", () -> title.getText().length() > 0);
        return activity;
    }

    // The record's activity with its read count, likes and sign-up button
    @Test
    public void showsTheActivity() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        AtyDetailsActivity activity = open();
        TextView title = activity.findViewById(R.id.tv_title_str);
        assertEquals("困难军休家庭帮扶", title.getText().toString());
        assertEquals("38", ((TextView) activity.findViewById(R.id.tv_read_count)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_favor_count)).getText().toString());
        assertEquals("立即报名", ((TextView) activity.findViewById(R.id.tv_submit)).getText().toString());
    }

    // A like raises the count, and the activity opened again still shows it
    @Test
    public void likeIsKept() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        AtyDetailsActivity activity = open();
        // The count is compared as text: 3 before the tap and 4 after it.
        Backend.click(activity.findViewById(R.id.iv_favor));
        TextView count = activity.findViewById(R.id.tv_favor_count);
        Backend.waitFor("the like", () -> "4".equals(count.getText().toString()));
        // open() builds a second, separate activity here, so seeing 4 shows the like reached the
        // backend rather than staying in the first screen only.
        assertEquals("4", ((TextView) open().findViewById(R.id.tv_favor_count)).getText().toString());
    }
}
