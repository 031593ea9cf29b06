/*
 * Checks that the two entries on the 实力数据 screen route by role. A worker account gets the service
 * targets and its own unit's detail, while a manager account gets the unit browser. The backend
 * starts fresh before each test. open logs in before building the activity, so the activity starts
 * under that account.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "实力数据" entry: service targets, and the retirement units by role. */
@RunWith(RobolectricTestRunner.class)
public class NetPowerActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private NetPowerActivity open(String phone) {
        Backend.logIn(phone, "Abc12345");
        return Robolectric.buildActivity(NetPowerActivity.class).setup().get();
    }

    // A worker opens the service targets and his own unit's detail
    @Test
    public void workerOpensTargetsAndOwnUnit() {
        NetPowerActivity activity = open("13800000003");
        Backend.click(activity.findViewById(R.id.tv_fwdx));
        assertEquals(ServiceTargetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // For a worker, the units entry skips the tree and opens the detail of his own unit, O001,
        // in netPower mode.
        Backend.click(activity.findViewById(R.id.tv_jxjg));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExclusiveDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O001", next.getStringExtra("organId"));
        assertEquals("netPower", next.getStringExtra("type"));
    }

    @Test
    public void managerBrowsesUnitsInstead() {
        NetPowerActivity activity = open("13800000004");
        // The same entry for a manager opens the unit tree instead of a detail.
        Backend.click(activity.findViewById(R.id.tv_jxjg));
        assertEquals(MilitaryRestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
