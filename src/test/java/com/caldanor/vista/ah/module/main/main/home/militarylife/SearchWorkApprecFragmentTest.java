/*
 * Opens SearchWorkActivity with ssflag "1" and isOther "2", then checks that it shows the 军休大学
 * title and opens on pager index 1. In the SearchWorkApprecFragment's view, the test types a
 * keyword, clicks search, waits for hits and lays the list out. It expects a single matching work,
 * whose click starts WebLinkActivity with a link ending in that work's moment path.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The works search, tab 作品鉴赏 of SearchWorkActivity for the military university. */
@RunWith(RobolectricTestRunner.class)
public class SearchWorkApprecFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // Searching the works finds the matching work; a work opens its moment page.
    @Test
    public void searchesWorks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchWorkActivity.class)
                .putExtra("ssflag", "1").putExtra("isOther", "2");
        SearchWorkActivity activity = Robolectric.buildActivity(SearchWorkActivity.class, intent).setup().get();
        assertEquals("军休大学", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The extras choose both the title and the starting page, so these two checks come before
        // any search.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        View tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The last matching fragment's view is kept; if none is attached, tab stays null and
            // the lookup below throws.
            if (fragment instanceof SearchWorkApprecFragment) {
                tab = fragment.getView();
            }
        }
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        ((EditText) tab.findViewById(R.id.ed_search)).setText("晨练");
        Backend.click(tab.findViewById(R.id.txt_search));
        // Results arrive after the click, so the list is measured and laid out only once its
        // adapter holds the hits.
        Backend.waitFor("the hits", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("晨练", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        // Only the path suffix is compared, so the host in front of it is left free.
        assertTrue(web.getStringExtra("link").endsWith("/tyjr/#/momentDetail/2"));
    }
}
