/*
 * Checks the housing screen for the logged-in cadre, opened with no extras. It waits for the
 * organisation name to load, then expects the title action to be visible and to start housing
 * feedback with type relocation. Backend is started and the login done inside the test, because
 * the class has no setUp.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.HouseInfoFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The registry's housing, as the registry (ll_house_info) opens it for the cadre himself. */
@RunWith(RobolectricTestRunner.class)
public class MyRegistryHouseInfoActivityTest {

    // The housing is shown, then the feedback link appears and opens housing feedback.
    @Test
    public void housingAndItsFeedbackLink() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        MyRegistryHouseInfoActivity activity = Robolectric.buildActivity(MyRegistryHouseInfoActivity.class).setup().get();
        TextView organ = activity.findViewById(R.id.tv_company_name);
        // The title action is checked only after the organisation name arrives, since the test
        // expects it to be shown once the housing has loaded.
        Backend.waitFor("the housing", () -> "合肥市第一军队离退休干部休养所".equals(organ.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title_text).getVisibility());
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseInfoFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // relocation is the type extra the feedback screen receives from this screen.
        assertEquals("relocation", feedback.getStringExtra("type"));
    }
}
