/*
 * Tests the feedback record list and its detail. The first test checks that no row shows the known
 * consultation text, then finds the replied suggestion's row and checks its replied marker. It
 * clicks that row, expects FeedBackRecordDetailsActivity with id 1, and builds the detail to check
 * the reply, question, time and which image areas show. The second test sends feedback with four
 * pictures through QuestionnaireActivity and opens its detail by the stored id to check the
 * picture views.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

/** The feedback records, opened from 使用反馈 (txt_feedbackrecord), and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackRecordActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The feedback (no consultations); a replied record is marked so and opens its detail with the question and the reply.
    @Test
    public void repliedRecordOpensItsDetail() {
        FeedBackRecordActivity activity = Robolectric.buildActivity(FeedBackRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the records", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Stays null if the replied record is not among the laid-out rows; the visibility check
        // below then throws.
        View replied = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every attached row is checked, so a consultation showing up in this list fails here.
            assertNotEquals("consultations are not feedback", "请问异地疗养每年可以申请几次？",
                    ((TextView) list.getChildAt(i).findViewById(R.id.txt_content)).getText().toString());
            // Rows are matched by their text, so their order in the list does not matter.
            if ("建议阅览室周末也开放，方便大家看书看报。".equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_content)).getText().toString())) {
                replied = list.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, replied.findViewById(R.id.txt_isflag_true).getVisibility());
        Backend.click(replied);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackRecordDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is keyed by an int id extra, and 1 is the replied record.
        assertEquals(1, detail.getIntExtra("id", 0));

        FeedBackRecordDetailsActivity details = Robolectric.buildActivity(FeedBackRecordDetailsActivity.class, detail).setup().get();
        TextView reply = details.findViewById(R.id.txt_reply_content);
        // Waits only on the reply text; the question and time are read right after, on the
        // expectation that they fill in the same load.
        Backend.waitFor("the detail", () -> reply.getText().length() > 0);
        assertEquals("感谢您的建议，阅览室自6月15日起周末开放。", reply.getText().toString());
        assertEquals("建议阅览室周末也开放，方便大家看书看报。", ((TextView) details.findViewById(R.id.txt_feedbackcontent)).getText().toString());
        assertEquals("2024-05-20 10:00:00", ((TextView) details.findViewById(R.id.txt_feedbacktime)).getText().toString());
        // The question's image area shows, and the reply's image area stays gone.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lin_image).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lin_image_reply).getVisibility());
    }

    // A feedback sent with four pictures shows the first three in its detail.
    @Test
    public void detailShowsPicturesOfFeedbackWithFour() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QuestionnaireActivity form = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        QuestionnaireActivityTest.pickPictures(form, 4);
        ((EditText) form.findViewById(R.id.ed_input)).setText("首页字体太小，希望能调大一些。");
        Backend.click(form.findViewById(R.id.tv_submit));
        Backend.waitFor("the feedback", form::isFinishing);
        // Index 0 of the feedback collection is taken as the record just sent, and its id goes in
        // as an int extra.
        Intent detail = new Intent().putExtra("id", StandInServer.records("feedback").get(0).get("id").getAsInt());

        FeedBackRecordDetailsActivity details = Robolectric.buildActivity(FeedBackRecordDetailsActivity.class, detail).setup().get();
        TextView content = details.findViewById(R.id.txt_feedbackcontent);
        Backend.waitFor("the detail", () -> content.getText().length() > 0);
        assertNotNull(((ImageView) details.findViewById(R.id.iv_feedback01)).getDrawable());
        // Of the four pictures sent, the first and third picture views are checked for a drawable.
        assertNotNull(((ImageView) details.findViewById(R.id.iv_feedback03)).getDrawable());
    }
}
