/*
 * Opens MilitaryUniversityAppreciationWorksActivity after Backend.logIn, waits for its works list
 * to fill, lays the list out, and checks the title plus the first work's content and author.
 * Clicking that row is expected to start WebLinkActivity with a link ending in the work's moment
 * path. Only the suffix is compared, so the host part of the link is left free.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MilitaryUniversityAppreciationWorksActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The university works screen lists every work; a work opens its moment page.
    @Test
    public void listsWorksAndOpensOne() {
        MilitaryUniversityAppreciationWorksActivity activity =
                Robolectric.buildActivity(MilitaryUniversityAppreciationWorksActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait comes before measure and layout, because a list laid out while empty would give
        // no child for getChildAt(0).
        Backend.waitFor("the works", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("作品鉴赏", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("江淮春色", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("张建国", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        Backend.click(list.getChildAt(0));
        // The work is started with a plain startActivity, so it is read from the plain started
        // queue, not the for-result record.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("link").endsWith("/tyjr/#/momentDetail/1"));
    }
}
