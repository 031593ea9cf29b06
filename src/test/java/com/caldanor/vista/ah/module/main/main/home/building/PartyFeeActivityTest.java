/*
 * Checks the party fee screen and its year picker. The fee rows are read right after setup without
 * a wait, and no 暂无数据 view may be present. Tapping the year label shows a popup whose list runs
 * from the current year downward; picking a row writes that year plus 年 into the label.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartyFeeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The fee rows show, with no 暂无数据 page over them; the first tap on the year opens the year list
    // (current year first); picking a year sets the label.
    @Test
    public void yearPopupSetsTheLabel() {
        PartyFeeActivity activity = Robolectric.buildActivity(PartyFeeActivity.class).setup().get();
        RecyclerView fees = activity.findViewById(R.id.recyclerView);
        // Two fee rows are expected at once, with no wait after setup.
        assertEquals(2, fees.getAdapter().getItemCount());
        fees.measure(0, 0);
        fees.layout(0, 0, 1080, 1920);
        assertEquals("+30.00", ((TextView) fees.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // findViewById returns null when no view has this id, so this shows the empty-data page
        // was never added.
        assertNull(activity.findViewById(R.id.base_page_message));

        Backend.click(activity.findViewById(R.id.tv_year));
        // The popup is taken from the application's shadow as the most recently shown PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView years = popup.getContentView().findViewById(R.id.recyclerView);
        years.measure(0, 0);
        years.layout(0, 0, 1080, 1920);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y the list holds Y minus 1970 rows, so the earliest year listed is
        // 1971.
        assertEquals(year - 1970, years.getAdapter().getItemCount());
        // Row 0 is the current year, so the list runs newest first.
        assertEquals(String.valueOf(year), ((TextView) years.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());

        Backend.click(years.getChildAt(1));
        // Row 1 holds Y minus 1, and the label shows that number followed by 年.
        assertEquals((year - 1) + "年", ((TextView) activity.findViewById(R.id.tv_year)).getText().toString());
    }
}
