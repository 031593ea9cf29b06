/*
 * Checks OrganizationalLifeActivity, whose two PartyBuildingFragment tabs are told apart by the
 * "type" argument, military_hd and military_xxth. The list helper looks up the tab for a type and
 * lays out its list, so its children can be read. Each test reads the row count that
 * DataBaseCURD's chaXun returns for one key before a tab switch, then checks that the switch added
 * exactly one row. The second test runs a full pause, stop, restart, start and resume between
 * picking the second tab and switching back.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrganizationalLifeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * The tab is found by its "type" argument, not its position; with no match list stays null and
     * the measure call throws NullPointerException.
     */
    private static RecyclerView list(OrganizationalLifeActivity activity, String type) {
        RecyclerView list = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PartyBuildingFragment && type.equals(tab.getArguments().getString("type"))) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // Two tabs, activities and study notes, each with its own news; leaving the first tab stores its time.
    @Test
    public void twoTabsListTheirNewsAndStoreTime() {
        OrganizationalLifeActivity activity = Robolectric.buildActivity(OrganizationalLifeActivity.class).setup().get();
        assertEquals("组织生活", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("组织活动", tabs.getTitleView(0).getText().toString());
        assertEquals("学习体会", tabs.getTitleView(1).getText().toString());

        // Rows appear only after the news loads, so the helper is called again on each check.
        Backend.waitFor("the activity news", () -> list(activity, "military_hd").getChildCount() > 0);
        assertEquals("军休所党支部开展主题党日活动",
                ((TextView) list(activity, "military_hd").getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());

        // Counted before the switch, so leftover rows from earlier runs do not change the result.
        int stored = DataBaseCURD.getInstance().getContext(activity).chaXun("jxdj_zzsh").size();
        // The tab layout's first child holds the tab views, and its child 1 is 学习体会.
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        Backend.waitFor("the study notes", () -> list(activity, "military_xxth").getChildCount() > 0);
        assertEquals("学习体会：传承红色基因",
                ((TextView) list(activity, "military_xxth").getChildAt(0).findViewById(R.id.tv_type_3_info)).getText().toString());
        // Leaving 组织活动 adds exactly one row under "jxdj_zzsh".
        assertEquals(stored + 1, DataBaseCURD.getInstance().getContext(activity).chaXun("jxdj_zzsh").size());
    }

    // After the screen is left and resumed on the study-notes tab, going back to the first tab still stores the study-notes time.
    @Test
    public void studyNotesTimeIsStoredAfterAResume() {
        ActivityController<OrganizationalLifeActivity> controller = Robolectric.buildActivity(OrganizationalLifeActivity.class).setup();
        OrganizationalLifeActivity activity = controller.get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // The lifecycle runs pause, stop, restart, start, resume in that order, as when the screen
        // is left and then shown again.
        controller.pause().stop().restart().start().resume();

        // The count is taken after the resume, so only the switch below can add to it.
        int stored = DataBaseCURD.getInstance().getContext(activity).chaXun("jxdj_xxth").size();
        Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        // Going back to the first tab must add one row under "jxdj_xxth", which shows the second
        // tab is still known as current after the resume.
        assertEquals(stored + 1, DataBaseCURD.getInstance().getContext(activity).chaXun("jxdj_xxth").size());
    }
}
