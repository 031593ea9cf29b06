/*
 * Drives the home screen: on view setup it styles the status and navigation bars, turns the stored
 * region into a city label and greeting, then requests the home data for that region and renders
 * it as an image banner with dot indicators plus a tabbed pager of news fragments. When the user
 * is logged in it also requests the user profile, stores certification flags and role ids through
 * UserInfoManager, and broadcasts menu and service refresh actions. Two receivers registered on
 * the host activity reload the data or only the greeting on demand. Pull-to-refresh reruns the
 * data request, and onDestroy unregisters both receivers and cancels both request tags.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.GlideImageLoader;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.city.activity.ChooseCityActivity;
import com.caldanor.vista.ah.module.main.main.city.bean.ProvinceCityBean;
import com.caldanor.vista.ah.module.main.main.my.MyFragment;
import com.caldanor.vista.ah.module.main.main.my.bean.MyCertificationBean;
import com.caldanor.vista.ah.module.main.main.search.SearchActivity;
import com.caldanor.vista.ah.module.main.my.card.activity.CardIdActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment {

    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    @BindView(R.id.current_weather_tv)
    TextView current_weather_tv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.main_nodata)
    LinearLayout main_nodata;
    @BindView(R.id.banner_title)
    TextView banner_title;

    /**
     * Page fragments and their tab titles, kept index-aligned; initFragment clears and refills
     * both before building a new adapter from them.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapterNews;

    /**
     * Host captured in onAttach; the response callbacks test its isFinishing so they stop before
     * touching views once the host is closing.
     */
    private Activity activity;

    private RefreshReceiver refreshReceiver;
    private RefreshNameReceiver refreshNameReceiver;

    /**
     * City label shown in tv_city; it is passed to ChooseCityActivity and replaced from its result
     * or from setCityName.
     */
    private String cityName = "";

    /**
     * One dot per banner image, indexed by page position; rebuilt by initPointer each time a
     * banner list is shown.
     */
    private ImageView[] imageViews;
    private ImmersionBar immersionBar;

    /**
     * Last parsed home response, overwritten on every successful data request.
     */
    private MainDataBean mainDataBean;

    @Override
    public int initLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Runs the setup in a fixed order: bar styling, labels, the first data request, the refresh
     * listener, receiver registration, then the profile request only for a logged-in user.
     */
    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(activity);
        // 重置
        immersionBar.reset()
                // 跟布局是否需要留出状态栏高度的空间，如果不需要的话设置为true，不然页面会上移
                .fitsSystemWindows(true)
                // 设置导航栏颜色
                .navigationBarColor(R.color.white)
                // 设置透明度
                .barAlpha(0f)
                // 状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                // 执行初始化
                .init();

        // Load-more is switched off below, so only pull-to-refresh is used and the footer is
        // hidden.
        Utils.hideSmartFreshFooter(classicsFooter);

        smartRefresh.setEnableLoadMore(false);
        // Greeting uses the stored nickname when it is non-empty and falls back to the default
        // address otherwise; the same branch is repeated in the refresh listener and both
        // receivers.
        if (!TextUtil.isEmpty(UserInfoManager.getNickName(this.getContext()))) {
            tvName.setText("您好，" + UserInfoManager.getNickName(this.getContext()));
        } else {
            tvName.setText("您好，士兵");
        }

        // With no stored region the code "110000" and its name are saved first, so the lookup just
        // below always finds a code.
        if (TextUtil.isEmpty(UserInfoManager.getCurrentRegionCode(getActivity()))) {
            UserInfoManager.setCurrentRegionCode(getActivity(), "110000");
            UserInfoManager.setCurrentRegionName(getActivity(), "北京市");
            tv_city.setText("北京市");
            cityName = "北京市";
        }

        // Three codes map to fixed labels; any other code shows the stored region name, e.g. a
        // stored code other than these three with name "济南市" would still show that name.
        if ("370100".equals(UserInfoManager.getCurrentRegionCode(getActivity()))) {
            tv_city.setText("济南市");
            cityName = "济南市";
        } else if ("110000".equals(UserInfoManager.getCurrentRegionCode(getActivity()))) {
            tv_city.setText("北京市");
            cityName = "北京市";
        } else if ("000000".equals(UserInfoManager.getCurrentRegionCode(getActivity()))) {
            tv_city.setText("全国");
            cityName = "全国";
        } else {
            tv_city.setText(UserInfoManager.getCurrentRegionName(getActivity()));
            cityName = UserInfoManager.getCurrentRegionName(getActivity());
        }

        // First data load for the current region; the spinner is not showing here, so
        // finishRefresh in the handlers has nothing to stop.
        initData();

        // Pull-to-refresh reloads only the home data and greeting; the profile request is not
        // rerun here.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                if (!TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                    tvName.setText("您好，" + UserInfoManager.getNickName(getContext()));
                } else {
                    tvName.setText("您好，士兵");
                }
            }
        });

        // Receivers are registered only when the host activity is present, and onDestroy
        // unregisters them under the same condition.
        registerBroadCast();
        if (UserInfoManager.getLoginState(getContext())) {
            initCertificationData();
        }
    }

    /**
     * The bar settings are reapplied with the same values as initView whenever the fragment is
     * shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时恢复状态栏设置
        if (!hidden) {
            immersionBar.reset()
                    // 跟布局是否需要留出状态栏高度的空间，如果不需要的话设置为true，不然页面会上移
                    .fitsSystemWindows(true)
                    // 设置导航栏颜色
                    .navigationBarColor(R.color.white)
                    // 设置透明度
                    .barAlpha(0f)
                    // 状态栏颜色
                    .statusBarColor(R.color.white)
                    // 状态栏字体深色
                    .statusBarDarkFont(true, 0.2f)
                    // 执行初始化
                    .init();
        }
    }

    /**
     * Fetches the current user's profile and mirrors it into UserInfoManager, then tells the host
     * to rebuild its menu and service views; tagged so onDestroy can cancel it.
     */
    private void initCertificationData() {

        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-uac/api/v1/userInfo?userId=" + UserInfoManager.getUserId(getContext()),
                "GET_MY_CERTIFICATION", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // A closing host means the response is dropped entirely, including
                        // finishRefresh.
                        if (activity.isFinishing()) {
                            return;
                        }
                        MyCertificationBean myCertificationBean = new Gson().fromJson(result, MyCertificationBean.class);
                        if (myCertificationBean != null) {
                            // Only a "P00000" code with a data block updates stored state; any
                            // other reply just ends the refresh spinner below.
                            if ("P00000".equals(myCertificationBean.getCode())) {
                                if (myCertificationBean.getData() != null) {
                                    MyCertificationBean.DataBean dataBean = myCertificationBean.getData();
                                    UserInfoManager.setCardNum(getContext(), dataBean.getCertNo());
                                    UserInfoManager.setName(getContext(), dataBean.getName());
                                    UserInfoManager.setRoleNames(getContext(), dataBean.getRoleNames());

                                    // Both certification values are reset to empty first so a
                                    // stale value from an earlier login cannot survive; a flag of
                                    // 0 or 2 then sets "0" or "2", any other flag leaves it empty.
                                    UserInfoManager.setWorkCertification(getContext(), "");
                                    UserInfoManager.setCertification(getContext(), "");
                                    if ("0".equals(String.valueOf(dataBean.getNameFlag()))) {
                                        UserInfoManager.setWorkCertification(getContext(), "0");
                                    }
                                    if ("2".equals(String.valueOf(dataBean.getNameFlag()))) {
                                        UserInfoManager.setWorkCertification(getContext(), "2");
                                    }

                                    if ("0".equals(String.valueOf(dataBean.getImageFlag()))) {
                                        UserInfoManager.setCertification(getContext(), "0");
                                    }
                                    if ("2".equals(String.valueOf(dataBean.getImageFlag()))) {
                                        UserInfoManager.setCertification(getContext(), "2");
                                    }


                                    // The level is a bit set; each MyFragment flag matches when
                                    // all its bits are present, e.g. a flag of 4 matches level "6"
                                    // since 6 & 4 == 4 but not level "3". A match raises a value
                                    // to "1", overriding the 0/2 flag set above.
                                    String celebrityLevel = dataBean.getCelebrityLevel();

                                    if (!TextUtil.isEmpty(celebrityLevel)) {
                                        // A non-numeric level makes parseInt throw inside this
                                        // callback; an empty or null level skips the whole bit
                                        // check.
                                        int certifyCode = Integer.parseInt(celebrityLevel);
                                        // The outer test passes when at least one flag matches;
                                        // each inner test then sets its own value, and three of
                                        // the flags set the same work value.
                                        if ((MyFragment.RXRZ.shortValue() & certifyCode) == MyFragment.RXRZ.shortValue() ||
                                                (MyFragment.SMRZ.shortValue() & certifyCode) == MyFragment.SMRZ.shortValue() ||
                                                (MyFragment.GABRZ.shortValue() & certifyCode) == MyFragment.GABRZ.shortValue() ||
                                                (MyFragment.GBRZ.shortValue() & certifyCode) == MyFragment.GBRZ.shortValue()) {
                                            if ((MyFragment.RXRZ.shortValue() & certifyCode) == MyFragment.RXRZ.shortValue()) {
                                                UserInfoManager.setCertification(getContext(), "1");
                                            }
                                            if ((MyFragment.SMRZ.shortValue() & certifyCode) == MyFragment.SMRZ.shortValue()) {
                                                UserInfoManager.setWorkCertification(getContext(), "1");
                                            }

                                            if ((MyFragment.GABRZ.shortValue() & certifyCode) == MyFragment.GABRZ.shortValue()) {
                                                UserInfoManager.setWorkCertification(getContext(), "1");
                                            }

                                            if ((certifyCode & MyFragment.GBRZ.shortValue()) == MyFragment.GBRZ.shortValue()) {
                                                UserInfoManager.setWorkCertification(getContext(), "1");
                                            }
                                        }
                                    }

                                    // The raw role id string is stored as the user type, then
                                    // tested for single ids with hasRole.
                                    String roleIds = dataBean.getRoleIds();
                                    UserInfoManager.setUserType(getContext(), roleIds);

                                    if (hasRole(roleIds, "12")) {
                                        UserInfoManager.setHasPerson(getContext(), "true");
                                    } else {
                                        UserInfoManager.setHasPerson(getContext(), "false");
                                    }

                                    Intent intent = new Intent();

                                    // Role 12 or 15 asks the host for the main menu; the extra is
                                    // always present as true or false.
                                    if (hasRole(roleIds, "12") || hasRole(roleIds, "15")) {
                                        intent.putExtra("hasMainMenu", true);
                                    } else {
                                        intent.putExtra("hasMainMenu", false);
                                    }
                                    intent.setAction("refresh_main_menu");
                                    if (getActivity() != null) {
                                        getActivity().sendBroadcast(intent);
                                    }

                                    // A second broadcast with no extras, sent after the menu one
                                    // on every successful parse.
                                    Intent intentService = new Intent();
                                    intentService.setAction("refresh_service");
                                    if (getActivity() != null) {
                                        getActivity().sendBroadcast(intentService);
                                    }
                                }
                            }
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        // Network and token failures don't reach this handler; on a token failure
                        // the same request is issued again with no retry count.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        initCertificationData();
                    }
                });
    }

    /**
     * Tests whether role appears as a whole id in a string of ids separated by any non-digit
     * characters. Splitting "3,120,12" on non-digit runs gives "3", "120", "12", so role "12"
     * matches only the last one and not the prefix of "120". A leading separator yields an empty
     * first element, which never equals a non-empty role. A null string is treated as having no
     * roles.
     */
    private static boolean hasRole(String roleIds, String role) {
        if (roleIds == null) {
            return false;
        }
        for (String id : roleIds.split("\\D+")) {
            if (role.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public setter keeping the field and the label in step; it calls tv_city directly, so it
     * needs the view to be bound.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
        tv_city.setText(cityName);
    }

    /**
     * Two separate receivers: "main_refresh" reloads the home data, "refresh_main_name" only
     * redraws the greeting.
     */
    private void registerBroadCast() {
        // 注册刷新广播
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("main_refresh");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }

        refreshNameReceiver = new RefreshNameReceiver();
        IntentFilter intentFilterName = new IntentFilter();
        intentFilterName.addAction("refresh_main_name");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshNameReceiver, intentFilterName);
        }
    }

    /**
     * 刷新广播
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty "type" extra and a filled one both end up reloading the home data below.
            if ("main_refresh".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");

                MainActivity mainActivity;

                if (TextUtil.isEmpty(type)) {
                    mainActivity = (MainActivity) getActivity();
                }
                // Reloads with whatever region code is stored at the moment the broadcast arrives.
                initData();

                // The region name with the province and city suffixes removed, e.g. "北京市" becomes
                // "北京", so it can be matched as a substring of province names in the asset.
                String name = UserInfoManager.getCurrentRegionName(getContext()).replace("省", "").replace("市", "");
                // 读取assets中的省市json数据
                String json = "";
                InputStream inputStream = null;
                try {
                    // Reads the whole asset into memory using available() as the size and a single
                    // read call; failures leave json empty and are swallowed, and the stream is
                    // closed in finally either way.
                    inputStream = context.getResources().getAssets().open("province_city.json");
                    byte[] bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);
                    json = new String(bytes, "utf-8");
                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                        }
                    }
                }

                List<ProvinceCityBean.CityListBean> cityListBeans = new Gson().fromJson(json, ProvinceCityBean.class).getCityList();
                for (int i = 0; i < cityListBeans.size(); i++) {
                    // Each province whose name contains the trimmed region name yields the name of
                    // its first city; a matching province with an empty city list would make
                    // get(0) throw.
                    if (cityListBeans.get(i).getName().contains(name)) {
                        List<ProvinceCityBean.CityListBean.CityBean> cityBeanList = cityListBeans.get(i).getCity();
                        String currentCityName = cityBeanList.get(0).getName();
                    }
                }

                // The greeting is refreshed last, after the data request has been issued.
                if (!TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                    tvName.setText("您好，" + UserInfoManager.getNickName(getContext()));
                } else {
                    tvName.setText("您好，士兵");
                }
            }
        }
    }

    /**
     * Redraws only the greeting from the stored nickname, without any network request.
     */
    public class RefreshNameReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_main_name".equals(intent.getAction())) {
                if (!TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                    tvName.setText("您好，" + UserInfoManager.getNickName(getContext()));
                } else {
                    tvName.setText("您好，士兵");
                }
            }
        }
    }

    /**
     * Requests the home banner and news tab data for the stored region code; tagged so onDestroy
     * can cancel it. Success goes through showData, which ends the refresh spinner itself.
     */
    private void initData() {
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/index/getDataList?regionCode=" + UserInfoManager.getCurrentRegionCode(getActivity()),
                "GET_DATA_LIST", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Each handler returns early when the host is finishing so no view is
                        // touched after it starts closing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        showData(result);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        MainActivity mainActivity = (MainActivity) getActivity();
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // A token failure issues the same request again; the spinner is left
                        // running until that retry completes.
                        if (activity.isFinishing()) {
                            return;
                        }
                        initData();
                    }
                });
    }

    /**
     * Renders one home response: banner first, then news tabs, and ends the refresh spinner in
     * both the success and the error-code branch.
     */
    private void showData(String result) {
        MainActivity mainActivity;
        if (getActivity() != null) {
            mainActivity = (MainActivity) getActivity();
        }
        hidePageLayout();

        // The banner title is hidden before parsing; initBanner shows it again only when there are
        // banner items.
        if (banner_title.getVisibility() == View.VISIBLE) {
            banner_title.setVisibility(View.GONE);
        }

        mainDataBean = new Gson().fromJson(result, MainDataBean.class);
        // A non-"P00000" code shows the server message as a toast and leaves the current banner
        // and tabs as they were.
        if ("P00000".equals(mainDataBean.getCode()) && mainDataBean.getData() != null) {
            MainDataBean.DataBean dataBean = mainDataBean.getData();
            if (dataBean.getBanner() != null && dataBean.getBanner().size() > 0) {
                List<MainDataBean.DataBean.BannerBean> bannerList = dataBean.getBanner();
                banner.setVisibility(View.VISIBLE);
                initBanner(bannerList);
            } else {
                // INVISIBLE keeps the banner's space in the layout while hiding it, and the old
                // dots are removed so none outlive their images.
                banner.setVisibility(View.INVISIBLE);
                banner_title.setVisibility(View.GONE);
                viewGroup.removeAllViews();
            }

            // A missing tab list leaves the existing pages untouched; an empty list is handled in
            // initFragment as the no-data case.
            if (dataBean.getNewsTab() != null) {
                initFragment(dataBean.getNewsTab());
            }

            smartRefresh.finishRefresh();
        } else {
            ToastUtils.getInstance().toast(mainDataBean.getMsg());
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Rebuilds the news pager from scratch on every call: the lists are cleared, a new adapter is
     * created, and the tab strip is rebound to the pager.
     */
    private void initFragment(List<MainDataBean.DataBean.NewsTabBean> list) {
        mFragmentListNews.clear();
        mTitleListNews.clear();
        // A non-empty list hides the no-data view; the empty branch below still sets an empty
        // adapter so old pages disappear, then shows it.
        if (list.size() > 0) {
            if (main_nodata.getVisibility() == View.VISIBLE) {
                main_nodata.setVisibility(View.GONE);
            }
            for (int i = 0; i < list.size(); i++) {
                // Each page gets its module code as "type" and its index as "position", in the
                // same order as the titles.
                MainPolicyNewsFragmentDT mainPolicyNewsFragment = new MainPolicyNewsFragmentDT();
                Bundle b = new Bundle();
                b.putString("type", list.get(i).getModuleCode());
                b.putInt("position", i);
                mainPolicyNewsFragment.setArguments(b);
                mFragmentListNews.add(mainPolicyNewsFragment);
                mTitleListNews.add(list.get(i).getModuleName());
            }
            viewPagerAdapterNews = new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            // The first tab is styled as selected (bold, dark, 16sp) after all tabs are greyed;
            // this runs only in the non-empty branch because it reads tab 0.
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
            }
            tabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_283342));
            tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // Selecting or reselecting a tab moves both the strip and the pager to the same
            // position so they stay in step.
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

            // Starts on the first page after each rebuild, matching the tab 0 styling above.
            viewPagerNews.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else {
            viewPagerAdapterNews = new ViewPagerAdapter(getChildFragmentManager(), mFragmentListNews, mTitleListNews);
            viewPagerNews.setAdapter(viewPagerAdapterNews);
            tabLayout.setViewPager(viewPagerNews);
            if (main_nodata.getVisibility() == View.GONE) {
                main_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Configures and starts the banner for a non-empty list; titleData.get(0) below relies on
     * showData calling this only when the list has items.
     */
    private void initBanner(final List<MainDataBean.DataBean.BannerBean> bannerList) {
        // 设置轮播样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // 设置图片集合
        final List<String> mData = new ArrayList<>();
        final List<String> titleData = new ArrayList<>();
        // Image URLs and titles are built in the same order so a page position indexes both lists.
        for (int i = 0; i < bannerList.size(); i++) {
            mData.add(bannerList.get(i).getBannerUrl());
            // String concatenation turns a null banner name into the text "null".
            titleData.add("" + bannerList.get(i).getBannerName());
        }
        // Dots are created before the images are set so the page callback below finds one dot per
        // position.
        initPointer(titleData.size());
        banner.setImages(mData);
        // 设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titleData);
        // 设置轮播动画
        banner.setBannerAnimation(Transformer.Default);
        // 设置轮播是否可以自动播放
        banner.isAutoPlay(true);
        // 设置自动轮播时间
        banner.setDelayTime(5000);
        // 轮播图的监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click opens the link in WebLinkActivity; an empty link does nothing. Links not
                // starting with "http" are resolved against the app's base web path, so
                // "news/1.html" becomes that base plus "news/1.html".
                Map<String, Object> m = new HashMap<>();
                String newsId = bannerList.get(position).getBannerLink();
                if (!TextUtil.isEmpty(newsId)) {
                    // Any "https" link also starts with "http", so the first test alone decides
                    // this branch.
                    if (newsId.startsWith("http") || newsId.startsWith("https")) {
                        m.put("link", bannerList.get(position).getBannerLink());
                    } else {
                        m.put("link", "http://203.0.113.1:8001/tyjr/" + bannerList.get(position).getBannerLink());
                    }
                    m.put("titleName", "资讯详情");
                    m.put("hasShare", false);
                    m.put("hasCollect", false);
                    m.put("hasTitle", true);
                    startAty(WebLinkActivity.class, m);
                }
            }
        });

        //轮播图切换监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Shows the title of the selected page and marks only its dot as selected; position
            // indexes titleData and imageViews, both sized from the same banner list.
            @Override
            public void onPageSelected(int position) {

                banner_title.setText("" + titleData.get(position));

                // The selected dot is set on every pass and the other dots reset, so after the
                // loop exactly one dot, at position, is selected.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position]
                            .setImageResource(R.drawable.dot_selected);
                    if (position != i) {
                        imageViews[i].setImageResource(R.drawable.dot_normal);
                    }
                }
            }
        });

        // 轮播图标题
        if (banner_title.getVisibility() == View.GONE) {
            banner_title.setVisibility(View.VISIBLE);
        }
        // The first title is shown at once, since no page-change callback has fired yet.
        banner_title.setText("" + titleData.get(0));
        // 执行初始化
        banner.start();
    }

    /**
     * 初始化小点
     */
    private void initPointer(int length) {
        // Replaces the dot array and clears the container, so dots from an earlier banner list
        // never remain; a length of 0 leaves the container empty.
        imageViews = new ImageView[length];
        viewGroup.removeAllViews();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each dot is 12 by 5 dp from dimension resources, centred horizontally, and the first
            // starts as selected.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.dp_12),
                    (int) getResources().getDimension(R.dimen.dp_5));
            linearParams.gravity = Gravity.CENTER_HORIZONTAL; // 水平居中
            imageView.setLayoutParams(linearParams);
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
     * Handles the city picker, search and card entry; the card path depends on login state and the
     * stored certification values.
     */
    @OnClick({R.id.ll_city, R.id.iv_search, R.id.main_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                Map<String, Object> map = new HashMap<>();
                map.put("cityName", cityName);
                // Request code 1001 with the current city; the result is read in onActivityResult.
                startAtyForResult(ChooseCityActivity.class, 1001, map);
                break;
            case R.id.iv_search:
                startAty(SearchActivity.class);
                break;
            case R.id.main_card:
                // A logged-out user goes to login; otherwise either certification value equal to
                // "1" opens the card screen, and anything else, including empty, opens
                // certification.
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                } else {
                    if ("1".equals(UserInfoManager.getCertification(getContext())) ||
                            "1".equals(UserInfoManager.getWorkCertification(getContext()))) {
                        startAty(CardIdActivity.class);
                    } else {
                        startAtyForResult(WorkerCertificationActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Auto-play runs only while the fragment is started and is stopped again in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code 1001, not the request code, and reads the chosen city name
        // from the returned intent.
        if (resultCode == 1001) {
            cityName = data.getStringExtra("cityName");
            tv_city.setText(cityName);
        }
    }

    /**
     * Tears down what initView set up: the two receivers, both in-flight request tags and the bar
     * helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            getActivity().unregisterReceiver(refreshNameReceiver);
        }
        // Cancelling by tag drops pending home and profile requests so their callbacks don't run
        // after this point.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_DATA_LIST");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_CERTIFICATION");
        immersionBar.destroy();
    }
}
