/*
 * Builds the topic screen with the backend started but no login, then checks its title, the two
 * list items, the first row's title, and that no empty-page message view exists in the hierarchy.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThematicEducationActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The topic screen shows its two fixed topics, with no 暂无数据 page over them.
    @Test
    public void showsFixedTopics() {
        ThematicEducationActivity activity = Robolectric.buildActivity(ThematicEducationActivity.class).setup().get();
        assertEquals("党建专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The count is read before any layout and without waiting, so the two topics must already
        // be set when setup() returns.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("不忘初心 牢记使命", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // assertNull on findViewById means the message view is absent from the hierarchy
        // altogether, not merely hidden.
        assertNull(activity.findViewById(R.id.base_page_message));
    }
}
