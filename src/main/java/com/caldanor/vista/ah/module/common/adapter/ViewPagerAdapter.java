/*
 * Supplies a ViewPager with fragments and tab titles from two caller-owned lists, matched by
 * index. The lists are held by reference, so caller changes followed by notifyDataSetChanged are
 * picked up, and getItemPosition makes every page rebuild then.
 */
package com.caldanor.vista.ah.module.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * Fragment 页面与标题的 ViewPager 适配器
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList;
    private final List<String> mTitleList;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments or absent; a missing title becomes an empty string,
        // e.g. position 3 with two titles.
        if (mTitleList == null || position < 0 || position >= mTitleList.size()) {
            return "";
        }
        return mTitleList.get(position);
    }

    /**
     * 列表变化后 notifyDataSetChanged 重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        // Every page, unchanged ones included, is destroyed and recreated on each
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
