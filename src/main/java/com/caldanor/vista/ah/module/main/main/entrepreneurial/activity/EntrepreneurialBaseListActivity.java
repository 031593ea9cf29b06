/*
 * Shows the paged list of entrepreneurship bases through PagedListActivity and adds the region and
 * location to each list request. The lat and lon extras are read before super.initView runs, so
 * they are set before anything the parent starts there. They are also forwarded to the detail
 * screen with the chosen item's id. The adapter shares dataAll with the parent, so click positions
 * index the same list, and the call icon on a row starts navigation in a supported map app found
 * on the device.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.MapUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.main.main.employment.activity.PagedListActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter.EntrepreneurialBaseListAdapter;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创业基地列表模式。extras：lat、lon（当前位置）。点击行打开详情，iv_call 打开地图导航。
 */
public class EntrepreneurialBaseListActivity extends PagedListActivity<EntrepreneurialBean.DataBean.ListBean> {
    /**
     * These default to empty, but getStringExtra returns null when the intent lacks the extra, and
     * that null is then sent unchanged in the request and detail parameters.
     */
    private String lat = "";
    private String lon = "";

    public EntrepreneurialBaseListActivity() {
        super("创业基地", "http://203.0.113.10:8001/tyjr-employment-api/employment/businessbase/pioneerworkList", "GET_ENTREPRENEURIAL_LIST", "暂无数据",
                EntrepreneurialBean.DataBean.ListBean.class);
    }

    @Override
    public void initView() {
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        super.initView();
    }

    @Override
    protected BaseQuickAdapter<EntrepreneurialBean.DataBean.ListBean, ?> createAdapter() {
        // The adapter is given dataAll itself, so the rows shown and the positions passed to the
        // listener refer to the same list.
        EntrepreneurialBaseListAdapter adapter = new EntrepreneurialBaseListAdapter(R.layout.adapter_entrepreneurial_base_list, dataAll);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the call icon acts here; any other child click is ignored.
                if (view.getId() == R.id.iv_call) {
                    navigate(dataAll.get(position));
                }
            }
        });
        return adapter;
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        // The region code comes from the stored user info, and lon goes under longitude while lat
        // goes under latitude, matching the extras they came from.
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        params.put("longitude", lon);
        params.put("latitude", lat);
    }

    @Override
    protected void openItem(EntrepreneurialBean.DataBean.ListBean item) {
        Map<String, Object> params = new HashMap<>();
        // The detail screen receives the item's id as organId, along with the same location the
        // list request used.
        params.put("organId", item.getId());
        params.put("longitude", lon);
        params.put("latitude", lat);
        startAty(EntrepreneurialBaseDetailActivity.class, params);
    }

    /**
     * coordinateX 为经度，coordinateY 为纬度
     */
    private void navigate(EntrepreneurialBean.DataBean.ListBean bean) {
        Map<String, String> gdLocation = new HashMap<>();
        gdLocation.put("gd_lat", bean.getCoordinateY());
        gdLocation.put("gd_lng", bean.getCoordinateX());
        gdLocation.put("destination", bean.getBaseName());
        // An empty result means none of the known map packages is installed, so the user is told
        // and nothing is launched.
        List<String> checkInstalledPackage = MapUtils.checkInstalledPackage(this, MapUtils.MAP_PACKAGES);
        if (checkInstalledPackage.size() == 0) {
            ToastUtils.getInstance().displayToastLong("导航前请先安装高德、百度或者腾讯地图");
            return;
        }
        // The loop follows the order of the installed list, not the order of these branches. The
        // first recognised package wins and the method returns, so at most one map app is started,
        // and a listed package that matches no branch is skipped.
        for (String packageName : checkInstalledPackage) {
            if ("com.autonavi.minimap".equals(packageName)) {
                MapUtils.invokeAuToNaveMap(this, gdLocation);
                return;
            } else if ("com.baidu.BaiduMap".equals(packageName)) {
                MapUtils.invokeBaiDuMap(this, gdLocation);
                return;
            } else if ("com.tencent.map".equals(packageName)) {
                MapUtils.invokeQQMap(this, gdLocation);
                return;
            }
        }
    }
}
