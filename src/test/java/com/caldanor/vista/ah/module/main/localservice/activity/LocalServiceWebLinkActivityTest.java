/*
 * Starts LocalServiceWebLinkActivity directly, with the link, titleName and newsId extras that
 * NewsFragment passes for a news item. It then checks the web view's last loaded URL, the title
 * view, the read mark stored in StandInServer's newsMessages records, and the close button. The
 * read mark is polled because it is written asynchronously.
 */
package com.caldanor.vista.ah.module.main.localservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A local-service or news page, as NewsFragment opens it for a news item. */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceWebLinkActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The page loads its link under its title, the news item is stored as read, and close leaves
    @Test
    public void newsPageLoadsAndMarksTheNewsRead() {
        // The link and the newsId extra both refer to item 1, so the record checked later is the
        // one the page reports as read.
        String link = Backend.url() + "/h5/newsMessages/1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalServiceWebLinkActivity.class)
                .putExtra("link", link).putExtra("titleName", "军休干部医疗待遇调整说明").putExtra("newsId", "1");
        LocalServiceWebLinkActivity activity = Robolectric.buildActivity(LocalServiceWebLinkActivity.class, intent).setup().get();
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("军休干部医疗待遇调整说明", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Matches the id as a string and isRead as an int, so one record with id "1" and isRead 1
        // satisfies the condition.
        Backend.waitFor("the read mark", () -> StandInServer.records("newsMessages").stream()
                .anyMatch(o -> "1".equals(o.get("id").getAsString()) && o.get("isRead").getAsInt() == 1));

        View close = activity.findViewById(R.id.iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        Backend.click(close);
        // Clicking close finishes the activity at once; there is no confirmation step before
        // isFinishing becomes true.
        assertTrue(activity.isFinishing());
    }
}
