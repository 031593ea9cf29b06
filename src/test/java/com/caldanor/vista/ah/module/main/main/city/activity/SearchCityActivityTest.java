/*
 * setUp builds MainActivity, so its local-service tab can be observed, and a
 * ChooseCityActivityNew. searchAndPick() clicks the chooser's search entry and builds
 * SearchCityActivity from the intent the chooser started. It types the text, taps the search
 * button, waits for matches and taps the first one. It then delivers the search page's result back
 * to the chooser through receiveResult. The tests check the chooser's result and current region,
 * and poll the visibility of MainActivity's ll_ceshi tab. The no-match test opens the search page
 * on its own.
 */
package com.caldanor.vista.ah.module.main.main.city.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching a city from the home tab's city chooser (ChooseCityActivityNew → SearchCityActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchCityActivityTest {

    private MainActivity main;
    private ChooseCityActivityNew chooser;

    @Before
    public void setUp() {
        Backend.start();
        // main is not the foreground activity, yet its local-service tab is expected to react to
        // the region change.
        main = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        chooser = Robolectric.buildActivity(ChooseCityActivityNew.class).setup().get();
    }

    /** Searches from the chooser, picks the first match and hands the search page's result back to the chooser. */
    private void searchAndPick(String text) {
        Backend.click(chooser.findViewById(R.id.ll_search_city));
        Intent open = shadowOf(chooser).getNextStartedActivity();
        // Built from the recorded intent so that the search page receives the extras the chooser
        // set.
        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.ed_search_input)).setText(text);
        Backend.click(search.findViewById(R.id.tv_btn));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        Backend.waitFor("the matches", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first match's name must be the search text followed by the fixed city suffix.
        assertEquals(text + "市", ((TextView) list.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
        Backend.click(list.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not deliver results between activities, so this hands the search page's
        // result to the chooser. Without it, the chooser never sees the pick.
        shadowOf(chooser).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    // A searched city becomes the current region and the chooser returns it; the city has local services
    @Test
    public void searchedCityIsChosen() {
        // Hides the tab first, so that the tab becoming visible can only be caused by the pick.
        main.setLocalService(false);
        searchAndPick("合肥");
        assertEquals(1001, shadowOf(chooser).getResultCode());
        // The chooser returns the picked name under the key cityName1.
        assertEquals("合肥市", shadowOf(chooser).getResultIntent().getStringExtra("cityName1"));
        assertEquals("340100", shadowOf(chooser).getResultIntent().getStringExtra("cityCode"));
        assertEquals("340100", UserInfoManager.getCurrentRegionCode(chooser));
        View localTab = main.findViewById(R.id.ll_ceshi);
        Backend.waitFor("the local-service tab", () -> localTab.getVisibility() == View.VISIBLE);
    }

    // A city without local services hides the local-service tab
    @Test
    public void cityWithoutLocalServicesHidesTheTab() {
        searchAndPick("青岛");
        View localTab = main.findViewById(R.id.ll_ceshi);
        // Polls for GONE, since the tab's visibility changes only after the city's services are
        // looked up.
        Backend.waitFor("the local-service tab to go", () -> localTab.getVisibility() == View.GONE);
    }

    // A search with no match shows the empty page
    @Test
    public void noMatchShowsEmptyPage() {
        // Started without an intent, so only the typed text drives the search.
        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.ed_search_input)).setText("火星");
        Backend.click(search.findViewById(R.id.tv_btn));
        // The message view is looked up on every poll and may not exist yet, hence the null check.
        // isShown also requires that every ancestor is visible.
        Backend.waitFor("the empty page", () -> {
            TextView message = search.findViewById(R.id.base_page_message);
            return message != null && message.isShown() && "暂无数据".equals(message.getText().toString());
        });
    }
}
