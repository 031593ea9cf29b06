/*
 * Drives RatingActivity, opened with a unit name, through three rating bars and a text field. rate
 * sets them and taps tv_title_text, the view that submits here. The first test stores one rating
 * and sees a second one refused with still only one record stored. It then checks that the unit's
 * detail page now answers its rating entry with a toast and starts nothing. The second test walks
 * through the validation toasts and checks that nothing was stored.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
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
import org.robolectric.RuntimeEnvironment;

/** Rating a retirement unit once a quarter. */
@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private RatingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class).putExtra("name", "合肥市第一军队离退休干部休养所");
        return Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
    }

    /**
     * Every call submits, so one activity can be rated several times in a row, as the validation
     * test does.
     */
    private static void rate(RatingActivity activity, float service, float skill, float facilities, String text) {
        ((RatingBar) activity.findViewById(R.id.fuwu_rating_bar)).setRating(service);
        ((RatingBar) activity.findViewById(R.id.zhuanyedu_rating_bar)).setRating(skill);
        ((RatingBar) activity.findViewById(R.id.sheshi_rating_bar)).setRating(facilities);
        ((EditText) activity.findViewById(R.id.ed_input)).setText(text);
        Backend.click(activity.findViewById(R.id.tv_title_text));
    }

    // The three scores average to one decimal; the rating is stored; a second one is refused, and the unit's page says so
    @Test
    public void ratingIsStoredOnce() {
        RatingActivity activity = open();
        rate(activity, 4, 4, 5, "服务周到");
        // Worked average: (4 + 4 + 5) / 3 is 4.333, shown to one decimal as 4.3.
        assertEquals("4.3", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        Backend.waitFor("the rating", activity::isFinishing);
        assertEquals("提交成功", Backend.latestToast());
        JsonObject stored = StandInServer.records("organScores").get(0);
        assertEquals("服务周到", stored.get("evaluate").getAsString());
        // Scores come back as strings, the facilities score keeping the whole value 5 it was
        // given.
        assertEquals("5", stored.get("facilitiesScore").getAsString());

        // A second rating by the same user is refused by the server. The activity still finishes
        // with the refusal toast, and no second record is stored.
        RatingActivity again = open();
        rate(again, 3, 3, 3, "再评一次");
        Backend.waitFor("the refusal", again::isFinishing);
        assertEquals("您已经提交过评分啦！", Backend.latestToast());
        assertEquals(1, StandInServer.records("organScores").size());

        // the unit's page no longer offers rating this quarter
        Intent unit = new Intent(RuntimeEnvironment.getApplication(), ExclusiveDetailActivity.class).putExtra("organId", "O001");
        ExclusiveDetailActivity detail = Robolectric.buildActivity(ExclusiveDetailActivity.class, unit).setup().get();
        // The rating view gets a tag once the unit and its rating state have loaded, so the tap
        // below is answered from the loaded state.
        Backend.waitFor("the unit", () -> detail.findViewById(R.id.ll_rating).getTag() != null);
        Backend.click(detail.findViewById(R.id.ll_rating));
        assertEquals("您本季度已经评过分了！", Backend.latestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void textAndEveryScoreAreRequired() {
        RatingActivity activity = open();
        // With every score set, the empty text alone draws the text prompt.
        rate(activity, 4, 4, 4, "");
        assertEquals("请输入评价信息", Backend.latestToast());
        // A zero score counts as unrated, and service and facilities each have their own prompt.
        rate(activity, 0, 4, 4, "服务周到");
        assertEquals("请对服务状态进行评价", Backend.latestToast());
        rate(activity, 4, 4, 0, "服务周到");
        assertEquals("请对军休设施进行评价", Backend.latestToast());
        // None of the three invalid submits reached the store.
        assertTrue(StandInServer.records("organScores").isEmpty());
    }
}
