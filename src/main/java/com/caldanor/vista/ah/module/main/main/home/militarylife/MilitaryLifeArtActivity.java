/*
 * Hosts a two-tab pager, an art broadcast page and a nostalgia theatre page, and switches pages
 * only by tab taps because swiping is disabled. Intent extras choose the mode: llfdId "1" sets a
 * different title and hides the tab strip, and hjjcId "1" opens on the second tab. The pos field
 * tracks the visible tab, and onStart1, onResume1 and onStop1 use it to cancel rxTimer, store
 * strTime under that tab's key and restart timing. Back presses and back-icon taps go through
 * fragment2.onBackPress, whose result decides whether the activity finishes.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.bean.UlDataBean;
import com.caldanor.vista.ah.core.view.NoScrollViewPager;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;

import java.util.ArrayList;
import java.util.List;

public class MilitaryLifeArtActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.container)
    public FrameLayout mFrameLayout;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ArtBroadcastFragment fragment1;
    private NostalgiaTheatreFragment fragment2;
    /**
     * Raw intent extras. Only the value "1" changes behaviour, and a missing extra arrives as
     * null, which "1".equals handles without throwing.
     */
    private String llfdId, hjjcId;
    private List<UlDataBean> llfdList;

    @Override
    public int initLayout() {
        return R.layout.activity_militarylife_art_layout;
    }

    @Override
    public void initView() {
//    page_duration 埋点
        llfdId = getIntent().getStringExtra("llfdId");
        hjjcId = getIntent().getStringExtra("hjjcId");

        // Timing here starts under the jxdj_llfd key; the other branch calls getDurationBase with
        // no argument.
        if ("1".equals(llfdId)) {
            getDurationBase("jxdj_llfd");
            tvTitle.setText("理论辅导");
            tabLayout.setVisibility(View.GONE);
            ArtBroadcastFragment fragment1 = new ArtBroadcastFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment1);

            llfdList = DataBaseCURD.getInstance().getContext(this).chaXun("jxdj_llfd");
        } else {
            tvTitle.setText("军休文化");
            getDurationBase();
        }
        if (fragment1 != null && fragment2 != null) {
            return;
        }
        initFragment();
    }

    private void initFragment() {
        // The first page receives llfdId. The page order must match the titles added below and the
        // keys onStart1 and onStop1 use: page 0 is "jxsh_wyzb" and page 1 is "jxsh_hjjc".
        fragment1 = ArtBroadcastFragment.getInstance(llfdId);
        mFragmentList.add(fragment1);
        fragment2 = NostalgiaTheatreFragment.newInstance();
        mFragmentList.add(fragment2);

        mTitleList.add("文艺展播");
        mTitleList.add("怀旧剧场");

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        //不可左右滑动
        viewPager.setScrollable(false);
        tabLayout.setViewPager(viewPager);

        // Tab 0's title is made bold, every title is greyed, and then tab 0 is coloured;
        // onTabSelect below does not restyle any title.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true); //设置初始字体粗体效果

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }

        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                tabLayout.setCurrentTab(pos);
                viewPager.setCurrentItem(pos);
                // Storing the new index lets a later onStop1 or onResume1 act on the tab that is
                // now visible.
                MilitaryLifeArtActivity.this.pos = pos;
                onStart1(pos);
            }

            @Override
            public void onTabReselect(int pos) {
                viewPager.setCurrentItem(pos);
                tabLayout.setCurrentTab(pos);
            }
        });

        // pos is set to 1 directly so that onResume1 and onStop1 treat the theatre page as the
        // visible one.
        if ("1".equals(hjjcId)) {
            pos = 1;
            viewPager.setCurrentItem(1);
            tabLayout.setCurrentTab(1);
        } else {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // onBackPress returning true lets the activity finish, while false keeps it open
                // so the fragment can handle the back action itself; onBackPressed below follows
                // the same rule.
                if (fragment2 != null) {
                    if (fragment2.onBackPress()) {
                        finishAty();
                    }
                } else {
                    finishAty();
                }


                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment2 != null) {
            if (fragment2.onBackPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The theatre fragment's onStop is called directly each time the activity stops.
        if (fragment2 != null) {
            fragment2.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen only while the theatre fragment reports a full-screen video.
        // Portrait undoes that whenever the navigation bar is not white, restoring the status bar
        // and a white navigation bar.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://检测屏幕的方向：纵向或横向
                if (fragment2 != null && fragment2.isVideoFullScreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setNavigationBarColor(Color.BLACK);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (getWindow().getNavigationBarColor() != Color.WHITE) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);       //设置系统的状态栏就又会选择显示出来了
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().setNavigationBarColor(Color.WHITE);
                }
                break;
        }

    }


    /**
     * Index of the visible tab: 0 for the broadcast page, 1 for the theatre page. It starts at 0.
     */
    int pos = 0;
    /**
     * Set to true on moving to tab 1, and reset to false by onResume1, onStop1 and onDestroy1.
     */
    public boolean isFlag = false;
    /**
     * 切换标签时保存上一个标签的停留时长并重新计时
     *
     * @param pos 选中的标签位置
     */
    public void onStart1(int pos) {
        // Switching to tab 0 stores tab 1's strTime under "jxsh_hjjc" and restarts timing.
        if (pos == 0 ) {
            if (isFlag) {
                rxTimer.cancel();
                DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_hjjc");
                getStartTime();
            } else {
                isFlag = false;
                rxTimer.cancel();
                DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_hjjc");
                getStartTime();
            }
        } else if(pos==1) {
            // Switching to tab 1 stores tab 0's time under "jxsh_wyzb" and restarts timing, so a
            // trip from 0 to 1 and back to 0 files one entry under each key.
            isFlag = true;
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_wyzb");
            getStartTime();
        }
    }

    /**
     * Restarts timing for the visible tab; pos 0 and pos 1 take the same path, and any other value
     * starts nothing.
     */
    @Override
    public void onResume1() {
        isFlag = false;
        if (pos == 0 ) {
            getStartTime();
        } else if(pos==1) {
            getStartTime();
        }
    }

    /**
     * Stores the visible tab's time with the same pairing onStart1 uses: pos 0 goes to "jxsh_wyzb"
     * and pos 1 to "jxsh_hjjc".
     */
    @Override
    public void onStop1() {
        isFlag = false;
        if (pos == 0 ) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_wyzb");
        } else if(pos==1) {
            rxTimer.cancel();
            DataBaseCURD.getInstance().getContext(this).insert(strTime, "jxsh_hjjc");
        }
    }

    @Override
    public void onDestroy1() {
        isFlag = false;
    }

}
