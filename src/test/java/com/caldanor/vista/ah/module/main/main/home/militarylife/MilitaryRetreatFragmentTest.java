/*
 * Checks the figures feed as MilitaryRetreatFragment shows it inside MilitaryLifeActivity: the
 * first row's audio toggle, the article the row opens, and the read count after returning. setUp
 * builds the activity after Backend.logIn, so each test starts with the feed loading. list() finds
 * the fragment's RecyclerView and lays it out on every call. audioLabel() reads the first row's
 * audio label from that fresh layout. Backend.voice returns an array, and the test reads its first
 * element as the player only after the play click.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

/** The exemplary-figures feed as MilitaryLifeActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryRetreatFragmentTest {

    private MilitaryLifeActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(MilitaryLifeActivity.class).setup().get();
    }

    /**
     * Keeps the last MilitaryRetreatFragment found; if none is attached, list stays null and the
     * measure call throws a NullPointerException.
     */
    private RecyclerView list() {
        RecyclerView list = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MilitaryRetreatFragment) {
                list = tab.getView().findViewById(R.id.recyclerView);
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private TextView audioLabel() {
        return list().getChildAt(0).findViewById(R.id.txt_audio);
    }

    // A figure's audio plays from its row and pauses when the article opens; the read count goes up on return.
    @Test
    public void playsAudioAndOpensTheArticle() {
        MediaPlayer[] player = Backend.voice("voice-6.mp3");
        Backend.waitFor("the figures", () -> list().getChildCount() > 0);
        assertEquals("张老：六十年如一日的奉献", ((TextView) list().getChildAt(0).findViewById(R.id.tv_type_2_info)).getText().toString());
        assertEquals("播报", audioLabel().getText().toString());
        Backend.click(list().getChildAt(0).findViewById(R.id.lin_suona));
        // Idling the main looper runs the work posted by the click, so the player state and label
        // have settled before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying());
        assertEquals("暂停", audioLabel().getText().toString());

        // Opening the article is expected to stop playback and reset the label to 播报 before the
        // web page is started for a result.
        Backend.click(list().getChildAt(0));
        assertEquals("播报", audioLabel().getText().toString());
        assertFalse(player[0].isPlaying());
        Intent web = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("先进典型", web.getStringExtra("titleName"));
        assertEquals("home", web.getStringExtra("type"));
        // A cancelled result is delivered, and the read count asserted next is read only after it,
        // so the update must not depend on RESULT_OK.
        shadowOf(activity).receiveResult(web, Activity.RESULT_CANCELED, null);
        assertEquals("146", ((TextView) list().getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }
}
