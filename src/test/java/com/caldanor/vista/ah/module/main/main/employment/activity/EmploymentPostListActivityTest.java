/*
 * Robolectric tests of EmploymentPostListActivity, the logged-in user's job applications. The
 * account chosen decides what loads: one has a single application in the 邀请面试 state, the other has
 * none and gets the empty page.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmploymentPostListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // My applications with their state; a 邀请面试 row opens the interview details.
    @Test
    public void applicationsShowTheirStateAndOpenTheInterview() {
        // This account has one application; the account used in the next test has none.
        Backend.logIn("13800000003", "Abc12345");
        EmploymentPostListActivity activity = Robolectric.buildActivity(EmploymentPostListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list loads after the request returns, so the test polls for exactly one row, then
        // lays the list out so the row exists.
        Backend.waitFor("the applications", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("安保主管", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("邀请面试", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        Backend.click(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterviewDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The interview details get the application's id as a string extra.
        assertEquals("1", next.getStringExtra("id"));
    }

    // A user with no applications sees the empty page.
    @Test
    public void noApplicationsShowsTheEmptyPage() {
        Backend.logIn("13800000001", "Abc12345");
        EmploymentPostListActivity activity = Robolectric.buildActivity(EmploymentPostListActivity.class).setup().get();
        // The empty page's message view exists only once the empty page is shown, so the test
        // waits for the lookup to be non-null.
        Backend.waitFor("the empty page", () -> activity.findViewById(R.id.base_page_message) != null);
        assertEquals("暂无应聘记录", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
    }
}
