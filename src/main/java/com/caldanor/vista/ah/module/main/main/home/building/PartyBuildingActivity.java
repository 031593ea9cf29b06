/*
 * Builds a screen with a fixed header image, an auto-playing carousel, a four-column grid of app
 * entries fetched from a server, and a tabbed pager of fragments. initView wires the bound views,
 * shows a progress dialog, then calls getAPP and initFragment; a pull-to-refresh runs those two
 * calls again. getAPP refills the data list that both the grid adapter and its click handler read.
 * Each of its result callbacks closes the dialog, and all of them except the token-error path also
 * end the refresh animation. onViewClicked sends header and shortcut clicks to pager pages or to
 * other activities.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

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
import com.caldanor.vista.ah.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.GroupMettingActivity;
import com.caldanor.vista.ah.module.main.main.home.socialservice.SocialServiceItemAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @function 军休党建页面
 */
public class PartyBuildingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.military_banner)
    Banner militaryBanner;
    @BindView(R.id.tv_djyw)
    TextView tvDjyw;
    @BindView(R.id.view_line_djyw)
    View viewLineDjyw;
    @BindView(R.id.tv_zzgz)
    TextView tvZzgz;
    @BindView(R.id.view_line_zzgz)
    View viewLineZzgz;
    @BindView(R.id.tv_xjdx)
    TextView tvXjdx;
    @BindView(R.id.view_line_xjdx)
    View viewLineXjdx;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Replaced on every initFragment call; mFragmentList and mTitleList are cleared and refilled
     * together, so page i always has title i.
     */
    private ViewPagerAdapter viewPagerAdapter;
    //定义一个List.用来保存Fragment实例
    private List<Fragment> mFragmentList = new ArrayList<>();
    //定义一个List,用来保存Title的字符串，
    private List<String> mTitleList = new ArrayList<>();
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * Built over the data list itself, so getAPP changes data in place and calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private SocialServiceItemAdapter sociologyServiceItemAdapter;
    /**
     * The item click handler uses the adapter position as an index into this list, which works
     * because the adapter was constructed over this same list.
     */
    private List<MoreItemBean> data = new ArrayList<>();
    /**
     * A single Glide request manager tied to this activity, shared by the header image and the
     * grid adapter.
     */
    private RequestManager glide;
    /**
     * Stays null until initView creates it just before the first load, which is why every callback
     * checks it before dismissing.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_party_building;
    }

    @Override
    public void initView() {
        //是否开启加载更多
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("军休党建");
        getDurationBase("jxdj_djtj");
        // Shown before the first load. The success and error callbacks of getAPP
        // dismiss it.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        //设置刷新头的颜色
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        glide = Glide.with(this);
        // The header image comes from a drawable resource, not from the network.
        GlideShowUtils.GlidePicture(glide, R.drawable.icon_jxdj_banner, ivBanner);

        // The carousel gets a list holding one fixed remote image.
        List<String> images = new ArrayList<>();
        images.add("http://www.mva.gov.cn/sy/tpxw/201908/W020190814591312960438.jpg");

        militaryBanner.setBannerStyle(6);
        militaryBanner.setImageLoader(new CustomRoundedImageLoader());
        militaryBanner.setImages(images);

        militaryBanner.setBannerAnimation(Transformer.Default);
        militaryBanner
                .isAutoPlay(true);
        // 5 * 1000 gives 5000, the delay passed to the carousel between slides.
        militaryBanner.setDelayTime(5 * 1000);
        // start() comes last so that the style, loader, images, animation and timing set above are
        // already in place when the carousel begins.
        militaryBanner.start();

        // Four columns: with nine apps, for example, the grid shows rows of 4, 4 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        sociologyServiceItemAdapter = new SocialServiceItemAdapter(R.layout.adapter_social_service_item, data, glide);
        recyclerView.setAdapter(sociologyServiceItemAdapter);

        sociologyServiceItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter and indexes data directly.
                MoreItemBean appsBean = data.get(position);
                setClickDetails(appsBean.getAppId(), appsBean.getAppType(), appsBean.getAppName(), appsBean.getRedirectUri());
            }
        });

        // getAPP returns at once and fills the grid later, while initFragment builds the pager
        // synchronously, so the tabs can appear before the grid is filled.
        getAPP();
        initFragment();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads both the grid and the pager; initFragment builds new fragment
                // instances and a new adapter rather than refreshing the existing ones.
                getAPP();
                initFragment();
            }
        });
    }

    /**
     * 得到应用列表
     */
    private void getAPP() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "jxdj");
        // The loading-page callback is empty, so the dialog shown in initView is the only loading
        // indicator for this request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // A response can arrive after the user has left; returning early keeps the
                // callback away from the views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Ends the pull-to-refresh animation started by onRefresh.
                smartRefresh.finishRefresh();
                // Clearing before parsing means a non-success code or null data leaves the grid
                // empty instead of showing stale entries.
                data.clear();
                Gson gson = new Gson();
                HomeAppBean homeSocialServiceBean = gson.fromJson(response, HomeAppBean.class);
                // Only the code P00000 together with a non-null data list counts as success; any
                // other response adds nothing.
                if (homeSocialServiceBean.getCode().equals("P00000") && homeSocialServiceBean.getData() != null) {
                    data.addAll(homeSocialServiceBean.getData());
                }
                // The adapter is notified in every case, so the grid redraws even when the list
                // was left empty.
                sociologyServiceItemAdapter.notifyDataSetChanged();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String meg) {
                if (isFinishing()) {
                    return;
                }
                // A server-reported error keeps the grid's current contents, because data is not
                // cleared on this path.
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
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The network-error layout's retry click calls getAPP again, and that retry
                // reloads only the app list, not the pager fragments.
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
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        });
    }

    //pageView的Fragment数据
    private void initFragment() {
        //清除Fragment与title数据
        mFragmentList.clear();
        mTitleList.clear();

        //初始化每个Fragment的字段
        PartyBuildingFragment partyBuildingFragment = new PartyBuildingFragment();
        // Arguments handed to the fragment: the type string, position 1 and a name; this is the
        // only page built, titled 推荐.
        Bundle bundle = new Bundle();
        bundle.putString("type", "military_hd");
        bundle.putInt("position", 1);
        bundle.putString("name", "活动");
        partyBuildingFragment.setArguments(bundle);
        mFragmentList.add(partyBuildingFragment);
        mTitleList.add("推荐");

        // Both lists must already be filled here, since the adapter is built from them.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        //设置Adapter
        viewPager.setAdapter(viewPagerAdapter);

        // The tab layout takes its titles from the pager's adapter, so it can only be attached
        // after setAdapter.
        tabLayout.setViewPager(viewPager);
        // Tab 0 is styled as selected (bold, dark, 17dp). The loop below first turns every tab
        // gray, then the lines after it restyle tab 0.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        // With the one page built above, getTabCount() is 1, so the loop only grays tab 0 before
        // it is restyled.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_141414));
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // Selecting a tab moves the pager to match and shows tvPublish only when position is 1,
        // hiding it otherwise.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
                if (position == 1) {
                    tvPublish.setVisibility(View.VISIBLE);
                } else {
                    tvPublish.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting applies the same position to the pager and tabs again and leaves
                // tvPublish unchanged.
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });

        // Every rebuild, including one after a refresh, starts on the first page.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    /**
     * One handler for all bound click ids. iv_back closes the screen; rl_djyw, rl_zzgz and rl_xjdx
     * move the pager; the ll ids open other activities; ll_xzhy calls the inherited hasTeam with
     * true.
     */
    @OnClick({R.id.iv_back, R.id.rl_djyw, R.id.rl_zzgz, R.id.rl_xjdx, R.id.ll_xzhy, R.id.ll_ztjy, R.id.ll_djxx, R.id.ll_dfjn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_djyw:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_xjdx:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rl_zzgz:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_ztjy:
                startAty(ThematicEducationActivity.class);
                break;
            case R.id.ll_djxx:
                startAty(PartyBuildingStudyActivity.class);
                break;
            case R.id.ll_xzhy:
                hasTeam(true);
                break;
            case R.id.ll_dfjn:
                startAty(PartyFeeActivity.class);
                break;
        }
    }
}
