package com.caldanor.vista.ah.module.military.step.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 计步规则, as 健康监测 opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class StepMessageActivityTest {

    // K26: the rules page; back closes it
    @Test
    public void showsTheRules() {
        StepMessageActivity activity = Robolectric.buildActivity(StepMessageActivity.class).setup().get();
        assertEquals("计步规则", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
