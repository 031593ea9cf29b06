/*
 * Shows a policy and regulation screen: a title bar with a back button, a banner carousel loaded
 * from the server, and a tabbed pager of news fragments. initView drives setup: it requests the
 * banner, makes pull-to-refresh request it again, and builds the tabs from two fixed tags. A
 * successful banner response is parsed with Gson and passed to initBanner, which calls initPointer
 * to rebuild the dot indicators before starting the carousel. The dot array imageViews is shared
 * between initPointer and the carousel's page listener. Every network callback returns early once
 * the activity is finishing, and otherwise ends the refresh animation.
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
import android.widget.TextView;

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
import com.caldanor.vista.ah.core.util.ScreenUtils;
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

/*
政策法规
 */
public class PolicyStatuteActivity extends BaseActivity implements View.OnClickListener {


    //保存Fragment是否隐藏的标志
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Created from this activity in setView and handed to the menu adapter, so its image loads
     * follow this screen's lifecycle.
     */
    private RequestManager glide;
    /**
     * Holds the last response parsed by showData; the code check there reads it.
     */
    private NewsLableBean mainDataBean;

    @BindView(R.id.menu_place_holder)
    ImageView menu_place_holder;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    private ViewPagerAdapter viewPagerAdapterNews;
    /**
     * Parallel to mTitleListNews: initFragment adds to both lists together, so index i of one
     * matches index i of the other.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;

    @BindView(R.id.list_place_holder)
    RelativeLayout list_place_holder;

    @BindView(R.id.banner)
    Banner militaryBanner;
    @BindView(R.id.banner_place_holder)
    ImageView banner_place_holder;
    @BindView(R.id.main_page)
    RelativeLayout main_page;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;

    @BindView(R.id.rl_viewPager)
    RelativeLayout rl_viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String[] textArrays = {"this is content No.1", "this is content No.2", "this is content No.3"};
    /**
     * One dot per banner image, rebuilt by initPointer; the banner page listener indexes it by
     * page position.
     */
    private ImageView[] imageViews;
    private LinearLayout viewGroup;

    private final int SCAN_RESULT = 0x0404;
    private List<MainMenuBeanNew> mainMenuBeanList = new ArrayList<>();
    private ServiceInformationAdapter mainMenuAdapter;
    private int currentNewsFragmentPosition = 0;
    private boolean isFirstLoadFinish = false;
    private long refreshTime = 0;
    private String score;
    static final String[] PERMISSIONS = {"android.permission.CAMERA"};
    public static boolean tag = false;
    public static boolean tag2 = true;
    private final int permissionCode = 6001;
    /**
     * Stores the value in cityName; nothing else in this class reads it.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityName;

    /**
     * Starts true. While it is true, initBanner configures and starts the carousel, and
     * initPointer draws the dots into militaryViewGroup instead of viewGroup.
     */
    private boolean isCertification = true;
    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;
    /**
     * Tab definitions, each a display name plus a column id that initFragment passes to its
     * fragment.
     */
    private List<ServiceTagBean> serviceTagBeanList;



    @Override
    public void initView() {
        // The banner request is asynchronous, so the tabs below are built before its result
        // arrives.
        getBanner();
        tv_title.setText("政策法规");
        // The list is created fresh here, so the isEmpty check below always holds and the two
        // default tags are always seeded.
        serviceTagBeanList=new ArrayList<>();
        iv_back.setOnClickListener(this);
        // The footer is hidden and load-more is off, so the only gesture left is pull-down
        // refresh.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh only re-requests the banner; the tabs and their fragments are not
                // rebuilt.
                getBanner();
            }
        });
        // Resets any earlier status bar settings, colours the bar red, and fits content to the
        // system windows so it is not drawn under the bar.
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        setView();
        UserInfoManager.getLoginState(this);

        // Two fixed tags, each a visible name and a column id; initFragment keeps a tag only if
        // both values are non-empty.
        if (serviceTagBeanList.isEmpty()){
            serviceTagBeanList.add(new ServiceTagBean("行政规范性文件", "6717401"));
            serviceTagBeanList.add(new ServiceTagBean("法律法规规章", "6717376"));
        }

        initFragment(serviceTagBeanList);
    }

    /**
     * Builds the menu adapter from getData's eight placeholder items, using the Glide manager
     * created here; item clicks do nothing.
     */
    private void setView() {
        glide = Glide.with(this);
        mainMenuAdapter = new ServiceInformationAdapter(R.layout.fragment_main_menu_item1, getData(), glide);

        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Turns off pull-to-refresh, then requests label info for the current region code and a fixed
     * unit code, and passes a successful body to showData.
     */
    private void initData() {
        smartRefresh.setEnableRefresh(false);
        Map<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(this));
        params.put("unitCode", "jxzx");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getNewsLabelInfo", "GET_MAIN_LABLES", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String message) {
                // The response can arrive after the activity has started finishing; returning here
                // avoids touching its views then.
                if (isFinishing()) {
                    return;
                }
                showData(message);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (isFinishing()) {
                    return;
                }
                // Error and network-failure paths still end any refresh animation so it does not
                // keep spinning.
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
            }
        });
    }

    /**
     * Treats the code "P00000" with non-null data as success; any other code shows the server's
     * msg as a toast. Both branches end the refresh.
     */
    private void showData(String message) {
        hidePageLayout();
        mainDataBean = new Gson().fromJson(message, NewsLableBean.class);
        if ("P00000".equals(mainDataBean.getCode()) && mainDataBean.getData() != null) {
            if (mainDataBean.getData() != null) {

                mainDataBean.getData();


            }

            smartRefresh.finishRefresh();

        } else {
            ToastUtils.getInstance().toast(mainDataBean.getMsg());
            smartRefresh.finishRefresh();
        }

    }



    /**
     * Builds one news fragment per tag and binds them to the pager and tab strip. With the two
     * seeded tags this gives two pages with titles 行政规范性文件 and 法律法规规章, and the first page is
     * selected.
     */
    private void initFragment(List<ServiceTagBean> tabList) {
        // Clearing both lists first lets a repeat call replace the tabs instead of appending
        // duplicates.
        mFragmentListNews.clear();
        mTitleListNews.clear();

        if (tabList.size() > 0) {
            for (int i = 0; i < tabList.size(); i++) {
                MainPolicyNewsFragmentZCFG fragment = new MainPolicyNewsFragmentZCFG();
                Bundle bundle = new Bundle();
                // The fragment reads its column and title from these arguments; both are set
                // before the emptiness check, but only tags that pass it are added.
                bundle.putString("columnId", tabList.get(i).getColumnId());
                bundle.putString("name", tabList.get(i).getServiceName());
                fragment.setArguments(bundle);

                if (!TextUtil.isEmpty(tabList.get(i).getServiceName()) && !TextUtil.isEmpty(tabList.get(i).getColumnId())) {
                    mFragmentListNews.add(fragment);
                    mTitleListNews.add(tabList.get(i).getServiceName());
                }
            }
            // A new adapter is made on each call, and setViewPager binds the tab strip to it so
            // the tab count matches the fragment count.
            viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);

            //设置第一个title为加粗
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

            //因为代码设置了setCurrentTab(0)，所以需要同步设置
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Every title is set to grey, then tab 0 is set to red, to match the first page
                // selected below.
                tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
            }
            tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.redPrimary));

            // Select and reselect both move the tab strip and the pager to the same index, keeping
            // them in step.
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    tabLayout.setCurrentTab(i);
                    viewPagerNews.setCurrentItem(i);

                }

                @Override
                public void onTabReselect(int i) {
                    viewPagerNews.setCurrentItem(i);
                    tabLayout.setCurrentTab(i);

                }
            });

            viewPagerNews.setCurrentItem(0);
            viewPagerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Done after the pager listener is set, so the tab strip's selection agrees with the
            // pager's current item 0.
            tabLayout.setCurrentTab(0);
        } else {
            // An empty adapter is still bound so no stale pages stay visible, then the empty-news
            // placeholder is shown.
            viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);

            showPageLayout(R.drawable.icon_empty_news, "暂无资讯", false);
        }


    }




    /**
     * Returns eight placeholder items named 测试0 to 测试7, made from the loop counter.
     */
    public List<MainMenuBeanNew> getData() {
        List<MainMenuBeanNew> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MainMenuBeanNew temp = new MainMenuBeanNew("测试" + i);
            data.add(temp);
        }

        return data;
    }


    /**
     * Sets the toolbar as the action bar with dark title text, turns off the collapsing title, and
     * centres the expanded and collapsed titles.
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_353535));
        toolbarLayout.setTitleEnabled(false);
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, R.color.black_353535));
        toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black_353535));
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Math.abs(verticalOffset);
                int half = ScreenUtils.dip2px(PolicyStatuteActivity.this,225)/2;
            }

        });
    }




    /**
     * 查询轮播图
     */
    private void getBanner() {
        // Asks for the module "3" banners for the user's region code.
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", "3");
        // TextUtils.isEmpty is true for both null and "", and in either case the fixed default
        // region code is sent instead.
        if (TextUtils.isEmpty(UserInfoManager.getRegionCode(this))) {
            params.put("regionCode", "340100");
        } else {
            params.put("regionCode", UserInfoManager.getRegionCode(this));
        }
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList", "GET_MAIN_BANNER", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String message) {
                if (isFinishing()) {
                    return;
                }

                // The page layout is hidden and the refresh ended before parsing, so the spinner
                // stops even when no banner list follows.
                hidePageLayout();
                smartRefresh.finishRefresh();
                // Logs the raw response body at error level under the tag "gao".
                Log.e("gao", "测试轮播图json-==---" + message);
                MainBannerTopBean bannerBean = new Gson().fromJson(message, MainBannerTopBean.class);
                // Only a "P00000" response with data and a non-empty list rebuilds the carousel;
                // any other response leaves the current banner as it is.
                if (bannerBean != null && "P00000".equals(bannerBean.getCode())) {
                    if (bannerBean.getData() != null && bannerBean.getData().getRegionBannerList().size() > 0) {
                        // The cast to ArrayList relies on Gson building List fields as ArrayList
                        // when it parses.
                        initBanner((ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean>) bannerBean.getData().getRegionBannerList());
                    }
                } else {
                    if (bannerBean != null) {
                        "P00000".equals(bannerBean.getCode());
                    }
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (isFinishing()) {
                    return;
                }
                // A server error hides the page layout as well; network and token failures below
                // only end the refresh.
                hidePageLayout();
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
                smartRefresh.finishRefresh();
            }
        });
    }


    /**
     * 初始化listbanner
     */
    private void initBanner(ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean> bannerListBean) {
        // Concatenating with "" turns a null URL or name into the text "null" rather than a null
        // entry.
        List<String> listImg = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();


        for (int i = 0; i < bannerListBean.size(); i++) {
            listImg.add(bannerListBean.get(i).getBannerUrl() + "");
            listTitle.add(bannerListBean.get(i).getBannerName() + "");
        }

        // The dots are built before the page listener is set, so imageViews has one entry per
        // image by the time any page is selected.
        initPointer(listImg.size());
        if (isCertification) {
            militaryBanner.setBannerStyle(6);
            if (isCertification) {
                militaryBanner.setImageLoader(new CustomRoundedImageLoader());
            }
            //设置图片集合
            militaryBanner.setImages(listImg);
            //设置banner动画效果
            militaryBanner.setBannerAnimation(Transformer.Default);

            //设置轮播时间
            militaryBanner.isAutoPlay(true);
            // Waits 5000 ms, that is 5 seconds, between automatic page turns.
            militaryBanner.setDelayTime(5000);
            militaryBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
            militaryBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // With one image no update is needed, so only lists longer than one are
                    // processed. For position 2 of 3 images, dot 2 gets the selected drawable and
                    // dots 0 and 1 get the normal one. Because position indexes imageViews
                    // directly, it must fall between 0 and length minus 1.
                    if (imageViews.length > 1) {
                        //设置当前的位置
                        for (int i = 0; i < imageViews.length; i++) {
                            imageViews[position]
                                    .setImageResource(R.drawable.dot_selected_military);
                            if (position != i) {
                                imageViews[i]
                                        .setImageResource(R.drawable.dot_normal_military);
                            }
                        }
                    }
                }
            });

            militaryBanner.start();
        }
    }


    /**
     * Creates one dot per banner image, each sized from the dp_12 and dp_5 dimension resources and
     * centred horizontally, with only the first dot marked selected.
     */
    private void initPointer(int size) {
        imageViews = new ImageView[size];
        if (isCertification) {
            // Removing the old dots first keeps a refresh from stacking a second row of
            // indicators.
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {

                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(layoutParams);
                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected_military);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal_military);
                }
                militaryViewGroup.addView(imageViews[i]);
            }

            // Returning here means only one container is filled per call.
            return;
        }
        // When isCertification is false, the same dots are built with the dot_selected and
        // dot_normal drawables and added to viewGroup.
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


    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener; it closes the screen through
        // finishAty.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }


    /**
     * Supplies the layout resource used for this screen, which holds every view bound in the
     * ViewBinding class.
     */
    @Override
    public int initLayout() {

        return R.layout.activity_service_information;
    }


}
