/*
 * Shows a paged list of published content for one category, taken from the "columnId" argument, in
 * a RecyclerView inside a SmartRefreshLayout. The first lazyLoad starts an automatic refresh and
 * installs a refresh listener that resets page to 0 and calls initData. A successful initData
 * response goes to showData, which replaces the list. Pulling up increments page and calls
 * LoadMore, which posts the same request body with the new pageIndex, appends the results and
 * rolls page back on failure. Both paths share the page counter, the showData list held by the
 * adapter, and serviceFragmentBean, which holds the most recently parsed response.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ACacheUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPolicyNewsFragmentZCFG extends LazyBaseFragment {

    /**
     * Page size, sent as pageSize by both initData and LoadMore.
     */
    private final int limit = 10;
    /**
     * Zero-based page index, sent as pageIndex. A refresh sets it to 0, each pull-up adds one
     * before the request, and the LoadMore failure callbacks subtract it back.
     */
    private int page = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private ZCFGFragmentTabAdapter adapter;
    /**
     * The adapter was built with this same list instance, so the code only clears and refills it
     * and never reassigns it; notifyDataSetChanged then shows whatever this list holds.
     */
    private List<ServiceFragmentBean.DataBean> showData = new ArrayList<>();

    private ServiceFragmentBean serviceFragmentBean;
    private ProgressDialog dialog;
    private int post;
    private int REQUEST_CODE = 1001;
    String type;
    private Activity activity;
    private String columnId;
    /**
     * Makes lazyLoad run its setup once per fragment instance.
     */
    private boolean isFirst = true;
    private String name;
    private RequestManager glide;
    private View clickView;
    private int thisPosition = 0;
    private String applicationId;
    private int position;
    private int clickPosition;


    public MainPolicyNewsFragmentZCFG() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the network callbacks can check isFinishing before they touch views.
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void initView() {
        // Arguments are optional; without them columnId and name stay null.
        if (getArguments() != null) {
            columnId = getArguments().getString("columnId");
            name = getArguments().getString("name");
        }
        glide = Glide.with(this);
        // Load-more is not triggered while the list is shorter than the screen, and over-scroll
        // drag and bounce are off.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // Only the type "hotNews" disables load-more; any other value, including null, enables it.
        if ("hotNews".equals(type)) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ZCFGFragmentTabAdapter(R.layout.service_fragment_item, showData, glide);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // position indexes showData directly, which matches because the adapter displays
                // that same list; the item's content id goes to the details activity as
                // "searchId".
                map.put("searchId", showData.get(position).getContentId());
                startAty(ServiceDetailsZCFGActivity.class, map);

            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that LoadMore sends the next page. For
                // example, after a refresh page is 0, so the first pull-up asks for page 1.
                page++;
                LoadMore();

            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            // autoRefresh starts a refresh from code; the listener registered next also handles
            // later manual pulls, mapping each one to page 0 and initData.
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    page = 0;
                    initData();
                }
            });
        }
    }

    //检查网络是否可用
    private static boolean checkNetWorkState(Context mContext, OkGoUtils.onErrorNetResult onErrorNetResult) {
        // Returns false when NetUtils reports no network and calls the optional network-error
        // callback first; otherwise returns true.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            if (onErrorNetResult != null) {
                onErrorNetResult.onErrorNet();
            }
            return false;
        }
        return true;
    }

    private void initData() {
        // Builds the first-page request: a bearer token from UserInfoManager, a JSON content type,
        // and a body whose pageIndex is the current page, which is 0 after a refresh.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", "bearer " + UserInfoManager.getServiceToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
            Map<String, Object> map = new HashMap<>();
            map.put("pageSize", limit);
            map.put("pageIndex", page);
            map.put("type", "DRIVING_PUBLIC");
            map.put("websiteCollectionCode", "anhui_szbm_1");
            map.put("catId", columnId);
            map.put("siteId", "6784291");
            map.put("organId", "6595801");
            map.put("isPublish", "1");
            Log.e("gao", "测试接口参数" + Utils.mapToJson(map));
            // Here the map is sent only as the JSON body string; the params argument is null.
            OkGoUtils.getInstance().UserPostJson("http://api.example:50003/open/api/cms/publicContent/getPage", "GETPUBLICCONTENT", httpHeaders, null, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
                @Override
                public void onLoading() {

                }
            }, new OkGoUtils.onSuccessResult() {
                @Override
                public void onSuccess(String json) {
                    // Callbacks arrive asynchronously, so each one first returns if the host
                    // activity is finishing, leaving the views untouched.
                    if (activity.isFinishing()) {
                        return;
                    }
                    Log.e("gao", "测试政策法规列表数据json" + json);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    showData(json);
                }
            }, new OkGoUtils.onErrorResult() {
                @Override
                public void onError(String msg) {

                    if (activity.isFinishing()) {
                        return;
                    }
                    Log.e("gao", "测试政策法规列表数据json----bug" + msg);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // A failed first page ends the refresh animation and shows the empty-news
                    // placeholder. The network-error and token-error callbacks below only end the
                    // refresh and leave the current list in place.
                    smartRefresh.finishRefresh();
                    showPageLayout(R.drawable.icon_empty_news, "暂无数据");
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
                }
            }, new OkGoUtils.onErrorTokenResult() {
                @Override
                public void onErrorToken() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                }
            });

    }

    private void showData(String json) {
        // The refresh is ended and any placeholder is hidden before parsing, so both happen even
        // when the response carries no data.
        smartRefresh.finishRefresh();
        hidePageLayout();
        Gson gson = new Gson();
        // Gson yields null for empty input; in that case neither branch below runs and the list
        // keeps its old contents.
        serviceFragmentBean = gson.fromJson(json, ServiceFragmentBean.class);
        if (serviceFragmentBean != null && serviceFragmentBean.getData() != null && !serviceFragmentBean.getData().isEmpty()) {

            // The raw response is cached under "mainFirstFragmentJson" only when position is 0.
            if (this.position == 0) {
                ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", json);
            }
            showData.clear();
            showData.addAll(serviceFragmentBean.getData());
            adapter.notifyDataSetChanged();
            // The response's pageIndex is zero-based. With pageCount 3 and pageIndex 2 the last
            // page has been reached, so load-more is switched off. Otherwise load-more is
            // re-enabled and its no-more-data state is cleared.
            if (serviceFragmentBean.getPageCount() == serviceFragmentBean.getPageIndex() + 1) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else if (serviceFragmentBean != null && (serviceFragmentBean.getData() == null || serviceFragmentBean.getData().isEmpty())) {
            // A parsed response with a null or empty data list shows the empty-news placeholder,
            // but the list itself is not cleared.
            showPageLayout(R.drawable.icon_empty_news, "暂无数据");
        }
    }

    //上拉加载
    public void LoadMore() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", "bearer " + UserInfoManager.getServiceToken(getContext()));
        httpHeaders.put("Content-Type", "application/json");
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", limit);
        // page was already incremented by the load-more listener, so this asks for the next page.
        map.put("pageIndex", page);
        map.put("type", "DRIVING_PUBLIC");
        map.put("websiteCollectionCode", "anhui_szbm_1");
        map.put("catId", columnId);
        map.put("siteId", "6784291");
        map.put("organId", "6595801");
        map.put("isPublish", "1");
        Log.e("gao", "测试ssss接口参数" + Utils.mapToJson(map));
        // Here the map is passed both as the params argument and as the JSON body.
        OkGoUtils.getInstance().UserPostJson("http://api.example:50003/open/api/cms/publicContent/getPage", "GETPUBLICCONTENT", httpHeaders, map, Utils.mapToJson(map), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, json -> {
            if (activity.isFinishing()) {
                return;
            }
            Gson gson = new Gson();
            serviceFragmentBean = gson.fromJson(json, ServiceFragmentBean.class);
            if (serviceFragmentBean != null) {
                // A null data list ends loading in the no-more-data state without changing page.
                if (serviceFragmentBean.getData() == null) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    // Results are appended rather than replaced. The same zero-based last-page
                    // check as in showData decides whether the footer shows no more data.
                    showData.addAll(serviceFragmentBean.getData());
                    adapter.notifyDataSetChanged();
                    if (serviceFragmentBean.getPageCount() == serviceFragmentBean.getPageIndex() + 1) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
            } else {
                // An unparsable response stops loading, turns load-more off and resets page to 0;
                // a later successful refresh re-enables load-more through showData.
                smartRefresh.finishLoadMore();
                smartRefresh.setEnableLoadMore(false);
                page = 0;
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                // Undoing the increment keeps page pointing at the last loaded page. From page 1 a
                // pull-up sends 2; if that fails page returns to 1, and the next pull-up asks for
                // 2 again.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(msg + "");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                // Only the network-error path shows the check-network message; the token path just
                // undoes the page and ends loading.
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {

        }
    }


}
