/*
 * Shows a two-tab pager of PartyBuildingFragment pages and records, per tab, how long the user
 * stays on it. Each tab switch, whether from tapping the tab strip or swiping the pager, goes to
 * onStart1. That method cancels rxTimer, saves strTime to the table of the tab being left, and
 * calls getStartTime again. onStop1 saves the current tab's value, and onResume1 restarts timing.
 * The fields pos, isFlag and pageSelect are shared by the listeners and these lifecycle hooks to
 * track which tab is current and which table to write.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.bean.UlDataBean;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织生活
 */
public class OrganizationalLifeActivity extends BaseActivity {
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private List<String> mTitleList = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index of the tab currently shown, 0 or 1; onStop1 and onResume1 read it to choose the table
     * and restart timing.
     */
    int pos = 0;
    /**
     * True while tab 1 is current, so a later move back to tab 0 saves strTime under jxdj_xxth
     * instead of only restarting.
     */
    public boolean isFlag = false;
    /**
     * Set by the first onPageSelected and never cleared; after that, onTabSelect stops calling
     * onStart1 itself, so the pager listener is the single caller and a switch is not saved twice.
     */
    public boolean pageSelect = false;
    private List<UlDataBean> zzshList;
    private List<UlDataBean> xxthList;

    @Override
    public int initLayout() {
        return R.layout.activity_militarylife_retreat_layout;
    }

    @Override
    public void initView() {
        tvTitle.setText("组织生活");
        getDurationBase();
        initFragment();
        // Reads back the rows saved in both tables; the two loops below only log them.
        zzshList = DataBaseCURD.getInstance().getContext(this).chaXun("jxdj_zzsh");
        xxthList = DataBaseCURD.getInstance().getContext(this).chaXun("jxdj_xxth");
        for (int i = 0; i < zzshList.size(); i++) {

            Log.e("tester","学习组织生活时间"+zzshList.get(i));
        }
        for (int i = 0; i < xxthList.size(); i++) {
            Log.e("tester","学习学习体会时间"+xxthList.get(i));
        }
    }

    /**
     * Both pages are PartyBuildingFragment instances that differ by their type and name arguments;
     * titles are added in the same order as the fragments.
     */
    private void initFragment() {
        PartyBuildingFragment militaryActivesFragment = new PartyBuildingFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "military_hd");
        bundle2.putInt("position", 1);
        bundle2.putString("name", "组织活动");
        militaryActivesFragment.setArguments(bundle2);
        mFragmentList.add(militaryActivesFragment);

        PartyBuildingFragment militaryJlyFragment = new PartyBuildingFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "military_xxth");
        bundle3.putInt("position", 1);
        bundle3.putString("name", "学习体会");
        militaryJlyFragment.setArguments(bundle3);
        mFragmentList.add(militaryJlyFragment);
        mTitleList.add("组织活动");
        mTitleList.add("学习体会");

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Styling is set once for the initial tab 0: bold, then every title gray, then tab 0 red.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
                // Runs only before any page change has fired; once onPageSelected has run, it
                // handles the switch.
                if (!pageSelect) {
                    pos = position;
                    onStart1(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelect = true;
                if (pageSelect) {
                    pos = position;
                    onStart1(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on tab 0, matching the initial pos of 0 and isFlag of false.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

    /**
     * Example: the user is on tab 0 and swipes to tab 1. Position 1 cancels the timer, stores
     * strTime under jxdj_zzsh (the table for tab 0), sets isFlag and restarts. Swiping back gives
     * position 0 with isFlag true, so the value goes under jxdj_xxth. With isFlag false, position
     * 0 only restarts timing and saves nothing.
     */
    public void onStart1(int position) {
        if (position == 0) {//组织活动
            if (isFlag) {
                rxTimer.cancel();
                DataBaseCURD
                        .getInstance()
                        .getContext(this)
                        .insert(strTime, "jxdj_xxth");
                getStartTime();
            } else {
                isFlag = false;
                getStartTime();
            }
        } else if (position == 1) {//学习体会
            isFlag = true;
            rxTimer.cancel();
            DataBaseCURD
                    .getInstance()
                    .getContext(this)
                    .insert(strTime, "jxdj_zzsh");
            getStartTime();//重新计时 从零开始
        }
    }

    /**
     * Restarts timing for whichever tab pos names and sets isFlag to match it, so a later switch
     * to tab 0 from tab 1 saves under jxdj_xxth.
     */
    @Override
    public void onResume1() {
        isFlag = pos == 1;
        if (pos == 0) {
            getStartTime();
        } else if (pos == 1) {
            getStartTime();
        }
    }

    /**
     * Unlike onStart1, this saves under the table of the tab still showing, since no switch has
     * happened; isFlag is cleared first.
     */
    @Override
    public void onStop1() {
        isFlag = false;
        if (pos == 0) {
            rxTimer.cancel();
            DataBaseCURD
                    .getInstance()
                    .getContext(this)
                    .insert(strTime, "jxdj_zzsh");
        } else if (pos == 1) {
            rxTimer.cancel();
            DataBaseCURD
                    .getInstance()
                    .getContext(this)
                    .insert(strTime, "jxdj_xxth");
        }
    }

    @Override
    public void onDestroy1() {
        isFlag = false;
    }
}
