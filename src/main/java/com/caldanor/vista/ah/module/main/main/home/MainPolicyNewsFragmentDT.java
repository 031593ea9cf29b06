/*
 * Shows a paged, pull-to-refresh list of articles for one column, fetched by posting JSON to a CMS
 * article-list endpoint. initView reads columnId from the arguments and wires up the RecyclerView,
 * the adapter and the load-more listener. lazyLoad triggers the first refresh only once; the
 * refresh listener resets page to 0 and calls initData, whose result replaces the list. Pulling up
 * increments page and calls LoadMore, whose result is appended. Both paths share page, showData
 * and serviceFragmentBean, and turn load-more on or off by checking whether the response is the
 * last page.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 资讯点击动态
 */

public class MainPolicyNewsFragmentDT extends LazyBaseFragment {

    /**
     * The four views below are filled in by MainPolicyNewsFragmentDT_ViewBinding from the layout
     * returned by initLayout, and they are null again after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    private RequestManager glide;
    /**
     * Sent as pageSize by both initData and LoadMore, so a refresh and a load-more ask for pages
     * of the same size.
     */
    private final int limit = 10;//每一次加载的条数
    /**
     * Zero-based page index sent as pageIndex. A refresh resets it to 0, each pull-up increments
     * it before the request, and a failed load-more decrements it again.
     */
    private int page = 0;

    private ServiceFragmentTabAdapter adapter;
    private ServiceFragmentBean serviceFragmentBean;
    /**
     * The adapter is built on this same list. A refresh clears and refills it and load-more
     * appends to it, so the adapter has to be notified after each change.
     */
    private List<ServiceFragmentBean.DataBean> showData = new ArrayList<ServiceFragmentBean.DataBean>();

    /**
     * Host captured in onAttach. Every network callback checks isFinishing on it before touching
     * views or state.
     */
    private Activity activity;

    private int REQUEST_CODE = 1001;
    private int post;
    private String applicationId;
    private View clickView;
    private int position;
    private String name;
    /**
     * Lets lazyLoad set up the automatic first refresh and the refresh listener only once per
     * fragment instance.
     */
    private boolean isFirst = true;
    private String columnId;

    private ProgressDialog dialog;
    private int thisPosition = 0;
    private int clickPosition;
    /**
     * Compared with "hotNews" in initView to choose whether load-more starts enabled.
     */
    String type;

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {

        // When no arguments are present, columnId stays null and is put into the request
        // parameters as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getString("columnId");
            name = getArguments().getString("name");
        }

        glide = Glide.with(this);

        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不启用加载更多
        smartRefresh.setEnableOverScrollDrag(false);//禁止越界拖动
        smartRefresh.setEnableOverScrollBounce(false);//关闭越界回弹功能
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        // This only sets the starting state. showData later enables load-more again whenever a
        // refresh response is not the last page.
        if ("hotNews".equals(type)) {
            smartRefresh.setEnableLoadMore(false);
        } else {
            smartRefresh.setEnableLoadMore(true);//启用加载
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ServiceFragmentTabAdapter(R.layout.service_fragment_item, showData, glide);
        recyclerView.setAdapter(adapter);


        // position indexes showData directly, which matches the adapter because both use the same
        // list. The item's id is passed to ServiceDetailsActivity as searchId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("searchId", showData.get(position).getId());
                startAty(ServiceDetailsActivity.class, map);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is incremented before the request so that LoadMore sends the next index.
                // Its error callbacks undo the increment.
                page++;
                LoadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first visible load starts the refresh animation and registers the listener. Later
        // calls do nothing, so returning to the tab does not reload the list.
        if (isFirst) {
            isFirst = false;
            smartRefresh.autoRefresh();//第一次进入触发自动刷新
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Every pull-to-refresh restarts from the first page, and showData then
                    // replaces the whole list.
                    page = 0;
                    initData();
                }
            });
        }

    }

    /**
     * Returns true when NetUtils reports an available network. Otherwise it fires the callback, if
     * one is given, and returns false.
     */
    private static boolean checkNetWorkState(Context mContext, OkGoUtils.onErrorNetResult onErrorNetResult) {
        //如果无网
        if (!NetUtils.isNetworkAvailable(mContext)) {
            if (onErrorNetResult != null) {
                onErrorNetResult.onErrorNet();
            }
            return false;
        }
        return true;
    }

    private void initData() {
        HttpHeaders headers = new HttpHeaders();
        // The headers are rebuilt for each request, so the current service token is read every
        // time.
        headers.put("Authorization", "bearer " + UserInfoManager.getServiceToken(getContext()));
        headers.put("Content-Type","application/json");

        //参数
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("pageSize", limit);
        parameterMap.put("pageIndex", page);
        parameterMap.put("isTitle", null);
        parameterMap.put("websiteCollectionCode", "anhui_szbm_1");
        parameterMap.put("columnIds", columnId);
        parameterMap.put("siteId", "6784291");
        Log.e("gao", "测试接口参数" + "-=--=--" + "bearer ");
        Log.e("gao", "测试接口参数" + Utils.mapToJson(parameterMap));
        // The onLoading callback is empty. Each of the other four callbacks returns early if the
        // host activity is finishing.
        OkGoUtils.getInstance().UserPostJson("http://cms.example:50003/open/api/cms/articleNews/getArticlePageList", "GETARTICLEPAGELIST", headers, null, Utils.mapToJson(parameterMap), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showData(s);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String s) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // On a server error the refresh header is stopped and the empty-news placeholder
                // is shown. The no-network and token-error paths below only stop the header.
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

    /**
     * Handles a refresh response: stops the header, hides any placeholder, parses the body with
     * Gson and replaces the contents of showData.
     */
    private void showData(String s) {
        smartRefresh.finishRefresh();
        hidePageLayout();
        serviceFragmentBean = new Gson().fromJson(s, ServiceFragmentBean.class);
        if (serviceFragmentBean != null) {
            // The raw JSON is cached under "mainFirstFragmentJson" only when position is 0.
            if (position == 0) {
                ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", s);
            }
            showData.clear();

            // A missing data array counts as empty, so the list is cleared rather than left
            // showing the previous results.
            List<ServiceFragmentBean.DataBean> dataBeanList = serviceFragmentBean.getData() != null ? serviceFragmentBean.getData() : new ArrayList<ServiceFragmentBean.DataBean>();
            for (int i = 0; i < dataBeanList.size(); i++) {
                // Titles are changed in place by removing every "<br>" and every space. For
                // example, "Policy <br>News" becomes "PolicyNews".
                String totle = dataBeanList.get(i).getTitle().replace("<br>", "").replace(" ", "");
                dataBeanList.get(i).setTitle(totle);
            }
            showData.addAll(dataBeanList);
            adapter.notifyDataSetChanged();
            // Last-page check against a zero-based index. With pageCount 3 and pageIndex 2, 3 ==
            // 3, so load-more is switched off. With pageIndex 0, 3 != 1, so load-more stays on and
            // any earlier no-more-data flag is cleared.
            if (serviceFragmentBean.getPageCount() == serviceFragmentBean.getPageIndex() + 1) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
                smartRefresh.setNoMoreData(false);
            }
        } else {
            // If parsing yields null, a toast is shown and the current list is kept.
            ToastUtils.getInstance().toast("暂无与数据");
        }
    }

    /**
     * Requests the page held in page with the same body as initData and appends the result. It
     * relies on the caller having incremented page first.
     */
    public void LoadMore() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "bearer " + UserInfoManager.getServiceToken(getContext()));
        headers.put("Content-Type","application/json");

        //参数
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("pageSize", limit);
        parameterMap.put("pageIndex", page);
        parameterMap.put("isTitle", null);
        parameterMap.put("websiteCollectionCode", "anhui_szbm_1");
        parameterMap.put("columnIds", columnId);
        parameterMap.put("siteId", "6784291");
        Log.e("gao", "测试ssss接口参数" + Utils.mapToJson(parameterMap));
        OkGoUtils.getInstance().UserPostJson("http://cms.example:50003/open/api/cms/articleNews/getArticlePageList", "GETARTICLEPAGELIST", headers, parameterMap, Utils.mapToJson(parameterMap), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, s -> {
            if (activity.isFinishing()) {
                return;
            }
            // The parsed bean overwrites serviceFragmentBean, so that field always holds the most
            // recent response from either path.
            serviceFragmentBean = new Gson().fromJson(s, ServiceFragmentBean.class);
            if (serviceFragmentBean != null) {
                // When data is present, the footer closes with finishLoadMoreWithNoMoreData on the
                // last page and with finishLoadMore otherwise. A null data array is treated as the
                // end.
                if (serviceFragmentBean.getData() != null) {
                    List<ServiceFragmentBean.DataBean> dataBeanList = serviceFragmentBean.getData();
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        String totle = dataBeanList.get(i).getTitle().replace("<br>", "").replace(" ", "");
                        dataBeanList.get(i).setTitle(totle);
                    }
                    showData.addAll(dataBeanList);
                    adapter.notifyDataSetChanged();
                    if (serviceFragmentBean.getPageCount() == serviceFragmentBean.getPageIndex() + 1) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                // If the body cannot be parsed, load-more is switched off and page goes back to 0.
                smartRefresh.setEnableLoadMore(false);
                page = 0;
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (activity.isFinishing()) {
                    return;
                }
                // Rolling page back makes the next pull-up request the same page instead of
                // skipping it. For example, if the request for page 2 fails, page returns to 1 and
                // the next attempt sends 2 again.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                // A network failure shows the check-network-settings string instead of the server
                // message.
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error also rolls page back and closes the footer, but shows no message.
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }


    /**
     * Only passes the result on to the superclass; REQUEST_CODE is not checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
