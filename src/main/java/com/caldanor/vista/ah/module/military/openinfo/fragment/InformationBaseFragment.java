/*
 * Shows one organisation's base information in a pull-to-refresh page and opens a correction form
 * from two buttons. lazyLoad starts the first request behind a progress dialog; pulling to refresh
 * repeats it without the dialog. initData sends the request, and its callbacks either fill the
 * header texts and the key/value list or show an empty or network-error layout. The boolean passed
 * to initData reaches every callback and decides whether the dialog or the refresh header gets
 * closed. A successful load stores the organisation code, name and id that onViewClicked forwards
 * to SubmitInfoActivity.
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
import com.caldanor.vista.ah.module.main.my.userinfo.SubmitInfoActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationBaseRealDataBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationBaseFragment extends LazyBaseFragment {
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;


    private ProgressDialog dialog;

    /**
     * Kept from onAttach so the callbacks can check isFinishing; they rely on the fragment having
     * been attached before any response arrives.
     */
    private Activity activity;

    private MilitaryInfoAdapter militaryInfoAdapterCompany;
    /**
     * Rows for the info list, each a map with a "key" label and a "value" text; this is the list
     * given to the adapter in initView, and initData clears and refills it in place.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();
    /**
     * Makes lazyLoad start only one load; later loads come from pull-to-refresh or the retry
     * paths.
     */
    private boolean isFirst = true;
    /**
     * Filled from the last successful response and sent by either feedback button; before that,
     * organId and organName are null and personTypeId is the empty string.
     */
    private String organId;
    private String organName;
    private String personTypeId = "";

    @BindView(R.id.tv_feed_person)
    TextView tvFeedPerson;
    @BindView(R.id.tv_feed_base_info)
    TextView tvFeedBaseInfo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_count_hj)
    TextView tvCountHj;
    @BindView(R.id.tv_count_zz)
    TextView tvCountZz;
    @BindView(R.id.tv_count_bz)
    TextView tvCountBz;
    @BindView(R.id.tv_count_qs)
    TextView tvCountQs;
    @BindView(R.id.tv_count_xy)
    TextView tvCountXy;
    @BindView(R.id.tv_count_lxgb)
    TextView tvCountLxgb;
    @BindView(R.id.tv_count_dg)
    TextView tvCountDg;
    @BindView(R.id.tv_count_fs)
    TextView tvCountFs;
    @BindView(R.id.tv_count_txgb)
    TextView tvCountTxgb;
    @BindView(R.id.tv_count_tx)
    TextView tvCountTx;
    @BindView(R.id.tv_count_hjry)
    TextView tvCountHjry;
    @BindView(R.id.information_base_ll)
    LinearLayout informationBaseLl;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // A layout manager that refuses vertical scrolling leaves all scrolling to the enclosing
        // layout, so the short list is laid out in full inside it.
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        militaryInfoAdapterCompany = new MilitaryInfoAdapter(R.layout.adapter_military_info_item, mapOrgan);
        recyclerViewCompany.setAdapter(militaryInfoAdapterCompany);
        //不抢夺Recycletview焦点及数据不多露出问题
        recyclerViewCompany.setNestedScrollingEnabled(false);
        recyclerViewCompany.setFocusableInTouchMode(false);

        // Only pull-to-refresh is used; there is no paging.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // false makes the refresh header, not the progress dialog, the indicator to close
                // when the response arrives.
                initData(false);
            }
        });

    }

    /**
     * May run each time the fragment becomes visible, but the isFirst check limits it to one load;
     * the dialog is created once and reused, and a retry from the network-error layout shows it
     * again.
     */
    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);

            initData(true);
        }

    }

    /**
     * Requests the organisation record for the user's id card number with type organ, under the
     * tag GET_INFORMATION_BASE_DATA that onDestroy uses to cancel it. isLoading is true only for
     * the first load and its retries, and each callback uses it to close either the dialog or the
     * refresh header.
     */
    private void initData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(getContext()));
        map.put("type", "organ");


        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_BASE_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String responseString) {

                // The callback can arrive after the user has left the screen; returning here keeps
                // it from touching views of a finishing activity.
                if (activity.isFinishing()) {
                    return;
                }
                if (!isLoading)
                    smartRefresh.finishRefresh();
                else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }

                // The empty or error layout from an earlier attempt is hidden first, so only the
                // branches below can show it again.
                hidePageLayout();
                try {
                    Gson gSon = new Gson();
                    InformationBaseRealDataBean informationBaseRealDataBean = gSon.fromJson(responseString, InformationBaseRealDataBean.class);
                    // The page is filled only when the code equals "P00000" and data is present;
                    // any other code shows the server's msg as a toast, and a null parse result
                    // shows a generic failure toast.
                    if (informationBaseRealDataBean != null && "P00000".equals(informationBaseRealDataBean.getCode())) {

                        if (informationBaseRealDataBean.getData() != null) {
                            if (informationBaseLl.getVisibility() == View.GONE) {
                                informationBaseLl.setVisibility(View.VISIBLE);
                            }
                            // Clearing before adding keeps a refresh from appending a second set
                            // of rows; the eleven entries below are added in this fixed order,
                            // which is the order the list shows them.
                            mapOrgan.clear();

                            InformationBaseRealDataBean.DataBean organRealBean = informationBaseRealDataBean.getData();
                            tvCompanyName.setText(TextUtil.isEmptyConvert(organRealBean.getOrganName()));
                            tvCompanyLevel.setText(organRealBean.getLevel());
                            tvMark.setText(TextUtil.isEmptyConvert(organRealBean.getNote()));

                            Map<String, Object> mapNum = new HashMap<>();
                            mapNum.put("key", "邮政编码");
                            mapNum.put("value", TextUtil.isEmptyConvert(organRealBean.getZipCode()));
                            mapOrgan.add(mapNum);

                            Map<String, Object> mapAdree = new HashMap<>();
                            mapAdree.put("key", "地址");
                            mapAdree.put("value", TextUtil.isEmptyConvert(organRealBean.getAddress()));
                            mapOrgan.add(mapAdree);

                            Map<String, Object> mapLink = new HashMap<>();
                            mapLink.put("key", "联系人");
                            mapLink.put("value", TextUtil.isEmptyConvert(organRealBean.getContactPerson()));
                            mapOrgan.add(mapLink);

                            Map<String, Object> mapDuty = new HashMap<>();
                            mapDuty.put("key", "值班电话");
                            mapDuty.put("value", TextUtil.isEmptyConvert(organRealBean.getContactNumber()));
                            mapOrgan.add(mapDuty);

                            Map<String, Object> mapUpLevelName = new HashMap<>();
                            mapUpLevelName.put("key", "上级机构");
                            mapUpLevelName.put("value", TextUtil.isEmptyConvert(organRealBean.getParentOrganName()));
                            mapOrgan.add(mapUpLevelName);


                            Map<String, Object> mapFaxua = new HashMap<>();
                            mapFaxua.put("key", "机构性质");
                            mapFaxua.put("value", organRealBean.getType());
                            mapOrgan.add(mapFaxua);

                            Map<String, Object> mapFax = new HashMap<>();
                            mapFax.put("key", "机构传真");
                            mapFax.put("value", TextUtil.isEmptyConvert(organRealBean.getFax()));
                            mapOrgan.add(mapFax);

                            Map<String, Object> mapTime = new HashMap<>();
                            mapTime.put("key", "创建时间");
                            mapTime.put("value", TextUtil.isEmptyConvert(organRealBean.getCreateTime()));
                            mapOrgan.add(mapTime);

                            Map<String, Object> mapBelong = new HashMap<>();
                            mapBelong.put("key", "所属行政区");
                            mapBelong.put("value", TextUtil.isEmptyConvert(organRealBean.getCantName()));
                            mapOrgan.add(mapBelong);

                            Map<String, Object> mapFace = new HashMap<>();
                            mapFace.put("key", "服务管理机构用房面积");
                            // The unit sign is appended outside isEmptyConvert, so it follows
                            // whatever text that call returns for the area.
                            mapFace.put("value", TextUtil.isEmptyConvert(organRealBean.getArea() + "") + "㎡");
                            mapOrgan.add(mapFace);

                            Map<String, Object> mapType = new HashMap<>();
                            mapType.put("key", "主管部门");
                            mapType.put("value", TextUtil.isEmptyConvert(organRealBean.getChargeDept()));
                            mapOrgan.add(mapType);

                            // Needed because the rows were changed in the list directly rather
                            // than through the adapter.
                            militaryInfoAdapterCompany.notifyDataSetChanged();


                            organId = organRealBean.getOrganCode();
                            organName = organRealBean.getOrganName();
                            // The id is turned into text, so an id of 37 is stored as "37" and
                            // sent as itemId by either feedback button.
                            personTypeId = organRealBean.getId() + "";

                        } else {
                            if (informationBaseLl.getVisibility() == View.VISIBLE) {
                                informationBaseLl.setVisibility(View.GONE);
                            }

                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }

                    } else if (informationBaseRealDataBean != null && !"P00000".equals(informationBaseRealDataBean.getCode())) {
                        ToastUtils.getInstance().toast(informationBaseRealDataBean.getMsg() + "");
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }

                } catch (Exception e) {

                    // Any exception while parsing or filling the views, such as malformed JSON,
                    // ends here: the content is hidden and the empty layout is shown.
                    if (informationBaseLl.getVisibility() == View.VISIBLE) {
                        informationBaseLl.setVisibility(View.GONE);
                    }

                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

                if (activity.isFinishing()) {
                    return;
                }
                // On a server error the active indicator is closed and the empty layout is shown;
                // informationBaseLl is left as it was.
                hidePageLayout();
                if (!isLoading)
                    smartRefresh.finishRefresh();
                else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }

                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!isLoading)
                    smartRefresh.finishRefresh();
                else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // The retry repeats the request with the same flag; for a first load it reopens
                // the dialog first, so the next callback has a dialog to dismiss.
                showNetLayout(new LazyBaseFragment.OnErrorNetListener() {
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
                // On a token error the same request is sent again with the same flag and no
                // indicator is closed here, so the retried request's callback closes it.
                initData(isLoading);
            }
        });

    }


    @Override
    public int initLayout() {
        return R.layout.fragment_information_base;
    }


    /**
     * Both feedback buttons send the same organisation fields to SubmitInfoActivity and differ
     * only in type, person or organ.
     */
    @OnClick({R.id.tv_feed_person, R.id.tv_feed_base_info})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_feed_person:

                map.put("organId", organId);
                map.put("organName", organName);
                map.put("itemId", personTypeId);
                map.put("type", "person");
                map.put("title", "请修改信息");
                startAty(SubmitInfoActivity.class, map);
                break;
            case R.id.tv_feed_base_info:

                map.put("organId", organId);
                map.put("organName", organName);
                map.put("itemId", personTypeId);
                map.put("type", "organ");
                map.put("title", "请修改信息");
                startAty(SubmitInfoActivity.class, map);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag string used in initData, so a load still pending is dropped when
        // the fragment is destroyed.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_BASE_DATA");

    }
}
