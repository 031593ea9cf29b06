/*
 * Opens MainActivity, clicks the fourth tab, and takes the CeShiFragment from the fragment
 * manager. It then waits for the server grid and lays it out tall so that every row has a view.
 * name() reads the shown name of a laid-out row. The tests expect three servers: the first opens
 * LocalServiceWebLink3Activity, and the third has no address and is refused with a toast.
 */
package com.caldanor.vista.ah.module.main.main.activity.ceshi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLink3Activity;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test-server app grid, the fourth tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CeShiFragmentTest {

    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        Backend.click(activity.findViewById(R.id.ll_ceshi));
        CeShiFragment tab = (CeShiFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CeShiFragment).findFirst().get();
        grid = tab.getView().findViewById(R.id.recycler);
        Backend.waitFor("the servers", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        // A height of 5000 leaves room for all three rows, so getChildAt(2) returns a view.
        grid.layout(0, 0, 1080, 5000);
    }

    private TextView name(int row) {
        return grid.getChildAt(row).findViewById(R.id.tv_name);
    }

    // The test servers are listed and a tapped one opens its page
    @Test
    public void serverOpensItsPage() {
        // The exact count of three is what lets the other test use row index 2 as the last server.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("测试门户", name(0).getText().toString());
        Backend.click(grid.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalServiceWebLink3Activity.class.getName(), next.getComponent().getClassName());
        // The link is built from Backend.url() and the server's dictionary id.
        assertEquals(Backend.url() + "/h5/sysdict/1", next.getStringExtra("link"));
    }

    // A server without an address is refused
    @Test
    public void serverWithoutAddressIsRefused() {
        assertEquals("测试空地址", name(2).getText().toString());
        Backend.click(grid.getChildAt(2));
        // No activity is started for a server without an address; only the toast shows the
        // refusal.
        assertEquals("获取应用地址失败", Backend.latestToast());
    }
}
