/*
 * Drives the publicity screen and its summary variant under two logged-in accounts. One test
 * checks the title and the four-page pager. It also checks that tapping a header item moves the
 * pager, swaps which indicator view is visible and which label is red. The other test waits for
 * the summary's asynchronous load and checks each section's empty-state text.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 信息公示, as the menus and an institution's details open it (no extras), and 本所信息公示's summary. */
@RunWith(RobolectricTestRunner.class)
public class InformationPublicityActivityTest {

    // Four pages; a header item turns the pager to its page and marks itself red and underlined
    @Test
    public void headerTurnsThePages() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // setup() takes the activity through create, start and resume, so its views and pager
        // adapter exist before any assertion runs.
        InformationPublicityActivity activity = Robolectric.buildActivity(InformationPublicityActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("信息公示", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_base_info).getVisibility());

        // The person header maps to pager index 2. Its indicator becomes VISIBLE while the
        // base-info indicator is set INVISIBLE, not GONE, which the assertion pins down.
        Backend.click(activity.findViewById(R.id.ll_person));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.red_f13232),
                ((TextView) activity.findViewById(R.id.tv_person)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_person).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_base_info).getVisibility());

        // The house header maps to the last index, 3, of the four pages.
        Backend.click(activity.findViewById(R.id.ll_house));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_house).getVisibility());
    }

    // An organ without publicity records (the manager's) says so for each part
    @Test
    public void summaryWithoutRecords() {
        // A second account whose organ has no publicity records, so every section of the summary
        // falls back to its empty text.
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        InformationPublicityActivityNew summary = Robolectric.buildActivity(InformationPublicityActivityNew.class).setup().get();
        TextView base = summary.findViewById(R.id.tv_base_none);
        // The summary fills in after a network answer, so the test polls until the first
        // empty-state label is shown instead of asserting straight after setup.
        Backend.waitFor("the summary", () -> base.getVisibility() == View.VISIBLE);
        assertEquals("暂无基本信息", base.getText().toString());
        assertEquals("暂无人员信息", ((TextView) summary.findViewById(R.id.tv_person_none)).getText().toString());
        assertEquals("暂无车辆信息", ((TextView) summary.findViewById(R.id.tv_car_none)).getText().toString());
        assertEquals("暂无用房信息", ((TextView) summary.findViewById(R.id.tv_house_none)).getText().toString());
    }
}
