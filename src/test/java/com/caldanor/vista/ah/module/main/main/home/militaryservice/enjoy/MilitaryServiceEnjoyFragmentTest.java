/*
 * Robolectric test of the 乐 tab of the military-service hub. setUp logs in before each test, and
 * openTab obtains the tab fragment through WayIn.serviceTab. The fragment's host activity is kept
 * so the intents it starts can be read. The test checks the heading and waits until both lists
 * have rows. It then lays out the show list, clicks its first row and inspects the intent started
 * for a result.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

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
import com.caldanor.vista.ah.module.main.main.home.militaryservice.MilitaryServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 乐 tab of MilitaryServiceActivity. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceEnjoyFragmentTest {

    /**
     * Set by openTab, so it is only valid after openTab has run in the same test.
     */
    private MilitaryServiceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /** Opens the hub on the 乐 tab. */
    private View openTab() {
        // The cast on the next line assumes the fragment's host is a MilitaryServiceActivity; any
        // other host fails with ClassCastException before any assertion.
        Fragment fragment = WayIn.serviceTab(5, MilitaryServiceEnjoyFragment.class);
        activity = (MilitaryServiceActivity) fragment.getActivity();
        return fragment.getView();
    }

    // The 乐 tab shows its apps and three shows; a show opens its video.
    @Test
    public void showsAppsAndShows() {
        View tab = openTab();
        assertEquals("热门推荐", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView apps = tab.findViewById(R.id.app_view);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Both adapters must be non-empty before their counts are compared, or the exact-count
        // checks below would read a list that is still loading.
        Backend.waitFor("the apps and the list", () -> apps.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 0);
        assertEquals(4, apps.getAdapter().getItemCount());
        // A RecyclerView creates child views only during measure and layout. Without these calls,
        // getChildAt(0) below returns null and the title lookup throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("机构巡礼：合肥市第一军休所", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        // The detail page is expected to be opened with startActivityForResult, so the intent is
        // read from the for-result queue. The extras show that 文艺展播 shows open as type "video".
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtShowDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("文艺展播", next.getStringExtra("titleName"));
        assertEquals("video", next.getStringExtra("type"));
    }
}
