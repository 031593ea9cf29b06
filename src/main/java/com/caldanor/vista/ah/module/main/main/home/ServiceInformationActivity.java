/*
 * Shows a screen with an auto-playing image carousel at the top and a row of tabs over a swipeable
 * pager of news lists below. initView sends a banner request; its success callback hands the
 * region banner list to initBanner. initBanner calls initPointer to build one indicator dot per
 * image, so the dot array and the banner pages share the same indices. The tabs come from a fixed
 * list of name and column id pairs, which initFragment turns into one fragment each. Pulling to
 * refresh repeats only the banner request, and every banner callback ends the refresh animation
 * after checking that the activity is not finishing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.main.main.activity.bean.MainMenuBeanNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks itself so that the back arrow is routed through onClick.
 */
public class ServiceInformationActivity extends BaseActivity implements View.OnClickListener {
    private static final long CLICK_INTERVAL_TIME = 300;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private static long lastClickTime;
    public static boolean tag = false;
    public static boolean tag2 = true;
    static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.banner_place_holder)
    ImageView banner_place_holder;
    private String cityName;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    private RequestManager glide;
    /**
     * Indicator dots for the banner, rebuilt by initPointer with one entry per image; index i is
     * the dot for banner page i.
     */
    private ImageView[] imageViews;
    private LinearLayout viewGroup;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.list_place_holder)
    RelativeLayout list_place_holder;
    /**
     * Last response parsed by showData; only its code, whether its data is present and its message
     * are read.
     */
    private NewsLableBean mainDataBean;
    private ServiceInformationAdapter mainMenuAdapter;
    @BindView(R.id.main_page)
    RelativeLayout main_page;
    @BindView(R.id.menu_place_holder)
    ImageView menu_place_holder;
    @BindView(R.id.banner)
    Banner militaryBanner;
    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;
    @BindView(R.id.rl_viewPager)
    RelativeLayout rl_viewPager;
    private String score;
    private List<ServiceTagBean> serviceTagBeanList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    private ViewPagerAdapter viewPagerAdapterNews;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    /**
     * Tab fragments and their titles, kept as parallel lists: the title at index i labels the
     * fragment at index i, and initFragment clears and refills both together.
     */
    private List<Fragment> mFragmentListNews = new ArrayList();
    private List<String> mTitleListNews = new ArrayList();
    private final int SCAN_RESULT = 1028;
    private List<MainMenuBeanNew> mainMenuBeanList = new ArrayList();
    private int currentNewsFragmentPosition = 0;
    private boolean isFirstLoadFinish = false;
    private long refreshTime = 0;
    private final int permissionCode = 6001;
    /**
     * Chooses whether initBanner configures the banner and which container and dot drawables
     * initPointer uses; it starts true and no method of this class assigns it.
     */
    private boolean isCertification = true;
    private String[] textArrays = {"this is content No.1", "this is content No.2", "this is content No.3"};

    public void setCityName(String cityName_) {
        cityName = cityName_;
    }

    /**
     * The banner request goes out first and its result arrives later through callbacks, so the
     * rest of the setup runs before those callbacks; initFragment comes last because it needs the
     * filled tag list.
     */
    public void initView() {
        getBanner();
        serviceTagBeanList = new ArrayList<>();
        iv_back.setOnClickListener(this);
        // Only pull-to-refresh is used: the load-more footer is hidden and load-more is turned
        // off, so dragging up does nothing.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            // A pull reloads only the banner; the tab fragments stay as they are.
            public void onRefresh(RefreshLayout refreshLayout) {
                getBanner();
            }
        });
        // reset drops any earlier immersion settings before the status bar colour and
        // system-window fitting are applied.
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        setView();
        UserInfoManager.getLoginState(this);
        // The list was created a few lines above, so this check always passes here, and the four
        // default tabs, each a display name with its column id, are added in this order.
        if (serviceTagBeanList.isEmpty()) {
            serviceTagBeanList.add(new ServiceTagBean("时政要闻", "6786391"));
            serviceTagBeanList.add(new ServiceTagBean("重要信息转载", "6791374"));
            serviceTagBeanList.add(new ServiceTagBean("厅内信息", "6785951"));
            serviceTagBeanList.add(new ServiceTagBean("市县直达", "6785961"));
        }
        initFragment(serviceTagBeanList);
    }

    /**
     * Creates the menu adapter over the eight placeholder entries from getData, with an item click
     * handler that does nothing.
     */
    private void setView() {
        glide = Glide.with(this);
        mainMenuAdapter = new ServiceInformationAdapter(R.layout.fragment_main_menu_item1, getData(), glide);
        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Requests the news label list for the current region; it turns pull-to-refresh off first, and
     * the success path passes the response body to showData.
     */
    private void initData() {
        smartRefresh.setEnableRefresh(false);
        Map<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(this));
        params.put("unitCode", "jxzx");
        // The success and error callbacks touch views only when the activity is not finishing; a
        // token error does nothing.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getNewsLabelInfo", "GET_MAIN_LABLES", null, params, new OkGoUtils.onLoadingPage() {
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            public void onSuccess(String json) {
                if (!isFinishing()) {
                    showData(json);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            public void onError(String json) {
                if (!isFinishing()) {
                    smartRefresh.finishRefresh();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            public void onErrorNet() {
                if (!isFinishing()) {
                    smartRefresh.finishRefresh();
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            public void onErrorToken() {
                if (!isFinishing()) {
                }
            }
        });
    }

    /**
     * Parses the label response; on code P00000 with non-null data it only ends the refresh,
     * otherwise it shows the server message as a toast and then ends the refresh.
     */
    private void showData(String json) {
        hidePageLayout();
        mainDataBean = new Gson().fromJson(json, NewsLableBean.class);
        if ("P00000".equals(mainDataBean.getCode()) && mainDataBean.getData() != null) {
            smartRefresh.finishRefresh();
            return;
        }
        ToastUtils.getInstance().toast(mainDataBean.getMsg());
        smartRefresh.finishRefresh();
    }

    /**
     * Rebuilds the tab pager from the given tags: each tag gets a fragment whose arguments carry
     * its columnId and name, and only tags with both values non-empty are added, so the fragment
     * and title lists keep the same length. An empty tag list leads to an empty adapter and the
     * empty-news page.
     */
    private void initFragment(List<ServiceTagBean> mainFineLableBeans) {
        mFragmentListNews.clear();
        mTitleListNews.clear();
        if (mainFineLableBeans.size() > 0) {
            for (int i = 0; i < mainFineLableBeans.size(); i++) {
                MainPolicyNewsFragmentDT fragment = new MainPolicyNewsFragmentDT();
                Bundle args = new Bundle();
                args.putString("columnId", mainFineLableBeans.get(i).getColumnId());
                args.putString("name", mainFineLableBeans.get(i).getServiceName());
                fragment.setArguments(args);
                // Example: with tags (A, id 1), (B, empty id) and (C, id 3), only A and C become
                // tabs, at positions 0 and 1.
                if (!(TextUtil.isEmpty(mainFineLableBeans.get(i).getServiceName()) || TextUtil.isEmpty(mainFineLableBeans.get(i).getColumnId()))) {
                    mFragmentListNews.add(fragment);
                    mTitleListNews.add(mainFineLableBeans.get(i).getServiceName());
                }
            }
            viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            // Tab styling: the first title is drawn bold, every title is set gray, then the first
            // is set to the primary red, so only tab 0 starts highlighted.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
            }
            tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));
            // Tapping or re-tapping a tab moves both the tab strip and the pager to that position.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                public void onTabSelect(int position) {
                    tabLayout.setCurrentTab(position);
                    viewPagerNews.setCurrentItem(position);
                }

                public void onTabReselect(int position) {
                    viewPagerNews.setCurrentItem(position);
                    tabLayout.setCurrentTab(position);
                }
            });
            // The pager and the tab strip both start on position 0.
            viewPagerNews.setCurrentItem(0);
            viewPagerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageSelected(int position) {
                }

                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.setCurrentTab(0);
            return;
        }
        // Empty case: the pager still gets a fresh adapter over the cleared lists so no old tabs
        // remain, and the empty-news placeholder with its message is shown.
        viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
        viewPagerNews.setAdapter(viewPagerAdapterNews);
        tabLayout.setViewPager(viewPagerNews);
        showPageLayout(R.drawable.icon_empty_news, "暂无资讯", false);
    }

    /**
     * Builds eight placeholder menu entries, each a fixed label followed by an index from 0 to 7.
     */
    public List<MainMenuBeanNew> getData() {
        List<MainMenuBeanNew> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            data.add(new MainMenuBeanNew("测试" + i));
        }
        return data;
    }

    /**
     * Installs the toolbar as the action bar and colours its title; the collapsing layout's own
     * title is turned off while its gravity and colours are still set, and the offset listener
     * does nothing.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_353535));
        toolbarLayout.setTitleEnabled(false);
        // The expanded and collapsed titles are both centered.
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.black_353535));
        toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black_353535));
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
    }

    /**
     * Requests the banner list for module code 3 and the user's region.
     */
    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", "3");
        // Falls back to the fixed region code 340100 when no region code is stored, so the request
        // always carries one.
        if (TextUtils.isEmpty(UserInfoManager.getRegionCode(this))) {
            params.put("regionCode", "340100");
        } else {
            params.put("regionCode", UserInfoManager.getRegionCode(this));
        }
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList", "GET_MAIN_BANNER", null, params, new OkGoUtils.onLoadingPage() {
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            public void onSuccess(String json) {
                if (!isFinishing()) {
                    // The page placeholder is hidden and the refresh is ended before parsing, so
                    // the pull animation stops even when the response holds no banners.
                    hidePageLayout();
                    smartRefresh.finishRefresh();
                    Log.e("gao", "测试轮播图json-==---" + json);
                    MainBannerTopBean bean = new Gson().fromJson(json, MainBannerTopBean.class);
                    // Only a P00000 response with data and at least one region banner reaches
                    // initBanner; any other response leaves the current banner as it is.
                    if (bean == null || !"P00000".equals(bean.getCode())) {
                        if (bean != null) {
                            "P00000".equals(bean.getCode());
                        }
                    } else if (bean.getData() != null && bean.getData().getRegionBannerList().size() > 0) {
                        initBanner((ArrayList) bean.getData().getRegionBannerList());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            public void onError(String json) {
                if (!isFinishing()) {
                    hidePageLayout();
                    smartRefresh.finishRefresh();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            public void onErrorNet() {
                if (!isFinishing()) {
                    smartRefresh.finishRefresh();
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            public void onErrorToken() {
                if (!isFinishing()) {
                    smartRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * Splits the banner entries into parallel image URL and title lists, builds the dots, then
     * configures and starts the carousel.
     */
    private void initBanner(ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean> regionBannerList) {
        List<String> imageList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < regionBannerList.size(); i++) {
            // Appending an empty string turns a null URL or name into the text "null" rather than
            // a null element.
            imageList.add(regionBannerList.get(i).getBannerUrl() + "");
            titleList.add(regionBannerList.get(i).getBannerName() + "");
        }
        // The dots are built first, so imageViews already has one entry per image when the page
        // listener below reads it.
        initPointer(imageList.size());
        if (isCertification) {
            militaryBanner.setBannerStyle(6);
            militaryBanner.setImageLoader(new CustomRoundedImageLoader());
            militaryBanner.setImages(imageList);
            militaryBanner.setBannerAnimation(Transformer.Default);
            militaryBanner.isAutoPlay(true);
            // Auto-play uses a delay of 5000 and the default transition; banner clicks are
            // ignored.
            militaryBanner.setDelayTime(5000);
            militaryBanner.setOnBannerListener(new OnBannerListener() {
                public void OnBannerClick(int position) {
                }
            });
            militaryBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Marks the dot at the selected position and resets every other dot; with a single
                // dot nothing changes. Example: with three dots and position 2, dot 2 is drawn
                // selected and dots 0 and 1 normal.
                public void onPageSelected(int position) {
                    if (imageViews.length > 1) {
                        for (int i = 0; i < imageViews.length; i++) {
                            imageViews[position].setImageResource(R.drawable.dot_selected_military);
                            if (position != i) {
                                imageViews[i].setImageResource(R.drawable.dot_normal_military);
                            }
                        }
                    }
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                public void onPageScrollStateChanged(int state) {
                }
            });
            militaryBanner.start();
        }
    }

    /**
     * Recreates the indicator dots, one per image, each centred horizontally, with only dot 0
     * drawn as selected.
     */
    private void initPointer(int images) {
        imageViews = new ImageView[images];
        if (isCertification) {
            // Old dots are removed first so that a refreshed banner does not add a second row.
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(this);
                // Each dot is 12 by 5 using the dp_12 and dp_5 dimensions.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(layoutParams);
                imageViews[i] = imageView;
                // Only dot 0 starts selected; onPageSelected moves the highlight later.
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected_military);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal_military);
                }
                militaryViewGroup.addView(imageViews[i]);
            }
            return;
        }
        // Same layout as above, but placed in viewGroup with the plain dot drawables.
        viewGroup.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setImageResource(R.drawable.dot_selected);
            } else {
                imageViews[i].setImageResource(R.drawable.dot_normal);
            }
            viewGroup.addView(imageViews[i]);
        }
    }

    /**
     * Only the back arrow is handled: it closes the screen through finishAty, and any other view
     * id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                return;
            default:
                return;
        }
    }

    /**
     * Supplies the layout resource for this screen.
     */
    public int initLayout() {
        return R.layout.activity_service_information;
    }
}
