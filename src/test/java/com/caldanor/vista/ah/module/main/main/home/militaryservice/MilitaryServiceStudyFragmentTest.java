/*
 * Exercises MilitaryServiceStudyFragment, the 学 tab, inside MilitaryServiceActivity. openTab opens
 * the hub on tab 3 through WayIn.serviceTab and keeps the host activity. The test waits only for
 * the app strip and checks three apps. It then lays out the study list and checks its two entries
 * and the second entry's text.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 学 tab of MilitaryServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceStudyFragmentTest {

    private MilitaryServiceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /** Opens the hub on the 学 tab. */
    private View openTab() {
        // Index 3 is 学's position in 养医教学为乐, counting from zero.
        Fragment fragment = WayIn.serviceTab(3, MilitaryServiceStudyFragment.class);
        activity = (MilitaryServiceActivity) fragment.getActivity();
        return fragment.getView();
    }

    // The 学 tab shows its apps and its two fixed study picks.
    @Test
    public void showsAppsAndStudyPicks() {
        View tab = openTab();
        assertEquals("学习推荐", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView apps = tab.findViewById(R.id.app_view);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Only the strip is waited on. The list's two entries are expected to be present without a
        // server round trip.
        Backend.waitFor("the apps", () -> apps.getAdapter().getItemCount() > 0);
        assertEquals(3, apps.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // The expected text ends with a space. The comparison is exact, so trimming either side
        // would fail it.
        assertEquals("英语学习如何才能更高效？ 听语言专家来支招 ",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_type_2_info)).getText().toString());
    }
}
