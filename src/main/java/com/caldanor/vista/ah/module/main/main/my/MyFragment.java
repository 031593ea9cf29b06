/*
 * Builds the personal page for a signed-in user. It loads the manager-application status, the
 * profile and a region banner over HTTP through OkGoUtils, takes an AMap location fix, searches
 * for nearby points of interest and can hand a route to the AMap app. initView starts all of this.
 * The pull-to-refresh listener, onResume, onHiddenChanged and the "my_refresh" receiver each
 * re-run part of it. initUserInfo stores the profile through UserInfoManager and initUser reads it
 * back into the header, so header values change only after that store. The location and POI
 * callbacks fill lat, log and latLonPoint, which the route intent reads.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.CustomRoundedImageLoader;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.core.view.dialog.ListBottomDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.main.home.MainBannerTopBean;
import com.caldanor.vista.ah.module.main.main.my.bean.WorkInfoBean;
import com.caldanor.vista.ah.module.main.my.collection.MyCollectionActivity;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.ConsultingServiceActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.activity.QuestionnaireActivity;
import com.caldanor.vista.ah.module.main.my.reg.activity.EditInfoActivity;
import com.caldanor.vista.ah.module.main.my.score.bean.MyScoreCardCountBean;
import com.caldanor.vista.ah.module.main.my.setting.UserSettingActivity;
import com.caldanor.vista.ah.module.main.my.userinfo.UserInfoBean;
import com.caldanor.vista.ah.module.main.my.userinfo.UserPersonalDataActivity;
import com.caldanor.vista.ah.module.main.service.ServiceFragmentNew;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.banner.Banner;
import com.xw.banner.Transformer;
import com.xw.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both AMap callbacks itself. onLocationChanged receives each fix and onPoiSearched
 * receives the nearby search, so this instance is registered as listener in initLocation and in
 * doSearchQuery.
 */
public class MyFragment extends BaseFragment implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Registered on the host activity in registerBroadCast and unregistered there in onDestroy;
     * both calls must use this same instance.
     */
    private RefreshReceiver refreshReceiver;
    private static final int MILITARY = 1;
    private static final int ACTIVITY = 2;
    private static final int COLLECTION = 3;
    private static final int FEEDBACK = 4;
    private static final int ABOUT = 5;
    private static final int SETTING = 6;

    @BindView(R.id.lo_worker_info)
    LinearLayout lo_worker_info;
    @BindView(R.id.lo_cant_organ_info)
    LinearLayout lo_cant_organ_info;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.tv_cant)
    TextView tv_cant;
    @BindView(R.id.tv_organ)
    TextView tv_organ;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.txt_curlant)
    TextView txt_curlant;
    @BindView(R.id.banner1)
    Banner meBanner;
    @BindView(R.id.military_viewGroup)
    LinearLayout militaryViewGroup;
    @BindView(R.id.rel_feedback)
    RelativeLayout rel_feedback;
    @BindView(R.id.lin_set)
    LinearLayout lin_set;
    @BindView(R.id.ll_smrz)
    LinearLayout ll_smrz;

    private ImmersionBar immersionBar;
    private List<Map<String, Object>> dataAll;
    private Map<String, Object> mapDataPerson;
    private HashMap<String, Object> militaryMap;
    private boolean isFirst = true;
    /**
     * Created once in initLocation and set back to null by destroyLocation.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Position of the first POI from the latest successful nearby search; openGaodeMapToGuide uses
     * it as the route destination.
     */
    private LatLonPoint latLonPoint;
    /**
     * Title plus snippet of that first POI, shown after the address prefix in txt_address.
     */
    private String searchName;
    /**
     * Replaced by doSearchQuery on every successful fix.
     */
    private PoiSearch poiSearch;
    /**
     * Items from the latest POI search; onPoiSearched clears it on every callback before adding,
     * so it never mixes two searches.
     */
    private ArrayList<PoiItem> poiDatas = new ArrayList<>();
    private LatLonPoint searchLatlonPoint;
    /**
     * Latitude and longitude of the last successful fix, used as the route start. Both stay 0.0
     * until a fix arrives.
     */
    private double lat;
    private double log;
    /**
     * Glide request manager created from this fragment in initView. The receiver and initUserInfo
     * reuse it to load the header avatar.
     */
    private RequestManager glide;
    /**
     * Mirrors the last onHiddenChanged value. While true, onResume skips its refresh and the
     * receiver defers work through needRefresh.
     */
    private boolean isHidden = false;
    /**
     * Set when a general refresh broadcast arrives while the page is hidden. onHiddenChanged
     * consumes it when the page is shown again.
     */
    private boolean needRefresh = false;
    /**
     * Host activity captured in onAttach. Network callbacks check isFinishing on it before
     * touching views. The location client, POI search, dialogs and permission requests use it as
     * their context.
     */
    private Activity activity;
    private ListBottomDialog dialog;
    private String organId = "";
    private int score;
    private boolean hasJx = false;
    /**
     * One-shot guards for the token-error retry in initPersonInfo, and userInfoTokenRetried below
     * does the same for initUserInfo. A success resets each guard, so a later token error may
     * retry once again.
     */
    private boolean personInfoTokenRetried = false;
    private boolean userInfoTokenRetried = false;

    // 认证状态位掩码（celebrityLevel）
    public static final Short RXRZ = 0x01;
    public static final Short SMRZ = 0x02;
    public static final Short GABRZ = 0x04;
    public static final Short GBRZ = 0x08;

    /**
     * Chooses the banner and indicator styling in initBanner and initPointer. It starts true and
     * nothing in this class changes it, so the first branch of each is the one taken.
     */
    private boolean isCertification = true;

    /**
     * Runs before the view is set up, so activity is available when initView builds the location
     * client and when requests complete.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        // Colours the spinner of the pull-to-refresh header from a colour resource.
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        immersionBar = ImmersionBar.with(activity);
        // Resets bar settings that other pages may have left, then lets content draw under the
        // status bar; onHiddenChanged repeats this on every show.
        immersionBar.reset().fitsSystemWindows(false).init();
        glide = Glide.with(this);
        // Starts the manager-application request; its response only toggles views, so it can run
        // before the rest of the setup.
        initPersonInfo();
        // initLocation must come before startLocation, because startLocation configures and starts
        // the mlocationClient that initLocation creates.
        initLocation();
        startLocation();
        mapDataPerson = new HashMap<>();
        mapDataPerson.put("id", 0);
        mapDataPerson.put("title", "个人基本信息");
        mapDataPerson.put("icon", R.drawable.icon_my_jx);
        mapDataPerson.put("hasLine", "0");
        // Shows the cached avatar immediately, with a default drawable as placeholder, until
        // initUserInfo stores and loads a newer one.
        GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(getContext()), ivHeader, R.drawable.icon_default_header_my, true);
        initUIData();
        getBanner();
        initUser();
        // Registered after glide is set, since a "head_avatar" broadcast loads the avatar through
        // it.
        registerBroadCast();
        LogUtils.e("####我的页面");
        // 全部服务
        smartRefresh.findViewById(R.id.ll_all_service).setOnClickListener(v -> ((BaseActivity) getActivity()).startFragment("全部服务", ServiceFragmentNew.class));
        // Only pull-to-refresh is used on this page; load-more is turned off.
        smartRefresh.setEnableLoadMore(false);
        // A pull repeats the single-shot location fix, the manager-application request and the
        // header fill; the banner is not fetched again. When logged in, initUserInfo's callbacks
        // end the spinner. Otherwise it is ended here, and initUser has already sent the user to
        // the login page.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.e("####我的页面---刷新");
                startLocation();
                initPersonInfo();
                initUser();
                if (UserInfoManager.getLoginState(getContext())) {
                    initUserInfo();
                    initUser();
                } else {
                    smartRefresh.finishRefresh();
                }
            }
        });

        initCertificationState();
        // 校验登录
        initUserInfo();
    }

    /**
     * Fetches the user's manager application and picks a layout from two status fields. No applied
     * region hides the whole block. applyManagerStatus "0" with an empty or missing managerStatus
     * shows a pending label. managerStatus "1" shows region and organ names. managerStatus "2", or
     * a missing managerStatus with applyManagerStatus "2", shows a rejected label. Any other
     * combination leaves the block visible with its other views unchanged.
     */
    private void initPersonInfo() {
        // Tagged GET_WORKERINFO, which onDestroy cancels.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-uac/api/user_info/queryResUserManager?userId=", "GET_WORKERINFO", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A response can arrive after the host starts finishing; returning here keeps it
                // from touching that activity's views.
                if (activity.isFinishing()) {
                    return;
                }
                // A success clears the retry guard, so a later token error can retry once more.
                personInfoTokenRetried = false;
                WorkInfoBean workInfo = new Gson().fromJson(result, WorkInfoBean.class);
                // Only code "P00000" with a data body changes the layout; other codes leave the
                // views as they were.
                if (workInfo != null && "P00000".equals(workInfo.getCode()) && workInfo.getData() != null) {
                    WorkInfoBean.DataBean dataBean = workInfo.getData();
                    if (dataBean.getApplyManagerCantId() == null) {
                        MyFragment.this.lo_worker_info.setVisibility(View.GONE);
                        MyFragment.this.lo_cant_organ_info.setVisibility(View.GONE);
                        MyFragment.this.tv_status.setVisibility(View.GONE);
                    } else {
                        MyFragment.this.lo_worker_info.setVisibility(View.VISIBLE);
                        // For example, applyManagerStatus "0" with managerStatus "" shows the
                        // pending label and hides the region row. managerStatus "1" shows the
                        // names whatever applyManagerStatus holds.
                        if (dataBean.getApplyManagerStatus().equals("0") && (dataBean.getManagerStatus() == null || dataBean.getManagerStatus().equals(""))) {
                            MyFragment.this.tv_status.setVisibility(View.VISIBLE);
                            MyFragment.this.lo_cant_organ_info.setVisibility(View.GONE);
                            MyFragment.this.tv_status.setText("审核中");
                        } else if (dataBean.getManagerStatus() != null && dataBean.getManagerStatus().equals("1")) {
                            MyFragment.this.tv_status.setVisibility(View.GONE);
                            MyFragment.this.lo_cant_organ_info.setVisibility(View.VISIBLE);
                            MyFragment.this.tv_cant.setText(dataBean.getManagerCantName());
                            MyFragment.this.tv_organ.setText(dataBean.getManagerOrganName());
                        } else if ((dataBean.getManagerStatus() != null && dataBean.getManagerStatus().equals("2")) || (dataBean.getManagerStatus() == null && dataBean.getApplyManagerStatus().equals("2"))) {
                            MyFragment.this.tv_status.setVisibility(View.VISIBLE);
                            MyFragment.this.lo_cant_organ_info.setVisibility(View.GONE);
                            MyFragment.this.tv_status.setText("驳回");
                        }
                    }

                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (activity.isFinishing()) {
                    return;
                }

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
                // Re-issues the same request once after a token error; a further token error
                // before a success is not repeated.
                if (personInfoTokenRetried) {
                    return;
                }
                personInfoTokenRetried = true;
                initPersonInfo();
            }
        });
        
    }

    /**
     * Creates the client once and registers this fragment as its listener. startLocation may then
     * be called many times, and destroyLocation releases the client.
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(activity);
        //设置定位监听
        mlocationClient.setLocationListener(this);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //设置定位参数
        mlocationClient.setLocationOption(getOption());
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getOption() {
        // A new option object is built for every start. The single-fix setting means each refresh
        // must call startLocation again to get a new position, which is why the refresh listener
        // does so.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setLocationCacheEnable(false); //可选，设置是否使用缓存定位，默认为true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        return mOption;
    }

    /**
     * 获取后台配置banner
     */
    private void getBanner() {
        // Requests the region banner list, tagged GET_MAIN_BANNER. Success and error both end the
        // refresh spinner, and the banner is rebuilt only from a valid, non-empty list.
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", "2");
        // When no region code is cached yet, for example before initUserInfo has stored one, a
        // fixed default code is sent instead.
        if (TextUtils.isEmpty(UserInfoManager.getRegionCode(activity))) {
            params.put("regionCode", "340100");
        } else {
            params.put("regionCode", UserInfoManager.getRegionCode(activity));
        }
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/index/selBannerList", "GET_MAIN_BANNER", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                // The spinner is ended before parsing, so a body that fails the checks below still
                // stops it.
                hidePageLayout();
                smartRefresh.finishRefresh();
                MainBannerTopBean mainBannerTopBean = new Gson().
                        fromJson(result, MainBannerTopBean.class);
                // Any code other than "P00000", or no body at all, keeps the banner already on
                // screen.
                if (mainBannerTopBean == null || !("P00000").equals(mainBannerTopBean.getCode())) {
                    if (mainBannerTopBean != null && "P00000".equals(mainBannerTopBean.getCode())) {
                    }
                    return;
                }
                if (mainBannerTopBean.getData() != null) {
                    // Only a non-empty list rebuilds the banner; an empty one leaves the previous
                    // pages in place.
                    if (mainBannerTopBean.getData().getRegionBannerList().size() > 0) {
                        initBanner(meBanner, (ArrayList) mainBannerTopBean.getData().getRegionBannerList());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (activity.isFinishing()) {
                    return;
                }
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


    /**
     * Turns each entry into one image URL and one title, rebuilds the dot indicator and configures
     * the banner. A bannerUrl may hold several addresses separated by ';', and only the first is
     * shown: "a.png;b.png" gives "a.png". A bannerUrl of just ";" splits into an empty array, so
     * "" is added to keep the URL list the same length as bannerList.
     */
    private void initBanner(Banner banner, ArrayList<MainBannerTopBean.DataBean.RegionBannerListBean> bannerList) {
        List<String> bannerUrlList = new ArrayList<>();
        List<String> bannerMainList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            String[] urls = bannerList.get(i).getBannerUrl().split(";");
            if (urls.length > 0) {
                bannerUrlList.add(urls[0]);
            } else {
                bannerUrlList.add("");
            }
            // Concatenating with "" turns a null name into the text "null" instead of adding a
            // null element.
            String bannerName = "" + bannerList.get(i).getBannerName();
            bannerMainList.add(bannerName);
        }
        // The indicator is sized from the same URL count, so imageViews has exactly one dot per
        // page before the page listener indexes into it.
        initPointer(bannerUrlList.size());
        if (isCertification) {
            banner.setBannerStyle(6);
            banner.setImageLoader(new CustomRoundedImageLoader());
            banner.setImages(bannerUrlList);
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            // Pages advance every 5000 ms, that is every 5 s, while auto play is on.
            banner.setDelayTime(5000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                }

                // Marks the dot at position as selected and resets every other dot. With 3 pages
                // and position 1, dot 1 gets the selected drawable and dots 0 and 2 get the normal
                // one. position must stay below imageViews.length, which initPointer set from the
                // URL count.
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
            });
            banner.start();
        }


    }


    /**
     * One dot view per banner page. initPointer replaces the array each time the banner is
     * rebuilt, and the page listener reads it.
     */
    private ImageView[] imageViews;

    //初始化指示器
    private void initPointer(int bannerSize) {
        imageViews = new ImageView[bannerSize];
        if (isCertification) {
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView pointer = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                pointer.setLayoutParams(layoutParams);
                imageViews[i] = pointer;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected_military);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal_military);
                }
                militaryViewGroup.addView(imageViews[i]);
            }
        } else {
            militaryViewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                ImageView pointer = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_5));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                pointer.setLayoutParams(layoutParams);
                imageViews[i] = pointer;
                if (i == 0) {
                    imageViews[i].setImageResource(R.drawable.dot_selected);
                } else {
                    imageViews[i].setImageResource(R.drawable.dot_normal);
                }
                militaryViewGroup.addView(imageViews[i]);
            }
        }
    }

    private void initScore() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoManager.getUserId(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/sce/sum", "GET_MY_SCORE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                MyScoreCardCountBean mMyScoreCardCountBean = new Gson().fromJson(result, MyScoreCardCountBean.class);
                if (mMyScoreCardCountBean != null && "P00000".equals(mMyScoreCardCountBean.getCode())) {
                    score = mMyScoreCardCountBean.getData();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                initScore();
            }
        });
    }

    //初始化UI数据
    private void initUIData() {
        dataAll = new ArrayList<>();
        militaryMap = new HashMap<>();
        militaryMap.put("id", 1);
        militaryMap.put("title", "我的军休所");
        militaryMap.put("icon", R.drawable.icon_my_sc);
        militaryMap.put("hasView", "1");
        Map<String, Object> mapDataCollection;
        mapDataCollection = new HashMap<>();
        mapDataCollection.put("id", 3);
        mapDataCollection.put("title", "我的办件");
        mapDataCollection.put("icon", R.drawable.icon_my_jf);
        mapDataCollection.put("hasView", "0");
        dataAll.add(mapDataCollection);
        Map<String, Object> mapDataBrow;
        mapDataBrow = new HashMap<>();
        mapDataBrow.put("id", 4);
        mapDataBrow.put("title", "浏览记录");
        mapDataBrow.put("icon", R.drawable.icon_my_jf);
        mapDataBrow.put("hasView", "0");
        dataAll.add(mapDataBrow);
        Map<String, Object> mapDataFeedback;
        mapDataFeedback = new HashMap<>();
        mapDataFeedback.put("id", 6);
        mapDataFeedback.put("title", "意见反馈");
        mapDataFeedback.put("icon", R.drawable.icon_my_jf);
        mapDataFeedback.put("hasView", "0");
        dataAll.add(mapDataFeedback);
    }

    /**
     * Called when the fragment is shown or hidden within its activity without being paused. On
     * becoming visible it reapplies the status-bar setup and runs any refresh that the receiver
     * deferred while the page was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded for onResume and RefreshReceiver, which both skip or defer work while it is
        // true.
        isHidden = hidden;
        if (!hidden && immersionBar != null) {
            immersionBar.init();
            immersionBar.reset().fitsSystemWindows(false).init();
            if (needRefresh) {
                // Cleared before the refresh runs, so the deferred work is done once per show.
                needRefresh = false;
                initUser();
                initCertificationState();
            }
        }
    }

    private void initCertificationState() {

        if (UserInfoManager.getLoginState(getContext())) {
            if (TextUtil.isEmpty(UserInfoManager.getWorkCertification(getContext())) && TextUtil.isEmpty(UserInfoManager.getCertification(getContext()))) {

            } else if ("1".equals(UserInfoManager.getWorkCertification(getContext())) || "1".equals(UserInfoManager.getCertification(getContext()))) {


            } else if ("0".equals(UserInfoManager.getWorkCertification(getContext())) || "0".equals(UserInfoManager.getCertification(getContext()))) {


            } else if (!TextUtil.isEmpty(UserInfoManager.getWorkCertification(getContext())) && !TextUtil.isEmpty(UserInfoManager.getCertification(getContext()))) {

            }
            if ("".equals(UserInfoManager.getHasPerson(getContext()))) {

            } else if ("true".equals(UserInfoManager.getHasPerson(getContext()))) {

            } else if ("false".equals(UserInfoManager.getHasPerson(getContext()))) {

            }

        }
    }

    /**
     * A fragment hidden through a transaction still receives onResume when its activity resumes.
     * Returning early leaves its refresh to onHiddenChanged, which runs when it is actually shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHidden) {
            return;
        }
        initUser();
        initCertificationState();
    }

    /**
     * 获取并保存用户信息
     */
    private void initUserInfo() {
        // On success it overwrites the cached profile, derives the two certification values,
        // broadcasts "refresh_main_menu" and redraws the header through initUser. Every outcome
        // except a first token error ends the refresh spinner, including a success whose code is
        // not "P00000".
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/user/getUserInfo", "GET_USER_INFO", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                // A success re-arms the one-shot token retry below.
                userInfoTokenRetried = false;
                UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                if (userInfoBean != null && "P00000".equals(userInfoBean.getCode()) && userInfoBean.getData() != null) {
                    UserInfoBean.DataBean userInfo = userInfoBean.getData();
                    StringBuilder phoneSb = new StringBuilder();
                    if (!TextUtils.isEmpty(userInfo.getPhone())) {
                        // 手机号第4到7位打码
                        for (int i = 0; i < userInfo.getPhone().length(); i++) {
                            char phoneChar = userInfo.getPhone().charAt(i);
                            if (i >= 3 && i <= 6) {
                                phoneSb.append('*');
                            } else {
                                phoneSb.append(phoneChar);
                            }
                        }
                    }
                    // Stores the profile field by field. Later readers such as initUser, and
                    // getBanner's region code, see these values only after this point.
                    UserInfoManager.setUserPhone(getContext(), TextUtil.isEmptyConvert(userInfo.getPhone()));
                    UserInfoManager.setHeadAvatar(getContext(), TextUtil.isEmptyConvert(userInfo.getHeadAvatar()));
                    UserInfoManager.setUserId(getContext(), userInfo.getId());
                    UserInfoManager.setLoginName(getContext(), TextUtil.isEmptyConvert(userInfo.getLoginName()));
                    UserInfoManager.setNickName(getContext(), TextUtil.isEmptyConvert(userInfo.getNickname()));
                    UserInfoManager.setRegionCode(getContext(), TextUtil.isEmptyConvert(userInfo.getRegCode()));
                    UserInfoManager.setUserType(getContext(), userInfo.getRoleType());
                    UserInfoManager.setCardNum(getContext(), userInfo.getCertNo());
                    UserInfoManager.setName(getContext(), userInfo.getName());
                    UserInfoManager.setRoleNames(getContext(), userInfo.getRoleNames());
                    UserInfoManager.setWorkCertification(getContext(), "");
                    UserInfoManager.setCertification(getContext(), "");
                    UserInfoManager.setRole(getContext(), userInfo.getRole().toString());
                    UserInfoManager.setOrganType(getContext(), userInfo.getOrganType() + "");
                    UserInfoManager.setCantCode(getContext(), userInfo.getCantCode());
                    // Joins the role list with commas and no trailing separator: [3, 7] becomes
                    // "3,7" and an empty list gives "".
                    String Role = "";
                    for (int i = 0; i < userInfo.getRole().size(); i++) {
                        if (i == userInfo.getRole().size() - 1) {
                            Role += userInfo.getRole().get(i);
                        } else {
                            Role += userInfo.getRole().get(i) + ",";
                        }
                    }
                    UserInfoManager.setRoles(getContext(), Role);
                    UserInfoManager.setIsOrgin(getContext(), userInfo.getIsOrgan() + "");
                    // Organ contact, id and name are stored only when getIsOrgan equals the string
                    // "0"; otherwise the values cached earlier stay.
                    if ("0".equals(userInfo.getIsOrgan())) {
                        UserInfoManager.setOrginPhone(getContext(), userInfo.getContactNumber() + "");
                        UserInfoManager.setOrginId(getContext(), userInfo.getOrganId() + "");
                        UserInfoManager.setOrginName(getContext(), userInfo.getOrganName() + "");
                    }
                    // The avatar is reloaded here only when Utils.isMilitary is false for the host
                    // activity.
                    if (!Utils.isMilitary(activity)) {
                        GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(getContext()), ivHeader, R.drawable.icon_default_header, true);
                    }
                    // Both certification values are cleared before being derived again, so a flag
                    // missing from this response does not leave an older value cached.
                    UserInfoManager.setWorkCertification(getContext(), "");
                    UserInfoManager.setCertification(getContext(), "");
                    // String.valueOf lets each flag compare as text whatever its declared type.
                    // Flag values "0" and "2" are copied into the stored values, and any other
                    // value leaves them empty until the level bits below.
                    if ("0".equals(String.valueOf(userInfo.getNameFlag()))) {
                        UserInfoManager.setWorkCertification(getContext(), "0");
                    }
                    if ("2".equals(String.valueOf(userInfo.getNameFlag()))) {
                        UserInfoManager.setWorkCertification(getContext(), "2");
                    }
                    if ("0".equals(String.valueOf(userInfo.getImageFlag()))) {
                        UserInfoManager.setCertification(getContext(), "0");
                    }
                    if ("2".equals(String.valueOf(userInfo.getImageFlag()))) {
                        UserInfoManager.setCertification(getContext(), "2");
                    }
                    if (TextUtil.isEmpty("" + userInfo.getNameFlag()) && TextUtil.isEmpty("" + userInfo.getImageFlag())) {
                    } else if (!TextUtil.isEmpty("" + userInfo.getNameFlag()) && TextUtil.isEmpty("" + userInfo.getImageFlag())) {
                        if ("0".equals(userInfo.getNameFlag())) {
                        } else if ("1".equals(userInfo.getNameFlag())) {
                        } else if ("2".equals(userInfo.getNameFlag())) {
                        }
                    } else if (TextUtil.isEmpty(userInfo.getNameFlag()) && !TextUtil.isEmpty(userInfo.getImageFlag())) {
                        if ("0".equals(userInfo.getImageFlag())) {
                        } else if ("1".equals(userInfo.getImageFlag())) {
                        } else if ("2".equals(userInfo.getImageFlag())) {
                        }
                    } else if (!TextUtil.isEmpty(userInfo.getNameFlag()) && !TextUtil.isEmpty(userInfo.getImageFlag())) {
                        if ("1".equals(userInfo.getNameFlag()) && "1".equals(userInfo.getImageFlag())) {
                        } else if ("0".equals(userInfo.getNameFlag())) {

                        } else if ("0".equals(userInfo.getImageFlag())) {

                        }
                    }

                    // celebrityLevel is decimal text parsed as an int. RXRZ sets the certification
                    // value to "1", and any of SMRZ, GABRZ or GBRZ sets the work value to "1",
                    // overriding what the flags gave. Example: nameFlag 2 with level "10" (binary
                    // 1010) first stores work "2", then SMRZ and GBRZ change it to "1", while
                    // certification keeps what imageFlag set.
                    String certificationState = userInfo.getCelebrityLevel();
                    if (!TextUtil.isEmpty(certificationState)) {
                        int certificationStateNum = Integer.parseInt(certificationState);
                        if (((RXRZ & certificationStateNum) == RXRZ) || (SMRZ & certificationStateNum) == SMRZ || (GABRZ & certificationStateNum) == GABRZ || ((GBRZ & certificationStateNum) == GBRZ)) {

                            if ((RXRZ & certificationStateNum) == RXRZ) {
                                UserInfoManager.setCertification(getContext(), "1");
                            }
                            if ((SMRZ & certificationStateNum) == SMRZ) {
                                UserInfoManager.setWorkCertification(getContext(), "1");
                            }
                            if ((GABRZ & certificationStateNum) == GABRZ) {
                                UserInfoManager.setWorkCertification(getContext(), "1");
                            }
                            if ((GBRZ & certificationStateNum) == GBRZ) {
                                UserInfoManager.setWorkCertification(getContext(), "1");
                            }
                        }
                    }

                    UserInfoManager.setUserType(getContext(), userInfo.getRoleType());
                    Intent intent = new Intent();
                    // Sent after the store is updated, so receivers of this action read the new
                    // values. It is skipped when the fragment has no activity.
                    intent.setAction("refresh_main_menu");
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                    }
                    // Redraws name and phone from the values just saved.
                    initUser();
                }
                // Runs for valid and rejected bodies alike, ending the spinner after every success
                // callback that reaches this point.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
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
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // Re-issues the user info request once after a token error; a further token error
                // before a success stops the refresh instead.
                if (userInfoTokenRetried) {
                    smartRefresh.finishRefresh();
                    return;
                }
                userInfoTokenRetried = true;
                initUserInfo();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into a directory under external storage, adds it to the media
     * store, then asks the media scanner to index the file. A failure while writing or inserting
     * shows the failure toast and stops before the later steps; only a full run shows the success
     * toast.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "qlgh");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, so separate saves get distinct names
        // unless two fall in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale, the least compression.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.getInstance().toast("保存图片失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.getInstance().toast("保存图片失败");
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 其次把文件插入到系统图库
        try {
            // Adds the written file to the media store with fileName as its title and no
            // description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.getInstance().toast("保存图片失败");
            return;
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.getInstance().toast("保存图片成功");
    }

    //注册广播
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("my_refresh");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }


    /**
     * ButterKnife routes clicks on the listed views here. rl_header_view opens
     * UserPersonalDataActivity only when logged in, and tv_name opens LoginActivity only when
     * logged out. lin_set opens login when logged out and otherwise opens settings for a result.
     * txt_curlant starts route guidance only when the AMap app is installed and location services
     * are on.
     */
    @OnClick({R.id.rl_header_view, R.id.ll_worker, R.id.ll_smrz, R.id.rel_feedback, R.id.rel_browse_records, R.id.tv_name, R.id.lin_set, R.id.ll_collection, R.id.txt_curlant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header_view:
                if (UserInfoManager.getLoginState(getContext())) {
                    startAty(UserPersonalDataActivity.class);
                }
                break;
            case R.id.ll_smrz:
                startAty(ConsultingServiceActivity.class);
                break;
            case R.id.ll_worker:
                startAty(EditInfoActivity.class);
                break;
            case R.id.tv_name:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                }
                break;
            case R.id.txt_curlant:
                // Guidance is handed to the AMap app by its package name; without that app a toast
                // asks the user to install it.
                if (PackageManagerUtil.getInstance().appIsInstalled(getContext(), "com.autonavi.minimap")) {
                    if (Utils.isLocationServiceEnabled(getContext())) {
                        permissionLocation();
                    } else {
                        // Location services are off, so the location settings screen opens
                        // instead. If no activity handles it, the general settings screen is
                        // tried, and a failure there is only logged.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                startActivity(intent);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }
                } else {
                    ToastUtils.getInstance().toast("请先安装高德地图");
                }
                break;
            case R.id.ll_collection:
                startAty(MyCollectionActivity.class);
                break;
            case R.id.rel_feedback:
                startAty(QuestionnaireActivity.class);
                break;
            case R.id.rel_browse_records:
                startAty(BrowseRecordsActivity.class);
                break;
            case R.id.lin_set:
                if (!UserInfoManager.getLoginState(getContext())) {
                    startAty(LoginActivity.class);
                } else {
                    startAtyForResult(UserSettingActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When coarse location is granted it goes straight to route guidance. Otherwise it requests
     * the permission with request code 1, first showing a dialog when the system says a rationale
     * should be shown. Cancelling that dialog ends the flow without a request.
     */
    public void permissionLocation() {
        //检查权限
        int checkLocationPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        //请求权限
        if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                new AlertDialog.Builder(activity)
                        .setTitle("需要您同意打开定位权限")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //手动授权之后回调onRequestPermissionsResult
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
            } else {
                //自动手动授权后回调onRequestPermissionsResult
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            openGaodeMapToGuide();

        }
    }

    /**
     * Request code 1 matches permissionLocation. A grant shows a toast and continues to guidance.
     * A denial, or an empty result from a cancelled request, shows the denied toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, " 定位权限已打开", Toast.LENGTH_SHORT).show();
                openGaodeMapToGuide();

            } else {
                Toast.makeText(activity, " 定位权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds an androidamap route URI from the last fix (slat, slon) to the first nearby POI
     * (dlat, dlon) and hands it to any app that handles it. Non-empty txt_location text is the
     * gate, since only a successful fix sets it. A fix at 31.82, 117.22 gives
     * "&slat=31.82&slon=117.22" in the query.
     */
    private void openGaodeMapToGuide() {
        if (!TextUtils.isEmpty(txt_location.getText().toString())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=amap");
            stringBuffer.append("&slat=").append(lat)
                    .append("&slon=").append(log);
            stringBuffer.append("&dlat=").append(latLonPoint.getLatitude()).append("&dlon=").append(latLonPoint.getLongitude());
            stringBuffer.append("&dname=合肥市");
            stringBuffer.append("&dev=0").append("&t=1");
            Uri uri = Uri.parse(stringBuffer.toString());
            intent.setData(uri);
            startActivity(intent);
        } else {
            ToastUtils.getInstance().toast("请先打开定位开关");
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Cleared on every callback, whatever the outcome, before any new items are added.
        if (poiDatas != null) {
            poiDatas.clear();
        }
        // Only rcode 1000 with at least one POI counts as a hit. The search is bounded with
        // distance sorting, and its first item gives the address line and the route destination
        // and makes the guidance link visible. Any other outcome blanks the address and hides the
        // link.
        if (rcode == 1000) {
            if (result != null && result.getPois().size() > 0) {
                txt_curlant.setVisibility(View.VISIBLE);
                poiDatas.addAll(result.getPois());
                // Title and snippet are joined with no separator: "Office" and "12 Road" give
                // "Office12 Road".
                searchName = poiDatas.get(0).getTitle() + poiDatas.get(0).getSnippet();
                latLonPoint = poiDatas.get(0).getLatLonPoint();
                txt_address.setText("最近的办事处位置：" + searchName);
            } else {
                txt_address.setText("");
                txt_curlant.setVisibility(View.GONE);
            }
        } else {
            txt_address.setText("");
            txt_curlant.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Only error code 0 is treated as a usable fix; any other code is ignored and the previous
     * values stay. A good fix stores lat and log for routing, shows the address and starts a
     * nearby POI search around that point.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                searchLatlonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (searchLatlonPoint != null) {
                    txt_location.setText("当前所在地：" + aMapLocation.getAddress());
                    lat = aMapLocation.getLatitude();
                    log = aMapLocation.getLongitude();
                    doSearchQuery(searchLatlonPoint, aMapLocation.getCity());
                }
            }
        }

    }

    /**
     * Builds a new keyword search bounded to 1000 m around the fix, with this fragment as
     * listener. Results arrive later through onPoiSearched and replace the previous ones.
     */
    private void doSearchQuery(LatLonPoint latLonPoint, String city) {
        PoiSearch.Query query = new PoiSearch.Query("退役军人", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查询页码
        poiSearch = new PoiSearch(activity, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));// 设置搜索区域为以该点为圆心，其周围1000米范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Destroys the client and sets the field to null, so a repeated call does nothing.
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }


    //展示登录信息
    private void initUser() {

        if (UserInfoManager.getLoginState(getContext())) {
            iv_edit.setVisibility(View.VISIBLE);
            if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(getContext()))) {
                tv_phone.setText(TextUtil.hideStr(UserInfoManager.getUserPhone(getContext()), 3, 4));
            }
            if (!TextUtil.isEmpty(UserInfoManager.getNickName(getContext()))) {
                tv_name.setText("" + UserInfoManager.getNickName(getContext()));
            }
        } else {
            startAty(LoginActivity.class);
            activity.setResult(10011);
            activity.finish();
            OkGoUtils.getInstance().clearLoginState();
        }
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_my_new1;
    }


    /**
     * Undoes the setup from initView. It unregisters the receiver from the host, releases the
     * location client and cancels pending requests by tag, including the four tags this class
     * sends with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播
        if (getActivity() != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        destroyLocation();
        // 销毁okgo请求
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_CERTIFICATION");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_NOREAD_URL");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_WORKERINFO");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MAIN_BANNER");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_SCORE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_USER_INFO");
    }


    /**
     * 刷新广播
     */
    public class RefreshReceiver extends BroadcastReceiver {

        /**
         * Handles "my_refresh" broadcasts by their "type" extra. "nickName" redraws the header
         * text and "head_avatar" reloads the avatar; both run at once even while the page is
         * hidden. Any other type refreshes header and certification when visible, or sets
         * needRefresh so onHiddenChanged does it on the next show.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("my_refresh".equals(intent.getAction())) {
                if ("nickName".equals(intent.getStringExtra("type"))) {
                    initUser();
                    return;
                } else if ("head_avatar".equals(intent.getStringExtra("type"))) {
                    GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(getContext()), ivHeader, R.drawable.icon_default_header_my, true);
                    return;
                }
                if (!isHidden) {
                    // Cleared because the refresh runs now, so a later show does not repeat it.
                    needRefresh = false;
                    initUser();
                    if (UserInfoManager.getLoginState(getContext())) {
                        initCertificationState();

                    }
                } else {
                    needRefresh = true;
                }

            }
        }

    }

}
