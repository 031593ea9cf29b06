/*
 * Checks the scoring screen opened with questId 1 as an int extra, for a logged-in cadre. setUp
 * waits until the progress text shows the first of three questions. The page helper finds the
 * pager child whose title matches, and score clicks a star row, checks the score text and presses
 * the next button. The tests score all three questions and read the stored quesScores record, try
 * to go on without a score, and load the screen offline to reach the retry page.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

/** Scoring the institute, as the survey page opens it (questId int). */
@RunWith(RobolectricTestRunner.class)
public class MilitaryScoreActivityTest {

    private MilitaryScoreActivity activity;
    /**
     * The counter text, in the form current/total, is kept so each test can check which question
     * is current.
     */
    private TextView progress;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MilitaryScoreActivity.class, new Intent().putExtra("questId", 1)).setup().get();
        progress = activity.findViewById(R.id.tv_military_score);
        Backend.waitFor("the questions", () -> "1/3".equals(progress.getText().toString()));
    }

    /** The page of the pager that shows the question. */
    private View page(String title) {
        // Pages are matched by title, so the check does not depend on the order of the pager's
        // children.
        ViewGroup pager = activity.findViewById(R.id.svp_viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.vp_title)).getText().toString())) {
                return page;
            }
        }
        // Throwing AssertionError makes a missing page fail the test, with the title in the
        // message.
        throw new AssertionError("no page " + title);
    }

    private void score(String title, int stars) {
        RecyclerView list = page(title).findViewById(R.id.vp_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Rows are zero-based, so 7 stars clicks child 6. The score text is then expected to be
        // the star count with .0 and the unit, for example 7.0分.
        Backend.click(list.getChildAt(stars - 1));
        assertEquals(stars + ".0分", ((TextView) page(title).findViewById(R.id.vp_score)).getText().toString());
        Backend.click(page(title).findViewById(R.id.vp_down));
    }

    // Each question gets its stars, then the scores are sent together.
    @Test
    public void scoresAreSentTogether() {
        score("服务态度", 7);
        assertEquals("2/3", progress.getText().toString());
        score("医疗保健", 8);
        // On the last question, the next button is expected to read as submit.
        assertEquals("提交", ((TextView) page("文体活动").findViewById(R.id.vp_down)).getText().toString());
        score("文体活动", 10);
        // isFinishing is the wait condition, because the screen is expected to close once the
        // submission is answered.
        Backend.waitFor("the submission", activity::isFinishing);
        assertEquals("您的调查已提交", Backend.latestToast());
        JsonObject stored = StandInServer.records("quesScores").get(0);
        assertEquals("1", stored.get("quesId").getAsString());
        // apprIds and scores are joined with commas in question order, so scores 7, 8 and 10 pair
        // with ids 1, 2 and 3.
        assertEquals("1,2,3", stored.get("apprIds").getAsString());
        assertEquals("7,8,10", stored.get("scores").getAsString());
    }

    // A question must be scored before going on.
    @Test
    public void unscoredQuestionStops() {
        // Pressing next with no star chosen must show the toast and leave the counter at 1/3.
        Backend.click(page("服务态度").findViewById(R.id.vp_down));
        assertEquals("请您先打分", Backend.latestToast());
        assertEquals("1/3", progress.getText().toString());
        assertFalse(activity.isFinishing());
    }

    // Without the server the retry page shows; retry loads the questions.
    @Test
    public void unreachableServerShowsRetryThatReloads() {
        // The activity is built inside Backend.offline, so its first load fails. The retry click
        // happens outside that block, after it has returned.
        Backend.offline(() -> {
            activity = Robolectric.buildActivity(MilitaryScoreActivity.class, new Intent().putExtra("questId", 1)).setup().get();
            Backend.waitFor("the retry page", () -> activity.findViewById(R.id.base_page_retry) != null);
        });

        Backend.click(activity.findViewById(R.id.base_page_retry));
        // The counter view is looked up again because this activity instance replaced the one
        // built in setUp.
        TextView counter = activity.findViewById(R.id.tv_military_score);
        Backend.waitFor("the questions", () -> "1/3".equals(counter.getText().toString()));
    }
}
