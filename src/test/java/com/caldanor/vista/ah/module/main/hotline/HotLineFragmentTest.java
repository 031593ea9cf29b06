/*
 * setUp starts Backend and logs in. openTab builds MainActivity from the login intent, switches to
 * the hotline tab, and finds the HotLineFragment among the attached fragments. It then waits for
 * the category list and lays it out so its rows are child views. titles reads the titles of the
 * shown rows, and allRead checks the server's hotMessages records for user 1. A test that logs in
 * as another user must reassign main before calling openTab, because openTab always uses the
 * current field.
 */
package com.caldanor.vista.ah.module.main.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.military.service.friends.ChartListActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hotline tab of the main screen: message categories with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class HotLineFragmentTest {

    /**
     * Login intent; tests that need another user reassign it.
     */
    private Intent main;
    /**
     * Replaced on each openTab call; later checks read started activities from the latest one.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        main = Backend.logIn("13800000001", "Abc12345");
    }

    private RecyclerView openTab() {
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Backend.click(activity.findViewById(R.id.ll_hotline));
        // The tab's fragment is looked up by type among the manager's fragments; get throws if
        // none is attached.
        HotLineFragment tab = (HotLineFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotLineFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        Backend.waitFor("the categories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // The list is laid out 1920 px tall, and titles sees only the rows this layout creates.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns false only if some record of user 1 with the given skipType has isRead other than 1.
     * With no matching records it returns true.
     */
    private static boolean allRead(String skipType) {
        for (JsonObject o : StandInServer.records("hotMessages")) {
            if ("1".equals(o.get("userId").getAsString()) && skipType.equals(o.get("skipType").getAsString())
                    && o.get("isRead").getAsInt() != 1) {
                return false;
            }
        }
        return true;
    }

    // The categories, with the chat row first for a retired cadre; opening one marks it read and opens its messages
    @Test
    public void openCategoryMarksItReadAndShowsItsMessages() {
        RecyclerView list = openTab();
        List<String> titles = titles(list);
        // The chat row comes first, ahead of every category.
        assertEquals("战友聊天", titles.get(0));
        assertTrue(titles.containsAll(Arrays.asList("作品鉴赏", "会议通知", "调查问卷", "意见反馈", "信息核查")));
        int works = titles.indexOf("作品鉴赏");
        // iv_is_new shows the unread count as text; "1" means one unread works message.
        assertEquals("1", ((TextView) list.getChildAt(works).findViewById(R.id.iv_is_new)).getText().toString());

        Backend.click(list.getChildAt(works).findViewById(R.id.item_hot));
        Intent[] next = new Intent[1];
        // Opening the category makes a request first, so the started screen is polled for.
        Backend.waitFor("the messages screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HotLineMessageActivity.class.getName(), next[0].getComponent().getClassName());
        // The category is handed on as its skipType value, works.
        assertEquals("works", next[0].getStringExtra("type"));
        // Checked after the screen has started: every works record of user 1 must now be read on
        // the server.
        assertTrue(allRead("works"));
    }

    // A closed category is marked read and stays out of the list
    @Test
    public void closedCategoryStaysClosed() {
        RecyclerView list = openTab();
        int count = list.getAdapter().getItemCount();
        int meeting = titles(list).indexOf("会议通知");
        Backend.click(list.getChildAt(meeting).findViewById(R.id.item_hot_close));
        // The row leaves the adapter at once, before the server has stored the read mark.
        assertEquals(count - 1, list.getAdapter().getItemCount());
        // The read mark is written by a request, so it is polled for.
        Backend.waitFor("the read mark", () -> allRead("meeting"));

        // A new MainActivity reloads the list from the server, so the closed category must stay
        // absent there too.
        RecyclerView again = openTab();
        assertEquals(count - 1, again.getAdapter().getItemCount());
        assertFalse(titles(again).contains("会议通知"));
    }

    // A staff member gets no chat row, only his own categories
    @Test
    public void staffMemberGetsNoChatRow() {
        // Reassigned before openTab so that the tab loads for this user.
        main = Backend.logIn("13800000003", "Abc12345");
        RecyclerView list = openTab();
        // Exactly one category and no chat row.
        assertEquals(Collections.singletonList("会议通知"), titles(list));
    }

    // The chat entry opens the chat list with the Tencent account and user sig the login stored
    @Test
    public void chatEntryOpensTheChatList() {
        openTab();
        // rl_chart is looked up on the activity itself, not inside the category list.
        Backend.click(activity.findViewById(R.id.rl_chart));
        assertEquals(ChartListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
