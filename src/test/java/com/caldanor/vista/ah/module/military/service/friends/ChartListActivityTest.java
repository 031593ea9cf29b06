/*
 * Tests the private-message list for two accounts. For the first account it waits for two
 * conversations and checks the latest message and that only the first row shows the unread mark.
 * It taps that row, expects the chat screen with the peer's id and name, and waits for the chats
 * record to reach state 1 and the mark to clear. It then opens the address book. A second account
 * without messages sees the empty page's text.
 */
package com.caldanor.vista.ah.module.military.service.friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The private-message list, as 寻找战友 and the message screens open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ChartListActivityTest {

    /**
     * Each test logs in with its own account, so only start runs here.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The latest message of each comrade; opening an unread one marks it read and opens the chat
    @Test
    public void unreadMessageOpensTheChat() {
        Backend.logIn("13800000001", "Abc12345");
        ChartListActivity activity = Robolectric.buildActivity(ChartListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows are required because the test reads both the first and the second conversation.
        Backend.waitFor("the messages", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("李卫民", text(first, R.id.name));
        assertEquals("老张，周末一起去练太极？", text(first, R.id.content));
        // The news view is the unread mark: VISIBLE for the unread first conversation, GONE for
        // the read second one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.news).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.news).getVisibility());

        // Tapping a row does two things: it starts the chat and it triggers the read mark checked
        // below.
        Backend.click(first);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("101", chat.getStringExtra("userId"));
        assertEquals("李卫民", chat.getStringExtra("userName"));
        // Marking a message read is asynchronous, so the test polls the stored record until its
        // state becomes "1".
        Backend.waitFor("the read mark", () -> "1".equals(StandInServer.records("chats").get(0).get("state").getAsString()));
        // Layout is rerun so the first row reflects the cleared mark before it is read again.
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.news).getVisibility());

        Backend.click(activity.findViewById(R.id.tv_books));
        assertEquals(FriendsBooksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // a user without messages sees the empty page
    @Test
    public void noMessagesShowsEmptyPage() {
        Backend.logIn("13800000003", "Abc12345");
        ChartListActivity activity = Robolectric.buildActivity(ChartListActivity.class).setup().get();
        // The empty-page message view can only be found once the empty page has been shown, so its
        // presence is the wait condition.
        Backend.waitFor("the empty page", () -> activity.findViewById(R.id.base_page_message) != null);
        assertEquals("暂无私信", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
    }
}
