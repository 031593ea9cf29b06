/*
 * Exercises MilitaryServiceTeachFragment, the 教 tab, inside MilitaryServiceActivity. openTab opens
 * the hub on tab 2 through WayIn.serviceTab and keeps the host activity. The test waits for the
 * apps and the party news list, checks three apps and the first article, then clicks it. It
 * expects WebLinkActivity started for a result as a home-type news detail.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 教 tab of MilitaryServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceTeachFragmentTest {

    /**
     * Filled by openTab. Launches are read from this hosting activity through its shadow.
     */
    private MilitaryServiceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /** Opens the hub on the 教 tab. */
    private View openTab() {
        // Index 2 is 教's position in 养医教学为乐, counting from zero.
        Fragment fragment = WayIn.serviceTab(2, MilitaryServiceTeachFragment.class);
        activity = (MilitaryServiceActivity) fragment.getActivity();
        return fragment.getView();
    }

    // The 教 tab shows its apps and the party news; an article opens.
    @Test
    public void showsAppsAndPartyNews() {
        View tab = openTab();
        assertEquals("党建要闻", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView apps = tab.findViewById(R.id.app_view);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        Backend.waitFor("the apps and the list", () -> apps.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 0);
        assertEquals(3, apps.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // On this tab the first row's text is in tv_type_3_info, not the tv_type_2_info that the 医
        // and 为 tabs use.
        assertEquals("党建要闻：深入学习党的二十大精神", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_3_info)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("资讯详情", next.getStringExtra("titleName"));
        // The type is home, as on the 为 tab. Only the 医 tab passes health.
        assertEquals("home", next.getStringExtra("type"));
    }
}
