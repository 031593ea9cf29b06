/*
 * Tests the news search screen for a logged-in user, built with no extras. The search helper types
 * a term, taps the search button, waits for matches, lays the shared list out and returns its
 * first row. One test opens that row for a result and returns a page-closed result to see the read
 * count rise by one. The other starts the row's voice read-out, clears the search, and advances
 * the main looper past the read-out to check that playback stops and the screen stays open.
 */
package com.caldanor.vista.ah.module.main.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Searching news, as the home tab's search box opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;
    /**
     * The list is kept in a field because the search helper and the tests both read it.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private View search(String text) {
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText(text);
        Backend.click(activity.findViewById(R.id.tv_btn));
        Backend.waitFor("the matches", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    // A found news item opens its page with sharing and collecting, and coming back counts the read
    @Test
    public void foundNewsOpensAndCountsTheRead() {
        View row = search("服务保障");
        assertEquals(1, list.getAdapter().getItemCount());
        TextView count = row.findViewById(R.id.tv_read_count);
        // The count shown before opening is 211. After the page-closed result it must read 212,
        // one more read.
        assertEquals("211", count.getText().toString());
        Backend.click(row);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebLinkActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/information/2", opened.intent.getStringExtra("link"));
        assertEquals("2", opened.intent.getStringExtra("itemId"));
        assertTrue(opened.intent.getBooleanExtra("hasShare", false));
        // WebLinkActivity.RESULT_PAGE_CLOSED is the result that makes the row add one to its read
        // count.
        shadowOf(activity).receiveResult(opened.intent, WebLinkActivity.RESULT_PAGE_CLOSED, null);
        assertEquals("212", count.getText().toString());
    }

    // Clearing the search text while a found item reads out empties the list; the read-out still ends cleanly
    @Test
    public void readOutEndsAfterTheSearchIsCleared() {
        // The array is read only after the read-out is started, by which time its first slot holds
        // the player.
        MediaPlayer[] player = Backend.voice("voice-2.mp3");
        View row = search("服务保障");
        Backend.click(row.findViewById(R.id.lin_suona));
        assertTrue(player[0].isPlaying());
        // The clean button empties the search, and the list drops to zero items while the read-out
        // is still playing.
        Backend.click(activity.findViewById(R.id.iv_clean));
        assertEquals(0, list.getAdapter().getItemCount());
        // The main looper's clock is moved 61 seconds ahead, so any end of the read-out scheduled
        // on it runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(player[0].isPlaying());
        assertFalse(activity.isFinishing());
    }
}
