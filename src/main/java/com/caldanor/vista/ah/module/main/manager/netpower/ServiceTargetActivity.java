/*
 * Shows a paged list for one of two user roles: for a military worker, the cadre persons of the
 * chosen organ, and for a manager, organs ranked by one of four metrics. Each mode also has a row
 * of summary counts. initView picks the mode from the user's role. After that, viewShowType sends
 * pull-to-refresh and load-more to the matching pair of fetchers, all of which read the shared
 * page, limit, searchOrganCode, rankCantId1 and rankType fields. Picking an organ in
 * ChoiceAgencyActivity comes back through onActivityResult, which updates those fields and reloads
 * from page 1. Requests carry tags so onDestroy can cancel them.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ScreenUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.MSuspensionDecoration;
import com.caldanor.vista.ah.core.view.NestedScrollViewForScroll;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.decoration.DividerItemDecoration;
import com.caldanor.vista.ah.module.main.my.registry.MyRegistryActivity;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceTargetActivity extends BaseActivity {
    /**
     * Request tag used by getData and getMoreData for the person list, so onDestroy can cancel
     * those calls.
     */
    private final static String MANAGER_CADRE_LIST = "MANAGER_CADRE_LIST";

    /**
     * Request tag shared by the first-page and load-more rank requests.
     */
    private final static String MANAGER_ORGAN_CADRE_RANK = "MANAGER_ORGAN_CADRE_RANK";

    /**
     * One tag is shared by getWorkNum and getOrganNum, so a single cancel in onDestroy stops
     * either summary request.
     */
    private final static String MANAGER_WORK_ORGAN_PERSON = "MANAGER_WORK_ORGAN_PERSON";
    /**
     * The two display modes; viewShowType holds one of them and decides which fetchers the refresh
     * and load-more listeners call.
     */
    private static int VIEW_TYPE_PERSON = 1;
    private static int VIEW_TYPE_MANAGER = 2;
    /**
     * Hidden in worker mode and shown in manager mode; tapping it opens the organ chooser.
     */
    @BindView(R.id.iv_title_down)
    ImageView ivDown;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.manege_materal_header)
    MaterialHeader materialHeader;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * List of ranked organs for manager mode, backed by manageAdapter.
     */
    @BindView(R.id.manage_recyclerView)
    RecyclerView rvManage;
    @BindView(R.id.ll_leader)
    LinearLayout llLeader;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Shared by both modes; its enabled load-more state is set from the size of each returned
     * page.
     */
    @BindView(R.id.manege_smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Shown on a network failure; tapping tvError re-runs initManage or initWorks, and both hide
     * this page again.
     */
    @BindView(R.id.net_error_page)
    RelativeLayout netErrorPage;

    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.nestedScrollView)
    NestedScrollViewForScroll nestedManage;
    @BindView(R.id.manage_approve_user)
    TextView tvManageApprove;
    @BindView(R.id.manage_rate_user)
    TextView tvManageRate;
    @BindView(R.id.manege_other_user)
    TextView tvManageOther;

    @BindView(R.id.work_approve_user)
    TextView tvWorkApprove;
    @BindView(R.id.work_rate_user)
    TextView tvWorkRate;
    /**
     * Empty-state view for the person list, shown when a page is empty or a request fails.
     */
    @BindView(R.id.ll_work_no_data)
    LinearLayout llWorkNoData;
    @BindView(R.id.manage_under_leader)
    TextView tvManageLeader;
    @BindView(R.id.work_under_leader)
    TextView tvWorkLeader;
    /**
     * Empty-state view for the rank list; it is always toggled opposite to tvOrder.
     */
    @BindView(R.id.ll_manage_no_data)
    LinearLayout llManageNoData;
    /**
     * Shown only while the rank list has rows.
     */
    @BindView(R.id.tv_order)
    TextView tvOrder;

    private RequestManager glide;
    /**
     * Blocking progress dialog; each fetcher's callbacks dismiss it. The tab handlers recreate it
     * if it is null.
     */
    private ProgressDialog dialog;
    /**
     * Sticky-header decoration over dataList; it is given the list again after each load.
     */
    private MSuspensionDecoration mDecoration;
    private PersonBookAdapter adapter;
    private LinearLayoutManager mManager;
    /**
     * One-based page index shared by both modes. Load-more increments it before requesting, and
     * the load-more error callbacks decrement it so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Page size sent with every list request. A page of exactly this size keeps load-more on, and
     * a shorter one turns it off: 15 rows keeps it on, 9 rows turns it off.
     */
    private int limit = 15;
    /**
     * Gathers the person rows of every page loaded since the last first-page fetch; dataList is
     * rebuilt from it.
     */
    private List<PersonBookBean.DataBean.ListBean> manageList = new ArrayList<>();
    private List<PersonBookBean.DataBean.ListBean> searchList = new ArrayList<>();
    /**
     * The one list instance held by the adapter, the decoration and the item click handler. It is
     * cleared and refilled in place rather than replaced, so all three keep seeing the current
     * rows.
     */
    private List<PersonBookBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * These four hold the raw rows of the latest rank page for each metric. They are copied from
     * the response before being turned into CommonOrganCadreRankBean rows.
     */
    private List<OrganCadreRankBean.DataBean.CadreCountBean.ListBean> cadreCountList = new ArrayList<>();
    private List<OrganCadreRankBean.DataBean.AuthCountBean.ListBean> authCountList = new ArrayList<>();
    private List<OrganCadreRankBean.DataBean.AuthRateBean.ListBean> authRateList = new ArrayList<>();
    private List<OrganCadreRankBean.DataBean.NoMilitaryCountBean.ListBean> noMilitaryCountList = new ArrayList<>();
    /**
     * Rows in the shape manageAdapter takes (organ name, rate, count); every rank response is
     * turned into this form.
     */
    private List<CommonOrganCadreRankBean> commonOrganRankList = new ArrayList<>();
    /**
     * Scratch list for load-more pages of metric 1; it is cleared before each fill so that addData
     * gets only the new page.
     */
    private List<CommonOrganCadreRankBean> commonRankDataList = new ArrayList<>();
    /**
     * cantId of the organ picked in manager mode, sent with rank and organ-count requests. It
     * starts empty and is set back to empty when the chooser returns none.
     */
    private String rankCantId1 = "";
    private String cantId;
    /**
     * Set from the user profile in worker mode and from the chooser's organId extra.
     */
    private String workOrganId;
    /**
     * Organ code that filters the person list and the worker counts; it is also handed to the
     * search screen.
     */
    private String searchOrganCode = "";
    private ServiceTargerManageAdapter manageAdapter;
    /**
     * Read by load-more and refresh to repeat the current metric. Set by the tab clicks, and reset
     * to 1 when the chooser returns to manager mode.
     */
    private int rankType = 1;  //1 领导职数  2 审批权 3 直管人员审批权使用率 4 非军官数

    @Override
    public int initLayout() {
        return R.layout.activity_service_target_work;
    }

    /**
     * Starts in person mode; initManage switches it to manager mode.
     */
    private int viewShowType = VIEW_TYPE_PERSON;

    @Override
    public void initView() {
        // Glide request manager bound to this activity, passed to the person adapter to load
        // images.
        glide = Glide.with(this);
        dialog = new ProgressDialog(mContext);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The worker check runs first, so a user for whom both role checks hold gets the person
        // list.
        if (Utils.isMilitaryWorker(this)) {
            ivDown.setVisibility(View.GONE);
            workOrganId = UserInfoManager.getOrginId(mContext);
            initWorks();
        } else if (Utils.isManager(this)) {
            ivDown.setVisibility(View.VISIBLE);
            // Highlights the first tab to match the default rankType of 1.
            llLeader.setSelected(true);
            initManage();
        }

        tvTitle.setText(UserInfoManager.getOrginName(mContext) + "");
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the fetch; the fetchers' error callbacks undo this on
                // failure.
                page++;
                if (VIEW_TYPE_MANAGER == viewShowType) {
                    getMoreManageRankData();
                } else {
                    getMoreData();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and reloads both the summary counts and the first
                // page. In manager mode it also reapplies the tab highlight for the current
                // rankType.
                page = 1;
                if (VIEW_TYPE_MANAGER == viewShowType) {
                    getOrganNum(rankCantId1);
                    oraganState(rankType);
                    getManageRankData(rankType);
                } else {
                    getWorkNum(searchOrganCode);
                    getData();
                }
            }
        });
    }

    /**
     * Switches the screen to manager mode. The first call builds manageAdapter and loads counts
     * and metric 1 with an empty cantId. Later calls (from a chooser result or the error-page
     * retry) reload with the current rankCantId1 and rankType.
     */
    private void initManage() {
        viewShowType = VIEW_TYPE_MANAGER;
        netErrorPage.setVisibility(View.GONE);
        llWorks.setVisibility(View.GONE);
        llManage.setVisibility(View.VISIBLE);
        page = 1;
        // Non-cancelable dialog; the first callback of getManageRankData dismisses it.
        dialog.show(mContext, "", false, null);
        if (null == manageAdapter) {
            rvManage.setLayoutManager(new LinearLayoutManager(this));
            manageAdapter = new ServiceTargerManageAdapter();
            rvManage.setAdapter(manageAdapter);
            // Load-more starts enabled; the first response then sets it from the page size.
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
            getOrganNum("");
            getManageRankData(1);
        } else {
            getOrganNum(rankCantId1);
            getManageRankData(rankType);
        }
    }

    /**
     * Highlights the tab that matches a rankType: 1 leader, 2 approve, 3 rate, 4 other, the same
     * pairing the click handler uses. Any other value leaves the highlight as it was.
     */
    private void oraganState(int type) {
        if (type == 1) {
            llLeader.setSelected(true);
            llRate.setSelected(false);
            llApprove.setSelected(false);
            llOther.setSelected(false);
        } else if (type == 2) {
            llLeader.setSelected(false);
            llRate.setSelected(false);
            llApprove.setSelected(true);
            llOther.setSelected(false);
        } else if (type == 3) {
            llLeader.setSelected(false);
            llRate.setSelected(true);
            llApprove.setSelected(false);
            llOther.setSelected(false);

        } else if (type == 4) {
            llLeader.setSelected(false);
            llRate.setSelected(false);
            llApprove.setSelected(false);
            llOther.setSelected(true);
        }
    }

    /**
     * Switches the screen to worker mode. The first call builds the person adapter, decorations
     * and index bar. Every call then fetches the worker counts and page 1 for searchOrganCode.
     */
    final void initWorks() {
        viewShowType = VIEW_TYPE_PERSON;
        netErrorPage.setVisibility(View.GONE);
        llManage.setVisibility(View.GONE);
        llWorks.setVisibility(View.VISIBLE);
        page = 1;
        dialog.show(mContext, "", false, null);
        if (null == adapter) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter keeps a reference to dataList, which is why the fetchers change that
            // list in place.
            adapter = new PersonBookAdapter(R.layout.item_friends_books, dataList, glide);
            recyclerView.setAdapter(adapter);
            // Opens the registry detail for the tapped person. position indexes dataList directly,
            // which works because the adapter shows that same list. puserId is sent as both
            // puserId and userId.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "books");
                map.put("puserId", dataList.get(position).getPuserId() + "");
                map.put("personName", dataList.get(position).getPersonName());
                map.put("idCard", dataList.get(position).getIdentityCode());
                map.put("userId", dataList.get(position).getPuserId() + "");
                map.put("mark", "netpower");
                startAty(MyRegistryActivity.class, map);
            });
            // Header height of 21dp and font size of 15dp are turned into pixels with the display
            // metrics, and the left margin of 15dp goes through ScreenUtils.
            mDecoration = new MSuspensionDecoration(this, dataList).setmTitleHeight(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics()))
                    .setColorTitleBg(getResources().getColor(R.color.gray_f7f7f7))
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()))
                    .setColorTitleFont(mContext.getResources().getColor(R.color.gray_666666))
                    .setTitleMarginLeft(ScreenUtils.dip2px(mContext, 15));
            recyclerView.addItemDecoration(mDecoration);
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
            // The index bar shows the letter being pressed in mTvSideBarHint; the loaders hide
            // both after filling the list.
            mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                    .setNeedRealIndex(true)
                    .setmLayoutManager(mManager);
            // Both branches fetch the same data; only the first call also runs the setup above.
            getWorkNum(searchOrganCode);
            getData();
        } else {
            getWorkNum(searchOrganCode);
            getData();
        }
    }

    /**
     * Loads page 1 of the ranking for a metric and replaces the adapter's rows. The response holds
     * four sub-lists, and type picks which one to read. Count metrics go to the adapter with mode
     * 1, and the usage-rate metric with mode 2. Every failure path clears the list and shows the
     * empty state.
     */
    private void getManageRankData(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantId", rankCantId1);
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("type", type);
        // OkGoUtils callbacks come in this order: loading, success, server error, network error,
        // token error.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectCadreRank", MANAGER_ORGAN_CADRE_RANK, null, map,

                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        // Skips all view updates once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        hidePageLayout();
                        try {
                            // Parsing and every sub-list access sit in the try, so malformed JSON
                            // or a missing sub-object ends in the catch below and shows the empty
                            // state.
                            OrganCadreRankBean bean = new Gson().fromJson(data, OrganCadreRankBean.class);
                            // A response counts as usable only if it parsed, its code equals the
                            // expected success code, and it has a data object.
                            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                                if (type == 1) {
                                    // An empty page still calls setData with the cleared list, so
                                    // rows from an earlier metric do not stay on screen.
                                    if (bean.getData().getCadreCount().getList().size() == 0) {
                                        commonOrganRankList.clear();
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                        llManageNoData.setVisibility(View.VISIBLE);
                                        tvOrder.setVisibility(View.GONE);
                                    } else {
                                        llManageNoData.setVisibility(View.GONE);
                                        tvOrder.setVisibility(View.VISIBLE);
                                        cadreCountList.clear();
                                        commonOrganRankList.clear();
                                        cadreCountList.addAll(bean.getData().getCadreCount().getList());
                                        for (int i = 0; i < cadreCountList.size(); i++) {
                                            // Count metrics fill the count slot and set the rate
                                            // to 0.0; here the count comes from getJxgbNum.
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(cadreCountList.get(i).getOrganName(), Double.valueOf(0.0), cadreCountList.get(i).getJxgbNum()));
                                        }
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                        // For example, with limit 15, a first page of 15 organs
                                        // keeps load-more on and a page of 8 turns it off.
                                        if (bean.getData().getCadreCount().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                } else if (type == 2) {
                                    if (bean.getData().getAuthCount().getList().size() == 0) {
                                        commonOrganRankList.clear();
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                        llManageNoData.setVisibility(View.VISIBLE);
                                        tvOrder.setVisibility(View.GONE);
                                    } else {
                                        llManageNoData.setVisibility(View.GONE);
                                        tvOrder.setVisibility(View.VISIBLE);
                                        authCountList.clear();
                                        commonOrganRankList.clear();
                                        authCountList.addAll(bean.getData().getAuthCount().getList());
                                        for (int i = 0; i < authCountList.size(); i++) {
                                            // The approval-authority metric takes its count from
                                            // getCount.
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(authCountList.get(i).getOrganName(), Double.valueOf(0.0), authCountList.get(i).getCount()));
                                        }
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                        if (bean.getData().getAuthCount().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                } else if (type == 3) {
                                    // The usage-rate metric is the only one sent to the adapter
                                    // with mode 2.
                                    if (bean.getData().getAuthRate().getList().size() == 0) {
                                        commonOrganRankList.clear();
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 2);
                                        llManageNoData.setVisibility(View.VISIBLE);
                                        tvOrder.setVisibility(View.GONE);
                                    } else {
                                        llManageNoData.setVisibility(View.GONE);
                                        tvOrder.setVisibility(View.VISIBLE);
                                        authRateList.clear();
                                        commonOrganRankList.clear();
                                        authRateList.addAll(bean.getData().getAuthRate().getList());
                                        for (int i = 0; i < authRateList.size(); i++) {
                                            // Rate rows carry authRate as a Double and a count of
                                            // 0, the reverse of the count metrics.
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(authRateList.get(i).getOrganName(), Double.valueOf(authRateList.get(i).getAuthRate()), 0));
                                        }
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 2);
                                        if (bean.getData().getAuthRate().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                } else if (type == 4) {
                                    if (bean.getData().getNoMilitaryCount().getList().size() == 0) {
                                        commonOrganRankList.clear();
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                        llManageNoData.setVisibility(View.VISIBLE);
                                        tvOrder.setVisibility(View.GONE);
                                    } else {
                                        llManageNoData.setVisibility(View.GONE);
                                        tvOrder.setVisibility(View.VISIBLE);
                                        noMilitaryCountList.clear();
                                        commonOrganRankList.clear();
                                        noMilitaryCountList.addAll(bean.getData().getNoMilitaryCount().getList());
                                        for (int i = 0; i < noMilitaryCountList.size(); i++) {
                                            // The non-officer metric takes its count from
                                            // getDgwjjNum.
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(noMilitaryCountList.get(i).getOrganName(), Double.valueOf(0.0), noMilitaryCountList.get(i).getDgwjjNum()));
                                        }
                                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                        if (bean.getData().getNoMilitaryCount().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }

                            } else {
                                commonOrganRankList.clear();
                                manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                                llManageNoData.setVisibility(View.VISIBLE);
                                tvOrder.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            commonOrganRankList.clear();
                            manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                            llManageNoData.setVisibility(View.VISIBLE);
                            tvOrder.setVisibility(View.GONE);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        commonOrganRankList.clear();
                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                        llManageNoData.setVisibility(View.VISIBLE);
                        tvOrder.setVisibility(View.GONE);
                        smartRefreshLayout.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        smartRefreshLayout.finishRefresh();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        netErrorPage.setVisibility(View.VISIBLE);
                        llWorks.setVisibility(View.GONE);
                        llManage.setVisibility(View.GONE);
                        tvError.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initManage();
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
                        commonOrganRankList.clear();
                        manageAdapter.setData(commonOrganRankList, ServiceTargetActivity.this, 1);
                        llManageNoData.setVisibility(View.VISIBLE);
                        tvOrder.setVisibility(View.GONE);
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Appends the next rank page for the current rankType. The caller has already raised page, so
     * failures lower it again. An empty, unusable or unparsable page is treated as the end of the
     * data: it shows a toast meaning all data is loaded and turns load-more off.
     */
    private void getMoreManageRankData() {  //获取更多数据
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantId", rankCantId1);
        map.put("page", page);
        map.put("pageSize", limit);
        map.put("type", rankType);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectCadreRank", MANAGER_ORGAN_CADRE_RANK, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }

                        try {
                            OrganCadreRankBean bean = new Gson().fromJson(data, OrganCadreRankBean.class);
                            // The same success check as the first-page loader; failing it takes
                            // the end-of-data branch.
                            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                                if (rankType == 1) {
                                    if (bean.getData().getCadreCount().getList().size() == 0) {
                                        ToastUtils.getInstance().toast("已加载全部数据");
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        commonRankDataList.clear();
                                        cadreCountList.clear();
                                        cadreCountList.addAll(bean.getData().getCadreCount().getList());
                                        for (int i = 0; i < cadreCountList.size(); i++) {
                                            commonRankDataList.add(new CommonOrganCadreRankBean(cadreCountList.get(i).getOrganName(), Double.valueOf(0.0), cadreCountList.get(i).getJxgbNum()));
                                        }
                                        // addData takes only this page's rows, so what is already
                                        // shown stays in place.
                                        manageAdapter.addData(commonRankDataList, 1);
                                        if (bean.getData().getCadreCount().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                        smartRefreshLayout.finishLoadMore();
                                    }
                                } else if (rankType == 2) {
                                    if (bean.getData().getAuthCount().getList().size() == 0) {
                                        ToastUtils.getInstance().toast("已加载全部数据");
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        authCountList.clear();
                                        commonOrganRankList.clear();
                                        authCountList.addAll(bean.getData().getAuthCount().getList());
                                        for (int i = 0; i < authCountList.size(); i++) {
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(authCountList.get(i).getOrganName(), Double.valueOf(0.0), authCountList.get(i).getCount()));
                                        }
                                        manageAdapter.addData(commonOrganRankList, 1);
                                        if (bean.getData().getAuthCount().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                } else if (rankType == 3) {
                                    if (bean.getData().getAuthRate().getList().size() == 0) {
                                        ToastUtils.getInstance().toast("已加载全部数据");
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        authRateList.clear();
                                        commonOrganRankList.clear();
                                        authRateList.addAll(bean.getData().getAuthRate().getList());
                                        for (int i = 0; i < authRateList.size(); i++) {
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(authRateList.get(i).getOrganName(), Double.valueOf(authRateList.get(i).getAuthRate()), 0));
                                        }
                                        manageAdapter.addData(commonOrganRankList, 2);
                                        if (bean.getData().getAuthRate().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                } else if (rankType == 4) {
                                    if (bean.getData().getNoMilitaryCount().getList().size() == 0) {
                                        ToastUtils.getInstance().toast("已加载全部数据");
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        noMilitaryCountList.clear();
                                        commonOrganRankList.clear();
                                        noMilitaryCountList.addAll(bean.getData().getNoMilitaryCount().getList());
                                        for (int i = 0; i < noMilitaryCountList.size(); i++) {
                                            commonOrganRankList.add(new CommonOrganCadreRankBean(noMilitaryCountList.get(i).getOrganName(), Double.valueOf(0.0), noMilitaryCountList.get(i).getDgwjjNum()));
                                        }
                                        manageAdapter.addData(commonOrganRankList, 1);
                                        if (bean.getData().getNoMilitaryCount().getList().size() == limit) {
                                            smartRefreshLayout.setEnableLoadMore(true);
                                        } else {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }

                            } else {
                                // A response that fails the check is reported as the end of the
                                // list rather than as an error.
                                ToastUtils.getInstance().toast("已加载全部数据");
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        } catch (Exception e) {
                            ToastUtils.getInstance().toast("已加载全部数据");
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                        // Closes the load-more spinner on every success path, including the
                        // end-of-data ones.
                        smartRefreshLayout.finishLoadMore();
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        // Rolls page back so the next pull asks for the same page again: if page 3
                        // fails, page goes back to 2, and the next load-more requests 3 again.
                        page--;
                        smartRefreshLayout.finishLoadMore();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        // The network-error path also dismisses the dialog and does not check
                        // isFinishing.
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        page--;
                        smartRefreshLayout.finishLoadMore();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Loads page 1 of the person list for searchOrganCode and replaces what is shown. dataList is
     * emptied before parsing, so a response that fails the check leaves the list empty with the
     * no-data view shown.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", "all");
        map.put("limit", limit);
        map.put("organCode", searchOrganCode);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/cadre/getAllList", MANAGER_CADRE_LIST, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, data -> {

                    if (isFinishing()) {
                        return;
                    }
                    smartRefreshLayout.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // Clears the old rows and redraws at once, before the response is examined.
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    PersonBookBean bean = new Gson().fromJson(data, PersonBookBean.class);
                    if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                        if (bean.getData().getList().size() == 0) {
                            llWorkNoData.setVisibility(View.VISIBLE);
                        } else {
                            llWorkNoData.setVisibility(View.GONE);
                            // manageList restarts with this page, and getMoreData appends later
                            // pages to it.
                            manageList.clear();
                            manageList.addAll(bean.getData().getList());
                            // In manager mode the rows carry userId, name and idCard, which are
                            // copied into puserId, personName and identityCode, the fields the
                            // adapter and the click handler read.
                            if (Utils.isManager(mContext)) {
                                for (int i = 0; i < bean.getData().getList().size(); i++) {
                                    manageList.get(i).setPuserId(bean.getData().getList().get(i).getUserId());
                                    manageList.get(i).setPersonName(bean.getData().getList().get(i).getName());
                                    manageList.get(i).setIdentityCode(bean.getData().getList().get(i).getIdCard());
                                }
                            }
                            // The index bar and the decoration get the same refilled list as the
                            // adapter.
                            dataList.addAll(manageList);
                            adapter.notifyDataSetChanged();
                            mIndexBar.setmSourceDatas(dataList)
                                    .invalidate();
                            mDecoration.setmDatas(dataList);
                            // The index bar and its hint are hidden after every load.
                            mTvSideBarHint.setVisibility(View.GONE);
                            mIndexBar.setVisibility(View.GONE);
                            // As with the ranks, a page of exactly limit rows keeps load-more on.
                            if (bean.getData().getList().size() == limit) {
                                smartRefreshLayout.setEnableLoadMore(true);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        llWorkNoData.setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    llWorkNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishRefresh();

                }, () -> {
                    smartRefreshLayout.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    netErrorPage.setVisibility(View.VISIBLE);
                    tvError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initWorks();
                        }
                    });
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    llWorkNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.finishRefresh();

                });

    }

    /**
     * Appends the next person page. The new rows go into manageList, then dataList is rebuilt from
     * all of manageList, so the adapter shows every page loaded so far: a first page of 15 and a
     * second of 7 give 22 rows. Failures roll page back by one.
     */
    private void getMoreData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "all");
        map.put("page", page);
        map.put("limit", limit);
        map.put("organCode", searchOrganCode);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/cadre/getAllList", MANAGER_CADRE_LIST, null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, data -> {
            if (isFinishing()) {
                return;
            }
            smartRefreshLayout.finishLoadMore();
            PersonBookBean bean = new Gson().fromJson(data, PersonBookBean.class);
            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                dataList.clear();
                // Copies userId, name and idCard into the display fields for manager users, just
                // as getData does, before the rows are appended.
                if (Utils.isManager(mContext)) {
                    for (PersonBookBean.DataBean.ListBean item : bean.getData().getList()) {
                        item.setPuserId(item.getUserId());
                        item.setPersonName(item.getName());
                        item.setIdentityCode(item.getIdCard());
                    }
                }
                manageList.addAll(bean.getData().getList());
                dataList.addAll(manageList);
                adapter.notifyDataSetChanged();
                mIndexBar.setmSourceDatas(dataList)
                        .invalidate();
                mDecoration.setmDatas(dataList);
                mTvSideBarHint.setVisibility(View.GONE);
                mIndexBar.setVisibility(View.GONE);
                // A short page, such as 7 rows, turns load-more off.
                if (bean.getData().getList().size() == limit) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
            smartRefreshLayout.finishLoadMore();
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                // Lets the next load-more ask for the same page again.
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        });


    }

    /**
     * Handles back, the organ chooser, search and the four metric tabs. The title opens the
     * chooser only for managers, which matches iv_title_down being visible only in manager mode.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.ll_leader, R.id.ll_rate, R.id.ll_approve, R.id.ll_other, R.id.iv_title_down, R.id.iv_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_title_down:
                startAtyForResult(ChoiceAgencyActivity.class);
                break;
            case R.id.iv_title_search:
                // The search screen gets the current organ filter.
                HashMap<String, Object> map4 = new HashMap<>();
                map4.put("organCode", searchOrganCode);
                startAty(SearchPersonActivity.class, map4);
                break;
            case R.id.tv_title:
                if (Utils.isManager(this)) {
                    startAtyForResult(ChoiceAgencyActivity.class);
                }
                break;
            // Each tab sets its own highlight and rankType, restarts at page 1, shows a cancelable
            // dialog and loads the first page of that metric. The tab-to-rankType pairing matches
            // oraganState.
            case R.id.ll_leader://领导职数
                llLeader.setSelected(true);
                llRate.setSelected(false);
                llApprove.setSelected(false);
                llOther.setSelected(false);
                rankType = 1;
                page = 1;
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(mContext, "", true, null);
                getManageRankData(1);
                break;
            case R.id.ll_rate://审批权使用率
                llLeader.setSelected(false);
                llRate.setSelected(true);
                llApprove.setSelected(false);
                llOther.setSelected(false);
                rankType = 3;
                page = 1;
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(mContext, "", true, null);
                getManageRankData(3);
                break;
            case R.id.ll_approve://审批权
                llLeader.setSelected(false);
                llRate.setSelected(false);
                llApprove.setSelected(true);
                llOther.setSelected(false);
                rankType = 2;
                page = 1;
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(mContext, "", true, null);
                getManageRankData(2);
                break;
            case R.id.ll_other://非军官数
                llLeader.setSelected(false);
                llRate.setSelected(false);
                llApprove.setSelected(false);
                llOther.setSelected(true);
                rankType = 4;
                page = 1;
                if (dialog == null) {
                    dialog = new ProgressDialog(this);
                }
                dialog.show(mContext, "", true, null);
                getManageRankData(4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1006) {
            String organCode = data.getStringExtra("organCode");
            String organName = data.getStringExtra("organName");
            workOrganId = data.getStringExtra("organId");
            searchOrganCode = organCode;
            tvTitle.setText(organName);
            // initWorks refetches the worker counts and page 1 with the new searchOrganCode.
            initWorks();
        } else if (resultCode == 1007) {
            rankCantId1 = data.getStringExtra("cantId");
            // Makes sure rank and organ-count requests never put null into the cantId parameter.
            if (rankCantId1 == null) {
                rankCantId1 = "";
            }
            // Set here as well so the search screen opened from manager mode filters by the chosen
            // organ.
            searchOrganCode = data.getStringExtra("organCode");
            String organName = data.getStringExtra("organName");
            tvTitle.setText(organName);
            // The highlight and rankType are set before initManage, because its reload path reads
            // rankType.
            llLeader.setSelected(true);
            llRate.setSelected(false);
            llApprove.setSelected(false);
            llOther.setSelected(false);
            rankType = 1;
            initManage();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending requests under the three tags once the activity is being destroyed.
        super.onDestroy();
        OkGoUtils.getInstance().cancel(MANAGER_CADRE_LIST);
        OkGoUtils.getInstance().cancel(MANAGER_ORGAN_CADRE_RANK);
        OkGoUtils.getInstance().cancel(MANAGER_WORK_ORGAN_PERSON);
    }

    /**
     * Fills the worker-mode summary with the cadre count, the approval count and the usage rate
     * for an organ code, sending organStyle 1. The rate arrives as a fraction string, is
     * multiplied by 100, capped at 100 and shown with two decimals: "0.4567" gives 45.67%, and
     * "1.2" gives 120, shown as 100.00%.
     */
    private void getWorkNum(String searchOrganCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("organCode", searchOrganCode);
        map.put("organStyle", 1);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectOrganNumber", MANAGER_WORK_ORGAN_PERSON, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            WorkOrganPersonBean bean = new Gson().fromJson(data, WorkOrganPersonBean.class);
                            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                                tvWorkLeader.setText(bean.getData().getCadreCount());
                                tvWorkApprove.setText(bean.getData().getAuthCount());
                                double rate = Double.parseDouble(bean.getData().getAuthRate()) * 100;
                                if (rate > 100) {
                                    rate = 100;
                                }
                                tvWorkRate.setText(new DecimalFormat("0.00").format(rate) + "%");
                            } else {
                                tvWorkLeader.setText("0");
                                tvWorkApprove.setText("0");
                                tvWorkRate.setText("0%");
                            }

                        } catch (Exception e) {

                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    // The error callbacks do not touch the views, so the previous counts stay on
                    // screen.
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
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

    /**
     * Fills the manager-mode summary for a cantId, sending organStyle 2: cadre count, approval
     * count, usage rate and non-officer count. The rate follows the same times-100, cap-at-100,
     * two-decimal rule as getWorkNum.
     */
    private void getOrganNum(String cantId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantId", cantId);
        map.put("organStyle", 2);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/organPerson/selectOrganNumber", MANAGER_WORK_ORGAN_PERSON, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            ManageOrganPersonBena bean = new Gson().fromJson(data, ManageOrganPersonBena.class);
                            if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                                // The counts are concatenated with an empty string so that setText
                                // gets text.
                                tvManageLeader.setText(bean.getData().getCadreCount() + "");
                                tvManageApprove.setText(bean.getData().getAuthCount()+"");
                                double rate = Double.parseDouble(bean.getData().getAuthRate()) * 100;
                                if (rate > 100) {
                                    rate = 100;
                                }
                                tvManageRate.setText(new DecimalFormat("0.00").format(rate) + "%");
                                tvManageOther.setText(bean.getData().getNoMilitaryCount()+"");
                            } else {
                                tvManageLeader.setText("0");
                                tvManageApprove.setText("0");
                                tvManageRate.setText("0%");
                                tvManageOther.setText("0");
                            }

                        } catch (Exception e) {

                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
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


}
