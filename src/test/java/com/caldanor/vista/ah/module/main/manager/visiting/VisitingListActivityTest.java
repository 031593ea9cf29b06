/*
 * Opens VisitingListActivity for a logged-in user and checks three things: the timeline of all
 * visits, the date filter and its reset, and the offline error path. setUp waits for the two
 * loaded rows. waitForRows waits for an exact count and lays the list out, and pick drives the
 * date-picker dialog's wheels and confirms.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** All home-visit records, with a date filter. */
@RunWith(RobolectricTestRunner.class)
public class VisitingListActivityTest {

    private VisitingListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        activity = Robolectric.buildActivity(VisitingListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Every test starts from the full list of 2 rows, which the filter test later compares
        // against.
        waitForRows(2);
    }

    private void waitForRows(int count) {
        Backend.waitFor(count + " visits", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Sets the open date picker's year, month and day wheels and confirms. */
    private static void pick(String year, int month, int day) {
        // The picker is taken as the latest dialog, so it must have been opened just before pick
        // is called.
        Dialog picker = ShadowDialog.getLatestDialog();
        LinearLayout wheels = picker.findViewById(R.id.pickerview_wheels);
        NumberPicker years = (NumberPicker) wheels.getChildAt(0);
        // The year wheel shows labels, so the chosen index is the one whose label starts with the
        // given year. If several match, the last wins; if none matches, the wheel keeps its value.
        for (int i = 0; i < years.getDisplayedValues().length; i++) {
            if (years.getDisplayedValues()[i].startsWith(year)) {
                years.setValue(i);
            }
        }
        ((NumberPicker) wheels.getChildAt(1)).setValue(month - 1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day - 1);
        Backend.click(picker.findViewById(R.id.btnSubmit));
    }

    // The timeline of all visits; a row opens its detail
    @Test
    public void visitOpensItsDetail() {
        assertEquals("张建国", name(0));
        assertEquals("李卫民", name(1));
        // The click goes to ll_right inside the row, the part that opens the detail.
        Backend.click(list.getChildAt(1).findViewById(R.id.ll_right));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitingDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the row's bean as a Serializable data extra, from which the cadre
        // name is read back.
        assertEquals("李卫民", ((VisitngBean.DataBean.ListBean) next.getSerializableExtra("data")).getCadreName());
    }

    @Test
    public void dateFilterAndShowAll() {
        Backend.click(activity.findViewById(R.id.iv_right));
        pick("2024", 6, 3);
        // Filtering to one date leaves a single row.
        waitForRows(1);
        assertEquals("张建国", name(0));
        View all = activity.findViewById(R.id.tv_all);
        // The show-all control is visible while the date filter applies and gone again once the
        // full list is back.
        assertEquals(View.VISIBLE, all.getVisibility());
        Backend.click(all);
        waitForRows(2);
        assertEquals(View.GONE, all.getVisibility());
    }

    // Error path: without the server the waiting dialog closes over the retry page.
    @Test
    public void unreachableServerClosesTheDialog() {
        Backend.offline(() -> {
            VisitingListActivity offline = Robolectric.buildActivity(VisitingListActivity.class).setup().get();
            Backend.waitFor("the retry page", () -> offline.findViewById(R.id.base_page_retry) != null);
            // The retry view existing means the load failed, and the latest dialog must not still
            // be showing over it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }
}
