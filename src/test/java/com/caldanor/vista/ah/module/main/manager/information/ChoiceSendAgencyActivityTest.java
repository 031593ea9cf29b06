/*
 * Drives the organ or region picker that is opened with or without a title extra. Each tap drills
 * one level down, and waitForFirst blocks until the adapter's first organ shows the expected name.
 * A tap on a unit returns 1006 with its organ id, while the confirm button returns 1007 with the
 * region currently reached, even after a failed drill-down is undone through the breadcrumbs.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.manager.netpower.AgencyAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Picking the organ or region that receives a notice or a roll call. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceSendAgencyActivityTest {

    private ChoiceSendAgencyActivity activity;
    private RecyclerView children;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
    }

    /**
     * Every test starts from the top level, so open waits until 安徽省 is loaded.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(ChoiceSendAgencyActivity.class, intent).setup().get();
        children = activity.findViewById(R.id.agency_recyclerView);
        waitForFirst("安徽省");
    }

    /**
     * The adapter's data is checked directly instead of the row views, so no layout is needed just
     * to know a level has loaded.
     */
    private void waitForFirst(String name) {
        Backend.waitFor(name, () -> children.getAdapter().getItemCount() > 0
                && name.equals(((AgencyAdapter) children.getAdapter()).getData().get(0).getOrganName()));
    }

    /**
     * Lays the list out before each lookup, because rows change after every drill-down.
     */
    private View row(int i) {
        children.measure(0, 0);
        children.layout(0, 0, 1080, 1920);
        return children.getChildAt(i);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    // Opened for a roll call, drilled down to a unit, which is returned with 1006
    @Test
    public void rollCallPicksUnit() {
        open(new Intent(RuntimeEnvironment.getApplication(), ChoiceSendAgencyActivity.class).putExtra("title", "视频点名"));
        // The title extra, when given, replaces the default title 请选择接收人.
        assertEquals("视频点名", title());
        Backend.click(row(0));
        waitForFirst("合肥市");
        Backend.click(row(0));
        waitForFirst("合肥市第一军队离退休干部休养所");
        Backend.click(row(0));
        // A tap on a unit (the third level here) finishes with 1006 and the unit's organId instead
        // of drilling further.
        assertEquals(1006, shadowOf(activity).getResultCode());
        assertEquals("O001", shadowOf(activity).getResultIntent().getStringExtra("organId"));
    }

    @Test
    public void confirmReturnsTheRegion() {
        open(new Intent(RuntimeEnvironment.getApplication(), ChoiceSendAgencyActivity.class));
        assertEquals("请选择接收人", title());
        Backend.click(row(0));
        waitForFirst("合肥市");
        // Confirming at the 合肥市 level returns its parent 安徽省 (cantId 340000), the region whose
        // children are listed.
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals(1007, shadowOf(activity).getResultCode());
        assertEquals("340000", shadowOf(activity).getResultIntent().getStringExtra("cantId"));
        assertEquals("安徽省", shadowOf(activity).getResultIntent().getStringExtra("organName"));
    }

    // A drill-down that fails, then a tap on the last breadcrumb: confirm still returns that region
    @Test
    public void breadcrumbAfterFailedDrillDownKeepsTheRegion() {
        open(new Intent(RuntimeEnvironment.getApplication(), ChoiceSendAgencyActivity.class));
        Backend.click(row(0));
        waitForFirst("合肥市");
        // Inside the offline block the drill-down request fails. The wait ends once the latest
        // dialog, presumably the loading one, has closed.
        Backend.offline(() -> {
            Backend.click(row(0));
            Backend.waitFor("the failed drill-down", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
        RecyclerView crumbs = activity.findViewById(R.id.choice_recyclerView);
        crumbs.measure(0, 0);
        // The breadcrumb strip is laid out only 200 high, which is enough to create its children.
        crumbs.layout(0, 0, 1080, 200);
        // Child 1 is the last breadcrumb here, and tapping it reloads that level.
        Backend.click(crumbs.getChildAt(1));
        Backend.waitFor("the reload", () -> !ShadowDialog.getLatestDialog().isShowing());
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals("340000", shadowOf(activity).getResultIntent().getStringExtra("cantId"));
        assertEquals("安徽省", shadowOf(activity).getResultIntent().getStringExtra("organName"));
    }
}
