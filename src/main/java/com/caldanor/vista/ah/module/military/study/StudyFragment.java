/*
 * Hosts the study screen: a tab strip over a ViewPager with three pages of the same fragment type.
 * Each page gets a "type" argument of recommend, video or news. initView styles the status and
 * navigation bars, registers a receiver for "my_refresh", and builds the pager. The receiver
 * rebuilds the pager whenever that broadcast arrives, and onDestroy unregisters it. The bar
 * styling is applied again each time the fragment is shown after being hidden.
 */
package com.caldanor.vista.ah.module.military.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {
    /**
     * Filled in by the generated binding class once the layout is inflated, so they are usable in
     * initView.
     */
    @BindView(R.id.tv_line)
    RelativeLayout tvLine;
    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager_study)
    ViewPager viewPagerStudy;

    /**
     * Pages and tab titles are matched by index, so both lists must be built in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private ViewPagerAdapter viewPagerAdapter;
    private ImmersionBar immersionBar;
    private StudyPagesFragment pagesFragment1;
    private StudyPagesFragment pagesFragment2;
    private StudyPagesFragment pagesFragment3;
    private StudyPagesFragment pagesFragment4;
    private StudyPagesFragment pagesFragment5;
    private int showPos = 0;
    private RefreshReceiver refreshReceiver;

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset().fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .barAlpha(0.f)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        registerBroadCast();
        initPager();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_study;
    }

    /**
     * When the fragment is shown again, the bar styling is reapplied, since other screens may have
     * changed it while this one was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            immersionBar.reset().fitsSystemWindows(true)
                    .navigationBarColor(R.color.white)
                    .barAlpha(0.f)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    /**
     * Registered on the host activity and only when attached. onDestroy uses the same null check
     * before unregistering.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("my_refresh");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }


    /**
     * Both lists are cleared first, so a refresh broadcast rebuilds the three pages instead of
     * adding more.
     */
    private void initPager() {
        mTitleList.clear();
        mTitleList.add("推荐");
        mTitleList.add("学习视频");
        mTitleList.add("党建");

        mFragmentList.clear();
        pagesFragment1 = new StudyPagesFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "recommend");
        pagesFragment1.setArguments(bundle1);
        mFragmentList.add(pagesFragment1);
        pagesFragment3 = new StudyPagesFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "video");
        pagesFragment3.setArguments(bundle3);
        mFragmentList.add(pagesFragment3);
        pagesFragment4 = new StudyPagesFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "news");
        pagesFragment4.setArguments(bundle4);
        mFragmentList.add(pagesFragment4);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewPagerStudy.setAdapter(viewPagerAdapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still created.
        viewPagerStudy.setOffscreenPageLimit(0);
        tabLayout.setViewPager(viewPagerStudy);
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        // Every tab is reset to gray first; then the first tab alone is made bold, red and 17sp to
        // mark it as selected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.red_e60012));
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        // Returns to the first page after every build, including rebuilds from a refresh.
        viewPagerStudy.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        showPos = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        immersionBar.destroy();
    }

    /**
     * Listens for the "my_refresh" action and rebuilds all pages on the main thread when it
     * arrives.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("my_refresh".equals(intent.getAction())) {
                initPager();
            }
        }
    }

}
