/*
 * Checks that the join button on the meeting screen follows the id field's text as it changes.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.caldanor.vista.ah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Joining a meeting by its id. */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingActivityTest {

    // Confirm is enabled only while the meeting id is not blank
    @Test
    public void confirmNeedsAnId() {
        JoinMeetingActivity activity = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        EditText id = activity.findViewById(R.id.et_join_id);
        View confirm = activity.findViewById(R.id.bt_jonin_confirm);
        // Before any input the field is empty, so confirm starts disabled.
        assertFalse(confirm.isEnabled());
        id.setText("860123456");
        assertTrue(confirm.isEnabled());
        // Whitespace alone counts as blank, so two spaces disable confirm again after a valid id.
        id.setText("  ");
        assertFalse(confirm.isEnabled());
    }
}
