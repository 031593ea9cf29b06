/*
 * Shows a paged list of recuperation entries for the user's current region and opens each entry's
 * link in WebLinkActivity. initView builds the adapter over the shared dataAll list, shows a
 * progress dialog and makes the first request. Pull-to-refresh resets page to 1 and reloads, while
 * load-more advances page and appends. initData replaces the list, and loadMore appends and rolls
 * page back on failure. refreshDataItem fetches the current page again and replaces only the
 * clicked row after the web page reports it closed. All three requests share one tag, so onDestroy
 * can cancel them together.
 */
package com.caldanor.vista.ah.module.military.service.recuperation.activity;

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
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.adapter.RecuperationActivityListAdapter;
import com.caldanor.vista.ah.module.military.service.recuperation.bean.RecuperationListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecuperationListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    private RecuperationActivityListAdapter activityListAdapter;
    private RequestManager glide;
    /**
     * 1-based page number sent to the server; it is incremented before loadMore and decremented
     * when that request fails, so after a failed load-more it points back to the last page that
     * loaded.
     */
    private int page = 1;
    /**
     * Page size; the clickPosition % 10 in refreshDataItem depends on this staying 10.
     */
    private int limit = 10;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by a notify call,
     * never reassigned, because the adapter holds this same instance.
     */
    private List<RecuperationListBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * Adapter position of the row whose detail page was opened; refreshDataItem uses it to find
     * the row and its index within a page.
     */
    private int clickPosition;
    private View clickView;
    private String title;//标题名称

    @Override
    public int initLayout() {
        return R.layout.activity_recuperation_list;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        // Falls back to a fixed default title when the launching intent passes no title or an
        // empty one.
        if (title == null || title.isEmpty()) title = "异地疗养";
        tvTitle.setText(title);
        getDurationBase("jxsh_ydly");
        tvTitleText.setText("报名记录");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        // The records action gets its text and colour but stays hidden, and its click case does
        // nothing.
        tvTitleText.setVisibility(View.GONE);
        glide = Glide.with(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        activityListAdapter = new RecuperationActivityListAdapter(R.layout.recuperation_item, dataAll, glide);
        recyclerView.setAdapter(activityListAdapter);

        activityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // The row's url becomes the web page link and the screen title becomes the page
                // title; the share and collect buttons are turned off.
                map.put("link", dataAll.get(position).getUrl());
                map.put("titleName", title);
                map.put("hasShare", false);//隐藏分享按钮
                map.put("hasCollect", false);//收藏
                map.put("hasTitle", true);
                startAty(WebLinkActivity.class, map);
            }
        });

        dialog = new ProgressDialog(mContext);
        // The dialog is shown only for the first load; initData(true) tells the callbacks to
        // dismiss it rather than end a pull-to-refresh.
        dialog.show(mContext, "", true, null);
        initData(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request so that loadMore asks for the next page; the
                // failure paths of loadMore undo this.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1 and passes false, so the callbacks end the
                // refresh animation instead of dismissing the dialog.
                page = 1;
                initData(false);
            }
        });
    }

    /**
     * isLoading is true for the first load and for the network retry, when a progress dialog is
     * showing, and false for pull-to-refresh.
     */
    private void initData(final boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        map.put("page", page);
        map.put("limit", limit);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getInfoList",
                "RECUPERATION_ACTIVITY_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Each callback returns early once the activity is finishing, so no views
                        // are touched while it closes.
                        if (isFinishing()) return;
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        hidePageLayout();
                        RecuperationListBean bean = new Gson().fromJson(result, RecuperationListBean.class);
                        // Only a response whose code equals "P00000" counts as success; any other
                        // code toasts the server's message, and a null parse result shows a
                        // generic failure toast.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                // A successful first page replaces everything loaded so far, which
                                // is how a refresh drops pages that were appended earlier.
                                dataAll.clear();
                                dataAll.addAll(bean.getData().getList());
                                activityListAdapter.notifyDataSetChanged();
                                // Load more is disabled when the current page is the last:
                                // totalPage 3 with currPage 3 stops paging, while currPage 1 of 3
                                // enables it again and clears any earlier no-more-data state.
                                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // A missing or empty list shows the empty-page layout and stops
                                // paging.
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }

                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String err) {
                        if (isFinishing()) return;
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // A server error ends in the same empty-page layout rather than a toast.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // The retry button shows the dialog again and repeats the first load with
                        // the current page value.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(RecuperationListActivity.this, "", true, null);
                                initData(true);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                    }
                });

    }

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getInfoList",
                "RECUPERATION_ACTIVITY_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) return;
                        RecuperationListBean bean = new Gson().fromJson(result, RecuperationListBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                // Appends instead of clearing, so rows from earlier pages stay
                                // where they are.
                                dataAll.addAll(bean.getData().getList());
                                activityListAdapter.notifyDataSetChanged();
                                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                    // On the last page the footer is marked as having no more
                                    // data; otherwise it just stops its loading state.
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page turns paging off but keeps page at the value just
                                // requested.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            smartRefresh.finishLoadMore();
                            // On each failure page is rolled back so the next load-more asks for
                            // the same page again: starting from page 2, a failed request for page
                            // 3 leaves page at 2.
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
                    public void onError(String err) {
                        if (isFinishing()) return;
                        smartRefresh.finishLoadMore();
                        page--;
                        ToastUtils.getInstance().toast("" + err);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        smartRefresh.finishLoadMore();
                        page--;
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // A token error only rolls page back.
                        page--;
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RESULT_PAGE_CLOSED result code triggers a row refresh; any other result is
        // ignored.
        if (resultCode == WebLinkActivity.RESULT_PAGE_CLOSED) {
            refreshDataItem();
        }
    }

    /**
     * 更新当前条目数据
     */
    private void refreshDataItem() {
        // Turns load more back on before fetching again.
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        map.put("page", page);
        map.put("limit", limit);
        // Requests the current page value, then takes the row's index within a 10-item page:
        // clickPosition 13 maps to index 3 of the response and replaces element 13 of dataAll. The
        // row is replaced only when the response has that index, and all failures are silent.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getInfoList",
                "RECUPERATION_ACTIVITY_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) return;
                        RecuperationListBean bean = new Gson().fromJson(result, RecuperationListBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getList() != null
                                    && bean.getData().getList().size() > 0
                                    && bean.getData().getList().size() > (clickPosition % 10)) {
                                RecuperationListBean.DataBean.ListBean bean1 = bean.getData().getList().get(clickPosition % 10);
                                // Removing and then adding at the same index keeps the list size
                                // and order, so notifyItemChanged redraws only that row.
                                dataAll.remove(clickPosition);
                                dataAll.add(clickPosition, bean1);
                                activityListAdapter.notifyItemChanged(clickPosition);
                            }
                        }
                    }

                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String err) {
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag that all three requests on this screen use, so their pending requests
        // are cancelled when it is destroyed.
        OkGoUtils.getInstance().cancel("RECUPERATION_ACTIVITY_LIST");
    }
}
