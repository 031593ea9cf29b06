/*
 * Builds a home screen fragment with a collapsing header whose background fades in as the app bar
 * scrolls, a rotating banner with dot indicators, a four-column menu grid and a tabbed pager of
 * news fragments made from server labels. initView wires these views and starts two GET requests,
 * one for the banner list and one for the news labels, both keyed by the user's current region
 * code, and pull-to-refresh repeats the same pair. Each response callback first checks that the
 * host activity is not finishing, then parses the JSON with Gson, rebuilds the banner or the tabs,
 * and ends the refresh spinner. The host activity is cast to MainActivity in onAttach and read by
 * every callback, so the fragment must be attached to that activity type.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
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
 * The base class supplies initLayout and initView as hooks, and this class fills the inflated
 * layout's bound views, so all the bound fields below are only usable from initView onward.
 */
public class MainFragmentNew1 extends LazyBaseFragment {


    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    public static boolean tag = false;
    public static boolean tag2 = true;
    @BindView(R.id.banner)
    Banner militaryBanner;

    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;

    @BindView(R.id.main_page)
    RelativeLayout main_page;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_query_message)
    RelativeLayout rlQueryMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rl_menu)
    RelativeLayout rl_menu;
    @BindView(R.id.recyclerView_menu)
    RecyclerView recyclerViewMenu;

    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.rl_viewPager)
    RelativeLayout rl_viewPager;
    @BindView(R.id.list_place_holder)
    RelativeLayout list_place_holder;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    /**
     * Parallel lists that are cleared and refilled together, so index i of the fragments always
     * matches index i of the titles passed to the pager adapter.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapterNews;
    private final int SCAN_RESULT = 1028;

    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;
    private List<MainMenuBeanNew> mainMenuBeanList = new ArrayList<>();
    private MainMenuAdapterNew mainMenuAdapter;
    @BindView(R.id.menu_place_holder)
    ImageView menu_place_holder;
    @BindView(R.id.banner_place_holder)
    ImageView banner_place_holder;
    private String cityName;
    @BindView(R.id.iv_city_arrow_down)
    ImageView ivCityArrowDown;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_score_text)
    TextView tv_score_text;
    @BindView(R.id.marqueeTv)
    MarqueeTextView marqueeTv;
    private int currentNewsFragmentPosition = 0;


    private boolean isFirstLoadFinish = false;
    private long refreshTime = 0;
    /**
     * Glide request manager tied to this fragment's lifecycle, created in setView and handed to
     * the menu adapter for image loading.
     */
    private RequestManager glide;

    /**
     * Holds the most recent parsed news-label response, replaced on every successful label
     * request.
     */
    private NewsLableBean mainDataBean;
    private String score;
    static final String PERMISSIONS[] = {Manifest.permission.CAMERA};
    private final int permissionCode = 6001;
    /**
     * Starts true, which sends initBanner down the branch that configures and starts the banner
     * and sends initPointer down the branch that fills militaryViewGroup.
     */
    private boolean isCertification = true;

    /**
     * Set in onAttach and used by every network callback, both for the region code lookup and for
     * the isFinishing guard.
     */
    private MainActivity activity;

    /**
     * Only stores the value; none of the methods here read cityName back.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


    @Override
    public void initView() {
        // The toolbar and its scroll listener are set up before any data arrives, so the header
        // fade works even while requests are pending.
        setToolBar();
        // Both requests run asynchronously; their callbacks only touch views, and setView runs
        // below before any response can be handled on the main thread.
        getBanner();
        initData();
        // Only pull-down refresh is used here, so the footer is hidden and load-more is switched
        // off.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);//关闭加载
        // A pull-down repeats exactly the two startup requests; whichever callback runs finishes
        // the spinner, and it is finished again by the other one harmlessly.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getBanner();
                //网络请求数据...
                initData();
            }
        });
        // Creates the Glide manager and the menu adapter, which starts with an empty list.
        setView();

        // A logged-out user sees a placeholder score; when logged in the text is left as the
        // layout provides it.
        if (!UserInfoManager.getLoginState(getContext())) {
            tv_score.setText("--");
        }
        // The marquee cycles through the fixed textArrays, which are already set because field
        // initializers run when the fragment is constructed.
        marqueeTv.setTextArraysAndClickListener(textArrays, new MarqueeTextViewClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    private void setView() {
        glide = Glide.with(this);
        // The adapter begins with an empty list; getData's sample items are not passed to it here.
        mainMenuAdapter = new MainMenuAdapterNew(R.layout.fragment_main_menu_item_new, new ArrayList<>(), glide);
        // Four columns, so eight menu items would fill two rows.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewMenu.setAdapter(mainMenuAdapter);
        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Requests the news labels for the current region and hands a successful body to showData,
     * which builds the tabs and ends the refresh.
     */
    private void initData() {
        // Refresh is re-enabled on each call so a pull-down is always available after the labels
        // load again.
        smartRefresh.setEnableRefresh(true);
        // cantCode carries the current region code taken from the stored user info, and unitCode
        // is a fixed value sent with every call.
        Map<String, Object> map = new HashMap();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("unitCode", "jxzx");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getNewsLabelInfo", "GET_MAIN_LABLES",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        // If the activity is finishing, the fragment's views are being torn down,
                        // so the response is dropped before any UI is touched.
                        if (activity.isFinishing()) {

                            return;
                        }
                        showData(json);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {

                        if (activity.isFinishing()) {

                            return;
                        }
                        // On a server error the spinner is stopped but the existing tabs are left
                        // unchanged.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                        if (activity.isFinishing()) {

                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {

                        if (activity.isFinishing()) {

                            return;
                        }
                    }
                });
    }

    /**
     * Parses the label response and either rebuilds the tabs or shows the server's message; the
     * refresh spinner is finished in both branches.
     */
    private void showData(String json) {
        // Any earlier empty-state page is hidden first, so a later empty list can show it again
        // from initFragment.
        hidePageLayout();
        Gson gson = new Gson();
        mainDataBean = gson.fromJson(json, NewsLableBean.class);
        // Tabs are rebuilt only when the code equals P00000 and a data list is present; any other
        // code is shown to the user as a toast of the response's msg field.
        if ("P00000".equals(mainDataBean.getCode()) && mainDataBean.getData() != null) {
            if (mainDataBean.getData() != null) {
                initFragment(mainDataBean.getData());
            }
            smartRefresh.finishRefresh();
        } else {
            ToastUtils.getInstance().toast(mainDataBean.getMsg());
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Replaces the pager's content with one news fragment per usable label, then styles the tabs
     * and syncs tab clicks with the pager.
     */
    private void initFragment(List<NewsLableBean.DataBean> data) {
        // Clearing first makes each refresh rebuild the tabs rather than append duplicates after
        // the old ones.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                MainPolicyNewsFragmentDT mNewsFragment = new MainPolicyNewsFragmentDT();
                Bundle bundle = new Bundle();
                // Each fragment gets the label code as type, its index in the raw server list as
                // position, and the label name.
                bundle.putString("type", data.get(i).getCode());
                // position is the raw index, not the tab index: for labels A, one with an empty
                // name, then C, only two tabs appear and C's fragment gets position 2 while
                // sitting at tab 1.
                bundle.putInt("position", i);
                bundle.putString("name", data.get(i).getName());

                mNewsFragment.setArguments(bundle);
                // A label is kept only when both its name and code are non-empty; the fragment is
                // built either way but discarded when skipped.
                if (!TextUtil.isEmpty(data.get(i).getName()) && !TextUtil.isEmpty(data.get(i).getCode())) {
                    mFragmentListNews.add(mNewsFragment);
                    mTitleListNews.add(data.get(i).getName());
                }
            }
            // A new adapter on the child fragment manager is created on every rebuild, and the tab
            // layout is re-bound to the pager so its titles follow the new adapter.
            viewPagerAdapterNews = new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            // If every label was filtered out, the empty news placeholder is shown and no tab
            // styling runs, since getTitleView(0) needs at least one tab.
            if (mFragmentListNews.isEmpty()) {
                showPageLayout(R.drawable.icon_empty_news, "暂无资讯");
                return;
            }
            // The first tab starts bold and red while all others are grey, matching the pager
            // being set to page 0 below.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTitleView(i).setTextColor(this.getResources().getColor(R.color.gray_999999));
            }
            tabLayout.getTitleView(0).setTextColor(this.getResources().getColor(R.color.redPrimary));
            // Both select and reselect move the tab strip and the pager to the same index, so a
            // click always lands both on the chosen page.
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
            // Starting on page 0 keeps the pager in step with the first tab styled above.
            viewPagerNews.setCurrentItem(0);
            viewPagerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
            tabLayout.setCurrentTab(0);


        } else {
            // An empty label list still installs an adapter over the now-cleared lists, so tabs
            // from an earlier load are removed before the placeholder is shown.
            viewPagerAdapterNews = new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            showPageLayout(R.drawable.icon_empty_news, "暂无资讯");
            return;
        }


    }

    /**
     * Returns eight sample beans whose names are a fixed prefix followed by the index 0 to 7; the
     * menu adapter in setView is not filled from it.
     */
    public List<MainMenuBeanNew> getData() {
        List<MainMenuBeanNew> data = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            data.add(new MainMenuBeanNew("测试" + i));
        }
        return data;
    }

    /**
     * Nothing is deferred here; all loading starts in initView instead.
     */
    @Override
    protected void lazyLoad() {

    }


    /**
     * Makes the toolbar the activity's action bar and adds a scroll listener that fades the header
     * background and switches the header text and arrow between light and dark styles.
     */
    private void setToolBar() {
        AppCompatActivity appCompatActivity = ((AppCompatActivity) getActivity());
        // getActivity returns null when the fragment is detached, so setup is skipped in that
        // case.
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.black_353535));
            toolbarLayout.setTitleEnabled(false);
            toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);//展开后标题占位
            toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);//折叠后标题占位
            toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getContext(), R.color.black_353535));//展开后标题色
            toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.black_353535));//折叠后标题色

            // The offset i is 0 when fully expanded and becomes more negative as the bar
            // collapses, so its absolute value is how far the header has scrolled.
            appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    int abs = Math.abs(i);

                    // The fade distance is 225dp converted to pixels; at density 3 that is 675 px,
                    // so scrolling 337 px gives alpha about 0.5.
                    int imgHeight = ScreenUtils.dip2px(getContext(), 225);
                    float fraction = abs * 1.0f / imgHeight;
                    rlBg.setAlpha(fraction);
                    // Below half the fade distance (337 px in that example, by integer division)
                    // the text and arrow stay white over the image, and from there on they switch
                    // to dark colors over the fading-in background.
                    if (abs < imgHeight / 2) {
                        tv_score.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv_score_text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        ivCityArrowDown.setImageResource(R.drawable.icon_main_arrow_down_white);
                    } else {
                        tv_score.setTextColor(ContextCompat.getColor(getContext(), R.color.black_141414));
                        tv_score_text.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_666666));
                        ivCityArrowDown.setImageResource(R.drawable.icon_main_arrow_down_black);
                    }


                }
            });
        }
    }

    /**
     * Keeps the host for the network callbacks; the cast throws ClassCastException if the fragment
     * is attached to any activity other than MainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }


    /**
     * Supplies the layout resource that the base fragment uses for this screen.
     */
    @Override
    public int initLayout() {
        return R.layout.fragment_main_new1;
    }


    /**
     * Fixed strings cycled by the marquee view set up in initView.
     */
    private String[] textArrays = new String[]{
            "this is content No.1", "this is content No.2", "this is content No.3"
    };

    // 获取首页banner数据
    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        // The region code is sent under the key regionCode here, while the label request sends the
        // same value under cantCode.
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(activity));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList", "GET_MAIN_BANNER",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {


                        if (activity.isFinishing()) {

                            return;
                        }

                        // The spinner is finished here as well as in showData, since either
                        // request may complete last.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        Gson gson = new Gson();
                        BannerBean bannerBean = gson.fromJson(json, BannerBean.class);

                        // The banner is rebuilt only when the code equals P00000 and the list has
                        // at least one entry; the else branch leaves the banner and its dots
                        // untouched.
                        if (bannerBean != null && ("P00000").equals(bannerBean.getCode())) {
                            if (bannerBean.getData() != null && bannerBean.getData().size() > 0) {
                                // The cast needs the list to be an ArrayList at runtime, which
                                // holds because Gson fills List fields with ArrayList by default.
                                initBanner((ArrayList<BannerBean.DataBean>) bannerBean.getData());
                            }

                        } else {
                            if (bannerBean != null) {
                                if (("P00000").equals(bannerBean.getCode())) {
                                } else {
                                }
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {

                        if (activity.isFinishing()) {

                            return;
                        }

                        // A server error still clears any empty-state page and stops the spinner,
                        // leaving the previous banner on screen.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                        if (activity.isFinishing()) {

                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {

                        if (activity.isFinishing()) {

                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });
    }

    //初始化Banner数据
    private void initBanner(final ArrayList<BannerBean.DataBean> banners) {


        List<String> imgUrls = new ArrayList<>();
        final List<String> titleData = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            // bannerUrl may hold several URLs joined by semicolons and only the first is shown:
            // "a.jpg;b.jpg" gives "a.jpg".
            String[] imgUrl = banners.get(i).getBannerUrl().split(";");
            // A value made only of separators, such as ";", splits into zero parts, so an empty
            // string is added to keep the URL list aligned with the banners.
            if (imgUrl.length > 0) {
                imgUrls.add(imgUrl[0]);
            } else {
                imgUrls.add("");
            }
            // Appending "" turns a null name into the text "null", so the title list always has
            // one entry per banner.
            titleData.add(banners.get(i).getBannerName() + "");
        }
        // The dot count equals the number of image URLs, which is always the number of banners.
        initPointer(imgUrls.size());
        if (isCertification) {

            militaryBanner.setBannerStyle(6);
            militaryBanner.setImageLoader(new CustomRoundedImageLoader());
            militaryBanner.setImages(imgUrls);
            militaryBanner.setBannerAnimation(Transformer.Default);
            //设置轮播时间
            militaryBanner.isAutoPlay(true);
            // Each slide is shown for 5000 milliseconds before auto-play moves on.
            militaryBanner.setDelayTime(5000);
            militaryBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Every banner click first writes a record through DataBaseCURD, before the
                    // link checks below can return early.
                    DataBaseCURD.getInstance().getContext(activity).insert("0", "tzgg_banner");


                    // Routing: type H5 opens the link in WebLinkActivity; any other non-null type
                    // opens InstitutionTourActivity only when the link equals that
                    // inner.android.institutiontour value; a null type is handled like H5.
                    if (banners.get(position).getBannerType() != null) {
                        if (banners.get(position).getBannerType().equals("H5")) {
                            //H5
                            Map<String, Object> map = new HashMap<>();
                            String link = banners.get(position).getBannerLink();
                            // An empty link, or the literal text "null", opens nothing.
                            if (TextUtil.isEmpty(link) || "null".equals(link)) {
                                return;
                            }
                            // Links without an http prefix are treated as relative and joined to
                            // the server's base path, so "page/x.html" becomes that base followed
                            // by "page/x.html".
                            if (!link.startsWith("http") && !link.startsWith("https")) {
                                map.put("link",
                                        "http://203.0.113.10:8001/tyjr/" + banners.get(position).getBannerLink());
                            } else {
                                map.put("link", banners.get(position).getBannerLink()); //连接
                            }
                            // The title index matches the click position because titleData was
                            // filled in the same loop as the banner list.
                            map.put("titleName", titleData.get(position)); //activityName
                            // The web page opens with a title bar but with sharing and collecting
                            // turned off.
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("hasTitle", true);

                            startAty(WebLinkActivity.class, map);



                        } else if (banners.get(position).getBannerLink().equals("inner.android.institutiontour")) {
                            startAty(InstitutionTourActivity.class);
                            //跳转机构巡展
                        }
                    } else {
                        // Same web-page launch as the H5 branch, used when the banner carries no
                        // type.
                        Map<String, Object> map = new HashMap<>();
                        String link = banners.get(position).getBannerLink();
                        if (TextUtil.isEmpty(link) || "null".equals(link)) {
                            return;
                        }
                        if (!link.startsWith("http") && !link.startsWith("https")) {
                            map.put("link",
                                    "http://203.0.113.10:8001/tyjr/" + banners.get(position).getBannerLink());
                        } else {
                            map.put("link", banners.get(position).getBannerLink()); //连接
                        }
                        map.put("titleName", titleData.get(position)); //activityName
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);

                        startAty(WebLinkActivity.class, map);

                    }


                }
            });


            // Keeps the dots in step with the banner: the dot at the selected position gets the
            // selected image and every other dot gets the normal one.
            militaryBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < imageViews.length; i++) {
                        imageViews[position].setImageResource(R.drawable.dot_selected_military);
                        if (position != i) {
                            imageViews[i].setImageResource(R.drawable.dot_normal_military);
                        }

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
            // Called after every setting above, so the banner starts with its images, loader,
            // timing and listeners in place.
            militaryBanner.start();

        }

    }

    /**
     * Dot views rebuilt by initPointer on each banner load and read by the banner's page listener
     * to mark the current slide.
     */
    private ImageView[] imageViews;
    private LinearLayout viewGroup;

    //初始化pointer
    private void initPointer(int size) {
        imageViews = new ImageView[size];

        if (isCertification) {
            // Old dots are removed first so a refresh replaces them instead of adding a second
            // row.
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                // Each dot is sized from the dp_12 and dp_5 dimension resources and centered
                // horizontally in the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(params);

                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected_military);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal_military);
                }
                militaryViewGroup.addView(imageViews[i]);
            }
        } else {
            // Same construction as the branch above, but in viewGroup and with the plain dot
            // images.
            viewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(params);

                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal);
                }
                viewGroup.addView(imageViews[i]);
            }
        }

    }


}
