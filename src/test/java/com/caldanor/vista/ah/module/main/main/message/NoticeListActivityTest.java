/*
 * Robolectric tests of the notice reminders list, built with no extras, the way the message centre
 * opens it. setUp logs in, builds the list, waits for it and lays it out, so row can find notices
 * by title. The read helper checks the server's stored messages for a read mark. One test opens a
 * tax notice and expects the confirmation page with its id plus a stored read mark. The other
 * expects an upgrade notice to show a toast about the app market.
 */
package com.caldanor.vista.ah.module.main.main.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.message.activity.TaxRecognitionActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notice reminders, as the message centre's 通知提醒 entry opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    private NoticeListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the notices", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // A tall layout, so each notice the tests look for has a child view to search and click.
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Returns the child index whose tv_title text equals the title. It throws AssertionError when
     * no child matches.
     */
    private int row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    /**
     * True only when a stored message has this id as a string and its isRead field is the integer
     * 1. A record without either field throws instead of returning false.
     */
    private static boolean read(String id) {
        return StandInServer.records("sysMessages").stream()
                .anyMatch(o -> id.equals(o.get("id").getAsString()) && o.get("isRead").getAsInt() == 1);
    }

    // A tax notice opens the confirmation with its id and is stored as read
    @Test
    public void taxNoticeOpensTheConfirmation() {
        int tax = row("【信息确认单】");
        assertEquals("请确认您在合肥远航物流有限公司的就业信息。", ((TextView) list.getChildAt(tax).findViewById(R.id.tv_content)).getText().toString());
        Backend.click(list.getChildAt(tax));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxRecognitionActivity.class.getName(), next.getComponent().getClassName());
        // The tax notice's id "1" is passed on so the confirmation page can load that entry.
        assertEquals("1", next.getStringExtra("id"));
        // The read mark is stored after the click, so it is waited for instead of checked at once.
        Backend.waitFor("the read mark", () -> read("1"));
    }

    // An upgrade notice points to the app market
    @Test
    public void upgradeNoticePointsToTheMarket() {
        Backend.click(list.getChildAt(row("【版本更新】")));
        // An upgrade notice starts no page here; the only visible effect checked is the latest
        // toast text.
        assertEquals("跳转到应用市场", Backend.latestToast());
    }
}
