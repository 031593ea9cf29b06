/*
 * Shows a paged list of activities of type poverty for the user's current region and opens each
 * item by its type. initView wires the adapter and the item routing, shows a progress dialog and
 * loads page 1 through initData. Pull to refresh resets to page 1 and replaces the list. Load more
 * raises page, then loadMore appends the next page and moves page back when that request fails.
 * Returning from a detail screen started with request code 1001 raises the clicked row's
 * visitation count in place.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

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
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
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

public class PovertyAlleviationActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecreationalActivitiesListAdapter activitiesListAdapter;
    /**
     * One-based page index sent with each request; limit sets the page size at 10.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Single list instance owned by the adapter. initData replaces its contents and loadMore
     * appends to them, so it is never reassigned.
     */
    private List<RecreationalActivitiesBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private ProgressDialog dialog;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    /**
     * clickPosition and clickView record the last tapped row so onActivityResult can update that
     * row after the detail screen closes.
     */
    private int clickPosition;
    private View clickView;
    private RequestManager glide;

    @Override
    public void initView() {
        tvTitle.setText("扶贫解困");

        glide = Glide.with(this);
        //设置Footer样式
        smartRefresh.setEnableLoadMore(false);
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        activitiesListAdapter = new RecreationalActivitiesListAdapter(R.layout.fragment_activity_item, dataAll, glide);
        recyclerView.setAdapter(activitiesListAdapter);
        // Items of type join or poverty open the detail screen with their id as activityId under
        // request code 1001. Other types open the raw link in WebLinkActivity with a questionnaire
        // title, sharing and collecting turned off, and a title bar shown.
        activitiesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //按类型跳转
                if (TextUtil.isEmptyConvert(dataAll.get(position).getType()).equals("join")
                        || TextUtil.isEmptyConvert(dataAll.get(position).getType()).equals("poverty")) {
                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("activityId", TextUtil.isEmptyConvert(String.valueOf(dataAll.get(position).getId())));
                    startAtyForResult(RecreationalAtyDetailsActivity.class, dataMap, 1001);
                } else if (TextUtil.isEmptyConvert(dataAll.get(position).getType()).equals("poverty")) {//跳转链接
                    Map<String, Object> mapParams = new HashMap<>();
                    mapParams.put("link", "http://203.0.113.10:8001" + dataAll.get(position).getLink());
                    mapParams.put("titleName", "扶贫解困");
                    mapParams.put("hasShare", false);
                    mapParams.put("hasCollect", false);
                    mapParams.put("hasTitle", true);
                    mapParams.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, mapParams);
                } else {
                    Map<String, Object> mapParams = new HashMap<>();
                    mapParams.put("link", String.valueOf(dataAll.get(position).getLink()));
                    mapParams.put("titleName", "调查问卷");
                    mapParams.put("hasShare", false);
                    mapParams.put("hasCollect", false);
                    mapParams.put("hasTitle", true);
                    mapParams.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, mapParams);
                }

                // Recorded after the screen is launched; only the detail route uses request code
                // 1001, which onActivityResult checks.
                clickPosition = position;
                clickView = view;
            }
        });

        // The blocking dialog is used only for the first load. Refreshes use the pull header, so
        // every callback branches on isFirstLoading to close the indicator that is showing.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; loadMore lowers it again on any failure.
                page = page + 1;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, and initData then replaces the list instead
                // of appending.
                page = 1;
                initData(false);
            }
        });
    }

    /**
     * Requests the current page for type poverty in the user's region and, on success, replaces
     * the whole list. isFirstLoading chooses between closing the progress dialog and finishing the
     * pull refresh. An empty page or an error shows the empty layout, and a network failure shows
     * a retry layout.
     */
    private void initData(boolean isFirstLoading) {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("page", page);
        mapParams.put("limit", limit);
        mapParams.put("type", "poverty");
        mapParams.put("cityCode", UserInfoManager.getCurrentRegionCode(PovertyAlleviationActivity.this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL",
                null, mapParams,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops callbacks that arrive after the activity has begun finishing from
                        // touching its views.
                        if (isFinishing()) {
                            return;
                        }
                        if (!isFirstLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Clears any empty or network page left from an earlier attempt before the
                        // new result is shown.
                        hidePageLayout();
                        RecreationalActivitiesBean data = new Gson().fromJson(response, RecreationalActivitiesBean.class);
                        // P00000 is the only code treated as success.
                        if (data != null && "P00000".equals(data.getCode())) {
                            if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                                // Clearing and refilling keeps the same list instance the adapter
                                // holds, so notifyDataSetChanged shows the new rows.
                                dataAll.clear();
                                dataAll.addAll(data.getData().getList());
                                activitiesListAdapter.notifyDataSetChanged();
                                //当前页是第几页如果等于总共的页就是没有更多了,
                                if (data.getData().getTotalPage() == data.getData().getCurrPage()) {
                                    //没有更多的数据了
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    // For example, currPage 1 with totalPage 3 turns load more on,
                                    // while currPage 1 with totalPage 1 leaves it off.
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else if (data != null && !"P00000".equals(data.getCode())) {
                            // Any other code shows the server's message as a toast.
                            ToastUtils.getInstance().toast("" + data.getMsg());
                        } else {
                            // Reached when parsing produced no object, for example when the
                            // response body is empty.
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isFirstLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Server-side errors show the empty layout rather than a toast.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isFirstLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // The retry layout repeats the same kind of load. It reopens the progress
                        // dialog only when the failed call was the first load.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isFirstLoading) {
                                    dialog.show(mContext, "", true, null);
                                }
                                //再次尝试访问接口

                                initData(isFirstLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    // On a token error only the loading indicator is closed; nothing else is shown
                    // here.
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isFirstLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("page", page);
        mapParams.put("limit", limit);
        mapParams.put("type", "poverty");
        mapParams.put("cityCode", UserInfoManager.getCurrentRegionCode(PovertyAlleviationActivity.this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL",
                null, mapParams,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        RecreationalActivitiesBean data = new Gson().fromJson(response, RecreationalActivitiesBean.class);
                        if (data != null && "P00000".equals(data.getCode())) {
                            if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                                // Appends instead of clearing, so earlier pages stay in the list.
                                dataAll.addAll(data.getData().getList());
                                activitiesListAdapter.notifyDataSetChanged();
                                //当前页是第几页如果等于总共的页就是没有更多了,
                                if (data.getData().getTotalPage() == data.getData().getCurrPage()) {
                                    //没有更多的数据了
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    // More pages remain, so the footer is reset for the next pull.
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page ends paging: the footer is finished and load more
                                // is switched off until the next refresh turns it back on.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (data != null && !"P00000".equals(data.getCode())) {
                            smartRefresh.finishLoadMore();
                            // Rolls back the increment made in onLoadMore so this page is
                            // requested again.
                            page = page - 1;
                            ToastUtils.getInstance().toast("" + data.getMsg());
                        } else {
                            smartRefresh.finishLoadMore();
                            page = page - 1;
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        // Unlike initData, load-more errors show a toast and keep the current
                        // list.
                        ToastUtils.getInstance().toast("" + msg);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        // A network failure shows the check-network message instead of a retry
                        // layout.
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                    }
                });
    }


    @Override
    public int initLayout() {
        return R.layout.activity_thematic_education;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail route uses 1001, and the result code is not checked. The size check
        // guards against a refresh having shortened the list since the tap.
        if (requestCode == 1001 && clickView != null && clickPosition < dataAll.size()) {
            // Example: a stored visitation of 5 shows 6 on the row, and 6 is written back so the
            // next rebind shows the same value.
            int readCount = dataAll.get(clickPosition).getVisitation();
            // Edits the remembered row view directly instead of notifying the adapter, so only
            // that row changes.
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            readCount++;
            tvReadCount.setText(String.valueOf(readCount));
            dataAll.get(clickPosition).setVisitation(readCount);
        }
    }

    /**
     * Only the back arrow is bound here; it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }
}
