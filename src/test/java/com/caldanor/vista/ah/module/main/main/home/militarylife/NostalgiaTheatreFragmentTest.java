/*
 * Opens MilitaryLifeArtActivity with hjjcId "1" so that NostalgiaTheatreFragment is created, then
 * checks the URL its WebView loaded and the counter record the visit sends. The counter is read
 * from StandInServer.records("counters") once that list is not empty. Only its first record is
 * checked: name nostalgicTheatre and count 1.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The theatre tab of MilitaryLifeArtActivity. */
@RunWith(RobolectricTestRunner.class)
public class NostalgiaTheatreFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The theatre tab loads the theatre page and counts the visit.
    @Test
    public void loadsTheTheatreAndCountsTheVisit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MilitaryLifeArtActivity.class).putExtra("hjjcId", "1");
        MilitaryLifeArtActivity activity = Robolectric.buildActivity(MilitaryLifeArtActivity.class, intent).setup().get();
        // Stays null if no NostalgiaTheatreFragment is attached; otherwise it holds the WebView of
        // the last one found.
        WebView web = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NostalgiaTheatreFragment) {
                web = tab.getView().findViewById(R.id.webView);
            }
        }
        // The URL is checked right after setup without any wait, so the load must already be
        // started during setup; only a host substring is compared.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("youku.com"));
        // The counter request may finish after setup, so the records are waited on before the
        // first one is read.
        Backend.waitFor("the visit count", () -> !StandInServer.records("counters").isEmpty());
        JsonObject counter = StandInServer.records("counters").get(0);
        assertEquals("nostalgicTheatre", counter.get("name").getAsString());
        assertEquals(1, counter.get("count").getAsInt());
    }
}
