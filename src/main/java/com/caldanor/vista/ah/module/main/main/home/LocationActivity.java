/*
 * Shows a map, takes one high-accuracy location fix and lets the user tap to pick a point, then
 * returns latitude, longitude and a formatted address to the caller. onCreate sets up the map and
 * registers the activity as its location source, so the map calls activate, which starts a
 * single-fix location client. Each successful fix in onLocationChanged is stored in lastLocation,
 * drawn on the map and reverse-geocoded. A map tap replaces the marker, stores pickedLatLng and is
 * geocoded the same way. onRegeocodeSearched writes strAddress, and the confirm button sends the
 * result only once a fix exists.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.caldanor.vista.ah.R;

/**
 * 选点功能
 */
public class LocationActivity extends AppCompatActivity implements
        LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener
        , View.OnClickListener {

    private MapView mapView;
    /**
     * Most recent successful fix; it stays null until one arrives, and while it is null the
     * confirm button does nothing.
     */
    private AMapLocation lastLocation;
    private AMap aMap;
    private UiSettings uiSettings;
    private ImageView image_back;
    /**
     * Supplied by the map in activate and cleared in deactivate, so a fix that arrives after
     * deactivation fails the null check in onLocationChanged and is dropped.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    private TextView txt_sure;
    private GeocodeSearch geocodeSearch;

    /**
     * The single marker for the tapped point; each new tap removes the old one before adding its
     * own.
     */
    private Marker marker;
    /**
     * Null until the user taps the map; once set it takes precedence over lastLocation when the
     * result is sent.
     */
    private LatLng pickedLatLng;
    /**
     * Overwritten by every successful reverse geocode, from a fix or a tap, so it holds whichever
     * answer arrived last; it stays null if none has succeeded.
     */
    private String strAddress; //经纬度转化后的当前位置信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mapView = (MapView) findViewById(R.id.location_map);
        image_back = (ImageView) findViewById(R.id.image_back);
        txt_sure = (TextView) findViewById(R.id.txt_sure);

        // The MapView must receive the activity's lifecycle calls before its map is used;
        // onDestroy forwards the matching destroy call.
        mapView.onCreate(savedInstanceState);

        // aMap is always null on a fresh onCreate, so this setup runs once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setMapAttribute();
        }

        image_back.setOnClickListener(this);
        txt_sure.setOnClickListener(this);
    }

    private void setMapAttribute() {

        //地图的缩放级别
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15));

        //地图控件的显示隐藏
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        //定位数据源
        aMap.setLocationSource(this);
        //显示自己位置
        aMap.setMyLocationEnabled(true);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(1);
        // Fully transparent stroke and fill colours hide the accuracy circle around the location
        // marker.
        style.strokeColor(Color.argb(0, 0, 0, 0));
        style.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(style);

        // The geocoder is created here, before any fix or tap can use it; onLocationChanged and
        // onMapClick both send queries through it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap.setOnMapClickListener(this);
    }

    //激活位置
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        // The client is built and started only while none exists, so a repeated activate just
        // swaps the listener and does not start a second client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClientOption = new AMapLocationClientOption();

            //定位源
            locationClient.setLocationListener(this);
            //高精度定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位请求只定位一次，为单次定位
            locationClientOption.setOnceLocation(true);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();

        }

    }

    /**
     * 定位结果回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Both the listener and the location must be present; after deactivate the listener is
        // null and the fix is ignored.
        if (onLocationChangedListener != null && aMapLocation != null) {
            // errorCode = 0 表示成功
            if (aMapLocation.getErrorCode() == 0) {
                //记录当前位置
                this.lastLocation = aMapLocation;

                //定位成功把位置信息回调
                onLocationChangedListener.onLocationChanged(aMapLocation);
                //逆地理编码查询
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Asks for the address of the fixed point, searching within 200 metres of it.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            } else {
                // On failure lastLocation keeps its earlier value, so the confirm button stays
                // inert if no fix has ever succeeded.
                Log.e("YyyyQ", "定位失败" + aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo());
                Toast.makeText(getApplication(), "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any code other than 1000 is handled as a failure, and strAddress keeps the address from
        // an earlier query.
        if (i == 1000) {
            //记录逆地理编码得到的地址
            strAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        } else {
            Toast.makeText(getApplication(), "获取当前位置信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //停止定位
    @Override
    public void deactivate() {
        // The listener is cleared before the client is stopped, so any late callback finds it
        // null.
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may still exist here when deactivate was never called, so it is destroyed and
        // released a second way.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Reports the coordinates of the tapped point, or of lastLocation if none was tapped, with
     * strAddress. Must only run after a successful fix, since lastLocation is read directly.
     */
    private void sendLocation() {
        // Example: a tap at 31.8, 117.2 followed by confirm sends those coordinates even when the
        // fix lies elsewhere; with no tap, the fix's coordinates are sent.
        double latitude = pickedLatLng != null ? pickedLatLng.latitude : lastLocation.getLatitude();
        double longitude = pickedLatLng != null ? pickedLatLng.longitude : lastLocation.getLongitude();
        Log.e("gao", "测试经纬度-==---==" + latitude + "====" +
                longitude + "====" + strAddress);
        // The launching intent is reused as the result, so any extras it already carried go back
        // to the caller with the three added here.
        Intent intent = getIntent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", strAddress);
        // The result is set before finish so that the caller receives RESULT_OK along with the
        // data.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 地图点击事件，记录点击点的位置
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {

        // 如果存在marker，移除
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map));
        markerOption.position(latLng);
        marker = aMap.addMarker(markerOption);
        // pickedLatLng is set before the query is sent, so a confirm before the answer arrives
        // sends the new point with the previous address.
        pickedLatLng = latLng;

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.image_back:
                finish();
                break;
            case R.id.txt_sure:
                // Confirm is ignored until a fix has succeeded, even when a point has already been
                // tapped.
                if (lastLocation != null) sendLocation();
                break;
        }

    }

}
