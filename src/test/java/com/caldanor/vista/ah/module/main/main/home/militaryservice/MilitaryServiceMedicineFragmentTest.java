/*
 * Exercises MilitaryServiceMedicineFragment, the 医 tab, inside MilitaryServiceActivity. openTab
 * uses WayIn.serviceTab to open the hub on tab 1 and keeps the host activity. The test waits for
 * the app strip and the health news list, and checks five apps and the first article. It then
 * clicks that article and expects WebLinkActivity started for a result as a news detail of type
 * health.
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

/** The 医 tab of MilitaryServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceMedicineFragmentTest {

    /**
     * Filled by openTab from the fragment's host, so the shadow reads launches from the hub that
     * holds this tab.
     */
    private MilitaryServiceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /** Opens the hub on the 医 tab. */
    private View openTab() {
        // Index 1 is 医's position in 养医教学为乐, counting from zero.
        Fragment fragment = WayIn.serviceTab(1, MilitaryServiceMedicineFragment.class);
        activity = (MilitaryServiceActivity) fragment.getActivity();
        return fragment.getView();
    }

    // The 医 tab shows its apps and the health news; an article opens as health news.
    @Test
    public void showsAppsAndHealthNews() {
        View tab = openTab();
        assertEquals("健康资讯", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView apps = tab.findViewById(R.id.app_view);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The strip and the list load separately, so the condition needs both to have items.
        Backend.waitFor("the apps and the list", () -> apps.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 0);
        // Five apps are expected on this tab, against two on 为 and three on 教 and 学.
        assertEquals(5, apps.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("老年人高血压的日常管理", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("资讯详情", next.getStringExtra("titleName"));
        // Health is the type that marks this tab's articles. The 为 and 教 tabs pass home instead.
        assertEquals("health", next.getStringExtra("type"));
    }
}
