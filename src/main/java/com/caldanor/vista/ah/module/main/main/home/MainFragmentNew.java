/*
 * Drives a home tab that shows the current region name, a banner carousel with dot indicators, up
 * to two notice titles and a grid of common services, each filled from its own HTTP GET through
 * OkGoUtils with separate success, error, network-error and token-error callbacks. initView styles
 * the bars, resolves the region, registers a broadcast receiver and starts the notice, banner and
 * local-service requests, while the service grid is requested on each onResume while the tab is
 * visible. Pull-to-refresh, a city chosen through an activity result, and "main_refresh"
 * broadcasts re-run the notice and banner requests. A broadcast that arrives while the tab is
 * hidden is recorded in needRefresh and replayed by onHiddenChanged. The host is cached as
 * MainActivity and receives the system-count refresh, the local-service flag and service-item
 * clicks, and nearly every callback returns early once that activity is finishing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.activity.bean.LocalServiceBean;
import com.caldanor.vista.ah.module.main.main.city.activity.ChooseCityActivityNew;
import com.caldanor.vista.ah.module.main.main.home.building.PartyBuildingActivity;
import com.caldanor.vista.ah.module.main.main.home.headline.activity.HeadLineActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.MilitaryLifeActivity;
import com.caldanor.vista.ah.module.main.main.home.socialservice.SocialServiceNewActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.main.search.SearchActivity;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.ah.module.main.service.OftenServiceActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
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
 * Relies on LazyBaseFragment for the layout hook, initView, hidePageLayout and the startAty
 * helpers; lazyLoad is left empty, so all loading starts from initView, onResume and the refresh
 * paths.
 */
public class MainFragmentNew extends LazyBaseFragment {

    /**
     * Views injected by Butter Knife from fragment_main_new; initView and the network callbacks
     * use them directly, so binding must be complete before initView runs.
     */
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.military_banner)
    Banner militaryBanner;
    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.nomore_iv)
    ImageView ivNomore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_gonggao_one)
    TextView tvGonggaoOne;
    @BindView(R.id.tv_gonggao_two)
    TextView tvGonggaoTwo;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Created in initView and re-applied in onHiddenChanged, so the white status and navigation
     * bars with dark icons come back each time this tab is shown again.
     */
    private ImmersionBar immersionBar;
    /**
     * Scoped to this fragment and handed to the common-service adapter for loading item icons.
     */
    private RequestManager glide;


    /**
     * Shown at the start of initView and again before broadcast or deferred reloads; banner and
     * service callbacks dismiss it, and onStop dismisses it unconditionally.
     */
    private ProgressDialog dialog;
    //轮播图
    private ImageView[] imageViews; //定义一个指示点数组
    /**
     * Used by initPointer only when isCertification is false; the military path uses
     * militaryViewGroup instead.
     */
    private LinearLayout viewGroup;
    private MainNoticeAdapter noticeAdapter;
    private ViewPagerAdapter viewPagerAdapterAty;
    private List<Fragment> mFragmentListAty = new ArrayList<>();
    private List<String> mTitleListAty = new ArrayList<>();
    /**
     * Set in onAttach and used by every callback for the isFinishing guard and for
     * MainActivity-only calls.
     */
    private MainActivity activity;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivity) activity;
    }

    @Override
    public void initView() {
        // The Glide manager, bar helper and dialog are built here instead of in field initialisers
        // because they need the attached activity.
        glide = Glide.with(this);
        immersionBar = ImmersionBar.with(activity);
        dialog = new ProgressDialog(activity);

        LogUtils.e("flag", activity.isDestroyed() + "-----" + activity.isFinishing());
        // The dialog stays up until the first banner or service response, or until onStop.
        dialog.show(activity, "", true, null);

        //沉浸式设置
        immersionBar
                .reset()
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .barAlpha(0.0f)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Only pull-down refresh is offered: the footer is hidden and load-more is disabled, and
        // the header spinner is tinted red.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // With no stored region, the default code "110000" and its name are persisted first, so
        // every request below sends a non-empty regionCode; the following check then matches
        // "110000" and sets the same label again.
        if (TextUtil.isEmpty(UserInfoManager.getCurrentRegionCode(activity))) {
            UserInfoManager.setCurrentRegionCode(activity, "110000");
            UserInfoManager.setCurrentRegionName(activity, "北京市");
            tvCity.setText("北京市");
            cityName = "北京市";
        }
        // Three codes get fixed labels; any other code shows the region name stored alongside it,
        // and the local copy is mirrored into the cityName field.
        if ("370100".equals(UserInfoManager.getCurrentRegionCode(activity))) {
            tvCity.setText("济南市");
            cityName = "济南市";
        } else if ("110000".equals(UserInfoManager.getCurrentRegionCode(activity))) {
            tvCity.setText("北京市");
            cityName = "北京市";
        } else if ("000000".equals(UserInfoManager.getCurrentRegionCode(activity))) {
            tvCity.setText("全国");
            cityName = "全国";
        } else {
            String cityName = UserInfoManager.getCurrentRegionName(activity);
            tvCity.setText(cityName);
            this.cityName = cityName;
        }
        // A pull reloads notices and banners and asks the host to refresh its system count; the
        // spinner stops only when a notice or banner callback calls finishRefresh.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getNews();
                getBanner();
                activity.getSystemCount();
            }
        });
        // The receiver is registered before the first requests go out and is unregistered in
        // onDestroy.
        registerBroadCast();
        getNews();
        getBanner();
        // 当前地区有无本地服务（本地服务页地址）
        getLocalApp(UserInfoManager.getCurrentRegionCode(activity));
    }

    /**
     * The service grid is reloaded on every resume while visible; hidden reflects the last
     * onHiddenChanged value and starts false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden)
            getService();
    }

    /**
     * Intentionally empty: loading does not wait for the lazy-load hook.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Requests banners for the stored region under the tag "GET_MAIN_BANNER". The banner row is
     * shown only when the reply parses with code "P00000" and a non-empty data list; every other
     * success outcome hides it.
     */
    private void getBanner() {
        //轮播图
        Map<String, Object> params = new HashMap<>();
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(activity));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/selBannerList",
                "GET_MAIN_BANNER", null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }

                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Each callback returns early when the activity is finishing, so views and
                        // the dialog are not touched during teardown.
                        if (activity.isFinishing())
                            return;
                        hidePageLayout();
                        if (null != dialog) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        // Parsed with a fresh Gson into BannerBean; a null result falls through to
                        // the final branch, which also hides the banner row.
                        BannerBean bannerBean = new Gson().fromJson(result, BannerBean.class);
                        if (null != bannerBean && "P00000".equals(bannerBean.getCode())) {
                            if (bannerBean.getData() == null || bannerBean.getData().size() <= 0) {
                                llBanner.setVisibility(View.GONE);
                            } else {
                                llBanner.setVisibility(View.VISIBLE);
                                initBanner((ArrayList<BannerBean.DataBean>) bannerBean.getData());
                            }
                        } else if (null != bannerBean && !"P00000".equals(bannerBean.getCode())) {
                            llBanner.setVisibility(View.GONE);
                        } else {
                            llBanner.setVisibility(View.GONE);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing())
                            return;
                        if (null != dialog) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        if (null != dialog) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    // A token error only stops the refresh spinner; the dialog stays until another
                    // callback or onStop dismisses it.
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Chooses between the military banner style with its dot group and the generic viewGroup dots.
     */
    private boolean isCertification = true;


    /**
     * Builds the image and title lists in banner order, so a click position indexes banners,
     * titleData and imageViews alike. Only the first ';'-separated part of each bannerUrl is used:
     * "a.png;b.png" gives "a.png", while ";;" splits to an empty array and adds "". Appending ""
     * turns a null name into the text "null".
     */
    private void initBanner(ArrayList<BannerBean.DataBean> dataBeanList) {
        final ArrayList<BannerBean.DataBean> banners = dataBeanList;
        List list = new ArrayList();
        final List<String> titleData = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String[] imgePath = banners.get(i).getBannerUrl().split(";");
            if (imgePath.length > 0) {
                list.add(imgePath[0]);
            } else {
                list.add("");
            }
            titleData.add(banners.get(i).getBannerName() + "");
        }
        // Dots are created before the images are set, so the dot count equals the image count.
        initPointer(list.size());
        if (isCertification) {
            militaryBanner.setBannerStyle(6);
            militaryBanner.setImageLoader(new CustomRoundedImageLoader());
            militaryBanner.setImages(list);
            militaryBanner.setBannerAnimation(Transformer.Default);
            militaryBanner.isAutoPlay(true);
            // Autoplay advances every 5000 ms; onStart and onStop pause and resume it with the
            // fragment.
            militaryBanner.setDelayTime(5000);
            militaryBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Each click first writes a record through DataBaseCURD with "0" and
                    // "tzgg_banner", even when the click then leads nowhere.
                    DataBaseCURD.getInstance().getContext(activity).insert("0", "tzgg_banner");
                    //banner的type为H5跳转到内部的浏览器
                    if (null != banners.get(position).getBannerType()) {
                        if (banners.get(position).getBannerType().equals("H5")) {
                            Map map = new HashMap();
                            String link = banners.get(position).getBannerLink();
                            // An empty link or the literal string "null" stops here with no
                            // navigation.
                            if (TextUtil.isEmpty(link) || "null".equals(link)) {
                                return;
                            }
                            // Links without an http prefix are treated as relative to the server's
                            // fixed path, so "page/a.html" is appended to it; the https check adds
                            // nothing, since any https link already starts with "http".
                            if (!link.startsWith("http") && !link.startsWith("https")) {
                                map.put("link", "http://203.0.113.10:8001/tyjr/" + banners.get(position).getBannerLink());
                            } else {
                                map.put("link", banners.get(position).getBannerLink());
                            }
                            // The web page gets the banner name as its title, with share and
                            // collect off and the title bar on.
                            map.put("titleName", titleData.get(position));
                            map.put("hasShare", false);
                            map.put("hasCollect", false);
                            map.put("hasTitle", true);
                            startAty(WebLinkActivity.class, map);
                        } else {
                            // Calling equals on the link means a null link for a non-H5 type
                            // throws here rather than being ignored.
                            if (banners.get(position).getBannerLink().equals("inner.android.institutiontour")) {
                                startAty(InstitutionTourActivity.class);
                            }
                        }
                    } else {
                        // Same web-page route as the H5 branch, used when the banner has no type.
                        Map map = new HashMap();
                        String link = banners.get(position).getBannerLink();
                        if (TextUtil.isEmpty(link) || "null".equals(link)) {
                            return;
                        }
                        if (!link.startsWith("http") && !link.startsWith("https")) {
                            map.put("link", "http://203.0.113.10:8001/tyjr/" + banners.get(position).getBannerLink());
                        } else {
                            map.put("link", banners.get(position).getBannerLink());
                        }
                        map.put("titleName", titleData.get(position));
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                    }
                }
            });
            militaryBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Marks the dot at the selected position and resets all the others; with three
                    // dots and position 1, dot 1 becomes selected while dots 0 and 2 become
                    // normal.
                    for (int i = 0; i < imageViews.length; i++) {
                        //选中的圆点设为选中样式，其余设为普通样式
                        imageViews[position].setImageResource(R.drawable.dot_selected_military);
                        if (position != i) {
                            imageViews[i].setImageResource(R.drawable.dot_normal_military);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Playback starts only after images, loader, animation and listeners are all set.
            militaryBanner.start();
        }
    }

    /**
     * 设置轮播图的指示点
     *
     * @param size
     */
    private void initPointer(int size) {
        //定义indicator，将indicator加入到viewgroup中
        imageViews = new ImageView[size];
        if (isCertification) {
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                imageView.setLayoutParams(params);
                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected_military);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal_military);
                }
                //将imageviews存入到viewgroup中
                militaryViewGroup.addView(imageViews[i]);
            }
        } else {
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
                //将imageviews存入到viewgroup中
                viewGroup.addView(imageViews[i]);
            }
        }
    }

    private ArrayList<NewsInformationBean.DataBean.ListBean> noticeDataList = new ArrayList<>();

    /**
     * Fetches page 1 with up to 10 notices for the stored region under "GET_HOME_NOTICE_LIST", but
     * shows at most two titles. Unlike the banner callbacks, none of these callbacks dismisses the
     * dialog.
     */
    private void getNews() {

        //公告列表
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", 1);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(activity));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/noticeList",
                "GET_HOME_NOTICE_LIST", null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }

                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing())
                            return;
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        // The second line is hidden first, so a reply with fewer notices does not
                        // leave a stale second title.
                        tvGonggaoTwo.setVisibility(View.GONE);
                        NewsInformationBean newsInformationBean = new Gson().fromJson(result, NewsInformationBean.class);
                        if (null != newsInformationBean && "P00000".equals(newsInformationBean.getCode())) {
                            if (newsInformationBean.getData().getList() != null && newsInformationBean.getData().getList().size() > 0) {
                                ArrayList<NewsInformationBean.DataBean.ListBean> noticeList = (ArrayList<NewsInformationBean.DataBean.ListBean>) newsInformationBean.getData().getList();
                                // One notice fills only the first line; two or more fill both
                                // lines with items 0 and 1. An empty list, a non-"P00000" code or
                                // an unparsable reply shows the placeholder on the first line.
                                if (noticeList.size() == 1) {
                                    tvGonggaoOne.setVisibility(View.VISIBLE);
                                    tvGonggaoOne.setText(noticeList.get(0).getTitle());
                                } else {
                                    tvGonggaoOne.setVisibility(View.VISIBLE);
                                    tvGonggaoOne.setText(noticeList.get(0).getTitle());
                                    tvGonggaoTwo.setVisibility(View.VISIBLE);
                                    tvGonggaoTwo.setText(noticeList.get(1).getTitle());
                                }
                            } else {
                                tvGonggaoOne.setVisibility(View.VISIBLE);
                                tvGonggaoOne.setText("暂无公告");
                            }
                        } else if (null != newsInformationBean && !"P00000".equals(newsInformationBean.getCode())) {
                            tvGonggaoOne.setVisibility(View.VISIBLE);
                            tvGonggaoOne.setText("暂无公告");
                        } else {
                            tvGonggaoOne.setVisibility(View.VISIBLE);
                            tvGonggaoOne.setText("暂无公告");
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    // A server error shows the same placeholder as an empty list.
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing())
                            return;
                        smartRefresh.finishRefresh();
                        hidePageLayout();
                        tvGonggaoTwo.setVisibility(View.GONE);
                        tvGonggaoOne.setVisibility(View.VISIBLE);
                        tvGonggaoOne.setText("暂无公告");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        // A network failure only stops the spinner and keeps whatever titles were
                        // shown before.
                        if (activity.isFinishing())
                            return;
                        smartRefresh.finishRefresh();

                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                    }
                });


    }

    /**
     * Created lazily on the first getService call and bound to commentServiceList itself, so
     * clearing or adding to that list followed by notifyDataSetChanged updates the grid.
     */
    private HomeCommonServiceAdapter commonServiceAdapter;
    private ArrayList<MoreItemBean> commentServiceList = new ArrayList<>();

    /**
     * Loads the home apps under "GET_HOME_LIST" into a five-column grid of at most four apps plus
     * a trailing "更多" entry. For example, seven apps give the first four plus "更多"; two apps give
     * those two plus "更多"; zero apps hide the section.
     */
    private void getService() {
        if (commonServiceAdapter == null) {
            recyclerCommon.setLayoutManager(new GridLayoutManager(activity, 5));
            commonServiceAdapter = new HomeCommonServiceAdapter(R.layout.fragment_home_common_item, commentServiceList, glide);
            recyclerCommon.setAdapter(commonServiceAdapter);
            commonServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The "更多" sentinel is matched by name and opens OftenServiceActivity; every
                    // other item's id, type, name and redirect URI go to the host's
                    // setClickDetails.
                    if ("更多".equals(commentServiceList.get(position).getAppName())) {
                        startAty(OftenServiceActivity.class);
                    } else {
                        MoreItemBean moreItemBean = commentServiceList.get(position);
                        activity.setClickDetails(moreItemBean.getAppId(), moreItemBean.getAppType(), moreItemBean.getAppName(), moreItemBean.getRedirectUri());
                    }
                }
            });
        }
        //查询常用app
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getHomeList",
                "GET_HOME_LIST", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }

                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing())
                            return;
                        // The list is emptied and redrawn before parsing, so a reply with a
                        // non-"P00000" code or null data leaves an empty grid with its visibility
                        // unchanged.
                        commentServiceList.clear();
                        commonServiceAdapter.notifyDataSetChanged();
                        hidePageLayout();
                        if (null != dialog) {
                            dialog.dialogDismiss();
                        }
                        HomeAppBean homeAppBean = new Gson().fromJson(result, HomeAppBean.class);
                        if (homeAppBean.getCode().equals("P00000")) {
                            if (null != homeAppBean.getData()) {
                                ArrayList<MoreItemBean> tempList = (ArrayList<MoreItemBean>) homeAppBean.getData();
                                // Only the first four apps are kept, so adding "更多" fills exactly
                                // one row of five columns.
                                if (tempList.size() > 4) {
                                    for (int i = 0; i < 4; i++) {
                                        commentServiceList.add(tempList.get(i));
                                    }
                                } else {
                                    commentServiceList.addAll(tempList);
                                }
                                if (commentServiceList.size() == 0) {
                                    tvCommon.setVisibility(View.GONE);
                                    recyclerCommon.setVisibility(View.GONE);
                                } else {
                                    tvCommon.setVisibility(View.VISIBLE);
                                    recyclerCommon.setVisibility(View.VISIBLE);
                                    // The extra item carries only a name, which is what the click
                                    // handler checks.
                                    MoreItemBean itemBean = new MoreItemBean();
                                    itemBean.setAppName("更多");
                                    commentServiceList.add(itemBean);
                                    commonServiceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing())
                            return;
                        if (null != dialog) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        hidePageLayout();
                        if (null != dialog) {
                            dialog.dialogDismiss();
                        }
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                    }
                });
    }

    /**
     * Set by the receiver when a refresh arrives while this tab is hidden, and consumed by
     * onHiddenChanged on the next show.
     */
    private boolean needRefresh = false;
    private boolean hidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            immersionBar
                    .reset()
                    .fitsSystemWindows(true)
                    .navigationBarColor(R.color.white)
                    .barAlpha(0.0f)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            if (needRefresh) {
                needRefresh = false;
                if (activity != null) {
                    // The dialog is shown only if it is not already up, so repeated triggers do
                    // not stack it.
                    if (!dialog.isShowing())
                        dialog.show(getContext(), "", true, null);
                    getNews();
                    getBanner();
                }
            }
        }
    }

    /**
     * 更换城市
     */
    private String cityName, cityCode, cityName1;

    /**
     * Updates only the field and the label; it does not reload any data for the new city.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
        tvCity.setText(cityName);
    }

    private RefreshReceiver refreshReceiver;

    /**
     * Registered on the host activity, so the receiver outlives view changes until onDestroy
     * unregisters it; without an activity nothing is registered, and onDestroy's null check then
     * skips unregistering.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("main_refresh");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }

    private void initAtyRecommend() {

    }

    /**
     * The raw ids bound here must be the same resources as the R.id cases in the switch; a view
     * that is bound with no matching case falls to default and does nothing.
     */
    @OnClick({2131297121, 2131297832, 2131297090, 2131297122, 2131297032, 2131297101, 2131297536, 2131297518})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The news block, the notice row and the more row all open HeadLineActivity.
            case R.id.ll_news_container:
                //政策信息和宣传信息
                startAty(PolicyInformationActivity.class);
                break;
            case R.id.ll_news:
                startAty(HeadLineActivity.class);
                break;
            case R.id.ll_search:
                startAty(SearchActivity.class);
                break;
            case R.id.ll_service:
                startAty(SocialServiceNewActivity.class);
                break;
            case R.id.rl_gonggao:
                startAty(HeadLineActivity.class);
                break;
            case R.id.rl_more:
                startAty(HeadLineActivity.class);
                break;
            case R.id.ll_party_service:
                startAty(PartyBuildingActivity.class);
                break;
            case R.id.ll_exclusive:
                startAty(MilitaryLifeActivity.class);
                break;
            case R.id.tv_city:
                // The chooser is started with 1001, and onActivityResult acts on a result code of
                // 1001.
                startAtyForResult(ChooseCityActivityNew.class, 1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        militaryBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        // Cancels the pending requests registered under these tags and dismisses the dialog, so it
        // is not left showing after the fragment stops.
        super.onStop();
        militaryBanner.stopAutoPlay();
        OkGoUtils.getInstance().cancel("GET_DATA_LIST");
        OkGoUtils.getInstance().cancel("GET_HOME_NOTICE_LIST");
        OkGoUtils.getInstance().cancel("GET_MAIN_APPLY_INFOLIST");
        OkGoUtils.getInstance().cancel("GET_HOME_LIST");
        if (null != dialog) {
            dialog.dialogDismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            cityName = data.getStringExtra("cityName");
            cityName1 = data.getStringExtra("cityName1");
            cityCode = data.getStringExtra("cityCode");
            //替换地址
            if (null != cityName1) {
                tvCity.setText(cityName1);
            } else {
                tvCity.setText(cityName);
                //替换地址后 需要更新本地服务接口
                getLocalApp(cityCode);
            }
            getNews();
            getBanner();
        }
    }

    /**
     * The local-service flag is set true only when the reply parses with non-null data and code
     * "P00000", and the redirect URL and app access are then stored. A parse exception, a server,
     * network or token error, or any other reply sets it false.
     */
    private void getLocalApp(String cityCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", cityCode);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryTagForLocalApps",
                "LOCAL_APP", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (activity.isFinishing())
                            return;
                        // The try block turns a reply Gson cannot parse into a false flag instead
                        // of an exception in the callback.
                        try {
                            LocalServiceBean localServiceBean = new Gson().fromJson(response, LocalServiceBean.class);
                            if (localServiceBean.getData() != null && "P00000".equals(localServiceBean.getCode())) {
                                activity.setLocalService(true);
                                String redirectURL = localServiceBean.getData().getRedirectURL();
                                UserInfoManager.setCurrentRedirectURL(activity, redirectURL);
                                UserInfoManager.setCurrentAppAccess(activity, localServiceBean.getData().getAppAccess());
                            } else {
                                activity.setLocalService(false);
                            }
                        } catch (Exception e) {
                            activity.setLocalService(false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        activity.setLocalService(false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        activity.setLocalService(false);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        activity.setLocalService(false);

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * An inner, non-static receiver, so it reaches the fragment's dialog, hidden flag and request
     * methods directly.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("main_refresh".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                // A "city" refresh reloads at once even when the tab is hidden. Any other type
                // reloads only while visible; otherwise it sets needRefresh, so onHiddenChanged
                // reloads once on the next show.
                if ("city".equals(type)) {
                    if (!dialog.isShowing())
                        dialog.show(getContext(), "", true, null);
                    getNews();
                    getBanner();
                    needRefresh = false;

                } else {//判断 是否需要 刷新
                    if (!hidden) {
                        if (!dialog.isShowing())
                            dialog.show(getContext(), "", true, null);
                        getNews();
                        getBanner();
                        needRefresh = false;

                    } else {
                        needRefresh = true;
                    }
                }
            }
        }
    }

}
