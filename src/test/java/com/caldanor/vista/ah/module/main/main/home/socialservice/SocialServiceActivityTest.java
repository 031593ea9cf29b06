/*
 * Robolectric test of the older social-services grid. No login is done here: the city is chosen
 * only by storing region code 340100 for the application. The test waits for the grid to load and
 * lays it out. It checks the count and the first app's title, then clicks that app. It checks that
 * the web page activity gets the app's address and title.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older social services grid for the chosen city. */
@RunWith(RobolectricTestRunner.class)
public class SocialServiceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // The region code is stored before the activity is built, so the activity's first request
        // already uses this city.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "340100");
    }

    // The city's social apps; a tap opens the app's page.
    @Test
    public void appOpensItsPage() {
        SocialServiceActivity activity = Robolectric.buildActivity(SocialServiceActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_social_list);
        // The exact count of 4 is only checked after the adapter has filled.
        Backend.waitFor("the apps", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("旅游推荐", ((TextView) grid.getChildAt(0).findViewById(R.id.item_social_title)).getText().toString());

        Backend.click(grid.getChildAt(0));
        // This page is started with plain startActivity, so the ordinary started-activity queue is
        // read.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        // The link is the server base from Backend.url() plus a path ending in the app's id. For
        // example, the first app gives base + "/h5/apps/112".
        assertEquals(Backend.url() + "/h5/apps/112", page.getStringExtra("link"));
        assertEquals("旅游推荐", page.getStringExtra("titleName"));
    }
}
