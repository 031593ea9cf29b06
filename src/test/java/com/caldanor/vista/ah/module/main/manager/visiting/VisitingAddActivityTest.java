/*
 * Drives VisitingAddActivity for one cadre. The first test picks a photo through the picker's
 * result, publishes text and checks the stored visit record. The second checks that too-short or
 * emoji-bearing text is refused with a toast and that back must be pressed twice to leave. setUp
 * logs in and builds the screen with cadre extras; publish fills the text field and clicks the
 * title-bar button that submits.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Adding a home-visit record with text and photos. */
@RunWith(RobolectricTestRunner.class)
public class VisitingAddActivityTest {

    private VisitingAddActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000003", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitingAddActivity.class)
                .putExtra("idCard", "340104194803152014").putExtra("cadreName", "李卫民").putExtra("cadreId", "101");
        activity = Robolectric.buildActivity(VisitingAddActivity.class, intent).setup().get();
    }

    private void publish(String content) {
        ((EditText) activity.findViewById(R.id.et_info)).setText(content);
        Backend.click(activity.findViewById(R.id.tv_title_text));
    }

    // A photo is uploaded and the visit stored with its link, then the screen closes with 1003
    @Test
    public void visitWithPhotoIsStored() throws Exception {
        File photo = File.createTempFile("visit", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A few header bytes are enough here; the file only needs to exist at a readable path,
            // not be a complete image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        RecyclerView pics = activity.findViewById(R.id.recyclerView);
        pics.measure(0, 0);
        pics.layout(0, 0, 1080, 1920);
        // Row 0 of the photo grid is the cell whose click launches the picker intent read below.
        Backend.click(pics.getChildAt(0));
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(photo.getPath(), "image/png"));
        // The picker's choice comes back as a list of LocalMedia under
        // PictureConfig.EXTRA_RESULT_SELECTION, with RESULT_OK.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // One chosen photo plus the add cell gives 2 items.
        assertEquals(2, pics.getAdapter().getItemCount());

        publish("陪同就医，\n协助办理住院手续。");
        // Uploading and storing finish later; the screen finishing is the signal that both are
        // done.
        Backend.waitFor("the visit to be added", activity::isFinishing);
        assertEquals("添加成功", Backend.latestToast());
        assertEquals(1003, shadowOf(activity).getResultCode());
        JsonObject visit = StandInServer.records("visits").get(0);
        // The typed text contained a line break that the stored content lacks, so newlines are
        // removed before sending.
        assertEquals("陪同就医，协助办理住院手续。", visit.get("content").getAsString());
        assertEquals("101", visit.get("cadreId").getAsString());
        assertEquals("common", visit.get("type").getAsString());
        assertEquals("王立新", visit.get("userName").getAsString());
        // contentImg holds the uploaded photo's link, which begins with the base address from
        // Backend.url.
        assertTrue(visit.get("contentImg").getAsString().startsWith(Backend.url()));
    }

    @Test
    public void badContentIsRefusedAndBackAsksTwice() {
        // A single character is below the two-character minimum and is refused with a toast.
        publish("好");
        assertEquals("走访内容至少填写两个字", Backend.latestToast());
        // The surrogate pair is an emoji, which is refused even though the text is long enough.
        publish("老人很好\uD83D\uDE00");
        assertEquals("请不要输入表情符号", Backend.latestToast());
        // The store still holds 2 records, so neither refused publish added one.
        assertEquals(2, StandInServer.records("visits").size());
        Backend.click(activity.findViewById(R.id.iv_back));
        // The first back press only warns with a toast and keeps the screen open; the second
        // finishes it.
        assertEquals("再次点击退出编辑", Backend.latestToast());
        assertFalse(activity.isFinishing());
        Backend.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
