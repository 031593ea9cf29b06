package com.caldanor.vista.ah.module.military.step.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * 健康监测, as the menus open it (no extras), on a device without a step sensor: what the backend serves
 * (other devices' steps, the week, the totals). The live count and the points claim need the sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayStepActivityTest {

    private TodayStepActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The week chart and totals, today counted from the other devices; history and rules open from here
    @Test
    public void showsTheWeekAndTotals() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(TodayStepActivity.class).setup().get();
        assertEquals("健康监测", text(R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tips).getVisibility());
        // the seeded days before today (yesterday first) that fall in this week, and today's 1200 from the other devices
        int today = LocalDate.now().getDayOfWeek().getValue();
        int[] days = {7300, 4800, 6200, 5100, 8000, 3900};
        int weekSum = 1200;
        for (int d = 1; d < today; d++) {
            weekSum += days[d - 1];
        }
        String expected = String.valueOf(weekSum);
        Backend.waitFor("the totals", () -> "1284200".equals(text(R.id.tv_all)) && expected.equals(text(R.id.tv_all_week)));
        assertEquals("15200", text(R.id.tv_history_max));
        assertEquals("9800", text(R.id.tv_history_week_max));
        RecyclerView week = activity.findViewById(R.id.recyclerView);
        assertEquals(7, week.getAdapter().getItemCount());
        week.measure(0, 0);
        week.layout(0, 0, 1080, 1920);
        assertEquals("周一", ((TextView) week.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("1200", ((TextView) week.getChildAt(today - 1).findViewById(R.id.tv_count)).getText().toString());
        if (today > 1) {
            assertEquals("7300", ((TextView) week.getChildAt(today - 2).findViewById(R.id.tv_count)).getText().toString());
        }

        Backend.click(activity.findViewById(R.id.tv_check_history));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(StepHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1200, history.getIntExtra("step", -1));
        Backend.click(activity.findViewById(R.id.iv_message));
        assertEquals(StepMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // The day's points are claimed once; a second claim, on the screen opened again, is refused
    @Test
    public void stepPointsOnceADay() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(TodayStepActivity.class).setup().get();
        Backend.click(activity.findViewById(R.id.tv_get_score));
        Backend.waitFor("the claim", () -> "已领取".equals(text(R.id.tv_get_score)));
        assertEquals("领取成功，积分+10", Backend.latestToast());
        activity = Robolectric.buildActivity(TodayStepActivity.class).setup().get();
        Backend.click(activity.findViewById(R.id.tv_get_score));
        Backend.waitFor("the refusal", () -> "今日积分已领取".equals(Backend.latestToast()));
        assertEquals(1, StandInServer.records("scoreRecords").stream().filter(r -> "walk".equals(r.get("operation").getAsString())).count());
    }
}
