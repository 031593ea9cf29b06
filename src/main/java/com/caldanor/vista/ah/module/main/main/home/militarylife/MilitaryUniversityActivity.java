/*
 * Builds a screen with a title, a sliding tab strip and a two-page pager. Pages and tab titles are
 * paired by position through the shared ViewPagerAdapter, and the tab strip is attached to the
 * pager once the adapter is set. The back arrow closes the screen.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 军休大学：线上课堂（ArtBroadcastFragment，llfdId 2）、作品鉴赏（NewAppreciationWorksFragment）
 */
public class MilitaryUniversityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int initLayout() {
        return R.layout.activity_militarylife_retreat_layout;
    }

    @Override
    public void initView() {
        tvTitle.setText("军休大学");
        // Fragment order must match the title order on the next line; the first page gets
        // ArtBroadcastFragment with "2", and the second gets NewAppreciationWorksFragment with
        // "3".
        List<Fragment> fragments = Arrays.<Fragment>asList(ArtBroadcastFragment.getInstance("2"), NewAppreciationWorksFragment.getInstance("3"));
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("线上课堂", "作品鉴赏")));
        // Attached after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, but the id check keeps other views from
        // closing the screen if they are bound to it later.
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
