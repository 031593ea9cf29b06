package com.caldanor.vista.ah.module.main.my.money;

import static org.junit.Assert.assertTrue;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M34: the money page has only its back button. */
@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    // M34: the page opens and its back button closes it.
    @Test
    public void backCloses() {
        Backend.start();
        MoneyActivity activity = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        Backend.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
