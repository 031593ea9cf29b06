/*
 * Tests the hall tab of MainActivity. openHall logs in with a phone, builds MainActivity from the
 * intent logIn returns and taps the hall tab. It then waits until a SortDetailFragment with a view
 * has rows in its list. open scrolls through that list, taps the row with a given label and
 * returns the intent started. One test checks the links and targets of three apps; the other
 * checks that a gated app opens for the first user and shows a notice to another.
 */
package com.caldanor.vista.ah.module.main.main.home.handleHall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLink1Activity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.home.PolicyStatuteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening an app from the 办事大厅 tab. */
@RunWith(RobolectricTestRunner.class)
public class SortDetailFragmentTest {

    /**
     * Both fields are replaced on every openHall call, so a test can switch user partway through.
     */
    private MainActivity activity;
    private RecyclerView apps;

    @Before
    public void setUp() {
        Backend.start();
        openHall("13800000001");
    }

    private void openHall(String phone) {
        // Cleared first so the wait below cannot pass on the list of an earlier MainActivity.
        apps = null;
        // The intent logIn returns is the one MainActivity is built from.
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn(phone, "Abc12345")).setup().get();
        Backend.click(activity.findViewById(R.id.ll_handle));
        Backend.waitFor("the hall apps", () -> {
            // The fragments are scanned again on each check, since the hall fragment or its view
            // may not exist yet on earlier checks.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SortDetailFragment && f.getView() != null) {
                    apps = f.getView().findViewById(R.id.rv);
                }
            }
            return apps != null && apps.getChildCount() > 0;
        });
    }

    /** Taps the app row with this name and returns the screen it opened, or null. */
    private Intent open(String name) {
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            // Rows are recycled, so each position is scrolled into view and laid out again before
            // the visible children are searched; the first matching label ends the search.
            apps.scrollToPosition(i);
            apps.measure(0, 0);
            apps.layout(0, 0, 1080, 1920);
            for (int c = 0; c < apps.getChildCount(); c++) {
                View row = apps.getChildAt(c);
                TextView label = row.findViewById(R.id.tvCity);
                // contentEquals compares against the CharSequence from getText without first
                // turning it into a String.
                if (label != null && name.contentEquals(label.getText())) {
                    Backend.click(row);
                    // getNextStartedActivity returns null when the tap started nothing, which
                    // gatedAppNeedsTheSignature relies on.
                    return shadowOf(activity).getNextStartedActivity();
                }
            }
        }
        // Reaching here means no row carried that label, which fails the test instead of returning
        // null.
        throw new AssertionError("no app " + name);
    }

    // A hall app opens in the local-service page; 双向选岗 carries the user's phone; 政策法规 opens its screen.
    @Test
    public void appsOpenTheirPages() {
        Intent page = open("合肥公积金");
        assertEquals(LocalServiceWebLink1Activity.class.getName(), page.getComponent().getClassName());
        // The link is Backend.url() followed by a path ending in the app's id, here 208.
        assertEquals(Backend.url() + "/h5/localApps/208", page.getStringExtra("link"));
        assertEquals("合肥公积金", page.getStringExtra("titleName"));

        // For this app the logged-in phone, 13800000001 from setUp, is added as a query parameter.
        assertEquals(Backend.url() + "/h5/localApps/204?phone=13800000001", open("双向选岗").getStringExtra("link"));
        assertEquals(PolicyStatuteActivity.class.getName(), open("政策法规").getComponent().getClassName());
    }

    // 政务办事 opens its page for a user whose info carries a signature; without one it shows the notice and opens nothing.
    @Test
    public void gatedAppNeedsTheSignature() {
        assertEquals(Backend.url() + "/h5/localApps/202", open("政务办事").getStringExtra("link"));

        // Reopening the hall as the other user replaces activity and apps, so open now searches
        // the new list.
        openHall("13800000003");
        // Null means the tap started no screen; the notice dialog it showed instead is checked
        // next.
        assertNull(open("政务办事"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("通知", ((TextView) notice.findViewById(R.id.txt_notice)).getText().toString());
        assertEquals("此服务仅限已完成建档立卡人员访问，请您确认身份信息。", ((TextView) notice.findViewById(R.id.txt_content)).getText().toString());
    }
}
