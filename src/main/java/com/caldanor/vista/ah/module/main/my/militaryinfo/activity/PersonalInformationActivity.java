/*
 * Shows a retired cadre's information on two swipeable pages, basic information and housing, with
 * a sliding tab strip tied to the ViewPager. initView builds the fragment list and the title list
 * in matching order, hands both to the adapter, then attaches the tabs to the pager. Every tab's
 * text is colored black, and the first tab's text is made red and bold. Tab selection moves the
 * pager, while the page-change listener registered afterward has empty bodies. The back icon
 * closes the activity through finishAty.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.my.militaryinfo.fragment.MilitaryBaseFragment;
import com.caldanor.vista.ah.module.main.my.militaryinfo.fragment.MilitaryHouseFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 军休干部信息展示
 * */
public class PersonalInformationActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.main_title)
    RelativeLayout mainTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    //fragment集合
    private List<Fragment> mFragmentList = new ArrayList<>();
    //标题集合
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView() {

        tvTitle.setText("军休干部信息");

        //基本信息
        MilitaryBaseFragment baseFragment = new MilitaryBaseFragment();
        // Fragments and titles are paired by index, so baseFragment goes with the first title; a
        // new page needs an entry in both lists at the same position.
        mFragmentList.add(baseFragment);
        //住房信息
        MilitaryHouseFragment photoFragment = new MilitaryHouseFragment();
        mFragmentList.add(photoFragment);
        mTitleList.add("基本信息");
        mTitleList.add("住房信息");


        /*
         * viewpager
         * */
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);

        // Tabs are built from the adapter when the pager is attached, so the title views read
        // below exist only after this call.
        tabLayout.setViewPager(viewPager);
        // This styling is applied once at setup; the listeners below change the current page and
        // tab but do not recolor or re-bold any title.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true); //实现字体粗体显示
        // getTabCount follows the adapter's page count, two here, so the loop blackens both titles
        // before the first is turned red.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_141414));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.red_f13232));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both the tab and the page are set so the indicator and the visible page stay on
                // the same index whichever one the user touched.
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);

            }


        });
        // Starting on page 0 matches the red, bold styling given to the first tab above.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //position表示滑动的是第几个界面。positionOffset表示mViewPager的上一个界面滑动的偏移百分比。当从零界面滑动到一界面时，（此时position = 0）。positionOffset会从0 到1。positionOffsetPixels表示衡量有多少像素偏移量。
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Switching on the id lets one handler serve several click targets, though only iv_back is
        // bound to it.
        switch (view.getId()){
            case R.id.iv_back:
                //返回
                finishAty();
                break;
        }

    }
}
