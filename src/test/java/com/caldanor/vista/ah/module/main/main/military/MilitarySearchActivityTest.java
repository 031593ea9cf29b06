/*
 * Checks the military search screen in Robolectric against the Backend helper, which is started
 * and logged in before each test. Each test builds the activity with no intent extras. The first
 * test types a term, taps the search button and waits for the adapter to fill. It then lays the
 * list out so that rows exist as children, opens the first row, and returns a cancelled result to
 * see the view count change. The second test taps the button on an empty box and expects the
 * screen to finish.
 */
package com.caldanor.vista.ah.module.main.main.military;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Searching activities, as the military tab's search box opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MilitarySearchActivityTest {

    private MilitarySearchActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // setup() runs the create, start and resume steps, so every view looked up below already
        // exists.
        activity = Robolectric.buildActivity(MilitarySearchActivity.class).setup().get();
    }

    // A search lists the matching activities; opening one and coming back counts the visit
    @Test
    public void foundActivityOpensAndCountsTheVisit() {
        ((EditText) activity.findViewById(R.id.ed_search_input)).setText("健步");
        Backend.click(activity.findViewById(R.id.tv_btn));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count is asserted only after this condition holds, so the assertion does not race
        // the search reply.
        Backend.waitFor("the matches", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out. Without these two
        // calls getChildAt(0) would be null. The 1080 by 1920 frame leaves room for the row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("夏季健步走", title.getText().toString());

        Backend.click(list.getChildAt(0));
        // Reading the start from the for-result queue shows the row was opened with
        // startActivityForResult. This is what lets receiveResult reach the activity's
        // onActivityResult.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecreationalAtyDetailsActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("1", opened.intent.getStringExtra("activityId"));
        // Even a cancelled return with null data is expected to refresh the row's view count text.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("157人浏览", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }

    // With an empty box the button leaves the page
    @Test
    public void emptyBoxButtonLeaves() {
        Backend.click(activity.findViewById(R.id.tv_btn));
        assertEquals(true, activity.isFinishing());
    }
}
