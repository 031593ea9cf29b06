/*
 * Shows an institution's basic record and its vehicle, staff and building lists for editing, then
 * packages the edits for the next screen. initView binds four RecyclerViews to adapters that hold
 * the same list objects this activity later clears and refills, then starts two GET requests that
 * share one progress dialog. initCompanyData fills the basic rows and keeps the raw record in
 * baseData; getOtherInfo fills the three lists and keeps a separately parsed copy of each as the
 * original values. ModifyData compares edits with those originals and passes a request map to
 * UploadPhotoActivity.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.caldanor.vista.ah.module.main.my.userinfo.UploadPhotoActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.InfomationPublicityEditAdapter;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryBuildingNewEditAdapter;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryCarInfoNewEditAdapter;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryPersonNewEditAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationBaseRealDataBean;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherBean;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationOtherMarkBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is loaded once in initView and again only through the retry link on the error
 * layout; nothing is read back from the server after the user starts editing.
 */
public class InformationPublicityEditActivity extends BaseActivity {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.company_recyclerview)
    RecyclerView companyRecyclerView;
    @BindView(R.id.car_recyclerview)
    RecyclerView CarRecyclerView;
    @BindView(R.id.staff_recyclerview)
    RecyclerView staffRecyclerView;
    @BindView(R.id.building_recyclerview)
    RecyclerView bulidingRecyclerView;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Each adapter is built in initView over one of the list fields below, so refilling that list
     * in place and calling notifyDataSetChanged is how new data reaches the screen.
     */
    private InfomationPublicityEditAdapter infomationPublicityEditAdapter;
    private MilitaryCarInfoNewEditAdapter militaryCarInfoNewEditAdapter;
    private MilitaryPersonNewEditAdapter militaryPersonNewEditAdapter;
    private MilitaryBuildingNewEditAdapter militaryBuildingNewEditAdapter;
    /**
     * Rows of the basic-information section, each a map with a "key" label and a "value" string;
     * the company adapter is given this same list, and ModifyData reads the edited rows back
     * through that adapter's getData.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();
    /**
     * Not read or written by any method here.
     */
    private List<Map<String, Object>> mapVehicl = new ArrayList<>();
    /**
     * Editable vehicle rows shown by the car adapter; the Mark list on the next line holds the
     * originals from the same response, compared by index in ModifyData.
     */
    private List<InformationOtherBean.DataBean.VehicleBean> dataVehicl = new ArrayList<>();
    /**
     * Parsed from the same JSON string as dataVehicl but by a separate Gson call, so these objects
     * are distinct and keep the server values while the user edits the adapter rows.
     */
    private List<InformationOtherMarkBean.DataBean.VehicleBean> dataVehiclBean = new ArrayList<>();
    /**
     * Staff rows follow the same pairing as the vehicle lists: this one is edited in the adapter,
     * the Mark list beside it stays as loaded.
     */
    private List<InformationOtherBean.DataBean.StaffBean> dataStaff = new ArrayList<>();
    private List<InformationOtherMarkBean.DataBean.StaffBean> dataStaffBean = new ArrayList<>();
    /**
     * Building rows, paired the same way with dataBuildingBean.
     */
    private List<InformationOtherBean.DataBean.OrganBuildingBean> dataBuilding = new ArrayList<>();
    private List<InformationOtherMarkBean.DataBean.OrganBuildingBean> dataBuildingBean = new ArrayList<>();

    /**
     * One dialog shared by both requests; it is created lazily in initView and shown again by the
     * retry link, and whichever response arrives first dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Last successful basic record; ModifyData refuses to run while it is null and takes both the
     * item id and every original field value from it.
     */
    private InformationBaseRealDataBean.DataBean baseData;


    @Override
    public int initLayout() {
        return R.layout.activity_information_publicity_edit;
    }

    /**
     * Sets up the header, the four lists and the loading state, then fires both data requests; the
     * requests run independently, so either section may fill first.
     */
    @Override
    public void initView() {
        tv_title.setText("请修改信息");
        // The submit view is reused as a "next step" button here rather than a final submit,
        // because ModifyData forwards to another screen instead of sending the edits itself.
        tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
        tv_submit.setText("下一步");
        // Each list gets its own LinearLayoutManager; a RecyclerView cannot share a layout manager
        // with another one.
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        infomationPublicityEditAdapter = new InfomationPublicityEditAdapter(this, mapOrgan);
        companyRecyclerView.setAdapter(infomationPublicityEditAdapter);

        CarRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryCarInfoNewEditAdapter = new MilitaryCarInfoNewEditAdapter(mContext, dataVehicl);
        CarRecyclerView.setAdapter(militaryCarInfoNewEditAdapter);

        staffRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryPersonNewEditAdapter = new MilitaryPersonNewEditAdapter(mContext, dataStaff);
        staffRecyclerView.setAdapter(militaryPersonNewEditAdapter);

        bulidingRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryBuildingNewEditAdapter = new MilitaryBuildingNewEditAdapter(mContext, dataBuilding);
        bulidingRecyclerView.setAdapter(militaryBuildingNewEditAdapter);


        // Nested scrolling is turned off so this list scrolls with the surrounding layout instead
        // of on its own; only the company list gets this setting.
        companyRecyclerView.setNestedScrollingEnabled(false);
        companyRecyclerView.setFocusableInTouchMode(false);
        // Keeps an existing dialog instance if there is one, so repeated calls show the same
        // dialog that the response handlers later dismiss.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.show(mContext, "", true, null);

        // Pull-to-refresh and load-more are both disabled; the SmartRefreshLayout only acts as a
        // container and reloading happens through the error layout instead.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);

        // Both calls are asynchronous and independent; neither waits for the other, and each
        // dismisses the shared dialog when it completes.
        initCompanyData();
        getOtherInfo();

    }

    /**
     * Requests the basic record for the logged-in user's ID card with type "organ" and turns the
     * response into label/value rows for the company adapter. Success, server error, network error
     * and token error each arrive through their own callback.
     */
    private void initCompanyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(mContext));
        map.put("type", "organ");
        // The tag string passed here is what onDestroy uses to cancel this request.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/military/getInfoList",
                "GET_INFORMATION_REAL_DATA",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, s -> {
                    // The error layout is hidden before the finishing check, so a late success
                    // still clears a previously shown error view.
                    errorLayout.setVisibility(View.GONE);
                    // Stops work once the activity is finishing so the dialog and views are not
                    // touched on a screen that is going away.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    try {
                        InformationBaseRealDataBean informationBaseRealDataBean = new Gson().fromJson(s, InformationBaseRealDataBean.class);
                        // A response counts as successful only when it parses and its code equals
                        // "P00000"; any other code is shown to the user as the server message.
                        if (informationBaseRealDataBean != null && "P00000".equals(informationBaseRealDataBean.getCode())) {
                            if (informationBaseRealDataBean.getData() != null) {
                                // Stored before the rows are built so ModifyData can compare each
                                // edited row against this exact object.
                                baseData = informationBaseRealDataBean.getData();
                                // Clearing first makes a retry replace the rows instead of
                                // appending a second set to the same list the adapter shows.
                                mapOrgan.clear();
                                InformationBaseRealDataBean.DataBean dataBean = informationBaseRealDataBean.getData();
                                // Rows are added in a fixed order that sets their order on screen;
                                // ModifyData matches them by label text, not by position, so
                                // reordering here does not change which request key a row fills.
                                Map<String, Object> mapUnitCode = new HashMap<>();
                                mapUnitCode.put("key", "邮政编码");
                                mapUnitCode.put("value", TextUtil.isEmptyConvert(dataBean.getZipCode()));
                                mapOrgan.add(mapUnitCode);
                                Map<String, Object> mapAddress = new HashMap<>();
                                mapAddress.put("key", "地址");
                                mapAddress.put("value", TextUtil.isEmptyConvert(dataBean.getAddress()));
                                mapOrgan.add(mapAddress);
                                Map<String, Object> mapPerson = new HashMap<>();
                                mapPerson.put("key", "联系人");
                                mapPerson.put("value", TextUtil.isEmptyConvert(dataBean.getContactPerson()));
                                mapOrgan.add(mapPerson);

                                Map<String, Object> mapPersonPhone = new HashMap<>();
                                mapPersonPhone.put("key", "值班电话");
                                mapPersonPhone.put("value", TextUtil.isEmptyConvert(dataBean.getContactNumber()));
                                mapOrgan.add(mapPersonPhone);

                                Map<String, Object> mapLevel = new HashMap<>();
                                mapLevel.put("key", "上级机构");
                                mapLevel.put("value", TextUtil.isEmptyConvert(dataBean.getParentOrganName()));
                                mapOrgan.add(mapLevel);

                                Map<String, Object> mapType = new HashMap<>();
                                mapType.put("key", "机构性质");
                                mapType.put("value", TextUtil.isEmptyConvert(dataBean.getType()));
                                mapOrgan.add(mapType);

                                Map<String, Object> mapLevel1 = new HashMap<>();
                                mapLevel1.put("key", "机构传真");
                                mapLevel1.put("value", TextUtil.isEmptyConvert(dataBean.getFax()));
                                mapOrgan.add(mapLevel1);

                                Map<String, Object> mapCreateTime = new HashMap<>();
                                mapCreateTime.put("key", "创建时间");
                                mapCreateTime.put("value", TextUtil.isEmptyConvert(dataBean.getCreateTime()));
                                mapOrgan.add(mapCreateTime);

                                Map<String, Object> mapCantName = new HashMap<>();
                                mapCantName.put("key", "所属行政区");
                                mapCantName.put("value", TextUtil.isEmptyConvert(dataBean.getCantName()));
                                mapOrgan.add(mapCantName);

                                // Area is concatenated onto an empty string before conversion
                                // because it is not passed as a String, and the unit suffix is
                                // appended afterwards. For an area of 120 the row shows "120㎡",
                                // which ModifyData later strips back to "120".
                                Map<String, Object> mapArea = new HashMap();
                                mapArea.put("key", "服务管理机构用房面积");
                                mapArea.put("value", TextUtil.isEmptyConvert("" + dataBean.getArea()) + "㎡");
                                mapOrgan.add(mapArea);
                                Map<String, Object> mapChargeDept = new HashMap<>();
                                mapChargeDept.put("key", "主管部门");
                                mapChargeDept.put("value", TextUtil.isEmptyConvert(dataBean.getChargeDept()));
                                mapOrgan.add(mapChargeDept);
                                // The adapter holds mapOrgan itself, so a full refresh notice is
                                // enough to redraw all eleven rows.
                                infomationPublicityEditAdapter.notifyDataSetChanged();
                            } else {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
                                TextView tv = view.findViewById(R.id.tv_other_none);
                                tv.setText("暂无基本信息");
                            }

                        } else if (informationBaseRealDataBean != null && !"P00000".equals(informationBaseRealDataBean.getCode())) {
                            // Prefixing an empty string turns a null message into the text "null"
                            // rather than passing null to the toast.
                            ToastUtils.getInstance().toast("" + informationBaseRealDataBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or building rows, including a malformed
                        // body, ends with the same generic failure toast.
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                }, s -> {
                    // The server-error path only closes the dialog; the error layout stays hidden
                    // and the rows keep whatever they showed before.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }, () -> {
                    // On a network failure the error layout appears and its text becomes a retry
                    // link.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    // Retry reopens the shared dialog and reissues both requests, since the basic
                    // record and the lists are needed together by ModifyData.
                    tvError.setOnClickListener(v -> {
                        dialog.show(mContext, "", true, null);
                        initCompanyData();
                        getOtherInfo();
                    });
                }, () -> {
                    // Token errors get no handling beyond the finishing check.
                    if (isFinishing()) {
                        return;
                    }
                });
    }

    /**
     * 获取车辆、人员及办公用房信息
     */
    private void getOtherInfo() {
        // Requests all vehicles, staff and buildings for the user's institution code and fills the
        // three list sections, keeping a second parsed copy of each list as the unedited
        // originals.
        Map<String, Object> map = new HashMap<>();
        map.put("organCode", UserInfoManager.getOrginId(mContext));
        // Issued under its own tag, which onDestroy cancels separately from the basic-record
        // request.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/military/getOrganListAll",
                "GET_INFORMATION_OTHER_DATA",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        // Same ordering as in initCompanyData: the error view is hidden before the
                        // finishing check, and the dialog is dismissed even if the other request
                        // is still running.
                        errorLayout.setVisibility(View.GONE);
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        try {
                            // One Gson instance parses the body twice into two bean types, giving
                            // two independent object graphs from identical data; edits made
                            // through the adapters touch only the first.
                            Gson gson = new Gson();
                            InformationOtherBean informationOtherBean = gson.fromJson(s, InformationOtherBean.class);
                            InformationOtherMarkBean informationOtherMarkBean = gson.fromJson(s, InformationOtherMarkBean.class);
                            // Success is decided from the editable copy's code alone; the Mark
                            // copy is assumed to carry the same data because it was parsed from
                            // the same string.
                            if (informationOtherBean != null && "P00000".equals(informationOtherBean.getCode())) {
                                if (informationOtherBean.getData() != null) {
                                    InformationOtherBean.DataBean dataBean = informationOtherBean.getData();
                                    InformationOtherMarkBean.DataBean dataBeanMark = informationOtherMarkBean.getData();
                                    // A section with a null or empty list hides both its header
                                    // and its list; when it has rows both become visible and its
                                    // two lists are refilled.
                                    if (dataBean.getVehicle() != null && dataBean.getVehicle().size() != 0) {
                                        tvCar.setVisibility(View.VISIBLE);
                                        CarRecyclerView.setVisibility(View.VISIBLE);
                                        // The snapshot is refilled together with the editable list
                                        // so index i in both always refers to the same server row
                                        // at load time.
                                        dataVehiclBean.clear();
                                        dataVehiclBean.addAll(dataBeanMark.getVehicle());
                                        dataVehicl.clear();
                                        dataVehicl.addAll(dataBean.getVehicle());
                                        // The car adapter was built over dataVehicl, so refilling
                                        // that list in place and notifying is what updates the
                                        // screen.
                                        militaryCarInfoNewEditAdapter.notifyDataSetChanged();
                                    } else {
                                        tvCar.setVisibility(View.GONE);
                                        CarRecyclerView.setVisibility(View.GONE);
                                    }
                                    // Staff section follows the same show, refill and notify steps
                                    // as vehicles.
                                    if (dataBean.getStaff() != null && dataBean.getStaff().size() != 0) {
                                        tvStaff.setVisibility(View.VISIBLE);
                                        staffRecyclerView.setVisibility(View.VISIBLE);
                                        dataStaffBean.clear();
                                        dataStaffBean.addAll(dataBeanMark.getStaff());
                                        dataStaff.clear();
                                        dataStaff.addAll(dataBean.getStaff());
                                        militaryPersonNewEditAdapter.notifyDataSetChanged();
                                    } else {
                                        tvStaff.setVisibility(View.GONE);
                                        staffRecyclerView.setVisibility(View.GONE);
                                    }
                                    // Building section follows the same steps again.
                                    if (dataBean.getOrganBuilding() != null && dataBean.getOrganBuilding().size() != 0) {
                                        tvBuilding.setVisibility(View.VISIBLE);
                                        bulidingRecyclerView.setVisibility(View.VISIBLE);
                                        dataBuildingBean.clear();
                                        dataBuildingBean.addAll(dataBeanMark.getOrganBuilding());
                                        dataBuilding.clear();
                                        dataBuilding.addAll(dataBean.getOrganBuilding());
                                        militaryBuildingNewEditAdapter.notifyDataSetChanged();
                                    } else {
                                        tvBuilding.setVisibility(View.GONE);
                                        bulidingRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } else if (informationOtherBean != null && !"P00000".equals(informationOtherBean.getCode())) {
                                // A non-success code shows the server's message; a null parse
                                // result falls through to the generic failure toast.
                                ToastUtils.getInstance().toast("" + informationOtherBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while parsing or filling the lists, for example a
                            // wrong JSON shape, are reduced to one failure toast.
                            ToastUtils.getInstance().toast("数据加载失败");
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String s) {
                        // As in initCompanyData, a server error only dismisses the dialog.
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
                        // Unlike initCompanyData, this network-error path has no finishing check
                        // before changing the error layout.
                        errorLayout.setVisibility(View.VISIBLE);
                        // The retry link set here replaces any listener set by the other request,
                        // and both do the same thing: reshow the dialog and reload both sections.
                        tvError.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.show(mContext, "", true, null);
                                initCompanyData();
                                getOtherInfo();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // Token errors get no handling beyond the finishing check.
                        if (isFinishing()) {
                            return;
                        }
                    }
                });

    }


    /**
     * The close icon leaves without saving; the submit view starts change detection and packaging
     * in ModifyData.
     */
    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                ModifyData();
                break;
        }
    }

    /**
     * Builds the request map from the edited screen and decides whether anything changed. Basic
     * rows are compared with baseData, and list rows with tag 1 are compared field by field with
     * their snapshot at the same index. Each differing list field adds a {remarkTitle, oldInfo,
     * newINfo} entry to a change log. When at least one change is found, the map goes to
     * UploadPhotoActivity; otherwise the user is asked to edit something.
     */
    private void ModifyData() {
        // baseData is only set by a successful basic-record response, so tapping next before that
        // load, or after it failed, stops here.
        if (baseData == null) {
            ToastUtils.getInstance().toast("数据为空");
        } else {
            // The record id goes to the next screen as a String through String.valueOf.
            String itemId = String.valueOf(baseData.getId());
            Map<String, Object> map = new HashMap<>();
            // Edited values are read back from the adapter's data list, which is the label/value
            // map list filled by initCompanyData.
            List<Map<String, Object>> data = infomationPublicityEditAdapter.getData();
            // Becomes true if any basic field differs or any list row has tag 1, and decides
            // whether the next screen opens.
            boolean isChange = false;
            // An unrecognised label keeps the previous request key
            String key = "";

            // For each row the label picks both the original field to compare with and the request
            // key; the row's value is then stored under that key whether or not it changed.
            for (int i = 0; i < data.size(); i++) {
                Map<String, Object> map1 = data.get(i);
                // Labels and values are read through String.valueOf, so a missing map entry
                // becomes the text "null" instead of throwing.
                String oldInfo = String.valueOf(map1.get("key"));
                String newInfo = String.valueOf(map1.get("value"));
                if (oldInfo.equals("军休所名称")) {
                    // The condition groups as equal OR (empty AND original non-empty). A value
                    // equal to the original is no change; an emptied value also counts as no
                    // change when the original had text. Example: original "Old St", edited "" →
                    // not a change, but "" is still stored under the key below.
                    if (newInfo.equals(baseData.getOrganName()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getOrganName())) {

                    } else {
                        isChange = true;
                    }
                    key = "organName";
                } else if (oldInfo.equals("邮政编码")) {
                    if (newInfo.equals(baseData.getZipCode()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getZipCode())) {

                    } else {
                        isChange = true;
                    }
                    key = "zipCode";
                } else if (oldInfo.equals("地址")) {
                    if (newInfo.equals(baseData.getAddress()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getAddress())) {

                    } else {
                        isChange = true;
                    }
                    key = "address";
                } else if (oldInfo.equals("联系人")) {
                    if (newInfo.equals(baseData.getContactPerson()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getContactPerson())) {

                    } else {
                        isChange = true;
                    }
                    key = "contactPerson";
                } else if (oldInfo.equals("值班电话")) {
                    if (newInfo.equals(baseData.getContactNumber()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getContactNumber())) {

                    } else {
                        isChange = true;
                    }
                    key = "contactNumber";
                } else if (oldInfo.equals("上级机构")) {
                    if (newInfo.equals(baseData.getParentOrganName()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getParentOrganName())) {

                    } else {
                        isChange = true;
                    }
                    key = "parentOrganName";
                } else if (oldInfo.equals("机构性质")) {
                    if (newInfo.equals(baseData.getType()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getType())) {

                    } else {
                        isChange = true;
                    }
                    key = "type";
                } else if (oldInfo.equals("创建时间")) {
                    if (newInfo.equals(baseData.getCreateTime()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getCreateTime())) {
                    } else {
                        isChange = true;
                    }
                    key = "createTime";
                } else if (oldInfo.equals("服务管理机构用房面积")) {
                    // Area is compared with the suffix appended, because initCompanyData showed it
                    // as "value㎡". Example: original 120, row "120㎡" → equal, no change; row
                    // "150㎡" → change.
                    if (newInfo.equals(baseData.getArea() + "㎡") || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty("" + baseData.getArea())) {
                    } else {
                        isChange = true;
                    }
                    // The suffix is removed after comparison, so the map gets "150" rather than
                    // "150㎡".
                    newInfo = newInfo.replace("㎡", "");
                    key = "area";
                } else if (oldInfo.equals("机构传真")) {
                    if (newInfo.equals(baseData.getFax()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getFax())) {

                    } else {
                        isChange = true;
                    }
                    key = "fax";
                } else if (oldInfo.equals("机构级别")) {
                    if (newInfo.equals(baseData.getLevel()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getLevel())) {

                    } else {
                        isChange = true;
                    }
                    key = "level";
                } else if (oldInfo.equals("主管部门")) {
                    if (newInfo.equals(baseData.getChargeDept()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getChargeDept())) {

                    } else {
                        isChange = true;
                    }
                    key = "chargeDept";
                } else if (oldInfo.equals("所属行政区")) {
                    if (newInfo.equals(baseData.getCantName()) || (TextUtil.isEmpty(newInfo)) && !TextUtil.isEmpty(baseData.getCantName())) {

                    } else {
                        isChange = true;
                    }
                    key = "cantName";
                }
                // Runs once per row after the label chain, so a later row with a known label
                // overwrites nothing but its own key.
                map.put(key, newInfo);
            }
            // Vehicle rows: only rows with tag 1 are sent, and only they set isChange; other rows
            // are left out of both arrays.
            List<InformationOtherBean.DataBean.VehicleBean> data1 = militaryCarInfoNewEditAdapter.getData();
            // car_add collects the per-field change log entries, car collects full records of the
            // changed vehicles.
            JSONArray car_add = new JSONArray();
            JSONArray car = new JSONArray();
            // Reset to null after each append so every change entry is a new JSONObject; JSONArray
            // keeps references, so reusing one object would make all appended entries show the
            // last field written.
            JSONObject json_car = null;
            for (int i = 0; i < data1.size(); i++) {
                // The adapter's row objects carry this tag; a value of 1 is the only one this loop
                // acts on.
                int tag = data1.get(i).getTag();
                if (tag == 1) {
                    isChange = true;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The original is taken from the snapshot at the same index i, so this
                        // relies on the adapter list keeping the order and length it had when
                        // getOtherInfo filled both lists.
                        if (!dataVehiclBean.get(i).getVehicleNum().equals(data1.get(i).getVehicleNum())) {
                            if (json_car == null) {
                                json_car = new JSONObject();
                            }
                            json_car.put("remarkTitle", "车牌号");
                            json_car.put("oldInfo", dataVehiclBean.get(i).getVehicleNum());
                            json_car.put("newINfo", data1.get(i).getVehicleNum());
                            car_add.put(json_car);
                            // Cleared so the next differing field creates its own object instead
                            // of overwriting this one inside car_add.
                            json_car = null;

                        }

                        if (!dataVehiclBean.get(i).getBrand().equals(data1.get(i).getBrand())) {
                            if (json_car == null) {
                                json_car = new JSONObject();
                            }
                            json_car.put("remarkTitle", "车辆品牌");
                            json_car.put("oldInfo", dataVehiclBean.get(i).getBrand());
                            json_car.put("newINfo", data1.get(i).getBrand());
                            car_add.put(json_car);
                            json_car = null;
                        }
                        if (!dataVehiclBean.get(i).getModel().equals(data1.get(i).getModel())) {
                            if (json_car == null) {
                                json_car = new JSONObject();
                            }
                            json_car.put("remarkTitle", "车辆类型");
                            json_car.put("oldInfo", dataVehiclBean.get(i).getModel());
                            json_car.put("newINfo", data1.get(i).getModel());
                            car_add.put(json_car);
                            json_car = null;
                        }
                        if (!dataVehiclBean.get(i).getVehicleStatus().equals(data1.get(i).getVehicleStatus())) {
                            if (json_car == null) {
                                json_car = new JSONObject();
                            }
                            json_car.put("remarkTitle", "车辆使用状态");
                            json_car.put("oldInfo", dataVehiclBean.get(i).getVehicleStatus());
                            json_car.put("newINfo", data1.get(i).getVehicleStatus());
                            car_add.put(json_car);
                            json_car = null;
                        }
                        if (!dataVehiclBean.get(i).getOrganName().equals(data1.get(i).getOrganName())) {
                            if (json_car == null) {
                                json_car = new JSONObject();
                            }
                            json_car.put("remarkTitle", "所属单位");
                            json_car.put("oldInfo", dataVehiclBean.get(i).getOrganName());
                            json_car.put("newINfo", data1.get(i).getOrganName());
                            car_add.put(json_car);
                            json_car = null;
                        }

                        // The full record is sent with the current values of every field, changed
                        // or not, so the receiver can replace the whole vehicle.
                        jsonObject.put("organName", data1.get(i).getOrganName());
                        jsonObject.put("note", data1.get(i).getNote());
                        jsonObject.put("cantName", data1.get(i).getCantName());
                        jsonObject.put("organCode", data1.get(i).getOrganCode());
                        jsonObject.put("vehicleNum", data1.get(i).getVehicleNum());
                        jsonObject.put("buyTime", data1.get(i).getBuyTime());
                        jsonObject.put("cantCode", data1.get(i).getCantCode());
                        jsonObject.put("model", data1.get(i).getModel());
                        jsonObject.put("id", data1.get(i).getId());
                        jsonObject.put("brand", data1.get(i).getBrand());
                        jsonObject.put("vehicleStatus", data1.get(i).getVehicleStatus());
                        car.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // The change log is added only when at least one field differed; a tagged row with no
            // field differences adds a full record but no log entry.
            if (!car_add.toString().equals("[]")) {
                String s = car_add.toString();
                map.put("newVehicle", s);
            }
            // Unlike newVehicle, the full-record array is always put, so "[]" is sent when no
            // vehicle row had tag 1.
            map.put("vehicle", car.toString());
            List<InformationOtherBean.DataBean.StaffBean> data2 = militaryPersonNewEditAdapter.getData();
            JSONArray staff = new JSONArray();
            JSONArray staff_add = new JSONArray();
            JSONObject json_staff = null;
            // Staff rows follow the vehicle pattern: tag 1 rows set isChange, differing fields go
            // to staff_add, full records to staff.
            for (int i = 0; i < data2.size(); i++) {
                Log.d("192", "ModifyData:staff " + data2.get(i).getTag());
                // The debug log above prints every row's tag, tagged or not, before this filter.
                if (data2.get(i).getTag() == 1) {
                    isChange = true;
                    JSONObject jsonObject = new JSONObject();

                    try {
                        if (!dataStaffBean.get(i).getName().equals(data2.get(i).getName())) {
                            if (json_staff == null) {
                                json_staff = new JSONObject();
                            }
                            json_staff.put("remarkTitle", "姓名");
                            json_staff.put("oldInfo", dataStaffBean.get(i).getName());
                            json_staff.put("newINfo", data2.get(i).getName());
                            staff_add.put(json_staff);
                            json_staff = null;
                        }
                        if (!dataStaffBean.get(i).getDeptAndDuty().equals(data2.get(i).getDeptAndDuty())) {
                            if (json_staff == null) {
                                json_staff = new JSONObject();
                            }
                            json_staff.put("remarkTitle", "部门职务");
                            json_staff.put("oldInfo", dataStaffBean.get(i).getDeptAndDuty());
                            json_staff.put("newINfo", data2.get(i).getDeptAndDuty());
                            staff_add.put(json_staff);
                            json_staff = null;
                        }
                        if (!dataStaffBean.get(i).getWorkingStatus().equals(data2.get(i).getWorkingStatus())) {
                            if (json_staff == null) {
                                json_staff = new JSONObject();
                            }
                            json_staff.put("remarkTitle", "工作状态");
                            json_staff.put("oldInfo", dataStaffBean.get(i).getWorkingStatus());
                            json_staff.put("newINfo", data2.get(i).getWorkingStatus());
                            staff_add.put(json_staff);
                            json_staff = null;
                        }
                        // Note is compared with TextUtils.equals, which treats two nulls as equal
                        // and does not throw when either side is null.
                        if (!TextUtils.equals(dataStaffBean.get(i).getNote(), data2.get(i).getNote())) {
                            if (json_staff == null) {
                                json_staff = new JSONObject();
                            }
                            json_staff.put("remarkTitle", "备注");
                            json_staff.put("oldInfo", dataStaffBean.get(i).getNote());
                            json_staff.put("newINfo", data2.get(i).getNote());
                            staff_add.put(json_staff);
                            json_staff = null;
                        }
                        jsonObject.put("birthday", data2.get(i).getBirthday());
                        jsonObject.put("note", data2.get(i).getNote());
                        jsonObject.put("cantName", data2.get(i).getCantName());
                        jsonObject.put("education", data2.get(i).getEducation());
                        jsonObject.put("level", data2.get(i).getLevel());
                        jsonObject.put("idCard", data2.get(i).getIdCard());
                        jsonObject.put("sex", data2.get(i).getSex());
                        jsonObject.put("organName", data2.get(i).getOrganName());
                        jsonObject.put("entryTime", data2.get(i).getEntryTime());
                        jsonObject.put("organCode", data2.get(i).getOrganCode());
                        jsonObject.put("name", data2.get(i).getName());
                        jsonObject.put("cantCode", data2.get(i).getCantCode());
                        jsonObject.put("id", data2.get(i).getId());
                        jsonObject.put("deptAndDuty", data2.get(i).getDeptAndDuty());
                        jsonObject.put("workingStatus", data2.get(i).getWorkingStatus());
                        staff.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d("192", "ModifyData1234: " + staff_add);
            // As for vehicles, newStaff is added only when a staff field actually differed.
            if (!staff_add.toString().equals("[]")) {
                Log.d("192", "ModifyData123: " + staff_add);
                String s = staff_add.toString();
                map.put("newStaff", s);
            }
            // The staff array is always put, even when empty.
            map.put("staff", staff.toString());
            List<InformationOtherBean.DataBean.OrganBuildingBean> data3 = militaryBuildingNewEditAdapter.getData();
            JSONArray build = new JSONArray();
            JSONArray build_add = new JSONArray();
            JSONObject json_build = null;
            // Building rows follow the same pattern, with two fields compared as display strings
            // instead of raw values.
            for (int i = 0; i < data3.size(); i++) {
                Log.d("192", "ModifyData:build " + data3.get(i).getTag());

                if (data3.get(i).getTag() == 1) {
                    isChange = true;

                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (!dataBuildingBean.get(i).getAddress().equals(data3.get(i).getAddress())) {
                            if (json_build == null) {
                                json_build = new JSONObject();
                            }
                            json_build.put("remarkTitle", "办公地址");
                            json_build.put("oldInfo", dataBuildingBean.get(i).getAddress());
                            json_build.put("newINfo", data3.get(i).getAddress());
                            build_add.put(json_build);
                            json_build = null;
                        }
                        // The edited area string is compared with the original plus "㎡", or with
                        // "" when the original area is null. Example: original 80, strArea "80㎡" →
                        // no entry; strArea "95㎡" → entry with old "80㎡" and new "95㎡".
                        if (!data3.get(i).getStrArea().equals(dataBuildingBean.get(i).getArea() == null ? "" : dataBuildingBean.get(i).getArea() + "㎡")) {
                            if (json_build == null) {
                                json_build = new JSONObject();
                            }
                            json_build.put("remarkTitle", "服务管理机构用房建筑面积");
                            json_build.put("oldInfo", dataBuildingBean.get(i).getArea() + "㎡");
                            json_build.put("newINfo", data3.get(i).getStrArea());
                            build_add.put(json_build);
                            json_build = null;
                        }
                        if (!dataBuildingBean.get(i).getUseStatus().equals(data3.get(i).getUseStatus())) {
                            if (json_build == null) {
                                json_build = new JSONObject();
                            }
                            json_build.put("remarkTitle", "使用情况");
                            json_build.put("oldInfo", dataBuildingBean.get(i).getUseStatus());
                            json_build.put("newINfo", data3.get(i).getUseStatus());
                            build_add.put(json_build);
                            json_build = null;
                        }
                        // Floor works like area with a "层" suffix: original 3 gives "3层", so an
                        // unchanged strfloorNum of "3层" adds no entry, and a null original is
                        // compared with "".
                        if (!data3.get(i).getStrfloorNum().equals(dataBuildingBean.get(i).getFloorNum() == null ? "" : dataBuildingBean.get(i).getFloorNum() + "层")) {
                            if (json_build == null) {
                                json_build = new JSONObject();
                            }
                            json_build.put("remarkTitle", "办公或活动用房所在的最高楼层");
                            json_build.put("oldInfo", dataBuildingBean.get(i).getFloorNum() + "层");
                            json_build.put("newINfo", data3.get(i).getStrfloorNum());
                            build_add.put(json_build);
                            json_build = null;
                        }
                        if (!dataBuildingBean.get(i).getVerticalType().equals(data3.get(i).getVerticalType())) {
                            if (json_build == null) {
                                json_build = new JSONObject();
                            }
                            json_build.put("remarkTitle", "垂直交通方式");
                            json_build.put("oldInfo", dataBuildingBean.get(i).getVerticalType());
                            json_build.put("newINfo", data3.get(i).getVerticalType());
                            build_add.put(json_build);
                            json_build = null;
                        }
                        jsonObject.put("note", data3.get(i).getNote());
                        jsonObject.put("cantName", data3.get(i).getCantName());
                        jsonObject.put("verticalType", data3.get(i).getVerticalType());
                        jsonObject.put("buildYear", data3.get(i).getBuildYear());
                        jsonObject.put("source", data3.get(i).getSource());
                        jsonObject.put("useAreaTotal", data3.get(i).getUseAreaTotal());
                        jsonObject.put("useAreaShbz", data3.get(i).getUseAreaShbz());
                        jsonObject.put("yearManageCost", data3.get(i).getYearManageCost());
                        jsonObject.put("floorNum", data3.get(i).getFloorNum());
                        jsonObject.put("useAreaQt", data3.get(i).getUseAreaQt());
                        jsonObject.put("propertyRightStatus", data3.get(i).getPropertyRightStatus());
                        jsonObject.put("useAreaWt", data3.get(i).getUseAreaWt());
                        jsonObject.put("organCode", data3.get(i).getOrganCode());
                        jsonObject.put("id", data3.get(i).getId());
                        jsonObject.put("sdqn", data3.get(i).getSdqn());
                        jsonObject.put("highestFloor", data3.get(i).getHighestFloor());
                        jsonObject.put("isWy", data3.get(i).getIsWy());
                        jsonObject.put("isTotalUse", data3.get(i).getIsTotalUse());
                        jsonObject.put("address", data3.get(i).getAddress());
                        jsonObject.put("useAreaYwbj", data3.get(i).getUseAreaYwbj());
                        jsonObject.put("propertyRightUnit", data3.get(i).getPropertyRightUnit());
                        jsonObject.put("structure", data3.get(i).getStructure());
                        jsonObject.put("useStatus", data3.get(i).getUseStatus());
                        jsonObject.put("lastRepairDate", data3.get(i).getLastRepairDate());
                        jsonObject.put("organName", data3.get(i).getOrganName());
                        jsonObject.put("buildingName", data3.get(i).getBuildingName());
                        jsonObject.put("buildingNum", data3.get(i).getBuildingNum());
                        jsonObject.put("manageCostSource", data3.get(i).getManageCostSource());
                        jsonObject.put("cantCode", data3.get(i).getCantCode());
                        jsonObject.put("isPropertyRight", data3.get(i).getIsPropertyRight());
                        jsonObject.put("useAreaBg", data3.get(i).getUseAreaBg());
                        jsonObject.put("sdqnStatus", data3.get(i).getSdqnStatus());
                        jsonObject.put("strfloorNum", data3.get(i).getStrfloorNum());
                        jsonObject.put("strArea", data3.get(i).getStrArea());
                        build.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // newOrganBuilding is only added when a building field differed; organBuilding below
            // is always put.
            if (!build_add.toString().equals("[]")) {
                String s = build_add.toString();
                map.put("newOrganBuilding", s);
            }
            map.put("organBuilding", build.toString());
            Log.d("192", "ModifyData: " + map);

            // When no basic field differs and no list row has tag 1, the user is asked to change
            // something and nothing is sent.
            if (!isChange) {
                ToastUtils.getInstance().toast("请填写需要修改的信息");
            } else {
                // The next screen receives the whole request map; this activity performs no update
                // request itself.
                Intent intent = new Intent(mContext, UploadPhotoActivity.class);

                // The map is a HashMap, which is Serializable, so it can go into the Intent after
                // the cast.
                intent.putExtra("data", (Serializable) map);
                intent.putExtra("type", 0);
                intent.putExtra("itemId", itemId);
                intent.putExtra("isChange", isChange);
                // Request code 1001 is not checked in onActivityResult; only the result code is.
                startActivityForResult(intent, 1001);
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose result code is 1001 closes this screen, which ends the edit flow once
        // the next screen reports that code.
        if (resultCode == 1001) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled by the tags they were issued under, so a response arriving
        // after destruction is not handled by this activity's callbacks.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
        OkGoUtils.getInstance().cancel("GET_INFORMATION_OTHER_DATA");
    }
}
