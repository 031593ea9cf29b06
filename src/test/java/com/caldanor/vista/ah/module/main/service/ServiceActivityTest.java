/*
 * Logs in, stores region code 340100, then builds ServiceActivity. It checks the grouped list for
 * three titled groups and six services inside the third group.
 */
package com.caldanor.vista.ah.module.main.service;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All services, grouped, in ServiceActivity (全部服务 itself opens ServiceFragmentNew in FragmentHostActivity). */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    // The three service groups with their services
    @Test
    public void showsThreeGroups() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // The region code is stored before the activity is built, so it is in place when the
        // groups are requested.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "340100");
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.junxiu_list);
        Backend.waitFor("the groups", () -> groups.getAdapter().getItemCount() == 3);
        // A layout of 1080 by 4000 binds all three group rows. The third group's nested list then
        // needs its own measure and layout before its children exist.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 4000);
        String[] titles = {"部级服务", "社会化服务", "智能化服务"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) groups.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        RecyclerView jt = groups.getChildAt(2).findViewById(R.id.list);
        jt.measure(0, 0);
        jt.layout(0, 0, 1080, 1000);
        assertEquals(6, jt.getAdapter().getItemCount());
        assertEquals("滴滴打车", ((TextView) jt.getChildAt(0).findViewById(R.id.tv_menu_item)).getText().toString());
    }
}
