/*
 * Hosts ServiceFragmentNew in a bare FragmentActivity, added to android.R.id.content, after login
 * and region code 340100 have been stored. The test waits for the three service groups, checks
 * their titles and the first entry of the second group, then checks the row of four user services
 * with its placeholder hidden. Last it taps the add button and reads the region code passed to
 * MoreActivity.
 */
package com.caldanor.vista.ah.module.main.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service page that 我的 → 全部服务 opens in FragmentHostActivity (hosted here in a plain activity). */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentNewTest {

    // My services on top, then the grouped service lists; the add button opens the area's more page
    @Test
    public void myServicesAndGroups() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "340100");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceFragmentNew fragment = new ServiceFragmentNew();
        // commitNow creates the fragment's view synchronously; with a plain commit, getView could
        // still be null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The groups load asynchronously, so the wait has to come before layout.
        RecyclerView groups = fragment.getView().findViewById(R.id.junxiu_list);
        Backend.waitFor("the groups", () -> groups.getAdapter().getItemCount() == 3);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 4000);
        String[] titles = {"军休服务", "生活服务", "办事服务"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) groups.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        RecyclerView sh = groups.getChildAt(1).findViewById(R.id.list);
        sh.measure(0, 0);
        sh.layout(0, 0, 1080, 1000);
        assertEquals("异地疗养", ((TextView) sh.getChildAt(0).findViewById(R.id.tv_menu_item)).getText().toString());
        // With four of the user's services loaded, the listTopNone view is expected to be hidden.
        assertEquals(4, ((RecyclerView) fragment.getView().findViewById(R.id.listTop)).getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.listTopNone).getVisibility());

        Backend.click(fragment.getView().findViewById(R.id.ll_service_add));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        // The code extra carries the region code stored before the fragment was added.
        assertEquals("340100", more.getStringExtra("code"));
    }
}
