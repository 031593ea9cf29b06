/*
 * Robolectric test of EmploymentNewsActivity's two news tabs, each a fragment with its own list.
 * The activity is built in setUp, and rows(tab) waits for a tab's fragment to show rows and then
 * lays its list out. The test opens a news page from the first tab, hands back a result to see the
 * read count rise, then switches to the second tab.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmploymentNewsActivityTest {

    private EmploymentNewsActivity activity;
    private SlidingTabLayout tabs;

    @Before
    public void setUp() {
        Backend.start();
        // Built after Backend.start so its first requests go to the started backend.
        activity = Robolectric.buildActivity(EmploymentNewsActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tab_layout);
    }

    /** The list of the tab's fragment once it has rows. */
    private RecyclerView rows(int tab) {
        // Unlike a lookup inside the wait, the fragment is fetched once here, so it must already
        // be in the fragment manager when rows() is called.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        Backend.waitFor("tab " + tab + " rows", () -> fragment.getView() != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Laying the list out creates the row views that getChildAt returns.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // 就业资讯 and 政策资讯 tabs list their news; a row opens its page, and coming back counts the read.
    @Test
    public void newsTabsListTheirNewsAndCountReads() {
        assertEquals("就业资讯", tabs.getTitleView(0).getText().toString());
        assertEquals("政策资讯", tabs.getTitleView(1).getText().toString());
        View row = rows(0).getChildAt(0);
        // First-tab rows show their title in tv_type_2_info; second-tab rows use tv_type_3_info.
        assertEquals("合肥公交集团招聘驾驶员30名", text(row, R.id.tv_type_2_info));

        Backend.click(row);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/information/21", page.getStringExtra("link"));
        assertEquals("21", page.getStringExtra("itemId"));
        // itemId and type travel with the link, along with the picture URL.
        assertEquals("employservice", page.getStringExtra("type"));
        assertEquals(Backend.url() + "/files/info-21.png", page.getStringExtra("picUrl"));
        // A canceled result with no data still raises the read count, to 53. The row is fetched
        // again because it is rebound after the update.
        shadowOf(activity).receiveResult(page, 0, null);
        assertEquals("53", text(rows(0).getChildAt(0), R.id.tv_read_count));

        // The tab listener sits two levels above the title text view.
        Backend.click((View) tabs.getTitleView(1).getParent().getParent());
        assertEquals("退役军人创业扶持政策解读", text(rows(1).getChildAt(0), R.id.tv_type_3_info));
    }
}
