/*
 * Exercises TopicLableActivity under Robolectric against the Backend test server. It opens the
 * screen for project P1, waits for the list to fill, and checks the header and the first row. It
 * then clicks that row and reads the launch the shadow activity recorded. setUp starts the backend
 * and logs in before any activity is built.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicLableActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // A topic's items are the shows of that project; an item opens its video.
    @Test
    public void listsTheTopicsShows() {
        // The project id is passed as the projectId extra. P1 is the project whose three shows the
        // assertions below expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicLableActivity.class).putExtra("projectId", "P1");
        TopicLableActivity activity = Robolectric.buildActivity(TopicLableActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_topic_list);
        // The list fills asynchronously, so the test waits on the adapter count before checking
        // anything.
        Backend.waitFor("the items", () -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only during layout. Without this measure and layout
        // pass, getChildAt(0) returns null. The 1080 by 1920 box gives the first row room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("专题详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("军休艺术团合唱《我和我的祖国》", ((TextView) list.getChildAt(0).findViewById(R.id.item_topic_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        // The video page is read from the shadow's record of launches made for a result.
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtShowDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("文艺展播", video.getStringExtra("titleName"));
        // Item 3 under the 文艺展播 title is the show that ArtShowDetailActivityTest opens.
        assertEquals("3", video.getStringExtra("itemId"));
    }
}
