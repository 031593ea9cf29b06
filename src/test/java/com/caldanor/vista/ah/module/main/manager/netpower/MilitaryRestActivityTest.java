package com.caldanor.vista.ah.module.main.manager.netpower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the organ tree down to a retirement unit and opening it. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryRestActivityTest {

    private RecyclerView children;

    private void waitForFirst(String name) {
        Backend.waitFor(name, () -> children.getAdapter().getItemCount() > 0
                && name.equals(((AgencyAdapter) children.getAdapter()).getData().get(0).getOrganName()));
    }

    private View row(int i) {
        children.measure(0, 0);
        children.layout(0, 0, 1080, 1920);
        return children.getChildAt(i);
    }

    /** Opens the tree as a manager and drills down to 安徽省's cities. */
    private MilitaryRestActivity openAnhui() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
        MilitaryRestActivity activity = Robolectric.buildActivity(MilitaryRestActivity.class).setup().get();
        children = activity.findViewById(R.id.agency_recyclerView);
        waitForFirst("安徽省");
        Backend.click(row(0));
        waitForFirst("合肥市");
        return activity;
    }

    // A manager drills down to a unit, which opens its detail in net-power mode; there is no confirm button
    @Test
    public void unitOpensItsDetail() {
        MilitaryRestActivity activity = openAnhui();
        Backend.click(row(0));
        waitForFirst("合肥市第一军队离退休干部休养所");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
        Backend.click(row(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExclusiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O002", next.getStringExtra("organId"));
        assertEquals("netPower", next.getStringExtra("type"));
    }

    // A drill-down lost to the network, then a tap on the last breadcrumb, keeps the breadcrumb as it was
    @Test
    public void breadcrumbAfterFailedDrillDownStaysPut() {
        MilitaryRestActivity activity = openAnhui();
        Backend.offline(() -> {
            Backend.click(row(0));
            Backend.waitFor("the failed drill-down", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
        RecyclerView crumbs = activity.findViewById(R.id.choice_recyclerView);
        crumbs.measure(0, 0);
        crumbs.layout(0, 0, 1080, 200);
        Backend.click(crumbs.getChildAt(1));
        Backend.waitFor("the reload", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, crumbs.getAdapter().getItemCount());
    }
}
