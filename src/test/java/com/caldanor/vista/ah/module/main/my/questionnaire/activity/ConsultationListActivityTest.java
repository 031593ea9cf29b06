/*
 * Covers the consultation list and its detail screen. The first test waits for the list and
 * expects exactly one row, then checks its text and the unanswered marker. It clicks the row and
 * builds ConsultationListDetailsActivity from the captured intent to see the same text and marker.
 * The second test sends a consultation with four pictures through ConsultingServiceActivity using
 * QuestionnaireActivityTest.pickPictures, then opens the detail by the new record's id to check
 * the picture views.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consultation records, opened from 我的咨询 (txt_feedbackrecord), and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationListActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // Only consultations are listed; an unanswered one opens its detail marked as waiting.
    @Test
    public void consultationsAreListedAndOpen() {
        ConsultationListActivity activity = Robolectric.buildActivity(ConsultationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the consultations", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only one row shows, although the feedback collection also holds suggestions such as the
        // replied one in FeedBackRecordActivityTest, so the list must keep to consultations.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("请问异地疗养每年可以申请几次？", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        // The unanswered marker is visible on the row; the detail screen checks the same marker
        // below.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_isflag_false).getVisibility());

        Backend.click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultationListDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric does not start the next activity by itself, so the detail is built from the
        // intent that the click produced.
        ConsultationListDetailsActivity details = Robolectric.buildActivity(ConsultationListDetailsActivity.class, detail).setup().get();
        TextView content = details.findViewById(R.id.txt_feedbackcontent);
        // Waits for the detail content to load before comparing it with the list row's text.
        Backend.waitFor("the detail", () -> content.getText().length() > 0);
        assertEquals("请问异地疗养每年可以申请几次？", content.getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.txt_isflag_false).getVisibility());
    }

    // A consultation sent with four pictures shows the first three in its detail.
    @Test
    public void detailShowsPicturesOfConsultationWithFour() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConsultingServiceActivity form = Robolectric.buildActivity(ConsultingServiceActivity.class).setup().get();
        QuestionnaireActivityTest.pickPictures(form, 4);
        ((EditText) form.findViewById(R.id.ed_input)).setText("请问军休费调整后从几月开始执行？");
        Backend.click(form.findViewById(R.id.tv_submit));
        Backend.waitFor("the consultation", form::isFinishing);
        // Index 0 of the feedback collection is taken as the consultation just sent. Its id goes
        // in as an int extra, while QuestionnaireDetailActivity takes the id as text.
        Intent detail = new Intent().putExtra("id", StandInServer.records("feedback").get(0).get("id").getAsInt());

        ConsultationListDetailsActivity details = Robolectric.buildActivity(ConsultationListDetailsActivity.class, detail).setup().get();
        TextView content = details.findViewById(R.id.txt_feedbackcontent);
        Backend.waitFor("the detail", () -> content.getText().length() > 0);
        // Four pictures were sent, and the first and third picture views are checked for a
        // drawable.
        assertNotNull(((ImageView) details.findViewById(R.id.iv_feedback01)).getDrawable());
        assertNotNull(((ImageView) details.findViewById(R.id.iv_feedback03)).getDrawable());
    }
}
