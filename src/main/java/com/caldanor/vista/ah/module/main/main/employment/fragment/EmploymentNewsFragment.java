/*
 * Shows a paged list of news items for one category in a pull-to-refresh list and opens each item
 * in WebLinkActivity. The first lazyLoad triggers a refresh whose listener calls initData to fetch
 * page 1; showData parses that reply, replaces the list and turns load-more on only when more
 * pages remain, and LoadMore appends the following pages. The page counter is shared: initData
 * resets it, and LoadMore advances it and rolls it back on failure. An item click records the
 * tapped view and position so onActivityResult can raise that item's read count.
 */
package com.caldanor.vista.ah.module.main.main.employment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.caldanor.vista.ah.core.util.ACacheUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter.EntrepreneurialNewsAdapter;
import com.caldanor.vista.ah.module.main.main.home.NewsInformationBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmploymentNewsFragment extends LazyBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private EntrepreneurialNewsAdapter mainNewsAdapter;
    private RequestManager glide;
    private ProgressDialog dialog;
    private Activity activity;
    /**
     * Holds the most recently parsed reply; initData and LoadMore both overwrite it.
     */
    private NewsInformationBean newsInformationBean;
    private final int limit = 10;//每页获取多少数据
    private int page = 1;//从第一页开始获取
    /**
     * Backing list given to the adapter; it is cleared and refilled on refresh and appended to on
     * load-more, so the adapter is notified after every change.
     */
    private List<NewsInformationBean.DataBean.ListBean> showData = new ArrayList<>();
    /**
     * The category from the arguments, appended as the last path segment of the list URL.
     */
    private String type;
    /**
     * Index from the arguments; only index 0 writes the first page's raw JSON to the
     * "mainFirstFragmentJson" cache.
     */
    private int position;
    /**
     * Identifies the return from WebLinkActivity in onActivityResult.
     */
    private int REQUEST_CODE = 1001;
    /**
     * The row view and list index of the last tapped item, set on click and read in
     * onActivityResult to update that row's read count.
     */
    private View clickView;
    private int clickPosition;
    /**
     * Makes lazyLoad start the first refresh only once, however many times the fragment becomes
     * visible.
     */
    private boolean isFirst=true;
    /** Title, module (list path and WebLinkActivity type) and request tag; EntrepreneurialFragment sets its own. */
    protected int titleRes = R.string.employservice;
    protected String module = "employservice";
    protected String infoTag = "EMPLOY_NEWS_INFO";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        // With no arguments, type stays null and position stays 0.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            position = getArguments().getInt("position");

        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainNewsAdapter = new EntrepreneurialNewsAdapter(getContext(), showData, glide);
        recyclerView.setAdapter(mainNewsAdapter);

        // Load-more starts disabled; showData enables it only when the first reply reports more
        // pages.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //设置边缘反弹效果
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableLoadMore(false);
        // Builds the extras for WebLinkActivity from the tapped item: its link, id and title, the
        // screen title from titleRes, share and collect on, and module as the type.
        mainNewsAdapter.setOnItemClickListener(new EntrepreneurialNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("link", showData.get(position).getUrl());
                objectMap.put("titleName", getString(titleRes));
                objectMap.put("hasShare", true);
                objectMap.put("hasCollect", true);
                objectMap.put("itemId", showData.get(position).getId());
                objectMap.put("itemTitle", showData.get(position).getTitle());
                objectMap.put("type", module);
                objectMap.put("bigType", "news");
                String picUrl = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(picUrl)) {
                    // coverPictures holds comma-separated URLs; only the first is passed on, so
                    // "a.jpg,b.jpg" sends "a.jpg".
                    String[] pic = picUrl.split(",");
                    if (pic.length > 0) {
                        objectMap.put("picUrl", pic[0]);
                    }
                }
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, objectMap);

                clickView = view;
                clickPosition = position;
            }
        });

        // The error row appears after a network failure; tapping it shows a progress dialog and
        // reloads page 1, and the dialog is dismissed in initData's callbacks.
        mainNewsAdapter.setOnErrorItemClickListener(new EntrepreneurialNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (EmploymentNewsFragment.this.position == 0) {
                    // For position 0, the cached first-page JSON is overwritten with an empty
                    // string before reloading.
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", "");
                }
                if (dialog == null) {
                    dialog = new ProgressDialog(getContext());
                }
                dialog.show(getContext(), "", true, null);
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            // autoRefresh starts the refresh; the listener registered just below is what calls
            // initData.
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    initData();
                }
            });
        }
    }

    private void initData() {
        // A refresh always restarts at page 1, so a later LoadMore asks for page 2.
        page = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        // Requests use infoTag so onDestroy can cancel them; the path combines module and type.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/" + module + "/getInfoList/" + type,
                                    infoTag, null, params,
                                    new OkGoUtils.onLoadingPage() {
                                        @Override
                                        public void onLoading() {
                                        }
                                    },
                                    new OkGoUtils.onSuccessResult() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // Each callback returns early once the host activity
                                            // is finishing, so no views are touched after it
                                            // starts closing.
                                            if (activity.isFinishing()) {
                                                return;
                                            }
                                            if (dialog != null) {
                                                dialog.dialogDismiss();
                                            }
                                            showData(result);
                                        }
                                    },
                                    new OkGoUtils.onErrorResult() {
                                        @Override
                                        public void onError(String errorMsg) {
                                            if (activity.isFinishing()) {
                                                return;
                                            }
                                            if (dialog != null) {
                                                dialog.dialogDismiss();
                                            }
                                            smartRefresh.finishRefresh();
                                            smartRefresh.setEnableLoadMore(false);
                                            // A failed request shows the empty-state layout and
                                            // keeps load-more off.
                                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                                        }
                                    },
                                    new OkGoUtils.onErrorNetResult() {
                                        @Override
                                        public void onErrorNet() {
                                            if (activity.isFinishing()) {
                                                return;
                                            }
                                            if (dialog != null) {
                                                dialog.dialogDismiss();
                                            }
                                            smartRefresh.finishRefresh();
                                            // On a network failure the adapter switches to its
                                            // error row, which retries when tapped.
                                            mainNewsAdapter.setNetError(true);
                                            mainNewsAdapter.notifyDataSetChanged();
                                    }
                                },
                                new OkGoUtils.onErrorTokenResult() {
                                    @Override
                                    public void onErrorToken() {
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        // A token error issues the same request again, once for
                                        // each token error received.
                                        initData();
                                    }
                                });
    }

    /**
     * Parses a page-1 reply: a success code with items replaces the list, a success code with no
     * items shows the empty state, any other code toasts the server message, and a null parse
     * result toasts a generic failure.
     */
    private void showData(String result) {
        smartRefresh.finishRefresh();
        //显示正常页面
        hidePageLayout();
        // Clears any error row left by an earlier network failure before new data is shown.
        mainNewsAdapter.setNetError(false);
        newsInformationBean = new Gson().fromJson(result, NewsInformationBean.class);
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            if (newsInformationBean.getData().getList() != null &&
                    newsInformationBean.getData().getList().size() > 0) {
                if (position == 0) {
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", result);
                }
                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();
                // When currPage equals totalPage there is nothing more to load; for example
                // currPage 1 of totalPage 3 enables load-more instead.
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    // Resets the no-more-data state that an earlier LoadMore may have set, so the
                    // footer can load again after a refresh.
                    smartRefresh.setNoMoreData(false);
                    smartRefresh.setEnableLoadMore(true);
                }
            } else {
                showData.clear();
                mainNewsAdapter.notifyDataSetChanged();
                smartRefresh.setEnableLoadMore(false);
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        } else if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
            ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
        } else {
            ToastUtils.getInstance().toast("数据加载失败");
        }
    }


    /**
     * Loads the next page and appends it; page is raised before the request and lowered again on
     * every failure, so after a failed page 2 the counter is back at 1 and the next attempt asks
     * for page 2 again.
     */
    public void LoadMore() {
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/" + module + "/getInfoList/" + type,
                "GET_ENTREPRENEURLAL_NEWS_URL", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        newsInformationBean = new Gson().fromJson(result, NewsInformationBean.class);
                        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                            if (newsInformationBean.getData().getList() != null &&
                                    newsInformationBean.getData().getList().size() > 0) {
                                showData.addAll(newsInformationBean.getData().getList());
                                mainNewsAdapter.notifyDataSetChanged();
                                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // A success reply with an empty list ends paging without rolling
                                // page back.
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            // A non-success code rolls page back so the same page is requested
                            // next time.
                            page--;
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + errorMsg);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                },
                new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Rolls page back before calling LoadMore, which raises it again, so the
                        // retry asks for the same page.
                        page--;
                        LoadMore();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            int readCount = showData.get(clickPosition).getVisitation();
            TextView tv_read_count = (TextView) clickView.findViewById(R.id.tv_read_count);
            // The row's text and the item's data both change, for example from 41 to 42, without
            // notifying the adapter.
            tv_read_count.setText(String.valueOf(readCount + 1));
            showData.get(clickPosition).setVisitation(readCount + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending refresh and load-more requests by their tags when the fragment is
        // destroyed.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), infoTag);
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_ENTREPRENEURLAL_NEWS_URL");
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_employment_news;
    }
}
