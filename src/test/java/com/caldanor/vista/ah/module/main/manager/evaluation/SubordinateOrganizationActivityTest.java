/*
 * Opens the subordinate-organ screen in region mode with the extras the analysis screen passes. It
 * waits for the organ count and then checks what tapping an organ hands on to the per-question
 * details.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One questionnaire's scores per subordinate organ of a region. */
@RunWith(RobolectricTestRunner.class)
public class SubordinateOrganizationActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000004", "Abc12345");
    }

    // Opened from the analysis in region mode; an organ opens its per-question scores with the header's score
    @Test
    public void organsOfRegionOpenTheirDetails() {
        // organId is empty and cantId is set, which is the region-mode form of the extras, with
        // 340100 for 合肥市.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubordinateOrganizationActivity.class)
                .putExtra("organName", "合肥市").putExtra("questName", "2024年第二季度军休服务满意度调查")
                .putExtra("avgScore", "8.7").putExtra("num", "5").putExtra("questId", "1")
                .putExtra("organId", "").putExtra("cantId", "340100").putExtra("organType", "120");
        SubordinateOrganizationActivity activity = Robolectric.buildActivity(SubordinateOrganizationActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_suborgan_organnum);
        // The organ count is set only after loading, so the wait ends once two organs are known.
        Backend.waitFor("the organs", () -> "2".equals(count.getText().toString()));
        RecyclerView list = activity.findViewById(R.id.rv_suborgan_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("9.0", ((TextView) list.getChildAt(0).findViewById(R.id.item_subordinate_score)).getText().toString());

        // Row 1 is 合肥市第二军队离退休干部休养所, whose id is O002.
        Backend.click(list.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O002", next.getStringExtra("organId"));
        assertEquals("合肥市第二军队离退休干部休养所", next.getStringExtra("organName"));
        // avgScore 8.7 and num 2 are the organ's own values taken from its row. They are not the
        // header's 8.7 and 5 from the incoming extras.
        assertEquals("8.7", next.getStringExtra("avgScore"));
        assertEquals("2", next.getStringExtra("num"));
    }
}
