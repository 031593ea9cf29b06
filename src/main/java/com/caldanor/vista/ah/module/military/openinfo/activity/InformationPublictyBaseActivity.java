/*
 * Shows the basic record of the organization tied to the signed-in user's ID card number and lets
 * some users open an edit screen for it. initView sets up a non-scrolling list inside a
 * pull-to-refresh layout, shows a progress dialog and calls initData(true); a pull calls
 * initData(false). initData sends one tagged GET, and its callbacks parse the JSON, fill the
 * header text views and refill the list of label/value rows that the adapter displays. A
 * successful load also stores the organ code, name and record id, which the title-text click needs
 * before it will open SubmitInfoActivity. onDestroy cancels requests with the same tag.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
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

public class InformationPublictyBaseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_feed_base_info)
    TextView tvFeedBaseInfo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_level)
    TextView tvCompanyLevel;
    @BindView(R.id.recyclerView_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.tv_feed_person)
    TextView tvFeedPerson;
    @BindView(R.id.tv_count_bz)
    TextView tvCountBz;
    @BindView(R.id.tv_count_hj)
    TextView tvCountHj;
    @BindView(R.id.tv_count_zz)
    TextView tvCountZz;
    @BindView(R.id.tv_count_tx)
    TextView tvCountTx;
    @BindView(R.id.tv_count_dg)
    TextView tvCountDg;
    @BindView(R.id.tv_count_hjry)
    TextView tvCountHjry;
    @BindView(R.id.tv_count_qs)
    TextView tvCountQs;
    @BindView(R.id.tv_count_lxgb)
    TextView tvCountLxgb;
    @BindView(R.id.tv_count_txgb)
    TextView tvCountTxgb;
    @BindView(R.id.tv_count_xy)
    TextView tvCountXy;
    @BindView(R.id.tv_count_fs)
    TextView tvCountFs;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.information_base_ll)
    LinearLayout informationBaseLl;
    /**
     * Record id from the last successful load, turned into a string; it is passed on as "itemId"
     * and stays empty until a load succeeds.
     */
    private String personTypeId = "";
    /**
     * Organ code from the last successful load; it is null before then, and the edit click does
     * nothing while it is empty.
     */
    private String organId;
    private String organName;
    private MilitaryInfoAdapter militaryInfoAdapterCompany;
    /**
     * The list handed to the adapter in initView. The success path clears and refills this same
     * instance and then notifies the adapter, rather than building a new list.
     */
    private List<Map<String, Object>> mapOrgan = new ArrayList<>();
    /**
     * Created once in initView and closed only on the first-load path (isLoading true);
     * pull-to-refresh uses the refresh header instead.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_information_publicty_base;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        tvTitle.setText("基本信息");

        // Turning off vertical scrolling here, and nested scrolling below, makes the list lay out
        // all its rows and leaves vertical drags to the surrounding refresh layout.
        recyclerViewCompany.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        militaryInfoAdapterCompany = new MilitaryInfoAdapter(R.layout.adapter_military_info_item, mapOrgan);
        recyclerViewCompany.setAdapter(militaryInfoAdapterCompany);
        recyclerViewCompany.setNestedScrollingEnabled(false);
        recyclerViewCompany.setFocusableInTouchMode(false);

        // Load-more is off, so a pull is the only gesture that reloads, and it passes false so the
        // callbacks finish the refresh header instead of closing the dialog.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(false);
            }
        });


        // The dialog is reused if it already exists, and it is shown before the first request so
        // that the success, error and network callbacks have something to dismiss.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.show(mContext, "", true, null);
        initData(true);

    }

    private boolean isFirst = true;

    /**
     * isLoading records which indicator is open: true means the progress dialog, false means the
     * pull-to-refresh header. Each callback closes the matching one. The token-error callback is
     * the exception: it closes nothing and reissues the request with the same flag. The request
     * sends the ID card number and the type "organ" under a tag that onDestroy cancels.
     */
    private void initData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(mContext));
        map.put("type", "organ");
        String url = "http://203.0.113.1:8001/tyjr-military-api/military/military/getInfoList";
        OkGoUtils.getInstance().Get(url, "GET_INFORMATION_REAL_DATA", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String returnStr) {
                        // The response can arrive after the screen has started finishing, so no
                        // view is touched then.
                        if (isFinishing())
                            return;
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null)
                                dialog.dialogDismiss();
                        }
                        // Clears any empty or network page left by an earlier attempt before this
                        // response decides what to show.
                        hidePageLayout();
                        try {
                            Gson gson = new Gson();
                            InformationBaseRealDataBean informationBaseRealDataBean = gson.fromJson(returnStr, InformationBaseRealDataBean.class);
                            // There are four outcomes. A matching code with data fills the screen.
                            // A matching code without data shows the empty page. Any other code
                            // shows the server message as a toast and leaves the current content
                            // alone. An unparsable or null body shows a generic toast or, if an
                            // exception is thrown, the empty page.
                            if (informationBaseRealDataBean != null && "P00000".equals(informationBaseRealDataBean.getCode())) {
                                if (informationBaseRealDataBean.getData() != null) {
                                    // The title-text entry to the edit screen is visible only when
                                    // Utils.isMilitary reports true for this context.
                                    if (Utils.isMilitary(mContext)) {
                                        tvTitleText.setVisibility(View.VISIBLE);
                                    } else {
                                        tvTitleText.setVisibility(View.GONE);
                                    }
                                    // The content block is revealed the first time data arrives;
                                    // it may have been hidden by an earlier empty or failed
                                    // response.
                                    if (informationBaseLl.getVisibility() == View.GONE) {
                                        informationBaseLl.setVisibility(View.VISIBLE);
                                    }
                                    // The old rows are cleared first, so a refresh replaces the
                                    // eleven rows added below instead of adding them a second
                                    // time. The order of the adds is the order shown on screen.
                                    mapOrgan.clear();
                                    InformationBaseRealDataBean.DataBean data = informationBaseRealDataBean.getData();
                                    tvCompanyName.setText(TextUtil.isEmptyConvert(data.getOrganName()));
                                    tvCompanyLevel.setText(data.getLevel());
                                    tvMark.setText(TextUtil.isEmptyConvert(data.getNote()));
                                    // Each row is a map with a "key" label and a "value" text,
                                    // which is the pair the adapter is given.
                                    Map<String, Object> map1 = new HashMap<>();
                                    map1.put("key", "邮政编码");
                                    map1.put("value", TextUtil.isEmptyConvert(data.getZipCode()));
                                    mapOrgan.add(map1);
                                    Map<String, Object> map2 = new HashMap<>();
                                    map2.put("key", "地址");
                                    map2.put("value", TextUtil.isEmptyConvert(data.getAddress()));
                                    mapOrgan.add(map2);

                                    Map<String, Object> map3 = new HashMap<>();
                                    map3.put("key", "联系人");
                                    map3.put("value", TextUtil.isEmptyConvert(data.getContactPerson()));
                                    mapOrgan.add(map3);

                                    Map<String, Object> map4 = new HashMap<>();
                                    map4.put("key", "值班电话");
                                    map4.put("value", TextUtil.isEmptyConvert(data.getContactNumber()));
                                    mapOrgan.add(map4);

                                    Map<String, Object> map5 = new HashMap<>();
                                    map5.put("key", "上级机构");
                                    map5.put("value", TextUtil.isEmptyConvert(data.getParentOrganName()));
                                    mapOrgan.add(map5);

                                    Map<String, Object> map6 = new HashMap<>();
                                    map6.put("key", "机构性质");
                                    map6.put("value", data.getType());
                                    mapOrgan.add(map6);

                                    Map<String, Object> map7 = new HashMap<>();
                                    map7.put("key", "机构传真");
                                    map7.put("value", TextUtil.isEmptyConvert(data.getFax()));
                                    mapOrgan.add(map7);

                                    Map<String, Object> map8 = new HashMap<>();
                                    map8.put("key", "创建时间");
                                    map8.put("value", TextUtil.isEmptyConvert(data.getCreateTime()));
                                    mapOrgan.add(map8);

                                    Map<String, Object> map9 = new HashMap<>();
                                    map9.put("key", "所属行政区");
                                    map9.put("value", TextUtil.isEmptyConvert(data.getCantName()));
                                    mapOrgan.add(map9);

                                    Map<String, Object> map10 = new HashMap<>();
                                    map10.put("key", "服务管理机构用房面积");
                                    // The area is turned into a string before isEmptyConvert runs,
                                    // and the unit sign is appended after it. The value therefore
                                    // always ends with the unit, whatever isEmptyConvert returns.
                                    map10.put("value", TextUtil.isEmptyConvert(data.getArea() + "") + "㎡");
                                    mapOrgan.add(map10);

                                    Map<String, Object> map11 = new HashMap<>();
                                    map11.put("key", "主管部门");
                                    map11.put("value", TextUtil.isEmptyConvert(data.getChargeDept()));
                                    mapOrgan.add(map11);
                                    // A single notification after all eleven rows are added
                                    // redraws the list once.
                                    militaryInfoAdapterCompany.notifyDataSetChanged();
                                    // These are saved only here, on a successful load, so the edit
                                    // click always sends the values that are now on screen.
                                    organId = data.getOrganCode();
                                    organName = data.getOrganName();
                                    personTypeId = String.valueOf(data.getId());
                                } else {
                                    // A success code without a data object hides the content block
                                    // and shows the empty page.
                                    if (informationBaseLl.getVisibility() == View.VISIBLE) {
                                        informationBaseLl.setVisibility(View.GONE);
                                    }
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                }

                            } else if (informationBaseRealDataBean != null && !"P00000".equals(informationBaseRealDataBean.getCode())) {
                                // The server's own message is shown, and the content from any
                                // earlier load stays visible.
                                ToastUtils.getInstance().toast("" + informationBaseRealDataBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or binding hides the content and shows
                            // the empty page; the indicator was already closed before the try.
                            if (informationBaseLl.getVisibility() == View.VISIBLE) {
                                informationBaseLl.setVisibility(View.GONE);
                            }
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String returnStr) {
                        // On a server error the indicator is closed and the empty page is shown;
                        // the visibility of the content block is not changed on this path.
                        if (isFinishing())
                            return;
                        hidePageLayout();
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null)
                                dialog.dialogDismiss();
                        }

                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing())
                            return;
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null)
                                dialog.dialogDismiss();
                        }
                        // A network failure shows a retry page. Its click shows the dialog again
                        // only in first-load mode and then repeats initData with the same flag, so
                        // the right indicator is closed again.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(mContext, "", true, null);
                                }
                                initData(isLoading);
                            }
                        });

                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing())
                            return;
                        // After a token error the same request is sent again with the same flag,
                        // and that retry's callbacks close the indicator that is still open.
                        initData(isLoading);
                    }
                }

        );


    }

    /**
     * The back button finishes the screen. The title text opens SubmitInfoActivity only after a
     * successful load has stored a non-empty organ code.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                if (!TextUtils.isEmpty(organId)) {
                    // These extras carry the stored organ code, name and record id, along with the
                    // same "organ" type that initData sends.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("organId", organId);
                    map.put("organName", organName);
                    map.put("itemId", personTypeId);
                    map.put("type", "organ");
                    map.put("title", "请修改信息");
                    startAty(SubmitInfoActivity.class, map);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag matches the one initData sets, so an outstanding request for this screen is
        // cancelled when it is destroyed.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_REAL_DATA");
    }
}
