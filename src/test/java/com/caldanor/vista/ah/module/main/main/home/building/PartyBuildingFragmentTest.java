/*
 * Checks the party news tab that PartyBuildingActivity hosts, for a loaded list and for an offline
 * start. The list helper finds the PartyBuildingFragment and lays out its list, and each test
 * builds the activity itself so the offline test can create it inside Backend.offline. One test
 * opens a row and checks the read count after the result comes back; the other waits for the error
 * row while offline, then taps it afterwards and waits for news rows.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The party news tab, as PartyBuildingActivity hosts it (type military_hd). */
@RunWith(RobolectricTestRunner.class)
public class PartyBuildingFragmentTest {

    /**
     * Set inside each test, not in setUp, so the offline test can build it within the offline
     * block.
     */
    private PartyBuildingActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Lays out the list again on every call, so each poll sees children for the newest data; if
     * several PartyBuildingFragment instances exist, the last one wins.
     */
    private RecyclerView list() {
        RecyclerView list = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PartyBuildingFragment) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // The tab lists the party news of its type; a tap opens the article and the read count goes up on return.
    @Test
    public void listsNewsAndCountsARead() {
        activity = Robolectric.buildActivity(PartyBuildingActivity.class).setup().get();
        Backend.waitFor("the news rows", () -> list().getChildCount() > 0);
        RecyclerView list = list();
        // One news item is expected on this tab.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("军休所党支部开展主题党日活动", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("活动", web.getStringExtra("titleName"));
        assertEquals("11", web.getStringExtra("itemId"));
        assertEquals("party", web.getStringExtra("type"));
        // hasCollect defaults to false, so reading true proves the row set it.
        assertEquals(true, web.getBooleanExtra("hasCollect", false));

        // The result is canceled, yet the row's read count is expected to refresh.
        shadowOf(activity).receiveResult(web, Activity.RESULT_CANCELED, null);
        assertEquals("89", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    // With the server out of reach the tab shows the error row; a tap on it loads the news.
    @Test
    public void errorRowRetries() {
        Backend.offline(() -> {
            activity = Robolectric.buildActivity(PartyBuildingActivity.class).setup().get();
            // The wait runs inside the offline block, so the error row is checked while the server
            // is unreachable.
            Backend.waitFor("the error row", () -> list().getChildCount() > 0 && list().getChildAt(0).findViewById(R.id.tv_error) != null);
        });

        // The tap comes after the offline block, so the retry it triggers can reach the server.
        Backend.click(list().getChildAt(0).findViewById(R.id.tv_error));
        // Success is a row with the news title view instead of the error view.
        Backend.waitFor("the news rows", () -> list().getChildCount() > 0 && list().getChildAt(0).findViewById(R.id.tv_type_2_info) != null);
    }
}
