/*
 * Opens the per-question score screen of one organ with the extras a caller would pass. It then
 * waits for the backend to fill the list and checks both the header and the numbered rows.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An organ's per-question scores for one questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class OrganDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // Header from the caller's extras, one numbered row per question with max, min and average
    @Test
    public void showsNumberedQuestionScores() {
        // The extras stand in for what the analysis and subordinate screens pass in. organId O001
        // and questId 1 select the scores the backend returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganDetailsActivity.class)
                .putExtra("organName", "合肥市第一军队离退休干部休养所").putExtra("questName", "2024年第二季度军休服务满意度调查")
                .putExtra("avgScore", "9.0").putExtra("num", "3").putExtra("organId", "O001").putExtra("questId", "1");
        OrganDetailsActivity activity = Robolectric.buildActivity(OrganDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_organ_list);
        // Waits until exactly three question rows have arrived before laying the list out.
        Backend.waitFor("the question scores", () -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // tv_organ_num shows the num extra unchanged.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_organ_num)).getText().toString());
        // Each title is prefixed with its 1-based position, so row 0 reads "1.服务态度" and row 2
        // reads "3.文体活动".
        assertEquals("1.服务态度", text(list, 0, R.id.item_organ_title));
        assertEquals("10", text(list, 0, R.id.item_organ_max));
        assertEquals("8", text(list, 0, R.id.item_organ_min));
        assertEquals("9.0", text(list, 0, R.id.item_organ_agv));
        assertEquals("3.文体活动", text(list, 2, R.id.item_organ_title));
    }
}
