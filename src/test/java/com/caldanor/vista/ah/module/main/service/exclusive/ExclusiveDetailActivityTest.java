/*
 * Opens ExclusiveDetailActivity with an organId and an optional type extra, then checks what it
 * shows. Without a type, the unit's details appear with the rating and more-info sections visible,
 * and the rating tap passes the unit name to RatingActivity. With type netPower both sections are
 * hidden. An empty organId draws a toast instead.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A retirement unit's detail page. */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveDetailActivityTest {

    private ExclusiveDetailActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    /**
     * type is added only when given, so the default case has no type extra at all rather than an
     * empty one.
     */
    private void open(String organId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveDetailActivity.class).putExtra("organId", organId);
        if (type != null) {
            intent.putExtra("type", type);
        }
        activity = Robolectric.buildActivity(ExclusiveDetailActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The unit as the service tab opens it; rating opens the rating screen with its name
    @Test
    public void showsUnitAndOpensRating() {
        open("O001", null);
        // The name arrives with the unit load, and the other fields are read once it is there.
        Backend.waitFor("the unit", () -> "合肥市第一军队离退休干部休养所".equals(text(R.id.tv_name)));
        assertEquals("合肥市蜀山区长江西路100号", text(R.id.tv_address));
        assertEquals("王立新", text(R.id.contact_tv));
        assertEquals("4.8", text(R.id.tv_score));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_more_info).getVisibility());
        Backend.click(activity.findViewById(R.id.ll_rating));
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("合肥市第一军队离退休干部休养所", rating.getStringExtra("name"));
    }

    @Test
    public void netPowerModeHidesRatingAndMissingUnitIsTold() {
        open("O002", "netPower");
        Backend.waitFor("the unit", () -> "合肥市第二军队离退休干部休养所".equals(text(R.id.tv_name)));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_rating).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_more_info).getVisibility());
        // The toast is checked right after setup with no wait, so it is shown while the activity
        // is being created.
        open("", null);
        assertEquals("为获取到军休所信息", Backend.latestToast());
    }
}
