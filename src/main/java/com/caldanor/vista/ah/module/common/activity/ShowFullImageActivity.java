/*
 * Full-screen image viewer. It reads the image list and start index from the intent, hands the
 * URLs to a SamplePagerAdapter loading through Glide, and keeps a current/total label in step with
 * the ViewPager. Tapping an image finishes the activity.
 */
package com.caldanor.vista.ah.module.common.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.adapter.SamplePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 * Pages through the image URLs of extra imgs (a List of String), starting at extra position.
 * Images can be zoomed; a tap closes the viewer.
 */
public class ShowFullImageActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvIndicator;
    private List<String> imgs = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_show_full_image;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        immersionBar.reset().statusBarColor(android.R.color.black).init();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        Serializable extra = getIntent().getSerializableExtra("imgs");
        // Anything other than a List leaves imgs empty; the cast is unchecked, so the elements are
        // assumed to be Strings.
        if (extra instanceof List) {
            imgs.addAll((List<String>) extra);
        }
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range start, such as 5 with 3 images, falls back to the first page; with no
        // images position becomes 0.
        if (position < 0 || position >= imgs.size()) {
            position = 0;
        }
        SamplePagerAdapter adapter = new SamplePagerAdapter(imgs, Glide.with(this));
        adapter.setOnItemClickListener(new SamplePagerAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(View view) {
                finish();
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // showIndicator is called directly because setCurrentItem does not fire onPageSelected
        // when the requested page is already current, as with position 0.
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        tvIndicator.setVisibility(imgs.size() > 1 ? View.VISIBLE : View.GONE);
        // The label is one-based: index 2 of 5 images reads 3/5. It is hidden when there is one
        // image or none.
        tvIndicator.setText((position + 1) + "/" + imgs.size());
    }
}
