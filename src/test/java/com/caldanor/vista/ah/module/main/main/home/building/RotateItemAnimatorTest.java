/*
 * Inflates one party-regulation row and runs RotateItemAnimator's change animation directly on a
 * ViewHolder wrapping it, then checks the front and back panels' alpha and the container's tag
 * after each flip.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.caldanor.vista.ah.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flip card of the party regulation rows. */
@RunWith(RobolectricTestRunner.class)
public class RotateItemAnimatorTest {

    /**
     * Advances the main looper by one second of virtual time so running animations reach their end
     * values before alpha is read.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // A change turns the card to its back, and a tap then turns it to its front again.
    @Test
    public void changeShowsTheBackAndATapTheFront() {
        View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.adapter_inner_party_regulation, null);
        View container = card.findViewById(R.id.main_fl_container);
        View front = card.findViewById(R.id.ll_jingdian);
        View back = card.findViewById(R.id.ll_jingdian_back);

        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no
        // RecyclerView or adapter takes part.
        new RotateItemAnimator().newChangeAnimationInit(new RecyclerView.ViewHolder(card) {
        });
        settle();
        assertEquals(0f, front.getAlpha(), 0f);
        assertEquals(1f, back.getAlpha(), 0f);
        assertEquals("back", container.getTag());

        // The tap goes to the container, not to either panel, and must flip the card back so the
        // tag reads front again.
        container.performClick();
        settle();
        assertEquals(1f, front.getAlpha(), 0f);
        assertEquals(0f, back.getAlpha(), 0f);
        assertEquals("front", container.getTag());
    }
}
