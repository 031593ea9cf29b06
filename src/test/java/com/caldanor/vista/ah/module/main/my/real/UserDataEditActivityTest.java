/*
 * Tests the single-field editor used for certification data. open builds the editor from the
 * title, position, tag and inputStr extras, and finish types a value and taps tv_finish. An
 * accepted value comes back at once in the activity result, together with its title. The ID-number
 * field, tag 1, refuses a wrong number and stays open, while the name field, tag 0, asks for a
 * value when the entry is empty.
 */
package com.caldanor.vista.ah.module.main.my.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One certification field, as the certification screen opens it (title, position, tag, inputStr). */
@RunWith(RobolectricTestRunner.class)
public class UserDataEditActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private UserDataEditActivity open(String title, int tag, String inputStr) {
        // position repeats the title. In these tests, tag 0 selects the name rules and tag 1 the
        // ID-number rules.
        Intent intent = new Intent().putExtra("title", title).putExtra("position", title).putExtra("tag", tag).putExtra("inputStr", inputStr);
        return Robolectric.buildActivity(UserDataEditActivity.class, intent).setup().get();
    }

    private void finish(UserDataEditActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.ed_input)).setText(input);
        Backend.click(activity.findViewById(R.id.tv_finish));
    }

    // The entered value goes back to the caller with its title.
    @Test
    public void valueGoesBack() {
        UserDataEditActivity activity = open("真实姓名", 0, "赵小");
        assertEquals("编辑真实姓名", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // inputStr pre-fills the field with the current value.
        assertEquals("赵小", ((EditText) activity.findViewById(R.id.ed_input)).getText().toString());
        finish(activity, "赵小兵");
        // An accepted value finishes the editor straight away, with no confirmation dialog in
        // between.
        assertTrue(activity.isFinishing());
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("真实姓名", shadowOf(activity).getResultIntent().getStringExtra("title"));
        assertEquals("赵小兵", shadowOf(activity).getResultIntent().getStringExtra("input"));
    }

    // The ID-number field takes only a valid number; an empty name is asked for.
    @Test
    public void idNumberMustBeValid() {
        UserDataEditActivity id = open("身份证号", 1, null);
        // This number differs from the accepted one only in its final digit, and the ID check
        // rejects it.
        finish(id, "340102195507080039");
        assertEquals("请检查身份证号是否正确", Backend.latestToast());
        assertFalse(id.isFinishing());
        // After the refusal, the same activity takes the corrected number and returns it as input.
        finish(id, "340102195507080038");
        assertEquals("340102195507080038", shadowOf(id).getResultIntent().getStringExtra("input"));

        // A separate editor for the name shows that an empty entry gets its own prompt.
        UserDataEditActivity name = open("真实姓名", 0, null);
        finish(name, "");
        assertEquals("请输入真实姓名", Backend.latestToast());
    }
}
