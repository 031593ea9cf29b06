/*
 * Robolectric test of the study-life course list, which has the same shape as the study-art test.
 * It logs in and builds the activity, then checks the 生活保障 heading. It waits for the course to
 * load and lays out the list so its row view exists. A click on that row must start the video page
 * for a result, carrying the course's item id as a String.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MilitaryServiceStudyLifeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The study-life list shows the life courses; a course opens its video.
    @Test
    public void listsLifeCourses() {
        MilitaryServiceStudyLifeActivity activity = Robolectric.buildActivity(MilitaryServiceStudyLifeActivity.class).setup().get();
        assertEquals("生活保障", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter starts empty and is filled later, so the count and title checks run only
        // after it reports at least one item.
        Backend.waitFor("the courses", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // 1080 by 1920 px gives the list a real size, so its first row is created as a child view.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("家庭园艺小课堂", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtShowDetailActivity.class.getName(), video.getComponent().getClassName());
        // getStringExtra returns null when the extra is missing or is not a String, which makes
        // this assertion fail.
        assertEquals("8", video.getStringExtra("itemId"));
    }
}
