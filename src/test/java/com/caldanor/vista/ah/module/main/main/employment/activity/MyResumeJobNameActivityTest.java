/*
 * Checks the position search screen: given a position name in the intent it searches at once, and
 * the test waits for two rows, lays the list out, clicks the second row and reads the result the
 * activity set before finishing.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyResumeJobNameActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // A given position name is searched at once; a picked row goes back with its id (tag 0 → result 1003).
    @Test
    public void searchedPositionGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeJobNameActivity.class)
                .putExtra("expectPosition", "安保").putExtra("tag", 0);
        MyResumeJobNameActivity activity = Robolectric.buildActivity(MyResumeJobNameActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait ends once the adapter holds two rows; the list is laid out only afterwards so
        // that row views exist for reading and clicking.
        Backend.waitFor("the positions", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("安保员", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // A row click alone finishes the screen with no separate confirm, and the position id
        // comes back as a string extra.
        Backend.click(list.getChildAt(1));
        assertTrue(activity.isFinishing());
        assertEquals(1003, shadowOf(activity).getResultCode());
        assertEquals("安保员", shadowOf(activity).getResultIntent().getStringExtra("checkPosition"));
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("checkPositionId"));
    }
}
