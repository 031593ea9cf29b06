package com.caldanor.vista.ah.module.main.my.card.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的卡证, as the home card opens it for a certified user (no extras). */
@RunWith(RobolectricTestRunner.class)
public class CardIdActivityTest {

    private static String text(CardIdActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The card shows the certified user's name, masked ID number, role and institute.
    @Test
    public void cardShowsTheCertifiedUser() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        CardIdActivity activity = Robolectric.buildActivity(CardIdActivity.class).setup().get();
        assertEquals("我的卡证", text(activity, R.id.tv_title));
        assertEquals("张建国", text(activity, R.id.tv_card_name));
        assertEquals("340102********123X", text(activity, R.id.tv_card_number));
        assertEquals("军队离退休干部", text(activity, R.id.tv_card_role));
        assertEquals("合肥市第一军队离退休干部休养所", text(activity, R.id.tv_card_organ));
        assertEquals("已认证", text(activity, R.id.tv_card_state));
    }
}
