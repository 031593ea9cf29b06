/*
 * Tests publishing a work notice. The receivers are picked through a started picker whose result
 * is fed back with receiveResult. After the title and content are filled in, 发布 is tapped, and
 * StandInServer's workNotices records show what was stored. The picker depends on the role: a
 * worker gets PublishAddPersonActivity returning PersonBean items with code 10001, and a manager
 * gets ChoiceSendAgencyActivity returning a region with code 1007. Validation toasts and a failed
 * picture upload are checked to make sure nothing is stored and 发布 can be tapped again.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.PersonBean;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a work notice to chosen organs. */
@RunWith(RobolectricTestRunner.class)
public class InformationPublishActivityTest {

    private InformationPublishActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(String phone) {
        Backend.logIn(phone, "Abc12345");
        activity = Robolectric.buildActivity(InformationPublishActivity.class).setup().get();
    }

    private void fill(String title, String content) {
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.ed_input)).setText(content);
    }

    /** Picks 合肥市第二军队离退休干部休养所 as the only receiver. */
    private void pickSecondOrgan() {
        // Builds the PersonBean that the picker would return and delivers it with code 10001, so
        // the validation test can get past the receiver check without a real pick.
        PersonBean organ = new PersonBean();
        organ.setId("O002");
        organ.setPersonName("合肥市第二军队离退休干部休养所");
        ArrayList<PersonBean> chosen = new ArrayList<>();
        chosen.add(organ);
        Backend.click(activity.findViewById(R.id.ll_person));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 10001, new Intent().putExtra("data", chosen));
    }

    /**
     * First waits for the 发布成功 toast. It then finds the stored notice by its title and returns
     * null if no notice has that title.
     */
    private JsonObject stored(String title) {
        Backend.waitFor("the notice to be stored", () -> "发布成功".equals(Backend.latestToast()));
        for (JsonObject o : StandInServer.records("workNotices")) {
            if (title.equals(o.get("title").getAsString())) {
                return o;
            }
        }
        return null;
    }

    // A worker picks receiving organs and publishes; the notice is stored for them
    @Test
    public void workerPublishesToPickedOrgans() {
        open("13800000003");
        Backend.click(activity.findViewById(R.id.ll_person));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishAddPersonActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started with the current selection under selected, even when nothing has
        // been chosen yet.
        assertNotNull(pick.getSerializableExtra("selected"));
        ArrayList<PersonBean> chosen = new ArrayList<>();
        for (String[] organ : new String[][]{{"O002", "合肥市第二军队离退休干部休养所"}, {"O003", "芜湖市军队离退休干部休养所"}}) {
            PersonBean bean = new PersonBean();
            bean.setId(organ[0]);
            bean.setPersonName(organ[1]);
            chosen.add(bean);
        }
        shadowOf(activity).receiveResult(pick, 10001, new Intent().putExtra("data", chosen));
        // The names of the chosen organs are shown joined by commas in the order they were picked.
        assertEquals("合肥市第二军队离退休干部休养所,芜湖市军队离退休干部休养所",
                ((TextView) activity.findViewById(R.id.tv_person)).getText().toString());

        fill("七月份体检安排", "请各所于七月上旬\n组织体检");
        Backend.click(activity.findViewById(R.id.tv_right));
        JsonObject notice = stored("七月份体检安排");
        // forOrganId stores the ids joined by commas, and the line break in the content is stored
        // unchanged.
        assertEquals("O002,O003", notice.get("forOrganId").getAsString());
        assertEquals("请各所于七月上旬\n组织体检", notice.get("content").getAsString());
        // userId 3 is the id the backend gives the account 13800000003.
        assertEquals("3", notice.get("userId").getAsString());
        // After storing, the screen finishes with 1003 for its caller.
        assertEquals(1003, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void managerPublishesToARegion() {
        open("13800000004");
        Backend.click(activity.findViewById(R.id.ll_person));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceSendAgencyActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, 1007, new Intent().putExtra("cantId", "340100").putExtra("organName", "合肥市"));
        fill("全市军休工作会议通知", "周五下午开会");
        Backend.click(activity.findViewById(R.id.tv_right));
        // For a region, forOrganId holds the region's cantId instead of organ ids.
        assertEquals("340100", stored("全市军休工作会议通知").get("forOrganId").getAsString());
    }

    @Test
    public void missingFieldsAreRefused() {
        open("13800000003");
        // The checks run in a fixed order: title, then receivers, then content, then emoji. Each
        // step fills in only enough to reach the next check.
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals("请输入通知标题", Backend.latestToast());
        fill("七月份体检安排", "");
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals("请选择接收人", Backend.latestToast());
        pickSecondOrgan();
        // Content made only of a line break counts as empty.
        fill("七月份体检安排", "\n");
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals("请输入通知内容", Backend.latestToast());
        // The surrogate pair puts a character outside the basic plane into the content, and that
        // character triggers the emoji refusal.
        fill("七月份体检安排", "请准时参加\uD83D\uDE00");
        Backend.click(activity.findViewById(R.id.tv_right));
        assertEquals("请不要输入表情符号", Backend.latestToast());
        // The stored count stays at 3, so none of the refused attempts reached the server.
        assertEquals(3, StandInServer.records("workNotices").size());
    }

    // A picture upload lost to the network leaves 发布 tappable for another try
    @Test
    public void failedPictureUploadLeavesPublishTappable() throws Exception {
        open("13800000003");
        pickSecondOrgan();
        // The camera permission is granted before the first grid cell is tapped, since that cell
        // starts adding a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        Backend.click(grid.getChildAt(0));
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notice.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Backend.pickPicture hands the written PNG to the screen as the chosen picture.
        Backend.pickPicture(activity, png);
        fill("七月份体检安排", "请各所于七月上旬组织体检");
        // Publishing first uploads the picture. Offline the upload fails, and the wait ends once
        // the progress dialog has closed.
        Backend.offline(() -> {
            Backend.click(activity.findViewById(R.id.tv_right));
            Backend.waitFor("the upload to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // 发布 must still be clickable after the failure so the user can try again.
        assertTrue(activity.findViewById(R.id.tv_right).isClickable());
    }
}
