/*
 * Opens MilitaryLifeActivity after Backend.start and Backend.logIn, then checks the title, the
 * first tab's title and the grid of apps. It then clicks the first app and expects
 * RecuperationListActivity to be started. The grid is measured and laid out only after waiting for
 * its adapter to fill, so getChildAt(0) returns a real row.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MilitaryLifeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // Military life shows its apps (the "yang" list) and one 推荐 tab; an app opens its screen.
    @Test
    public void showsAppsAndOpensOne() {
        MilitaryLifeActivity activity = Robolectric.buildActivity(MilitaryLifeActivity.class).setup().get();
        assertEquals("军休生活", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // getTitleView(0) reads the first tab of the SlidingTabLayout; only that single 推荐 tab is
        // checked.
        assertEquals("推荐", ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the apps", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Seven is the number of apps the backend returns; the first one, read next, is the row
        // clicked below.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals("异地疗养", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        Backend.click(grid.getChildAt(0));
        assertEquals(RecuperationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
