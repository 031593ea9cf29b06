/*
 * A lazily loaded fragment that shows a horizontal row of application entries above a paged,
 * pull-to-refresh list of news items. The first time it becomes visible, lazyLoad shows a progress
 * dialog and starts two independent GET requests: getAPP refills appList, and initData loads the
 * current page of news into showData through showData(String). Pull-to-refresh sets page back to 1
 * and repeats both requests, while load-more increments page and LoadMore appends the results,
 * stepping page back when the load fails. Tapping a news item opens a web detail screen for a
 * result and remembers the tapped row, so that onActivityResult can raise its read count in place.
 * Each success and error callback returns at once if the host activity is finishing.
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

public class MilitaryServiceActionFragment extends LazyBaseFragment {
    @BindView(R.id.app_view)
    RecyclerView appView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MilitaryServiceAppAdapter appAdapter;
    /**
     * Shared with appAdapter by reference, so getAPP clears and refills it in place and then
     * notifies the adapter.
     */
    private ArrayList<MoreItemBean> appList = new ArrayList<>();
    /**
     * The 1-based page number sent with news requests. Refresh sets it to 1, load-more increments
     * it before LoadMore reads it, and LoadMore decrements it again when a load fails.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Guards lazyLoad so that the first load and its progress dialog run only once.
     */
    private boolean isFirst = true;
    /**
     * Set in onAttach. It is used as adapter context and for the isFinishing checks in the request
     * callbacks.
     */
    private Activity activity;
    /**
     * Created in lazyLoad, or by the error-row click handler if it is still null. Each callback
     * dismisses it only when it is not null.
     */
    private ProgressDialog dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private MainNewsAdapter mainNewsAdapter;
    private String type = "wei";
    /**
     * Holds the last parsed news response. Both showData and LoadMore overwrite it.
     */
    private MainInformationListBean newsInformationBean;
    /**
     * The backing list of mainNewsAdapter. showData replaces its contents and LoadMore appends to
     * it.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    /**
     * Together with clickPosition, set when a news row is tapped and read in onActivityResult to
     * update that row.
     */
    private View clickView;
    private int clickPosition;
    private int REQUEST_CODE = 1001;
    private RequestManager glide;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for later use as a context and for the isFinishing checks in
        // request callbacks.
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_common_service;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("\u519b\u4f11\u699c\u6837");
        appAdapter = new MilitaryServiceAppAdapter(activity, appList, glide, new MilitaryServiceAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Returns without acting while isFastClick() reports true.
                if (isFastClick()) {
                    return;
                }
                MoreItemBean homeAppBean = appList.get(position);
                String appId = homeAppBean.getAppId();
                String appType = homeAppBean.getAppType();
                String appName = homeAppBean.getAppName();
                String redirectUri = homeAppBean.getRedirectUri();
                setClickDetails(appId, appType, appName, redirectUri);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // horizontal row of applications
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appView.setLayoutManager(manager);
        appView.setAdapter(appAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide);
        recyclerView.setAdapter(mainNewsAdapter);
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Collects the extras for WebLinkActivity from the tapped item, marking the page
                // as shareable and collectable.
                Map<String, Object> map = new HashMap<>();
                map.put("link", showData.get(position).getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());
                map.put("itemTitle", showData.get(position).getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                String coverPictures = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    // Only the first comma-separated cover picture is passed, so "a.jpg,b.jpg"
                    // gives picUrl "a.jpg". A string made only of commas splits into zero
                    // elements, which is why the length check is needed.
                    String[] split = coverPictures.split(",");
                    if (split.length > 0)
                        map.put("picUrl", split[0]);
                }
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                // Recorded so that onActivityResult can update the read count shown on this row.
                clickView = view;
                clickPosition = position;
            }
        });
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (dialog == null) {
                    dialog = new ProgressDialog(getContext());
                }
                dialog.show(getContext(), "", true, null);
                // Reloads only the news list, using whatever value page currently holds; the
                // application row is not requested again.
                initData();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before initData runs, so the refreshed list starts again from the first
                // page.
                page = 1;
                getAPP();
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before LoadMore reads it. LoadMore's failure handlers undo this
                // step.
                page++;
                LoadMore();
            }
        });
    }

    /**
     * Fetches the application entries. On success it clears appList, adds the data only when the
     * code is "P00000" and the data is not null, and notifies the adapter in every case, so any
     * other code leaves the row empty. A network error shows a retry layout that calls getAPP
     * again, and a token error retries straight away with no limit.
     */
    private void getAPP() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "wei");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                appList.clear();
                smartRefresh.finishRefresh();
                HomeAppBean homeAppBean = new Gson().fromJson(result, HomeAppBean.class);
                if (homeAppBean.getCode().equals("P00000") && homeAppBean.getData() != null) {
                    // Reached only for code "P00000"; any other code leaves the list cleared.
                    appList.addAll(homeAppBean.getData());
                }
                appAdapter.notifyDataSetChanged();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (activity.isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("\u83b7\u53d6\u5e94\u7528\u6570\u636e\u5931\u8d25");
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
                // The retry action re-runs only getAPP, not the news request.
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
                // Retries at once, with no count or delay.
                getAPP();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            dialog = new ProgressDialog(activity);
            dialog.show(activity, "", true, null);
            getAPP();
            initData();
        }
    }

    private void initData() {
        // Requests one page of news with limit, page and the current region code, and sends the
        // reply to showData. A server error shows the empty-page layout, and a network failure
        // sets the adapter's net-error flag. A token error re-runs initData with the same page.
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + "jxby"
                , "GET_MAIN_INFORMATION_LIST", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showData(result);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                showPageLayout(R.drawable.icon_empty_news, "\u6682\u65e0\u6570\u636e");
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
     * Replaces the whole list, as for a first page, after ending the refresh and hiding any page
     * layout. For code "P00000" with items, load-more stays on only while totalPage differs from
     * currPage: totalPage 3 with currPage 1 enables it, while 3 with 3 disables it. Data that is
     * missing or has no items clears the list and sets the empty state. Any other code shows the
     * server message and leaves the list unchanged.
     */
    private void showData(String result) {
        smartRefresh.finishRefresh();
        hidePageLayout();
        Gson gson = new Gson();
        newsInformationBean = gson.fromJson(result, MainInformationListBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    // Clears a no-more-data state left by an earlier LoadMore, so that the footer
                    // can load again after a refresh.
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
        } else {
            if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
            } else {
                // Reached only when parsing gives null.
                ToastUtils.getInstance().toast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
            }
        }
    }

    /**
     * Fetches the page already incremented by the load-more listener and appends it to showData.
     * The last page, or a page with no items, ends load-more with no more data; an empty page does
     * not roll page back.
     */
    public void LoadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/" + "jxby"
                , "GET_MAIN_INFORMATION_LIST", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                newsInformationBean = gson.fromJson(result, MainInformationListBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                    if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                        showData.addAll(newsInformationBean.getData().getList());
                        mainNewsAdapter.notifyDataSetChanged();
                        if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }

                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();

                    }
                } else {
                    // A failing code disables load-more and steps page back. For example, a failed
                    // request for page 2 returns page to 1, so a later load asks for page 2 again.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                    page--;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (activity.isFinishing()) {
                    return;
                }
                // Undoes the listener's increment so that the same page is requested next time.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + errorMessage);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                LoadMore();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // returning from the details page counts as one more read
            int visitation1 = showData.get(clickPosition).getVisitation();
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            int readCount = visitation1 + 1;
            tvReadCount.setText(String.valueOf(readCount));
            showData.get(clickPosition).setVisitation(readCount);
        }
    }
}
