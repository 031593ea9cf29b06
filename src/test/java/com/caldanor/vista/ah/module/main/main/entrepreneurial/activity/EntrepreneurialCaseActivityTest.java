package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntrepreneurialCaseActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // E33: the entrepreneurship cases (not the employment ones); a row opens its page as a 创业案例.
    @Test
    public void pioneerCasesListAndOpen() {
        EntrepreneurialCaseActivity activity = Robolectric.buildActivity(EntrepreneurialCaseActivity.class).setup().get();
        assertEquals("创业案例", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the cases", () -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("退役军人王强创办农产品合作社", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Backend.click(list.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("pioneerCase", page.getStringExtra("type"));
        assertEquals("创业案例", page.getStringExtra("titleName"));
    }
}
