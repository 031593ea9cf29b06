/*
 * Checks the party study screen: once its four cards load, tapping a card flips it so its
 * reference side shows.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartyBuildingStudyActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // Party study shows the stand-in's study points as flip cards; a tap turns a card to its reference side.
    @Test
    public void cardFlipsToItsReference() {
        PartyBuildingStudyActivity activity = Robolectric.buildActivity(PartyBuildingStudyActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        // The wait ends only when exactly four cards are in the adapter, not merely some.
        Backend.waitFor("the cards", () -> cards.getAdapter().getItemCount() == 4);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        View card = cards.getChildAt(0);
        assertEquals("《中国共产党章程》", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // The reference text is bound on the back view before any tap, so it is checked while the
        // card still shows its front.
        assertEquals("《中国共产党章程》总纲", ((TextView) card.findViewById(R.id.tv_content_back)).getText().toString());

        Backend.click(card);
        // The flip is animated, so the wait holds until the front view's rotationY reaches exactly
        // 180.
        Backend.waitFor("the flip", () -> card.findViewById(R.id.ll_jingdian).getRotationY() == 180f);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_jingdian_back).getVisibility());
        // Alpha is compared with a tolerance of 0.01 because it is a float set by the animation.
        assertEquals(1f, card.findViewById(R.id.ll_jingdian_back).getAlpha(), 0.01f);
    }
}
