/*
 * Opens HotLineMessageActivity for the "works" type and checks what happens when a user taps a
 * message and when a user deletes one. open() builds the activity and waits until its list has
 * rows. It then lays the list out so getChildAt returns row views. titles() reads titles from the
 * adapter's data rather than from the views. The delete test calls open() a second time, which
 * builds a fresh activity, fetches the list again and replaces the activity field.
 */
package com.caldanor.vista.ah.module.main.hotline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hotline category's messages; a message deleted here is gone from the list the server serves next. */
@RunWith(RobolectricTestRunner.class)
public class HotLineMessageActivityTest {

    /**
     * Runs before each test, so every test starts with a started backend and a logged-in user
     * before any activity asks for data.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Set by open(). The tap test reads the next started intent from this activity, so it must be
     * the one whose row was clicked.
     */
    private HotLineMessageActivity activity;

    private RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotLineMessageActivity.class).putExtra("type", "works");
        activity = Robolectric.buildActivity(HotLineMessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Checks that the adapter is non-null as well as non-empty, because the list may have no
        // adapter until the first answer arrives.
        Backend.waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay views out on its own. Without measure and layout the list has
        // no child views, and getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object row : ((HotLineMessageListAdapter) list.getAdapter()).getData()) {
            titles.add(((HotLineMessageBean.DataBean.ListBean) row).getTitle());
        }
        return titles;
    }

    // Tapping a works message opens its page
    @Test
    public void tappedMessageOpensItsPage() {
        RecyclerView list = open();
        // Takes the item id from the first data row, and the expected link is built from it, so
        // the check does not depend on a fixed id.
        String itemId = ((HotLineMessageListAdapter) list.getAdapter()).getData().get(0).getItemId();
        Backend.click(list.getChildAt(0).findViewById(R.id.item_notice));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://203.0.113.1:8001/tyjr/#/momentDetail/" + itemId, next.getStringExtra("link"));
        assertEquals("作品鉴赏", next.getStringExtra("titleName"));
    }

    // A deleted message is gone from the list the server serves next
    @Test
    public void deletedMessageStaysDeleted() {
        RecyclerView list = open();
        List<String> before = titles(list);
        // Expects exactly two served messages. The later subList(1, 2) depends on that count: with
        // titles [A, B] and A deleted, the fresh list must equal [B].
        assertEquals(2, before.size());
        Backend.click(list.getChildAt(0).findViewById(R.id.item_notice_delete));
        Backend.waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);

        // Builds a new activity instead of reading the old adapter. This way the check sees what
        // the server returns after the delete, not just the row the adapter removed locally.
        List<String> after = titles(open());
        assertEquals(before.subList(1, 2), after);
    }
}
