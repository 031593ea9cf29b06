/*
 * Checks the level table screen: after Backend.start it builds the activity, lays out the list so
 * that its rows exist, and compares the count and the texts of the first and last rows.
 */
package com.caldanor.vista.ah.module.main.my.rule;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level table, opened from the grow-up page (rule_ll). */
@RunWith(RobolectricTestRunner.class)
public class RuleDescriptionActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Eight levels from the lowest to the highest.
    @Test
    public void eightLevelsAreListed() {
        Backend.start();
        RuleDescriptionActivity activity = Robolectric.buildActivity(RuleDescriptionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // No wait is made, so the eight rows must be there as soon as setup returns; the
        // 4000-pixel height lets all eight be laid out, which makes getChildAt(7) the last level.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("一级", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("0-50", text(list.getChildAt(0), R.id.tv_value));
        assertEquals("蜻蜓点水", text(list.getChildAt(0), R.id.tv_leave_name));
        assertEquals("汗牛充栋", text(list.getChildAt(7), R.id.tv_leave_name));
    }
}
