/*
 * Exercises the sign-up form as an activity's details open it, with status, activityId,
 * activityName and type extras. setUp starts the backend, logs in, builds the form and waits until
 * the latest dialog is no longer showing. fill writes the three required fields, and submit taps
 * the button and returns the latest toast. One test checks a full sign-up against the record
 * StandInServer keeps, and the other checks that each missing or bad field is refused with its own
 * toast and nothing is stored.
 */
package com.caldanor.vista.ah.module.military.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sign-up form, as an activity's details open it (status "1", type "activity_type"). */
@RunWith(RobolectricTestRunner.class)
public class AtyInputDataActivityTest {

    /**
     * The form built by setUp and shared by fill, submit and both tests.
     */
    private AtyInputDataActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyInputDataActivity.class)
                .putExtra("status", "1").putExtra("activityId", "2").putExtra("activityName", "书画作品联展")
                .putExtra("type", "activity_type");
        activity = Robolectric.buildActivity(AtyInputDataActivity.class, intent).setup().get();
        // ShadowDialog.getLatestDialog gives the most recently created dialog, and the tests touch
        // the form only once it is dismissed.
        Backend.waitFor("the activity to load", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void fill(String name, String phone, String address) {
        ((EditText) activity.findViewById(R.id.ed_name)).setText(name);
        ((EditText) activity.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_address)).setText(address);
    }

    /**
     * The toast is read right after the tap, so this reflects validation messages that appear at
     * once; the sign-up test waits separately for the request to finish.
     */
    private String submit() {
        Backend.click(activity.findViewById(R.id.tv_submit));
        return Backend.latestToast();
    }

    // A filled form signs the user up for the activity and answers 1001
    @Test
    public void signsUp() {
        // Rank is set outside fill because only this test fills it.
        fill("张建国", "13800000001", "合肥市蜀山区长江西路");
        ((EditText) activity.findViewById(R.id.ed_rank)).setText("正师职");
        submit();
        // The activity finishing marks the end of a successful sign-up.
        Backend.waitFor("the sign-up", () -> activity.isFinishing());
        assertEquals("报名成功", Backend.latestToast());
        // The result code set before finishing must be 1001.
        assertEquals(1001, shadowOf(activity).getResultCode());
        // get(0) reads the first stored sign-up. setUp has just started the backend and this test
        // submits once.
        JsonObject stored = StandInServer.records("signups").get(0);
        assertEquals("2", stored.get("activityId").getAsString());
        assertEquals("O001", stored.get("organId").getAsString());
        assertEquals("张建国", stored.get("userName").getAsString());
        assertEquals("正师职", stored.get("rank").getAsString());
        // userId is stored as a number and read with getAsInt. organId and userId were not among
        // the form's extras.
        assertEquals(1, stored.get("userId").getAsInt());
    }

    // name, phone (a valid mobile number) and address are required
    @Test
    public void requiredFieldsAreChecked() {
        // Taking the count before the attempts lets the last checks prove that no refused submit
        // stored a record.
        int before = StandInServer.records("signups").size();
        // Each fill leaves exactly one field empty or invalid, so every toast is tied to one
        // check.
        fill("", "13800000001", "合肥");
        assertEquals("请填写姓名", submit());
        fill("张建国", "", "合肥");
        assertEquals("请填写联系电话", submit());
        // 12345 is not a valid mobile number, so the format check rejects it even though the field
        // is filled.
        fill("张建国", "12345", "合肥");
        assertEquals("请检查手机号是否正确", submit());
        fill("张建国", "13800000001", "");
        assertEquals("请填写当前所在地址", submit());
        assertEquals(before, StandInServer.records("signups").size());
        // The form stays open after every refusal.
        assertFalse(activity.isFinishing());
    }
}
