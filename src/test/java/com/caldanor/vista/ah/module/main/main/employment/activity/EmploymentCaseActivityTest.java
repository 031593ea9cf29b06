/*
 * Robolectric tests that run EmploymentCaseActivity against the backend started by Backend.start
 * and check where its rows lead. Each test waits for the case list to load and lays the
 * RecyclerView out by hand so its rows exist as child views. It then clicks a row and reads the
 * intent the activity started from its shadow. The first test also hands a result back and checks
 * the read count. The second recreates the activity between starting the page and getting its
 * result back.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.study.StudyVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EmploymentCaseActivityTest {

    @Before
    public void setUp() {
        // Started before each test, since every screen here loads its list from it.
        Backend.start();
    }

    private static String text(View row, int id) {
        // The cast expects the id to name a TextView in the row; an id that is not in the row
        // gives a NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The employment cases; an article opens its page (the read counts on return), a video opens the player.
    @Test
    public void casesOpenTheirPageOrVideo() {
        EmploymentCaseActivity activity = Robolectric.buildActivity(EmploymentCaseActivity.class).setup().get();
        assertEquals("就业案例", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter fills after the request returns, so the test polls until it holds exactly
        // the two cases the assertions below index.
        Backend.waitFor("the cases", () -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView only creates child views once it is measured and laid out; without these
        // two calls getChildAt returns null. A 1080 by 1920 box fits both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View article = list.getChildAt(0);
        assertEquals("退役军人张晓创办物流公司带动就业", text(article, R.id.tv_title));

        Backend.click(article);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/studies/4", page.getStringExtra("link"));
        assertEquals("jobCase", page.getStringExtra("type"));
        // The result is RESULT_CANCELED with no data, yet the read count shown on the same row
        // view goes up to 76. So the count is updated on any return, not on the result code.
        shadowOf(activity).receiveResult(page, 0, null);
        assertEquals("76", text(article, R.id.tv_read_count));

        Backend.click(list.getChildAt(1));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(Backend.url() + "/files/case-5.mp4", video.getStringExtra("videoUrl"));
    }

    // The screen is recreated while an article is open; its return does not crash the new screen.
    @Test
    public void returnAfterRecreationKeepsTheScreen() {
        ActivityController<EmploymentCaseActivity> controller = Robolectric.buildActivity(EmploymentCaseActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        Backend.waitFor("the cases", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Backend.click(list.getChildAt(0));
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        // recreate destroys this instance and builds a new one, so controller.get() now returns a
        // different activity than the one that started the page.
        controller.recreate();
        // The result started by the old instance is delivered to the new one, which has not
        // started anything itself.
        shadowOf(controller.get()).receiveResult(page, 0, null);
        assertEquals("就业案例", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
    }
}
