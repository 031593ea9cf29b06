/*
 * Logs in as a staff member, opens the evaluation and supervision menu, and lays out its grid once
 * in setUp so each test can read and tap the tiles. Taps are checked through the intent each tile
 * starts, including the extras passed to the web page.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The evaluation and supervision menu of a staff member. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationSuperviseActivityTest {

    private EvaluationSuperviseActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        // setup runs create, start and resume. The grid is measured and laid out so getChildAt
        // returns its three tiles.
        activity = Robolectric.buildActivity(EvaluationSuperviseActivity.class).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads the label of tile i. The labels can hold a line break, as in "军休数据\n管理".
     */
    private String tile(int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
    }

    // A worker of organ type 110 sees data management, feedback and satisfaction; feedback opens its web page
    @Test
    public void workerSeesFeedbackTileThatOpensItsPage() {
        // For this account the grid holds exactly three tiles, in the order data management,
        // feedback, satisfaction.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("军休数据\n管理", tile(0));
        assertEquals("建议反馈", tile(1));
        Backend.click(grid.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        // Only the end of the link is checked, so the base address can change without failing the
        // test.
        assertTrue(next.getStringExtra("link").endsWith("/#/suggestedFeedback"));
        assertEquals("建议反馈", next.getStringExtra("titleName"));
        // false is the default, so the assertion passes only if the caller really set hasClose to
        // true.
        assertTrue(next.getBooleanExtra("hasClose", false));
    }

    @Test
    public void satisfactionTileOpensTheAnalysis() {
        assertEquals("满意度数据\n分析", tile(2));
        Backend.click(grid.getChildAt(2));
        assertEquals(SatisfactionAnalysisActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
