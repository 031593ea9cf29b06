/*
 * Logs in, opens the collection list and lays out its two rows, then drives the screens each row
 * opens. One test follows an article into WebLinkActivity, uncollects and recollects it there, and
 * hands the page's result back to the list. Another collects an article whose id matches the
 * collected video's and checks that the video keeps its own state. The last checks the extras the
 * video row passes to StudyVideoActivity. The two fields hold the list screen and its
 * RecyclerView, which every test shares.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.study.StudyVideoActivity;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的收藏, opened from the my tab (ll_collection). */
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
        // Waiting for rows before measure and layout matters: the RecyclerView creates child views
        // only during layout, so getChildAt would return null if the data came later.
        Backend.waitFor("the collected news", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // A collected article opens as collected; uncollecting it on its page removes its row, collecting keeps it again.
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
        // The page loads its collected state asynchronously, so the click waits for the collected
        // icon; clicking earlier would start from a different state.
        Backend.waitFor("the collected state", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.icon_aty_collected);
        Backend.click(collect);
        // The page reports the uncollect by setting result code 1033. That code and its result
        // intent are handed to the list below, which must then drop the row, leaving 1 of 2.
        Backend.waitFor("the un-collect", () -> shadowOf(web).getResultCode() == 1033);
        assertEquals(2, StandInServer.records("collections").size());
        shadowOf(activity).receiveResult(page, 1033, shadowOf(web).getResultIntent());
        assertEquals(1, list.getAdapter().getItemCount());

        // Clicking again on the same page collects the article anew, which adds one record, taking
        // the count from 2 to 3.
        Backend.click(collect);
        Backend.waitFor("the collect", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.icon_aty_collected);
        assertEquals(3, StandInServer.records("collections").size());
    }

    // An article with the collected video's id is not collected: collecting it keeps the video collected.
    @Test
    public void articleWithTheVideosIdIsItsOwn() {
        // Item id 3 equals the video's itemId in videoOpensThePlayer, but type home and bigType
        // news mark this item as an article.
        Intent article = new Intent(RuntimeEnvironment.getApplication(), WebLinkActivity.class)
                .putExtra("link", Backend.url() + "/h5/information/3").putExtra("hasCollect", true).putExtra("itemId", "3")
                .putExtra("type", "home").putExtra("bigType", "news").putExtra("itemTitle", "合肥市第一军休所举办书画作品展");
        WebLinkActivity web = Robolectric.buildActivity(WebLinkActivity.class, article).setup().get();
        Backend.click(web.findViewById(R.id.iv_collect));
        Backend.waitFor("the collect", () -> "收藏成功".equals(Backend.latestToast()));

        // Row 1 is the collected video with the same id. It must still open showing its collected
        // text after the article was collected.
        Backend.click(list.getChildAt(1));
        StudyVideoActivity video = WayIn.next(activity, StudyVideoActivity.class);
        TextView state = video.findViewById(R.id.tv_collect);
        Backend.waitFor("the video's state", () -> "已收藏".contentEquals(state.getText()));
    }

    // A collected video opens the video player.
    @Test
    public void videoOpensThePlayer() {
        Backend.click(list.getChildAt(1));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudyVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3", video.getStringExtra("itemId"));
        assertEquals(Backend.url() + "/files/study-3.mp4", video.getStringExtra("videoUrl"));
    }
}
