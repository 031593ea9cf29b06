/*
 * Shows the signed-in user's housing record on a screen. The first lazy load shows a progress
 * dialog, and pull-to-refresh repeats the same request without it; both request one page of
 * "building" records keyed by the user's ID card number. The isLoading flag passed through
 * initData decides whether each callback dismisses the dialog or finishes the refresh header, and
 * every retry keeps that flag. On success the header views are filled from the first returned row
 * and the detail list is rebuilt, and the row's organ code, organ name and id are kept for the
 * feedback screen. Failures swap the content for empty or network-error page layouts, and
 * onDestroy cancels pending requests by their shared tag.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.HouseInfoFeedbackActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationHouseRealDataBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息公开--住房信息
 */
public class InformationHouseFragment extends LazyBaseFragment {
    @BindView(R.id.houser_name)
    TextView houserName;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_feed_base_info)
    TextView tvFeedBaseInfo;
    @BindView(R.id.tv_count_dh)
    TextView tvCountDh;
    @BindView(R.id.tv_count_ldmc)
    TextView tvCountLdmc;
    @BindView(R.id.tv_count_lcs)
    TextView tvCountLcs;
    @BindView(R.id.tv_count_jsnd)
    TextView tvCountJsnd;
    @BindView(R.id.tv_count_jzmj)
    TextView tvCountJzmj;
    @BindView(R.id.tv_count_jgxs)
    TextView tvCountJgxs;
    @BindView(R.id.tv_count_cq)
    TextView tvCountCq;
    @BindView(R.id.tv_count_gl)
    TextView tvCountGl;
    @BindView(R.id.tv_count_glmj)
    TextView tvCountGlmj;
    @BindView(R.id.recyclerView_mj)
    RecyclerView recyclerViewMj;
    @BindView(R.id.recyclerView_detial)
    RecyclerView recyclerViewDetial;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.information_house_ll)
    LinearLayout informationHouseLl;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * Stored in onAttach so each response callback can check isFinishing before it touches any
     * view.
     */
    private Activity activity;
    private ProgressDialog dialog;
    /**
     * Each adapter is built on one of the two lists below. initData only clears and refills those
     * lists in place, then calls notifyDataSetChanged on the matching adapter.
     */
    private MilitaryInfoAdapter militaryInfoAdapterSize;
    private MilitaryInfoAdapter militaryInfoAdapterDetail;

    /**
     * These three are set from the last successful row and sent by onViewClicked. Until a row
     * arrives, personTypeId is empty and organId and organName are null.
     */
    private String personTypeId = "";
    private String organId;
    private String organName;
    private List<Map<String, Object>> mapHouseSize = new ArrayList<>();
    private List<Map<String, Object>> mapHouseDetail = new ArrayList<>();

    /**
     * Cleared on the first lazyLoad, so the dialog-backed load runs once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Both values are sent as they are, and nothing in this class changes them, so every request
     * asks for page 1 with 10 records.
     */
    private int page = 1;       // 当前页
    private int limit = 10;      // 每页记录数

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_information_house;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        recyclerViewMj.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMj.setNestedScrollingEnabled(false);
        militaryInfoAdapterSize = new MilitaryInfoAdapter(R.layout.adapter_military_house_item, mapHouseSize);
        recyclerViewMj.setAdapter(militaryInfoAdapterSize);
        recyclerViewDetial.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewDetial.setNestedScrollingEnabled(false);
        militaryInfoAdapterDetail = new MilitaryInfoAdapter(R.layout.adapter_military_house_item, mapHouseDetail);
        recyclerViewDetial.setAdapter(militaryInfoAdapterDetail);
        // Only pull-to-refresh is enabled, which fits the fixed page number.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false sends the outcome to finishRefresh instead of the progress dialog.
                initData(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // 保证只能检测一次数据
        if (isFirst) {
            isFirst = false;

            // The dialog is created once and reused here and by the network-error retry.
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);
            initData(true);
        }
    }


    /**
     * isLoading true means the caller showed the progress dialog and it must be dismissed; false
     * means the refresh header must be finished.
     */
    private void initData(boolean isLoading) {
        Map<String, Object> postVal = new HashMap<>();
        postVal.put("idCard", UserInfoManager.getCardNum(getContext()));
        postVal.put("type", "building");
        postVal.put("page", page);
        postVal.put("limit", limit);
        // The tag string is the same one onDestroy cancels. The callbacks after the params cover
        // loading, success, server error, network error and token error in that order.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_HOUSE_DATA", null, postVal, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Returning early keeps views from being touched once the host activity is
                // finishing.
                if (activity.isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // Any earlier empty or error page is hidden before deciding what to show.
                hidePageLayout();
                try {
                    InformationHouseRealDataBean informationHouseRealDataBean = new Gson().fromJson(result, InformationHouseRealDataBean.class);
                    // There are three outcomes. If the code matches the literal, rows are shown or
                    // the empty page appears. A parsed body with any other code only toasts the
                    // server message and leaves the current layout as it is. A null parse result
                    // toasts a generic failure.
                    if (informationHouseRealDataBean != null && "P00000".equals(informationHouseRealDataBean.getCode())) {
                        if (informationHouseRealDataBean.getData() != null && informationHouseRealDataBean.getData().getRows() != null && informationHouseRealDataBean.getData().getRows().size() > 0) {
                            if (informationHouseLl.getVisibility() == View.GONE) {
                                informationHouseLl.setVisibility(View.VISIBLE);
                            }
                            // Only the first row is displayed, even when the page holds more.
                            InformationHouseRealDataBean.DataBean.RowsBean rowsBean = informationHouseRealDataBean.getData().getRows().get(0);
                            tvTitle.setText(TextUtil.isEmptyConvert(rowsBean.getOrganName()));
                            houserName.setText(rowsBean.getAddress() + rowsBean.getBuildingName() + rowsBean.getFloorNum());
                            tvCountDh.setText(TextUtil.isEmptyConvert(rowsBean.getBuildingNum() + "号"));
                            tvCountLdmc.setText(TextUtil.isEmptyConvert(rowsBean.getBuildingName()));
                            tvCountLcs.setText(TextUtil.isEmptyConvert(rowsBean.getFloorNum() + "层"));
                            tvCountJsnd.setText(TextUtil.isEmptyConvert(rowsBean.getBuildYear() + ""));
                            tvCountJzmj.setText(TextUtil.isEmptyConvert(rowsBean.getArea() + "㎡"));
                            tvCountJgxs.setText(TextUtil.isEmptyConvert(rowsBean.getStructure()));
                            tvCountCq.setText(TextUtil.isEmptyConvert(rowsBean.getIsPropertyRight()));
                            tvCountGl.setText(TextUtil.isEmptyConvert(rowsBean.getIsTotalUse()));
                            tvCountGlmj.setText(TextUtil.isEmptyConvert(rowsBean.getUseAreaTotal() + "㎡"));

                            // The size list is emptied and its adapter refreshed. The detail list
                            // is rebuilt as six fixed entries, each a map holding a "key" label
                            // and a "value" taken from the row.
                            mapHouseSize.clear();
                            militaryInfoAdapterSize.notifyDataSetChanged();
                            mapHouseDetail.clear();
                            Map<String, Object> map = new HashMap<>();
                            map.put("key", "使用状况");
                            map.put("value", rowsBean.getUseStatus());
                            mapHouseDetail.add(map);
                            map = new HashMap<>();
                            map.put("key", "办公或活动用房所在的最高楼层");
                            map.put("value", TextUtil.isEmptyConvert(rowsBean.getHighestFloor() + "层"));
                            mapHouseDetail.add(map);
                            map = new HashMap<>();
                            map.put("key", "垂直交通方式");
                            map.put("value", rowsBean.getVerticalType());
                            mapHouseDetail.add(map);
                            map = new HashMap<>();
                            map.put("key", "水电气暖设施状况");
                            map.put("value", rowsBean.getSdqnStatus());
                            mapHouseDetail.add(map);
                            map = new HashMap<>();
                            map.put("key", "最近一次整修时间");
                            map.put("value", TextUtil.isEmptyConvert(rowsBean.getLastRepairDate()));
                            mapHouseDetail.add(map);
                            map = new HashMap<>();
                            map.put("key", "是否实行物业管理");
                            map.put("value", rowsBean.getIsWy());
                            mapHouseDetail.add(map);
                            militaryInfoAdapterDetail.notifyDataSetChanged();

                            // The row's note is shown wrapped in parentheses, for example "abc"
                            // becomes "(abc)".
                            tvBeizhu.setText("(" + rowsBean.getNote() + ")");

                            // These are saved for the feedback button, with the row id converted
                            // to a string for itemId.
                            organId = rowsBean.getOrganCode();
                            organName = rowsBean.getOrganName();
                            personTypeId = String.valueOf(rowsBean.getId());
                        } else {
                            // No rows hides the content block and shows the empty page instead.
                            if (informationHouseLl.getVisibility() == View.VISIBLE) {
                                informationHouseLl.setVisibility(View.GONE);
                            }
                            showPageLayout(R.drawable.icon_empty_other, "无住房信息");
                        }
                    } else if(informationHouseRealDataBean != null && !"P00000".equals(informationHouseRealDataBean.getCode())){
                        ToastUtils.getInstance().toast("" + informationHouseRealDataBean.getMsg());
                    }else{
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception ex) {
                    if (informationHouseLl.getVisibility() == View.VISIBLE) {
                        informationHouseLl.setVisibility(View.GONE);
                    }
                    showPageLayout(R.drawable.icon_empty_other, "无住房信息");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                hidePageLayout();
                // On the refresh path only the header is finished and the earlier content stays.
                // On the first-load path the dialog is dismissed and a no-data page replaces the
                // content.
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    hidePageLayout();
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                hidePageLayout();
                // The retry page repeats the request with the same flag and re-shows the dialog
                // only on the first-load path.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (isLoading) {
                            // The dialog is non-null here, because isLoading is true only for the
                            // call from lazyLoad, which creates the dialog first.
                            dialog.show(getContext(), "", true, null);
                        }
                        initData(isLoading);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // The same request is reissued with the same flag and no indicator is changed, so
                // this repeats for as long as each response reports a token error.
                initData(isLoading);
            }
        });
    }

    /**
     * Opens the feedback screen with fixed type and title values plus the organ fields and item id
     * saved by the last successful load.
     */
    @OnClick({R.id.tv_feed_base_info})
    public void onViewClicked(View view) {
        Map<String, Object> itemMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_feed_base_info:
                itemMap.put("organId", organId);
                itemMap.put("organName", organName);
                itemMap.put("itemId", personTypeId);
                itemMap.put("type", "relocation");
                itemMap.put("title", "安置住房信息反馈");
                startAty(HouseInfoFeedbackActivity.class, itemMap);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the tag used in initData.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_HOUSE_DATA");
    }
}
