/*
 * Opens the organisation detail screen directly with the extra "position" set to 1, the same index
 * the list screen sends for its second row. It then checks the name, facts and title, and the dial
 * intent of the phone row.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainingOrganDetailActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // The organisation of the tapped row (extra position) with its facts; the phone row dials it.
    @Test
    public void organisationDetailsAndCall() {
        // Starting the screen needs the position extra up front, because the activity reads it
        // while it is created by setup().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainingOrganDetailActivity.class).putExtra("position", 1);
        TrainingOrganDetailActivity activity = Robolectric.buildActivity(TrainingOrganDetailActivity.class, intent).setup().get();
        assertEquals("北京市平谷区精英未来学校", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("专业8个，招生60人", ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals("承训机构", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        Backend.click(activity.findViewById(R.id.ll_tel));
        // This is the same number the list test dials from row 1, so both screens resolve position
        // 1 to the same organisation.
        assertEquals("tel:13800000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
