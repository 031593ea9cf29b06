/*
 * Robolectric tests of the service-progress records on the notices tab of the message centre.
 * setUp opens the centre, moves the pager to its second page and waits for the visible
 * NoticeFragment and its records. It then lays the list out so row can find titles. The tests
 * click an activity record, confirm a tax record through a faked 10001 result, and leave and
 * return to the tab to check that pull to refresh stays on.
 */
package com.caldanor.vista.ah.module.main.main.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.message.activity.MessageActivity;
import com.caldanor.vista.ah.module.main.main.message.activity.TaxRecognitionActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The service-progress records on the notices tab of the message centre. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    private MessageActivity activity;
    /**
     * Set by notices while setUp waits. After that, the tests use this same instance, including
     * after the tab is left and shown again.
     */
    private NoticeFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        Backend.waitFor("the notices tab", () -> notices() != null);
        list = fragment.getView().findViewById(R.id.recyclerView);
        Backend.waitFor("the records", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Keeps the last attached NoticeFragment that has a view and is marked visible to the user. If
     * none matches, the field keeps its earlier value, which is null on the first calls of setUp.
     */
    private NoticeFragment notices() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeFragment && f.getView() != null && f.getUserVisibleHint()) {
                fragment = (NoticeFragment) f;
            }
        }
        return fragment;
    }

    /**
     * Searches only the laid-out children by text_title and throws AssertionError naming the
     * missing title.
     */
    private int row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    // The user's records with their state; an activity record opens the activity
    @Test
    public void activityRecordOpensTheActivity() {
        // The user has 6 records; a tax confirmation test below expects 5 after one leaves.
        assertEquals(6, list.getAdapter().getItemCount());
        int walk = row("夏季健步走");
        assertEquals("待确认", ((TextView) list.getChildAt(walk).findViewById(R.id.tv_status)).getText().toString());
        // An activity record in state 待确认 opens the recreational activity details with the
        // record's activityId, here "1".
        Backend.click(list.getChildAt(walk));
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecreationalAtyDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("activityId"));
    }

    // A tax record opens the confirmation with its id, and a confirmed one leaves the list
    @Test
    public void confirmedTaxRecordLeavesTheList() {
        Backend.click(list.getChildAt(row("退役士兵就业税收优惠确认")));
        // The tax confirmation is started for a result, so its intent is read from the for-result
        // queue.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TaxRecognitionActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("1", opened.intent.getStringExtra("id"));
        // receiveResult delivers result code 10001 as if the confirmation page had finished. The
        // count is then checked without waiting, so the record must leave the adapter during
        // result handling: 6 rows become 5.
        shadowOf(activity).receiveResult(opened.intent, 10001, null);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    // Pull to refresh still works after leaving the tab and coming back
    @Test
    public void refreshStaysOnAfterReturning() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Moving to page 0 and back to page 1 makes the tab hidden and shown again.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        // Idling the main looper runs the work posted by the page changes before the refresh flag
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((SmartRefreshLayout) fragment.getView().findViewById(R.id.smartRefresh)).isEnableRefresh());
    }
}
