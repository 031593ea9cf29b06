/*
 * Drives the letters-and-visits screen through Robolectric with a logged-in user. setUp starts the
 * backend and logs in before each test, and open builds the activity with a boolean "state" extra.
 * With state true the list is expected to load two appeals, whose second row is read. With state
 * false the empty-page message is expected straight after setup, with no wait.
 */
package com.caldanor.vista.ah.module.main.service.lettersvisits;

import static org.junit.Assert.assertEquals;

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

/** The progress of the user's letters and visits (信访). */
@RunWith(RobolectricTestRunner.class)
public class LettersVisitsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Builds and runs the activity through setup() (create, start, resume), so the returned
     * activity has already begun its load. The boolean goes in as the "state" extra.
     */
    private static LettersVisitsActivity open(boolean state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LettersVisitsActivity.class).putExtra("state", state);
        return Robolectric.buildActivity(LettersVisitsActivity.class, intent).setup().get();
    }

    // Each appeal with its date and state, as a message row opens it
    @Test
    public void listsAppeals() {
        LettersVisitsActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The row reads below need both appeals in the adapter, so the test holds here until the
        // count is exactly 2.
        Backend.waitFor("the appeals", () -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates child views only on layout, so without measure and layout
        // getChildAt would return null. Row index 1 is the second appeal.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("关于军休所门诊增加专家号的建议", ((TextView) list.getChildAt(1).findViewById(R.id.tv_letters_name)).getText().toString());
        assertEquals("2024-05-21", ((TextView) list.getChildAt(1).findViewById(R.id.tv_letters_time)).getText().toString());
        assertEquals("办理中", ((TextView) list.getChildAt(1).findViewById(R.id.tv_letters_content)).getText().toString());
    }

    @Test
    public void noStateShowsNothing() {
        LettersVisitsActivity activity = open(false);
        // This is read right after setup with no wait, so with state false the empty message must
        // already be in place once setup returns.
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
    }
}
