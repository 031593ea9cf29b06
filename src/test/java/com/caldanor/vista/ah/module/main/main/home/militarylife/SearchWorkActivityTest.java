/*
 * Drives the show search in SearchWorkActivity opened with ssflag "0". It checks the title and the
 * second tab, finds the SearchWorkFragment's root view, types a keyword and clicks search. A
 * keyword with one hit must fill the list with that show, whose row starts ArtShowDetailActivity
 * for a result. A second keyword with no hits must make the rel_message view visible. The list and
 * the no-result view are looked up once and reused across the waits.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchWorkActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // Searching the culture shows finds the matching show and opens it; a keyword with no hit shows the no-result view.
    @Test
    public void searchesShows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchWorkActivity.class).putExtra("ssflag", "0");
        SearchWorkActivity activity = Robolectric.buildActivity(SearchWorkActivity.class, intent).setup().get();
        assertEquals("军休文化", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("怀旧剧场", ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());
        View tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchWorkFragment) {
                tab = fragment.getView();
            }
        }
        // Looked up before the search, so the wait below watches this same view's adapter.
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        ((EditText) tab.findViewById(R.id.ed_search)).setText("合唱");
        Backend.click(tab.findViewById(R.id.txt_search));
        Backend.waitFor("the hits", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Exactly one hit is expected for this keyword, and it is the same show the broadcast tab
        // lists first.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("军休艺术团合唱《我和我的祖国》", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        assertEquals(ArtShowDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Fetched before the second search so the wait can watch its visibility change after the
        // click.
        View noHit = tab.findViewById(R.id.rel_message);
        ((EditText) tab.findViewById(R.id.ed_search)).setText("没有这个节目");
        Backend.click(tab.findViewById(R.id.txt_search));
        Backend.waitFor("the no-result view", () -> noHit.getVisibility() == View.VISIBLE);
    }
}
