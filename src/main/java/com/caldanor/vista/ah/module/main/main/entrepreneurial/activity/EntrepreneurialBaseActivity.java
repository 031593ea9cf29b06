/*
 * Shows entrepreneurship bases as markers on an AMap map centred near the user's current position.
 * onCreate sets up the map and a marker-click handler, then asks for a single location fix. The
 * location callback stores latitude and longitude, shows a progress dialog and calls initData.
 * initData fetches the first page of bases, adds one marker per base and fills the bottom panel
 * with the first one. Marker clicks and initData write the shared selection fields, and
 * onViewClicked reads them to open the detail screen, the list screen or an installed navigation
 * app. The MapView lifecycle calls are forwarded from the activity's own.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.MapUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创业基地 首页
 */
public class EntrepreneurialBaseActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_call)
    ImageView iv_call;


    /**
     * Taken from mapView in onCreate and null before that; the marker listener and initData both
     * rely on it being set.
     */
    private AMap aMap = null;
    /**
     * A new dialog is built on each location callback and is dismissed by the success, error and
     * network-error callbacks of the request.
     */
    private ProgressDialog dialog;


    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The user's position from the location fix, 0.0 until the first fix arrives; it is sent to
     * the server query and passed on to the detail and list screens.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Holds the bases from the last successful response, in the order their markers were added.
     */
    private List<EntrepreneurialBean.DataBean.ListBean> dataAll = new ArrayList<>();
    /**
     * Id of the selected base, set by a marker tap or by the preselection in initData and passed
     * to the detail screen when the panel is tapped.
     */
    private String organId = "";


    private String contactType = "";
    /**
     * Coordinates and name of the selected base, kept as the server's strings; they stay null
     * until a base is selected and feed the navigation request in onViewClicked.
     */
    private String selectLng;
    private String selectLat;
    private String selectName;

    @Override
    public int initLayout() {
        return R.layout.activity_entrepreneurial_base;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView gets the saved state here; the same bundle is filled in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        tvTitle.setText("创业基地");
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // the marker's zIndex holds its position in dataAll
                float zIndex = marker.getZIndex();
                // The cast truncates the float zIndex back to the int index given in initData, so
                // a marker added with zIndex(3) reads dataAll.get(3).
                tv_name.setText(TextUtil.isEmptyConvert(dataAll.get((int) zIndex).getBaseName()));
                tv_address.setText(TextUtil.isEmptyConvert(dataAll.get((int) zIndex).getAddress()));
                // The server's distance value is shown with "km" appended; no unit conversion is
                // done here.
                tv_distance.setText(TextUtil.isEmptyConvert(dataAll.get((int) zIndex).getDistance()) + "km");
                organId = dataAll.get((int) zIndex).getId();
                contactType = dataAll.get((int) zIndex).getStationType();
                selectLng = dataAll.get((int) zIndex).getCoordinateX();
                selectLat = dataAll.get((int) zIndex).getCoordinateY();
                selectName = dataAll.get((int) zIndex).getBaseName();
                rl_bottom.setVisibility(View.VISIBLE);
                // Returning false leaves AMap's default marker-click handling in place instead of
                // consuming the tap.
                return false;
            }
        });
        // Data loading waits for the location fix, because the query is built from the user's
        // position.
        initLocation();
    }

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Stopping after the first fix means one load per opening; otherwise each update
                // would show another dialog and add another full set of markers.
                mLocationClient.stopLocation();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, "", true, null);
                initData();
            }
        });
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //签到目的 default  签到场景下使用，可以获取WIFI实时高精度定位结果；
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位场景
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }

    private void initData() {
        // The query sends the user's region code from UserInfoManager, the user's position, and
        // asks for page 1 with 10 entries.
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("limit", 10);
        params.put("page", 1);
        String GET_ENTREPRENEURIAL_URL = "http://203.0.113.10:8001/tyjr-employment-api/employment/businessbase/pioneerworkList";
        // The tag string must match the one cancelled in onDestroy, or a pending request would
        // outlive the screen.
        OkGoUtils.getInstance().Get(GET_ENTREPRENEURIAL_URL, "GET_ENTREPRENEURIAL_URL", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        // Every callback checks isFinishing first, so views and the dialog are not
                        // touched once the activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        EntrepreneurialBean bean = new Gson().fromJson(s, EntrepreneurialBean.class);
                        // Only the code "P00000" counts as success. Other codes toast the server's
                        // message, and a null bean falls through to the generic failure toast.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                dataAll.clear();
                                dataAll.addAll(bean.getData().getList());
                                for (int i = 0; i < dataAll.size(); i++) {
                                    String lng = dataAll.get(i).getCoordinateX();
                                    String lat = dataAll.get(i).getCoordinateY();
                                    // CoordinateX is used as longitude and CoordinateY as
                                    // latitude; LatLng takes latitude first, so the pair is
                                    // swapped here.
                                    LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                                    // zIndex(i) ties each marker to its index in dataAll, which is
                                    // how onMarkerClick finds the matching base.
                                    aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_dingwei_pos)))// 设置小图标
                                            .setFlat(true)// 设置marker平贴地图效果
                                            .position(latLng).zIndex(i));
                                }
                                String lon = dataAll.get(0).getCoordinateX();
                                String lan = dataAll.get(0).getCoordinateY();
                                // The camera centres on the first base at zoom 14 with no tilt and
                                // no bearing.
                                CameraUpdate mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.valueOf(lan), Double.valueOf(lon)), 14, 0, 0));
                                aMap.moveCamera(mUpdata);
                                // The first base is preselected so the panel and the navigation
                                // button have a target before any marker is tapped.
                                tv_name.setText(TextUtil.isEmptyConvert(dataAll.get(0).getBaseName()));
                                tv_address.setText(TextUtil.isEmptyConvert(dataAll.get(0).getAddress()));
                                tv_distance.setText(TextUtil.isEmptyConvert(dataAll.get(0).getDistance()) + "km");
                                organId = dataAll.get(0).getId();
                                contactType = dataAll.get(0).getStationType();
                                selectLng = dataAll.get(0).getCoordinateX();
                                selectLat = dataAll.get(0).getCoordinateY();
                                selectName = dataAll.get(0).getBaseName();
                                rl_bottom.setVisibility(View.VISIBLE);
                                iv_call.setVisibility(View.VISIBLE);
                            } else {
                                // An empty or missing list hides the panel and the call button;
                                // the selection fields keep whatever values they had before.
                                rl_bottom.setVisibility(View.GONE);
                                iv_call.setVisibility(View.GONE);
                            }
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            // The string concatenation turns a null message into the text "null"
                            // rather than throwing.
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String s) {
                        // Server and network errors only dismiss the dialog; no message is shown.
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error calls initData again with the same position, and the
                        // dialog stays up until a later callback dismisses it.
                        initData();
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.rl_bottom, R.id.tv_list_model, R.id.iv_call})
    public void onViewClicked(View view) {
        // The detail and list branches both use this map as the extras for startAty.
        Map<String, Object> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_call:
                // The keys gd_lat, gd_lng and destination are the ones read by the MapUtils
                // navigation helpers, filled from the current selection.
                Map<String, String> gdLocation = new HashMap<>();
                gdLocation.put("gd_lat", selectLat);
                gdLocation.put("gd_lng", selectLng);
                gdLocation.put("destination", selectName);
                //判断用户是否安装地图
                List<String> checkInstalledPackage = MapUtils.checkInstalledPackage(this, MapUtils.MAP_PACKAGES);
                if (checkInstalledPackage.size() == 0) {
                    ToastUtils.getInstance().displayToastLong("导航前请先安装高德、百度或者腾讯地图");
                } else {
                    // The loop walks the list in the order it was returned and launches only the
                    // first entry matching one of the three package names. For example, with
                    // [com.baidu.BaiduMap, com.autonavi.minimap] only Baidu is opened.
                    for (String packagename :
                            checkInstalledPackage) {
                        boolean mapFlag = true;
                        switch (packagename) {
                            case "com.autonavi.minimap":
                                //高德
                                MapUtils.invokeAuToNaveMap(this, gdLocation);

                                break;
                            case "com.baidu.BaiduMap":
                                //百度
                                MapUtils.invokeBaiDuMap(this, gdLocation);
                                break;
                            case "com.tencent.map":
                                //腾讯
                                MapUtils.invokeQQMap(this, gdLocation);
                                break;
                            default:
                                // An unmatched package clears mapFlag, so the loop moves on to the
                                // next installed app instead of stopping.
                                mapFlag = false;
                                break;
                        }
                        if (mapFlag) {
                            break;
                        }
                    }
                }
                break;
            case R.id.iv_back:
                //返回
                finishAty();
                break;
            case R.id.rl_bottom:
                // The detail screen gets the selected base id together with the user's own
                // position as strings.
                params.put("organId", organId);
                params.put("longitude", String.valueOf(longitude));
                params.put("latitude", String.valueOf(latitude));
                startAty(EntrepreneurialBaseDetailActivity.class, params);
                break;
            case R.id.tv_list_model:
                // The list screen reads the keys lat and lon, unlike the latitude and longitude
                // keys sent to the detail screen.
                params.put("lat", String.valueOf(latitude));
                params.put("lon", String.valueOf(longitude));
                startAty(EntrepreneurialBaseListActivity.class, params);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView and the location client are released, then any request still in flight under
        // the shared tag is cancelled.
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_ENTREPRENEURIAL_URL");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView has to receive the activity's resume and pause calls to start and stop
        // its rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that mapView.onCreate receives when the
        // activity is recreated.
        mapView.onSaveInstanceState(outState);
    }
}
