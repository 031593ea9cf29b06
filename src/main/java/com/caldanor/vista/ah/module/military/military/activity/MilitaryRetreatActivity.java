/*
 * Shows one place on a map, given by the "address" and "name" extras. onCreate geocodes the
 * address asynchronously; on success it adds a marker, centers the camera at zoom 14, fills the
 * bottom panel and sets loadFinish along with the chosen coordinates. Once loadFinish is set,
 * iv_call starts navigation in the first supported map app that is installed; before that it asks
 * for a single device location instead. The MapView is given the activity's onCreate, onResume,
 * onPause, onSaveInstanceState and onDestroy calls.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.MapUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryRetreatActivity extends BaseActivity
{
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.iv_list_model)
    ImageView ivListModel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_list_model)
    TextView tvListModel;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_bottom_nodata)
    LinearLayout rl_bottom_nodata;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_address)
    TextView tv_address;
    private ProgressDialog dialog;
    private GeocodeSearch geocodeSearch;
    private AMap aMap;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The device fix written by initLocation; it stays 0 until a fix arrives and is then passed to
     * the list screen.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String organId = "";
    private String contactType = "";

    /**
     * Set only when geocoding succeeds; navigation reads them only after loadFinish is true.
     */
    private String selectLat;
    private String selectLng;
    private String selectName;
    /**
     * Becomes true only at the end of a successful geocode, after every field that navigation
     * reads has been set.
     */
    private boolean loadFinish = false;

    private String address = "";//地址

    private String name = "";//名称


    @Override
    public int initLayout() {
        return R.layout.activity_military_retreat;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The MapView needs onCreate with the saved state before getMap is called below.
        super.onCreate(savedInstanceState);
        //创建地图
        mapView.onCreate(savedInstanceState);

        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        tvTitle.setText("军休所地图");
        tvListModel.setVisibility(View.GONE);
        ivListModel.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        aMap = mapView.getMap();
        // Zoom buttons are hidden, and gestures still control the map.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // A marker tap shows the bottom panel; returning false lets the map also run its default
        // marker-click handling.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.getZIndex();
                rl_bottom.setVisibility(View.VISIBLE);
                return false;
            }
        });

        geocodeSearch = new GeocodeSearch(this);

        // The listener is set before the query is sent, so the async result always has a handler.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // If the code shows failure, or the result is null or has no addresses, nothing is
                // drawn and loadFinish stays false, so iv_call falls back to locating the device.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
                    return;
                }
                // Only the first candidate address is used.
                LatLonPoint p = result.getGeocodeAddressList().get(0).getLatLonPoint();//返回备选地址
                iv_call.setVisibility(View.VISIBLE);

                double lat = p.getLatitude();
                double lng = p.getLongitude();
                // Stored as strings because the navigation map passed to MapUtils holds String
                // values.
                selectLat = lat + "";
                selectLng = lng + "";
                selectName = address;

                LatLng latLng = new LatLng(lat,lng);//标记坐标
                MarkerOptions markeroption = new MarkerOptions();
                markeroption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_dingwei_pos)))
                        .setFlat(true)//设置marker平贴地图效果
                        .position(latLng)
                        .zIndex(1);
                aMap.addMarker(markeroption);

                // The camera goes to the geocoded point at zoom 14, with tilt 0 and bearing 0.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat,lng), 14, 0 , 0));
                aMap.moveCamera(cameraUpdate);

                tv_address.setText(address);
                tv_name.setText(name);
                loadFinish = true;
            }
        });

        GeocodeQuery mQuery = new GeocodeQuery(address, "");
        geocodeSearch.getFromLocationNameAsyn(mQuery);
    }

    @Override
    public void initView() {
    }

    /**
     * Shows the dialog, destroys any earlier client and builds a new one, then starts locating
     * with the SignIn purpose. The fix only updates latitude and longitude, which the list button
     * passes on.
     */
    private void initLocation() {
        dialog.show(mContext, "", true, null);
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // One fix is enough, so updates stop at the first callback, and the dialog closes.
                mLocationClient.stopLocation();
                dialog.dialogDismiss();
                // Here the device position is stored, and it is separate from the geocoded place
                // in selectLat and selectLng.
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
            }
        });

        /**
         * 设置定位参数
         */
        mLocationOption = new AMapLocationClientOption();
        /**
         *  定位场景设为签到
         */
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (mLocationClient != null){
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first means a client that is already running starts again with the new
            // option.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_call, R.id.tv_list_model, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_call:
                if(loadFinish){
                    Map<String, String> map = new HashMap<>();
                    map.put("gd_lat", selectLat);
                    map.put("gd_lng", selectLng);
                    map.put("destination", selectName);

                    // Returns the packages from MAP_PACKAGES that are installed; an empty list
                    // means no supported navigation app is installed.
                    List<String> strings = MapUtils.checkInstalledPackage(this, MapUtils.MAP_PACKAGES);
                    if(strings.size() == 0){
                        ToastUtils.getInstance().displayToastLong("导航前请先安装高德、百度或者腾讯地图");
                    }else {
                        // 使用第一个已安装且支持的地图应用导航
                        for (String s : strings) {
                            switch (s) {
                                case "com.tencent.map":
                                    MapUtils.invokeQQMap(this, map);
                                    break;
                                case "com.autonavi.minimap":
                                    MapUtils.invokeAuToNaveMap(this, map);
                                    break;
                                case "com.baidu.BaiduMap":
                                    MapUtils.invokeBaiDuMap(this, map);
                                    break;
                                default:
                                    // A package with no matching case moves on to the next one,
                                    // while a match reaches the break below and leaves the loop.
                                    continue;
                            }
                            break;
                        }
                    }
                }else {
                    // Before geocoding has finished, the button asks for the device location
                    // instead, and only when a network is available.
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        initLocation();
                    }else {
                        ToastUtils.getInstance().toast("请检查网络");
                    }
                }

                break;
            case R.id.tv_list_model:
                // The device coordinates are passed as strings; with no fix yet they are "0.0".
                Map<String, Object> map = new HashMap<>();
                map.put("lat", latitude+"");
                map.put("lon", longitude+"");
                startAty(MilitaryListActivity.class,map);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map and any location client are destroyed along with the activity.
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        OkGoUtils.getInstance().cancel("MILITARY_LIST_URL");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must mirror the activity's resume and pause so it can start and stop
        // drawing.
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
        // Lets the MapView add its own state to the bundle that onCreate passes back later.
        mapView.onSaveInstanceState(outState);
    }
}
