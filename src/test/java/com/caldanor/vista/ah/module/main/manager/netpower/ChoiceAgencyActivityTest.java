/*
 * Checks the organ picker opened as a manager. The lower list holds the current level's organs and
 * the upper one the breadcrumb of levels passed. Every tap on a row or breadcrumb loads a level,
 * so waitForFirst waits for the first row's name to become the expected one rather than for a
 * count. A pick ends the screen with a result code and the organ's extras.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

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

/** The organ tree: drill down by region, pick a retirement unit (1006) or confirm a region (1007). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceAgencyActivityTest {

    private ChoiceAgencyActivity activity;
    private RecyclerView children;
    private RecyclerView crumbs;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        activity = Robolectric.buildActivity(ChoiceAgencyActivity.class).setup().get();
        children = activity.findViewById(R.id.agency_recyclerView);
        crumbs = activity.findViewById(R.id.choice_recyclerView);
        // The picker opens at the top level, whose first organ is the province.
        waitForFirst("安徽省");
    }

    private void waitForFirst(String name) {
        // Checking the first name, not only that the list is non-empty, tells a newly loaded level
        // apart from the one still shown while the next loads.
        Backend.waitFor(name, () -> children.getAdapter().getItemCount() > 0
                && name.equals(((AgencyAdapter) children.getAdapter()).getData().get(0).getOrganName()));
    }

    private static View row(RecyclerView list, int i) {
        // Layout is redone on every call because each level replaces the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    // Drilling down province → city and picking a retirement unit returns it with 1006
    @Test
    public void pickedUnitIsReturned() {
        Backend.click(row(children, 0));
        waitForFirst("合肥市");
        Backend.click(row(children, 0));
        waitForFirst("合肥市第一军队离退休干部休养所");
        // After two drill-downs the breadcrumb holds three entries, so index 2 is the city just
        // entered.
        assertEquals("合肥市", ((TextView) row(crumbs, 2).findViewById(R.id.zone_name)).getText().toString());
        // Index 1 is the second unit. Tapping a unit row ends the screen at once with 1006 instead
        // of opening a further level.
        Backend.click(row(children, 1));
        assertEquals(1006, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("O002", result.getStringExtra("organId"));
        assertEquals("合肥市第二军队离退休干部休养所", result.getStringExtra("organName"));
    }

    @Test
    public void breadcrumbGoesBackAndConfirmReturnsTheLevel() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right).getVisibility());
        Backend.click(row(children, 0));
        waitForFirst("合肥市");
        // The second city has no units, so its level shows the empty page instead of rows, yet the
        // breadcrumb still grows to three entries.
        Backend.click(row(children, 1));
        Backend.waitFor("the empty level", () -> activity.findViewById(R.id.base_page_message) != null);
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());

        assertEquals(3, crumbs.getAdapter().getItemCount());
        // Tapping the province breadcrumb reloads its cities and drops the entry after it, leaving
        // two.
        Backend.click(row(crumbs, 1));
        waitForFirst("合肥市");
        assertEquals(2, crumbs.getAdapter().getItemCount());
        // Confirm returns the level now shown, the province, with 1007 and its region code, name
        // and type.
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals(1007, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("340000", result.getStringExtra("cantId"));
        assertEquals("安徽省", result.getStringExtra("organName"));
        assertEquals("100", result.getStringExtra("organType"));
    }
}
