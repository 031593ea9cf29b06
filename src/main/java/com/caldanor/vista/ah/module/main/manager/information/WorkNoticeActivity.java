/*
 * Shows a two-tab pager of InformationNoticeFragment pages, one created with type "Receive" and
 * one with "Send". The title action opens InformationPublishActivity through the base class's
 * for-result helper. initView sets the header texts and then builds the fragments, titles, adapter
 * and tab strip in order. The tab listener keeps the strip and pager on the same page.
 */
package com.caldanor.vista.ah.module.main.manager.information;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 工作通知
 */

public class WorkNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Parallel lists: the fragment at index i is shown under the title at index i, so both must be
     * appended in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private List<String> mTitleList = new ArrayList<String>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_work_notice;
    }

    @Override
    public void initView() {
        tvTitle.setText("工作通知");
        tvTitleText.setText("发布通知");
        tvTitleText.setTextColor(getResources().getColor(R.color.gray_666666));
        initFragment();
    }
    private void initFragment(){
        InformationNoticeFragment fragment1 = new InformationNoticeFragment();
        Bundle bundle = new Bundle();
        // The "type" argument is the only difference between the two pages, Receive on the first
        // and Send on the second.
        bundle.putString("type", "Receive");
        fragment1.setArguments(bundle);
        mFragmentList.add(fragment1);

        InformationNoticeFragment fragment2 = new InformationNoticeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "Send");
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);


        mTitleList.add("已接收");
        mTitleList.add("已发送");
        // The adapter receives both lists after they are filled, so it sees two pages with their
        // titles.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setTabSpaceEqual(true);
        // The strip takes its tabs from the pager's adapter, so it must be attached after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        // Sets the initial look: the first title is bold, every title is gray, and then the first
        // title turns red to match the starting page.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));
        // Selecting or reselecting a tab moves both the strip and the pager to that index.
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

        // Both the pager and the strip start on the Receive page, matching the styling applied
        // above.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

    }

    @OnClick({R.id.iv_back,R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text://发布通知
                // Opens the publishing screen through the base class's for-result helper.
                startAtyForResult(InformationPublishActivity.class);
                break;
        }
    }


}
