/*
 * Drives HeadLineActivity under Robolectric and checks three things: the notice list, the page a
 * tapped notice opens, and the retry page shown when the server cannot be reached. Each test
 * starts from Backend.start() in setUp. The first test goes through open(), which builds the
 * activity, waits for the adapter to hold rows and then lays the list out, so rows can be read and
 * clicked. The second test builds the activity inside Backend.offline so the first load fails, and
 * it clicks retry only after that block has returned.
 */
package com.caldanor.vista.ah.module.main.main.home.headline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The notice list 通知公告 that home's notice bar opens. */
@RunWith(RobolectricTestRunner.class)
public class HeadLineActivityTest {

    /**
     * Set by open() or inside the offline block; the tests read views and the shadow's
     * started-activity queue through it.
     */
    private HeadLineActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * A RecyclerView creates row views only when it is measured and laid out, so without these two
     * calls getChildAt(0) would be null even with a filled adapter. The 1080 by 1920 area gives
     * the rows screen-sized room.
     */
    private RecyclerView open() {
        activity = Robolectric.buildActivity(HeadLineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait comes before layout, so the laid-out rows come from loaded data rather than
        // from an empty adapter.
        Backend.waitFor("the notices", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // The notices are listed; a tap opens the notice page and coming back counts the read.
    @Test
    public void noticeOpensItsPageAndCountsTheRead() {
        RecyclerView list = open();
        assertEquals("通知公告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_type_3_info);
        assertEquals("关于开展2024年军休干部健康体检工作的通知", title.getText().toString());

        // The click leaves one intent in the shadow's queue, and getNextStartedActivity takes it
        // out, so each later read sees only what came after.
        Backend.click(list.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/notices/1", page.getStringExtra("link"));
        assertEquals("公告详情", page.getStringExtra("titleName"));
        assertEquals("1", page.getStringExtra("itemId"));
        assertEquals("notice", page.getStringExtra("type"));

        // Result code 0 is Activity.RESULT_CANCELED, so the read count is expected to update on
        // return even though the page reports no success.
        shadowOf(activity).receiveResult(page, 0, null);
        assertEquals("129", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    // Error path: without the server the retry page shows; retry loads the list.
    @Test
    public void unreachableServerShowsRetryThatReloads() {
        Backend.offline(() -> {
            activity = Robolectric.buildActivity(HeadLineActivity.class).setup().get();
            Backend.waitFor("the retry page", () -> activity.findViewById(R.id.base_page_retry) != null);
        });

        // The click happens after the offline block has ended, so the retry reaches the server;
        // once the list is full, the retry view is expected to be gone from the hierarchy.
        Backend.click(activity.findViewById(R.id.base_page_retry));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the notices", () -> list.getAdapter().getItemCount() == 5);
        assertNull(activity.findViewById(R.id.base_page_retry));
    }
}
