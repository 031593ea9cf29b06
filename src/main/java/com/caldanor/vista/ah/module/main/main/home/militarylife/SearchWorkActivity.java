/*
 * Builds a two-tab ViewPager screen whose title and pages depend on the isOther intent extra, and
 * whose starting tab depends on ssflag. initView sets the title, then initFragment fills parallel
 * title and fragment lists, hands them to ViewPagerAdapter, binds the SlidingTabLayout and keeps
 * tab and pager in step through a select listener. mFrameLayout is public because
 * SearchNostalgiaTheatreFragment adds its fullscreen video view to it.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchWorkActivity extends BaseActivity  {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.container)
    public FrameLayout mFrameLayout;

    private String ssflag;
    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    private SearchWorkFragment tuijian;
    private SearchWorkApprecFragment zuoping;
    private SearchNostalgiaTheatreFragment huaijiu;

    private String isOther;

    @Override
    public int initLayout() {
        return R.layout.activity_searchwork;
    }

    @Override
    public void initView() {
        isOther = getIntent().getStringExtra("isOther");
        // "1" hides the tab bar, but initFragment still runs afterwards and, since "1" is not "2",
        // builds the broadcast and nostalgia-theatre pages.
        if ("1".equals(isOther)) {
            tvTitle.setText("理论辅导");
            tabLayout.setVisibility(View.GONE);
            SearchWorkFragment tuijian = new SearchWorkFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, tuijian);
        } else if("2".equals(isOther)){
            tvTitle.setText("军休大学");
        } else {
            tvTitle.setText("军休文化");
        }
        initFragment();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Passing zero for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
        finishAty();
    }

    private void initFragment() {
        ssflag = getIntent().getStringExtra("ssflag");
        // Cleared first so a repeated call does not add duplicate pages.
        mFragmentList.clear();
        mTitleList.clear();
        // "2" gets the online-class and work-appreciation pages; every other value, null included,
        // gets the broadcast and nostalgia-theatre pages, so huaijiu stays null only for "2".
        if("2".equals(isOther)){
            mTitleList.add("线上课堂");
            mTitleList.add("作品鉴赏");
            tuijian = SearchWorkFragment.getInstance(isOther);
            mFragmentList.add(tuijian);
            zuoping = SearchWorkApprecFragment.getInstance();
            mFragmentList.add(zuoping);
        } else {
            mTitleList.add("文艺展播");
            mTitleList.add("怀旧剧场");
            tuijian = SearchWorkFragment.getInstance(isOther);
            mFragmentList.add(tuijian);
            huaijiu = SearchNostalgiaTheatreFragment.newInstance();
            mFragmentList.add(huaijiu);
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Initial styling: every title is gray, and tab 0 is bold and red; getTabCount() is 2 in
        // both branches.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));

        // Keeps pager and tab bar on the same index whether a tab is newly selected or tapped
        // again.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }

        });

        // ssflag "1" opens on the second page (index 1); anything else, including a missing extra,
        // opens on the first.
        if ("1".equals(ssflag)) {
            viewPager.setCurrentItem(1);
            tabLayout.setCurrentTab(1);
        } else {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }
    }

}
