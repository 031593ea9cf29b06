/*
 * Drives MainActivity, logged in, to the 办事大厅 tab and reaches the hall fragment's view through the
 * fragment manager. The tests check the group menu, the grouped app list and the scroll a group
 * tap causes. The search bar's target is also checked. Two tests reload the hall with a
 * "main_refresh" broadcast and count SortDetailFragment instances, through details(), to see that
 * the apps list is replaced. The last test holds StandInServer's class lock so that a reload is
 * still waiting when the activity is destroyed.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.home.handleHall.SortDetailFragment;
import com.caldanor.vista.ah.server.StandInServer;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;

/** The 办事大厅 tab, a menu of groups beside the groups' apps. */
@RunWith(RobolectricTestRunner.class)
public class HandleAffairsHallFragmentTest {

    /**
     * The controller is kept so the last test can drive pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private View hall;

    @Before
    public void setUp() {
        Backend.start();
        // logIn returns the intent that starts MainActivity as the logged-in user.
        main = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup();
        activity = main.get();
        Backend.click(activity.findViewById(R.id.ll_handle));
        // If no HandleAffairsHallFragment is attached, hall stays null and every test fails on its
        // first lookup.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HandleAffairsHallFragment) {
                hall = f.getView();
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The groups on the left, each group's title and apps on the right; a group tap selects it and scrolls to its title.
    @Test
    public void groupTapSelectsItAndScrollsToItsApps() {
        RecyclerView menu = hall.findViewById(R.id.rv_sort);
        // rv is looked up afresh on every check, because it can appear later than the menu.
        Backend.waitFor("the hall", () -> menu.getChildCount() > 0 && hall.findViewById(R.id.rv) != null
                && ((RecyclerView) hall.findViewById(R.id.rv)).getChildCount() > 0);
        RecyclerView apps = hall.findViewById(R.id.rv);
        assertEquals(3, menu.getAdapter().getItemCount());
        assertEquals("政务办事", text(menu.getChildAt(0), R.id.tv_sort));
        assertEquals("生活服务", text(menu.getChildAt(2), R.id.tv_sort));
        // There are eleven rows, with group titles mixed among apps. Row 0 is the 政务办事 title, row
        // 1 its first app, and position 8 is 生活服务's title.
        assertEquals(11, apps.getAdapter().getItemCount());
        assertEquals("政务办事", text(apps.getChildAt(0), R.id.tv_title));
        assertEquals("政策法规", text(apps.getChildAt(1), R.id.tvCity));
        LinearLayoutManager rows = (LinearLayoutManager) apps.getLayoutManager();
        // Before the tap, the last visible position is below 8, so that title is out of view.
        assertTrue("生活服务 starts below the fold", rows.findLastVisibleItemPosition() < 8);

        Backend.click(menu.getChildAt(2));
        Backend.waitFor("the scroll", () -> rows.findFirstVisibleItemPosition() > 0);
        // After the tap, position 8 lies between the first and last visible rows.
        assertTrue("生活服务 is in view", rows.findFirstVisibleItemPosition() <= 8 && rows.findLastVisibleItemPosition() >= 8);
        // The selected group turns #ED2A2A and the others stay #979797, so a selection that sticks
        // to the old row fails here.
        assertEquals(Color.parseColor("#ED2A2A"), ((TextView) menu.getChildAt(2).findViewById(R.id.tv_sort)).getCurrentTextColor());
        assertEquals(Color.parseColor("#979797"), ((TextView) menu.getChildAt(0).findViewById(R.id.tv_sort)).getCurrentTextColor());
    }

    // The search bar opens app search.
    @Test
    public void searchBarOpensAppSearch() {
        Backend.click(hall.findViewById(R.id.rel_handle_search));
        assertEquals(MainFragmentSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects every SortDetailFragment attached to the activity. More than one would mean a
     * reload stacked a new list on the old one.
     */
    private List<Fragment> details() {
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SortDetailFragment) {
                found.add(f);
            }
        }
        return found;
    }

    // A region change (main_refresh) reloads the hall in place of the old apps list, not on top of it.
    @Test
    public void regionChangeReloadsTheHallOnce() {
        Backend.waitFor("the apps list", () -> details().size() == 1);
        Fragment before = details().get(0);
        activity.sendBroadcast(new Intent("main_refresh"));
        // Waits for a different instance at index 0, not just any list, so the old fragment still
        // showing does not pass.
        Backend.waitFor("the reloaded apps list", () -> !details().isEmpty() && details().get(0) != before);
        assertEquals(1, details().size());
    }

    // A reload whose answer comes after the screen has closed is dropped (the stand-in is held until then).
    @Test
    public void answerAfterTheScreenClosedIsDropped() {
        Backend.waitFor("the apps list", () -> details().size() == 1);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Waits until no requests are running, so the count checked inside the lock can only come
        // from the reload.
        Backend.waitFor("the other answers", () -> client.dispatcher().runningCallsCount() == 0);
        // While this block holds the lock, the reload's call stays running, as the assertion in
        // the block checks.
        synchronized (StandInServer.class) {
            activity.sendBroadcast(new Intent("main_refresh"));
            // Idling the main looper delivers the broadcast, so the reload request is sent before
            // the activity goes down.
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
            assertTrue("the reload waits for its answer", client.dispatcher().runningCallsCount() > 0);
        }
        // Once the lock is released, the late answer completes.
        Backend.waitFor("the late answer", () -> client.dispatcher().runningCallsCount() == 0);
        // Idling again runs the answer's main-thread callback against the destroyed screen; the
        // test passes if that throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
