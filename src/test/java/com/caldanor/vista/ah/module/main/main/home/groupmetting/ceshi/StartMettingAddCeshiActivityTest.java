/*
 * Builds the checklist demo with no login and checks that its expandable list has three
 * categories. It then checks that ticking the first category's box ticks all five items under it
 * once the group is expanded.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting.ceshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartMettingAddCeshiActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The checklist demo shows its categories; ticking a category ticks all five of its items.
    @Test
    public void tickingACategoryTicksItsItems() {
        StartMettingAddCeshiActivity activity = Robolectric.buildActivity(StartMettingAddCeshiActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.lvCategory);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Adventure", ((TextView) list.getChildAt(0).findViewById(R.id.tvMainCategoryName)).getText().toString());

        // The box is ticked while the group is still collapsed and the items are read only after
        // expanding, so the tick must reach the items' data, not just views that are on screen.
        Backend.click(list.getChildAt(0).findViewById(R.id.cbMainCategory));
        list.expandGroup(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // After expanding group 0, index 0 is its header and 1 to 5 are its five items, hence the
        // loop bounds.
        for (int i = 1; i <= 5; i++) {
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.cbSubCategory)).isChecked());
        }
    }
}
