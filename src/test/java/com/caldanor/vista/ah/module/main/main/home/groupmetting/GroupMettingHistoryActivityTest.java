package com.caldanor.vista.ah.module.main.main.home.groupmetting;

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
public class GroupMettingHistoryActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // L13: the meeting history screen opens with its title and an empty list (it loads nothing).
    @Test
    public void opensEmpty() {
        GroupMettingHistoryActivity activity = Robolectric.buildActivity(GroupMettingHistoryActivity.class).setup().get();
        assertEquals("会议历史", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
