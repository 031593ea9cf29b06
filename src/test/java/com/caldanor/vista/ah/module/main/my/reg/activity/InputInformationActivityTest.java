/*
 * Tests the first registration step, where name and ID number are typed straight into the screen.
 * enter fills both fields. tv_next starts disabled and is enabled after valid values are entered.
 * A tap then either starts PermanentAddressActivity with name and code extras, or toasts the first
 * failing check and starts nothing.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputInformationActivityTest {

    private InputInformationActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(InputInformationActivity.class).setup().get();
    }

    private void enter(String name, String idCard) {
        ((EditText) activity.findViewById(R.id.ed_real_name)).setText(name);
        ((EditText) activity.findViewById(R.id.ed_real_id_card)).setText(idCard);
    }

    // A real name and a valid ID number go on to the residence step with both values.
    @Test
    public void validNameAndIdGoToResidence() {
        assertFalse(activity.findViewById(R.id.tv_next).isEnabled());
        enter("李卫国", "340102195507080038");
        assertTrue(activity.findViewById(R.id.tv_next).isEnabled());
        Backend.click(activity.findViewById(R.id.tv_next));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermanentAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李卫国", next.getStringExtra("name"));
        // The ID number travels under the extra key code.
        assertEquals("340102195507080038", next.getStringExtra("code"));
    }

    // A blank name or a wrong ID number is refused.
    @Test
    public void blankNameOrWrongIdIsRefused() {
        // A name made only of spaces counts as blank, so the name check fails before the ID is
        // looked at.
        enter("  ", "340102195507080038");
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请输入您的真实姓名", Backend.latestToast());
        // The ID number is the same except for a changed final digit, and now the ID check fails.
        enter("李卫国", "340102195507080039");
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请检查您的身份证号是否正确", Backend.latestToast());
        // Neither refusal started the next step.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
