package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntrepreneurialExperienceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // E32: the entrepreneurship tags as tabs, the first listing its posts (three pictures in a strip).
    @Test
    public void entreTagsListTheirPosts() {
        EntrepreneurialExperienceActivity activity = Robolectric.buildActivity(EntrepreneurialExperienceActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        Backend.waitFor("the tags", () -> tabs.getTabCount() == 2);
        assertEquals("创业故事", tabs.getTitleView(0).getText().toString());
        assertEquals("政策咨询", tabs.getTitleView(1).getText().toString());
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        Backend.waitFor("the posts", () -> first.getView() != null
                && ((RecyclerView) first.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("用好退役军人创业贷款贴息政策，前期压力小很多。",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_pic).getVisibility());
    }
}
