/*
 * Hosts a two-page ViewPager of collection lists and keeps two tab headers styled to match the
 * current page. initView sets the title, calls getDurationBase with "wd_sc", styles the status bar
 * and then builds the pages. Swipes and header taps both change the page through the pager, and
 * its listener calls changeUi to restyle the headers. Page 0 is the 资讯 list (MyCollectionFragment)
 * and page 1 is the 活动 list (MyCollectionActivityFragment).
 */
package com.caldanor.vista.ah.module.main.my.collection;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the user's collected items: the pager built by initFragment holds the 资讯 and 活动
 * lists, and its tabs are styled by changeUi.
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_information)
    TextView tvInformation;
    @BindView(R.id.view_line_information)
    View viewLineInformation;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.view_line_activity)
    View viewLineActivity;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * These two lists run in parallel: the fragment at index i is shown under the title at index
     * i. A new page must be added to both lists in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收藏");
        getDurationBase("wd_sc");

        // init() applies the settings chained before it, so it must stay last in the chain.
        immersionBar.reset()
                .statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();

        // This needs the bound views, so it runs at the end of initView.
        initFragment();
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        MyCollectionFragment myCollectionFragment = new MyCollectionFragment();
        mFragmentList.add(myCollectionFragment);
        MyCollectionActivityFragment myCollectionActivityFragment = new MyCollectionActivityFragment();
        mFragmentList.add(myCollectionActivityFragment);

        mTitleList.add("资讯");
        mTitleList.add("活动");

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        //监听页面改变
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                changeUi(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Setting the adapter does not fire onPageSelected for the first page, so page 0's header
        // styling is applied here by hand.
        changeUi(0);
    }

    /**
     * ui处理
     */
    private void changeUi(int position) {
        // Only positions 0 and 1 have header views. Any other position leaves the headers
        // unchanged.
        switch (position) {
            case 0:
                tvInformation.setTextColor(getResources().getColor(R.color.red_f13232));
                tvInformation.getPaint().setFakeBoldText(true);
                tvActivity.setTextColor(getResources().getColor(R.color.black_283342));
                tvActivity.getPaint().setFakeBoldText(false);
                viewLineInformation.setVisibility(View.VISIBLE);
                viewLineActivity.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvInformation.setTextColor(getResources().getColor(R.color.black_283342));
                tvInformation.getPaint().setFakeBoldText(false);
                tvActivity.setTextColor(getResources().getColor(R.color.red_f13232));
                tvActivity.getPaint().setFakeBoldText(true);
                viewLineInformation.setVisibility(View.INVISIBLE);
                viewLineActivity.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_information, R.id.rl_activity})
    public void onViewClicked(View view) {
        // Header taps only move the pager, and the restyle comes from the page listener. For
        // example, tapping rl_activity on page 0 calls setCurrentItem(1), then onPageSelected(1),
        // then changeUi(1).
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_information:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_activity:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
