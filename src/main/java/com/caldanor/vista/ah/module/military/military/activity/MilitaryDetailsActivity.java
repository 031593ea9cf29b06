/*
 * Shows the details of one organization, chosen by the "organId" intent extra. It fetches the
 * record over HTTP, fills in the name, address, contact, phone and score, and hosts two tabbed
 * fragments that receive the same id. initView styles the status bar and shows a progress dialog.
 * It then loads data directly, or, when the latitude or longitude extra is empty, first asks for a
 * location fix whose callback calls initData. initData's flag decides whether a finished request
 * closes the dialog or ends a pull-to-refresh. onDestroy cancels the request by its tag and
 * releases the location client.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.GlideImageLoader;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.MySlidingTabLayout;
import com.caldanor.vista.ah.core.view.MyViewPager;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.ah.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.ah.module.military.military.bean.MilitaryDetailsBean;
import com.caldanor.vista.ah.module.military.military.fragment.ActivitysFragment;
import com.caldanor.vista.ah.module.military.military.fragment.DynamicFragment;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryDetailsActivity extends BaseNoBarActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_bg)
    TextView tv_title_bg;
    @BindView(R.id.nestedScrollView)
    NestedScrollViewForScroll nestedScrollView;

    @BindView(R.id.contact_tv)
    TextView contact_tv;
    @BindView(R.id.contact_number_tv)
    TextView contact_number_tv;

    @BindView(R.id.tab_layout)
    MySlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.rl_more_info)
    RelativeLayout rlMoreInfo;
    @BindView(R.id.iv_default_banner)
    ImageView ivDefaultBanner;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.tv_rate)
    TextView tvRate;

    //刷新头部
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * latitude and longitude start empty and are overwritten from the intent or by the location
     * callback; address and name are set by a successful initData and read when the address is
     * tapped.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    private String name = "";


    private List<String> listBanner;


    //ViewPager控件
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    //当前tabLayout显示的第几个页面
    private int showPos = 0;
    /**
     * Created once in initView; shown there and again by the network-error retry, and dismissed by
     * initData callbacks whose flag is true.
     */
    private ProgressDialog dialog;

    private ImmersionBar immersionBar;
    /**
     * Pixel height of the banner; the scroll listener uses a fifth of it as the point where the
     * title bar becomes fully opaque.
     */
    private float bannerHeight;

    private RequestManager glide;

    /**
     * Sent as "organCode" in the detail request and passed to both tab fragments under "organId".
     */
    private String organId;

    @Override
    public int initLayout() {
        return R.layout.activity_exclusive_details;
    }

    @Override
    public void initView() {
        //刷新头部设置颜色
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));


        immersionBar = ImmersionBar.with(this);
        // titleBar(tv_title) lets the bar library offset the title for the status bar; a dark
        // status-bar font is requested so it stays readable over the light title background.
        immersionBar.titleBar(tv_title).navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f).keyboardEnable(true)
                .init();

        tv_title.setText("军休所详情");

        // getDimension returns pixels, the same unit as the scroll offsets the listener below
        // receives.
        bannerHeight = getResources().getDimension(R.dimen.bannerHeight);

        //获取机构ID及经纬度
        organId = getIntent().getStringExtra("organId");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        glide = Glide.with(this);
        dialog = new ProgressDialog(mContext);
        // The dialog is shown before any loading starts; initData(true), called here or from the
        // location callback, dismisses it on success, server error or network error.
        dialog.show(mContext, "", true, null);

        // A location fix is requested only when either coordinate is missing from the intent;
        // otherwise details load at once.
        if (TextUtil.isEmpty(latitude) || TextUtil.isEmpty(longitude)) {
            initLocation();
        } else {
            initData(true);
        }

        // Load-more is disabled and onLoadMore is empty; a pull-to-refresh reloads with the flag
        // false, so the request's end calls finishRefresh, and rebuilds the tabs.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(false);
                initPager();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

        nestedScrollView.setScrollViewListener(new NestedScrollViewForScroll.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int odlx, int odly) {
                // Example: with bannerHeight 500 px the threshold is 100; at y = 50, alpha = 0.5,
                // giving a half-opaque title background with white text and the light back icon.
                // Beyond 100 the background is opaque with dark text and the dark icon. At y
                // exactly 100 neither branch runs, so the previous look stays.
                if (y < (bannerHeight / 5)) {
                    // y is cast to float before dividing, so alpha is fractional between 0 and
                    // just under 1.
                    float alpha = (float) y / (bannerHeight / 5);
                    iv_back.setImageResource(R.drawable.icon_login_back);
                    tv_title_bg.setAlpha(alpha);
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                } else if (y > bannerHeight / 5) {
                    iv_back.setImageResource(R.drawable.icon_login_back_black);
                    tv_title_bg.setAlpha(1f);
                    tv_title.setTextColor(getResources().getColor(R.color.black_141414));
                }
            }
        });


        //初始化切换页面空间和数据
        initPager();
        // Clears every compound drawable from the rating label before setting its text.
        tvRate.setCompoundDrawables(null, null, null, null);
        tvRate.setText("评分");
    }


    /**
     * Each restart of the activity reloads the details, or requests a new fix if a coordinate is
     * still empty; the flag is true, so completion dismisses the dialog rather than ending a
     * refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtil.isEmpty(latitude) || TextUtil.isEmpty(longitude)) {
            initLocation();
        }else {
            initData(true);
        }
    }

    /**
     * Holds at most one client at a time; initLocation destroys the previous one and onDestroy
     * releases the last.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Called from initView and onRestart. Destroying the old client first keeps repeated calls
     * from leaving several clients running. The listener stops the client when a fix arrives,
     * stores the coordinates as strings, and loads details with the dialog flag.
     */
    private void initLocation() {
        //初始化定位客户端
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化异步定位监听器
        AMapLocationListener mLocation = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mLocationClient.stopLocation();
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                initData(true);
            }
        };
        mLocationClient.setLocationListener(mLocation);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // The SignIn purpose selects the library's sign-in scene preset for the fix.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * 初始化ViewPager和TabLayout
     */
    private void initPager() {
        // Both lists are cleared first. Without this, each refresh would append another "动态" and
        // "活动" tab and fragment.
        mTitleList.clear();
        mTitleList.add("动态");

        mFragmentList.clear();

        DynamicFragment dynamicDetailsFragment = new DynamicFragment();
        Bundle data = new Bundle();
        data.putString("organId", organId);
        dynamicDetailsFragment.setArguments(data);
        mFragmentList.add(dynamicDetailsFragment);
        mTitleList.add("活动");
        ActivitysFragment activitysFragment = new ActivitysFragment();
        // One Bundle instance is shared, so both fragments read the same organId.
        activitysFragment.setArguments(data);
        mFragmentList.add(activitysFragment);

        // A new adapter replaces the previous one each time, so the pager shows the newly created
        // fragments.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        slidingTabLayout.setViewPager(viewPager);
        // The first tab is styled as selected: bold, dark and 17 sp. Every other tab is gray.
        // showPos is reset to 0 to match.
        slidingTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            slidingTabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        slidingTabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_141414));
        slidingTabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        viewPager.setCurrentItem(0);
        slidingTabLayout.setCurrentTab(0);
        showPos = 0;
    }

    /**
     * Raw contact number from the last successful load; it stays null until then, so a tap on the
     * call button shows the no-contact toast.
     */
    private String tel;

    /**
     * 根据id获取详细信息
     */
    private void initData(final boolean islLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("organCode", organId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganByOrganCode",
                "MILITARY_DETAILS_URL_REAL_DATA", null,
                params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String success) {
                        if (isFinishing()) {
                            return;
                        }

                        hidePageLayout();
                        if (!islLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }

                        Gson gson = new Gson();
                        MilitaryDetailsBean baseBean = gson.fromJson(success, MilitaryDetailsBean.class);
                        // Success needs a parsed body, code "P00000" and non-null data. Another
                        // code shows the server's msg. A null parse, or "P00000" with no data,
                        // shows the generic failure toast.
                        if (baseBean != null && "P00000".equals(baseBean.getCode()) && baseBean.getData() != null) {
                            MilitaryDetailsBean.DataBean beanData = baseBean.getData();


                            // Kept in fields as well as shown, so the address click can pass them
                            // on.
                            name = TextUtil.isEmptyConvert(beanData.getOrganName());
                            address = TextUtil.isEmptyConvert(beanData.getAddress());


                            tvName.setText(TextUtil.isEmptyConvert(name));
                            tvAddress.setText(TextUtil.isEmptyConvert(address));
                            tvContent.setText(TextUtil.isEmptyConvert("暂无描述"));
                            contact_tv.setText(TextUtil.isEmptyConvert(beanData.getContactPerson()));
                            contact_number_tv.setText(TextUtil.isEmptyConvert(beanData.getContactNumber()));
                            // Concatenation with "" turns the score, and the isChoice value stored
                            // as the rating row's tag, into strings.
                            tvScore.setText(TextUtil.isEmptyConvert(beanData.getScore()+""));
                            llRating.setTag(beanData.getIsChoice()+"");

                            tel = beanData.getContactNumber();

                            //显示默认Banner图片
                            banner.setVisibility(View.GONE);
                            ivDefaultBanner.setVisibility(View.VISIBLE);
                            GlideShowUtils.GlidePicture(glide, R.drawable.icon_my_military, ivDefaultBanner);
                        } else if (baseBean != null && !"P00000".equals(baseBean.getCode())) {
                            ToastUtils.getInstance().toast("" + baseBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }

                    }


                },
                new OkGoUtils.onErrorResult() {
                    // Only ends the active loading indicator; unlike the other outcomes it neither
                    // hides the page layout nor shows a message.
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (!islLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        if (!islLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        smartRefresh.setEnableLoadMore(false);
                        iv_back.setImageResource(R.drawable.icon_arrow_back);
                        showPageLayout(R.id.main_main_page, 1, 0, "", false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                iv_back.setImageResource(R.drawable.icon_login_back);
                                dialog.show(MilitaryDetailsActivity.this, "", true, null);
                                initData(true);
                                initPager();
                            }
                        });
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        initData(islLoading);
                    }
                }
        );
    }

    /**
     * Fills the carousel from listBanner with a centered circle indicator and auto-play every 3000
     * ms; listBanner has to be set before this runs.
     */
    private void initBanner() {
        // 设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // 设置图片网址或地址的集合
        banner.setImages(listBanner);
        // 设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        // 设置自动轮播
        banner.isAutoPlay(true);
        // 设置轮播时间
        banner.setDelayTime(3000);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    @OnClick({R.id.iv_back, R.id.tv_address, R.id.iv_call, R.id.rl_more_info, R.id.ll_rating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_address:
                Map<String, Object> map = new HashMap<>();
                map.put("address", address);
                map.put("name", name);
                map.put("", "");

                startAty(MilitaryRetreatActivity.class, map);
                break;
            case R.id.iv_call:

                // Dials only when a number was loaded; otherwise it toasts that no contact exists.
                if (!TextUtil.isEmpty(tel)) {
                    //调用系统电话
                    Utils.callPhone(mContext, tel);
                } else {
                    ToastUtils.getInstance().toast("暂无联系方式");
                }
                break;

            case R.id.rl_more_info:
                if (!TextUtil.isFastDoubleClick()) {
                    startAty(InformationPublicityActivity.class);
                }
                break;

            case R.id.ll_rating:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("MILITARY_DETAILS_URL_REAL_DATA");
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
