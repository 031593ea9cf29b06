package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H22: 健康监测, a placeholder page. */
@RunWith(RobolectricTestRunner.class)
public class HealthMonitoringActivityTest {

    // H22: the title and the no-data page; back closes it.
    @Test
    public void showsNoData() {
        HealthMonitoringActivity activity = Robolectric.buildActivity(HealthMonitoringActivity.class).setup().get();
        assertEquals("健康监测", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
        Backend.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
