/*
 * Shows a health-news screen inside a lazily loaded fragment. It has a horizontal row of service
 * shortcuts fetched from an app-index endpoint and a paged news list fetched from a health-list
 * endpoint. lazyLoad starts both requests once, behind a progress dialog; pull-to-refresh resets
 * page to 1 and repeats them, while load-more moves page forward and appends. Shortcut taps go
 * through setClickDetails, which routes by appType and appName to a web page or a native screen.
 * News taps open WebLinkActivity for a result, and onActivityResult then raises that item's read
 * count in place.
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
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.main.home.building.PovertyAlleviationActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.caldanor.vista.ah.module.main.service.questionnaire.QuestionnaireListActivity;
import com.caldanor.vista.ah.module.military.military.activity.MilitaryListActivity;
import com.caldanor.vista.ah.module.military.openinfo.activity.InformationPublicityActivity;
import com.caldanor.vista.ah.module.military.service.friends.SearchFriendsActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalActivitiesActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.caldanor.vista.ah.module.military.step.activity.TodayStepActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryServiceMedicineFragment extends LazyBaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_view)
    RecyclerView appView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Shortcut entries for the top row. They are passed to appAdapter, cleared and refilled in
     * place by getAPP, and looked up by position in the row's click handler.
     */
    private ArrayList<MoreItemBean> appList = new ArrayList<>();
    private MilitaryServiceAppAdapter appAdapter;

    private MainNewsAdapter mainNewsAdapter;

    /**
     * Created only in lazyLoad, so every dismiss below checks it for null before use.
     */
    private ProgressDialog dialog;

    /**
     * A single Glide request manager bound to this fragment, handed to both adapters so their
     * image loads follow the fragment's lifecycle.
     */
    private RequestManager glide;

    /**
     * Host activity captured in onAttach. It is used as the Context for views and dialogs, and its
     * isFinishing check guards every network callback.
     */
    private Activity activity;

    /**
     * Ties the WebLinkActivity launch from a news tap to the read-count update in
     * onActivityResult; any other request code is ignored there.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Adapter position of the last tapped news item, recorded together with clickView right after
     * the detail page is launched.
     */
    private int clickPosition;

    /**
     * Row view of the last tapped news item, kept so onActivityResult can rewrite its read-count
     * text without rebinding the list.
     */
    private View clickView;

    /**
     * One-based page index for the news list. Refresh sets it to 1, load-more raises it before
     * requesting and lowers it again on failure. For example, if page 3 fails, page falls back to
     * 2, so the next pull asks for 3 again.
     */
    private int page = 1;
    /**
     * Page size sent as limit with every news-list request, both the first load and each
     * load-more.
     */
    private int limit = 10;

    /**
     * Makes lazyLoad do its dialog-plus-two-requests start only the first time it runs for this
     * fragment instance.
     */
    private boolean isFirst = true;

    /**
     * List style handed to MainNewsAdapter. The click handler sends its own type value to the
     * detail page, not this one.
     */
    private String type = "medicine";
    /**
     * News rows shown by mainNewsAdapter. initData replaces the whole list, loadMore appends to
     * it, and onActivityResult edits single entries.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Stored before any view work, because initView and every request callback use this
        // reference rather than calling getActivity.
        activity = mActivity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_common_service;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);

        // The header text is fixed here rather than taken from the layout, since the shared
        // fragment_common_service layout serves several screens.
        tvTitle.setText("健康资讯");

        // The click callback reads appList by position, so it relies on the adapter showing
        // appList in the same order.
        appAdapter = new MilitaryServiceAppAdapter(activity, appList, glide, new MilitaryServiceAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {//设置点击跳转
                // The base-class isFastClick debounce drops taps that it reports as too quick, so
                // a double tap does not open two screens.
                if (isFastClick()) {
                    return;
                }
                MoreItemBean itemBean = appList.get(position);
                setClickDetails(itemBean.getAppId(), itemBean.getAppType(), itemBean.getAppName(), itemBean.getRedirectUri());
            }
        });
        // A horizontal LinearLayoutManager turns the shortcut RecyclerView into a single scrolling
        // row instead of a vertical list.
        LinearLayoutManager managerMax = new LinearLayoutManager(activity);
        managerMax.setOrientation(LinearLayoutManager.HORIZONTAL);
        appView.setLayoutManager(managerMax);
        appView.setAdapter(appAdapter);

        // The news list uses a default vertical LinearLayoutManager and shares showData with its
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide);
        recyclerView.setAdapter(mainNewsAdapter);

        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isFastClick()) {
                    return;
                }
                // Builds the extras map for WebLinkActivity: the link, a localized title, share
                // and collect switches, the item id and title, and fixed health/news type tags
                // used by those actions.
                Map<String, Object> map = new HashMap<>();
                map.put("link", showData.get(position).getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());
                map.put("itemTitle", showData.get(position).getTitle());
                map.put("type", "health");
                map.put("bigType", "news");
                // coverPictures is a comma-separated list, and only the first entry is sent as the
                // share picture. For example, "a.jpg,b.jpg" gives picUrl "a.jpg". A value of only
                // commas splits to a zero-length array, so the length check leaves picUrl unset.
                String tempPath = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(tempPath)) {
                    String[] paths = tempPath.split(",");
                    if (paths.length > 0) {
                        String picUrl = paths[0];
                        map.put("picUrl", picUrl);
                    }
                }
                // Launched for a result so onActivityResult can add one to the read count when the
                // user comes back.
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                // The view and position are stored after the launch. onActivityResult runs later,
                // so it still sees these values.
                clickView = view;
                clickPosition = position;
            }
        });



        // Pull-to-refresh reloads both sections. page goes back to 1 first, so initData asks for
        // the first page and replaces the list.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getAPP();
                // false means this load was started by a pull, so its callbacks end the refresh
                // animation instead of dismissing the dialog.
                initData(false);
            }
        });

        // Load-more raises page before the request. loadMore's failure paths undo the increment so
        // the same page is asked for again next time.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                loadMore();
            }
        });
    }

    /**
     * 获取应用列表
     */
    private void getAPP() {
        // The type value picks which group of shortcuts the app-index endpoint returns for this
        // screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "yi");

        // The request carries the tag GET_MORE_DATA. onDestroy cancels only HEALTH_URL, so this
        // callback may still arrive late and relies on the isFinishing guard.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {

                // Returns without touching views when the host activity is already finishing,
                // because the reply can come after the screen is gone.
                if (activity.isFinishing()) {
                    return;
                }
                // Both startup requests dismiss the same dialog, so whichever one finishes first
                // closes it.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // appList is emptied on any successful reply, before the code check, and is
                // refilled only when the code is P00000 and data is present.
                appList.clear();
                smartRefresh.finishRefresh();
                //请求成功
                Gson gson = new Gson();
                HomeAppBean moreDataBean = gson.fromJson(result, HomeAppBean.class);
                // P00000 is the success code this client checks in every response body; any other
                // code leaves the row empty.
                if (moreDataBean != null && "P00000".equals(moreDataBean.getCode())) {
                    if (moreDataBean.getData() != null) {
                        appList.addAll(moreDataBean.getData());
                        appAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                // A server-side error only ends the refresh animation; the previous shortcuts
                // remain, because the list is cleared only on success.
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The network-error page offers a retry that reloads both sections, as a
                // pull-to-refresh does, without the progress dialog.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        //点击重连
                        getAPP();
                        initData(false);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error repeats the same request. The retry assumes the token problem is
                // dealt with by the shared HTTP layer before this callback runs.
                getAPP();
            }
        });
    }

    private void addLatelApp(String appId) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("appId", appId);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/index/saveLatelyUsed", "SAVE_LATELY_USED", null, maps, new OkGoUtils.onLoadingPage() {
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
            public void onError(String msg) {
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
     * 设置点击跳转网址
     *
     * @param appId
     * @param appType
     * @param appName
     * @param redirectUri
     */
    private void setClickDetails(String appId, String appType, String appName, String redirectUri) {
        // An empty or missing appType makes the tap do nothing, with no toast.
        if (TextUtil.isEmpty(appType)) {
            return;
        }
        //服务类型：H5 或 Native
        switch (appType) {
            // H5 shortcuts open WebLinkActivity. Some names map to fixed paths; the rest use the
            // server-provided redirectUri.
            case "H5":
                // An H5 entry with no name is skipped, since the name is both the switch key and
                // the page title.
                if (TextUtil.isEmpty(appName)) {
                    break;
                }
                // One extras map is filled by whichever case matches; each case sets link,
                // titleName and the share, collect and title switches itself.
                Map<String, Object> map = new HashMap<>();
                switch (appName) {//标题
                    case "医疗服务":
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/medical");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "旅游推荐":
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/news");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    // This case and the next three leave out hasClose, so WebLinkActivity gets no
                    // close-button flag for them.
                    case "军人e家":
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "军人书屋":
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/healthy");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "就业信息":
                        map.put("link", "http://203.0.113.10:8001/tyjr/#/employee");
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "火车查询":
                        // From here on, the link comes from the item's redirectUri rather than a
                        // fixed path, so the server decides where these pages go.
                        map.put("link", redirectUri);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "快递查询":
                        map.put("link", redirectUri);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "气象服务":
                        map.put("link", redirectUri);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    case "健康体检":
                        map.put("link", redirectUri);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                    // Unlisted H5 names also open their redirectUri with the same switches as the
                    // redirect cases above, so new web shortcuts work without code changes.
                    default:
                        map.put("link", redirectUri);
                        map.put("titleName", appName);
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                        break;
                }
                break;
            // Native shortcuts map each known name to a screen in the app; an empty name is
            // skipped, as in the H5 branch.
            case "Native":
                if (TextUtil.isEmpty(appName)) {
                    break;
                }
                switch (appName) {
                    case "异地疗养":
                        startAty(RecuperationListActivity.class);
                        break;
                    case "附近军休所":
                        startAty(MilitaryListActivity.class);
                        break;
                    case "调查问卷":
                        startAty(QuestionnaireListActivity.class);
                        break;
                    case "滴滴打车":

                        // The ride-hailing SDK page is opened with an empty parameter map.
                        HashMap<String, String> param = new HashMap<>();

                        DIOpenSDK.showDDPage(activity, param);
                        break;
                    case "文体活动":
                        startAty(RecreationalActivitiesActivity.class);
                        break;
                    case "信息公示":
                        startAty(InformationPublicityActivity.class);
                        break;
                    case "寻找战友":
                        startAty(SearchFriendsActivity.class);
                        break;
                    case "就业服务":
                        startAty(EmploymentServiceActivity.class);
                        break;
                    case "创业服务":
                        startAty(EntrepreneurialActivity.class);
                        break;
                    case "运动计步":
                        startAty(TodayStepActivity.class);
                        break;
                    case "一键呼叫":
                        // Starts a phone call to a fixed service number through the Utils helper,
                        // using the host activity as context.
                        Utils.callPhone(activity, "01012345678");
                        break;
                    case "视频家访":
                        break;
                    case "扶贫解困":
                        startAty(PovertyAlleviationActivity.class);
                        break;
                    case "捐资助学":
                        startAty(EducationHelpActivity.class);
                        break;
                    // Native names with no match show a short "in development" toast instead of
                    // opening anything.
                    default:
                        ToastUtils.getInstance().displayToastShort("正在研发中...");
                        break;
                }
                break;
            default:
                // Any appType other than H5 or Native gets the same toast.
                ToastUtils.getInstance().displayToastShort("正在研发中...");
                break;
        }
    }


    /**
     * Loads the news page selected by the current page value. isProgressDialog tells the callbacks
     * whether to dismiss the dialog (true) or end the pull-refresh animation (false).
     */
    private void initData(boolean isProgressDialog) {
        HashMap<String, Object> map = new HashMap<>();
        // Each request is scoped to the user's current region code and carries the shared page and
        // limit values.
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("limit", limit);
        map.put("page", page);
        // Tagged HEALTH_URL, the same tag as loadMore, so the cancel in onDestroy covers both news
        // requests.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/health/getList", "HEALTH_URL", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {

                if (activity.isFinishing()) {
                    return;
                }
                // Only one of the two loading indicators is running for a given call, so only that
                // one is ended.
                if (!isProgressDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // Hides any empty-page or error page shown earlier before the reply is examined,
                // so a successful retry clears it.
                hidePageLayout();
                MainInformationListBean dataListBean = new Gson().fromJson(result, MainInformationListBean.class);
                if (dataListBean != null && "P00000".equals(dataListBean.getCode())) {

                    // showData is replaced only when the reply has at least one row. An empty
                    // reply leaves the old rows and shows the empty-page layout instead.
                    if (dataListBean.getData() != null && dataListBean.getData().getList() != null && dataListBean.getData().getList().size() > 0) {
                        showData.clear();
                        showData.addAll(dataListBean.getData().getList());
                        mainNewsAdapter.notifyDataSetChanged();

                        // Load-more is enabled only while pages remain. For example, totalPage 3
                        // and currPage 1 keep it on; totalPage 3 and currPage 3 turn it off.
                        if (dataListBean.getData().getTotalPage() == dataListBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (dataListBean != null && !"P00000".equals(dataListBean.getCode())) {
                    ToastUtils.getInstance().toast("" + dataListBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                if (!isProgressDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // A server error shows the same empty page as an empty list, so the user sees "no
                // data" rather than an error message.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

                if (activity.isFinishing()) {
                    return;
                }
                if (!isProgressDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry shows the dialog again and passes true, so the retried call's
                        // callbacks dismiss the dialog rather than a refresh animation.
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
                // The token retry keeps the caller's isProgressDialog value, so the same loading
                // indicator is ended when the retry completes.
                initData(isProgressDialog);
            }
        });
    }

    /**
     * Requests the page that onLoadMore already set and appends the rows. Each failure path lowers
     * page by one so the failed page is asked for again.
     */
    private void loadMore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/health/getList", "HEALTH_URL", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                MainInformationListBean dataListBean = new Gson().fromJson(result, MainInformationListBean.class);
                if (dataListBean != null && "P00000".equals(dataListBean.getCode())) {
                    if (dataListBean.getData() != null && dataListBean.getData().getList() != null && dataListBean.getData().getList().size() > 0) {
                        // Rows are appended after the existing ones. Duplicates are not filtered,
                        // so each page number must be loaded only once in sequence.
                        showData.addAll(dataListBean.getData().getList());
                        mainNewsAdapter.notifyDataSetChanged();

                        // On the last page the footer switches to its no-more-data state.
                        // Otherwise it just stops, so another pull can fetch the next page.
                        if (dataListBean.getData().getTotalPage() == dataListBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page ends loading and turns load-more off; page is left raised
                        // because the end of the list has been reached.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (dataListBean != null && !"P00000".equals(dataListBean.getCode())) {
                    smartRefresh.finishLoadMore();
                    ToastUtils.getInstance().toast("" + dataListBean.getMsg());
                    // Undoes the increment from onLoadMore. For example, page 4 answered with an
                    // error code sets page back to 3, so the next pull asks for 4 again.
                    page -= 1;
                } else {
                    smartRefresh.finishLoadMore();
                    ToastUtils.getInstance().toast("数据加载失败");
                    page -= 1;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + msg);
                // A transport error also rolls page back and shows the message passed in by the
                // HTTP layer.
                page -= 1;
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                // With no network, the user is told to check the settings and page is rolled back,
                // while the rows already loaded stay on screen.
                page -= 1;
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

    @Override
    protected void lazyLoad() {
        // Runs only once, when the fragment is first shown. After that, reloading is done only by
        // pull-to-refresh and load-more.
        if (isFirst) {
            isFirst = false;
            // The dialog is created here, which is why it is null in any callback that runs before
            // this point.
            dialog = new ProgressDialog(activity);
            dialog.show(activity, "", true, null);
            // Both requests start together behind one dialog, and whichever callback finishes
            // first dismisses it.
            getAPP();
            initData(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks that the request code matches, that a row view was stored and that the position
        // still fits showData, which a refresh may have shortened. resultCode is not checked, so
        // any return from the detail page counts as a read.
        if (requestCode == REQUEST_CODE && clickView != null && clickPosition < showData.size()) {
            //刷新阅读数量
            int previousVisitation = showData.get(clickPosition).getVisitation();
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            tvReadCount.setText("" + (previousVisitation + 1));
            showData.get(clickPosition).setVisitation(previousVisitation + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending news requests tagged HEALTH_URL from initData and loadMore when the
        // fragment is destroyed.
        OkGoUtils.getInstance().cancel("HEALTH_URL");
    }
}
