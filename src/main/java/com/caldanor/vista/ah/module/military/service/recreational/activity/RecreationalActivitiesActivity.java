/*
 * Shows a paged list of recreational activities for the user's current region and, when a row is
 * tapped, opens either a detail screen or a web page. initView builds the adapter over the shared
 * dataAll list, shows a progress dialog and calls initData for page 1. Pull-to-refresh resets page
 * to 1 and calls initData again, which replaces the rows; pull-up increments page and calls
 * loadMore, which appends. Every list request is sent under the same cancel tag, so onDestroy can
 * drop any that are still pending. The tapped row's view and index are remembered, so
 * onActivityResult can raise that row's visit count in place when the detail screen returns.
 */
package com.caldanor.vista.ah.module.military.service.recreational.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.service.recreational.adapter.RecreationalActivitiesListAdapter;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecreationalActivitiesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * One-based page index sent with each request; onLoadMore advances it before calling loadMore,
     * and the error paths in loadMore step it back so the next pull asks for the same page.
     */
    private int page = 1;
    /**
     * Page size sent as the limit parameter with every list request.
     */
    private int limit = 10;
    /**
     * Backing list shared with the adapter by reference; initData replaces its contents and
     * loadMore appends to it, each followed by notifyDataSetChanged.
     */
    private List<RecreationalActivitiesBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private RecreationalActivitiesListAdapter activitiesListAdapter;
    private ProgressDialog dialog;
    /**
     * Row view and adapter position of the last tap, read back in onActivityResult to update that
     * row's visit count.
     */
    private View clickView;
    private int clickPosition;
    /**
     * A single Glide request manager tied to this screen, handed to the adapter for its image
     * loads.
     */
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.activity_recreational_activities;
    }

    @Override
    @SuppressWarnings("all")
    public void initView() {
        tvTitle.setText("文体活动");
        tvTitleText.setVisibility(View.GONE);
        glide = Glide.with(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        activitiesListAdapter = new RecreationalActivitiesListAdapter(R.layout.fragment_activity_item, dataAll, glide);
        recyclerView.setAdapter(activitiesListAdapter);
        activitiesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose type converts to "join" open the detail screen with request code
                // 1001, the code onActivityResult watches for; any other type opens the row's link
                // in the web screen with sharing and collecting turned off.
                if (TextUtil.isEmptyConvert(dataAll.get(position).getType()).equals("join")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(String.valueOf(dataAll.get(position).getId())));
                    startAtyForResult(RecreationalAtyDetailsActivity.class, map, 1001);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("link", String.valueOf(dataAll.get(position).getLink()));
                    map.put("titleName", "调查问卷");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, map);
                }
                // Recorded so onActivityResult can find the row that was opened.
                clickPosition = position;
                clickView = view;
            }
        });
        // The first load shows a modal dialog; passing true tells initData to dismiss that dialog
        // rather than finish a pull-to-refresh.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData(true);

        // Refresh and load-more share the page counter: refresh resets it to 1 and reloads from
        // the start, and load-more advances it before requesting the next page.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                initData(false);
            }
        });

    }

    /**
     * Fetches the page currently held in page and replaces dataAll with it. isLoading chooses
     * which indicator is closed when the request ends: true closes the initial dialog, false
     * finishes the pull-to-refresh header.
     */
    @SuppressWarnings("all")
    private void initData(boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // The current user's region code scopes the results; loadMore sends the same keys, so
        // appended pages belong to the same query.
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(RecreationalActivitiesActivity.this));

        // The tag string names this request so onDestroy can cancel it.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL"
                , null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // A response can arrive after the screen has started closing; returning
                        // early keeps the callbacks from touching its views.
                        if (isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Removes any empty or network-error page left by an earlier attempt
                        // before the new result is applied.
                        hidePageLayout();
                        RecreationalActivitiesBean bean;
                        // Malformed JSON is caught and treated like a null bean, so it falls
                        // through to the generic failure toast.
                        try {
                            bean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                        } catch (JsonParseException e) {
                            bean = null;
                        }
                        if (bean != null && "P00000".equals(bean.getCode())) {

                            // Only a non-empty list replaces the current rows; an empty or missing
                            // list leaves dataAll unchanged and shows the empty placeholder page
                            // over it.
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                dataAll.clear();
                                dataAll.addAll(bean.getData().getList());
                                activitiesListAdapter.notifyDataSetChanged();
                                // On the last page, loading more is turned off. Otherwise it is turned
                                // back on and the no-more-data flag cleared so paging can go on after a
                                // refresh.
                                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                    // With totalPage 1 and currPage 1 the whole list fits on one
                                    // page, so pull-up is switched off; with totalPage 3 and
                                    // currPage 1 it stays on.
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            // A response that parsed but carries a different code shows the
                            // server's msg; the string concatenation prints "null" if msg is
                            // absent.
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A server-side error leaves the rows as they are and shows the empty
                        // placeholder page.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // The network-error page offers a retry that repeats the request in the
                        // same mode, reopening the dialog only when the failed call was the
                        // initial load.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(RecreationalActivitiesActivity.this, "", true, null);
                                }
                                initData(isLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    // A token error only closes the loading indicator; no page or toast is shown
                    // here.
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                });
    }

    /**
     * Requests the page that onLoadMore has already advanced to and appends its rows to dataAll.
     * Each error path steps page back by one and closes the footer, so the next pull-up asks for
     * the same page again.
     */
    @SuppressWarnings("all")
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(RecreationalActivitiesActivity.this));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL"
                , null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        RecreationalActivitiesBean bean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {

                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                dataAll.addAll(bean.getData().getList());
                                activitiesListAdapter.notifyDataSetChanged();
                                // When the appended page is the last one, for example currPage 4
                                // of totalPage 4, the footer closes in its no-more-data state;
                                // otherwise it closes normally and stays ready for another pull.
                                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page ends paging: the footer closes and pull-up is
                                // disabled until a refresh re-enables it in initData.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            smartRefresh.finishLoadMore();
                            page--;
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            smartRefresh.finishLoadMore();
                            page--;
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + error);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * The back arrow closes the screen; a tap on the title text matches no case and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request code 1001 whatever the result code. The checks require that a tap was
        // recorded and that its index is still inside the list.
        if (requestCode == 1001 && clickView != null && clickPosition < dataAll.size()) {
            int readCount = dataAll.get(clickPosition).getVisitation();
            // The count is raised on the remembered row view directly and written back to the
            // bean, so later binds of that row show the same value; a row showing 5 becomes 6 in
            // both places.
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            readCount++;
            tvReadCount.setText(String.valueOf(readCount));
            dataAll.get(clickPosition).setVisitation(readCount);
        }
    }


    private void refreshDataItem() {
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(RecreationalActivitiesActivity.this));
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL"
                , null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        RecreationalActivitiesBean bean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            if (bean.getData().getList().size() > clickPosition % 10) {
                                RecreationalActivitiesBean.DataBean.ListBean listBean = bean.getData().getList().get(clickPosition % 10);
                                dataAll.remove(clickPosition);
                                dataAll.add(clickPosition, listBean);
                                activitiesListAdapter.notifyItemChanged(clickPosition);
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // After the activity's own teardown, any list request still pending under the shared tag
        // is cancelled; every list request in this class uses that tag, so one call covers all of
        // them.
        super.onDestroy();
        OkGoUtils.getInstance().cancel("GET_RECREATION_ACTIVITIES_LIST_URL");
    }


}
