/*
 * Robolectric tests of the result lists shown under MainFragmentSearchActivity's category tabs.
 * firstRow runs a search, selects a tab, finds the MainSearchFragment that is now visible and
 * returns its first laid-out row. tap clicks a row and takes the intent it started. Each test
 * checks the target screen and the extras for one kind of result.
 */
package com.caldanor.vista.ah.module.main.main.home;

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
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The results of one search category, opened from the search screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainSearchFragmentTest {

    private MainFragmentSearchActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MainFragmentSearchActivity.class).setup().get();
    }

    /**
     * tab is an index into the tabs the search produced, so it must be below their count or
     * getTabAt returns no tab.
     */
    private View firstRow(String keyword, int tab) {
        ((EditText) activity.findViewById(R.id.ed_search)).setText(keyword);
        Backend.click(activity.findViewById(R.id.btn_search));
        EnhanceTabLayout tabs = activity.findViewById(R.id.tab_layout);
        Backend.waitFor("the tabs", () -> tabs.getVisibility() == View.VISIBLE);
        // The loop below takes the fragment with a true user-visible hint and a view as the
        // selected tab's list.
        tabs.getTabLayout().getTabAt(tab).select();
        // A one-slot array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor("the results", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // If several fragments match, the last one in the manager's list is kept.
                if (f instanceof MainSearchFragment && f.getUserVisibleHint() && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // The list can exist before its rows arrive, so an empty adapter keeps the wait going.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        return list[0].getChildAt(0);
    }

    private Intent tap(View row) {
        Backend.click(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    // An app result opens in the web page with its name as title.
    @Test
    public void appResultOpensTheWebPage() {
        View row = firstRow("体检", 0);
        assertEquals("体检报告查询", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        Intent page = tap(row);
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/apps/111", page.getStringExtra("link"));
        assertEquals("体检报告查询", page.getStringExtra("titleName"));
        // isCollect must be "1" for this app result.
        assertEquals("1", page.getStringExtra("isCollect"));
    }

    // A news result opens in the local-service page with its id.
    @Test
    public void newsResultOpensTheLocalServicePage() {
        Intent news = tap(firstRow("体检", 1));
        assertEquals(LocalServiceWebLinkActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2024年军休干部健康体检工作安排", news.getStringExtra("titleName"));
        // Tab 1 of a 体检 search holds the news results; the news id arrives as a string extra.
        assertEquals("3", news.getStringExtra("newsId"));
    }

    // 退役一件事 opens in the local-service page.
    @Test
    public void oneThingOpensTheLocalServicePage() {
        // 退役一件事 is found under tab 0, and its link points at a searchItems page rather than an
        // apps page.
        Intent page = tap(firstRow("退役一件事", 0));
        assertEquals(LocalServiceWebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/searchItems/2", page.getStringExtra("link"));
    }
}
