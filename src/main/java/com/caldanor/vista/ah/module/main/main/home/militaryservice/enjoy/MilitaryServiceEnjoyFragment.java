/*
 * Shows a horizontal strip of app entries and a vertical, paged list of art-show items, each
 * filled from its own HTTP GET and parsed with Gson. lazyLoad starts the first load once behind a
 * progress dialog. Pull-to-refresh resets page to 1 and fetches both lists again, while load-more
 * asks for the next page and appends to artList. The fields page, artList, appList and dialog are
 * shared across these requests and their callbacks. Every callback first returns if the host
 * activity is finishing, so no views are touched after it starts closing.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import android.app.Activity;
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
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.HomeAppBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.MilitaryServiceAppAdapter;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MilitaryServiceEnjoyFragment extends LazyBaseFragment {
    /**
     * Captured in onAttach and used both as the context for adapters and dialogs and as the
     * finishing check in every network callback.
     */
    private Activity activity;
    private MilitaryServiceAppAdapter appAdapter;
    /**
     * The same list instance is handed to appAdapter, so clearing or filling it and then calling
     * notifyDataSetChanged is how the strip updates.
     */
    private ArrayList<MoreItemBean> appList = new ArrayList<>();
    private ArtShowAdapter showAdapter;
    /**
     * Backing list of showAdapter; initData replaces its contents and loadMore appends to them.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * The 1-based page sent to the art-show endpoint; it is read when a request is built, so it
     * must be set before initData or loadMore runs.
     */
    private int page = 1;
    /**
     * Page size sent as limit; with 3, page 2 asks for items 4 to 6.
     */
    private int limit = 3;
    /**
     * Makes lazyLoad's first fetch and dialog happen only once per fragment instance.
     */
    private boolean isFirst = true;
    private String type = "enjoy";
    private int clickPosition;
    private View clickView;
    @BindView(R.id.app_view)
    RecyclerView appView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.fragment_common_service;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        // Load-more stays off until the first art-show response shows whether more pages exist.
        smartRefresh.setEnableLoadMore(false);
        tvTitle.setText("热门推荐");
        appAdapter = new MilitaryServiceAppAdapter(activity, appList, glide, new MilitaryServiceAppAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Taps that the base class's isFastClick reports as rapid repeats are dropped.
                if (isFastClick()) {
                    return;
                }
                // position indexes appList directly because the adapter was built on this same
                // list.
                MoreItemBean bean = appList.get(position);
                setClickDetails(bean.getAppId(), bean.getAppType(), bean.getAppName(), bean.getRedirectUri());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appView.setLayoutManager(manager);
        appView.setAdapter(appAdapter);
        //热门展示
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    return;
                }
                ArtShowBean.DataBean.ListBean bean = artList.get(position);

                // String extras for the detail screen, started with request code 1001; id and
                // deleted are turned into strings by concatenating them with an empty string.
                Map<String, String> map = new HashMap<>();
                map.put("titleName", getString(R.string.art_show));
                map.put("itemId", bean.getId() + "");
                map.put("itemTitle", bean.getTitle());
                map.put("type", "video");
                map.put("link", "http://www.baidu.com");
                map.put("videoUrl", bean.getVideoUrl());
                map.put("deleted", bean.getDeleted() + "");

                // imageUrl may hold several comma-separated URLs and only the first is passed on,
                // so "a.jpg,b.jpg" gives picUrl "a.jpg"; an empty value leaves picUrl out of the
                // map.
                String imageUrl = bean.getImageUrl();
                if (!TextUtil.isEmpty(imageUrl)) {
                    String[] strings = imageUrl.split(",");
                    if (strings.length > 0) {
                        map.put("picUrl", strings[0]);
                    }
                }
                startAtyForResult(ArtShowDetailActivity.class, 1001, map);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before initData matters because initData reads page when it
                // builds its query.
                page = 1;
                getAPP();
                initData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is rolled back on a server error. A
                // network-error retry reuses the advanced page.
                page++;
                loadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            dialog = new ProgressDialog(activity);
            // The dialog is dismissed from initData's callbacks or from getAPP's network-error
            // path, whichever runs first.
            dialog.show(activity, "", true, null);

            //APP网络请求
            getAPP();
            //网络请求
            initData();
        }
    }

    private void getAPP() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "le");
        // The query type is "le", and the request is tagged GET_MORE_DATA.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/index/more", "GET_MORE_DATA", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        // The list is cleared before parsing, so a response whose code is not
                        // P00000 leaves the strip empty instead of stale.
                        appList.clear();
                        HomeAppBean json = new Gson().fromJson(result, HomeAppBean.class);
                        // Only the code P00000 with non-null data counts as success.
                        if (json.getCode().equals("P00000") && json.getData() != null) {
                            appList.addAll(json.getData());
                        }
                        appAdapter.notifyDataSetChanged();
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
                        if (dialog != null) dialog.dialogDismiss();
                        // The retry button reruns only the app-strip request, not the art-show
                        // list.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                //APP网络请求
                                getAPP();
                            }
                        });
                    }
                }
                , new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a token error the same request is issued again from the start.
                        getAPP();
                    }
                });
    }


    /**
     * Fetches the art-show page for the current region, replacing the list. Ends the refresh
     * animation, and decides from currPage and totalPage whether load-more is enabled.
     */
    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // The region code comes from the stored user info, and page and limit drive the paging.
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        if (dialog != null) dialog.dialogDismiss();
                        smartRefresh.finishRefresh();

                        // Clearing and notifying before the parse makes old rows disappear even
                        // when the response then turns out empty or failed.
                        artList.clear();
                        showAdapter.notifyDataSetChanged();
                        ArtShowBean artShowBean = new Gson().fromJson(result, ArtShowBean.class);
                        if (artShowBean.getCode().equals("P00000") && artShowBean.getData() != null && artShowBean.getData().getList() != null) {
                            if (artShowBean.getData().getList().size() == 0) {
                                // An empty first page shows the empty-state layout and turns
                                // load-more off.
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                artList.addAll(artShowBean.getData().getList());
                                showAdapter.notifyDataSetChanged();

                                // Load-more stays on while pages remain: totalPage 3 with currPage
                                // 3 turns it off, and currPage 1 leaves it on.
                                if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            // A failed code shows the empty-state layout but leaves the load-more
                            // setting as it was.
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Both the refresh animation and the dialog are ended, so neither stays on
                        // screen after a server error.
                        smartRefresh.finishRefresh();
                        if (dialog != null) dialog.dialogDismiss();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                        // The empty-state layout is hidden before the network-error layout is
                        // shown.
                        hidePageLayout();
                        if (dialog != null) dialog.dialogDismiss();
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initData();
                            }
                        });
                    }
                }
                , new OkGoUtils.onErrorTokenResult() {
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
     * Sends the same query as initData with the already advanced page. It appends the result
     * instead of replacing it and ends the load-more animation instead of the refresh one.
     */
    private void loadMore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        if (dialog != null) dialog.dialogDismiss();

                        smartRefresh.finishLoadMore();

                        ArtShowBean artShowBean = new Gson().fromJson(result, ArtShowBean.class);
                        if (artShowBean.getCode().equals("P00000") && artShowBean.getData() != null && artShowBean.getData().getList() != null) {
                            // An empty later page means the list is exhausted, so load-more is
                            // turned off without touching existing rows.
                            if (artShowBean.getData().getList().size() == 0) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                // Appending keeps earlier pages, so after page 2 with limit 3 the
                                // list can hold up to six items.
                                artList.addAll(artShowBean.getData().getList());
                                showAdapter.notifyDataSetChanged();

                                if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishLoadMore();
                        page--;
                        // The server's error message is shown as a toast, and the rows already
                        // loaded stay in place.
                        ToastUtils.getInstance().toast(msg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishLoadMore();

                        hidePageLayout();
                        if (dialog != null) dialog.dialogDismiss();
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                loadMore();
                            }
                        });
                    }
                }
                , new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a token error the same next-page request is issued again.
                        loadMore();
                    }
                });
    }

}
