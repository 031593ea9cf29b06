/*
 * Hosts a three-page message screen: a sliding tab strip over a ViewPager whose pages are the
 * message, notice and news fragments. initView first fills parallel fragment and title lists, then
 * hands them to the pager adapter, links the tab strip to the pager and styles the titles. The tab
 * listener keeps the strip and pager on the same index. showMessageDot toggles a dot on the first
 * tab, and the back icon closes the screen.
 */
package com.caldanor.vista.ah.module.main.main.message.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.hotline.NewsFragment;
import com.caldanor.vista.ah.module.main.main.message.fragment.MessageFragment;
import com.caldanor.vista.ah.module.main.main.message.fragment.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //存放要viewpager 显示的 fragment
    private List<Fragment> mFragmentList = new ArrayList<>();
    //存放 标题
    private List<String> mTitleList = new ArrayList<>();
    //tabLayout和viewpage的适配器
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {

        // The lists must be filled before the adapter is built, because the adapter and tab strip
        // read them for the page count and titles. Entry i of the fragment list pairs with entry i
        // of the title list.
        initFragment();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The title views exist only after setViewPager has built tabs from the pager, so all
        // styling must follow that call.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true); //设置加粗
        //设置默认高亮文字字体
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Every tab starts gray, tab 0 included. The next lines then recolour tab 0 dark and
            // set it to 16sp as the initial selection.
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_283342));
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Selecting or reselecting a tab moves both the strip and the pager to that index, so the
        // two never disagree.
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

        // Opens on the first page, the messages tab.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

    }

    /**
     * 给fragment赋值
     */
    private void initFragment() {
        // The order of the adds sets the tab order: messages, notices, news.
        MessageFragment messageFragment = new MessageFragment();
        mFragmentList.add(messageFragment);
        mTitleList.add("消息");

        NoticeFragment noticeFragment = new NoticeFragment();
        mFragmentList.add(noticeFragment);
        mTitleList.add("通知");

        NewsFragment newsFragment = new NewsFragment();
        mFragmentList.add(newsFragment);
        mTitleList.add("资讯");


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    //是否显示未读红点
    public void showMessageDot(boolean isShow) {
        // Index 0 is the messages tab added first in initFragment. true shows a dot on it and
        // false calls hideMsg on that same tab.
        if(isShow){
            tabLayout.showDot(0);
        }else{
            tabLayout.hideMsg(0);
        }


    }

}
