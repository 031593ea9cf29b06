/*
 * Shows an employment-service screen with a grid of menu shortcuts, a paged list of jobs, and two
 * filter popups, one for salary range and one for region. initView wires the views and listeners.
 * It then calls initData, which fills the menu and asks for page one, while initSalaryRangePopup
 * and initLocationPopup fetch their options and build their popups only on a successful reply. The
 * chosen filters live in inputSalary and inputLocation, which both job requests read, and each new
 * choice resets page to 1 and reloads. Requests carry tags that onDestroy cancels, and most
 * callbacks return early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForDoubleList;
import com.caldanor.vista.ah.core.view.popup.PopUpWindowForList;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.city.bean.CityListBean;
import com.caldanor.vista.ah.module.main.main.employment.adapter.EmploymentJobAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.EmploymentMenuAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListLeftAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.InnerPopupListRightAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentJobBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.PopUpWindowItemBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.RecruitJobFilterBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeSalaryBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Keeps one job list, replaced by first-page loads and extended by load-more, plus the option
 * lists behind the two popups; all of this state is shared between the network callbacks and the
 * click handlers.
 */
public class EmploymentServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.iv_xz)
    ImageView ivXz;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerViewMenu)
    RecyclerView recyclerViewMenu;

    /**
     * Adapter for the shortcut grid; it renders dataMenuAll, whose maps carry a "name" text and an
     * "icon" drawable id.
     */
    private EmploymentMenuAdapter employmentMenuAdapter;
    /**
     * Menu entries in display order; the grid click handler reads the "name" of the tapped
     * position, so this list and the handler's case labels must stay in step.
     */
    private List<Map<String, Object>> dataMenuAll = new ArrayList<>();

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerViewJob)
    RecyclerView recyclerViewJob;
    /**
     * Renders dataAll; it is handed the same list instance, so the loaders change that list in
     * place and then notify this adapter.
     */
    private EmploymentJobAdapter employmentJobAdapter;
    /**
     * One-based page number shared by refresh, load-more and filter handlers; loadMoreData sends
     * the already advanced value, and onLoadMoreFailed steps it back.
     */
    private int page = 1;
    /**
     * Page size sent as "limit" on every job request.
     */
    private int limit = 10;
    /**
     * All job rows shown so far: initLoadData replaces its contents and loadMoreData appends to
     * it, and item clicks index into it by adapter position.
     */
    private List<EmploymentJobBean.DataBean.ListBean> dataAll = new ArrayList<>();
    /**
     * Salary filter id; it stays empty until a salary item is picked, and while empty no
     * "filterStr" is sent.
     */
    private String inputSalary = "";
    /**
     * Region code sent as "cityCode"; it starts as the user's current region and becomes empty
     * when the "全部" entry of the right column is picked.
     */
    private String inputLocation = "";
    /**
     * Left-column (province) items of the region popup; built once from provinceData and handed to
     * its adapter, so selection toggling mutates these same objects.
     */
    private List<PopUpWindowItemBean> dataLeft;
    /**
     * Right-column items of the region popup; a left-column click clears this list and refills it
     * from cityData for the chosen index.
     */
    private List<PopUpWindowItemBean> dataRight;

    /**
     * Stays null until the salary options load successfully; onViewClicked tests it to decide
     * between showing the popup and a loading toast.
     */
    private PopUpWindowForList popUpWindowSalary;
    /**
     * Like popUpWindowSalary, this stays null until the region list has loaded and the popup has
     * been built.
     */
    private PopUpWindowForDoubleList popUpWindowLocation;

    /**
     * Raw salary options from the last successful fetch; their range text and id are copied into
     * popup items.
     */
    private List<ResumeSalaryBean.DataBean> dataSalary = new ArrayList<>();
    /**
     * This field is not assigned or read anywhere in the shown code.
     */
    private RecruitJobFilterBean salaryBean;
    /**
     * Flat region list as returned by the server; parent links between entries are resolved in
     * initLocationPopup.
     */
    private List<CityListBean.DataBean> showData;
    /**
     * Left-column source: index 0 is the "全部" entry with an empty code, then one map per top-level
     * region in server order.
     */
    private List<Map<String, String>> provinceData = new ArrayList<>();
    /**
     * Right-column source, parallel to provinceData: cityData.get(i) holds the children of
     * provinceData.get(i), and index 0 holds only a "全部" entry.
     */
    private List<List<Map<String, String>>> cityData = new ArrayList<>();
    /**
     * Index into provinceData preselected when the popup opens; it stays 0, the "全部" entry, unless
     * the user's current region code is found among the children.
     */
    int defaultProvince = 0;
    /**
     * Index within the default province's city list that is preselected; a left-column click sets
     * it to -1 so no right item starts checked.
     */
    int defaultCity = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_emloyment_service;
    }


    @Override
    public void initView() {
        // The title text and the hidden right-hand title label are set here; the label still has a
        // click handler in onViewClicked.
        tvTitle.setText("就业服务");
        tvTitleText.setText("在线简历");
        tvTitleText.setVisibility(View.GONE);
        tvTitleText.setTextColor(getResources().getColor(R.color.black_282828));

        //默认本地地区
        inputLocation = UserInfoManager.getCurrentRegionCode(mContext);
        // Both the shown region name and inputLocation come from the stored current region, so the
        // first job request is already filtered to it.
        tvLocation.setText(UserInfoManager.getCurrentRegionName(mContext).replace("c", ""));

        // Hides the SmartRefresh footer view through the shared Utils helper.
        Utils.hideSmartFreshFooter(classicsFooter);

        // Four-column grid with vertical scrolling turned off, so the menu grid does not scroll by
        // itself.
        recyclerViewMenu.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        employmentMenuAdapter = new EmploymentMenuAdapter(R.layout.adapter_employment_menu, dataMenuAll);
        recyclerViewMenu.setAdapter(employmentMenuAdapter);

        recyclerViewJob.setLayoutManager(new LinearLayoutManager(mContext));
        employmentJobAdapter = new EmploymentJobAdapter(R.layout.adapter_employment_job, dataAll);
        recyclerViewJob.setAdapter(employmentJobAdapter);

        // Pull-to-refresh restarts at page 1 and replaces the list, while load-more advances page
        // first and appends; the two paths share page, so their order of updates matters.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request; if it fails, onLoadMoreFailed undoes this
                // so the same page is asked for again next time.
                page++;
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initLoadData();
            }
        });

        employmentMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are matched by their display name, so these strings must equal the names
                // set in initData. Seven of these names are added there; 职业测评 and 经验交流 are never
                // reached.
                switch (dataMenuAll.get(position).get("name").toString()) {
                    case "在线简历":
                        startAty(MyResumeActivity.class);
                        break;
                    case "职业测评":
                        break;
                    case "职位查询":
                        startAty(SearchJobActivity.class);
                        break;
                    case "应聘进度":
                        startAty(EmploymentPostListActivity.class);
                        break;
                    case "就业资讯":
                        startAtyForResult(EmploymentNewsActivity.class);
                        break;
                    case "招聘会":
                        startAty(EmploymentRecruitmentFair.class);
                        break;
                    case "经验交流":
                        startAtyForResult(EmploymentExperienceActivity.class);
                        break;
                    case "承训机构":
                        startAtyForResult(TrainingOrganActivity.class);
                        break;
                    case "就业案例":
                        startAtyForResult(EmploymentCaseActivity.class);
                        break;
                }
            }
        });

        // Opens the detail screen and passes the tapped job both as a whole serialized bean under
        // "data" and as its id under "id"; the cast needs the bean class to be Serializable at
        // runtime.
        employmentJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,EmploymentJobDetails.class);
                intent.putExtra("data",(Serializable)dataAll.get(position));
                intent.putExtra("id",dataAll.get(position).getId());
                startActivity(intent);
            }
        });

        // initData sends the first job request; the two popup loaders run in parallel with it, so
        // either popup may become ready before or after the job list.
        initData();
        initSalaryRangePopup();
        initLocationPopup();
    }

    /**
     * Builds the seven menu entries, each with a name and an icon, then loads the first page of
     * jobs.
     */
    private void initData() {
        dataMenuAll.clear();
        Map<String, Object> map0 = new HashMap<>();
        map0.put("name", "在线简历");
        map0.put("icon", R.drawable.icon_zxjl);
        dataMenuAll.add(map0);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("name", "职位查询");
        map1.put("icon", R.drawable.icon_zwcx);
        dataMenuAll.add(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("name", "应聘进度");
        map2.put("icon", R.drawable.icon_ypjd);
        dataMenuAll.add(map2);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("name", "就业资讯");
        map3.put("icon", R.drawable.icon_jyzx);
        dataMenuAll.add(map3);
        Map<String, Object> map4 = new HashMap<>();
        map4.put("name", "招聘会");
        map4.put("icon", R.drawable.icon_zph);
        dataMenuAll.add(map4);
        Map<String, Object> map5 = new HashMap<>();
        map5.put("name", "承训机构");
        map5.put("icon", R.drawable.icon_cxjg);
        dataMenuAll.add(map5);
        Map<String, Object> map6 = new HashMap<>();
        map6.put("name", "就业案例");
        map6.put("icon", R.drawable.icon_jyal);
        dataMenuAll.add(map6);

        // The list request is sent only after the menu is filled, and it uses the initial page 1
        // and the default region code.
        initLoadData();
    }

    /**
     * Loads the page in page and replaces the whole list. It is used for the first load,
     * pull-to-refresh and every filter change, and each of those callers sets page to 1 first.
     */
    private void initLoadData() {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("limit", limit);
        mapData.put("page", page);
        // cityCode is always sent, even when empty after "全部" is chosen; only the salary filter is
        // left out when unset.
        mapData.put("cityCode", inputLocation);
        // The salary filter travels as a JSON string under "filterStr", for example
        // {"salary":"<id>"}, built by Utils.mapToJson from a one-entry map.
        if (!TextUtil.isEmpty(inputSalary)) {
            Map<String, Object> mapFilter = new HashMap<>();
            mapFilter.put("salary", inputSalary);
            mapData.put("filterStr", Utils.mapToJson(mapFilter));
        }

        // The tag GET_EMPLOYMENT_JOB is shared with loadMoreData, so cancelling it in onDestroy
        // stops both kinds of request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/position/positionList", "GET_EMPLOYMENT_JOB", null, mapData, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Callbacks can arrive after the user leaves the screen; the early return keeps
                // them from touching views once finishing.
                if (isFinishing()) {
                    return;
                }
                // Any page-state layout shown earlier, such as the empty message, is hidden before
                // the new result is applied.
                hidePageLayout();
                EmploymentJobBean model = new Gson().fromJson(result, EmploymentJobBean.class);
                // Only a response whose code equals "P00000" and that has a non-empty list is
                // applied; a null body, another code, or an empty list all fall through to the
                // empty layout.
                if (model != null && "P00000".equals(model.getCode()) && model.getData() != null && model.getData().getList() != null && model.getData().getList().size() > 0) {
                    // The list is cleared before it is refilled, because this path always shows
                    // page one of a new query.
                    dataAll.clear();
                    dataAll.addAll(model.getData().getList());
                    employmentJobAdapter.notifyDataSetChanged();

                    // When the current page equals the total page count, load-more is switched
                    // off. For example, totalPage 1 and currPage 1 means a single page, so there
                    // is nothing to pull up for. Otherwise the no-more-data flag left from an
                    // earlier query is reset.
                    if (model.getData().getTotalPage() == model.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    // The empty layout is placed over the smartRefresh container; note that
                    // dataAll is not cleared on this path.
                    showPageLayout(R.id.smartRefresh, 0, R.drawable.icon_empty_other, "暂无数据", false, null);
                }

                // finishRefresh runs on every success path, so the pull indicator stops whether or
                // not data arrived.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error the same request is simply sent again with the same page and
                // filters; nothing here limits the number of retries.
                initLoadData();
            }
        });
    }

    /**
     * Appends the page in page to the list. It is called only from onLoadMore, after page has been
     * increased, and it sends the same filters as initLoadData.
     */
    private void loadMoreData() {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("limit", limit);
        mapData.put("page", page);
        mapData.put("cityCode", inputLocation);
        if (!TextUtil.isEmpty(inputSalary)) {
            Map<String, Object> mapFilter = new HashMap<>();
            mapFilter.put("salary", inputSalary);
            mapData.put("filterStr", Utils.mapToJson(mapFilter));
        }

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/position/positionList", "GET_EMPLOYMENT_JOB", null, mapData, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                EmploymentJobBean model = new Gson().fromJson(result, EmploymentJobBean.class);
                if (model != null && "P00000".equals(model.getCode()) && model.getData() != null && model.getData().getList() != null && model.getData().getList().size() > 0) {
                    // Rows are appended rather than replaced, so rows already on screen keep their
                    // positions and item clicks still index correctly.
                    dataAll.addAll(model.getData().getList());
                    employmentJobAdapter.notifyDataSetChanged();

                    // The last page ends loading with the no-more-data state; otherwise the footer
                    // is released for another pull.
                    if (model.getData().getTotalPage() == model.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or rejected page ends loading and turns load-more off; page is not
                    // rolled back here, unlike on network or token errors.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                // Server errors, network errors and token errors on load-more all go through
                // onLoadMoreFailed, so none of them retries by itself.
                onLoadMoreFailed();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                onLoadMoreFailed();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                onLoadMoreFailed();
            }
        });
    }

    /**
     * Undoes the page increment from onLoadMore and releases the footer. For example, if a request
     * for page 3 fails, page goes back to 2 and the next pull asks for page 3 again.
     */
    private void onLoadMoreFailed() {
        if (isFinishing()) {
            return;
        }
        page--;
        smartRefresh.finishLoadMore();
    }

    /**
     * Handles the back arrow, the search bar, the two filter tabs and the title label. Opening a
     * filter tab colors it blue with a downward arrow and grays the other tab; the popups' dismiss
     * listeners gray both again.
     */
    @OnClick({R.id.ll_search, R.id.ll_xz, R.id.ll_location, R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_search:
                startAty(SearchJobActivity.class);
                break;
            case R.id.ll_xz:
                // popUpWindowSalary is null until initSalaryRangePopup succeeds, and its server
                // and network error callbacks do nothing, so until then a tap only shows the
                // loading toast.
                if (popUpWindowSalary != null) {
                    // Both popups are anchored to the top bar rlTop.
                    popUpWindowSalary.showPopupWindow(rlTop);
                    tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvXz.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivXz.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.ll_location:
                // This is the same null guard as for salary, here tied to a successful
                // initLocationPopup.
                if (popUpWindowLocation != null) {
                    popUpWindowLocation.showPopupWindow(rlTop);
                    tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                    tvLocation.setTextColor(getResources().getColor(R.color.blue_0070f9));
                    ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                    ivLocation.setImageResource(R.drawable.icon_sort_arrow_blue_down);
                } else {
                    ToastUtils.getInstance().toast("数据加载中...");
                }
                break;
            case R.id.tv_title_text:
                startAty(MyResumeActivity.class);
                break;
        }
    }

    /**
     * 薪资
     */
    private void initSalaryRangePopup() {
        // No query parameters are sent; the request tag GET_SALARY is cancelled in onDestroy.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getSalaryRange", "GET_SALARY", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResumeSalaryBean model = new Gson().fromJson(result, ResumeSalaryBean.class);
                // Only a response whose code equals "P00000" and that has at least one salary
                // option builds the popup; otherwise popUpWindowSalary stays null.
                if (model != null && "P00000".equals(model.getCode()) && model.getData() != null && model.getData().size() > 0) {
                    dataSalary.clear();
                    dataSalary.addAll(model.getData());

                    // Each popup item copies a salary option's range text as its label and its id,
                    // and every item starts unchecked, so nothing is preselected.
                    List<PopUpWindowItemBean> dataSalaryShow = new ArrayList<>();
                    for (int i = 0; i < dataSalary.size(); i++) {
                        PopUpWindowItemBean popUpWindowItemBean = new PopUpWindowItemBean();
                        popUpWindowItemBean.setItemName(dataSalary.get(i).getRange());
                        popUpWindowItemBean.setCheckedStaus(false);
                        popUpWindowItemBean.setId(dataSalary.get(i).getId());
                        dataSalaryShow.add(popUpWindowItemBean);
                    }

                    InnerPopupListAdapter adapterSalary = new InnerPopupListAdapter(R.layout.popup_for_list_item, dataSalaryShow);
                    adapterSalary.setTextColor(R.color.blue_0070f9);
                    adapterSalary.setCheckedDrawable(R.drawable.icon_blue_gou);
                    // The popup and the adapter receive the same dataSalaryShow list, so
                    // check-mark changes made in the click handler are seen by both.
                    popUpWindowSalary = new PopUpWindowForList(mContext, dataSalaryShow, adapterSalary);
                    popUpWindowSalary.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                            tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                            ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                            ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                        }
                    });

                    // A single-choice handler: all items are unchecked, the tapped one is checked,
                    // and its id becomes inputSalary. The tab label shows the range text, the
                    // popup closes, and the job list reloads from page 1.
                    adapterSalary.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The loop bound uses dataSalary's size; this matches dataSalaryShow
                            // only while dataSalary is not refilled, because dataSalaryShow was
                            // built from it one-to-one.
                            for (int i = 0; i < dataSalary.size(); i++) {
                                dataSalaryShow.get(i).setCheckedStaus(false);
                            }
                            dataSalaryShow.get(position).setCheckedStaus(true);
                            adapter.notifyDataSetChanged();
                            inputSalary = dataSalaryShow.get(position).getId();
                            tvXz.setText(dataSalaryShow.get(position).getItemName());
                            if (popUpWindowSalary != null) {
                                popUpWindowSalary.dismiss();
                            }
                            page = 1;
                            initLoadData();
                        }
                    });
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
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
                // A token error retries this fetch; the other error callbacks leave the popup
                // unbuilt.
                initSalaryRangePopup();
            }
        });
    }

    /**
     * 地区
     */
    private void initLocationPopup() {
        // The request asks for level "2" regions; the returned list is flat, and the code below
        // rebuilds the parent and child tree from each entry's regParent.
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("level", "2");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-uac/manager/v1/getRegionInfo", "GET_LOCATION_LIST", null, mapData, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // When this succeeds, provinceData and cityData are appended to, not cleared,
                // before being filled.
                CityListBean model = new Gson().fromJson(result, CityListBean.class);
                if (model != null && "P00000".equals(model.getCode()) && model.getData() != null && model.getData().size() > 0) {
                    dataLeft = new ArrayList<>();
                    dataRight = new ArrayList<>();
                    showData = model.getData();

                    /**
                     * provinceData-省份数据
                     * cityData-城市数据
                     */
                    Map<String, String> mapA = new HashMap<>();
                    mapA.put("name", "全部");
                    mapA.put("code", "");
                    mapA.put("regParentCode", "");
                    provinceData.add(mapA);

                    List<Map<String, String>> dataCity0 = new ArrayList<>();
                    Map<String, String> mapZ = new HashMap<>();
                    mapZ.put("name", "全部");
                    mapZ.put("code", "");
                    mapZ.put("regParentCode", "");
                    dataCity0.add(mapZ);
                    cityData.add(dataCity0);

                    // Entries whose regParent is "000000" become left-column entries, and each
                    // one's children are found by a second full pass over the list, so the work is
                    // quadratic in the list size.
                    for (int i = 0; i < showData.size(); i++) {
                        if ("000000".equals(showData.get(i).getRegParent())) {
                            Map<String, String> map = new HashMap<>();
                            String name = showData.get(i).getRegName();
                            String code = showData.get(i).getRegCode();
                            // For a top-level entry the stored "regParentCode" is its own code,
                            // not its parent's code.
                            String regParentCode = showData.get(i).getRegCode();
                            map.put("name", name);
                            map.put("code", code);
                            map.put("regParentCode", regParentCode);
                            provinceData.add(map);

                            List<Map<String, String>> dataCity = new ArrayList<>();
                            for (int j = 0; j < showData.size(); j++) {
                                if (code.equals(showData.get(j).getRegParent())) {
                                    Map<String, String> mapC = new HashMap<>();
                                    String nameC = showData.get(j).getRegName();
                                    String codeC = showData.get(j).getRegCode();
                                    String regParentCodeC = showData.get(j).getRegParent();
                                    mapC.put("name", nameC);
                                    mapC.put("code", codeC);
                                    mapC.put("regParentCode", regParentCodeC);
                                    dataCity.add(mapC);

                                    //判断当前定位定位地区
                                    String currentCode = UserInfoManager.getCurrentRegionCode(mContext);
                                    if (currentCode.equals(codeC)) {
                                        defaultCity = dataCity.size() - 1;
                                        defaultProvince = provinceData.size() - 1;
                                    }
                                }
                            }
                            // A top-level region with no children gets itself as its only
                            // right-column entry, so the column is never empty and picking it
                            // sends the region's own code.
                            if (dataCity.size() == 0) {
                                Map<String, String> mapC = new HashMap<>();
                                mapC.put("name", name);
                                mapC.put("code", code);
                                mapC.put("regParentCode", regParentCode);
                                dataCity.add(mapC);
                            }

                            cityData.add(dataCity);
                        }
                    }

                    // The left items are built from provinceData with only defaultProvince
                    // checked; item ids are the region codes, and the "全部" entry's id is empty.
                    for (int i = 0; i < provinceData.size(); i++) {
                        PopUpWindowItemBean popUpWindowItemBean = new PopUpWindowItemBean();
                        popUpWindowItemBean.setItemName(provinceData.get(i).get("name"));
                        if (i == defaultProvince) {
                            popUpWindowItemBean.setCheckedStaus(true);
                        } else {
                            popUpWindowItemBean.setCheckedStaus(false);
                        }
                        popUpWindowItemBean.setId(provinceData.get(i).get("code"));
                        dataLeft.add(popUpWindowItemBean);
                    }
                    // The right column starts with the default province's children, with the
                    // defaultCity entry checked.
                    for (int i = 0; i < cityData.get(defaultProvince).size(); i++) {
                        PopUpWindowItemBean popUpWindowItemBean = new PopUpWindowItemBean();
                        popUpWindowItemBean.setItemName(cityData.get(defaultProvince).get(i).get("name"));
                        if (i == defaultCity) {
                            popUpWindowItemBean.setCheckedStaus(true);
                        } else {
                            popUpWindowItemBean.setCheckedStaus(false);
                        }
                        popUpWindowItemBean.setId(cityData.get(defaultProvince).get(i).get("code"));
                        dataRight.add(popUpWindowItemBean);
                    }

                    InnerPopupListLeftAdapter adapter = new InnerPopupListLeftAdapter(R.layout.popup_for_list_item_new, dataLeft);
                    adapter.setTextColor(R.color.blue_0070f9);
                    InnerPopupListRightAdapter adapterRight = new InnerPopupListRightAdapter(R.layout.popup_for_list_item_new, dataRight);
                    adapterRight.setTextColor(R.color.blue_0070f9);
                    // The popup receives defaultProvince and both item lists; the adapters share
                    // those same lists, so the handlers below change what the popup shows.
                    popUpWindowLocation = new PopUpWindowForDoubleList(mContext, defaultProvince, dataLeft, dataRight, adapter, adapterRight);
                    popUpWindowLocation.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvXz.setTextColor(getResources().getColor(R.color.gray_666666));
                            tvLocation.setTextColor(getResources().getColor(R.color.gray_666666));
                            ivXz.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                            ivLocation.setImageResource(R.drawable.icon_sort_arrow_gray_up);
                        }
                    });

                    // Picking a left item only refills the right column from cityData at the same
                    // index; no filter changes and no reload happens until a right item is picked.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (int i = 0; i < dataLeft.size(); i++) {
                                dataLeft.get(i).setCheckedStaus(false);
                            }
                            dataLeft.get(position).setCheckedStaus(true);
                            adapter.notifyDataSetChanged();

                            List<Map<String, String>> maps = cityData.get(position);
                            // Setting defaultCity to -1 means no index matches in the loop below,
                            // so every refilled right item starts unchecked.
                            defaultCity = -1;
                            // dataRight is cleared and refilled in place rather than replaced,
                            // because adapterRight holds this exact list.
                            dataRight.clear();
                            for (int i = 0; i < maps.size(); i++) {
                                PopUpWindowItemBean popUpWindowItemBean = new PopUpWindowItemBean();
                                popUpWindowItemBean.setItemName(maps.get(i).get("name"));
                                if (i == defaultCity) {
                                    popUpWindowItemBean.setCheckedStaus(true);
                                } else {
                                    popUpWindowItemBean.setCheckedStaus(false);
                                }
                                popUpWindowItemBean.setId(maps.get(i).get("code"));
                                dataRight.add(popUpWindowItemBean);
                            }
                            adapterRight.notifyDataSetChanged();
                        }
                    });
                    // Picking a right item makes its code the new inputLocation and shows its name
                    // on the tab. It then closes the popup and reloads jobs from page 1.
                    adapterRight.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (int i = 0; i < dataRight.size(); i++) {
                                dataRight.get(i).setCheckedStaus(false);
                            }
                            dataRight.get(position).setCheckedStaus(true);
                            adapterRight.notifyDataSetChanged();

                            inputLocation = dataRight.get(position).getId();
                            // The name goes through the same replace call as in initView, so both
                            // places format the region label the same way.
                            tvLocation.setText(dataRight.get(position).getItemName().replace("c", ""));
                            if (popUpWindowLocation != null) {
                                popUpWindowLocation.dismiss();
                            }
                            page = 1;
                            initLoadData();
                        }
                    });
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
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
                // A token error retries the region fetch; server and network errors leave
                // popUpWindowLocation null, so the tab keeps showing the loading toast.
                initLocationPopup();
            }
        });
    }

    /**
     * Cancels every request tag this screen uses, so no callback starts new work after
     * destruction; the isFinishing checks in the callbacks cover any that still arrive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EMPLOYMENT_JOB");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SALARY");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_LOCATION_LIST");
    }
}
