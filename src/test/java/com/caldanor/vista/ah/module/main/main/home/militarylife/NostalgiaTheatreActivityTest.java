package com.caldanor.vista.ah.module.main.main.home.militarylife;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.caldanor.vista.ah.Backend;
import com.caldanor.vista.ah.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NostalgiaTheatreActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // L32: the theatre placeholder shows its title over the empty page.
    @Test
    public void showsTheEmptyPage() {
        NostalgiaTheatreActivity activity = Robolectric.buildActivity(NostalgiaTheatreActivity.class).setup().get();
        assertEquals("怀旧剧场", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.base_page_message)).getText().toString());
    }
}
