/*
 * Tests the service search screen for a logged-in user, opened with the "code" extra as the
 * all-services page passes it. The search helper types a term, taps the search button and waits
 * for a non-empty result list. It then lays the list out and returns it, and each test taps a row.
 * The tests check which screen a found native service starts, whether directly, through a
 * same-screen name or through the app router. They also check the address an H5 service opens.
 */
package com.caldanor.vista.ah.module.main.main.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.MilitaryServiceActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching services, as the all-services page opens it (extra code). */
@RunWith(RobolectricTestRunner.class)
public class MoreSearchActivityTest {

    private MoreSearchActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreSearchActivity.class).putExtra("code", "000000");
        activity = Robolectric.buildActivity(MoreSearchActivity.class, intent).setup().get();
    }

    /**
     * Waits until the adapter holds a match, so callers must pass a term that matches. Otherwise
     * the wait condition never becomes true.
     */
    private RecyclerView search(String text) {
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText(text);
        Backend.click(activity.findViewById(R.id.tv_btn));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the matches", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // A found native service opens its screen
    @Test
    public void foundNativeServiceOpensItsScreen() {
        RecyclerView list = search("文体");
        // The term matches exactly one service, so the tapped first row is that service.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("文体活动", ((TextView) list.getChildAt(0).findViewById(R.id.tv_menu_item)).getText().toString());
        Backend.click(list.getChildAt(0));
        assertEquals(RecreationalActivitiesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A served name beside its twin (运动计步 beside 计步服务) opens the twin's screen
    @Test
    public void foundTwinNameOpensItsScreen() {
        // Searching "运动" puts the step-counting service first, and it opens the same screen as its
        // twin name.
        Backend.click(search("运动").getChildAt(0));
        assertEquals(TodayStepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A found native service the search does not name opens through the app router, as in 全部服务
    @Test
    public void foundOtherServiceOpensThroughTheRouter() {
        // This service is not handled by the search screen itself. The started screen therefore
        // shows the tap went through the app router used on the all-services page.
        Backend.click(search("军休服务").getChildAt(0));
        assertEquals(MilitaryServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A found H5 service opens its address
    @Test
    public void foundH5ServiceOpensItsPage() {
        RecyclerView list = search("体检");
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        // The H5 address is built from the backend base and the app id path, as on the
        // all-services page.
        assertEquals(Backend.url() + "/h5/apps/111", next.getStringExtra("link"));
    }
}
