/*
 * Checks the questionnaire list end to end. The test starts the backend, logs in, builds the list,
 * waits for three cards, lays them out and reads their title, state and visit count through text.
 * It then taps the first card and inspects the web-page intent the activity started. Finally it
 * hands a cancelled result back to the activity, after which the first card's visit count must
 * have risen by one.
 */
package com.caldanor.vista.ah.module.main.service.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The questionnaire list. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireListActivityTest {

    /**
     * Reads the text of view id inside the laid-out child at position row. Callers must lay the
     * list out first, or getChildAt returns null.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // Cards with state and visits; a card opens its web page and counts one more visit on return
    @Test
    public void cardOpensPageAndCountsTheVisit() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        QuestionnaireListActivity activity = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the questionnaires", () -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // The height is 4000 rather than a screen's 1920 so that all three cards get child views,
        // including row 2 read below.
        list.layout(0, 0, 1080, 4000);
        assertEquals("军休服务满意度调查", text(list, 0, R.id.tv_title));
        assertEquals("进行中", text(list, 0, R.id.tv_activity_state));
        assertEquals("已结束", text(list, 2, R.id.tv_activity_state));
        assertEquals("64", text(list, 0, R.id.tv_read_count));

        Backend.click(list.getChildAt(0));
        // getNextStartedActivity removes and returns the intent the tap started, so it is read
        // once here and reused when the result is delivered.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/questionnaires/1", page.getStringExtra("link"));
        assertEquals("调查问卷", page.getStringExtra("titleName"));
        assertEquals("tour", page.getStringExtra("type"));
        // The result is RESULT_CANCELED with no data, yet the visit count is expected to go from
        // 64 to 65.
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertEquals("65", text(list, 0, R.id.tv_read_count));
    }
}
