/*
 * Checks the read-only publicity view after login. It waits until all four lists have loaded, then
 * compares the first row of each with the expected organ, vehicle, staff and building values.
 * Finally it taps the title action and expects the edit screen to be started. The first helper
 * forces a layout pass so row views exist; the second reads a TextView's text by id.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The complete publicity, as an exclusive institution's details open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class InformationPublicityLookActivityTest {

    /**
     * Forces a measure and layout so the RecyclerView creates its visible children, then returns
     * the top row, or null if the list has none.
     */
    private static View first(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // The institution's rows, vehicles, staff and buildings; "修改" opens the edit screen
    @Test
    public void showsAllFourLists() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        InformationPublicityLookActivity activity = Robolectric.buildActivity(InformationPublicityLookActivity.class).setup().get();
        RecyclerView organ = activity.findViewById(R.id.company_recyclerview);
        RecyclerView cars = activity.findViewById(R.id.car_recyclerview);
        RecyclerView staff = activity.findViewById(R.id.staff_recyclerview);
        RecyclerView buildings = activity.findViewById(R.id.building_recyclerview);
        // The exact counts (2, 2 and 1) are required together so no list is read while it is still
        // empty.
        Backend.waitFor("the four lists", () -> organ.getAdapter().getItemCount() > 0 && cars.getAdapter().getItemCount() == 2
                && staff.getAdapter().getItemCount() == 2 && buildings.getAdapter().getItemCount() == 1);
        assertEquals("230031", text(first(organ), R.id.tv_value));
        assertEquals("皖A·J1234", text(first(cars), R.id.tv_car_num));
        assertEquals("王立新", text(first(staff), R.id.people_name));
        assertEquals("2600㎡", text(first(buildings), R.id.tv_area));

        // The title-bar text acts as the edit button; only the target class of the started intent
        // is checked.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals(InformationPublicityEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
