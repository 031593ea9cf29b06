/*
 * Builds a screen with a back button and a six-tab strip, where each tab shows one fragment in a
 * ViewPager. initView resets and configures the immersive status bar, then calls initPager.
 * initPager fills a title list and a fragment list in matching order and hands both to
 * ViewPagerAdapter. It then links the tab layout to the pager, styles the tab titles and keeps tab
 * selection and pager page in step. A click on the back button finishes the activity.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.exclusive.ExclusiveBean;
import com.caldanor.vista.ah.module.main.main.exclusive.ExclusiveRecommendAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.MilitaryServiceEnjoyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 军人服务
 */
public class MilitaryServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_bg)
    TextView tv_title_bg;




    private RequestManager glide;

    private ViewPagerAdapter viewPagerAdapterNews;
    /**
     * Index-aligned with mTitleListNews: the fragment at position i is the page labelled by title
     * i, so both lists must be added to in the same order.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    private ArrayList<ExclusiveBean.DataBean>  excusiveList=new ArrayList<>();
    private ExclusiveRecommendAdapter recommendAdapter;
    private View clickView;
    private int clickPosition;



    @Override
    public int initLayout() {
        return R.layout.activity_military_service;
    }

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);//重置  启用之前页面的沉浸式状态栏设置
        // titleBar(tvTitle) makes ImmersionBar offset the title view by the status bar height, and
        // the 0.2f passed with dark font is the status bar alpha used on devices that cannot
        // darken the status bar text.
        immersionBar.reset()
                .titleBar(tvTitle)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true,0.2f)
                .keyboardEnable(true).init();

        glide = Glide.with(this);
        // initPager reads the bound tab layout and pager, so it relies on the views already being
        // bound when initView runs.
        initPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // These six titles match, one for one, the six fragments added below; tab 0 gets title 0
        // and page 0.
        mTitleListNews.add("养");
        mTitleListNews.add("医");
        mTitleListNews.add("教");
        mTitleListNews.add("学");
        mTitleListNews.add("为");
        mTitleListNews.add("乐");


        // Each fragment gets its "type" string through setArguments before it is added, so the
        // argument is already set when the fragment is attached.
        MilitaryServiceRaiseFragment fragment = new MilitaryServiceRaiseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type","yang");
        fragment.setArguments(bundle);
        mFragmentListNews.add(fragment) ;

        MilitaryServiceMedicineFragment fragment1 = new MilitaryServiceMedicineFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type","yi");
        fragment1.setArguments(bundle1);
        mFragmentListNews.add(fragment1) ;

        MilitaryServiceTeachFragment fragment2 = new MilitaryServiceTeachFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type","jiao");
        fragment2.setArguments(bundle2);
        mFragmentListNews.add(fragment2) ;

        MilitaryServiceStudyFragment fragment3 = new MilitaryServiceStudyFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type","xue");
        fragment3.setArguments(bundle3);
        mFragmentListNews.add(fragment3) ;

        MilitaryServiceActionFragment fragment4 = new MilitaryServiceActionFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type","wei");
        fragment4.setArguments(bundle4);
        mFragmentListNews.add(fragment4) ;

        MilitaryServiceEnjoyFragment fragment5 = new MilitaryServiceEnjoyFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("type","le");
        fragment5.setArguments(bundle5);
        mFragmentListNews.add(fragment5) ;



        // The pager's adapter is set before setViewPager so the tab layout can build its tabs and
        // titles from it.
        viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(),  mFragmentListNews,mTitleListNews);
        viewPagerNews.setAdapter(viewPagerAdapterNews);
        tabLayout.setViewPager(viewPagerNews);

        //设置字体加粗
        TextPaint tp = tabLayout.getTitleView(0).getPaint();
        // Only the first tab's title is made bold here.
        tp.setFakeBoldText(true);

        // Every tab first gets the unselected colour, and then tab 0 is overridden to white at
        // 24sp so that the starting selection stands out.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //未选中状态
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.blue_E4F4F3));
        }
        //选中某个
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.white));
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        // A tap on a tab moves the pager to the same position, and a reselect does the same, so
        // tab and page never drift apart.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPagerNews.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPagerNews.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });

        // 设置当前显示标签页为第一页
        viewPagerNews.setCurrentItem(0);
        // Starting both on position 0 matches the white, large, bold styling given to tab 0 above.
        tabLayout.setCurrentTab(0);
    }



    /**
     * Only iv_back is routed to this handler, so the switch has the single case that finishes the
     * screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }



}
