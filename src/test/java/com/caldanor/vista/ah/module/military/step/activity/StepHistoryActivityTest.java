/*
 * Robolectric test that StepHistoryActivity, started with 1200 as the step extra, lists seven
 * days, today first with the passed-in steps and then yesterday's stored count. Dates are compared
 * with LocalDate.now() in ISO form, so the expected rows follow the day the test runs.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** 历史记录, as 健康监测 opens it (extra step: today's steps). */
@RunWith(RobolectricTestRunner.class)
public class StepHistoryActivityTest {

    // One row per day with its date and steps, newest first; today's row shows the steps passed in
    @Test
    public void listsTheDays() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        // Put as an int; 1200 is expected in today's row in place of any stored count for today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StepHistoryActivity.class).putExtra("step", 1200);
        StepHistoryActivity activity = Robolectric.buildActivity(StepHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Seven rows: today and six earlier days, matching the six seeded values the step tests
        // use.
        Backend.waitFor("the days", () -> list.getAdapter().getItemCount() == 7);
        assertEquals("历史记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals(LocalDate.now().toString(), ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("1200", ((TextView) first.findViewById(R.id.tv_step)).getText().toString());
        assertEquals(LocalDate.now().minusDays(1).toString(), ((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        // Yesterday's 7300 is the first seeded day, the same value the week chart shows for the
        // day before today.
        assertEquals("7300", ((TextView) list.getChildAt(1).findViewById(R.id.tv_step)).getText().toString());
    }
}
