/*
 * Shows four information pages (base, vehicle, staff, building) in a ViewPager and keeps two
 * navigation bars in step with it: a SlidingTabLayout bound to the pager, and a custom header row
 * of four labels with underline views. Tab taps, header taps and swipes all end in a
 * ViewPager.setCurrentItem call. The page-change listener then calls changeUi, which recolors the
 * header labels and shows one underline. Page index 0 to 3 means the same section in the fragment
 * list, the title list, changeUi and onViewClicked, so reordering one requires reordering all of
 * them.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.military.openinfo.fragment.InformationBaseFragment;
import com.caldanor.vista.ah.module.military.openinfo.fragment.InformationCarFragment;
import com.caldanor.vista.ah.module.military.openinfo.fragment.InformationHouseFragment;
import com.caldanor.vista.ah.module.military.openinfo.fragment.InformationPersonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:信息公示
 */
public class InformationPublicityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.view_base_info)
    View viewBaseInfo;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.view_car)
    View viewCar;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.view_person)
    View viewPerson;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.view_house)
    View viewHouse;
    /**
     * Parallel lists handed to the adapter: the title at index i labels the fragment at index i,
     * so both must receive the same number of entries in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public void initView() {
        tvTitle.setText("信息公示");
        //基本信息
        InformationBaseFragment informationBaseFragment = new InformationBaseFragment();
        mFragmentList.add(informationBaseFragment);
        //车辆信息
        InformationCarFragment informationCarFragment = new InformationCarFragment();
        mFragmentList.add(informationCarFragment);
        //人员信息
        InformationPersonFragment informationPersonFragment = new InformationPersonFragment();
        mFragmentList.add(informationPersonFragment);
        //用房信息
        InformationHouseFragment informationHouseFragment = new InformationHouseFragment();
        mFragmentList.add(informationHouseFragment);
        mTitleList.add("基本信息");
        mTitleList.add("车辆信息");
        mTitleList.add("人员信息");
        mTitleList.add("用房信息");

        // setAdapter must come before tabLayout.setViewPager, because the tab strip builds its
        // tabs from the pager's adapter.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Only the first tab title is set to fake bold, and no code in this class moves the bold
        // to another tab.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        // Every tab title is painted black first, and then tab 0 is painted red. The loop must run
        // before that overwrite, or tab 0 would end up black.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_141414));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.red_f13232));
        // Both a new tap and a repeated tap on a tab select the same index in the tab strip and in
        // the pager.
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
        // Explicit starting selection, set before the page-change listener below is attached, so
        // it triggers no changeUi call.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

        // The only listener on the pager: every page change from a swipe, a tab or a header tap
        // reaches changeUi through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Needed for the first render. The listener was added after the pager was set to item 0,
        // and ViewPager does not report a selection that is already current, so without this call
        // no header label would start red.
        changeUi(0);
    }

    /**
     * For index 0 to 3, paints the matching header label red and the other three black, and makes
     * only the matching underline VISIBLE. The others become INVISIBLE, not GONE, so the header
     * row keeps its layout. Any other index falls to default and leaves the previous colors
     * untouched.
     */
    private void changeUi(int position) {
        switch (position) {
            case 0:
                tvBaseInfo.setTextColor(getResources().getColor(R.color.red_f13232));
                tvCar.setTextColor(getResources().getColor(R.color.black_141414));
                tvPerson.setTextColor(getResources().getColor(R.color.black_141414));
                tvHouse.setTextColor(getResources().getColor(R.color.black_141414));
                viewBaseInfo.setVisibility(View.VISIBLE);
                viewCar.setVisibility(View.INVISIBLE);
                viewPerson.setVisibility(View.INVISIBLE);
                viewHouse.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvBaseInfo.setTextColor(getResources().getColor(R.color.black_141414));
                tvCar.setTextColor(getResources().getColor(R.color.red_f13232));
                tvPerson.setTextColor(getResources().getColor(R.color.black_141414));
                tvHouse.setTextColor(getResources().getColor(R.color.black_141414));
                viewBaseInfo.setVisibility(View.INVISIBLE);
                viewCar.setVisibility(View.VISIBLE);
                viewPerson.setVisibility(View.INVISIBLE);
                viewHouse.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvBaseInfo.setTextColor(getResources().getColor(R.color.black_141414));
                tvCar.setTextColor(getResources().getColor(R.color.black_141414));
                tvPerson.setTextColor(getResources().getColor(R.color.red_f13232));
                tvHouse.setTextColor(getResources().getColor(R.color.black_141414));
                viewBaseInfo.setVisibility(View.INVISIBLE);
                viewCar.setVisibility(View.INVISIBLE);
                viewPerson.setVisibility(View.VISIBLE);
                viewHouse.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvBaseInfo.setTextColor(getResources().getColor(R.color.black_141414));
                tvCar.setTextColor(getResources().getColor(R.color.black_141414));
                tvPerson.setTextColor(getResources().getColor(R.color.black_141414));
                tvHouse.setTextColor(getResources().getColor(R.color.red_f13232));
                viewBaseInfo.setVisibility(View.INVISIBLE);
                viewCar.setVisibility(View.INVISIBLE);
                viewPerson.setVisibility(View.INVISIBLE);
                viewHouse.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_information_publicity;
    }

    /**
     * Header taps only move the pager, for example ll_person to item 2. The recoloring then
     * follows from onPageSelected, unless that item is already current. iv_back closes the screen
     * through finishAty.
     */
    @OnClick({R.id.iv_back, R.id.ll_base_info, R.id.ll_car, R.id.ll_house, R.id.ll_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_base_info:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_car:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_person:
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll_house:
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }
}
