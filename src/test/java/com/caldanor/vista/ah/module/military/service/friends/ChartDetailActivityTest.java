/*
 * Tests the chat screen opened with a comrade's id, name, avatar URL and card number. setUp logs
 * in, builds the activity from that intent and waits for the one stored message. The bubble helper
 * lays the list out and joins the text of every row whose chosen bubble is visible. One test sends
 * a message and checks it appears on the right and in the chats records; the other sends nothing
 * and expects a toast.
 */
package com.caldanor.vista.ah.module.military.service.friends;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat with a comrade, as 寻找战友 opens it (userId, userName, headAvatar, friendCard). */
@RunWith(RobolectricTestRunner.class)
public class ChartDetailActivityTest {

    private ChartDetailActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // The avatar URL is built from Backend.url(), so it points at the same server the test
        // talks to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra("userId", "101").putExtra("userName", "李卫民")
                .putExtra("headAvatar", Backend.url() + "/files/avatar-li.png").putExtra("friendCard", "340104194803152014");
        activity = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // One item means the existing conversation has loaded; both tests rely on that before
        // reading or sending.
        Backend.waitFor("the conversation", () -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * side picks which bubble container must be visible and content which TextView to read. Rows
     * showing the other side add nothing, so the result is empty when no row matches.
     */
    private String bubble(int side, int content) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(side).getVisibility() == View.VISIBLE) {
                texts.append(((TextView) row.findViewById(content)).getText());
            }
        }
        return texts.toString();
    }

    // The comrade's message on the left; a sent message is stored and shown on the right
    @Test
    public void sendsAMessage() {
        assertEquals("李卫民", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The received message appears in the left bubble.
        assertEquals("老张，周末一起去练太极？", bubble(R.id.chart_left, R.id.left_content));
        ((EditText) activity.findViewById(R.id.ed_content)).setText("好的，周六早上见");
        Backend.click(activity.findViewById(R.id.tv_send));
        // The count going from 1 to 2 shows the sent message has joined the list.
        Backend.waitFor("the message in the conversation", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("好的，周六早上见", bubble(R.id.chart_right, R.id.right_content));
        // Record 0 of chats holds the sent message, with peer set to the userId extra and content
        // set to the typed text.
        JsonObject sent = StandInServer.records("chats").get(0);
        assertEquals("101", sent.get("peer").getAsString());
        assertEquals("好的，周六早上见", sent.get("content").getAsString());
    }

    // an empty message is not sent
    @Test
    public void emptyMessageIsRefused() {
        Backend.click(activity.findViewById(R.id.tv_send));
        assertEquals("请输入内容", Backend.latestToast());
        // The size stays at the two records present before the tap, so no message was stored.
        assertEquals(2, StandInServer.records("chats").size());
    }
}
