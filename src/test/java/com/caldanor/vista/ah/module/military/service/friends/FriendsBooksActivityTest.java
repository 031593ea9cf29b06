/*
 * Tests the address book. After login it checks the title and waits for two friends. It reads the
 * second friend's name, taps that row, and expects the chat screen to start with that friend's
 * user id, name and card number.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 通讯录, as the message list and 寻找战友 open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class FriendsBooksActivityTest {

    // The user's friends; a tap opens the chat with that friend
    @Test
    public void friendOpensTheChat() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        FriendsBooksActivity activity = Robolectric.buildActivity(FriendsBooksActivity.class).setup().get();
        assertEquals("通讯录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the friends", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The second row is used so the test shows that the tapped position, not simply the first
        // entry, decides the extras.
        View second = list.getChildAt(1);
        assertEquals("赵桂兰", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        Backend.click(second);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("102", chat.getStringExtra("userId"));
        assertEquals("赵桂兰", chat.getStringExtra("userName"));
        // The card number is passed as friendCard, the same extra the chat screen is built with in
        // its own test.
        assertEquals("340121195202206129", chat.getStringExtra("friendCard"));
    }
}
