package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;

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

    // L4: the topic screen holds its two fixed topics under the 暂无数据 page.
    @Test
    public void showsEmptyPageOverFixedTopics() {
        ThematicEducationActivity activity = Robolectric.buildActivity(ThematicEducationActivity.class).setup().get();
        assertEquals("党建专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
    }
}
