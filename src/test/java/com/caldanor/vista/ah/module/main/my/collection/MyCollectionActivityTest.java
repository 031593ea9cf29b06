package com.caldanor.vista.ah.module.main.my.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.study.StudyVideoActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M26: 我的收藏, opened from the my tab (ll_collection). */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private MyCollectionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the collected news", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // M26, S29: a collected article opens as collected; uncollecting it on its page removes its row, collecting keeps it again.
    @Test
    public void articleOpensAndUncollectingRemovesIt() {
        assertEquals(2, list.getAdapter().getItemCount());
        Backend.click(list.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url() + "/h5/information/1", page.getStringExtra("link"));
        assertEquals("1", page.getStringExtra("itemId"));
        assertEquals("全国退役军人工作会议在京召开", page.getStringExtra("itemTitle"));
        assertEquals("1", page.getStringExtra("isCollect"));

        WebLinkActivity web = Robolectric.buildActivity(WebLinkActivity.class, page).setup().get();
        ImageView collect = web.findViewById(R.id.iv_collect);
        Backend.waitFor("the collected state", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.icon_aty_collected);
        Backend.click(collect);
        Backend.waitFor("the un-collect", () -> shadowOf(web).getResultCode() == 1033);
        assertEquals(2, StandInServer.records("collections").size());
        shadowOf(activity).receiveResult(page, 1033, shadowOf(web).getResultIntent());
        assertEquals(1, list.getAdapter().getItemCount());

        Backend.click(collect);
        Backend.waitFor("the collect", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.icon_aty_collected);
        assertEquals(3, StandInServer.records("collections").size());
    }

    // M26: a collected video opens the video player.
    @Test
    public void videoOpensThePlayer() {
        Backend.click(list.getChildAt(1));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3", video.getStringExtra("itemId"));
        assertEquals(Backend.url() + "/files/study-3.mp4", video.getStringExtra("videoUrl"));
    }
}
