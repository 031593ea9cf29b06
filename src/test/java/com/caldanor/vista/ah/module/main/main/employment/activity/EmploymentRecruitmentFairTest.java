/*
 * Robolectric test of EmploymentRecruitmentFair: it waits for the fairs, lays out the list, checks
 * the first row's title and time, then clicks it and checks the page intent.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmploymentRecruitmentFairTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The recruitment fairs with title and time; a row opens the fair's page.
    @Test
    public void fairsListAndOpenTheirPage() {
        EmploymentRecruitmentFair activity = Robolectric.buildActivity(EmploymentRecruitmentFair.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls until all three fairs are in the adapter, then lays the list out so row 0 exists.
        Backend.waitFor("the fairs", () -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("2024年合肥市退役军人专场招聘会", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The time line is the 活动时间： label followed by the start and end, joined by a hyphen.
        assertEquals("活动时间：2024-06-22 09:00:00-2024-06-22 16:00:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());

        Backend.click(row);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/jobFairs/1", page.getStringExtra("link"));
        // The page gets the fixed title 招聘会 as titleName.
        assertEquals("招聘会", page.getStringExtra("titleName"));
    }
}
