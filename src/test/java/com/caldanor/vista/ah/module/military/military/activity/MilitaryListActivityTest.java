/*
 * Checks the nearby-institutions list, which takes the current region code from UserInfoManager
 * rather than from extras. open stores the region and builds the activity, and row lays the list
 * out and returns a child. The tests cover a region with two institutions, including the dial and
 * details intents, and a region with none. They also cover a pull-to-refresh made while offline
 * that leaves the retry page, whose retry must reload the data and leave no dialog showing.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The nearby institutions of the current region, as the menus open the list (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MilitaryListActivityTest {

    /**
     * Set by open and read by the tests after it.
     */
    private MilitaryListActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private MilitaryListActivity open(String region) {
        // The region is stored before the activity is built, so it is in place when the list loads
        // during setup.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), region);
        activity = Robolectric.buildActivity(MilitaryListActivity.class).setup().get();
        return activity;
    }

    /**
     * Measures and lays the list out at screen size on each call so that child i exists; two rows
     * fit in 1920 pixels.
     */
    private View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    // The region's institutions, a tap on one opens its details, the phone icon dials it
    @Test
    public void listsTheRegionsInstitutions() {
        open("340100");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the institutions", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("附近军休所", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Exactly two institutions are expected for this region.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("合肥市第一军队离退休干部休养所", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("合肥市蜀山区长江西路100号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());

        // The call icon inside the row is clicked rather than the row itself, so it starts a dial
        // intent and not the details screen.
        Backend.click(first.findViewById(R.id.iv_call));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0551-62880001", dial.getDataString());

        // Tapping the second row forwards that institution's organId, O002, to the details screen.
        Backend.click(row(list, 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MilitaryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O002", next.getStringExtra("organId"));
    }

    // a region with no institution shows the empty page
    @Test
    public void regionWithoutInstitutionsShowsEmptyPage() {
        open("310000");
        // The condition tests for the view itself, which is absent from the layout until the empty
        // page is shown.
        Backend.waitFor("the empty page", () -> activity.findViewById(R.id.base_page_message) != null);
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
    }

    // a pull-to-refresh without the server shows the retry page; retry reloads and closes the dialog it opens
    @Test
    public void refreshRetryClosesItsDialog() {
        open("340100");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the institutions", () -> list.getAdapter().getItemCount() == 2);
        // The refresh and the wait for the retry view both run inside Backend.offline, so the
        // failure happens before the connection is restored.
        Backend.offline(() -> {
            ((SmartRefreshLayout) activity.findViewById(R.id.smartRefresh)).autoRefresh();
            Backend.waitFor("the retry page", () -> activity.findViewById(R.id.base_page_retry) != null);
        });

        // A one-element array, so the anonymous observer can set a flag that the wait's lambda
        // reads.
        boolean[] reloaded = new boolean[1];
        // The observer is registered after the failed refresh, so only a data-set change after
        // retry can set the flag.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        Backend.click(activity.findViewById(R.id.base_page_retry));
        Backend.waitFor("the reload", () -> reloaded[0]);
        // After the reload, the dialog that retry opened must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
