/*
 * Shows the detail page for the organization named by the "organId" intent extra. initView styles
 * the title bar, shows a progress dialog, fetches the record through initData and builds a one-tab
 * pager holding a DynamicFragment. initData fills the name, address, introduction, contact, score
 * and header image from the JSON response, and stores the phone number and a rating flag that
 * onViewClicked later reads for calling and rating. Pull-to-refresh and the retry button of the
 * network-error page re-run initData and initPager together, while onRestart re-runs only
 * initData. onDestroy cancels the pending request by the tag initData gives it.
 */
package com.caldanor.vista.ah.module.main.service.exclusive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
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
import com.caldanor.vista.ah.module.military.military.fragment.DynamicFragment;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityLookActivity;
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

public class ExclusiveDetailActivity extends BaseNoBarActivity {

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
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.tv_rate)
    TextView tvRate;

    /**
     * These start as empty strings. latitude and longitude are overwritten from intent extras,
     * which may leave them null, and by the location callback. address is set from the response
     * and checked by the tv_address click.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    /**
     * Phone number from the last successful response; while it is empty, iv_call shows a toast
     * instead of dialing.
     */
    private String tel;

    private RequestManager glide;
    private ProgressDialog dialog;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Set only when the intent carries a non-empty "organId"; it is sent as the "organCode" query
     * value and handed to the DynamicFragment.
     */
    private String organId;
    /**
     * Organization name from the response; the rating row opens RatingActivity only when this is
     * non-empty.
     */
    private String name = "";
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ImmersionBar immersionBar;
    /**
     * Index of the selected tab; initPager resets it to 0, the only tab.
     */
    private int showPos = 0;
    @Override
    public int initLayout() {
        return R.layout.activity_exclusive_details;
    }

    /**
     * Banner height in pixels from the bannerHeight dimension; a fifth of it is the scroll
     * distance over which the title bar fades in.
     */
    private float bannerHeight;
    private List<String> listBanner;
    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        immersionBar = ImmersionBar.with(this);
        // titleBar(tv_title) keeps the title view clear of the status bar, statusBarDarkFont asks
        // for dark status-bar icons, and keyboardEnable lets the layout adjust when the soft
        // keyboard opens.
        immersionBar.titleBar(tv_title)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        tv_title.setText("军休所详情");
        bannerHeight = getResources().getDimension(R.dimen.bannerHeight);
        getDurationBase("wd_jxs");
        String stringExtra = getIntent().getStringExtra("organId");
        // The dialog, glide, both listeners and the pager are set up only when an organization id
        // was passed; otherwise the page shows a toast and hides the more-info row and rate label.
        if (!TextUtils.isEmpty(stringExtra)&&stringExtra!=null){
            organId = stringExtra;
            // A non-empty "type" extra hides the more-info row, rate label and rating row; without
            // it the more-info row is shown.
            if (getIntent().getStringExtra("type") != null && !TextUtil.isEmpty(getIntent().getStringExtra("type"))) {
                rlMoreInfo.setVisibility(View.GONE);
                tvRate.setVisibility(View.GONE);
                llRating.setVisibility(View.GONE);
            }else{
                rlMoreInfo.setVisibility(View.VISIBLE);
            }
            latitude = getIntent().getStringExtra("latitude");
            longitude = getIntent().getStringExtra("longitude");
            // glide and dialog must exist before initData(true), whose callbacks dismiss the
            // dialog and load the header image through glide.
            glide = Glide.with(this);
            dialog = new ProgressDialog(mContext);
            dialog.show(mContext,"",true,null);
            initData(true);
            // Only pull-to-refresh is used; onLoadMore below does nothing.
            smartRefresh.setEnableLoadMore(false);
            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Passing false makes the callbacks end the refresh animation instead of
                    // dismissing the dialog; initPager replaces the tab with a new
                    // DynamicFragment.
                    initData(false);
                    initPager();
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                }
            });
            nestedScrollView.setScrollViewListener(new NestedScrollViewForScroll.ScrollViewListener() {
                @Override
                public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // With bannerHeight 500 px the threshold is 100: at y = 40 the title
                    // background alpha is 0.4 with white title and light back icon, and past 100
                    // it is fully opaque with black title and dark back icon. At exactly the
                    // threshold neither branch runs and the previous look stays.
                    if (y < bannerHeight / 5) {
                        float scale = (float) y / (bannerHeight / 5);
                        iv_back.setImageResource(R.drawable.icon_login_back);
                        tv_title_bg.setAlpha(scale);
                        tv_title.setTextColor(getResources().getColor(R.color.white));
                    } else if (y > bannerHeight / 5) {
                        iv_back.setImageResource(R.drawable.icon_login_back_black);
                        tv_title_bg.setAlpha(1);
                        tv_title.setTextColor(getResources().getColor(R.color.black_141414));
                    }
                }
            });
            initPager();
        }else{
            ToastUtils.getInstance().toast("为获取到军休所信息");
            rlMoreInfo.setVisibility(View.GONE);
            tvRate.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the details with the progress dialog whenever the activity comes back from being
     * stopped, for example after RatingActivity, which refreshes the score and the rating flag.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData(true);
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Requests one location fix: the listener stops the client on its first callback, stores the
     * coordinates as strings and reloads the details with the dialog. Stopping before starting
     * clears any earlier request on the client.
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mLocationClient.stopLocation();
                // Concatenating with "" turns the double into text, e.g. 31.86 becomes "31.86".
                latitude = "" + aMapLocation.getLatitude();
                longitude = "" + aMapLocation.getLongitude();
                initData(true);
            }
        });
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Rebuilds the tab pager from scratch. Both lists are cleared first, so repeated calls from
     * refresh and retry never pile up duplicate tabs; the fragment receives organId under the
     * "organId" key.
     */
    private void initPager() {
        mTitleList.clear();
        mTitleList.add("动态");
        mFragmentList.clear();
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("organId", organId);
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        // Every tab title is first set to gray, then the first is made black, bold and 17dp,
        // marking it as the selected one.
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            slidingTabLayout.getTitleView(i).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        slidingTabLayout.getTitleView(0).setTextColor(getResources().getColor(R.color.black_141414));
        slidingTabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        viewPager.setCurrentItem(0);
        slidingTabLayout.setCurrentTab(0);
        showPos = 0;
    }

    /**
     * Fetches the organization record with organId sent as "organCode", tagged so onDestroy can
     * cancel it. isLoading picks the spinner to stop: true means the progress dialog shown at
     * start-up, retry or restart, false means the pull-to-refresh header.
     */
    private void initData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("organCode", organId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganByOrganCode", "MILITARY_DETAILS_URL_REAL_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                // Each callback returns early once the activity is finishing, so views are not
                // touched after it closes.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) dialog.dialogDismiss();
                }
                // Any exception while parsing or filling the views, such as malformed JSON, ends
                // in a generic toast.
                try {
                    MilitaryDetailsBean activityId = new Gson().fromJson(s, MilitaryDetailsBean.class);
                    // Only code "P00000" with a non-null data object counts as success. Another
                    // code shows the server's msg, and a null parse result or missing data shows a
                    // load-failure toast.
                    if (activityId != null && "P00000".equals(activityId.getCode()) && activityId.getData() != null) {
                        MilitaryDetailsBean.DataBean result = activityId.getData();
                        name = TextUtil.isEmptyConvert(result.getOrganName());
                        address = TextUtil.isEmptyConvert(result.getAddress());
                        tvName.setText(TextUtil.isEmptyConvert(name));
                        tvAddress.setText(TextUtil.isEmptyConvert(address));
                        if (TextUtil.isEmpty(result.getIntroduce())) {
                            tvContent.setText(TextUtil.isEmptyConvert("暂无描述"));
                        } else {
                            tvContent.setText("" + result.getIntroduce());
                        }
                        contact_tv.setText(TextUtil.isEmptyConvert(result.getContactPerson()));
                        tvScore.setText(TextUtil.isEmptyConvert("" + result.getScore()));
                        // The choice flag is kept as the rating row's tag; onViewClicked opens
                        // rating on "0" and reports an earlier rating on "1".
                        llRating.setTag("" + result.getIsChoice());
                        tel = result.getContactNumber();
                        // The carousel stays hidden and a single image view shows result.getImg(),
                        // loaded through GlideShowUtils with icon_my_military.
                        banner.setVisibility(View.GONE);
                        ivDefaultBanner.setVisibility(View.VISIBLE);
                        GlideShowUtils.GlidePicture(glide, result.getImg() + "", ivDefaultBanner, R.drawable.icon_my_military, true);
                    } else if (activityId != null && !"P00000".equals(activityId.getCode())) {
                        ToastUtils.getInstance().toast("" + activityId.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("暂无数据");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String s) {
                if (isFinishing()) {
                    return;
                }
                // A server error only stops the spinner; the views keep their previous content.
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) dialog.dialogDismiss();
                }
                // On network failure an error page is shown in main_main_page and the back icon is
                // switched. Its retry restores the icon, shows the dialog again and reloads both
                // the details and the pager.
                smartRefresh.setEnableLoadMore(false);
                iv_back.setImageResource(R.drawable.icon_arrow_back);
                showPageLayout(R.id.main_main_page, 1, 0, "", false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        iv_back.setImageResource(R.drawable.icon_login_back);
                        if (dialog != null) dialog.show(ExclusiveDetailActivity.this,"",true,null);
                        initData(true);
                        initPager();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error repeats the same request with the same isLoading flag, so the
                // spinner stays up until a later callback ends it.
                initData(isLoading);
            }
        });
    }

    /**
     * Configures the carousel from listBanner with a centered circle indicator, Glide image
     * loading and auto-play every 3000 ms; start() comes after every setting.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(listBanner);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @OnClick({R.id.iv_back, R.id.iv_call, R.id.ll_rating, R.id.rl_more_info, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_call:
                if (!TextUtil.isEmpty(tel)) {
                    Utils.callPhone(mContext, tel);
                } else {
                    ToastUtils.getInstance().toast("暂无联系方式");
                }
                break;
            case R.id.ll_rating://评分
                // Does nothing until a response has set the tag. Tag "0" opens RatingActivity with
                // the name under "name" when the name is known, "1" shows an already-rated toast,
                // and other values are ignored.
                if (llRating.getTag() != null && !TextUtil.isEmpty(llRating.getTag().toString())) {
                    if ("0".equals(llRating.getTag().toString())) {
                        if (!TextUtil.isEmpty(this.name)) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", this.name);
                            startAty(RatingActivity.class, map);
                        }
                    } else if ("1".equals(llRating.getTag().toString())) {
                        ToastUtils.getInstance().toast("您本季度已经评过分了！");

                    }
                }
                break;
            case R.id.tv_address://地址
                if (!TextUtil.isEmpty(this.address) && !"null".equals(this.address)) {
                }
                break;
            case R.id.rl_more_info:
                // isFastDoubleClick keeps a quick double tap from opening the information page
                // twice.
                if (!TextUtil.isFastDoubleClick()) {
                    startAty(InformationPublicityLookActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels any request still running under initData's tag; the isFinishing checks in the
     * callbacks handle responses that arrive anyway.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("MILITARY_DETAILS_URL_REAL_DATA");
    }
}
