/*
 * Lets the user pick an organization by drilling down a hierarchy, with a horizontal breadcrumb
 * list above the current level's rows. getAgencyList loads the level given by the current cantId
 * and orGanType. Tapping a row with no logo moves down into it, and tapping one whose logo is
 * "military" returns that row with result 1006. The right-hand button returns the last breadcrumb
 * with result 1007, and breadcrumb taps cut the trail back and reload. firstMark, isChange and
 * upAgencyTitle tell the load callback which breadcrumb, if any, to add.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.content.Intent;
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
import com.caldanor.vista.ah.module.main.manager.netpower.AgencyAdapter;
import com.caldanor.vista.ah.module.main.manager.netpower.AgencyBean;
import com.caldanor.vista.ah.module.main.manager.netpower.AgencyTitleBean;
import com.caldanor.vista.ah.module.main.manager.netpower.ChoiceAgencyAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceSendAgencyActivity extends BaseActivity
        implements ChoiceAgencyAdapter.ChoiceAdapterItemClickLisenter {
    /**
     * Optional extra key for the screen title; without it a default prompt is shown.
     */
    public static final String TITLE = "title";
    @BindView(R.id.choice_recyclerView)
    RecyclerView rvChoice;
    @BindView(R.id.agency_recyclerView)
    RecyclerView rvAgency;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ProgressDialog dialog;
    /**
     * Rows of the level now shown; the row click handler and the breadcrumb step in the load
     * callback read from it by position.
     */
    private List<AgencyBean.DataBean> agencyBeanList;
    /**
     * Breadcrumb trail with the root first; its last entry is what the right-hand button returns.
     */
    private List<AgencyTitleBean> agencyTitleList;
    private ChoiceAgencyAdapter choiceAgencyAdapter;
    private AgencyAdapter agencyAdapter;
    /**
     * The level to load next: orGanType starts as the user's type from UserInfoManager and cantId
     * starts empty, and row and breadcrumb taps overwrite both before reloading.
     */
    private String orGanType, cantId = "";
    /**
     * Stays 1 until the first load that returns rows; that load adds the root breadcrumb, and each
     * later non-empty load increments it again.
     */
    private int firstMark = 1;
    /**
     * Set when a row tap triggers a load, so that load's response appends the tapped row at index
     * upAgencyTitle to the trail; it is cleared after appending or by a breadcrumb tap.
     */
    private boolean isChange = false;
    private int upAgencyTitle;
    @Override
    public void initView() {
        orGanType = UserInfoManager.getOrganType(this);
        // The confirm button stays hidden until a load returns at least one row.
        tvRight.setVisibility(View.GONE);
        if(getIntent().hasExtra(TITLE)) {
            tvTitle.setText(getIntent().getStringExtra(TITLE));
        }else tvTitle.setText("请选择接收人");
        // The response callbacks use the lists and adapters that the lines below create.
        getAgencyList();
        agencyTitleList = new ArrayList<>();
        //顶部横线recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChoice.setLayoutManager(linearLayoutManager);
        choiceAgencyAdapter = new ChoiceAgencyAdapter();
        choiceAgencyAdapter.setChoiceAgencyItemClickLisenter(this);
        rvChoice.setAdapter(choiceAgencyAdapter);
        choiceAgencyAdapter.setData(agencyTitleList);
        //中间机构列表Recycler
        agencyBeanList = new ArrayList<>();
        rvAgency.setLayoutManager(new LinearLayoutManager(this));
        agencyAdapter = new AgencyAdapter(R.layout.item_agency_list,agencyBeanList);
        rvAgency.setAdapter(agencyAdapter);
        agencyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with an empty logo is a level that can be opened: its type and cantId
                // become the next request, and its index is remembered for the breadcrumb.
                if (TextUtils.isEmpty(agencyBeanList.get(position).getLogo())) {
                    orGanType = agencyBeanList.get(position).getOrganType();
                    cantId = agencyBeanList.get(position).getCantId();
                    upAgencyTitle = position;
                    isChange = true;
                    getAgencyList();
                }else if(agencyBeanList.get(position).getLogo().equals("military")){
                    Intent intent = new Intent();
                    String organCode = agencyBeanList.get(position).getOrganCode();
                    String organName = agencyBeanList.get(position).getOrganName();
                    // This local holds the row's cantId and hides the field, which stays
                    // unchanged.
                    String cantId = agencyBeanList.get(position).getCantId();
                    String organId = agencyBeanList.get(position).getOrganId();
                    intent.putExtra("organCode", organCode);
                    intent.putExtra("organName", organName);
                    intent.putExtra("cantId", cantId);
                    intent.putExtra("organId",organId);
                    setResult(1006,intent);
                    finishAty();
                }
            }
        });
    }

    /**
     * @description 获取机构列表接口，传递机构cantId和机构type，获取机构相关列表
     */
    private void getAgencyList() {
        if (dialog == null)
            dialog = new ProgressDialog(this);
        dialog.show(mContext, "", true, null);
        String url = "http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectPCDByCant";
        HashMap<String, String> params = new HashMap<>();
        params.put("cantId", cantId);
        params.put("organType",orGanType);
        // Tagged MANAGER_AGENCY_LIST so onDestroy can cancel it.
        OkGoUtils.getInstance().Get(url, "MANAGER_AGENCY_LIST", null, params
                , () -> {
                }, response -> {
                    if (isFinishing())
                        return;
                    if (dialog != null) dialog.dialogDismiss();
                    hidePageLayout();
                    // The tapped row is read from agencyBeanList before clear() below empties it,
                    // so this step must stay ahead of the clear; firstMark != 1 means the root
                    // breadcrumb already exists. For example, tapping row 2 sets upAgencyTitle to
                    // 2, and row 2's name, type, cantId, code and logo become the new last
                    // breadcrumb.
                    if(firstMark!=1 && isChange){
                        agencyTitleList.add(new AgencyTitleBean(agencyBeanList.get(upAgencyTitle).getOrganName(),agencyBeanList.get(upAgencyTitle).getOrganType(),agencyBeanList.get(upAgencyTitle).getCantId(),agencyBeanList.get(upAgencyTitle).getOrganCode(),agencyBeanList.get(upAgencyTitle).getLogo()));
                        choiceAgencyAdapter.setData(agencyTitleList);
                        isChange = false;
                    }
                    // The old rows are dropped before parsing, whatever the outcome.
                    agencyBeanList.clear();
                    try {
                        AgencyBean bean = new Gson().fromJson(response, AgencyBean.class);
                        // Rows are accepted only for the matching code with non-null data; an
                        // empty list, any other code, a null bean or an exception while parsing
                        // shows the empty page.
                        if (bean != null && "P00000".equals(bean.getCode())&&bean.getData()!=null) {
                            if (bean.getData().size() == 0) {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            } else {
                                agencyBeanList.addAll(bean.getData());
                                if(firstMark==1){
                                    // On the first non-empty load, the root breadcrumb is built
                                    // from the last row's parentName, code and logo plus the type
                                    // and cantId just requested; with 5 rows, that is row 4.
                                    agencyTitleList.add(new AgencyTitleBean(agencyBeanList.get(agencyBeanList.size()-1).getParentName(),orGanType,cantId,agencyBeanList.get(agencyBeanList.size()-1).getOrganCode(),agencyBeanList.get(agencyBeanList.size()-1).getLogo()));
                                    choiceAgencyAdapter.setData(agencyTitleList);
                                }
                                firstMark += 1;
                                agencyAdapter.setNewData(agencyBeanList);
                                if (tvRight.getVisibility() == View.GONE) {
                                    tvRight.setVisibility(View.VISIBLE);
                                }
                            }
                        } else showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    } catch (Exception e) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String Message) {
                        if (isFinishing())
                            return;
                        if (dialog != null) dialog.dialogDismiss();
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (dialog != null) dialog.dialogDismiss();
                        // A network failure offers a retry that calls getAgencyList with the same
                        // cantId, orGanType and isChange, so a pending breadcrumb is still
                        // appended when the retry succeeds.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (dialog != null) dialog.dialogDismiss();
                                getAgencyList();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        // A token error shows the same empty page as a server error.
                        if (isFinishing())
                            return;
                        if (dialog != null) dialog.dialogDismiss();
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                });
    }

    @Override
    public void ChoiceAgencyClick(int position) {
        // Tapping an earlier breadcrumb truncates it to entries 0..position and reloads that
        // level; tapping the last one only reloads. With three entries, tapping 0 keeps one.
        // isChange is cleared, so the reload appends nothing.
        isChange = false;
        orGanType = agencyTitleList.get(position).getOrganType();
        cantId = agencyTitleList.get(position).getCantId();
        List<AgencyTitleBean> titleList = new ArrayList<>();
        if(position+1<agencyTitleList.size()){
            for(int i = 0;i<=position;i++){
                titleList.add(agencyTitleList.get(i));
                choiceAgencyAdapter.setData(titleList);
            }
            // Later appends in the load callback extend this truncated list.
            agencyTitleList = titleList;
            getAgencyList();

        }else if(position+1==agencyTitleList.size()){
            getAgencyList();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // The last breadcrumb is the level now listed, so confirming returns that level
                // with result 1007; this button only becomes visible after a non-empty load, by
                // which point the trail has an entry.
                String organCode =  agencyTitleList.get(agencyTitleList.size()-1).getOrganCode();
                String cantId =  agencyTitleList.get(agencyTitleList.size()-1).getCantId();
                String organName =  agencyTitleList.get(agencyTitleList.size()-1).getOrganName();
                intent.putExtra("cantId", cantId);
                intent.putExtra("organName", organName);
                intent.putExtra("organCode",organCode);
                setResult(1007,intent);
                finishAty();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels through OkGo directly, by the tag that getAgencyList gives its request.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "MANAGER_AGENCY_LIST");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_choice_agency;
    }
}
