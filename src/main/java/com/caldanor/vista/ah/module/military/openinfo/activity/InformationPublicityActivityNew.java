/*
 * Fetches one summary for the current user's organization and fills four sections from it: base
 * details, one staff record, one vehicle and one building. Each section either shows its filled
 * block or a "none" label, depending on whether its object is present. initView shows a progress
 * dialog and calls initData(true), and pull-to-refresh also calls initData(true). Each response
 * callback therefore takes the dialog-dismiss branch, and the success, error and network-error
 * callbacks also call finishRefresh. Tapping a section header opens a detail activity for that
 * section.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:信息公示
 */
public class InformationPublicityActivityNew extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_person_1)
    TextView tvPerson1;
    @BindView(R.id.tv_person_2)
    TextView tvPerson2;
    @BindView(R.id.tv_person_3)
    TextView tvPerson3;
    @BindView(R.id.tv_person_4)
    TextView tvPerson4;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.ll_person_info)
    LinearLayout ll_person_info;
    @BindView(R.id.ll_base_info)
    LinearLayout ll_base_info;
    @BindView(R.id.ll_car_info)
    LinearLayout ll_car_info;
    @BindView(R.id.ll_house_info)
    LinearLayout ll_house_info;
    @BindView(R.id.iv_person_info)
    ImageView ivPersonInfo;
    @BindView(R.id.iv_car_info)
    ImageView ivCarInfo;
    /**
     * Created once in initView and reused. The network-error retry shows it again before
     * re-requesting.
     */
    private ProgressDialog dialog;
    @BindView(R.id.tv_car_1)
    TextView tvCar1;
    @BindView(R.id.tv_car_cra2)
    TextView tvCarCra2;
    @BindView(R.id.tv_car_3)
    TextView tvCar3;
    @BindView(R.id.tv_car_4)
    TextView tvCar4;
    @BindView(R.id.tv_car_5)
    TextView tvCar5;
    @BindView(R.id.tv_house_1)
    TextView tvHouse1;
    @BindView(R.id.tv_house_2)
    TextView tvHouse2;
    @BindView(R.id.tv_house_3)
    TextView tvHouse3;
    @BindView(R.id.tv_house_4)
    TextView tvHouse4;
    @BindView(R.id.tv_house_5)
    TextView tvHouse5;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_house)
    LinearLayout llHouse;
    /**
     * These four labels replace a section whose object is missing from the response. They pair
     * with llBase, llPerson, llCar and llHouse, and exactly one of each pair is made visible per
     * successful load.
     */
    @BindView(R.id.tv_base_none)
    TextView tvBaseNone;
    @BindView(R.id.tv_person_none)
    TextView tvPersonNone;
    @BindView(R.id.tv_car_none)
    TextView tvCarNone;
    @BindView(R.id.tv_house_none)
    TextView tvHouseNone;

    @Override
    public int initLayout() {
        return R.layout.activity_information_publicity_new;
    }

    @Override
    public void initView() {
        tvTitle.setText("信息公示");
        // The dialog is shown before the first request, so the success or error callback has
        // something to dismiss when isLoading is true.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData(true);
        // Only pull-to-refresh is enabled. Each refresh asks for the whole summary again instead
        // of a further page.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(true);
            }
        });
    }

    /**
     * Sends a GET with a single organCode parameter and handles the reply in four callbacks:
     * success, server error, network failure and token error. isLoading chooses whether a callback
     * dismisses the dialog or only finishes the refresh. Both current callers pass true, so the
     * refresh indicator is stopped by the separate finishRefresh calls.
     */
    private void initData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        // The organization id stored by UserInfoManager scopes the request. The displayed name is
        // read separately, from getOrginName, further down.
        map.put("organCode", UserInfoManager.getOrginId(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/organHomeInfo", "ORGAN_HOME_INFO", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the screen has started finishing. In that case it
                // returns before touching any view or the dialog.
                if (isFinishing()) {
                    return;
                }
                // With isLoading true, this dismisses the dialog. The finishRefresh call after the
                // branch then stops a pull-to-refresh that started this request, which covers both
                // callers.
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                smartRefresh.finishRefresh();
                hidePageLayout();
                // Any exception from Gson parsing or from the view binding below lands in the
                // catch and shows the generic failure toast. Sections that were already updated
                // stay as they are.
                try {
                    InformationBean bean = new Gson().fromJson(result, InformationBean.class);
                    // Only the code "P00000" leads to rendering. A parsed bean with any other code
                    // toasts its msg, and a null msg shows as the text "null" because of the
                    // string concatenation. A null bean shows the generic failure toast.
                    if (bean != null && "P00000".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            InformationBean.DataBean data = bean.getData();
                            // Each of the four objects is checked independently, so the response
                            // can fill some sections and mark others as empty in the same pass.
                            InformationBean.DataBean.OrganBean organ = data.getOrgan();
                            if (organ == null) {
                                llBase.setVisibility(View.GONE);
                                tvBaseNone.setText("暂无基本信息");
                                tvBaseNone.setVisibility(View.VISIBLE);
                            } else {
                                llBase.setVisibility(View.VISIBLE);
                                tvBaseNone.setVisibility(View.GONE);
                                // The name comes from the stored user info, not from the organ
                                // object. The remaining lines read the organ's own fields.
                                tvName.setText("名称：" + UserInfoManager.getOrginName(mContext));
                                tvPost.setText("邮政编码：" + organ.getZipCode());
                                tvAddress.setText("地址：" + organ.getAddress());
                                tvContact.setText("联系人：" + organ.getContactPerson());
                                tvPhone.setText("值班电话：" + organ.getContactNumber());
                            }
                            InformationBean.DataBean.StaffBean staff = data.getStaff();
                            if (staff == null) {
                                llPerson.setVisibility(View.GONE);
                                tvPersonNone.setVisibility(View.VISIBLE);
                                tvPersonNone.setText("暂无人员信息");
                            } else {
                                llPerson.setVisibility(View.VISIBLE);
                                tvPersonNone.setVisibility(View.GONE);
                                tvPerson1.setText("姓名：" + staff.getName());
                                tvPerson2.setText("工作状态：" + staff.getWorkingStatus());
                                tvPerson3.setText("部门职务：" + staff.getDeptAndDuty());
                            }
                            InformationBean.DataBean.VehicleBean vehicle = data.getVehicle();
                            if (vehicle == null) {
                                llCar.setVisibility(View.GONE);
                                tvCarNone.setVisibility(View.VISIBLE);
                                tvCarNone.setText("暂无车辆信息");
                            } else {
                                llCar.setVisibility(View.VISIBLE);
                                tvCarNone.setVisibility(View.GONE);
                                tvCar1.setText("车牌号：" + vehicle.getVehicleNum());
                                tvCarCra2.setText("车辆品牌：" + vehicle.getBrand());
                                tvCar3.setText("车辆类型：" + vehicle.getModel());
                                tvCar4.setText("车辆使用状态：" + vehicle.getVehicleStatus());
                                tvCar5.setText("所属单位：" + vehicle.getOrganName());
                            }
                            InformationBean.DataBean.OrganBuildingBean organBuilding = data.getOrganBuilding();
                            if (organBuilding == null) {
                                llHouse.setVisibility(View.GONE);
                                tvHouseNone.setVisibility(View.VISIBLE);
                                tvHouseNone.setText("暂无用房信息");
                            } else {
                                llHouse.setVisibility(View.VISIBLE);
                                tvHouseNone.setVisibility(View.GONE);
                                // The address, building name and floor number are joined with no
                                // separator, for example address + building name + 5 + "层". The
                                // same floorNum fills both this line and the highest-floor line
                                // below.
                                tvHouse1.setText("办公地址：" + organBuilding.getAddress() + organBuilding.getBuildingName() + organBuilding.getFloorNum() + "层");
                                tvHouse2.setText("服务管理机构用房建筑面积：" + organBuilding.getArea() + "㎡");
                                tvHouse3.setText("使用状况：" + organBuilding.getUseStatus());
                                tvHouse4.setText("办公或活动用房所在的最高楼层：" + organBuilding.getFloorNum() + "层");
                                tvHouse5.setText("垂直交通方式：" + organBuilding.getVerticalType());
                            }
                        } else {
                            // If data is null, the page-level empty layout is shown instead, and
                            // the four sections keep whatever a previous load left in them.
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    } else if (bean != null && !"P00000".equals(bean.getCode())) {
                        ToastUtils.getInstance().toast("" + bean.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String json) {
                if (isFinishing()) {
                    return;
                }
                // On a server error, the refresh and the dialog are ended, but no message is shown
                // and the current content stays on screen.
                smartRefresh.finishRefresh();
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                smartRefresh.finishRefresh();
                // The retry callback shows the dialog again and calls initData with the same
                // isLoading flag. Each failure offers another retry through the same path.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.show(mContext, "", true, null);
                        }
                        initData(isLoading);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // Only the finishing check runs on a token error. No view, dialog or refresh indicator
            // is updated on this path.
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * The *_info containers open the matching detail activity through startAty, and iv_back closes
     * this screen. Taps on the data blocks themselves (llBase, llPerson and so on) are not bound.
     */
    @OnClick({R.id.iv_back, R.id.ll_person_info, R.id.ll_car_info, R.id.ll_base_info, R.id.ll_house_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_person_info:
                startAty(InformationPublictyPersonActivity.class);
                break;
            case R.id.ll_car_info:
                startAty(InformationPublictyCarActivity.class);
                break;
            case R.id.ll_base_info:
                startAty(InformationPublictyBaseActivity.class);
                break;
            case R.id.ll_house_info:
                startAty(InformationPublictyHouseActivity.class);
                break;
            default:
                break;
        }
    }
}
