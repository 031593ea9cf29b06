/*
 * Opens the open-items list without logging in and without extras. It waits for exactly two items,
 * lays them out, and checks the numbered title of the first item and the content of the second.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The open-model list (nothing in the app opens it; no extras). */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireMoreActivityTest {

    // The institute's open items are numbered with their content.
    @Test
    public void openItemsAreListed() {
        Backend.start();
        // There is no logIn call, because the list is expected to load without a session.
        QuestionnaireMoreActivity activity = Robolectric.buildActivity(QuestionnaireMoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for exactly two items, so that both indexes below are backed by loaded rows.
        Backend.waitFor("the items", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first title carries the number 1 before its text.
        assertEquals("1、所务公开", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        assertEquals("来访接待及时，诉求办理限时答复。", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }
}
