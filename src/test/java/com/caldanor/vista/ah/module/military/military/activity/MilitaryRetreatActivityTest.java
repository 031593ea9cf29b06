package com.caldanor.vista.ah.module.military.military.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 军休所地图, as an institution's address opens it. */
@RunWith(RobolectricTestRunner.class)
public class MilitaryRetreatActivityTest {

    // Navigation tapped before the address is found looks up the user's place; the wait closes when the location answers.
    @Test
    public void earlyNavigationWaitClosesWithTheLocation() {
        Backend.start();
        MilitaryRetreatActivity activity = Robolectric.buildActivity(MilitaryRetreatActivity.class,
                new Intent().putExtra("address", "合肥市蜀山区长江西路100号").putExtra("name", "合肥市第一军队离退休干部休养所")).setup().get();
        Backend.click(activity.findViewById(R.id.iv_call));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        Backend.waitFor("the wait to close", () -> !wait.isShowing());
    }
}
