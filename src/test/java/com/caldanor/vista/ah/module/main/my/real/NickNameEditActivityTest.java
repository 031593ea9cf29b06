/*
 * Drives the nickname editor under Robolectric, with Backend started and the first test account
 * logged in before each test. Each test opens the activity through open, using the extras a caller
 * sends, then uses finish to type into ed_input and tap tv_finish. The save path is checked at
 * every place it shows up: the toast, the activity result, UserInfoManager and users record 0 on
 * StandInServer. The refusal test shows that each failed check only toasts and leaves the same
 * activity open.
 */
package com.caldanor.vista.ah.module.main.my.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The nickname editor as the personal data screen opens it (title 昵称, tag 0, inputStr). */
@RunWith(RobolectricTestRunner.class)
public class NickNameEditActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // The later save and its check on users record 0 need a logged-in session, so login comes
        // before any activity is built.
        Backend.logIn("13800000001", "Abc12345");
    }

    private NickNameEditActivity open(String inputStr) {
        // inputStr is the nickname the editor treats as current, so opening with "老张" makes an
        // identical entry count as unchanged.
        Intent intent = new Intent().putExtra("title", "昵称").putExtra("tag", 0).putExtra("inputStr", inputStr);
        return Robolectric.buildActivity(NickNameEditActivity.class, intent).setup().get();
    }

    private void finish(NickNameEditActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.ed_input)).setText(input);
        Backend.click(activity.findViewById(R.id.tv_finish));
    }

    // A confirmed new nickname is saved and handed back to the caller.
    @Test
    public void confirmedNicknameIsSaved() {
        NickNameEditActivity activity = open(null);
        assertEquals("编辑昵称", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        finish(activity, "张老");
        // The tap does not save at once; it raises a confirmation dialog, read here as the latest
        // dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认修改昵称？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        Backend.click(confirm.findViewById(R.id.tv_confirm));
        // The save completes later, so the test waits until the activity starts finishing before
        // it reads any results.
        Backend.waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", Backend.latestToast());
        // The result code must be 10001, and the new name travels back in the input extra.
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertEquals("张老", shadowOf(activity).getResultIntent().getStringExtra("input"));
        assertEquals("张老", UserInfoManager.getNickName(activity));
        assertEquals("张老", StandInServer.records("users").get(0).get("nickname").getAsString());
    }

    // An unchanged, empty or emoji nickname is not sent.
    @Test
    public void unchangedEmptyOrEmojiIsRefused() {
        NickNameEditActivity activity = open("老张");
        // All three refusals run on this one instance, so each assertion reads the toast from the
        // tap just before it.
        finish(activity, "老张");
        assertEquals("昵称未修改！", Backend.latestToast());
        finish(activity, "");
        assertEquals("请输入昵称", Backend.latestToast());
        // The input ends in a surrogate pair, which the editor refuses as an emoji.
        finish(activity, "老张\uD83D\uDE00");
        assertEquals("请不要输入表情符号", Backend.latestToast());
        assertFalse(activity.isFinishing());
        // The stored nickname is still the old one, so none of the refused entries reached the
        // server.
        assertEquals("老张", StandInServer.records("users").get(0).get("nickname").getAsString());
    }
}
