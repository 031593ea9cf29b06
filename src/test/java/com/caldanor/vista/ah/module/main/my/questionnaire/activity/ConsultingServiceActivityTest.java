/*
 * Tests the consultation form for the logged-in user. A typed question is submitted, and the
 * activity finishing marks success; the record stored in StandInServer's feedback collection is
 * then checked for its content and type "3". A second test submits empty input, expects the
 * refusal toast, and follows the records link to ConsultationListActivity.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的咨询, opened from the my tab (ll_smrz). */
@RunWith(RobolectricTestRunner.class)
public class ConsultingServiceActivityTest {

    private ConsultingServiceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(ConsultingServiceActivity.class).setup().get();
    }

    // A question is stored as a consultation (type 3).
    @Test
    public void questionIsStoredAsConsultation() {
        assertEquals("提交咨询", ((TextView) activity.findViewById(R.id.tv_submit)).getText().toString());
        ((EditText) activity.findViewById(R.id.ed_input)).setText("请问军休费调整后从几月开始执行？");
        Backend.click(activity.findViewById(R.id.tv_submit));
        // Finishing signals that the submit went through, so the toast and the stored record are
        // read only after it.
        Backend.waitFor("the consultation", activity::isFinishing);
        assertEquals("提交成功", Backend.latestToast());
        JsonObject stored = StandInServer.records("feedback").get(0);
        assertEquals("请问军休费调整后从几月开始执行？", stored.get("content").getAsString());
        // A consultation stores its type as the text "3", while QuestionnaireActivity feedback
        // stores "1".
        assertEquals("3", stored.get("type").getAsString());
    }

    // An empty question is refused; the records link opens the consultation records.
    @Test
    public void emptyIsRefusedAndRecordsOpen() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        // An empty input is refused at once; no wait is needed before reading the toast.
        assertEquals("请输入内容", Backend.latestToast());
        Backend.click(activity.findViewById(R.id.txt_feedbackrecord));
        assertEquals(ConsultationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
