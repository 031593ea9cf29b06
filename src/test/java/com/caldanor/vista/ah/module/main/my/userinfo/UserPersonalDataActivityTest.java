/*
 * Checks UserPersonalDataActivity for the logged-in user: the shown state and nickname, the round
 * trip through the nickname editor, the masked phone fallback and the avatar upload. setUp logs in
 * and builds one activity. Tests that change stored user data through UserInfoManager build a
 * fresh activity afterwards, because the screen reads that data while it is created. The avatar
 * test feeds a PNG through Backend.pickPicture and waits for the save toast. It then compares the
 * server's users record with the avatar kept locally.
 */
package com.caldanor.vista.ah.module.main.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.main.my.real.NickNameEditActivity;
import com.caldanor.vista.ah.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserPersonalDataActivityTest {

    private UserPersonalDataActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        activity = Robolectric.buildActivity(UserPersonalDataActivity.class).setup().get();
    }

    /**
     * Reads text only from the activity built in setUp. Tests that build a second activity read
     * that one directly.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The stored user is shown; the nickname row opens its editor and shows what comes back.
    @Test
    public void showsTheUserAndEditsTheNickname() {
        assertEquals("已认证", text(R.id.tv_state));
        assertEquals("老张", text(R.id.tv_nickname));
        Backend.click(activity.findViewById(R.id.rl_nick_name));
        // The nickname row starts the editor for a result with title, tag 0 and the current
        // nickname as inputStr, so the editor opens prefilled.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NickNameEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("昵称", edit.intent.getStringExtra("title"));
        assertEquals(0, edit.intent.getIntExtra("tag", -1));
        assertEquals("老张", edit.intent.getStringExtra("inputStr"));
        // The reply comes back with request code 10001 and the new text under input. The assertion
        // below shows the activity takes the shown nickname from this reply.
        shadowOf(activity).receiveResult(edit.intent, 10001, new Intent().putExtra("title", "昵称").putExtra("input", "张老"));
        assertEquals("张老", text(R.id.tv_nickname));
    }

    // Without a nickname the masked phone stands in.
    @Test
    public void phoneStandsInForAMissingNickname() {
        // Clearing the stored nickname only shows in activities created afterwards, hence the
        // second activity.
        UserInfoManager.setNickName(activity, "");
        UserPersonalDataActivity other = Robolectric.buildActivity(UserPersonalDataActivity.class).setup().get();
        // For an 11-digit phone the first three and last four digits are kept and the middle four
        // become asterisks.
        assertEquals("138****0001", ((TextView) other.findViewById(R.id.tv_nickname)).getText().toString());
    }

    // A picture picked for the avatar is uploaded and saved as the user's avatar; the nickname stays.
    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Tapping the header image leads to the picker. pickPicture returns the request it
        // answered, and 1001 is the code the avatar flow uses.
        Backend.click(activity.findViewById(R.id.iv_header));
        assertEquals(1001, Backend.pickPicture(activity, png).requestCode);
        // Upload and profile save are both asynchronous, and the save toast marks that both have
        // come back.
        Backend.waitFor("the avatar to be saved", () -> "保存成功".equals(Backend.latestToast()));
        // Reads the first users record, taken as the logged-in user.
        String avatar = StandInServer.records("users").get(0).get("headAvatar").getAsString();
        assertTrue(avatar, avatar.startsWith(Backend.url() + "/tyjr-oss/tyjrfs/view/"));
        // The same URL must also be kept locally, so the server and UserInfoManager agree.
        assertEquals(avatar, UserInfoManager.getHeadAvatar(activity));
        // A new activity re-reads the stored data, showing that saving the avatar left the
        // nickname intact.
        UserPersonalDataActivity again = Robolectric.buildActivity(UserPersonalDataActivity.class).setup().get();
        assertEquals("老张", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
    }
}
