/*
 * Builds the nearest-base screen and waits for its card to fill. It checks the name and distance
 * against where the location answer places the phone. It then feeds the card's started intent into
 * the detail screen and checks the same distance there, and finally opens the list mode.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntrepreneurialBaseActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // Once located, the nearest base fills the card; the card opens the base's details, 列表 the list of bases.
    @Test
    public void nearestBaseFillsTheCard() {
        EntrepreneurialBaseActivity activity = Robolectric.buildActivity(EntrepreneurialBaseActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // An empty name means the bases have not loaded yet.
        Backend.waitFor("the bases", () -> name.getText().length() > 0);
        // the nearest to where the location answer puts the phone (no fix under test: 0,0), with its distance
        assertEquals("北京退役军人创业园", name.getText().toString());
        assertEquals("12212.6km", ((TextView) activity.findViewById(R.id.tv_distance)).getText().toString());

        Backend.click(activity.findViewById(R.id.rl_bottom));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntrepreneurialBaseDetailActivity.class.getName(), details.getComponent().getClassName());
        // The card passes only the base id as a string; the detail screen loads the rest itself.
        assertEquals("3", details.getStringExtra("organId"));
        // Builds the detail activity from the very intent the card started, so the test uses what
        // the screen really sends.
        EntrepreneurialBaseDetailActivity detail = Robolectric.buildActivity(EntrepreneurialBaseDetailActivity.class, details).setup().get();
        TextView introduce = detail.findViewById(R.id.tv_introduce);
        Backend.waitFor("the base's details", () -> introduce.getText().length() > 0);
        assertEquals("提供创业场地、导师辅导和政策申报服务。", introduce.getText().toString());
        // The detail screen reports the same distance as the card, so both measure from the same
        // location.
        assertEquals("12212.6km", ((TextView) detail.findViewById(R.id.tv_distance)).getText().toString());
        // This tap goes to the first activity, which is still alive after the detail screen was
        // built.
        Backend.click(activity.findViewById(R.id.tv_list_model));
        assertEquals(EntrepreneurialBaseListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
