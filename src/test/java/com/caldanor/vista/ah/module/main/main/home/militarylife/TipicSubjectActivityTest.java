/*
 * Checks TipicSubjectActivity in two modes set by the llfdId extra. With null it lists culture
 * topics, and a click starts TopicLableActivity with the topic's projectId. With "3" it lists
 * works topics, and a click starts TopicLableApprecActivity. open() builds the activity with the
 * extra. topics() waits for rv_topic_list to fill before measuring and laying it out, so each test
 * can read and click the first row.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class TipicSubjectActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Shared wait-then-layout step: both tests need child 0, which exists only after the adapter
     * has filled and the list has been laid out.
     */
    private static RecyclerView topics(TipicSubjectActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_topic_list);
        Backend.waitFor("the topics", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static TipicSubjectActivity open(String llfdId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipicSubjectActivity.class).putExtra("llfdId", llfdId);
        return Robolectric.buildActivity(TipicSubjectActivity.class, intent).setup().get();
    }

    // The topic list shows the culture topics; a topic opens its items.
    @Test
    public void listsTopicsAndOpensOne() {
        TipicSubjectActivity activity = open(null);
        RecyclerView list = topics(activity);
        assertEquals("精选专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("庆祝建党节文艺汇演", ((TextView) list.getChildAt(0).findViewById(R.id.item_artbroadcast_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        Intent items = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicLableActivity.class.getName(), items.getComponent().getClassName());
        // projectId carries the clicked topic's id, so the target screen knows which topic's items
        // to show; "P1" is the first topic's id.
        assertEquals("P1", items.getStringExtra("projectId"));
    }

    // An llfdId of 3 lists the works topics and opens the works-topic screen.
    @Test
    public void worksTopicsOpenTheWorksScreen() {
        TipicSubjectActivity activity = open("3");
        RecyclerView list = topics(activity);
        assertEquals("军休书画作品精选", ((TextView) list.getChildAt(0).findViewById(R.id.item_artbroadcast_title)).getText().toString());
        Backend.click(list.getChildAt(0));
        // In works mode only the started class is checked, not its extras.
        assertEquals(TopicLableApprecActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
