/*
 * Tests the comrade search screen. It waits for two comrades and checks the first row's name, the
 * age shown in tv_sex and its three tags. It then checks that the row's message button starts a
 * chat with that comrade's id, name and card. Finally, the header's message icon and address-book
 * button must open the message list and the address book.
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

/** 寻找战友, as the menus open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendsActivityTest {

    // Comrades with age and tags; "私信" opens a chat with one, the header opens messages and the address book
    @Test
    public void comradesOpenAChat() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        SearchFriendsActivity activity = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the comrades", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("李卫民", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The view named tv_sex shows the age, 76 here.
        assertEquals("76", ((TextView) first.findViewById(R.id.tv_sex)).getText().toString());
        // Each row holds its own nested RecyclerView of tags; this one has three.
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Backend.click(first.findViewById(R.id.tv_message));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("101", chat.getStringExtra("userId"));
        assertEquals("李卫民", chat.getStringExtra("userName"));
        assertEquals("340104194803152014", chat.getStringExtra("friendCard"));

        // Each getNextStartedActivity call consumes one started intent, so the two header taps are
        // checked one at a time, in order.
        Backend.click(activity.findViewById(R.id.iv_message));
        assertEquals(ChartListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Backend.click(activity.findViewById(R.id.tv_books));
        assertEquals(FriendsBooksActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
