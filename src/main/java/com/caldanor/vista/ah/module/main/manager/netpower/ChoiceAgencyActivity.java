/*
 * Lets the user pick an institution by drilling down a hierarchy fetched from the server, with a
 * horizontal breadcrumb of the levels above the list. Each request sends the current cantId and
 * organ type. Tapping a row with no logo opens it as the next level, tapping a breadcrumb goes
 * back to that level, and the success callback appends or trims breadcrumbs before replacing the
 * list. A row whose logo is "military" returns its details with result code 1006, while the
 * top-right button returns the deepest breadcrumb with 1007. firstMark, isChange and upAgencyTitle
 * carry state from a tap to the response it triggers.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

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
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明：Activity  -- 选择机构
 */
public class ChoiceAgencyActivity extends BaseActivity implements ChoiceAgencyAdapter.ChoiceAdapterItemClickLisenter {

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
     * Breadcrumb path, root first. The last entry is the level being shown and is what the
     * top-right button returns.
     */
    private List<AgencyTitleBean> agencyTitleList;
    private ChoiceAgencyAdapter choiceAgencyAdapter;

    private AgencyAdapter agencyAdapter;
    private List<AgencyBean.DataBean> agencyBeanList;

    private ProgressDialog dialog;

    /**
     * Counts successful non-empty loads, starting at 1, so only the first one creates the root
     * breadcrumb.
     */
    private int firstMark = 1;

    /**
     * Empty for the first request, which is sent with only the user's own organ type.
     */
    private String cantId = "";

    private String orGanType;

    /**
     * Index in agencyBeanList of the row that was drilled into, read when its response arrives.
     */
    private int upAgencyTitle;

    /**
     * Set by a drill-down tap and cleared once the tapped row has been added to the breadcrumb, so
     * a breadcrumb tap doesn't append a level.
     */
    private boolean isChange = false;


    @Override
    public int initLayout() {
        return R.layout.activity_choice_agency;
    }

    @Override
    public void initView() {
        orGanType = UserInfoManager.getOrganType(this);
        // Stays hidden until a load returns rows, so the button can't return a result while the
        // breadcrumb is still empty.
        tvRight.setVisibility(View.GONE);
        // The lists below are created after this request starts, and its response handler reads
        // them.
        getAgencyList();
        agencyTitleList = new ArrayList<>();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChoice.setLayoutManager(mLinearLayoutManager);
        choiceAgencyAdapter = new ChoiceAgencyAdapter();
        choiceAgencyAdapter.setChoiceAgencyItemClickLisenter(this);
        rvChoice.setAdapter(choiceAgencyAdapter);
        // The adapter keeps its own copy, so every later change to agencyTitleList needs another
        // setData call.
        choiceAgencyAdapter.setData(agencyTitleList);


        agencyBeanList = new ArrayList<>();
        rvAgency.setLayoutManager(new LinearLayoutManager(this));
        agencyAdapter = new AgencyAdapter(R.layout.item_agency_list, agencyBeanList);
        rvAgency.setAdapter(agencyAdapter);

        agencyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with no logo is an intermediate level. Its type and cantId become the next
                // query, and its index is kept so the response can add the row to the breadcrumb.
                // A row with any other logo than "military" does nothing.
                if (TextUtils.isEmpty(agencyBeanList.get(position).getLogo())) {
                    orGanType = agencyBeanList.get(position).getOrganType();
                    cantId = agencyBeanList.get(position).getCantId();
                    upAgencyTitle = position;
                    isChange = true;
                    getAgencyList();
                } else if (agencyBeanList.get(position).getLogo().equals("military")) {
                    Intent intent = new Intent();


                    String organCode = agencyBeanList.get(position).getOrganCode();
                    String organName = agencyBeanList.get(position).getOrganName();
                    String cantId = agencyBeanList.get(position).getCantId();
                    String organId = agencyBeanList.get(position).getOrganId();
                    String orGanType = agencyBeanList.get(position).getOrganType();
                    intent.putExtra("organCode", organCode);
                    intent.putExtra("organName", organName);
                    intent.putExtra("cantId", cantId);
                    intent.putExtra("organId", organId);
                    intent.putExtra("organType", orGanType);
                    // 1006 marks a pick from the list, as opposed to 1007 from the top-right
                    // button.
                    setResult(1006, intent);
                    finishAty();
                }
            }
        });


    }

    private void getAgencyList() {
        // Created once and reused, so repeated loads don't stack dialogs.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show(mContext, "", true, null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantId", cantId);
        map.put("organType", orGanType);
        // The tag matches the one cancelled in onDestroy.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectPCDByCant", "MANAGER_AGENCY_LIST", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        // A response that arrives while the activity is finishing is dropped
                        // before it touches any views.
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();

                        // This must run before agencyBeanList.clear() below, because the tapped
                        // row is read from the previous list at upAgencyTitle. For example,
                        // tapping row 2 of [X, Y, Z] appends Z to the breadcrumb, and then the
                        // list is replaced by Z's children.
                        if (firstMark != 1) {
                            if(isChange){
                                agencyTitleList.add(new AgencyTitleBean(agencyBeanList.get(upAgencyTitle).getOrganName(), agencyBeanList.get(upAgencyTitle).getOrganType(),
                                        agencyBeanList.get(upAgencyTitle).getCantId(), agencyBeanList.get(upAgencyTitle).getOrganCode(),agencyBeanList.get(upAgencyTitle).getLogo()));
                                choiceAgencyAdapter.setData(agencyTitleList);
                                isChange = false;
                            }

                        }
                        agencyBeanList.clear();
                        try {
                            Gson gson = new Gson();
                            AgencyBean agencyBean = gson.fromJson(s, AgencyBean.class);
                            // The page is filled only when the body parses, its code equals
                            // "P00000" and it has a data list. Anything else, including a parse
                            // failure caught below, shows the empty-data page and leaves the list
                            // cleared.
                            if (agencyBean != null && "P00000".equals(agencyBean.getCode()) && agencyBean.getData() != null) {
                                if (agencyBean.getData().size() == 0) {
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                } else {
                                    agencyBeanList.addAll(agencyBean.getData());
                                    if (firstMark == 1) {
                                        // The root breadcrumb takes its name from the last row's
                                        // parent name and pairs it with the query's own type and
                                        // cantId, so going back to it repeats the first request.
                                        agencyTitleList.add(new AgencyTitleBean(agencyBeanList.get(agencyBeanList.size() - 1).getParentName(), orGanType, cantId, agencyBeanList.get(agencyBeanList.size() - 1).getOrganCode(),agencyBeanList.get(agencyBeanList.size() - 1).getLogo()));
                                        choiceAgencyAdapter.setData(agencyTitleList);
                                    }
                                    // Incremented only on a non-empty load, so after an empty
                                    // first response a later load still creates the root
                                    // breadcrumb.
                                    firstMark = firstMark + 1;
                                    agencyAdapter.setNewData(agencyBeanList);
                                    if (tvRight.getVisibility() == View.GONE) {
                                        tvRight.setVisibility(View.VISIBLE);
                                    }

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
                    public void onError(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        // agencyBeanList and the breadcrumb are left unchanged on failure. The
                        // retry below therefore repeats the same query and, after a drill-down,
                        // still finds the tapped row at upAgencyTitle.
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
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                });
    }

    /**
     * Going back to a breadcrumb restores its type and cantId and clears isChange so the response
     * adds no level. Entries after the tapped one are dropped: with [A, B, C], tapping B at
     * position 1 keeps [A, B] and reloads B's children, while tapping the last entry only reloads
     * it.
     */
    @Override
    public void ChoiceAgencyClick(int position) {
        //判断点击机构
        orGanType = agencyTitleList.get(position).getOrganType();
        cantId = agencyTitleList.get(position).getCantId();
        isChange = false;
        List<AgencyTitleBean> agencyTitleListNew = new ArrayList<>();
        if (position + 1 < agencyTitleList.size()) {
            for (int i = 0; i <= position; i++) {
                agencyTitleListNew.add(agencyTitleList.get(i));
                choiceAgencyAdapter.setData(agencyTitleListNew);
            }
            agencyTitleList = agencyTitleListNew;
            getAgencyList();
        } else if (position + 1 == agencyTitleList.size()) {
            getAgencyList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests that carry the tag used in getAgencyList.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "MANAGER_AGENCY_LIST");
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // Returns the deepest breadcrumb, which is the level currently listed. This button
                // becomes visible in the same step that first adds the root breadcrumb, so the
                // list has an entry by then.
                String orGanCode = agencyTitleList.get(agencyTitleList.size() - 1).getOrganCode();
                String currentCantId = agencyTitleList.get(agencyTitleList.size() - 1).getCantId();
                String currentName = agencyTitleList.get(agencyTitleList.size() - 1).getOrganName();
                String currentType = agencyTitleList.get(agencyTitleList.size() - 1).getOrganType();
                intent.putExtra("cantId", currentCantId);
                intent.putExtra("organName", currentName);
                intent.putExtra("organCode", orGanCode);
                intent.putExtra("organType", currentType);
                setResult(1007, intent);
                finishAty();
                break;
        }
    }
}
