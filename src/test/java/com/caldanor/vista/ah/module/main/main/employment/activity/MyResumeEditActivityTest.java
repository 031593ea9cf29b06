/*
 * Tests the single-field text editor on its own, built from an intent with tag, inputStr and title
 * extras instead of from a caller. Saving from the title-bar text must finish the screen with the
 * text in an input extra and a result code chosen by the tag. Empty or malformed input must keep
 * the screen open and show a toast, and back must finish with no result data.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyResumeEditActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * tag chooses the field's checks and result code, inputStr the starting text, and title the
     * heading.
     */
    private static MyResumeEditActivity open(int tag, String inputStr, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyResumeEditActivity.class)
                .putExtra("tag", tag).putExtra("inputStr", inputStr).putExtra("title", title);
        return Robolectric.buildActivity(MyResumeEditActivity.class, intent).setup().get();
    }

    // The field's title and current text; saving returns the text with the code its caller reads (tag 6 → 1005).
    @Test
    public void savedTextGoesBackWithTheTagsResultCode() {
        MyResumeEditActivity activity = open(6, "安保主管", "职位名称");
        assertEquals("职位名称", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        EditText input = activity.findViewById(R.id.ed_input);
        assertEquals("安保主管", input.getText().toString());
        input.setText("安保经理");
        Backend.click(activity.findViewById(R.id.tv_title_text));
        assertTrue(activity.isFinishing());
        // Tag 6 gives result code 1005, the same code the work screen's position row is answered
        // with in MyResumeExActivityTest.
        assertEquals(1005, shadowOf(activity).getResultCode());
        assertEquals("安保经理", shadowOf(activity).getResultIntent().getStringExtra("input"));
    }

    // Empty text, a wrong phone number (tag 5) and a wrong email (tag 7) are refused; back returns no data.
    @Test
    public void wrongInputIsRefusedAndBackReturnsNothing() {
        MyResumeEditActivity phone = open(5, "", "常用联系电话");
        Backend.click(phone.findViewById(R.id.tv_title_text));
        assertEquals("请输入常用联系电话", Backend.latestToast());
        ((EditText) phone.findViewById(R.id.ed_input)).setText("12345");
        Backend.click(phone.findViewById(R.id.tv_title_text));
        assertEquals("请输入正确的手机号", Backend.latestToast());
        assertFalse(phone.isFinishing());

        // The email starts as wang@, which has nothing after the @ and is refused on the first
        // save.
        MyResumeEditActivity email = open(7, "wang@", "电子邮箱");
        Backend.click(email.findViewById(R.id.tv_title_text));
        assertEquals("请输入正确的电子邮箱", Backend.latestToast());
        Backend.click(email.findViewById(R.id.iv_back));
        assertTrue(email.isFinishing());
        // Leaving by the back icon sets no result intent, so a caller receives no input extra.
        assertNull(shadowOf(email).getResultIntent());
    }
}
