/*
 * Shows a four-column grid of app entries fetched from the server, with a one-page tab pager below
 * it; pull-to-refresh reloads both. initView builds the grid adapter over the shared data list,
 * then calls getAPP to fill that list and initFragment to build the pager; the refresh listener
 * calls both again. The progress dialog created in initView is dismissed by getAPP's success,
 * server-error and network-error callbacks, and each of those also stops the refresh animation.
 * Every callback returns early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.socialservice.SocialServiceItemAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MilitaryLifeActivity extends BaseActivity {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.military_banner)
    Banner militaryBanner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private SocialServiceItemAdapter sociologyServiceItemAdapter;

    /**
     * Backing list shared with the grid adapter. getAPP changes it in place and then notifies the
     * adapter, so it must stay the same instance the adapter was built with.
     */
    private List<MoreItemBean> data = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * Both lists are cleared and refilled by each initFragment call and handed to ViewPagerAdapter
     * together, so index i of each describes the same page.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_military_life;
    }

    @Override
    public void initView() {
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("军休生活");
        glide = Glide.with(this);
        //page_duration 埋点
        getDurationBase("jxsh_shtj");

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        dialog = new ProgressDialog(mContext);
        // Closed by the success, server-error or network-error callback of the first getAPP call.
        dialog.show(mContext, "", true, null);


        //服务
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter reads from data and loads images through glide, so glide must be assigned
        // before this line, as it is above.
        sociologyServiceItemAdapter = new SocialServiceItemAdapter(R.layout.adapter_social_service_item, data, glide);
        recyclerView.setAdapter(sociologyServiceItemAdapter);

        sociologyServiceItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly, which holds because the adapter was built over
                // this same list.
                MoreItemBean item = data.get(position);
                setClickDetails(item.getAppId(), item.getAppType(), item.getAppName(), item.getRedirectUri());
            }
        });

        // The grid stays empty until this request answers, while initFragment below builds the
        // pager synchronously.
        getAPP();

        //列表
        initFragment();

        //下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reruns both loaders, so initFragment replaces the pager adapter with a
                // new one-page adapter. Only getAPP's callbacks stop the refresh indicator.
                getAPP();
                initFragment();
            }
        });


    }

    /**
     * 获取更多app的数据
     */
    private void getAPP() {
        // Sends the GET request for the grid entries, and OkGoUtils reports the outcome through
        // one of the four callbacks below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "yang");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String returnJson) {
                // A response can arrive after the activity has begun finishing; returning here
                // keeps the callback away from its views and dialog.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The list is cleared on every successful response and the adapter notified. It is
                // refilled only when the code is "P00000" and the data is non-null.
                data.clear();
                // Worked example: a body whose code is "P00000" and whose data holds three entries
                // leaves data with three items. Any other code, or a null data field, leaves the
                // list empty, and the grid is redrawn empty.
                HomeAppBean homeAppBean = new Gson().fromJson(returnJson, HomeAppBean.class);
                if (homeAppBean.getCode().equals("P00000") && homeAppBean.getData() != null) {
                    data.addAll(homeAppBean.getData());
                }
                sociologyServiceItemAdapter.notifyDataSetChanged();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                // A server-side error closes the dialog and stops the refresh animation, and the
                // grid keeps its last items.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                // A network failure shows the base activity's error layout. Tapping it calls
                // getAPP again, which reuses these same callbacks but does not show the dialog
                // again.
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getAPP();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * Builds a one-page pager from a MilitaryRetreatFragment whose arguments carry the tab type,
     * the user's current region code and a type value. Each call replaces the pager's adapter with
     * a new one.
     */
    private void initFragment() {
        mFragmentList.clear();
        mTitleList.clear();
        MilitaryRetreatFragment fragment = new MilitaryRetreatFragment();
        // This local Bundle hides the data field inside this method, so the grid's list is not
        // touched here.
        Bundle data = new Bundle();
        data.putString("tabType", "all");
        data.putString("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        data.putString("type", "xjdx");
        fragment.setArguments(data);
        mFragmentList.add(fragment);

        mTitleList.add("推荐");

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Styling runs after setViewPager because the tab title views exist only after the tab
        // layout has built them from the pager's titles. Every title is greyed first, then tab 0
        // is made black and 17dp, so the single tab here ends up bold, black and 17dp.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true); //设置初始字体粗体效果

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }

        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_141414));
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                tabLayout.setCurrentTab(pos);
                viewPager.setCurrentItem(pos);

            }

            @Override
            public void onTabReselect(int pos) {
                viewPager.setCurrentItem(pos);
                tabLayout.setCurrentTab(pos);
            }
        });
        // Opens on the first and only page.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);

    }


    /**
     * Both the back icon and the banner image are bound here, but only iv_back has a case, so a
     * banner tap leaves the switch without doing anything.
     */
    @OnClick({R.id.iv_back, R.id.iv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }


}
