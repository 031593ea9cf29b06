/*
 * Shows employment and policy news as two fixed tabs over a pager, one EmploymentNewsFragment per
 * tab. initView builds the fragments and titles from the two parallel arrays, attaches them
 * through ViewPagerAdapter, and then makes the tab strip and the pager follow each other, with
 * selectTab keeping the styling in step. The back button closes the screen.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.employment.fragment.EmploymentNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 就业资讯：“就业资讯”“政策资讯”两个标签页，每页一个 EmploymentNewsFragment（参数 type、position）。
 */
public class EmploymentNewsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * TITLES and TYPES are parallel: the tab at index i shows TITLES[i] and its fragment loads
     * type TYPES[i], so both arrays must keep the same length and order.
     */
    private static final String[] TITLES = {"就业资讯", "政策资讯"};
    private static final String[] TYPES = {"news_employ", "news_policy"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_employment_news;
    }

    @Override
    public void initView() {
        tvTitle.setText("就业资讯");
        // The loop is bounded by TITLES, so TYPES must have at least as many entries.
        for (int i = 0; i < TITLES.length; i++) {
            EmploymentNewsFragment fragment = new EmploymentNewsFragment();
            Bundle b = new Bundle();
            b.putInt("position", i);
            b.putString("type", TYPES[i]);
            fragment.setArguments(b);
            mFragmentList.add(fragment);
            mTitleList.add(TITLES[i]);
        }
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        tabLayout.setViewPager(viewPager);
        // Runs after setViewPager so that the tabs it restyles already exist; page 0 is styled as
        // selected at start.
        selectTab(0);
        // A tab tap moves the pager, and a page change calls selectTab, so the strip and the pages
        // stay in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * 选中的标签加粗、深色，其余灰色
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(i == position ? R.color.black_283342 : R.color.gray_999999));
            tabLayout.getTitleView(i).getPaint().setFakeBoldText(i == position);
        }
        tabLayout.setCurrentTab(position);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button is the only click this handler receives.
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
