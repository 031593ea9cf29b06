package com.caldanor.vista.ah.module.main.hotline;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S5: a hotline category's messages; a message deleted here is gone from the list the server serves next. */
@RunWith(RobolectricTestRunner.class)
public class HotLineMessageActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.logIn("13800000001", "Abc12345");
    }

    private RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotLineMessageActivity.class).putExtra("type", "works");
        HotLineMessageActivity activity = Robolectric.buildActivity(HotLineMessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object row : ((HotLineMessageListAdapter) list.getAdapter()).getData()) {
            titles.add(((HotLineMessageBean.DataBean.ListBean) row).getTitle());
        }
        return titles;
    }

    @Test
    public void deletedMessageStaysDeleted() {
        RecyclerView list = open();
        List<String> before = titles(list);
        assertEquals(2, before.size());
        Backend.click(list.getChildAt(0).findViewById(R.id.item_notice_delete));
        Backend.waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);

        List<String> after = titles(open());
        assertEquals(before.subList(1, 2), after);
    }
}
