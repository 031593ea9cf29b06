/*
 * Tests the residence step of registration, started with the name and code extras from the step
 * before. The region picker is opened by tapping tv_choose again and again inside a wait, until a
 * dialog comes back showing. Its first wheel is a NumberPicker whose value is set directly and
 * then confirmed with btnSubmit. The chosen region's code then goes on to
 * RegisterPassWordActivity, together with the unchanged name and code.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermanentAddressActivityTest {

    private PermanentAddressActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Intent intent = new Intent().putExtra("name", "李卫国").putExtra("code", "340102195507080038");
        activity = Robolectric.buildActivity(PermanentAddressActivity.class, intent).setup().get();
    }

    // The chosen region goes on to the password step with the name and ID number of the step before.
    @Test
    public void chosenRegionGoesToPasswordStep() {
        Dialog[] picker = new Dialog[1];
        // An early tap may give no dialog, or one not yet showing, so the tap is repeated until a
        // showing picker is found.
        Backend.waitFor("the region picker", () -> {
            Backend.click(activity.findViewById(R.id.tv_choose));
            picker[0] = ShadowDialog.getLatestDialog();
            return picker[0] != null && picker[0].isShowing();
        });
        // Child 0 of the wheels container is the first wheel, which lists the regions.
        NumberPicker regions = (NumberPicker) ((ViewGroup) picker[0].findViewById(R.id.pickerview_wheels)).getChildAt(0);
        assertEquals("安徽省", regions.getDisplayedValues()[1]);
        // The province sits at index 1 of the displayed values, so setValue(1) selects it.
        regions.setValue(1);
        Backend.click(picker[0].findViewById(R.id.btnSubmit));
        assertEquals("安徽省", ((TextView) activity.findViewById(R.id.tv_choose)).getText().toString());

        Backend.click(activity.findViewById(R.id.tv_next));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterPassWordActivity.class.getName(), next.getComponent().getClassName());
        // The picked province leaves as regionCode 340000, with the earlier extras passed through
        // unchanged.
        assertEquals("340000", next.getStringExtra("regionCode"));
        assertEquals("李卫国", next.getStringExtra("name"));
        assertEquals("340102195507080038", next.getStringExtra("code"));
    }

    // Without a region the step does not go on.
    @Test
    public void regionIsRequired() {
        // Tapping next with nothing chosen only toasts and starts nothing.
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请选择常住地", Backend.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
