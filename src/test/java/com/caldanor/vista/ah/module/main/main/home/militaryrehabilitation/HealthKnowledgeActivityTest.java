/*
 * Exercises HealthKnowledgeActivity's article list under Robolectric. It waits for the two
 * articles, lays the list out, and checks the second row's text. It then clicks that row and
 * checks that WebLinkActivity is started with the article's information page and id. This setUp
 * starts the backend but does not log in.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import static org.junit.Assert.assertEquals;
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

/** 养生知识, the health articles. */
@RunWith(RobolectricTestRunner.class)
public class HealthKnowledgeActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The articles are listed; a row opens its page titled by its type.
    @Test
    public void articleOpensItsPage() {
        HealthKnowledgeActivity activity = Robolectric.buildActivity(HealthKnowledgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Articles arrive asynchronously, so the count is polled before the exact value is
        // checked.
        Backend.waitFor("the articles", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("养生知识", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // Row index 1, the second article, is used throughout. Its id is 9, which appears in both
        // the link and the itemId below.
        assertEquals("科学运动 健康长寿", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type_3_info)).getText().toString());

        Backend.click(list.getChildAt(1));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        // The whole link is compared, prefix included. The page must be exactly the backend's base
        // URL followed by /h5/information/9.
        assertEquals(Backend.url() + "/h5/information/9", page.getStringExtra("link"));
        assertEquals("9", page.getStringExtra("itemId"));
    }
}
