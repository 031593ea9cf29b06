/*
 * Robolectric tests of the tax-subsidy employment confirmation page. With an id extra, the page
 * loads the employment, shows it with the ID card masked, and on submit finishes with result code
 * 10001. The server then holds the tax entry with status 1 and the progress record 1004 marked
 * 已确认. Without an id, the page shows the empty message.
 */
package com.caldanor.vista.ah.module.main.main.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming a tax-subsidy employment, as the notices tab opens it (extra id). */
@RunWith(RobolectricTestRunner.class)
public class TaxRecognitionActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    // The employment is shown with the ID card masked; confirming stores it, marks its progress record and answers 10001
    @Test
    public void confirmationIsStored() {
        // The id is the String "1", matching the tax notice that the notices tab passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxRecognitionActivity.class).putExtra("id", "1");
        TaxRecognitionActivity activity = Robolectric.buildActivity(TaxRecognitionActivity.class, intent).setup().get();
        TextView company = activity.findViewById(R.id.tv_company);
        // Texts are empty until the employment has loaded, so any non-empty company text marks the
        // end of loading.
        Backend.waitFor("the employment", () -> company.getText().length() > 0);
        assertEquals("你是否为合肥远航物流有限公司员工？", company.getText().toString());
        assertEquals("张晓", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        String card = ((TextView) activity.findViewById(R.id.tv_card_id)).getText().toString();
        // The card is masked when it has at least one asterisk and lacks the birth-date digits.
        assertTrue(card.contains("*") && !card.contains("19900101"));

        Backend.click(activity.findViewById(R.id.tv_submit));
        // Submitting finishes the activity, so isFinishing marks the point when the result code
        // and the server records can be checked.
        Backend.waitFor("the confirmation", activity::isFinishing);
        // The notices tab handles 10001 as the sign that a tax record was confirmed.
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("1", StandInServer.records("taxes").get(0).get("status").getAsString());
        // The progress record with id 1004 must exist; findFirst().get() throws
        // NoSuchElementException when it does not.
        JsonObject progress = StandInServer.records("signups").stream().filter(o -> "1004".equals(o.get("id").getAsString())).findFirst().get();
        assertEquals("已确认", progress.get("runStatus").getAsString());
    }

    // Without an id there is nothing to confirm
    @Test
    public void withoutIdShowsNothing() {
        // Built without an intent extra, so there is no id and the base page's empty message is
        // shown instead of any employment.
        TaxRecognitionActivity activity = Robolectric.buildActivity(TaxRecognitionActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.base_page_message);
        assertEquals("暂无数据", message.getText().toString());
    }
}
