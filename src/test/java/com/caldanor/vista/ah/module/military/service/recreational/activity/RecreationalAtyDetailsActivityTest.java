/*
 * Robolectric tests of RecreationalAtyDetailsActivity, each started from an Intent carrying an
 * activityId extra after setUp has started Backend and logged in with a fixed phone number and
 * password. open builds and sets up the screen, then hands Backend.waitFor a check that the title
 * view has text, so the assertions that follow run on a filled screen. Likes, collects and
 * sign-ups are driven with Backend.click on the screen's views. The collect state is read straight
 * from StandInServer's "collections" records through collected, and the result the screen sets is
 * read through Robolectric's shadow of the activity.
 */
package com.caldanor.vista.ah.module.military.service.recreational.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.activity.activity.AtyInputDataActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** An activity's details, opened from the activity lists with its activityId. */
@RunWith(RobolectricTestRunner.class)
public class RecreationalAtyDetailsActivityTest {

    private RecreationalAtyDetailsActivity activity;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from Backend.start and the same login before
        // any screen is built.
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private void open(String activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecreationalAtyDetailsActivity.class)
                .putExtra("activityId", activityId);
        // Robolectric's setup() drives the activity through create, start, postCreate, resume and
        // visible before get() returns it.
        activity = Robolectric.buildActivity(RecreationalAtyDetailsActivity.class, intent).setup().get();
        // Only the title gets a wait; the other fields are asserted right after without their own
        // wait, so they must be filled by the same load as the title.
        Backend.waitFor("the activity", () -> text(R.id.tv_title_str).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean collected(String itemId) {
        // Matches on three fields: userId 1, the given itemId and bigType "activity", so a
        // collection with the same id under another bigType (the study test uses "news") does not
        // count.
        return StandInServer.records("collections").stream().anyMatch(o -> o.get("userId").getAsInt() == 1
                && itemId.equals(o.get("itemId").getAsString()) && "activity".equals(o.get("bigType").getAsString()));
    }

    // The activity read, liked and collected; its sign-up button opens the form and shows the sign-up on return
    @Test
    public void readLikeCollectAndSignUp() {
        open("2");
        assertEquals("书画作品联展", text(R.id.tv_title_str));
        assertEquals("2024-06-01 09:00:00 至 2024-06-30 17:00:00", text(R.id.tv_time));
        assertEquals("99", text(R.id.tv_read_count));
        assertEquals("5", text(R.id.tv_favor_count));

        // One like adds one to the count read above: 5 becomes 6.
        Backend.click(activity.findViewById(R.id.iv_favor));
        Backend.waitFor("the like", () -> "6".equals(text(R.id.tv_favor_count)));
        Backend.click(activity.findViewById(R.id.iv_collect));
        Backend.waitFor("the collect", () -> "收藏成功".equals(Backend.latestToast()));
        assertTrue(collected("2"));

        assertEquals("立即报名", text(R.id.tv_submit));
        Backend.click(activity.findViewById(R.id.tv_submit));
        // Returns the intent started for a result, so the form's extras can be checked without the
        // form itself running.
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AtyInputDataActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("2", form.intent.getStringExtra("activityId"));
        assertEquals("activity_type", form.intent.getStringExtra("type"));
        assertEquals("1", form.intent.getStringExtra("status"));
        // receiveResult delivers result code 1001 with no data for the request made by that
        // intent; that result alone turns the button to 已报名 and disables it.
        shadowOf(activity).receiveResult(form.intent, 1001, null);
        assertEquals("已报名", text(R.id.tv_submit));
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
    }

    // Un-collecting answers 1033 with the activityId (my collections drops the row); a second like is refused
    @Test
    public void unCollectAnswers1033() {
        open("1");
        // Activity 1 is already signed up for this user, so the button reads 已报名 as soon as the
        // screen is loaded.
        assertEquals("已报名", text(R.id.tv_submit));
        // Activity 1 starts collected, so the same button un-collects it.
        Backend.click(activity.findViewById(R.id.iv_collect));
        Backend.waitFor("the un-collect", () -> "已取消收藏".equals(Backend.latestToast()));
        assertFalse(collected("1"));
        // The result code and intent are read from the shadow while the screen is still open,
        // right after the un-collect.
        assertEquals(1033, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("activityId"));

        Backend.click(activity.findViewById(R.id.iv_favor));
        // One like takes activity 1's count to 13.
        Backend.waitFor("the like", () -> "13".equals(text(R.id.tv_favor_count)));
        // The second click is checked with no wait, so the refusal toast must be shown at once.
        Backend.click(activity.findViewById(R.id.iv_favor));
        assertEquals("您已经点过赞了", Backend.latestToast());
    }

    // an activity the record marks as taken down shows so, with no sign-up button
    @Test
    public void takenDownActivityShowsSo() {
        // Built without open, which would wait for the title to fill; this test reads the page
        // message at once, and deleted "1" is what marks the activity as taken down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecreationalAtyDetailsActivity.class)
                .putExtra("activityId", "2").putExtra("deleted", "1");
        activity = Robolectric.buildActivity(RecreationalAtyDetailsActivity.class, intent).setup().get();
        assertEquals("该活动已下架", text(R.id.base_page_message));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_submit).getVisibility());
    }
}
