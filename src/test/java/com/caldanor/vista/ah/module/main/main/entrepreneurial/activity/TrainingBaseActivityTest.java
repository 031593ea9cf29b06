/*
 * Builds the training base list, dials the second base's number, opens the first base's details
 * and builds the detail screen from that intent. Each step is checked by name, title or data
 * string.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingBaseActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The two training bases; the phone icon dials that base's number; a row opens the base's details.
    @Test
    public void basesDialAndOpenTheirDetails() {
        TrainingBaseActivity activity = Robolectric.buildActivity(TrainingBaseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is checked first, so the dial assertion ties the number to that base.
        assertEquals("首钢技师学院", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        Backend.click(list.getChildAt(1).findViewById(R.id.iv_tel));
        // The dial intent carries a tel: URI built from the row's own number.
        assertEquals("tel:59805728", shadowOf(activity).getNextStartedActivity().getDataString());

        // The row tap has to come after the dial check, because getNextStartedActivity pops
        // intents in the order they were started.
        Backend.click(list.getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainingBaseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Uses the captured intent so the detail screen gets whatever extras the row sent.
        TrainingBaseDetailActivity details = Robolectric.buildActivity(TrainingBaseDetailActivity.class, intent).setup().get();
        // The detail screen's title names the kind of record, and its name field holds the tapped
        // base, row 0.
        assertEquals("实训基地", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京劳动保障职业学院", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
    }
}
