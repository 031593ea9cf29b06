/*
 * Tests the consultation screen, which is built with no extras and no login. Recommended questions
 * load into one list, and a tap opens the answer page in WebLinkActivity. The send button adds the
 * typed question as a user bubble to the chat layout. Later an answer bubble arrives, holding its
 * own list of matching questions. Child indexes are counted from the chat's size before sending,
 * so bubbles already present do not shift the checks.
 */
package com.caldanor.vista.ah.module.main.main.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 帮助 (nothing in the app opens it; no extras). */
@RunWith(RobolectricTestRunner.class)
public class IntelligentConsultationActivityTest {

    private IntelligentConsultationActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(IntelligentConsultationActivity.class).setup().get();
    }

    /**
     * Lays out a list so that its rows exist as children before getChildAt is used.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // Recommended questions are listed and open their answer page.
    @Test
    public void recommendedQuestionOpensItsAnswer() {
        RecyclerView recommended = activity.findViewById(R.id.recyclerView_ask);
        // The recommended list holds exactly four questions once loaded.
        Backend.waitFor("the recommended questions", () -> recommended.getAdapter().getItemCount() == 4);
        layout(recommended);
        assertEquals("如何办理异地就医备案？", ((TextView) recommended.getChildAt(0).findViewById(R.id.item_txt_ask)).getText().toString());
        Backend.click(recommended.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/consults/1", page.getStringExtra("link"));
        assertEquals("如何办理异地就医备案？", page.getStringExtra("titleName"));
    }

    // A typed question shows as the user's bubble, answered by the matching questions.
    @Test
    public void typedQuestionIsAnsweredByMatches() {
        LinearLayout chat = activity.findViewById(R.id.lin);
        // Children already in the chat are counted, so the new bubbles are found at before and
        // before + 1.
        int before = chat.getChildCount();
        ((EditText) activity.findViewById(R.id.et_content)).setText("密码");
        Backend.click(activity.findViewById(R.id.send));
        // The user bubble is added at once on send, with the question text as its second child.
        assertEquals("密码", ((TextView) ((ViewGroup) chat.getChildAt(before)).getChildAt(1)).getText().toString());
        Backend.waitFor("the answer bubble", () -> chat.getChildCount() == before + 2);
        // The answer bubble's second child is its own RecyclerView of matches.
        RecyclerView matches = (RecyclerView) ((ViewGroup) chat.getChildAt(before + 1)).getChildAt(1);
        layout(matches);
        assertEquals(1, matches.getAdapter().getItemCount());
        assertEquals("忘记密码怎么办？", ((TextView) matches.getChildAt(0).findViewById(R.id.item_txt_ask)).getText().toString());
        Backend.click(matches.getChildAt(0));
        assertEquals(Backend.url() + "/h5/consults/4", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        // The input box is emptied after a send.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
    }

    // A second question leaves the first answer bubble with its own matches.
    @Test
    public void earlierAnswerKeepsItsMatches() {
        LinearLayout chat = activity.findViewById(R.id.lin);
        int before = chat.getChildCount();
        ((EditText) activity.findViewById(R.id.et_content)).setText("密码");
        Backend.click(activity.findViewById(R.id.send));
        Backend.waitFor("the first answer", () -> chat.getChildCount() == before + 2);
        ((EditText) activity.findViewById(R.id.et_content)).setText("军休费");
        Backend.click(activity.findViewById(R.id.send));
        // Each question adds two bubbles, so two questions bring the count to before + 4.
        Backend.waitFor("the second answer", () -> chat.getChildCount() == before + 4);
        RecyclerView first = (RecyclerView) ((ViewGroup) chat.getChildAt(before + 1)).getChildAt(1);
        layout(first);
        // The first answer still lists the first question's match after the second question is
        // answered. Each bubble therefore keeps its own list rather than sharing one.
        assertEquals("忘记密码怎么办？", ((TextView) first.getChildAt(0).findViewById(R.id.item_txt_ask)).getText().toString());
        Backend.click(first.getChildAt(0));
        assertEquals(Backend.url() + "/h5/consults/4", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
    }

    // Nothing typed, nothing sent.
    @Test
    public void emptyQuestionIsRefused() {
        Backend.click(activity.findViewById(R.id.send));
        // An empty box shows a toast instead of sending anything.
        assertEquals("还未输入您想要查询的内容", Backend.latestToast());
    }
}
