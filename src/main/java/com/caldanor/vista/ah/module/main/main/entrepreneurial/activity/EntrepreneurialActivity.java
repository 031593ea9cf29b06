/*
 * Shows the entrepreneurship service screen: a title bar, an auto-playing image banner loaded from
 * the server, a horizontal three-entry shortcut menu, and four news tabs, each backed by its own
 * EntrepreneurialFragment in a ViewPager linked to a SlidingTabLayout. initView wires the menu,
 * builds the tabs and starts the banner request. Pulling down on the SmartRefreshLayout repeats
 * both the banner request and the tab build. getBannerData's callbacks stop the refresh animation
 * and, on a P00000 code with a non-empty list, hand the items to initBanner. The request carries a
 * tag, so onDestroy can cancel it by that tag.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideImageLoader;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentExperienceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter.EntrepreneurialHorizontalMenuAdapter;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBannerBean;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.fragment.EntrepreneurialFragment;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntrepreneurialActivity extends BaseActivity {
    /**
     * The view fields below are filled by EntrepreneurialActivity_ViewBinding from the layout.
     * They are null until binding runs and are set back to null on unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.main_title)
    RelativeLayout mainTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_count_1)
    TextView tvBannerCount1;
    @BindView(R.id.tv_banner_count)
    TextView tvBannerCount;
    @BindView(R.id.tv_banner_count_2)
    TextView tvBannerCount2;
    @BindView(R.id.rl_banner_count)
    RelativeLayout rlBannerCount;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    @BindView(R.id.rl_viewPager)
    RelativeLayout rlViewPager;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The fragment list and the title list share index order: entry i of each belongs to tab i.
     * initFragment clears and refills both before handing them to a new ViewPagerAdapter.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<> ();
    private List<String> mTitleListNews = new ArrayList<> ();
    private ViewPagerAdapter viewPagerAdapterNews;
    private List<Map<String, Object>> dataMenuAll = new ArrayList<> ();
    private EntrepreneurialHorizontalMenuAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_entrepreneurial;
    }

    @Override
    public void initView() {
        tvTitle.setText("创业服务");
        initMenu();
        // Load-more is hidden and disabled, so the refresh layout is used only for
        // pull-to-refresh.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The order of these names fixes the click mapping below: positions 0, 1 and 2 open the
        // experience, case and training-base screens. Adding or reordering a name means changing
        // the switch with it.
        ArrayList<String> names = new ArrayList<>();
        names.add("经验交流");
        names.add("创业案例");
        names.add("实训基地");
        adapter = new EntrepreneurialHorizontalMenuAdapter(R.layout.item_entrepreneurial_menu, names);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any position outside 0 to 2 matches no case and does nothing.
                switch (position) {
                    case 0:
                        startAty(EntrepreneurialExperienceActivity.class);
                        break;
                    case 1:
                        startAty(EntrepreneurialCaseActivity.class);
                        break;
                    case 2:
                        startAty(TrainingBaseActivity.class);
                        break;
                }
            }
        });
        // Tabs are built synchronously, while the banner request completes later, so the banner
        // only appears once its success callback runs.
        initFragment();
        getBannerData();
        // A pull-down refetches the banner and rebuilds all four tabs with new fragments. The
        // spinner stops only when the banner request reports success, an error or a network error,
        // not when the tabs are rebuilt.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBannerData();
                initFragment();
            }
        });
    }


    private void initMenu() {

        Map<String, Object> jyjlMenu = new HashMap<> ();
        jyjlMenu.put("name", "经验交流");
        jyjlMenu.put("icon", R.drawable.icon_entrepreneurial_jyjl);
        dataMenuAll.add(jyjlMenu);
        Map<String, Object> cyalMenu = new HashMap<> ();
        cyalMenu.put("name", "创业案例");
        cyalMenu.put("icon", R.drawable.icon_entrepreneurial_dsfd);
        dataMenuAll.add(cyalMenu);

    }

    /**
     * Creates four EntrepreneurialFragment instances, each given a Bundle holding its index under
     * "position" and a news type under "type", and collects the tab titles in the same order. The
     * switch cases are listed out of order but are keyed by i, so tab 0 is news_policy, 1
     * news_establish, 2 news_industry and 3 news_market. Calling this again discards the old lists
     * and installs a fresh adapter.
     */
    private void initFragment() {
        mFragmentListNews.clear();
        mTitleListNews.clear();
        for (int i = 0; i < 4; i++) {
            EntrepreneurialFragment fragmentNews = new EntrepreneurialFragment();
            Bundle b = new Bundle();
            b.putInt("position", i);
            fragmentNews.setArguments(b);
            mFragmentListNews.add(fragmentNews);
            switch (i) {
                case 3:
                    mTitleListNews.add("市场热点");
                    b.putString("type", "news_market");
                    break;
                case 1:
                    mTitleListNews.add("创业资讯");
                    b.putString("type", "news_establish");
                    break;
                case 2:
                    mTitleListNews.add("每日行业");
                    b.putString("type", "news_industry");
                    break;
                case 0:
                    mTitleListNews.add("政策法规");
                    b.putString("type", "news_policy");
                    break;
                
            }
        }
        // setViewPager reads tab titles from the pager's adapter, so the adapter must be set on
        // the pager first.
        viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
        viewPagerNews.setAdapter(viewPagerAdapterNews);
        tabLayout.setViewPager(viewPagerNews);
        // Tab 0 is bolded and coloured dark and every other tab is grey. The select listener below
        // only switches pages and does not change these colours.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_283342));
        // Both select and reselect move the tab strip and the pager to the same index, keeping
        // them in step.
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
        //最后记得设置当前显示fragment的index
        viewPagerNews.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }

    /**
     * Expects a non-empty list, which the caller checks. Image URLs are added in list order, so
     * banner position i maps to list.get(i), and the click handler relies on this. The banner has
     * no built-in indicator: tvBannerCount1 and tvBannerCount2 show the current and total count
     * instead, e.g. 2 and 5 for the second of five images.
     */
    private void initBanner(final List<EntrepreneurialBannerBean.DataBean.ListBean> list) {
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        final List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add(list.get(i).getBannerUrl());
        }
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Pages advance every 5000 ms.
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Map<String, Object> mapInfo = new HashMap<> ();
                // An empty link makes the tap do nothing. A link not starting with "http" is
                // treated as relative and prefixed with the server base path; any other link is
                // passed unchanged. WebLinkActivity then opens with a fixed title, sharing and
                // collecting off, and its title bar shown.
                String bannerLink = list.get(position).getBannerLink();
                if (TextUtil.isEmpty(bannerLink)) {
                    return;
                }
                if (!bannerLink.startsWith("http") && !bannerLink.startsWith("https")) {
                    mapInfo.put("link", "http://203.0.113.1:8001/tyjr/" + list.get(position).getBannerLink());
                } else {
                    mapInfo.put("link", list.get(position).getBannerLink());
                }
                mapInfo.put("titleName", "创业资讯");
                mapInfo.put("hasShare", false);
                mapInfo.put("hasCollect", false);
                mapInfo.put("hasTitle", true);
                startAty(WebLinkActivity.class, mapInfo);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The displayed index is one-based, so page 0 shows 1.
                tvBannerCount1.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
        // The total is the size of the URL list, which has one entry per banner item.
        tvBannerCount2.setText(String.valueOf(imageUrls.size()));

    }

    /**
     * Handles the back button and four static entries. ll_jyjl, ll_cyal and ll_sxjd open the same
     * screens as positions 0 to 2 of the horizontal menu, while rl_experience opens the employment
     * experience screen.
     */
    @OnClick({R.id.iv_back, R.id.rl_experience, R.id.ll_jyjl, R.id.ll_cyal, R.id.ll_sxjd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_experience:
                startAty(EmploymentExperienceActivity.class);
                break;
            case R.id.ll_jyjl:
                startAty(EntrepreneurialExperienceActivity.class);
                break;
            case R.id.ll_cyal:
                startAty(EntrepreneurialCaseActivity.class);
                break;
            case R.id.ll_sxjd:
                startAty(TrainingBaseActivity.class);
                break;

        }
    }

    /**
     * Requests the banner list for the user's current region code, sent as a query parameter. The
     * tag string lets onDestroy cancel the request. Every callback returns early once the activity
     * is finishing, so no view is touched after the screen closes.
     */
    private void getBannerData() {
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-employment-api/employment/banner/getBannerList?regionCode=" + UserInfoManager.getCurrentRegionCode(this), "GET_ENTREPRENEURLAL_BANNER_URL", null, null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        // finishRefresh runs before the response is parsed, so the spinner stops
                        // whatever the parse yields.
                        smartRefresh.finishRefresh();
                        EntrepreneurialBannerBean bannerBean = new Gson().fromJson(response, EntrepreneurialBannerBean.class);
                        // P00000 with items builds the banner, and P00000 with a missing or empty
                        // list changes nothing. Any other code toasts the server's msg, and a null
                        // parse result toasts a generic failure text.
                        if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                            if (bannerBean.getData() != null && bannerBean.getData().getList() != null && bannerBean.getData().getList().size() > 0) {
                                initBanner(bannerBean.getData().getList());
                            }
                        } else if (bannerBean != null && !"P00000".equals(bannerBean.getCode())) {
                            ToastUtils.getInstance().toast("" + bannerBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error reissues the same request without finishing the refresh,
                        // so the spinner keeps running until a later attempt ends in success or an
                        // error.
                        getBannerData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight banner request using the same tag given in getBannerData. This
        // works alongside the isFinishing checks in the callbacks.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_ENTREPRENEURLAL_BANNER_URL");
    }
}
