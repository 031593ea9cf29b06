/*
 * After the backend is started and a user logs in, the test waits for the theory list to fill and
 * checks its one row. It then taps the row and inspects the intent started for result:
 * ArtShowDetailActivity with a title, an item id and a deleted extra.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheoreticalGuidanceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The theory list shows the ttfd videos; a tap opens the video page with the item's details.
    @Test
    public void listsTheoryVideosAndOpensOne() {
        TheoreticalGuidanceActivity activity = Robolectric.buildActivity(TheoreticalGuidanceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is empty at first, so the wait comes before the layout; laying out earlier
        // would give no child views to read.
        Backend.waitFor("the theory videos", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("理论辅导：新时代退役军人工作", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtShowDetailActivity.class.getName(), video.getComponent().getClassName());
        // All three extras are read with getStringExtra, which returns null for extras of other
        // types, so each must be put as a String.
        assertEquals("理论辅导", video.getStringExtra("titleName"));
        assertEquals("5", video.getStringExtra("itemId"));
        assertEquals("0", video.getStringExtra("deleted"));
    }
}
