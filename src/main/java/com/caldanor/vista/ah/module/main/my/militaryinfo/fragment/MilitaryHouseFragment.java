/*
 * Shows one person's resettlement housing record as a list of label/value rows. It loads once when
 * the fragment first becomes visible and again on each pull-to-refresh. initView reads the
 * optional idCard argument and wires up the list and the refresh listener. lazyLoad runs the first
 * request behind a progress dialog, and later refreshes call the same initData using the refresh
 * header instead. A successful response rebuilds the mapHouse list that the adapter renders and
 * stores the organisation and record ids that onViewClicked passes to the feedback screen.
 * onDestroy cancels the request by its tag and closes the dialog.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.HouseInfoFeedbackActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.bean.MilitaryHouseRealDataBean;
import com.caldanor.vista.ah.module.main.my.registry.MyRegistryHouseInfoActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryHouseFragment extends LazyBaseFragment {

    @BindView(R.id.iv_feed)
    ImageView ivFeed;
    @BindView(R.id.tv_feed_base_info)
    TextView tvFeedBaseInfo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.information_base_ll)
    LinearLayout informationBaseLl;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * The host activity, stored in onAttach. Every network callback checks isFinishing on it
     * before touching views, and after a load a MyRegistryHouseInfoActivity host is told to show
     * its feedback button.
     */
    private Activity activity;
    private ProgressDialog dialog;
    private MilitaryInfoAdapter militaryInfoAdapterCompany;
    /**
     * Set only when the arguments carry a non-empty idCard. While it is null or empty, requests
     * fall back to the card number from UserInfoManager, and the feedback screen receives no
     * idCard.
     */
    private String idCard;
    //接口参数
    private String organId;
    /**
     * Starts as the empty string and becomes the record's id after a successful load; organId and
     * organName stay null until then, so a feedback click before any load passes these initial
     * values.
     */
    private String personTypeId = "";
    private String organName;

    /**
     * This same list instance is handed to the adapter in initView, so onSuccess must clear and
     * refill it in place and then notify; assigning a new list would leave the adapter showing the
     * old rows.
     */
    public List<Map<String, Object>> mapHouse = new ArrayList<>();

    /**
     * Makes lazyLoad start the dialog-backed first load only once per fragment instance; after
     * that, loads come only from pull-to-refresh.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_military_house;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Checked before assigning, so an empty idCard argument leaves the field null and
            // triggers the fallback in initData.
            if (!TextUtil.isEmpty(bundle.getString("idCard"))) {
                idCard = bundle.getString("idCard");
            }
        }
        // Hides the placeholder page until a response decides between the data, an empty state or
        // the network error view.
        hidePageLayout();
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(getContext()));
        militaryInfoAdapterCompany = new MilitaryInfoAdapter(R.layout.adapter_military_info_item, mapHouse);
        recyclerViewCompany.setAdapter(militaryInfoAdapterCompany);

        // Pull-to-refresh calls initData(false), so each callback finishes the refresh header
        // instead of dismissing the dialog.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;

            // The dialog is created once and reused, including by the retry handler in the
            // network-error view, which shows it again before reloading.
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);

            initData(true);
        }
    }

    /**
     * isLoading is true for the first, dialog-backed load and false for a pull-to-refresh; each
     * callback uses it to choose between dismissing the dialog and finishing the header, and
     * retries pass it on unchanged. For example, a refresh that hits a network error calls
     * finishRefresh, hides the page and shows the network view, whose click reloads with isLoading
     * false and no dialog.
     */
    private void initData(final boolean isLoading) {
        final Map<String, String> params = new HashMap<>();
        // The request always sends idCard: the argument value when one was given, otherwise the
        // stored card number.
        if (TextUtil.isEmpty(idCard)) {
            params.put("idCard", UserInfoManager.getCardNum(getContext()));
        } else {
            params.put("idCard", "" + idCard);
        }
        params.put("type", "house");
        // The second argument is the tag that onDestroy cancels by, so the two strings must stay
        // equal.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_REAL_DATA", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                // Callbacks can arrive after the activity has started finishing; returning early
                // keeps them away from views and the dialog at that point.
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
                // Cleared before parsing so each outcome starts from the content view; the
                // empty-state branches below show the placeholder again.
                hidePageLayout();
                try {
                    Gson gson = new Gson();
                    MilitaryHouseRealDataBean infoBase = gson.fromJson(s, MilitaryHouseRealDataBean.class);
                    // "P00000" is the only code treated as success. Any other code toasts the
                    // server's msg and leaves the current rows in place, and a null parse result
                    // toasts a generic load failure.
                    if (infoBase != null && "P00000".equals(infoBase.getCode())) {
                        if (infoBase.getData() != null) {
                            informationBaseLl.setVisibility(View.VISIBLE);
                            MilitaryHouseRealDataBean.DataBean dataBaseInfo = infoBase.getData();
                            tvCompanyName.setText(TextUtil.isEmptyConvert(dataBaseInfo.getOrganName()));
                            tvCompanyLevel.setVisibility(View.GONE);
                            // Rows are rebuilt from scratch in a fixed order, so repeated
                            // refreshes never duplicate entries.
                            mapHouse.clear();
                            Map<String, Object> map = new HashMap<>();
                            map.put("key", "军休干部姓名");
                            map.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getName()));
                            mapHouse.add(map);
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("key", "身份证号");
                            map1.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getIdCard()));
                            mapHouse.add(map1);
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("key", "是否分配安置住房");
                            // Unlike the text fields, this value and the other flag or status
                            // values, such as the transfer and usage entries, are added as
                            // returned without isEmptyConvert, so a missing value reaches the
                            // adapter unconverted.
                            map2.put("value", dataBaseInfo.getIsAssignment());
                            mapHouse.add(map2);
                            Map<String, Object> map3 = new HashMap<>();
                            map3.put("key", "货币补差情况");
                            map3.put("value", dataBaseInfo.getHbbcInfo());
                            mapHouse.add(map3);
                            Map<String, Object> map4 = new HashMap<>();
                            map4.put("key", "现住房类型");
                            map4.put("value", dataBaseInfo.getHousingType());
                            mapHouse.add(map4);
                            Map<String, Object> map5 = new HashMap<>();
                            map5.put("key", "小区名称");
                            map5.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getVillageName()));
                            mapHouse.add(map5);
                            Map<String, Object> map6 = new HashMap<>();
                            map6.put("key", "栋号");
                            map6.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getBuildingCode()));
                            mapHouse.add(map6);
                            Map<String, Object> map7 = new HashMap<>();
                            map7.put("key", "单元号");
                            map7.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getUnitCode()));
                            mapHouse.add(map7);
                            Map<String, Object> map8 = new HashMap<>();
                            map8.put("key", "室号");
                            map8.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getRoomCode()));
                            mapHouse.add(map8);
                            Map<String, Object> map9 = new HashMap<>();
                            map9.put("key", "入住时间");
                            map9.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getHousingDate()));
                            mapHouse.add(map9);
                            Map<String, Object> map10 = new HashMap<>();
                            map10.put("key", "是否办理购房手续");
                            map10.put("value", dataBaseInfo.getIsGfsx());
                            mapHouse.add(map10);
                            Map<String, Object> map11 = new HashMap<>();
                            map11.put("key", "购房时间");
                            map11.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getBuyDate()));
                            mapHouse.add(map11);
                            Map<String, Object> map12 = new HashMap<>();
                            map12.put("key", "产权证办理情况");
                            map12.put("value", dataBaseInfo.getPropertyRight());
                            mapHouse.add(map12);
                            Map<String, Object> map13 = new HashMap<>();
                            map13.put("key", "现居住人类别");
                            map13.put("value", dataBaseInfo.getResidentType());
                            mapHouse.add(map13);
                            Map<String, Object> map14 = new HashMap<>();
                            map14.put("key", "现居住人姓名");
                            map14.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getResidentName()));
                            mapHouse.add(map14);
                            Map<String, Object> map15 = new HashMap<>();
                            map15.put("key", "过户情况");
                            map15.put("value", dataBaseInfo.getTransferInfo());
                            mapHouse.add(map15);
                            Map<String, Object> map16 = new HashMap<>();
                            map16.put("key", "使用情况");
                            map16.put("value", dataBaseInfo.getUsageInfo());
                            mapHouse.add(map16);
                            Map<String, Object> map17 = new HashMap<>();
                            map17.put("key", "分散安置住房地址");
                            map17.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getEmplaceAddress()));
                            mapHouse.add(map17);
                            Map<String, Object> map18 = new HashMap<>();
                            map18.put("key", "现住房地址");
                            map18.put("value", TextUtil.isEmptyConvert(dataBaseInfo.getAddress()));
                            mapHouse.add(map18);
                            // Notified once, after all nineteen rows have been added, so the list
                            // redraws a single time.
                            militaryInfoAdapterCompany.notifyDataSetChanged();
                            //供调接口
                            organId = dataBaseInfo.getOrganCode();
                            organName = dataBaseInfo.getOrganName();
                            personTypeId = String.valueOf(dataBaseInfo.getId());
                            //打开反馈按钮
                            if (activity instanceof MyRegistryHouseInfoActivity) ((MyRegistryHouseInfoActivity) activity).setRightVisible();
                        } else {
                            // A success code with no data shows the empty placeholder and leaves
                            // informationBaseLl as it was.
                            showPageLayout(R.drawable.icon_empty_other, "无住房信息");
                        }
                    } else if (infoBase != null && !"P00000".equals(infoBase.getCode())) {
                        ToastUtils.getInstance().toast("" + infoBase.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                } catch (Exception e) {
                    // A response that fails to parse, or any exception while filling the rows,
                    // shows the same empty placeholder without a toast; the dialog or refresh
                    // header was already closed above.
                    showPageLayout(R.drawable.icon_empty_other, "无住房信息");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String s) {
                if (activity.isFinishing()) {
                    return;
                }
                // On a server error only the first load replaces the page with the no-data
                // placeholder; a failed refresh just closes its header and keeps the rows already
                // shown.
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
                // The retry handler reuses the same mode and reopens the dialog only for a first
                // load, relying on lazyLoad having created it when isLoading is true.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (isLoading) {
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
                // On a token error the same request is sent again with the same mode, so the
                // dialog or refresh header stays open until a later attempt reaches another
                // callback.
                initData(isLoading);
            }
        });
    }

    @OnClick(R.id.tv_feed_base_info)
    public void onViewClicked(View view) {
        // The type "relocation" and the title are fixed, and idCard is added only when the
        // fragment was opened for a specific card; otherwise the map has no idCard entry.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_feed_base_info:
                map.put("organId", organId);
                map.put("organName", organName);
                map.put("itemId", personTypeId);
                map.put("type", "relocation");
                map.put("title", "住房信息反馈");
                if (!TextUtil.isEmpty(idCard)) {
                    map.put("idCard", "" + idCard);
                }
                startAty(HouseInfoFeedbackActivity.class, map);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the tag given in initData so a pending request for this screen is dropped;
        // the isFinishing checks in the callbacks cover a response that still arrives.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

}
