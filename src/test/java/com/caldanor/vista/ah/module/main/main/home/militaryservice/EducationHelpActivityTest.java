/*
 * Exercises EducationHelpActivity under Robolectric. It checks the 捐资助学 header and waits for the
 * activity list, which must hold exactly one entry. It clicks that entry and checks that
 * RecreationalAtyDetailsActivity was started for a result with activityId 6. setUp logs in before
 * the screen is built.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationHelpActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // Education aid lists the education activities; one opens its detail.
    @Test
    public void listsEducationAidAndOpensOne() {
        EducationHelpActivity activity = Robolectric.buildActivity(EducationHelpActivity.class).setup().get();
        // The header is checked before the wait because the title does not depend on the list
        // loading.
        assertEquals("捐资助学", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the activities", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Exactly one education activity is expected. A second one on the server would fail this
        // line.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("捐资助学：军休老干部资助困难学生", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        // The detail screen is read from the for-result launches. Its activityId extra names the
        // clicked entry, here 6.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecreationalAtyDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("activityId"));
    }
}
