/*
 * Exercises ArtShowActivity, the art-show list, under Robolectric. The caller's title arrives as
 * the title extra and becomes the header. The test waits for the shows and checks the first row.
 * It clicks that row and expects ArtShowDetailActivity started for a result with the show's
 * itemId. setUp logs in before the screen is built.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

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
public class ArtShowActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The art-show list, titled by its caller, lists the shows; a show opens its video.
    @Test
    public void listsShowsAndOpensOne() {
        // The header comes from this extra, so a different title passed in would appear in
        // tv_title instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtShowActivity.class).putExtra("title", "文艺展播");
        ArtShowActivity activity = Robolectric.buildActivity(ArtShowActivity.class, intent).setup().get();
        // Checked before the wait, since the header does not depend on the list loading.
        assertEquals("文艺展播", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the shows", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("机构巡礼：合肥市第一军休所", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtShowDetailActivity.class.getName(), video.getComponent().getClassName());
        // The first row is show 1. TopicLableActivityTest reaches show 3 through its topic
        // instead.
        assertEquals("1", video.getStringExtra("itemId"));
    }
}
