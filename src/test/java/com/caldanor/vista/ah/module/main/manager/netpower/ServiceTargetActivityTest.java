/*
 * Checks the service-target screen under two roles. A worker sees his unit's counts and a cadre
 * list. A manager sees a ranking of units with summed counts, tabs that change the ranking, paging
 * by a pull-up gesture, and a unit picker whose 1006 result switches the screen to that unit's
 * cadres. The helpers log in before building the activity, wait for a list to reach an exact row
 * count and lay it out so its rows exist, and read text views by id.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.registry.MyRegistryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Service targets: a worker's cadre address book and counts, a manager's organ ranking. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTargetActivityTest {

    private ServiceTargetActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String phone) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(ServiceTargetActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waiting for an exact count, not just a non-empty list, is what tells a first page of 15
     * apart from the list after another page is added, e.g. 15 then 17.
     */
    private RecyclerView rows(int id, int count) {
        RecyclerView list = activity.findViewById(id);
        Backend.waitFor("the rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Pulls the refresh layout up, as a finger does at the end of the list to load more. */
    private void pullUp() {
        // Measuring and laying out at full screen size with EXACTLY specs gives the refresh layout
        // a real size before the drag is sent.
        View refresh = activity.findViewById(R.id.manege_smartRefresh);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        // All events share one timestamp, t.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 1500, moves up in ten steps of 100 px from 1400 to 500, and
        // lifts at 500. That is a 1000 px upward drag at the horizontal centre.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int y = 1400; y >= 500; y -= 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540, 500, 0));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    // Counts and the cadre list of the worker's own unit; a cadre opens his registry; search opens the person search
    @Test
    public void workerSeesCadresAndCounts() {
        open("13800000003");
        RecyclerView list = rows(R.id.recyclerView, 15);
        // The counts fill in apart from the list, so they get their own wait before the other
        // count fields are read.
        Backend.waitFor("the counts", () -> "236".equals(text(R.id.work_under_leader)));
        assertEquals("180", text(R.id.work_approve_user));
        // The rate is shown with two decimals and a percent sign.
        assertEquals("76.00%", text(R.id.work_rate_user));
        assertEquals("李卫民", text(list, 0, R.id.tv_name));
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("puserId"));
        assertEquals("340104194803152014", next.getStringExtra("idCard"));
        // The registry opens with the person's id, id card number and the netpower mark.
        assertEquals("netpower", next.getStringExtra("mark"));
        Backend.click(activity.findViewById(R.id.iv_title_search));
        assertEquals(SearchPersonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A manager's ranking of the units in his province by tab, a page at a time, with their summed counts
    @Test
    public void managerSeesRankingPerTab() {
        open("13800000004");
        // For a manager, the ranking layout is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_manage).getVisibility());
        RecyclerView list = rows(R.id.manage_recyclerView, 15);
        Backend.waitFor("the counts", () -> "1332".equals(text(R.id.manage_under_leader)));
        assertEquals("77", text(R.id.manege_other_user));
        // Ranks have two digits with a leading zero, so the first unit shows 01.
        assertEquals("01", text(list, 0, R.id.target_manage_rank));
        assertEquals("合肥市第一军休所", text(list, 0, R.id.target_manage_name));
        // The row's number is that unit's figure for the first tab.
        assertEquals("236", text(list, 0, R.id.target_manage_num));
        pullUp();
        // Pulling up loads the next page, which adds 2 units for 17 in all.
        rows(R.id.manage_recyclerView, 17);
        Backend.click(activity.findViewById(R.id.ll_rate));
        // Switching to the rate tab changes the rows without the test laying out the list, so each
        // poll lays it out again before reading the first row.
        Backend.waitFor("the rates", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return "86.00%".equals(text(list, 0, R.id.target_manage_num));
        });
        // The rate tab is led by a different unit than the first tab.
        assertEquals("池州市军休所", text(list, 0, R.id.target_manage_name));
        assertEquals(true, activity.findViewById(R.id.ll_rate).isSelected());
    }

    // A unit picked after paging the ranking shows its cadres from the first page
    @Test
    public void managerPickingUnitSeesItsCadres() {
        open("13800000004");
        rows(R.id.manage_recyclerView, 15);
        pullUp();
        rows(R.id.manage_recyclerView, 17);
        Backend.click(activity.findViewById(R.id.iv_title_down));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceAgencyActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult delivers the picker's answer as if the picker had ended with 1006 and
        // these extras, without running the picker.
        shadowOf(activity).receiveResult(pick, 1006, new Intent().putExtra("organCode", "O001")
                .putExtra("organName", "合肥市第一军队离退休干部休养所").putExtra("organId", "O001"));
        assertEquals("合肥市第一军队离退休干部休养所", text(R.id.tv_title));
        // The cadre list holds 15 rows, a single first page, even though the ranking had been
        // paged to its second page before the pick.
        RecyclerView list = rows(R.id.recyclerView, 15);
        Backend.click(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("puserId"));
        assertEquals("李卫民", next.getStringExtra("personName"));
    }
}
