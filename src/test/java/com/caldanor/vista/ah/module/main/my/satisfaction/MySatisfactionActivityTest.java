/*
 * Checks the survey intro screen, built with no extras after the open helper logs in with the
 * given phone. For a cadre, the test waits for the start button text and for HTML loaded into the
 * WebView, then clicks start and reads the scoring Intent. For a staff account, it only checks
 * that the start button is gone.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The satisfaction survey's intro and state (nothing in the app opens it; no extras). */
@RunWith(RobolectricTestRunner.class)
public class MySatisfactionActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private MySatisfactionActivity open(String phone) {
        Backend.logIn(phone, "Abc12345");
        return Robolectric.buildActivity(MySatisfactionActivity.class).setup().get();
    }

    // A cadre reads the intro and starts scoring the open survey.
    @Test
    public void cadreStartsTheOpenSurvey() {
        MySatisfactionActivity activity = open("13800000001");
        TextView start = activity.findViewById(R.id.tv_satisfaction_start);
        Backend.waitFor("the survey state", () -> "开始评分".equals(start.getText().toString()));
        WebView intro = activity.findViewById(R.id.webView);
        // getLastLoadData stays null until the page calls loadData, so the test waits for it
        // before reading the HTML.
        Backend.waitFor("the intro", () -> shadowOf(intro).getLastLoadData() != null);
        assertTrue(shadowOf(intro).getLastLoadData().data.contains("为提升军休服务质量"));
        Backend.click(start);
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(MilitaryScoreActivity.class.getName(), score.getComponent().getClassName());
        // questId is read with getIntExtra, matching the int extra the scoring screen's test
        // passes; 0 comes back if the extra is missing.
        assertEquals(1, score.getIntExtra("questId", 0));
    }

    // Staff who are not cadres get no start button.
    @Test
    public void staffGetNoStartButton() {
        MySatisfactionActivity activity = open("13800000003");
        // The visibility is read right after setup with no wait, so the button must already be
        // gone at that point.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_satisfaction_start).getVisibility());
    }
}
