/*
 * Tests the single-screen registration form. type fills an EditText. askCode enters a phone,
 * requests an SMS code and reads back the code that StandInServer issued for that phone. fill
 * completes the rest of the form and picks a residence in the region picker. A fresh phone
 * registers, logs in and starts WorkerCertificationActivity, leaving a users record with name,
 * region code and role ids. Further tests cover refusing an already registered phone, which check
 * wins between passwords and terms, the post fields that become required for a worker, and the
 * terms link.
 */
package com.caldanor.vista.ah.module.main.my.reg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String askCode(String phone) {
        type(R.id.ed_reg_username, phone);
        Backend.click(activity.findViewById(R.id.tv_get_reg_code));
        // Any toast ends the wait, success or refusal, so callers read latestToast to tell which
        // one it was.
        Backend.waitFor("the code answer", () -> Backend.latestToast() != null);
        // smsCode gives null for a phone with no issued code, which the refusal test relies on.
        return StandInServer.smsCode(phone);
    }

    /** Fills the form of a retired cadre with 安徽省 as residence; the terms box is left to the caller. */
    private void fill(String phone, String code) {
        type(R.id.ed_reg_username, phone);
        type(R.id.ed_code, code);
        type(R.id.ed_reg_password, "Abc12345");
        type(R.id.ed_reg_password_2, "Abc12345");
        type(R.id.ed_reg_name, "李卫国");
        type(R.id.ed_reg_certNo, "340102195507080038");
        // The picker is fetched the same way as on the residence step, by retrying the tap until a
        // showing dialog appears.
        Dialog[] picker = new Dialog[1];
        Backend.waitFor("the region picker", () -> {
            Backend.click(activity.findViewById(R.id.tv_reg_location));
            picker[0] = ShadowDialog.getLatestDialog();
            return picker[0] != null && picker[0].isShowing();
        });
        ViewGroup wheels = picker[0].findViewById(R.id.pickerview_wheels);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1);
        Backend.click(picker[0].findViewById(R.id.btnSubmit));
    }

    // A new phone with its code registers, logs in and, not yet certified, goes on to certification.
    @Test
    public void newPhoneRegistersAndLogsIn() {
        String code = askCode("13900000011");
        assertEquals("验证码发送成功", Backend.latestToast());
        fill("13900000011", code);
        assertEquals("安徽省", ((TextView) activity.findViewById(R.id.tv_reg_location)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.checkbox_register)).setChecked(true);
        Backend.click(activity.findViewById(R.id.tv_next));
        Intent[] next = new Intent[1];
        // Registration and login answer later, so the next started activity is captured inside the
        // wait condition.
        Backend.waitFor("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WorkerCertificationActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject user = null;
        // The loop scans every users record and keeps the last one whose phone matches. If none
        // matches, user stays null and the next line fails.
        for (JsonObject u : StandInServer.records("users")) {
            if ("13900000011".equals(u.get("phone").getAsString())) {
                user = u;
            }
        }
        assertEquals("李卫国", user.get("name").getAsString());
        // 340000 is the code of the picked province, the same value the residence step sends.
        assertEquals("340000", user.get("regCode").getAsString());
        // With no role button tapped, roleIds is stored as the string "31".
        assertEquals("31", user.get("roleIds").getAsString());
    }

    // A registered phone gets no code; the terms must be accepted; passwords must match.
    @Test
    public void formRulesAreChecked() {
        // The first test account is already registered, so its code request is refused and no code
        // is issued.
        askCode("13800000001");
        assertEquals("该手机号已注册，请直接登录", Backend.latestToast());
        assertNull(StandInServer.smsCode("13800000001"));

        fill("13900000012", "123456");
        // The terms box is left unticked, so this tap stops at the terms check.
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请先阅读并同意服务条款和隐私政策", Backend.latestToast());
        type(R.id.ed_reg_password_2, "Abc123456");
        // The terms are still unticked, yet the mismatch is reported, which shows that passwords
        // are checked before the terms.
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请检查密码是否一致", Backend.latestToast());
    }

    // Choosing "worker" shows the post fields, which are then required.
    @Test
    public void workerMustChooseARegion() {
        // cant_id_layout stays hidden until the worker role is picked.
        assertEquals(View.GONE, activity.findViewById(R.id.cant_id_layout).getVisibility());
        Backend.click(activity.findViewById(R.id.rb_reg_worker));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cant_id_layout).getVisibility());
        fill("13900000013", "123456");
        // With the post fields shown, an empty region stops the tap even though the terms box is
        // unticked.
        Backend.click(activity.findViewById(R.id.tv_next));
        assertEquals("请选择所属区划", Backend.latestToast());
    }

    // The terms link opens the service terms page.
    @Test
    public void termsLinkOpensThePage() {
        Backend.click(activity.findViewById(R.id.tv_fwtk));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("服务条款", page.getStringExtra("titleName"));
        // Only the end of the link is checked, so its host does not matter to this test.
        assertTrue(page.getStringExtra("link").endsWith("serviceTerms"));
    }
}
