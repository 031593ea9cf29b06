/*
 * Checks the questionnaire list for a cadre logged in during setUp. One test waits for the list,
 * checks its single row, opens it and feeds a result back to see the read count change. Another
 * clicks the send button. The third refreshes offline to reach the retry page, then clicks retry
 * after the offline block and waits for the new progress dialog to close.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The satisfaction questionnaires (nothing in the app opens it; no extras). */
@RunWith(RobolectricTestRunner.class)
public class SatisfactionActivityTest {

    private SatisfactionActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(SatisfactionActivity.class).setup().get();
    }

    // Only satisfaction questionnaires are listed; reading one counts the read on its row.
    @Test
    public void questionnaireOpensAndCountsTheRead() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait only needs a non-empty list. The exact count of 1 is asserted after layout,
        // where a second row would fail the test.
        Backend.waitFor("the questionnaires", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2024年第二季度满意度调查", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        // The row starts the web page for a result, and receiveResult later hands that result back
        // to the list screen.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebLinkActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/activities/3", page.intent.getStringExtra("link"));
        assertEquals("调查问卷", page.intent.getStringExtra("titleName"));
        // Result code 0 with no data is delivered for the Intent that was started, after which the
        // row's read count must show 65.
        shadowOf(activity).receiveResult(page.intent, 0, null);
        assertEquals("65", ((TextView) list.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    // The send button opens the opinion form.
    @Test
    public void sendOpensTheOpinionForm() {
        Backend.click(activity.findViewById(R.id.rl_send));
        assertEquals(SatisfactionSubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // A refresh without the server shows the retry page; retry reloads and closes its progress dialog.
    @Test
    public void retryAfterFailedRefreshClosesTheDialog() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the questionnaires", () -> list.getAdapter().getItemCount() > 0);
        // autoRefresh returns true when a refresh starts. It runs inside Backend.offline, so the
        // request fails and the retry page appears.
        Backend.offline(() -> {
            assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.smartRefresh)).autoRefresh());
            Backend.waitFor("the retry page", () -> activity.findViewById(R.id.base_page_retry) != null);
        });

        // The dialog from before the retry is kept so the test can check that retry shows a new
        // dialog rather than the old one.
        Dialog first = ShadowDialog.getLatestDialog();
        Backend.click(activity.findViewById(R.id.base_page_retry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(first, dialog);
        // After the dialog closes, the list must again hold its one questionnaire.
        Backend.waitFor("the dialog to close", () -> !dialog.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
