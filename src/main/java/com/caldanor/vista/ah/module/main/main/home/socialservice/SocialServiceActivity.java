/*
 * Shows a pull-to-refresh, three-column grid of social service apps for a region, and opens the
 * tapped app's link in WebLinkActivity. initView builds the grid and shows the progress dialog. If
 * a current region code is stored, it requests data at once; otherwise it starts AMap location,
 * whose callback stores the district code in mRegionCode and then calls getSocialData.
 * getSocialData picks a region code by priority and sends a GET tagged SOCIAL_SERVICE; on each
 * outcome it dismisses the dialog and either loads the list or shows the empty layout. onDestroy
 * cancels that tag and shuts down the location client.
 */
package com.caldanor.vista.ah.module.main.main.home.socialservice;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 社会服务页面
 */
public class SocialServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_social_list)
    RecyclerView mRvSocialList;
    @BindView(R.id.srl_socal_refresh)
    SmartRefreshLayout mSrlSocalRefresh;
    private ProgressDialog mDialog;
    private SocialServiceAdapter mAdapter;

    @Override
    public void initView() {
        initRecy();
        // The dialog must exist before getSocialData runs, because that method calls isShowing on
        // it with no null check; this includes runs started by pull-to-refresh.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.show(this, "", true, null);
        // With no current region code, the request waits until the first location fix, so the
        // dialog stays up until the location callback fires.
        if (!isTrimEmpty(UserInfoManager.getCurrentRegionCode(mContext))) {//获取当前区域编码
            getSocialData();
        } else {
            initLocation();//先获取定位然后请求数据
        }

    }

    private void initRecy() {
        // A pull-to-refresh reruns getSocialData, which picks the region code again by the same
        // priority.
        RecyclerUtils.getInstance().initRefresh(mSrlSocalRefresh, () -> {
            getSocialData();
        });
        mAdapter = new SocialServiceAdapter();
        // The column count of 3 must match the modulo in SocialServiceAdapter.convert, which sets
        // card margins by column.
        RecyclerUtils.getInstance().initGridRecycler(this, mRvSocialList, 3, mAdapter, true, false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map<String, Object> map = new HashMap<>();
            // The tapped item's redirect URI and name become the extras that startAty passes to
            // the web page, together with fixed flags for share, collect, title and close.
            SocialServiceBean.DataBean item = mAdapter.getItem(position);
            map.put("link", item.getRedirectUri());
            map.put("titleName", item.getAppName());
            map.put("hasShare", false);
            map.put("hasCollect", false);
            map.put("hasTitle", true);
            map.put("hasClose", true);
            startAty(WebLinkActivity.class, map);
        });
    }

    private void getSocialData() {
        // On the first load, initView has already shown the dialog, so this check stops a second
        // show call.
        if (!mDialog.isShowing()) {
            mDialog.show(this, "", true, null);
        }
        Map<String, Object> map = new HashMap<>();
        // Region priority: the current region code, then the stored region code, then the located
        // mRegionCode, then a fixed code. For example, if both stored codes are blank and location
        // returned a district code, that district code is sent.
        if (!isTrimEmpty(UserInfoManager.getCurrentRegionCode(mContext))) {
            map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        } else if (isTrimEmpty(UserInfoManager.getRegionCode(mContext))) {
            if (!isTrimEmpty(mRegionCode)) {
                map.put("regionCode", mRegionCode);
            } else {
                map.put("regionCode", "110000");
            }
        } else {
            map.put("regionCode", UserInfoManager.getRegionCode(mContext));
        }
        // The SOCIAL_SERVICE tag lets onDestroy cancel this request. The first callback is empty,
        // and the last three all dismiss the dialog and show the empty layout.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/queryApps", "SOCIAL_SERVICE", null, map
                , () -> {
                }, s -> {
                    // If the activity is finishing, the response is dropped before any view is
                    // touched.
                    if (isFinishing()) return;
                    mDialog.dialogDismiss();
                    try {
                        SocialServiceBean bean = new Gson().fromJson(s, SocialServiceBean.class);
                        // Only a parsed bean with code "P00000" fills the list. A null result, any
                        // other code, or a parse exception shows the empty layout.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            RecyclerUtils.getInstance().setLoadData(mAdapter, mRvSocialList, bean.getData(), R.layout.layout_empty_view);
                        } else {
                            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
                        }
                    } catch (Exception e) {
                        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
                    }
                }, s -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
                }, () -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
                }, () -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSocialList.getParent());
                }
        );

    }


    @Override
    public int initLayout() {
        return R.layout.activity_social_service;
    }
    /**
     * Starts empty, so getSocialData ignores it until the location callback sets it.
     */
    private String mRegionCode = "" ;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // The callback stops location after the first fix, so each initLocation call triggers one
        // data request.
        mLocationClient.setLocationListener((aMapLocation) -> {
            mRegionCode = aMapLocation.getAdCode();
            LogUtils.e("定位城市code : "+mRegionCode);
            mLocationClient.stopLocation();
            getSocialData();
        });
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // Any earlier run is stopped before a new one starts.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request stops its callbacks from reaching the dialog and adapter
        // after destruction.
        OkGoUtils.getInstance().cancel("SOCIAL_SERVICE");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }
}
