/*
 * Opens the suggestion detail screen with its id passed as a text extra. The first test loads
 * record 1 and checks the reply, the sender name, the content led by its bracketed kind label, and
 * one picture in the grid. The second sends feedback through QuestionnaireActivity, reads the new
 * id from StandInServer as a string, and checks that the content shows without a label.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A suggestion's reply, as a "feedback" notice opens it (extra id as text). */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireDetailActivityTest {

    // The suggestion with its kind, picture and the reply.
    @Test
    public void suggestionAndReplyAreShown() {
        // With no setUp, each test starts the backend and logs in by itself.
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        QuestionnaireDetailActivity activity = Robolectric.buildActivity(QuestionnaireDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        TextView reply = activity.findViewById(R.id.tv_reply_content);
        Backend.waitFor("the reply", () -> reply.getText().length() > 0);
        assertEquals("感谢您的建议，阅览室自6月15日起周末开放。", reply.getText().toString());
        assertEquals("张建国", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // The bracketed kind label comes before the text; a record with no kind shows the text
        // alone, as the second test checks.
        assertEquals("【军休所】建议阅览室周末也开放，方便大家看书看报。", ((TextView) activity.findViewById(R.id.tv_publish_content)).getText().toString());
        // The grid holds exactly one picture for this record.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // A suggestion sent from 使用反馈 (stored with no feedback kind) opens with its text and no kind label.
    @Test
    public void sentSuggestionOpens() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        QuestionnaireActivity form = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.ed_input)).setText("首页字体太小，希望能调大一些。");
        Backend.click(form.findViewById(R.id.tv_submit));
        Backend.waitFor("the feedback", form::isFinishing);
        // getAsString keeps the id as text, the form in which this screen receives it.
        String id = StandInServer.records("feedback").get(0).get("id").getAsString();
        QuestionnaireDetailActivity activity = Robolectric.buildActivity(QuestionnaireDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView content = activity.findViewById(R.id.tv_publish_content);
        // Waits on the content, the field this test compares.
        Backend.waitFor("the suggestion", () -> content.getText().length() > 0);
        assertEquals("首页字体太小，希望能调大一些。", content.getText().toString());
    }
}
