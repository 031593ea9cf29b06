/*
 * Lets the user drill down through a server-provided hierarchy of agencies until reaching a
 * military rest unit, then opens that unit's detail screen. Each level is fetched by getAgencyList
 * using the current cantId and orGanType pair. A vertical list shows the level's entries, and a
 * horizontal breadcrumb row records the path taken. Tapping a non-leaf entry sets the pair from
 * that entry and refetches, and the success callback then appends a crumb; tapping a crumb resets
 * the pair from it, drops later crumbs and refetches. The fields firstMark, isChange and
 * upAgencyTitle are shared between the click handlers and the callback, and together they decide
 * whether a crumb is added.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 军休单位选取界面
 */
public class MilitaryRestActivity extends BaseActivity implements ChoiceAgencyAdapter.ChoiceAdapterItemClickLisenter {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.choice_recyclerView)
    RecyclerView rvChoice;
    @BindView(R.id.agency_recyclerView)
    RecyclerView rvAgency;

    /**
     * Breadcrumb entries, root first; ChoiceAgencyClick replaces this with a truncated copy.
     */
    private List<AgencyTitleBean> agencyTitleList;
    /**
     * Entries of the level currently shown; it is cleared and refilled on each successful
     * response, so a position taken from an item click is only valid until the next load.
     */
    private List<AgencyBean.DataBean> agencyBeanList;
    private AgencyAdapter agencyAdapter;
    private ChoiceAgencyAdapter choiceAgencyAdapter;
    /**
     * orGanType and cantId are the two query parameters of every fetch; cantId starts empty for
     * the top level, and orGanType starts from the signed-in user's organ type.
     */
    private String orGanType;
    private String cantId = "";
    /**
     * Created on the first fetch and reused for all later ones.
     */
    private ProgressDialog dialog;

    /**
     * 只在第一次进入该界面调用一次
     */
    private int firstMark = 1;

    /**
     * 记录ture-点击item更改选择title,记录false-点击ChoiceAgencyClick
     */
    private boolean isChange = false;
    /**
     * 点击item的postion
     */
    private int upAgencyTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_choice_agency;
    }

    @Override
    public void initView() {
        orGanType = UserInfoManager.getOrganType(this);
        tvRight.setVisibility(View.GONE);

        // The request is sent before the lists and adapters below are created; its results are
        // applied only inside the asynchronous success callback.
        getAgencyList();

        agencyTitleList = new ArrayList<>();
        //设置横向排列
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChoice.setLayoutManager(linearLayoutManager);
        choiceAgencyAdapter = new ChoiceAgencyAdapter();
        choiceAgencyAdapter.setChoiceAgencyItemClickLisenter(this);
        rvChoice.setAdapter(choiceAgencyAdapter);
        // The same list object is given to the breadcrumb adapter here and is grown by the success
        // callback on the first load.
        choiceAgencyAdapter.setData(agencyTitleList);

        //列表
        agencyBeanList = new ArrayList<>();
        rvAgency.setLayoutManager(new LinearLayoutManager(this));
        agencyAdapter = new AgencyAdapter(R.layout.item_agency_list, agencyBeanList);
        rvAgency.setAdapter(agencyAdapter);
        agencyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //判断点击的地点是否为最后一级
                if (TextUtils.isEmpty(agencyBeanList.get(position).getLogo())) {
                    // An entry with no logo is a further level: its organType and cantId become
                    // the next query, and its position is kept so the callback can turn it into a
                    // crumb.
                    orGanType = agencyBeanList.get(position).getOrganType();
                    cantId = agencyBeanList.get(position).getCantId();
                    //判断点击的是哪个item
                    upAgencyTitle = position;
                    isChange = true;
                    getAgencyList();

                } else if (agencyBeanList.get(position).getLogo().equals("military")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("organId", agencyBeanList.get(position).getOrganId());
                    map.put("type", "netPower");
                    startAty(ExclusiveDetailActivity.class, map);

                }
            }
        });
    }

    /**
     * Shows the progress dialog and fetches the level for the current cantId and orGanType, tagged
     * MANAGER_AGENCY_LIST so that onDestroy can cancel it.
     */
    private void getAgencyList() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show(mContext, "", true, null);
        HashMap<String, Object> map = new HashMap();
        map.put("cantId", cantId);
        map.put("organType", orGanType);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectPCDByCant", "MANAGER_AGENCY_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips all UI work if the activity is already finishing when the response
                // arrives.
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                /**
                 * 第一次进入列表界面，以及点击左侧列表时titleAdapter不进行数据填充
                 */

                if (firstMark != 1 && isChange) {
                    agencyTitleList.add(new AgencyTitleBean(agencyBeanList.get(upAgencyTitle).getOrganName(),
                            agencyBeanList.get(upAgencyTitle).getOrganType(),
                            agencyBeanList.get(upAgencyTitle).getCantId(),
                            agencyBeanList.get(upAgencyTitle).getOrganCode(),
                            agencyBeanList.get(upAgencyTitle).getLogo()));

                    choiceAgencyAdapter.setData(agencyTitleList);
                    isChange = false;
                }
                agencyBeanList.clear();
                try {
                    Gson gson = new Gson();
                    AgencyBean agencyBean = gson.fromJson(result, AgencyBean.class);
                    // Only the response code "P00000" with a non-null data list counts as success;
                    // any other code, null data or a parse exception shows the empty page.
                    if (agencyBean != null && "P00000".equals(agencyBean.getCode()) && agencyBean.getData() != null) {

                        if (agencyBean.getData().size() == 0) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        } else {
                            agencyBeanList.addAll(agencyBean.getData());
                            // The root crumb is created from the first non-empty response. Its
                            // label is the parentName of the last returned entry, and it stores
                            // the query values that produced this level, so tapping it reloads the
                            // top level.
                            if (firstMark == 1) {
                                agencyTitleList.add(new AgencyTitleBean(agencyBeanList.get(agencyBeanList.size() - 1).getParentName(),
                                        orGanType, cantId,
                                        agencyBeanList.get(agencyBeanList.size() - 1).getOrganCode(),
                                        agencyBeanList.get(agencyBeanList.size() - 1).getLogo()));
                                choiceAgencyAdapter.setData(agencyTitleList);
                            }
                            // firstMark advances only here, after a non-empty successful load.
                            firstMark = firstMark + 1;
                            agencyAdapter.setNewData(agencyBeanList);

                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }

                } catch (Exception e) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);

                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        getAgencyList();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;

                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                hidePageLayout();
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);

            }
        });
    }

    @Override
    public void ChoiceAgencyClick(int position) {
        orGanType = agencyTitleList.get(position).getOrganType();
        cantId = agencyTitleList.get(position).getCantId();
        isChange = false;

        List<AgencyTitleBean> newList = new ArrayList<>();

        if (position + 1 < agencyTitleList.size()) {
            for (int i = 0; i <= position; i++) {
                newList.add(agencyTitleList.get(i));
                // The adapter is given the growing copy on each pass; after the loop it holds
                // every crumb up to and including the tapped position.
                choiceAgencyAdapter.setData(newList);
            }
            // The field now points at the copy, so later appends go to the same list the adapter
            // shows.
            agencyTitleList = newList;
            getAgencyList();
        } else if (position + 1 == agencyTitleList.size()) {
            getAgencyList();
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight agency-list requests using the same tag that getAgencyList passes to
        // OkGoUtils.Get.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "MANAGER_AGENCY_LIST");
    }


}
