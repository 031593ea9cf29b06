/*
 * Checks the opinion form for a cadre logged in during setUp. A category is chosen, text entered
 * and submitted, and the first StandInServer feedback record is read to check the text and type.
 * An empty submission must be refused with a toast, leaving the form open.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The opinion form, opened from the satisfaction list (rl_send). */
@RunWith(RobolectricTestRunner.class)
public class SatisfactionSubmitActivityTest {

    private SatisfactionSubmitActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(SatisfactionSubmitActivity.class).setup().get();
    }

    // The opinion is stored with the chosen category.
    @Test
    public void opinionIsStoredWithItsCategory() {
        // Clicking tv_lable_app picks the category that the stored record reports as feedbackType
        // 2.
        Backend.click(activity.findViewById(R.id.tv_lable_app));
        ((EditText) activity.findViewById(R.id.ed_input)).setText("希望APP增加语音播报功能。");
        Backend.click(activity.findViewById(R.id.tv_submit));
        Backend.waitFor("the opinion", activity::isFinishing);
        assertEquals("反馈成功", Backend.latestToast());
        JsonObject stored = StandInServer.records("feedback").get(0);
        assertEquals("希望APP增加语音播报功能。", stored.get("content").getAsString());
        assertEquals("2", stored.get("feedbackType").getAsString());
    }

    // An empty opinion is refused.
    @Test
    public void emptyOpinionIsRefused() {
        // No category or text is entered. The toast is asserted at once, so the empty check
        // happens before any request.
        Backend.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", Backend.latestToast());
        assertFalse(activity.isFinishing());
    }
}
