package com.caldanor.vista.ah.module.main.main.home.commonservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H23: 常用服务, a placeholder page. */
@RunWith(RobolectricTestRunner.class)
public class CommonServicesActivityTest {

    // H23: the title; back closes it.
    @Test
    public void showsTheTitle() {
        CommonServicesActivity activity = Robolectric.buildActivity(CommonServicesActivity.class).setup().get();
        assertEquals("常用服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Backend.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
