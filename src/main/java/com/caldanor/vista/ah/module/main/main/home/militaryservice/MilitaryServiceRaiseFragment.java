/*
 * Shows a service screen with a horizontal row of app entries above a paged list of recuperation
 * items, both filled by HTTP GET requests through OkGoUtils. The first lazy load shows a progress
 * dialog and fires the app request and the first-page request together. Pull-to-refresh later
 * repeats both with page reset to 1, and load-more appends further pages. The page field is shared
 * by the first-page and load-more requests, and both adapters read appList and dataAll in place,
 * so each response changes those lists and then notifies its adapter. Tapping an app goes through
 * setClickDetails, which maps the app's type and name to a web page, a native screen, a
 * third-party SDK page or a phone call.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentServiceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.activity.EntrepreneurialActivity;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.building.PovertyAlleviationActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationHouseBean;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.adapter.RecuperationActivityListAdapter;
import com.caldanor.vista.ah.module.military.service.recuperation.bean.RecuperationListBean;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initView, lazyLoad and initLayout override LazyBaseFragment methods, and startAty, isFastClick
 * and the page and net-error layouts used below come from the same base class chain.
 */
public class MilitaryServiceRaiseFragment extends LazyBaseFragment {
    @BindView(R.id.app_view)
    RecyclerView appView;
    /**
     * Backing list of appAdapter. getAPP clears and refills this same instance, so the adapter
     * must keep holding it rather than a copy.
     */
    private ArrayList<MoreItemBean> appList = new ArrayList<>();
    private MilitaryServiceAppAdapter appAdapter;
    private Activity activity;
    private RequestManager glide;
    private ProgressDialog dialog;
    private RecuperationActivityListAdapter activityListAdapter;
    /**
     * Despite the existing comment, this is not an adapter position. setClickDetails first sets it
     * to -1, then to a case number looked up from the app name, and a second switch acts on that
     * number.
     */
    private int clickPosition;//app被点击的位置
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * This is the 1-based page number sent with each list request. Refresh resets it to 1,
     * load-more raises it before the request, and every load-more failure lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent as the limit parameter by both initData and loadMore.
     */
    private int limit = 10;
    /**
     * Lets lazyLoad show the dialog and start the requests only once per fragment instance. Later
     * reloads come only from pull-to-refresh.
     */
    private boolean isFirst = true;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Backing list of activityListAdapter. initData replaces its contents with the first page, and
     * loadMore appends later pages to it.
     */
    private List<RecuperationListBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private View clickView;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The stored activity is the context for adapters, dialogs and user lookups. Every network
        // callback also checks it with isFinishing before touching the UI.
        activity = context;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        // Load-more stays off until initData sees that the current page is not the last one.
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("异地疗养");
        //应用列表
        appAdapter = new MilitaryServiceAppAdapter(activity, appList, glide, new MilitaryServiceAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // A tap is dropped when isFastClick reports true, so quick repeated taps do not
                // open the target screen twice.
                if (isFastClick()){
                    return;
                }
                MoreItemBean bean = appList.get(position);
                // The tapped bean's id, type, name and redirect URI are the only inputs
                // setClickDetails uses to choose a destination.
                setClickDetails(bean.getAppId(), bean.getAppType(), bean.getAppName(), bean.getRedirectUri());
            }
        });
        // Lays the app entries out as a single horizontally scrolling row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(activity);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appView.setLayoutManager(gridLayoutManager);
        appView.setAdapter(appAdapter);
        //异地疗养列表
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given dataAll itself, which is why initData and loadMore only need
        // notifyDataSetChanged after changing that list.
        activityListAdapter = new RecuperationActivityListAdapter(R.layout.recuperation_item, dataAll, glide);
        recyclerView.setAdapter(activityListAdapter);
        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()){
                    return;
                }
                // The tapped item's URL opens in WebLinkActivity under a fixed title, with sharing
                // and collecting off and the title bar shown.
                Map<String, Object> map=new HashMap<>();
                map.put("link",dataAll.get(position).getUrl());
                map.put("titleName","异地疗养");
                map.put("hasShare",false);
                map.put("hasCollect",false);
                map.put("hasTitle",true);
                startAty(WebLinkActivity.class,map);
            }
        });
        // Both refresh handlers do the same thing: reset page to 1, reload the apps and reload the
        // first page with isLoading false. Refresh therefore behaves the same whichever listener
        // the layout calls.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getAPP();
                initData(false);
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request is sent. For example, page 2 becomes 3, and if
                // page 3 fails loadMore returns it to 2, so the next pull asks for page 3 again.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getAPP();
                initData(false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // After the first call, isFirst is false, so later calls do nothing.
        if (isFirst) {
            isFirst = false;
            // The dialog is created only here. initData's network-error retry calls show on it, so
            // that retry relies on lazyLoad having run first.
            dialog = new ProgressDialog(activity);
            dialog.show(activity, "", true, null);
            getAPP();
            // Passing true makes initData close the dialog instead of finishing a pull-to-refresh.
            initData(true);
        }
    }

    /**
     * 获取应用列表
     */
    private void getAPP() {
        // Requests the app entries, passing the type parameter "yang". On success the response
        // replaces appList. A token error resends the same request, and a network error offers a
        // retry of this request only.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "yang");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, hashMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The callbacks run after the request completes. If the host activity is closing
                // by then, the UI is left untouched.
                if (activity.isFinishing()) {
                    return;
                }
                // Both getAPP and initData close the dialog when they get a response, so the
                // dialog disappears when the first of the two requests returns.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The list is cleared before the response checks. The adapter is notified only in
                // the branch that adds new entries.
                appList.clear();
                smartRefresh.finishRefresh();
                HomeAppBean homeAppBean = new Gson().fromJson(result, HomeAppBean.class);
                // Entries are used only when the parsed response is non-null, its code equals
                // "P00000" and it carries data.
                if (homeAppBean != null && "P00000".equals(homeAppBean.getCode()) && homeAppBean.getData() != null) {
                    appList.addAll(homeAppBean.getData());
                    appAdapter.notifyDataSetChanged();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (activity.isFinishing()) {
                    return;
                }
                // A server error only stops the refresh animation. It shows no message.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // Shows the network-error layout. Its retry action reloads only the app row, not
                // the recuperation list.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        getAPP();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // On a token error the same request is simply sent again.
                getAPP();
            }
        });

    }

    /**
     * 异地疗养
     */
    private void initData(boolean isLoading) {
        // Loads the page held in page (1 for every caller shown) for the user's current region
        // code and replaces dataAll with it. The isLoading flag picks which spinner to stop: true
        // for the dialog of the first load or a network retry, false for a pull-to-refresh.
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getInfoList", "RECUPERATION_ACTIVITY_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                // Only one of the two spinners is running for a given call, so only that one is
                // stopped.
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // Removes any empty-data or network-error layout left by an earlier attempt before
                // the new result is shown.
                hidePageLayout();
                RecuperationListBean listBean = new Gson().fromJson(result, RecuperationListBean.class);
                if (listBean != null && "P00000".equals(listBean.getCode())) {
                    if (listBean.getData() != null && listBean.getData().getList() != null && listBean.getData().getList().size() > 0) {
                        // Clearing first makes the first page replace the previous list instead of
                        // adding to it.
                        dataAll.clear();
                        dataAll.addAll(listBean.getData().getList());
                        activityListAdapter.notifyDataSetChanged();
                        // More pages exist while currPage differs from totalPage. For example,
                        // totalPage 3 with currPage 1 turns load-more on, and a single page (1 of
                        // 1) keeps it off.
                        if (listBean.getData().getTotalPage() == listBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        // An empty or missing list shows the empty-data layout, and load-more is
                        // turned off because there is nothing to page through.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (listBean != null && !"P00000".equals(listBean.getCode())) {
                    // A parsed response with any other code shows the server's msg as a toast. A
                    // response that parses to null gets the generic failure toast in the next
                    // branch.
                    ToastUtils.getInstance().toast("" + listBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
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
                // A server error shows the same empty-data layout as an empty list.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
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
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry goes through the dialog path with isLoading true, so its
                        // response closes the dialog rather than finishing a pull.
                        dialog.show(activity, "", true, null);
                        initData(true);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error resends the request with the same flag, so the same spinner is
                // stopped when the response arrives.
                initData(isLoading);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Fetches the page that onLoadMore has just advanced to and appends it to dataAll. Every
        // failure path finishes the load-more animation and lowers page by one, so page again
        // names the last page that loaded.
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getInfoList", "RECUPERATION_ACTIVITY_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                RecuperationListBean listBean = new Gson().fromJson(result, RecuperationListBean.class);
                if (listBean != null && "P00000".equals(listBean.getCode())) {
                    if (listBean.getData() != null && listBean.getData().getList() != null && listBean.getData().getList().size() > 0) {
                        dataAll.addAll(listBean.getData().getList());
                        activityListAdapter.notifyDataSetChanged();
                        // On the last page the footer switches to its no-more-data state.
                        // Otherwise it just stops, and the next pull requests the following page.
                        if (listBean.getData().getTotalPage() == listBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page is kept without rolling page back, and load-more is turned
                        // off from then on.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (listBean != null && !"P00000".equals(listBean.getCode())) {
                    smartRefresh.finishLoadMore();
                    // The rejected page number is given back so a later pull retries it.
                    page--;
                    ToastUtils.getInstance().toast("" + listBean.getMsg());
                } else {
                    smartRefresh.finishLoadMore();
                    page--;
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                page--;
                ToastUtils.getInstance().toast("" + message);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                page--;
                // A network failure shows the shared check-network string as a toast instead of
                // the full-screen error layout used by initData.
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // 重新请求同一页
                loadMore();
            }
        });
    }

    /**
     * 添加应用到常用里面
     */
    private void addLatelApp(final String appId) {
        // Posts appId to the recently-used endpoint. Success, server errors and network errors are
        // all ignored, and only a token error sends the same request again.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/index/saveLatelyUsed", "SAVE_LATELY_USED", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (activity.isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                addLatelApp(appId);
            }
        });
    }

    /**
     * @param appId   应用id
     * @param appType H5 或 Native
     * @param appName 应用名称
     * @param url     H5 跳转地址
     */
    private void setClickDetails(final String appId, String appType, String appName, String url) {
        // Routing happens in two steps: the app name sets clickPosition, then a switch on
        // clickPosition acts. A tap with a missing type is ignored.
        if (TextUtil.isEmpty(appType)) {
            return;
        }
        Map<String, Object> map;
        switch (appType) {
            case "H5":
                // The map is created only for H5 entries. It collects the extras handed to
                // startAty for WebLinkActivity.
                map = new HashMap<>();
                if (TextUtil.isEmpty(appName)) {
                    return;
                }
                // No case below handles -1, so an H5 name not listed here reaches default, which
                // opens the url from the app list.
                clickPosition = -1;
                switch (appName) {
                    case "健康体检":
                        clickPosition = 8;
                        break;
                    case "军人书屋":
                        clickPosition = 3;
                        break;
                    case "军人e家":
                        clickPosition = 2;
                        break;
                    case "医疗服务":
                        clickPosition = 0;
                        break;
                    case "气象服务":
                        clickPosition = 7;
                        break;
                    case "就业信息":
                        clickPosition = 4;
                        break;
                    case "快递查询":
                        clickPosition = 6;
                        break;
                    case "旅游推荐":
                        clickPosition = 1;
                        break;
                    case "火车查询":
                        clickPosition = 5;
                        break;
                }
                switch (clickPosition) {
                    // Cases 0 to 4 ignore the url argument and open fixed pages on the app's web
                    // host. Cases 5 to 8 and default open the url supplied by the app list
                    // instead.
                    case 0:
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/medical");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 1://旅游
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/news");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    // Cases 2 to 4 put no hasClose entry, unlike the other H5 cases.
                    case 2:
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 3:
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 4:
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/employee");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 5://火车
                        map.put("link", url);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 6:
                        map.put("link", url);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 7:
                        map.put("link", url);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case 8://健康体检
                        map.put("link", url);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    default:
                        map.put("link", url);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose",true);
                        startAty(WebLinkActivity.class, map);
                        break;
                }

                break;
            case "Native":
                if (TextUtil.isEmpty(appName)) {
                    return;
                }
                // A native name not listed here keeps -1 and shows the in-development toast from
                // default.
                clickPosition = -1;
                switch (appName) {
                    case "一键呼叫":
                        clickPosition = 10;
                        break;
                    case "滴滴打车":
                        clickPosition = 3;
                        break;
                    case "调查问卷":
                        clickPosition = 2;
                        break;
                    case "视频家访":
                        clickPosition = 11;
                        break;
                    case "信息公示":
                        clickPosition = 5;
                        break;
                    case "文体活动":
                        clickPosition = 4;
                        break;
                    case "寻找战友":
                        clickPosition = 6;
                        break;
                    case "就业服务":
                        clickPosition = 7;
                        break;
                    case "创业服务":
                        clickPosition = 8;
                        break;
                    case "运动计步":
                        clickPosition = 9;
                        break;
                    case "附近军休所":
                        clickPosition = 1;
                        break;
                    case "异地疗养":
                        clickPosition = 0;
                        break;
                    case "扶贫解困":
                        clickPosition=12;
                        break;
                    case "捐资助学":
                        clickPosition=13;
                        break;
                }

                switch (clickPosition) {
                    case 0:
                        startAty(RecuperationListActivity.class);
                        break;
                    case 1:
                        startAty(MilitaryListActivity.class);
                        break;
                    case 2:
                        startAty(QuestionnaireListActivity.class);
                        break;
                    case 3:
                        // The SDK page is opened with an empty parameter map.
                        HashMap<String, String> hashMap = new HashMap<>();
                        DIOpenSDK.showDDPage(activity, hashMap);
                        break;
                    case 4:
                        startAty(RecreationalActivitiesActivity.class);
                        break;
                    case 5:
                        startAty(InformationPublicityActivity.class);
                        break;
                    case 6:
                        startAty(SearchFriendsActivity.class);
                        break;
                    case 7:
                        startAty(EmploymentServiceActivity.class);
                        break;
                    case 8:
                        startAty(EntrepreneurialActivity.class);
                        break;
                    case 9:
                        startAty(TodayStepActivity.class);
                        break;
                    case 10://一键呼叫
                        // Only a user whose stored user type is exactly "1" gets the call. A null
                        // or empty type counts as not qualifying.
                        String userType = UserInfoManager.getUserType(getContext());
                        boolean isRetire = false;
                        if (!TextUtil.isEmpty(userType)) {
                            isRetire = "1".equals(userType);//判断是否是军休人员
                        }
                        if (isRetire) {
                            getMyMilitary();
                        } else {
                            ToastUtils.getInstance().toast("您没有相关联的军休所");
                        }
                        break;
                    // This name is listed so it does not reach default, but the case does nothing.
                    case 11://视频家访
                        break;
                    case 12:
                        startAty(PovertyAlleviationActivity.class);
                        break;
                    case 13:
                        startAty(EducationHelpActivity.class);
                        break;
                    default:
                        ToastUtils.getInstance().displayToastShort("正在研发中...");
                        break;
                }
                break;
            // Any type other than "H5" or "Native" shows the same in-development toast.
            default:
                ToastUtils.getInstance().displayToastShort("正在研发中...");
                break;
        }
    }

    /**
     * 获取军休所电话号
     */
    private void getMyMilitary() {
        // Looks up the organisation for the user's stored ID card number. It then passes the
        // number found in the response's fax field to Utils.callPhone.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", UserInfoManager.getCardNum(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganByIdCard", "GET_MY_MILITARY_LIST_URL_REAL_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                // The try also covers a success response whose data is null. The resulting
                // exception from getData().getFax() ends in the same failure toast as a bad code.
                try {
                    InformationHouseBean houseBean = new Gson().fromJson(result, InformationHouseBean.class);
                    if (houseBean != null && "P00000".equals(houseBean.getCode())) {
                        // The success path depends on getData() being non-null, which the
                        // surrounding try handles when it is not.
                        Utils.callPhone(activity, houseBean.getData().getFax());
                    } else if (houseBean != null && !"P00000".equals(houseBean.getCode())) {
                        ToastUtils.getInstance().toast("获取电话失败");
                    } else {
                        ToastUtils.getInstance().toast("获取电话失败");
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().toast("获取电话失败");
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (activity.isFinishing()) {
                    return;
                }
                // Server and network errors both end with a toast, and there is no retry except on
                // a token error.
                ToastUtils.getInstance().toast("获取电话失败");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // On a token error the same lookup is sent again.
                getMyMilitary();
            }
        });
    }

    @Override
    public int initLayout() {
        // Supplies the layout that holds the views bound above.
        return R.layout.fragment_common_service;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class. Nothing here reacts to a returned result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
