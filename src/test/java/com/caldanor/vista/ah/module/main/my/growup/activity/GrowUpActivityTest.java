/*
 * Opens the grow-up screen without logging in and lays out its task list tall enough for all seven
 * rows. The first test checks the score, the task rows and where the study list and the links
 * lead. The second clicks a finished task and a browsing task and checks the toast and the result
 * the screen finishes with.
 */
package com.caldanor.vista.ah.module.main.my.growup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.my.record.LearningRecordActivity;
import com.caldanor.vista.ah.module.main.my.rule.RuleDescriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grow-up page (nothing in the app opens it; no extras). */
@RunWith(RobolectricTestRunner.class)
public class GrowUpActivityTest {

    private GrowUpActivity activity;
    private RecyclerView tasks;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(GrowUpActivity.class).setup().get();
        tasks = activity.findViewById(R.id.recyclerView);
        tasks.measure(0, 0);
        // A height of 4000 lets the RecyclerView bind every task row. Rows beyond the laid-out
        // height get no child view, and getChildAt(3) would return null.
        tasks.layout(0, 0, 1080, 4000);
    }

    /**
     * Row is a child index; it matches the adapter position only because the list has not
     * scrolled.
     */
    private String taskText(int row, int id) {
        return ((TextView) tasks.getChildAt(row).findViewById(id)).getText().toString();
    }

    // The score, the study items and the tasks are shown; the links open records and rules.
    @Test
    public void pageShowsScoreStudyAndTasks() {
        assertEquals("18", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(7, tasks.getAdapter().getItemCount());
        assertEquals("调查问卷", taskText(0, R.id.tv_title));
        assertEquals("+50", taskText(0, R.id.tv_score));
        assertEquals("去完成", taskText(0, R.id.tv_btn));
        assertEquals("已完成", taskText(3, R.id.tv_btn));

        RecyclerView study = activity.findViewById(R.id.recyclerView_study);
        // The study list is a second RecyclerView and needs its own measure and layout before its
        // first row can be clicked.
        study.measure(0, 0);
        study.layout(0, 0, 1080, 1920);
        Backend.click(study.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("在线学习", page.getStringExtra("titleName"));

        Backend.click(activity.findViewById(R.id.more_tv));
        assertEquals(LearningRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.rule_ll));
        assertEquals(RuleDescriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A task done for today only says so; a browsing task answers 10010 so the caller shows content.
    @Test
    public void tasksFollowTheirState() {
        // Row 3 is the task shown as done above, so the click must answer with the daily-limit
        // toast.
        Backend.click(tasks.getChildAt(3));
        assertEquals("当天次数已达上限！", Backend.latestToast());
        // Row 1 is a browsing task: the screen must set result 10010 and finish itself.
        Backend.click(tasks.getChildAt(1));
        assertTrue(activity.isFinishing());
        assertEquals(10010, shadowOf(activity).getResultCode());
    }
}
