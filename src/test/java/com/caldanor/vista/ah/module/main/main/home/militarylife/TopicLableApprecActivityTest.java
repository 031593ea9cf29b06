/*
 * Exercises TopicLableApprecActivity, the works variant of the topic screen, under Robolectric. It
 * opens the screen for project P4 and waits for the works list. It checks the count and the first
 * title, then clicks the first work. The test expects a plain startActivity launch of
 * WebLinkActivity pointing at the work's moment page. setUp logs in before any activity is built.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicLableApprecActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // A works topic lists its works; a work opens its moment page.
    @Test
    public void listsTheTopicsWorks() {
        // P4 is the project whose two works the assertions below expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicLableApprecActivity.class).putExtra("projectId", "P4");
        TopicLableApprecActivity activity = Robolectric.buildActivity(TopicLableApprecActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_topic_list);
        Backend.waitFor("the works", () -> list.getAdapter().getItemCount() > 0);
        // Lay out the list so its rows get child views. Until then, getChildAt(0) has nothing to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("江淮春色", ((TextView) list.getChildAt(0).findViewById(R.id.item_topic_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        // Unlike the shows topic, this launch is read with getNextStartedActivity rather than the
        // for-result record.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("作品鉴赏", web.getStringExtra("titleName"));
        // Only the suffix is checked, because the link starts with the server address, which the
        // test does not fix.
        assertTrue(web.getStringExtra("link").endsWith("/tyjr/#/momentDetail/1"));
    }
}
