package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 军休大学：线上课堂（MilitaryUniversityFragment）、作品鉴赏（NewAppreciationWorksFragment）、热门作品（AppreciationWorksFragment）
 */
public class MilitaryUniversityActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_militarylife_retreat_layout;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("军休大学");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAty();
            }
        });
        MilitaryUniversityFragment course = new MilitaryUniversityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "onlineClass");
        course.setArguments(bundle);
        List<Fragment> fragments = Arrays.<Fragment>asList(course, NewAppreciationWorksFragment.getInstance("3"), new AppreciationWorksFragment());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("线上课堂", "作品鉴赏", "热门作品")));
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager);
    }
}
