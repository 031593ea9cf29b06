/*
 * Checks the ArtBroadcastFragment tab hosted by MilitaryLifeArtActivity: the shows and topics it
 * lists, what each tap starts, and how an llfdId extra of "1" switches the list to guidance
 * videos. open() builds the activity with that extra and keeps the fragment's root view in tab.
 * list() looks up a RecyclerView inside tab and lays it out on every call, so rows read after a
 * wait reflect the current adapter. next() takes the class name of the next started activity from
 * the shadow's queue.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The art broadcast tab of MilitaryLifeArtActivity. */
@RunWith(RobolectricTestRunner.class)
public class ArtBroadcastFragmentTest {

    private MilitaryLifeArtActivity activity;
    /**
     * Root view of the last ArtBroadcastFragment found in the activity's fragment list; if none is
     * attached it stays null and list() throws on it.
     */
    private View tab;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private void open(String llfdId) {
        // llfdId picks the tab's mode: null gives the show and topic lists, "1" the guidance list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MilitaryLifeArtActivity.class).putExtra("llfdId", llfdId);
        activity = Robolectric.buildActivity(MilitaryLifeArtActivity.class, intent).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArtBroadcastFragment) {
                tab = fragment.getView();
            }
        }
    }

    /**
     * Measures and lays out on every call because the adapter may have gained rows since the last
     * call; the waitFor lambdas call it repeatedly for exactly that reason.
     */
    private RecyclerView list(int id) {
        RecyclerView list = tab.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Each call removes one intent from the shadow's started-activity queue, so the clicks and
     * next() calls must alternate in the order shown.
     */
    private String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // The broadcast tab lists the shows and their topic; shows, topics, more and search open their screens.
    @Test
    public void listsShowsAndTopics() {
        open(null);
        // The condition requires laid-out rows in both lists before either is read, since the
        // shows and the topics fill different RecyclerViews.
        Backend.waitFor("the shows", () -> list(R.id.recyclerView).getChildCount() > 0 && list(R.id.rv_broadcast_list).getChildCount() > 0);
        // the shows on air (the one taken down is not listed)
        assertEquals(2, list(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("军休艺术团合唱《我和我的祖国》", ((TextView) list(R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("庆祝建党节文艺汇演",
                ((TextView) list(R.id.rv_broadcast_list).getChildAt(0).findViewById(R.id.item_artbroadcast_title)).getText().toString());

        Backend.click(list(R.id.recyclerView).getChildAt(0));
        // The show detail is started for a result, so its intent is read from the for-result
        // record, not the plain started queue.
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtShowDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("文艺展播", video.getStringExtra("titleName"));
        assertEquals("3", video.getStringExtra("itemId"));

        // The topic row starts TopicLableActivity with the topic's projectId; "P1" is the id the
        // first topic carries.
        Backend.click(list(R.id.rv_broadcast_list).getChildAt(0));
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicLableActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("P1", topic.getStringExtra("projectId"));
        // The more and search buttons are each checked through next() right after their own click,
        // so each read gets the intent from that click.
        Backend.click(tab.findViewById(R.id.qb_broadcast_more));
        assertEquals(TipicSubjectActivity.class.getName(), next());
        Backend.click(tab.findViewById(R.id.ll_search));
        assertEquals(SearchWorkActivity.class.getName(), next());
    }

    // In theory-guidance mode the tab lists the ttfd videos and opens them as 理论辅导.
    @Test
    public void theoryModeListsGuidance() {
        // With llfdId "1" the same list id holds the guidance videos, and a tapped video is
        // started for a result with a 理论辅导 title.
        open("1");
        Backend.waitFor("the guidance videos", () -> list(R.id.recyclerView).getChildCount() > 0);
        assertEquals("理论辅导：新时代退役军人工作", ((TextView) list(R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        Backend.click(list(R.id.recyclerView).getChildAt(0));
        assertEquals("理论辅导", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("titleName"));
    }
}
