/*
 * Checks the industry chooser, which fills a recycler with industry groups and returns the pick to
 * the screen that opened it, told apart by the tag extra. open builds the activity with a given
 * industry, code and tag, waits until the adapter holds two groups and lays the list out so its
 * children can be clicked. Confirming is a click on the title text, and both the result code and
 * the extra names depend on the tag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyResumeIndustryActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Builds the screen from the given preset and tag and returns it only once the group list is
     * loaded and laid out.
     */
    private static MyResumeIndustryActivity open(String industry, String code, int tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeIndustryActivity.class)
                .putExtra("expectIndustry", industry).putExtra("expectIndustryCode", code).putExtra("tag", tag);
        MyResumeIndustryActivity activity = Robolectric.buildActivity(MyResumeIndustryActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the industries", () -> groups.getAdapter().getItemCount() == 2);
        // RecyclerView binds no child views until it is measured and laid out, so the list gets a
        // 1080 by 1920 box before tests call getChildAt.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        return activity;
    }

    // From the expectation (tag 0) a picked industry goes back as checkName/checkCode with result 1002.
    @Test
    public void pickedIndustryGoesBackToTheExpectation() {
        MyResumeIndustryActivity activity = open("", "", 0);
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        // Child 1 of the first group's flow layout is that group's second tag; with the seeded
        // data it carries the name and code asserted below.
        Backend.click(((ViewGroup) groups.getChildAt(0).findViewById(R.id.flowLayout)).getChildAt(1));
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertEquals("快递配送", shadowOf(activity).getResultIntent().getStringExtra("checkName"));
        assertEquals("0102", shadowOf(activity).getResultIntent().getStringExtra("checkCode"));
    }

    // From a work entry (tag 1) the industry it already has is kept when saved without a new pick (result 1003).
    @Test
    public void preselectedIndustryGoesBackToTheWorkEntry() {
        // Confirming without any tag click shows the preset is kept, and with tag 1 the extras use
        // the expectIndustry keys instead of checkName and checkCode.
        MyResumeIndustryActivity activity = open("物业安保", "0202", 1);
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertEquals(1003, shadowOf(activity).getResultCode());
        assertEquals("物业安保", shadowOf(activity).getResultIntent().getStringExtra("expectIndustry"));
        assertEquals("0202", shadowOf(activity).getResultIntent().getStringExtra("expectIndustryCode"));
    }
}
