/*
 * A lazily loaded fragment that shows a horizontal row of app entries above a paged news list,
 * both fetched over HTTP through OkGoUtils. On the first lazyLoad it shows a progress dialog and
 * starts two requests at once: getAPP fills appList, and initData fetches page 1 into showData.
 * Pull-to-refresh resets page to 1 and re-runs both requests. Load-more increments page before
 * LoadMore, and LoadMore's error and non-success paths decrement it again. Tapping an article
 * opens WebLinkActivity for a result and stores the tapped row, so onActivityResult can raise that
 * row's visit count on screen and in the data.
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
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryServiceTeachFragment extends LazyBaseFragment {
    /**
     * Set in onAttach and used as the context for adapters and dialogs, and for the isFinishing
     * check that opens every network callback.
     */
    private Activity activity;
    @BindView(R.id.app_view)
    RecyclerView appView;

    /**
     * The same list instance is handed to appAdapter, so each clear or addAll must be followed by
     * notifyDataSetChanged for the row to match.
     */
    private ArrayList<MoreItemBean> appList = new ArrayList<>();
    private MilitaryServiceAppAdapter appAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * One-based page number sent with every list request; a failed load-more rolls it back, so the
     * next attempt asks for the same page again.
     */
    private int page = 1;
    private int limit = 10;
    private MainNewsAdapter mainNewsAdapter;
    private RequestManager glide;
    private MainInformationListBean newsInformationBean;
    /**
     * Guards lazyLoad so the initial dialog and the two requests run only on the first call.
     */
    private boolean isFirst = true;
    private ProgressDialog dialog;
    /**
     * Sent as the type parameter on both list requests and passed to MainNewsAdapter.
     */
    private String type = "party_djzx";
    /**
     * Shared by reference with mainNewsAdapter; showData() replaces its contents with the first
     * page, while LoadMore appends to it.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    /**
     * Compared in onActivityResult to recognise the return from the article page.
     */
    private int REQUEST_CODE = 1001;
    /**
     * clickPosition and clickView are written when an article is tapped and read only when that
     * activity returns, so they always describe the most recent tap.
     */
    private int clickPosition;
    private View clickView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        // Load-more stays off until showData() sees a response whose current page differs from its
        // total page count.
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("党建要闻");
        appAdapter = new MilitaryServiceAppAdapter(activity, appList, glide, new MilitaryServiceAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Taps that isFastClick reports as too close together are dropped, so one tap does
                // not open the same app twice.
                if (isFastClick()) {
                    return;
                }
                MoreItemBean moreItemBean = appList.get(position);
                setClickDetails(moreItemBean.getAppId(), moreItemBean.getAppType(), moreItemBean.getAppName(), moreItemBean.getRedirectUri());

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Horizontal layout turns the app list into a single scrolling row above the news list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appView.setLayoutManager(layoutManager);
        appView.setAdapter(appAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide);
        recyclerView.setAdapter(mainNewsAdapter);
        //点击文章列表
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Extras for WebLinkActivity: the article link, id and title, plus flags that turn
                // on its share and collect actions.
                Map<String, Object> params = new HashMap<>();
                params.put("link", showData.get(pos).getUrl());
                params.put("titleName", getString(R.string.information_details));
                params.put("hasShare", true);
                params.put("hasCollect", true);
                params.put("itemId", showData.get(pos).getId());
                params.put("itemTitle", showData.get(pos).getTitle());
                params.put("type", "home");
                params.put("bigType", "news");
                // coverPictures holds comma-separated URLs, and only the first one becomes picUrl;
                // for example "a.jpg,b.jpg" gives "a.jpg", and an empty value adds no picUrl.
                String coverPictures = showData.get(pos).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    String[] pics = coverPictures.split(",");
                    if (pics.length > 0) {
                        params.put("picUrl", pics[0]);
                    }
                }
                //重新赋值浏览次数+1
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, params);
                // These are saved after the launch call, but they are read only when the result
                // arrives after this handler returns.
                clickView = view;
                clickPosition = pos;
            }
        });

        //点击列表提示网络错误时，重新加载数据
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The dialog is created only if lazyLoad has not made one, and initData's success,
                // error and net-error callbacks dismiss it.
                if (dialog == null)
                    dialog = new ProgressDialog(activity);
                dialog.show(activity, "", true, null);
                initData();
            }
        });

        //页面下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returning to page 1 means showData() replaces the list rather than appending to
                // it.
                page = 1;
                getAPP();
                initData();
            }
        });

        //页面上拉加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and LoadMore's failure branches undo
                // this.
                ++page;
                LoadMore();
            }
        });
    }

    //获取上半部分app应用
    private void getAPP() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "jiao");
        // The callbacks run in this order of cases: loading (no-op), success, server error,
        // network error, and token error.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonString) {
                // Once the host activity is finishing, the response is ignored, so no view or
                // dialog is touched.
                if (activity.isFinishing()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                // The row is cleared before parsing, so a response with another code or null data
                // leaves it empty rather than stale.
                appList.clear();
                appAdapter.notifyDataSetChanged();
                smartRefresh.finishRefresh();
                HomeAppBean homeAppBean = new Gson().fromJson(jsonString, HomeAppBean.class);
                if (homeAppBean.getCode().equals("P00000")) {
                    if (homeAppBean.getData() != null) {
                        appList.addAll(homeAppBean.getData());//单串应用数据
                        appAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast("获取应用数据失败");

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
                // The retry action shown by the network-error layout re-runs only the app request,
                // not the news list.
                showNetLayout(new LazyBaseFragment.OnErrorNetListener() {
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
                // After a token error, the identical request is issued again.
                getAPP();
            }
        });
    }

    /**
     * Fills showData with four fixed entries that use the default single-image drawable as their
     * status, then refreshes the adapter.
     */
    private void initNewsData() {
        showData.clear();
        MainInformationListBean.DataPageBean.ListBean bean = new MainInformationListBean.DataPageBean.ListBean();
        bean.setTitle("中央“不忘初心、牢记使命”主题教育领导小组印发通知");
        bean.setVisitation(128);
        bean.setPublishTime("2019-12-03");
        bean.setContentType("unImg");
        bean.setSource("政策");
        bean.setStatus(R.drawable.news_single_default);
        showData.add(bean);

        MainInformationListBean.DataPageBean.ListBean bean1 = new MainInformationListBean.DataPageBean.ListBean();
        bean1.setTitle("中共中央政治局召开会议 中共中央总书记习近平主持会议");
        bean1.setVisitation(180);
        bean1.setPublishTime("2019-12-02");
        bean1.setContentType("unImg");
        bean1.setSource("政策");
        bean1.setStatus(R.drawable.news_single_default);
        showData.add(bean1);

        MainInformationListBean.DataPageBean.ListBean bean2 = new MainInformationListBean.DataPageBean.ListBean();
        bean2.setTitle("坚持和完善党和国家监督体系");
        bean2.setVisitation(58);
        bean2.setPublishTime("2019-11-29");
        bean2.setContentType("unImg");
        bean2.setSource("政策");
        bean2.setStatus(R.drawable.news_single_default);
        showData.add(bean2);

        MainInformationListBean.DataPageBean.ListBean bean3 = new MainInformationListBean.DataPageBean.ListBean();
        bean3.setTitle("依托智慧党建平台实现精准式为民服务");
        bean3.setVisitation(98);
        bean3.setPublishTime("2019-11-29");
        bean3.setContentType("unImg");
        bean3.setSource("政策");
        bean3.setStatus(R.drawable.news_single_default);
        showData.add(bean3);

        mainNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_common_service;
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            // A new dialog is created here, and whichever of the two requests finishes first
            // dismisses it.
            dialog = new ProgressDialog(activity);
            dialog.show(activity, "", true, null);

            getAPP();
            initData();
        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        // Requests pages of 10 items.
        params.put("limit", limit);
        params.put("page", page);
        params.put("type", type); //要闻

        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/party/getInfo", "PARTY_INFO_LIST", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonString) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // showData() also ends the refresh animation and hides any page-level placeholder.
                showData(jsonString);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // A server error on the first page replaces the content with the empty-news
                // placeholder.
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
                // The adapter then shows its error row, and tapping that row re-runs initData
                // through the error-item listener.
                mainNewsAdapter.setNetError(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

                if (activity.isFinishing()) {
                    return;
                }
                initData();
            }
        });
    }

    /**
     * Handles a first-page response by replacing showData, or by showing the empty state or a
     * toast.
     */
    private void showData(String jsonString) {
        smartRefresh.finishRefresh();
        hidePageLayout();
        newsInformationBean = new Gson().fromJson(jsonString, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            // A non-null data object is assumed to carry a non-null list; zero items falls through
            // to the empty state.
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();

                // For example, totalPage 3 with currPage 1 enables load-more, while totalPage 1
                // with currPage 1 disables it.
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    // Clears a no-more-data state left by an earlier load-more that reached the
                    // last page, so paging works again after a refresh.
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                showData.clear();
                mainNewsAdapter.notifyDataSetChanged();
                mainNewsAdapter.setEmpty(true);
                smartRefresh.setEnableLoadMore(false);
            }
        } else if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
            // The list is left unchanged; the concatenation shows a null message as the text null
            // instead of throwing.
            ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
        } else {
            // This branch is reached when Gson returns null, for example for an empty body.
            ToastUtils.getInstance().toast("数据加载失败");
        }
    }

    /**
     * Fetches the current page and appends it; page was already incremented by the load-more
     * listener.
     */
    public void LoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("type", type); //要闻

        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/party/getInfo", "PARTY_INFO_LIST", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String jsonString) {
                if (activity.isFinishing()) {
                    return;
                }
                newsInformationBean = new Gson().fromJson(jsonString, MainInformationListBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                    if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                        showData.addAll(newsInformationBean.getData().getList());
                        mainNewsAdapter.notifyDataSetChanged();
                        // When the page just appended is the last one (for example 3 of 3), the
                        // footer switches to no-more-data and stops further loads.
                        if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else { //已经加载完全部后，不在接受点击事件
                        // An empty page also ends paging, but page keeps its incremented value
                        // here.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // On a non-success code, load-more is switched off and page is rolled back to
                    // the last page that loaded.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                    --page;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (activity.isFinishing()) {
                    return;
                }
                // Rolling back keeps page equal to the last page that actually loaded.
                --page;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + errorMsg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                --page;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // retry the same page
                LoadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from the article page counts as a visit,
        // whatever the result code.
        if (requestCode == REQUEST_CODE) {
            int visitation = showData.get(clickPosition).getVisitation();
            // The tapped row's view is updated directly, and the stored item is updated too, so a
            // later rebind shows the same count.
            TextView tv_read_count = (TextView) clickView.findViewById(R.id.tv_read_count);
            tv_read_count.setText(String.valueOf(visitation + 1));
            showData.get(clickPosition).setVisitation(visitation + 1);
        }
    }
}
