/*
 * Opens ServiceDetailsActivity directly with a searchId extra and checks what it shows for a known
 * article and for an unknown one. setUp starts Backend and logs in first, so the article request
 * is made while logged in. The open helper builds the intent and runs the activity through setup,
 * and each test waits for the loaded content or the toast before asserting.
 */
package com.caldanor.vista.ah.module.main.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 资讯详情, a CMS article opened from the 动态 list by its id. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private ServiceDetailsActivity open(long id) {
        // searchId is put as a long, matching the long extra that the 动态 row sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class).putExtra("searchId", id);
        return Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
    }

    private static String text(ServiceDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The article's title, source, date and body; back closes the page.
    @Test
    public void showsTheArticle() {
        ServiceDetailsActivity activity = open(6790001L);
        // The fields fill in after the article loads, so the test waits for a non-empty name
        // before checking them.
        Backend.waitFor("the article", () -> text(activity, R.id.txt_infoname).length() > 0);
        assertEquals("资讯详情", text(activity, R.id.tv_title));
        assertEquals("省退役军人事务厅召开军休工作推进会", text(activity, R.id.txt_infoname));
        assertEquals("安徽省退役军人事务厅", text(activity, R.id.txt_corgname));
        assertEquals("2024-06-06 10:00:00", text(activity, R.id.txt_date));
        assertTrue(text(activity, R.id.txt_content).contains("会议部署下半年军休服务保障重点工作"));

        Backend.click(activity.findViewById(R.id.iv_back));
        // isFinishing is true as soon as finish has been called, so no looper idle is needed after
        // the back tap.
        assertTrue(activity.isFinishing());
    }

    // Error path: an id the CMS does not know shows 暂无数据.
    @Test
    public void unknownArticleSaysNoData() {
        // The returned activity is not kept, since only the toast is checked.
        open(1L);
        // Success here is the latest toast equal to 暂无数据; the screen's fields are not checked on
        // this path.
        Backend.waitFor("the toast", () -> "暂无数据".equals(Backend.latestToast()));
    }
}
