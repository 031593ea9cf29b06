/*
 * Hosts two tab pages in a ViewPager linked to a SlidingTabLayout, and records how long the user
 * stays on each tab. Each time a tab becomes active, onStart1 cancels rxTimer, stores strTime
 * under a key for the tab being left, and calls getStartTime for the new tab. The fields pos and
 * isFlag carry which tab is current between the listeners and the lifecycle hooks. onResume1
 * restarts timing for pos, and onStop1 stores time for pos. Each switch also posts a MessageSocket
 * on the default EventBus.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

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
import com.caldanor.vista.ah.module.main.main.home.building.OrganizationalLifeFragment;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MilitaryLifeRetreatActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Parallel to mTitleList: the fragment at index i is shown under the title at index i, and i
     * is also the tab position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    MilitaryRetreatLableFragment fragment1;
    OrganizationalLifeFragment fragment2;
    /**
     * Last tab index set by the tab or page listeners, starting at 0; onResume1 and onStop1 read
     * it to decide which key to use.
     */
    int pos = 0;

    /**
     * True only after tab 1 has been entered, or resumed on, since the last stop or destroy, so
     * that returning to tab 0 stores tab 1's time.
     */
    public boolean isFlag = false;

    /**
     * Set true by the first onPageSelected call and never cleared here, so from then on
     * onTabSelect leaves the recording to onPageSelected.
     */
    public boolean pageSelect = false;

    @Override
    public int initLayout() {
        return R.layout.activity_militarylife_retreat_layout;
    }

    @Override
    public void initView() {
        tvTitle.setText("军休风采");
        getDurationBase();
        initFragment();
    }

    private void initFragment() {
        fragment1 = new MilitaryRetreatLableFragment();
        Bundle bundle = new Bundle();
        // The "position" argument matches this fragment's tab index, as 1 does for fragment2.
        bundle.putInt("position", 0);
        fragment1.setArguments(bundle);
        mFragmentList.add(fragment1);
        fragment2 = new OrganizationalLifeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", 1);
        fragment2.setArguments(bundle1);
        mFragmentList.add(fragment2);

        mTitleList.add("先进典型");
        mTitleList.add("志愿召集");

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Initial styling only: every title is made gray, then tab 0 is made red, and tab 0 is
        // also made bold.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                tabLayout.setCurrentTab(pos);
                viewPager.setCurrentItem(pos);
                // Before any page change has fired, a tab click records the switch here.
                if (!pageSelect) {
                    MilitaryLifeRetreatActivity.this.pos = pos;
                    onStart1(pos);

                    // Listeners on the EventBus learn which tab became active: code 112 for tab 0
                    // and 111 for tab 1.
                    if (pos == 0) {
                        EventBus.getDefault().post(new MessageSocket(112, null, null, null));
                    } else if (pos == 1) {
                        EventBus.getDefault().post(new MessageSocket(111, null, null, null));
                    }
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
            public void onPageSelected(int pos) {
                pageSelect = true;
                // Records the switch for swipes, and for tab clicks once pageSelect is true, since
                // ViewPager reports the new item here.
                if (pageSelect) {
                    MilitaryLifeRetreatActivity.this.pos = pos;
                    onStart1(pos);
                    if (pos == 0) {
                        EventBus.getDefault().post(new MessageSocket(112, null, null, null));
                    } else if (pos == 1) {
                        EventBus.getDefault().post(new MessageSocket(111, null, null, null));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }


    // Stores the time spent on the previously shown tab and restarts the timer for the new one.
    public void onStart1(int position) {
        int pos = position;
        if (pos == 0) {
            // Example: the user is on tab 1 (isFlag true) and switches to tab 0. The timer is
            // cancelled, strTime is stored as "jxsh_zyzj", and timing restarts for tab 0.
            if (isFlag) {
                rxTimer.cancel();
                DataBaseCURD.getInstance().getContext(MilitaryLifeRetreatActivity.this).insert(strTime, "jxsh_zyzj");
                getStartTime();
            } else {
                isFlag = false;
                getStartTime();
            }
        } else if (pos == 1) {
            // Entering tab 1 stores the time of tab 0 as "jxsh_xjdxlb", and marks that tab 1's
            // time must be stored when leaving it.
            isFlag = true;
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(MilitaryLifeRetreatActivity.this).insert(strTime, "jxsh_xjdxlb");
            getStartTime();
        }

    }

    @Override
    public void onResume1() {
        // Cleared unless tab 1 is shown, so that a later switch to tab 0 does not store time left
        // over from before the pause.
        isFlag = false;
        int pos = this.pos;
        if (pos == 0) {
            getStartTime();
        } else if (pos == 1) {
            isFlag = true;
            getStartTime();
        }
    }

    @Override
    public void onStop1() {
        // Stores the current tab's time under that tab's own key, the same keys onStart1 uses when
        // leaving it: pos 0 is stored as "jxsh_xjdxlb" and pos 1 as "jxsh_zyzj".
        isFlag = false;
        int pos = this.pos;
        if (pos == 0) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_xjdxlb");
        } else if (pos == 1) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_zyzj");
        }
    }

    @Override
    public void onDestroy1() {
        isFlag = false;
    }
}
