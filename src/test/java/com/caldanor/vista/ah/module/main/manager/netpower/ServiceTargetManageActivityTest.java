/*
 * Checks the management shell with no backend started and no login. The leader tab starts
 * selected, a tap moves the selection to the approve tab, the ranking list stays empty, and the
 * search and dropdown icons only show toasts.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service-target management shell: tabs that only switch, search and dropdown that only tell. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTargetManageActivityTest {

    // One tab selected at a time, an empty ranking, toasts for search and dropdown
    @Test
    public void tabsSwitchAndButtonsOnlyTell() {
        ServiceTargetManageActivity activity = Robolectric.buildActivity(ServiceTargetManageActivity.class).setup().get();
        // Only one tab is selected at a time, so selecting approve must also clear leader.
        assertTrue(activity.findViewById(R.id.ll_leader).isSelected());
        Backend.click(activity.findViewById(R.id.ll_approve));
        assertTrue(activity.findViewById(R.id.ll_approve).isSelected());
        assertFalse(activity.findViewById(R.id.ll_leader).isSelected());
        // The ranking adapter still has zero rows after the tab switch.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.manage_recyclerView)).getAdapter().getItemCount());
        Backend.click(activity.findViewById(R.id.iv_title_search));
        // The toast text is the only effect checked for the search icon.
        assertEquals("点击了搜索", Backend.latestToast());
        Backend.click(activity.findViewById(R.id.iv_title_down));
        assertEquals("点击了下拉框", Backend.latestToast());
    }
}
