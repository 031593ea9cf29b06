/*
 * Shows a paged history of step records in a pull-to-refresh list. initView builds the list,
 * installs the refresh and load-more handlers, and fetches page one behind a progress dialog.
 * initData replaces the shared dataAll list with one page, while loadMore appends the next page.
 * Both requests send curPage and pageSize, and the server's current and pages values decide
 * whether more pages can be loaded.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.step.adapter.StepHistoryAdapter;
import com.caldanor.vista.ah.module.military.step.bean.StepHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private StepHistoryAdapter stepHistoryAdapter;
    /**
     * Starts at 1. onLoadMore increments it before the request, and loadMore's error paths roll it
     * back, so a failed page is asked for again on the next pull.
     */
    private int curPage = 1;//第几页
    private int pageSize = 20;//一页几条

    /**
     * Backing list shared with the adapter by reference. It is only cleared and refilled in place,
     * followed by an adapter notification, so the adapter keeps seeing the same list.
     */
    private List<StepHistoryBean.DataBean.RecordsBean> dataAll = new ArrayList<>();

    private ProgressDialog dialog;
    /**
     * Step count read from the intent extra "step", or 0 if the extra is absent. It is written
     * into the first record after each full load.
     */
    private int step = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_step_history;
    }

    @Override
    public void initView() {
        tvTitle.setText("历史记录");
        Utils.hideSmartFreshFooter(classicsFooter);
        step = getIntent().getIntExtra("step", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        stepHistoryAdapter = new StepHistoryAdapter(R.layout.adapter_step_history, dataAll);
        recyclerView.setAdapter(stepHistoryAdapter);
        recyclerView.setNestedScrollingEnabled(false);


        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts from page 1 and reloads without the dialog, so the
                // callbacks finish the refresh header instead.
                curPage = 1;
                initData(false);
            }
        });

        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // The first load shows the progress dialog, so initData(true) closes the dialog rather
        // than finishing a refresh.
        dialog.show(mContext, "", true, null);
        initData(true);

    }

    /**
     * Loads page curPage and replaces the whole list. onProssDialog tells the callbacks which
     * indicator to close: true for the dialog shown by initView, false for the pull-to-refresh
     * header.
     */
    private void initData(boolean onProssDialog) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("curPage", curPage);
        paramMap.put("pageSize", pageSize);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-sportsmotion-api/sportsmotion/stepnumber/getHistoryStepnum", "WALK_STEP_HISTORY", null, paramMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String body) {
                if (!onProssDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                hidePageLayout();
                StepHistoryBean bean = new Gson().fromJson(body, StepHistoryBean.class);
                // The page is used only if the bean parsed, its code equals "P00000" and it holds
                // at least one record. Anything else shows the empty-page layout.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                    dataAll.clear();
                    dataAll.addAll(bean.getData().getRecords());
                    if (dataAll.size() > 0) {
                        // The first record's step count is replaced with the intent value. For
                        // example, an extra of 5000 makes the first record's stepNum 5000 whatever
                        // the server sent.
                        dataAll.get(0).setStepNum(step);
                    }

                    stepHistoryAdapter.notifyDataSetChanged();
                    // When current equals pages, the last page is already shown, so load-more is
                    // disabled. With pages 3 and current 1, load-more stays enabled and any
                    // earlier no-more-data state is cleared.
                    if (bean.getData().getPages() == bean.getData().getCurrent()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }

                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (!onProssDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (!onProssDialog) smartRefresh.finishRefresh(); else if (dialog != null) dialog.dialogDismiss();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // On a token error, the same request is issued again with the same indicator flag.
                initData(onProssDialog);
            }
        });

    }


    private void loadMore() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("curPage", curPage);
        paramMap.put("pageSize", pageSize);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-sportsmotion-api/sportsmotion/stepnumber/getHistoryStepnum", "WALK_STEP_HISTORY", null, paramMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String body) {
                StepHistoryBean bean = new Gson().fromJson(body, StepHistoryBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                    dataAll.addAll(bean.getData().getRecords());
                    stepHistoryAdapter.notifyDataSetChanged();
                    // Reaching the last page, where current equals pages, finishes with
                    // no-more-data so the footer stops offering further loads.
                    if (bean.getData().getPages() == bean.getData().getCurrent()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unsuccessful page also ends loading with no-more-data, and
                    // curPage stays on the page just requested.
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                smartRefresh.finishLoadMore();
                // Rolls back the increment made in onLoadMore so the same page is requested on the
                // next pull.
                curPage--;
                ToastUtils.getInstance().toast("" + msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                smartRefresh.finishLoadMore();
                curPage--;
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Retries with curPage unchanged, because the increment happens in onLoadMore and
                // not here.
                loadMore();
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
