/*
 * Builds VisitingDetailActivity from a stored visit turned into the list's bean, as a list row
 * would pass it, and checks the fields shown. One case is an on-site visit with two photos, where
 * tapping one opens ShowFullImageActivity at that index. The other is a video visit edited to have
 * empty text and no staff name. open converts a JsonObject with Gson into
 * VisitngBean.DataBean.ListBean and passes it as the data extra.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.ShowFullImageActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One home visit's detail, as a list row hands it over. */
@RunWith(RobolectricTestRunner.class)
public class VisitingDetailActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private VisitingDetailActivity open(JsonObject record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitingDetailActivity.class)
                .putExtra("data", new Gson().fromJson(record, VisitngBean.DataBean.ListBean.class));
        return Robolectric.buildActivity(VisitingDetailActivity.class, intent).setup().get();
    }

    private static String text(VisitingDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // An on-site visit with its photos; a photo opens full screen at its position
    @Test
    public void onSiteVisitWithPhotos() {
        VisitingDetailActivity activity = open(StandInServer.records("visits").get(0));
        assertEquals("家访详情", text(activity, R.id.tv_title));
        assertEquals("2024-06-03 10:00:00", text(activity, R.id.tv_date));
        assertEquals("走访对象：张建国", text(activity, R.id.tv_person));
        assertEquals("走访形式：实地家访 2024-06-03 10:00:00", text(activity, R.id.tv_type));
        assertEquals("家访服务人员：王立新", text(activity, R.id.tv_charge));
        RecyclerView photos = activity.findViewById(R.id.recyclerView);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        assertEquals(2, photos.getAdapter().getItemCount());
        Backend.click(photos.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowFullImageActivity.class.getName(), next.getComponent().getClassName());
        // Tapping photo 1 passes position 1 together with the whole list of 2 images.
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) next.getSerializableExtra("imgs")).size());
    }

    @Test
    public void videoVisitWithoutTextOrStaffName() {
        // deepCopy keeps these edits off the shared record that other tests read.
        JsonObject record = StandInServer.records("visits").get(1).deepCopy();
        record.addProperty("content", "");
        record.remove("userName");
        VisitingDetailActivity activity = open(record);
        assertEquals("2024-05-28 15:00:00", text(activity, R.id.tv_date));
        assertEquals("走访形式：视频家访 2024-05-28 15:00:00", text(activity, R.id.tv_type));
        // With userName removed, the staff line shows a phone number in place of a name.
        assertEquals("家访服务人员：13800000003", text(activity, R.id.tv_charge));
        // Empty content shows a placeholder, and a record without photos hides the photo grid.
        assertEquals("暂无描述", text(activity, R.id.tv_des));
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
