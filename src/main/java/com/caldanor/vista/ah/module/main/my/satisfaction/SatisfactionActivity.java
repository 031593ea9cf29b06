/*
 * Lists satisfaction questionnaires in a pull-to-refresh RecyclerView. initData loads with page
 * reset to 1 and replaces dataAll, while loadMore appends the next page and moves page back when
 * the load fails. dataAll is the adapter's own list, so changing it and calling
 * notifyDataSetChanged redraws the rows. Tapping a row opens its link in WebLinkActivity with
 * request code 1001, and onActivityResult then raises that row's read count in place. The
 * showDialog flag tells initData whether to close the ProgressDialog or the refresh header when a
 * request ends.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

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
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.military.service.recreational.adapter.RecreationalActivitiesListAdapter;
import com.caldanor.vista.ah.module.military.service.recreational.bean.RecreationalActivitiesBean;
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
 * 军人服务  满意度调查
 */
public class SatisfactionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * page is 1-based and is raised before a load-more request and lowered when it fails, so after
     * a failure it again names the last page loaded. Example: pages 1 and 2 are loaded, load-more
     * asks for 3 and fails, page returns to 2, and the next pull asks for 3 again.
     */
    private int page = 1;      //当前页
    private int limit = 10;    //每页显示条数
    /**
     * The adapter is given this list when it is constructed, so every change here must be followed
     * by notifyDataSetChanged.
     */
    private List<RecreationalActivitiesBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private RecreationalActivitiesListAdapter activitiesListAdapter;   //调查问卷的适配器
    /**
     * Read by onActivityResult for request 1001; the stored view is the row itself, so its read
     * count is changed directly rather than by rebinding.
     */
    private int clickPosition;        //记录点击问卷的位置
    private View clickView;           //记录点击问卷的item view

    private boolean isFirst = true;

    @Override
    public void initView() {
        tvTitle.setText("满意度");

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));


        glide = Glide.with(mContext);
        // The dialog is shown before the first initData(true), so the first load closes the dialog
        // rather than the refresh header.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData(true);         //加载数据
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        activitiesListAdapter = new RecreationalActivitiesListAdapter(R.layout.fragment_activity_item, dataAll, glide);
        recyclerView.setAdapter(activitiesListAdapter);

        //问卷item的点击监听
        activitiesListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> maps = new HashMap<>();
                // Concatenating with "" makes the link a String, so a null link is passed on as
                // the text "null".
                maps.put("link", dataAll.get(position).getLink() + "");
                maps.put("titleName", "调查问卷");
                maps.put("hasShare", false);
                maps.put("hasCollect", false);
                maps.put("hasTitle", true);
                maps.put("type", "tour");
                startAtyForResult(WebLinkActivity.class, maps, 1001);

                // These are recorded on every tap, so a later tap replaces the row that
                // onActivityResult will update.
                clickPosition = position;
                clickView = view;

            }
        });

        //smartRefresh的监听
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh resets paging to 1 and passes false so the finished request
                // closes the refresh header.
                page = 1;
                initData(false);          //重新获取数据
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before loadMore reads it for the request.
                page = page + 1;
                loadMore();
            }
        });
    }

    //获取满意度调查问卷数据
    private void initData(boolean showDialog) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);             //当前页
        maps.put("limit", limit);           //每页显示条数
        maps.put("module", "myd");          //调查问卷模块
        maps.put("type", "quse");           //问券调查
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL", null, maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // Closes whichever indicator started this load: the refresh header for a pull, the
                // dialog for the first load or a retry.
                if (!showDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                hidePageLayout();
                RecreationalActivitiesBean serverListBean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                // Calling equals on the constant also copes with a null code, which then falls
                // through to the message branch.
                if (serverListBean != null && "P00000".equals(serverListBean.getCode())) {
                    if (serverListBean.getData() != null && serverListBean.getData().getList() != null && serverListBean.getData().getList().size() > 0) {
                        // Clearing before adding means a refresh drops any pages appended by
                        // loadMore.
                        dataAll.clear();
                        dataAll.addAll(serverListBean.getData().getList());
                        activitiesListAdapter.notifyDataSetChanged();


                        //判断是否显示没有数据的样式，以及是否显示加载更多
                        if ((serverListBean.getData().getTotalPage()) == (serverListBean.getData().getCurrPage())) {
                            smartRefresh.setEnableLoadMore(false);

                        } else {
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);

                        }
                    } else {
                        // An empty list leaves dataAll as it was and only shows the empty-page
                        // layout.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                } else if (serverListBean != null && !"P00000".equals(serverListBean.getCode())) {
                    // Prepending "" means a null msg is shown as "null".
                    ToastUtils.getInstance().toast("" + serverListBean.getMsg());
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
                if (!showDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // A server error on the first load or a refresh shows the same empty page as an
                // empty list.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (!showDialog) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }

                // Retry shows the dialog again and repeats the request in dialog mode so the
                // dialog is dismissed when it ends.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.show(mContext, "", true, null);
                        }
                        initData(true);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Repeats the request with the same showDialog, so the indicator is closed by
                // whichever attempt finishes.
                initData(showDialog);
            }
        });
    }

    //加载更多数据
    private void loadMore() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("limit", limit);
        maps.put("module", "myd");          //调查问卷模块
        maps.put("type", "quse");           //问券调查
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/activity/getInfo", "GET_RECREATION_ACTIVITIES_LIST_URL", null, maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                RecreationalActivitiesBean serverListBean = new Gson().fromJson(result, RecreationalActivitiesBean.class);
                if (serverListBean != null && "P00000".equals(serverListBean.getCode())) {
                    if (serverListBean.getData() != null && serverListBean.getData().getList() != null && serverListBean.getData().getList().size() > 0) {
                        // Appended without clearing, so rows from earlier pages stay in place.
                        dataAll.addAll(serverListBean.getData().getList());
                        activitiesListAdapter.notifyDataSetChanged();
                        //判断是否显示没有数据的样式，以及是否显示加载更多
                        if ((serverListBean.getData().getTotalPage()) == (serverListBean.getData().getCurrPage())) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page turns load-more off but keeps page as it is.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (serverListBean != null && !"P00000".equals(serverListBean.getCode())) {
                    smartRefresh.finishLoadMore();
                    // Moving page back makes the next load-more ask for the same page again.
                    page = page - 1;
                    ToastUtils.getInstance().toast("" + serverListBean.getMsg());
                } else {
                    smartRefresh.finishLoadMore();
                    page = page - 1;
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                page = page - 1;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                page = page - 1;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // The retry reads the current page, so the same page is requested again.
                loadMore();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks cover two cases: no row has been tapped yet, or a refresh has shrunk dataAll
        // below the stored position. Any result code counts as a visit.
        if (requestCode == 1001 && clickView != null && clickPosition < dataAll.size()) {
            //刷新点击的问卷item的阅读次数
            int visitation = dataAll.get(clickPosition).getVisitation();
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            visitation = visitation + 1;
            tvReadCount.setText(String.valueOf(visitation));
            dataAll.get(clickPosition).setVisitation(visitation);
        }
    }

    @Override
    public void onDestroy() {
        // initData and loadMore share one request tag, so the single cancel below stops either
        // request.
        super.onDestroy();
        //返回时取消网络访问
        OkGoUtils.getInstance().cancel("GET_RECREATION_ACTIVITIES_LIST_URL");
    }

    @OnClick({R.id.iv_back, R.id.rl_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            // Opens the satisfaction submission page without waiting for a result, so the list is
            // not reloaded on return.
            case R.id.rl_send:
                //跳转至满意度提交页面
                startAty(SatisfactionSubmitActivity.class);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_satisfaction;
    }
}
