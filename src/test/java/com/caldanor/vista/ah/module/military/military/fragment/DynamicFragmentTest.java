/*
 * Tests the news tab of an institution's details for O001, opened with the coordinates "null".
 * setUp waits until a DynamicFragment has a view, then until its list holds two stories and row 0
 * shows its read count. fragment searches the held fragments on each call, row lays the list out
 * before returning a child, and text reads a view from a row. One test taps a story, checks the
 * web page started for a result and returns a cancelled result, after which the read count is one
 * higher. The other taps the read-out control and checks its label.
 */
package com.caldanor.vista.ah.module.military.military.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The "动态" tab of an institution's details: its news, read-out and opening a story. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    /**
     * Built in setUp and used by fragment() to find the news tab.
     */
    private MilitaryDetailsActivity activity;
    /**
     * The fragment's RecyclerView, found only once the fragment's view exists.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MilitaryDetailsActivity.class)
                .putExtra("organId", "O001").putExtra("longitude", "null").putExtra("latitude", "null");
        activity = Robolectric.buildActivity(MilitaryDetailsActivity.class, intent).setup().get();
        // The fragment and its view appear after setup returns, so both are checked; fragment()
        // returns null until the tab is held.
        Backend.waitFor("the news tab", () -> fragment() != null && fragment().getView() != null);
        list = fragment().getView().findViewById(R.id.recyclerView);
        // The second condition lays out row 0 and needs its read-count view, so the tests start
        // with a bound first story.
        Backend.waitFor("the news", () -> list.getAdapter().getItemCount() == 2
                && row(0).findViewById(R.id.tv_read_count) != null);
    }

    /**
     * Returns the first held DynamicFragment, or null when there is none yet, which the wait in
     * setUp relies on.
     */
    private Fragment fragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return f;
            }
        }
        return null;
    }

    private View row(int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // The institution's news; a story opens in the web page, and coming back counts one more read
    @Test
    public void storyOpensAndCountsARead() {
        // The two rows use different layouts: row 0 shows its title in tv_type_2_info, and row 1
        // in tv_type_3_info.
        assertEquals("第一军休所召开军休干部座谈会", text(row(0), R.id.tv_type_2_info));
        assertEquals("51", text(row(0), R.id.tv_read_count));
        assertEquals("第一军休所开展防诈骗宣传", text(row(1), R.id.tv_type_3_info));

        Backend.click(row(0));
        // The story is started for a result, so it is taken from the for-result record, which also
        // supplies the intent handed back below.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebLinkActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("15", next.intent.getStringExtra("itemId"));
        assertEquals("news", next.intent.getStringExtra("bigType"));
        // A cancelled result with no data still moves the first row's count from 51 to 52.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertEquals("52", text(row(0), R.id.tv_read_count));
    }

    // "播报" starts reading the story out, and the row offers "暂停"
    @Test
    public void readOutStarts() {
        assertEquals("播报", text(row(0), R.id.txt_audio));
        // The read-out control is the lin_suona view inside the row, and its label is expected to
        // change from 播报 to 暂停 without a wait.
        Backend.click(row(0).findViewById(R.id.lin_suona));
        assertEquals("暂停", text(row(0), R.id.txt_audio));
    }
}
