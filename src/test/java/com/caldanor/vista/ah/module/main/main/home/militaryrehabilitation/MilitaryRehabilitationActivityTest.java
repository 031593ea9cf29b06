/*
 * Exercises MilitaryRehabilitationActivity under Robolectric. The screen holds two lists: the app
 * grid in recyclerView and the articles in recyclerViewHealth. The helper open logs in a given
 * account, builds the activity, waits for one list and lays it out. The activity field keeps the
 * last opened screen for the shadow checks. The tests cover app routing, the read count after
 * returning from an article, and the 体检报告 app appearing only for the ...01 account. They also
 * cover the audio toggle label.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 军休康养, the health apps and the 养生知识 articles with read-aloud audio. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryRehabilitationActivityTest {

    /**
     * Set by open, so each test must call open before using it. A second open call replaces it.
     */
    private MilitaryRehabilitationActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Logs in before the activity is built, so the screen loads the chosen account's data. It then
     * waits only for the list named by listId and lays out only that list. Any other list must be
     * waited for and laid out by the caller.
     */
    private RecyclerView open(String phone, int listId) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(MilitaryRehabilitationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(listId);
        Backend.waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Collects the tv_name text of every laid-out child. The result covers only rows that have
     * views after layout, not the whole adapter.
     */
    private static List<String> names(RecyclerView apps) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            names.add(((TextView) apps.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    // The health apps open through the app routing; an article opens its page and coming back counts the read.
    @Test
    public void appsAndArticlesOpen() {
        RecyclerView apps = open("13800000001", R.id.recyclerView);
        assertEquals("军休康养", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The ...01 account sees five apps. The second test shows the ...03 account sees one
        // fewer.
        assertEquals(5, apps.getAdapter().getItemCount());
        assertEquals("异地疗养", names(apps).get(0));
        Backend.click(apps.getChildAt(0));
        assertEquals(RecuperationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The article list is not covered by open's wait, so it gets its own wait and layout pass.
        RecyclerView articles = activity.findViewById(R.id.recyclerViewHealth);
        Backend.waitFor("the articles", () -> articles.getAdapter().getItemCount() == 2);
        articles.measure(0, 0);
        articles.layout(0, 0, 1080, 1920);
        Backend.click(articles.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("养生知识", page.getStringExtra("titleName"));
        assertEquals(Backend.url() + "/h5/information/8", page.getStringExtra("link"));
        // Delivering a result code of 0 with no data triggers the activity's return handling. The
        // read count in the first row is then read again without another layout.
        shadowOf(activity).receiveResult(page, 0, null);
        assertEquals("59", ((TextView) articles.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    // Only a military retiree sees 体检报告.
    @Test
    public void checkupReportOnlyForMilitaryRetirees() {
        assertTrue(names(open("13800000001", R.id.recyclerView)).contains("体检报告"));
        // Calling open again logs in the ...03 account and builds a fresh activity. For this
        // account the grid drops from five apps to four, and 体检报告 is the one missing.
        RecyclerView apps = open("13800000003", R.id.recyclerView);
        assertEquals(4, apps.getAdapter().getItemCount());
        assertTrue(!names(apps).contains("体检报告"));
    }

    // The audio button reads the article aloud and pauses it.
    @Test
    public void audioPlaysAndPauses() {
        // The audio file is set up before the page opens.
        Backend.voice("voice-8.mp3");
        RecyclerView articles = open("13800000001", R.id.recyclerViewHealth);
        View row = articles.getChildAt(0);
        assertEquals("播报", ((TextView) row.findViewById(R.id.txt_audio)).getText().toString());

        // After each click the list is measured and laid out again, so the row is rebuilt with its
        // new label. The row is then fetched afresh rather than reusing the old reference.
        Backend.click(row.findViewById(R.id.lin_suona));
        articles.measure(0, 0);
        articles.layout(0, 0, 1080, 1920);
        assertEquals("暂停", ((TextView) articles.getChildAt(0).findViewById(R.id.txt_audio)).getText().toString());

        // A second click on the same button returns the label to 播报.
        Backend.click(articles.getChildAt(0).findViewById(R.id.lin_suona));
        articles.measure(0, 0);
        articles.layout(0, 0, 1080, 1920);
        assertEquals("播报", ((TextView) articles.getChildAt(0).findViewById(R.id.txt_audio)).getText().toString());
    }
}
