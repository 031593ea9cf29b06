/*
 * Reaches the my-area screens the way a user would. Most tests open a screen with
 * WayIn.allServices, using the label of its app in the all-services list, and check one value it
 * shows. The last test walks the main screen's my tab into the collection screen and its
 * activities tab. firstRow waits for an exact row count, lays the list out and reads a field of
 * row 0; text reads a view on the screen itself.
 */
package com.caldanor.vista.ah.module.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.WayIn;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.my.IntelligentConsultationActivity;
import com.caldanor.vista.ah.module.main.my.aty.activity.AtyActivity;
import com.caldanor.vista.ah.module.main.my.card.activity.CardIdActivity;
import com.caldanor.vista.ah.module.main.my.collection.MyCollectionActivity;
import com.caldanor.vista.ah.module.main.my.growup.activity.GrowUpActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.PersonalInformationActivity;
import com.caldanor.vista.ah.module.main.my.money.MoneyActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.QuestionnaireMoreActivity;
import com.caldanor.vista.ah.module.main.my.satisfaction.MySatisfactionActivity;
import com.caldanor.vista.ah.module.main.my.satisfaction.SatisfactionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ways in to the my-area screens from the main screen: the apps of 全部服务 (my tab), and the 活动 tab of 我的收藏. */
@RunWith(RobolectricTestRunner.class)
public class MyWaysInTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String firstRow(RecyclerView list, int count, int id) {
        Backend.waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        // The layout is 4000 high, taller than elsewhere, so more rows are bound at once; only row
        // 0 is read.
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // 我的成长 shows the growth score and its tasks.
    @Test
    public void growUp() {
        // allServices returns the screen the app label opens, typed as the given class.
        GrowUpActivity activity = WayIn.allServices("我的成长", GrowUpActivity.class);
        assertEquals("18", text(activity, R.id.tv_score));
    }

    // 我的钱包 opens the (empty) wallet.
    @Test
    public void money() {
        MoneyActivity activity = WayIn.allServices("我的钱包", MoneyActivity.class);
        Backend.click(activity.findViewById(R.id.iv_back));
        // The wallet screen must finish on its own back button.
        assertTrue(activity.isFinishing());
    }

    // 问题反馈 lists the open items served for the institute.
    @Test
    public void openItems() {
        QuestionnaireMoreActivity activity = WayIn.allServices("问题反馈", QuestionnaireMoreActivity.class);
        // The open items come back numbered, so row 0 reads with its index prefix, and 2 rows are
        // expected.
        assertEquals("1、所务公开", firstRow(activity.findViewById(R.id.recyclerView), 2, R.id.tv_item));
    }

    // 智能咨询 lists the recommended questions.
    @Test
    public void help() {
        IntelligentConsultationActivity activity = WayIn.allServices("智能咨询", IntelligentConsultationActivity.class);
        // The recommended questions list is a separate view, recyclerView_ask, with 4 rows.
        assertEquals("如何办理异地就医备案？", firstRow(activity.findViewById(R.id.recyclerView_ask), 4, R.id.item_txt_ask));
    }

    // 满意度 lists the satisfaction questionnaires.
    @Test
    public void satisfaction() {
        SatisfactionActivity activity = WayIn.allServices("满意度", SatisfactionActivity.class);
        assertEquals("2024年第二季度满意度调查", firstRow(activity.findViewById(R.id.recyclerView), 1, R.id.tv_title));
    }

    // 满意度评分 offers the open survey to the cadre.
    @Test
    public void satisfactionScore() {
        MySatisfactionActivity activity = WayIn.allServices("满意度评分", MySatisfactionActivity.class);
        TextView start = activity.findViewById(R.id.tv_satisfaction_start);
        // The button label is set once the survey state loads, so the test waits on its text
        // instead of asserting at once.
        Backend.waitFor("the survey state", () -> "开始评分".contentEquals(start.getText()));
    }

    // 军休干部信息 lists the cadre's record.
    @Test
    public void cadreInformation() {
        PersonalInformationActivity activity = WayIn.allServices("军休干部信息", PersonalInformationActivity.class);
        // The cadre record is shown as 12 key rows, the first being the name key.
        assertEquals("姓名", firstRow(activity.findViewById(R.id.recyclerView), 12, R.id.tv_key));
    }

    // 我的卡证 shows the certified user's card.
    @Test
    public void card() {
        CardIdActivity activity = WayIn.allServices("我的卡证", CardIdActivity.class);
        assertEquals("张建国", text(activity, R.id.tv_card_name));
    }

    // 活动 lists the activities the user signed up for.
    @Test
    public void myActivities() {
        AtyActivity activity = WayIn.allServices("活动", AtyActivity.class);
        assertEquals("夏季健步走", firstRow(activity.findViewById(R.id.recyclerView), 1, R.id.tv_title));
    }

    // The 活动 tab of 我的收藏 (my tab) lists the collected activities.
    @Test
    public void collectedActivities() {
        // Here Backend.logIn's return value is the intent that starts MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.logIn("13800000001", "Abc12345")).setup().get();
        Backend.click(main.findViewById(R.id.ll_my));
        // The my tab is selected first, so its collection entry is the one clicked.
        Backend.click(main.findViewById(R.id.ll_collection));
        // WayIn.next gives the collection screen that main's click started, typed as the given
        // class.
        MyCollectionActivity collection = WayIn.next(main, MyCollectionActivity.class);
        Backend.click(collection.findViewById(R.id.rl_activity));
        // The activities tab is page 1 of the view pager. Its list is looked up inside that page,
        // not on the activity, since every page may use the same recyclerView id.
        RecyclerView activities = ((android.view.ViewGroup) collection.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals("夏季健步走", firstRow(activities, 1, R.id.tv_title));
    }
}
