/*
 * Binds a PartyBuildingNewsAdapter to a bare RecyclerView with one news item that has three cover
 * pictures and checks that the first row uses the three-picture layout with its third image
 * visible.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The party building news rows. */
@RunWith(RobolectricTestRunner.class)
public class PartyBuildingNewsAdapterTest {

    // News with three covers takes the three-picture row and shows all three.
    @Test
    public void threeCoversShowThreePictures() {
        Application app = RuntimeEnvironment.getApplication();
        MainInformationListBean.DataPageBean.ListBean news = new MainInformationListBean.DataPageBean.ListBean();
        news.setTitle("学习新思想");
        // Three comma-separated covers together with the "img" content type decide the row layout.
        news.setCoverPictures("a.jpg,b.jpg,c.jpg");
        news.setContentType("img");
        List<MainInformationListBean.DataPageBean.ListBean> data = new ArrayList<>();
        data.add(news);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // A Glide request manager for the application context is passed in for loading the covers.
        list.setAdapter(new PartyBuildingNewsAdapter(app, data, Glide.with(app)));
        list.measure(0, 0);
        // The explicit layout pass is what makes the adapter create and bind the first row.
        list.layout(0, 0, 1080, 1920);

        View third = list.getChildAt(0).findViewById(R.id.iv_type_1_3);
        // Null here means a different row layout was chosen, since only the three-picture row has
        // iv_type_1_3.
        assertNotNull("the three-picture row", third);
        assertEquals(View.VISIBLE, third.getVisibility());
    }
}
