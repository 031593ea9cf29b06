/*
 * Shows read-only public information about the user's organization in four lists: basic details,
 * vehicles, staff and buildings. initView attaches each RecyclerView to an adapter built on one of
 * the list fields, opens a shared progress dialog and starts two GET requests through OkGoUtils.
 * The first request, keyed by the user's card number, fills the basic-details list with key/value
 * maps. The second, keyed by the organization id, fills the vehicle, staff and building lists.
 * Each success handler clears and refills the same list object it gave to its adapter, then
 * notifies that adapter.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryBuildingNewAdapter;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryCarInfoNewAdapter;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryOtherInfoAdapter;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryPersonNewAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationBaseRealDataBean;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息公示 查看
 */

public class InformationPublicityLookActivity extends BaseActivity {
    @BindView(R.id.company_recyclerview)
    RecyclerView companyRecyclerView;
    @BindView(R.id.car_recyclerview)
    RecyclerView CarRecyclerView;
    /**
     * One progress dialog serves both requests, so whichever response arrives first dismisses it.
     */
    private ProgressDialog dialog;
    private MilitaryOtherInfoAdapter militaryInfoAdapterCompany;
    private MilitaryCarInfoNewAdapter militaryCarInfoNewAdapter;
    private MilitaryPersonNewAdapter militaryPersonNewAdapter;
    private MilitaryBuildingNewAdapter militaryBuildingNewAdapter;
    /**
     * Rows for the basic-info list: each map holds a "key" label and a "value", in the fixed order
     * built by initCompanyData.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();
    /**
     * Backing lists for the other three adapters; getOtherInfo clears and refills these instances
     * rather than replacing them, because the adapters were built with them.
     */
    private List<InformationOtherBean.DataBean.VehicleBean> dataVehicl = new ArrayList<>();
    private List<InformationOtherBean.DataBean.StaffBean> dataStaff = new ArrayList<>();
    private List<InformationOtherBean.DataBean.OrganBuildingBean> dataBuilding = new ArrayList<>();
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.staff_recyclerview)
    RecyclerView staffRecyclerView;
    @BindView(R.id.building_recyclerview)
    RecyclerView bulidingRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Every adapter is set up before either request starts, so the success callbacks always find
     * an adapter to notify.
     */
    @Override
    public void initView() {
        tvTitle.setText("信息公示");
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryInfoAdapterCompany = new MilitaryOtherInfoAdapter(R.layout.adapter_military_info_item, mapOrgan);
        companyRecyclerView.setAdapter(militaryInfoAdapterCompany);

        CarRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryCarInfoNewAdapter = new MilitaryCarInfoNewAdapter(R.layout.adapter_military_car_item, dataVehicl);
        CarRecyclerView.setAdapter(militaryCarInfoNewAdapter);

        staffRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryPersonNewAdapter = new MilitaryPersonNewAdapter(R.layout.adapter_military_person_item, dataStaff);
        staffRecyclerView.setAdapter(militaryPersonNewAdapter);

        bulidingRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryBuildingNewAdapter = new MilitaryBuildingNewAdapter(R.layout.adapter_military_building_item, dataBuilding);
        bulidingRecyclerView.setAdapter(militaryBuildingNewAdapter);

        // Only the basic-info list has nested scrolling turned off and cannot take focus in touch
        // mode; the other three lists keep their defaults.
        companyRecyclerView.setNestedScrollingEnabled(false);
        companyRecyclerView.setFocusableInTouchMode(false);

        // Reuses an existing dialog; it stays open until one of the request callbacks dismisses
        // it.
        if (dialog == null) dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);

        // Refresh and load-more are both off, so data loads only here and through the
        // network-error retry.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);

        // The two requests run in parallel and neither waits for the other; their callbacks may
        // arrive in either order.
        initCompanyData();
        getOtherInfo();
    }

    /**
     * Asks for the organization's basic record, using the current user's card number and type
     * "organ", under the tag GET_INFORMATION_REAL_DATA that onDestroy cancels.
     */
    private void initCompanyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(mContext));
        map.put("type", "organ");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_REAL_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Drops the response if the activity is closing, so no views are touched after
                // finish.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                try {
                    InformationBaseRealDataBean informationRealDataBean = new Gson().fromJson(result, InformationBaseRealDataBean.class);
                    // A response counts as success only when its code equals "P00000". Any other
                    // code shows the server's message as a toast, and a null parse result shows a
                    // generic failure toast.
                    if (informationRealDataBean != null && "P00000".equals(informationRealDataBean.getCode())) {
                        if (informationRealDataBean.getData() != null) {
                            // Clearing first keeps a retry from duplicating rows; eleven rows are
                            // then appended in display order.
                            mapOrgan.clear();
                            InformationBaseRealDataBean.DataBean dataBean = informationRealDataBean.getData();
                            Map<String, Object> mapBian = new HashMap<>();
                            mapBian.put("key", "邮政编码");
                            mapBian.put("value", TextUtil.isEmptyConvert(dataBean.getZipCode()));
                            mapOrgan.add(mapBian);
                            Map<String, Object> mapStar = new HashMap<>();
                            mapStar.put("key", "地址");
                            mapStar.put("value", TextUtil.isEmptyConvert(dataBean.getAddress()));
                            mapOrgan.add(mapStar);
                            Map<String, Object> mapDistrict = new HashMap<>();
                            mapDistrict.put("key", "联系人");
                            mapDistrict.put("value", TextUtil.isEmptyConvert(dataBean.getContactPerson()));
                            mapOrgan.add(mapDistrict);
                            Map<String, Object> mapColoc = new HashMap<>();
                            mapColoc.put("key", "值班电话");
                            mapColoc.put("value", TextUtil.isEmptyConvert(dataBean.getContactNumber()));
                            mapOrgan.add(mapColoc);
                            Map<String, Object> mapBattle = new HashMap<>();
                            mapBattle.put("key", "上级机构");
                            mapBattle.put("value", TextUtil.isEmptyConvert(dataBean.getParentOrganName()));
                            mapOrgan.add(mapBattle);
                            Map<String, Object> mapNature = new HashMap<>();
                            mapNature.put("key", "机构性质");
                            // Unlike the other rows, the type is stored exactly as returned,
                            // without TextUtil.isEmptyConvert.
                            mapNature.put("value", dataBean.getType());
                            mapOrgan.add(mapNature);
                            Map<String, Object> mapLevel = new HashMap<>();
                            mapLevel.put("key", "机构传真");
                            mapLevel.put("value", TextUtil.isEmptyConvert(dataBean.getFax()));
                            mapOrgan.add(mapLevel);
                            Map<String, Object> mapUnitType = new HashMap<>();
                            mapUnitType.put("key", "创建时间");
                            mapUnitType.put("value", TextUtil.isEmptyConvert(dataBean.getCreateTime()));
                            mapOrgan.add(mapUnitType);

                            Map<String, Object> mapArea = new HashMap<>();
                            mapArea.put("key", "所属行政区");
                            mapArea.put("value", TextUtil.isEmptyConvert(dataBean.getCantName()));
                            mapOrgan.add(mapArea);

                            Map<String, Object> mapOpenarea = new HashMap<>();
                            mapOpenarea.put("key", "服务管理机构用房面积");
                            // The area is turned into a string by concatenation before conversion,
                            // and the square-metre suffix is added outside it; for example, an
                            // area of 120 shows as "120㎡".
                            mapOpenarea.put("value", TextUtil.isEmptyConvert("" + dataBean.getArea()) + "㎡");
                            mapOrgan.add(mapOpenarea);

                            Map<String, Object> mapParent = new HashMap<>();
                            mapParent.put("key", "主管部门");
                            mapParent.put("value", TextUtil.isEmptyConvert(dataBean.getChargeDept()));
                            mapOrgan.add(mapParent);

                            militaryInfoAdapterCompany.notifyDataSetChanged();


                        } else {
                            // With no data object, the list gets an inflated empty view with its
                            // own message; mapOrgan keeps whatever rows it already held.
                            View empty = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
                            TextView tvOtherNone = (TextView) empty.findViewById(R.id.tv_other_none);
                            tvOtherNone.setText("暂无基本信息");
                            militaryInfoAdapterCompany.setEmptyView(empty);
                        }
                    } else if (informationRealDataBean != null && !"P00000".equals(informationRealDataBean.getCode())) {
                        ToastUtils.getInstance().toast("" + informationRealDataBean.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception e) {
                    // A Gson parse exception ends up here and shows the same generic failure
                    // toast.
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                // A server-side error only hides the page layout and closes the dialog; no toast
                // is shown.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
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
                // A network failure shows the retry layout. Its click resets the dialog and reruns
                // both requests; this is the only retry path for getOtherInfo, whose own
                // network-error callback is empty.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // The dialog is not null here because initView created it before any
                        // request was made.
                        dialog.show(mContext, "", true, null);
                        initCompanyData();
                        getOtherInfo();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // Apart from the finishing check, a token error takes no action.
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * Asks for the vehicles, staff and buildings of the user's organization under the tag
     * GET_INFORMATION_OTHER_DATA. It uses the same success-code rule as initCompanyData, but does
     * not call hidePageLayout on success.
     */
    private void getOtherInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("organCode", UserInfoManager.getOrginId(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganListAll", "GET_INFORMATION_OTHER_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Unlike initCompanyData, this method catches a parse exception without showing a
                // toast.
                try {
                    InformationOtherBean otherBean = new Gson().fromJson(result, InformationOtherBean.class);
                    if (otherBean != null && "P00000".equals(otherBean.getCode())) {
                        if (otherBean.getData() != null) {
                            InformationOtherBean.DataBean dataBean = otherBean.getData();
                            // Each of the three lists is handled on its own. A non-null, non-empty
                            // array replaces the list's contents and notifies its adapter. A null
                            // or empty array sets an empty view with a list-specific message and
                            // leaves the old contents in place.
                            if (dataBean.getVehicle() != null && dataBean.getVehicle().size() != 0) {
                                dataVehicl.clear();
                                dataVehicl.addAll(dataBean.getVehicle());
                                militaryCarInfoNewAdapter.notifyDataSetChanged();
                            } else {
                                View empty = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
                                TextView tvOtherNone = (TextView) empty.findViewById(R.id.tv_other_none);
                                tvOtherNone.setText("暂无车辆信息");
                                militaryCarInfoNewAdapter.setEmptyView(empty);
                            }

                            if (dataBean.getStaff() != null && dataBean.getStaff().size() != 0) {
                                dataStaff.clear();
                                dataStaff.addAll(dataBean.getStaff());
                                militaryPersonNewAdapter.notifyDataSetChanged();
                            } else {
                                View empty = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
                                TextView tvOtherNone = (TextView) empty.findViewById(R.id.tv_other_none);
                                tvOtherNone.setText("暂无人员信息");
                                militaryPersonNewAdapter.setEmptyView(empty);
                            }
                            if (dataBean.getOrganBuilding() != null && dataBean.getOrganBuilding().size() != 0) {
                                dataBuilding.clear();
                                dataBuilding.addAll(dataBean.getOrganBuilding());

                                militaryBuildingNewAdapter.notifyDataSetChanged();
                            } else {
                                View empty = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
                                TextView tvOtherNone = (TextView) empty.findViewById(R.id.tv_other_none);
                                tvOtherNone.setText("暂无用房信息");
                                militaryBuildingNewAdapter.setEmptyView(empty);
                            }

                        }
                    } else if (otherBean != null && !"P00000".equals(otherBean.getCode())) {
                        ToastUtils.getInstance().toast("" + otherBean.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception e) {
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    @Override
    public int initLayout() {
        // Supplies the layout resource that holds every view bound to the fields above.
        return R.layout.activity_information_publicity_look;
    }

    /**
     * The back button finishes this screen; the title text opens InformationPublicityEditActivity.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                startAty(InformationPublicityEditActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the basic-info request is cancelled by tag; the callbacks of the other request
        // depend on their isFinishing checks.
        super.onDestroy();
        //取消基本信息联网请求
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
    }
}
