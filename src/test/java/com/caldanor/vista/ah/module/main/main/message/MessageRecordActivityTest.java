/*
 * Robolectric tests of the service-progress records page. setUp logs in, builds the activity,
 * waits for the records and lays the list out tall enough that row can find any expected title.
 * Each test clicks one record by title and checks where it leads. A finished letter opens the
 * letters page read-only, an insurance record opens its progress page, a letter in progress opens
 * the user's letters, and a tour opens the activity details.
 */
package com.caldanor.vista.ah.module.main.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.main.service.lettersvisits.LettersVisitsActivity;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;
import com.caldanor.vista.ah.module.military.service.protection.activity.PayBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service-progress records page. Nothing in the program starts MessageRecordActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessageRecordActivityTest {

    private MessageRecordActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MessageRecordActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the records", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // At 5000 px tall, every record used by the tests gets a child view. row only searches
        // children, so an off-screen record would be reported as not listed.
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Linear search of the laid-out children by the text_title view. It returns the child index of
     * the first match and throws AssertionError when no child has that title, so the test fails
     * with the missing title.
     */
    private int row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    // A finished letter opens the letters page read-only; an insurance record opens its progress
    @Test
    public void recordsOpenTheirPages() {
        Backend.click(list.getChildAt(row("关于老旧小区加装电梯的来信")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LettersVisitsActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes a missing extra fail too; only an explicit false passes.
        assertFalse(next.getBooleanExtra("state", true));

        Backend.click(list.getChildAt(row("住院医疗费用报销")));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayBackActivity.class.getName(), next.getComponent().getClassName());
        // For an insurance record the String extra activityId carries the record's id, here "11".
        assertEquals("11", next.getStringExtra("activityId"));
    }

    // A letter in progress opens the letters page with the user's letters
    @Test
    public void letterInProgressShowsTheLetters() {
        Backend.click(list.getChildAt(row("关于军休所门诊增加专家号的来信")));
        // WayIn.next yields the started letters page as an activity of the given class, so its
        // views can be checked directly.
        LettersVisitsActivity letters = WayIn.next(activity, LettersVisitsActivity.class);
        RecyclerView progress = letters.findViewById(R.id.recyclerView);
        // Exactly two letters are expected; the wait ends only when the count reaches 2, not at
        // any non-empty count.
        Backend.waitFor("the letters", () -> progress.getAdapter().getItemCount() == 2);
    }

    // A record of another kind (a tour) opens the activity's details
    @Test
    public void otherRecordOpensTheActivity() {
        Backend.click(list.getChildAt(row("红色教育基地参观")));
        AtyDetailsActivity details = WayIn.next(activity, AtyDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_title_str);
        // contentEquals compares against the CharSequence the TextView holds, so the text does not
        // have to be a String.
        Backend.waitFor("the activity", () -> "红色教育基地参观".contentEquals(title.getText()));
    }
}
