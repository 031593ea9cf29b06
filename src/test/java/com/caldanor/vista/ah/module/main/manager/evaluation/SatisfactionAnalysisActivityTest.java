/*
 * Opens the satisfaction analysis after logging in with a given phone number, then checks the
 * questionnaire rows and where a tap leads. For a worker, the tap opens the per-question details
 * of his own organ. For a manager, it opens the subordinate organs. The manager can also pick a
 * region: the picker's result is fed back through receiveResult, and the rows then refer to that
 * region.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.netpower.ChoiceAgencyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Questionnaires with their average score, for the user's own organ or a region a manager picks. */
@RunWith(RobolectricTestRunner.class)
public class SatisfactionAnalysisActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * The login must come before the activity is built, because the screen reads the logged-in
     * user while it starts.
     */
    private SatisfactionAnalysisActivity open(String phone) {
        Backend.logIn(phone, "Abc12345");
        return Robolectric.buildActivity(SatisfactionAnalysisActivity.class).setup().get();
    }

    /**
     * Waits until at least one questionnaire row exists, then lays the list out so its row views
     * can be read and tapped.
     */
    private static RecyclerView rows(SatisfactionAnalysisActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_analysis_list);
        Backend.waitFor("the questionnaires", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // A worker's own organ: scores shown ("0" when blank), a questionnaire opens its per-question scores
    @Test
    public void workerOpensQuestionScoresOfOwnOrgan() {
        SatisfactionAnalysisActivity activity = open("13800000003");
        RecyclerView list = rows(activity);
        assertEquals("合肥市第一军队离退休干部休养所", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("9.0", text(list, 0, R.id.item_satisfaction_score));
        // A questionnaire whose score is blank shows "0".
        assertEquals("0", text(list, 1, R.id.item_satisfaction_score));
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("questId"));
        assertEquals("O001", next.getStringExtra("organId"));
        assertEquals("3", next.getStringExtra("num"));
    }

    /**
     * Row 1 has no participants, so the tap shows a toast and starts no screen.
     */
    @Test
    public void questionnaireWithoutParticipantsOpensNothing() {
        SatisfactionAnalysisActivity activity = open("13800000003");
        Backend.click(rows(activity).getChildAt(1));
        assertEquals("暂无人员参与调查", Backend.latestToast());
        // getNextStartedActivity returning null proves that the tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The manager's own organ counts the answers of the units under it; a region he picks opens its organs
    @Test
    public void managerPicksRegionAndOpensSubordinateOrgans() {
        SatisfactionAnalysisActivity activity = open("13800000004");
        // The manager's own organ shows 8.7 for the first questionnaire, and according to the
        // comment above, that score counts the answers of the units under it.
        assertEquals("8.7", text(rows(activity), 0, R.id.item_satisfaction_score));
        Backend.click(rows(activity).getChildAt(0));
        Intent own = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubordinateOrganizationActivity.class.getName(), own.getComponent().getClassName());
        // In own-organ mode the subordinate screen receives the manager's organ id and a count of
        // 5.
        assertEquals("O00000000000006097", own.getStringExtra("organId"));
        assertEquals("5", own.getStringExtra("num"));
        // Tapping the title opens ChoiceAgencyActivity to pick a region.
        Backend.click(activity.findViewById(R.id.tv_title));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceAgencyActivity.class.getName(), pick.getComponent().getClassName());
        // 1007 is the result code the picker uses for a region, and cantId 340100 with organName
        // 合肥市 is the region picked.
        shadowOf(activity).receiveResult(pick, 1007, new Intent()
                .putExtra("cantId", "340100").putExtra("organName", "合肥市").putExtra("organType", "120"));
        // The rows are looked up again on each poll because the list reloads for the picked
        // region.
        Backend.waitFor("the region's scores", () -> "8.7".equals(text(rows(activity), 0, R.id.item_satisfaction_score)));
        Backend.click(rows(activity).getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubordinateOrganizationActivity.class.getName(), next.getComponent().getClassName());
        // In region mode the intent carries cantId and the region's name instead of the own
        // organ's id.
        assertEquals("340100", next.getStringExtra("cantId"));
        assertEquals("合肥市", next.getStringExtra("organName"));
    }
}
