/*
 * Opens the list of receiving organs as a staff member and waits for its three rows. It then
 * checks the ids and names joined into the result that the done button returns with code 1001.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing receiving organs from a paged list. */
@RunWith(RobolectricTestRunner.class)
public class InformationNoticePersonActivityTest {

    private InformationNoticePersonActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        activity = Robolectric.buildActivity(InformationNoticePersonActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The wait for exactly three organs comes before the layout, so all three rows exist as
        // children.
        Backend.waitFor("the organs", () -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Taps the done button, asserts result code 1001 and returns the result intent for the
     * caller's checks.
     */
    private Intent done() {
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals(1001, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    // A row's radio picks that organ alone
    @Test
    public void radioPicksOneOrgan() {
        Backend.click(list.getChildAt(0).findViewById(R.id.rb_button));
        // Checking a second radio clears the first, so only O002 and its name are returned.
        Backend.click(list.getChildAt(1).findViewById(R.id.rb_button));
        Intent result = done();
        assertEquals("O002", result.getStringExtra("ids"));
        assertEquals("合肥市第二军队离退休干部休养所", result.getStringExtra("names"));
    }

    @Test
    public void allOrgansPicksEveryRow() {
        Backend.click(activity.findViewById(R.id.all_organ));
        // The all-organs control selects every row, and the ids are joined with commas in row
        // order.
        assertEquals("O001,O002,O003", done().getStringExtra("ids"));
    }
}
