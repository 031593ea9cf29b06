/*
 * Robolectric tests of EmploymentExperienceActivity, whose tabs come from the server's tags and
 * each hold a fragment with a list of posts. open() builds the activity and waits for both tabs,
 * and rows(tab) waits for that tab's fragment to show rows and then lays its list out. The tests
 * check the row contents and the intents for details, posting and the image viewer. They also
 * check a delete made in ExperienceDetailsActivity and handed back as a result, and likes checked
 * both on screen and in StandInServer's stored records. Where a test logs in, it does so before
 * open(), so the screen loads as that user.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.activity.ShowFullImageActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EmploymentExperienceActivityTest {

    /**
     * Set by open(); a test that calls open() again replaces it with a new instance that loads its
     * data afresh.
     */
    private EmploymentExperienceActivity activity;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open() {
        activity = Robolectric.buildActivity(EmploymentExperienceActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Both tabs must exist before rows() indexes the fragments by tab position.
        Backend.waitFor("the tags", () -> tabs.getTabCount() == 2);
    }

    /**
     * Fragment index follows tab position. The fragment is looked up again on every poll, and a
     * poll succeeds only once it has a view whose adapter is non-empty. After the wait the list is
     * laid out so getChildAt works.
     */
    private RecyclerView rows(int tab) {
        Backend.waitFor("tab " + tab + " rows", () -> {
            Fragment f = activity.getSupportFragmentManager().getFragments().get(tab);
            return f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
        });
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // One tab per tag, each listing its posts; a row opens the post's details; 发布 opens the post screen on this tag.
    @Test
    public void tagTabsListPostsAndOpenThem() {
        Backend.logIn("13800000001", "Abc12345");
        open();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("求职心得", tabs.getTitleView(0).getText().toString());
        assertEquals("面试经验", tabs.getTitleView(1).getText().toString());
        View row = rows(0).getChildAt(0);
        assertEquals("王干事", text(row, R.id.tv_username));
        assertEquals("退役后参加了技能培训，拿到证书后找工作顺利多了，建议大家多参加培训。", text(row, R.id.tv_message));
        // The comment count shown on the first post of the first tag.
        assertEquals("4", text(row, R.id.tv_discuss_count));

        Backend.click(row);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExperienceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        assertEquals(Backend.url() + "/h5/experiences/1", details.getStringExtra("link"));
        assertEquals(Backend.url() + "/files/exp-1.png", details.getStringExtra("sharePicUrl"));

        // The title bar's text view is what opens the post screen. checkPosition carries the
        // selected tab, which is 0 here because no other tab was picked.
        Backend.click(activity.findViewById(R.id.tv_title_text));
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostExperienceActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("employ", post.getStringExtra("moduleType"));
        assertEquals(0, post.getIntExtra("checkPosition", -1));
    }

    // The author deletes his post in its details; the row leaves the list and the server.
    @Test
    public void deletedPostLeavesTheList() {
        Backend.logIn("13800000001", "Abc12345");
        open();
        // The click listener sits on the tab view two levels above its title text, so clicking the
        // text alone would not switch tabs.
        Backend.click((View) ((SlidingTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).getParent().getParent());
        RecyclerView list = rows(1);
        Backend.click(list.getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();

        // Robolectric records started intents without launching them, so the details screen is
        // built by hand from the captured intent.
        ExperienceDetailsActivity details = Robolectric.buildActivity(ExperienceDetailsActivity.class, intent).setup().get();
        // For the author's own post, the title bar's action reads 删除.
        assertEquals("删除", ((TextView) details.findViewById(R.id.tv_title_text)).getText().toString());
        Backend.click(details.findViewById(R.id.tv_title_text));
        // Deleting goes through a confirmation dialog; tv_confirm in the latest dialog accepts it.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The details screen finishes only after the deletion returns, so waiting on isFinishing
        // also waits for the server.
        Backend.waitFor("the deletion", details::isFinishing);
        assertEquals("删除成功", Backend.latestToast());
        // Two employ-module experiences remain in the store once this one is gone.
        assertEquals(2, StandInServer.records("experiences").stream().filter(e -> "employ".equals(e.get("moduleType").getAsString())).count());

        // The result code set by the details screen is passed back to the list. An empty adapter
        // afterwards shows the row is removed on return, since the 面试经验 tab held just this post.
        shadowOf(activity).receiveResult(intent, shadowOf(details).getResultCode(), null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // A like needs a login; once logged in it marks the row liked, is sent and shows the count kept; after a reload
    // the row is still liked, so the next tap takes the like back; a picture opens the full-size viewer.
    @Test
    public void likeNeedsLoginAndPictureOpensViewer() {
        open();
        View row = rows(0).getChildAt(0);
        // Without a login, tapping like starts LoginActivity instead of sending anything.
        Backend.click(row.findViewById(R.id.ll_collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The picture opens without a login; the viewer gets a one-element list of URLs and starts
        // at position 0.
        Backend.click(row.findViewById(R.id.iv_message));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowFullImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Collections.singletonList(Backend.url() + "/files/exp-1.png"), viewer.getSerializableExtra("imgs"));
        assertEquals(0, viewer.getIntExtra("position", -1));

        Backend.logIn("13800000001", "Abc12345");
        Backend.click(row.findViewById(R.id.ll_collect));
        ImageView like = row.findViewById(R.id.iv_collect);
        // The icon changes at once, before the server replies; the count is waited for separately.
        // The wait calls rows(0) again because the row is rebound when the reply arrives.
        assertEquals(R.drawable.icon_list_collected, shadowOf(like.getDrawable()).getCreatedFromResId());
        Backend.waitFor("the like count", () -> "4".equals(text(rows(0).getChildAt(0), R.id.tv_collect)));

        // A new activity loads everything from the server again, so the liked state seen here
        // comes from the stored like, not from the earlier screen.
        open();
        View again = rows(0).getChildAt(0);
        assertEquals("4", text(again, R.id.tv_collect));
        Backend.click(again.findViewById(R.id.ll_collect));
        // Because the row loads as liked, this tap removes the like: the icon goes back to
        // icon_collect and the count drops from 4 to 3.
        assertEquals(R.drawable.icon_collect, shadowOf(((ImageView) again.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
        Backend.waitFor("the like taken back", () -> "3".equals(text(rows(0).getChildAt(0), R.id.tv_collect)));
    }

    // A like on one row and at once on another (the whole country's posts) sends both.
    @Test
    public void quickLikesOnTwoRowsAreBothSent() {
        Backend.logIn("13800000001", "Abc12345");
        // Set before open() so the list is requested for this region code.
        UserInfoManager.setCurrentRegionCode(RuntimeEnvironment.getApplication(), "000000"); // the city picker's 全国
        open();
        RecyclerView list = rows(0);
        // Laid out again with a taller box so the second row is also created as a child, whatever
        // the row height.
        list.layout(0, 0, 1080, 5000);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        Backend.click(first.findViewById(R.id.ll_collect));
        // The second tap follows the first with no wait, so both requests are in flight together.
        Backend.click(second.findViewById(R.id.ll_collect));
        // Passes only once every stored employ experience of type "1" lists the user. The check
        // searches the array's JSON text for "1" in quotes, so the id must be stored as a JSON
        // string.
        Backend.waitFor("both likes", () -> StandInServer.records("experiences").stream()
                .filter(e -> "1".equals(e.get("type").getAsString()) && "employ".equals(e.get("moduleType").getAsString()))
                .allMatch(e -> e.getAsJsonArray("praiseUsers").toString().contains("\"1\"")));
    }
}
