/*
 * Checks the base info screen, and the feedback screen it opens, for a cadre logged in during
 * setUp. The rows helper waits for a RecyclerView's adapter to reach the expected count, then lays
 * the list out so that its rows exist as child views. The test reads a value row and clicks the
 * title action. It then builds the feedback activity from the Intent that click started, edits one
 * field, and checks that submit passes the edits on to the photo upload step.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.my.userinfo.UploadPhotoActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The registry's base info, as the registry (ll_base_info) opens it, and its feedback page. */
@RunWith(RobolectricTestRunner.class)
public class MyRegistryBaseInfoActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * Waits for exactly count items, then measures and lays the list out in a 1080 by 4000 box so
     * the rows are bound as child views; getChildAt returns null for a row that was never laid
     * out.
     */
    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView rows = root.findViewById(id);
        Backend.waitFor("the rows", () -> rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    // The base rows are shown; feedback edits them and goes on to the photo step.
    @Test
    @SuppressWarnings("unchecked")
    public void baseInfoAndItsFeedback() {
        MyRegistryBaseInfoActivity activity = Robolectric.buildActivity(MyRegistryBaseInfoActivity.class,
                new Intent().putExtra("userId", "1")).setup().get();
        assertEquals("我的注册表", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView base = rows(activity.getWindow().getDecorView(), R.id.recyclerView, 4);
        // Child 1 is the second row; the tall layout box makes sure it exists.
        assertEquals("中共党员", ((TextView) base.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());

        Backend.click(activity.findViewById(R.id.tv_title_text));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRegistryBaseFeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen is built from the same Intent the click started, so it receives
        // whatever extras the base screen passed.
        MyRegistryBaseFeedBackActivity edit = Robolectric.buildActivity(MyRegistryBaseFeedBackActivity.class, feedback).setup().get();
        // Child 2, the third field, is the one whose text must come back under the address key.
        RecyclerView fields = rows(edit.getWindow().getDecorView(), R.id.recyclerView_company, 4);
        ((EditText) fields.getChildAt(2).findViewById(R.id.et_value)).setText("合肥市包河区徽州大道1号");
        Backend.click(edit.findViewById(R.id.tv_submit));
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(UploadPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        // Type 2 and the data map are read from the Intent started for a result, where the photo
        // step is the screen started.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        assertEquals("合肥市包河区徽州大道1号", ((Map<String, Object>) next.intent.getSerializableExtra("data")).get("address"));
    }
}
