/*
 * Tests the recreational activity list for region 340100. setUp logs in, sets the region, builds
 * the list and waits for any rows. The row helper finds a laid-out row by its title and fails the
 * test if none matches. One test opens a sign-up activity's details for result and, on return,
 * sees the read count rise from 98 to 99. The other opens a questionnaire as a web link with its
 * title and address.
 */
package com.caldanor.vista.ah.module.military.service.recreational.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 文体活动: the region's activities, as the menus open the list (no extras). */
@RunWith(RobolectricTestRunner.class)
public class RecreationalActivitiesActivityTest {

    private RecreationalActivitiesActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // The region is stored before the activity is built, so the list's first load uses it.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "340100");
        activity = Robolectric.buildActivity(RecreationalActivitiesActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the activities", () -> list.getAdapter().getItemCount() > 0);
    }

    /**
     * Rows are matched by title rather than position, so the order of the returned activities does
     * not matter; only rows inside the 1920-pixel layout are searched.
     */
    private View row(String title) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                return row;
            }
        }
        // Failing with the missing title names the row directly instead of leaving a null to
        // surface later.
        throw new AssertionError("no row " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // A sign-up activity opens its details; coming back counts one more read
    @Test
    public void joinActivityOpensDetails() {
        assertEquals("文体活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View row = row("书画作品联展");
        assertEquals("进行中", text(row, R.id.tv_activity_state));
        // The count is 98 before opening; the return below must raise it to 99.
        assertEquals("98", text(row, R.id.tv_read_count));
        assertEquals("合肥市第一军休所", text(row, R.id.tv_writer));

        Backend.click(row);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecreationalAtyDetailsActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("2", next.intent.getStringExtra("activityId"));
        assertEquals(1001, next.requestCode);
        // RESULT_CANCELED with no data still makes the list update the count, so the refresh does
        // not depend on the details screen reporting success.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        // The row is looked up again after the return, since the old view may have been rebound.
        assertEquals("99", text(row("书画作品联展"), R.id.tv_read_count));
    }

    // A questionnaire opens as a web page
    @Test
    public void questionnaireOpensItsPage() {
        // The questionnaire is found by its title like any other row, but it leads to a web page
        // instead of the details screen.
        Backend.click(row("2024年第二季度满意度调查"));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebLinkActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("调查问卷", next.intent.getStringExtra("titleName"));
        // The link is the server URL plus /h5/activities/ and the activity id, 3 here.
        assertEquals(Backend.url() + "/h5/activities/3", next.intent.getStringExtra("link"));
    }
}
