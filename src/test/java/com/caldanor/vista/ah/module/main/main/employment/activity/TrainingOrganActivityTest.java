/*
 * Robolectric tests for the training organisation list screen, run against the program's Backend
 * helper. Each test builds the activity fresh after Backend.start(). It lays out the RecyclerView
 * by hand so that rows exist as child views. It then checks the dial and detail intents a row
 * starts, and the label set by the region popup.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainingOrganActivityTest {

    private TrainingOrganActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(TrainingOrganActivity.class).setup().get();
        list = laidOut(activity.findViewById(R.id.recyclerView));
    }

    /**
     * Measures with a 0 spec, which is UNSPECIFIED, then lays the list out in a 1080x1920 box so
     * it attaches its rows. getChildAt then indexes attached rows from the top, so it matches
     * adapter positions only while nothing has scrolled.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The two organisations; the phone icon dials the row's number and a row opens its details.
    @Test
    public void organisationsDialAndOpenTheirDetails() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("北京市华电高级培训中心", text(list.getChildAt(0), R.id.tv_name));
        Backend.click(list.getChildAt(1).findViewById(R.id.iv_tel));
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next call at 183
        // sees only the row click's intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:13800000000", dial.getDataString());

        Backend.click(list.getChildAt(1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainingOrganDetailActivity.class.getName(), details.getComponent().getClassName());
        // The extra carries the row index, so tapping row 1 sends position 1, with -1 as the
        // fallback if the extra is missing.
        assertEquals(1, details.getIntExtra("position", -1));
    }

    // A city picked in the region popup becomes the label.
    @Test
    public void pickedCityBecomesTheLabel() {
        // The click sits inside the condition, so each retry taps the city tab again until a popup
        // is actually showing.
        Backend.waitFor("the region popup", () -> {
            Backend.click(activity.findViewById(R.id.ll_city));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView left = laidOut(popup.findViewById(R.id.recyclerView_left));
        assertEquals("安徽省", text(left.getChildAt(2), R.id.tv_item_name));
        Backend.click(left.getChildAt(2));
        // Laid out only after the province tap, because the right-hand rows come from that pick.
        RecyclerView right = laidOut(popup.findViewById(R.id.recyclerView_right));
        Backend.click(right.getChildAt(1));
        assertEquals("芜湖市", text(activity.getWindow().getDecorView(), R.id.tv_city));
    }
}
