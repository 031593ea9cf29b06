package com.caldanor.vista.ah.module.main.main.home.militaryservice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

/**
 * 捐资助学：助学活动列表（与扶贫解困同一活动接口，type=education），点击进入活动详情
 */
public class EducationHelpActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private RecreationalActivitiesListAdapter adapter;
    private List<RecreationalActivitiesBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private ProgressDialog dialog;
    private int page = 1;
    private int limit = 10;
    private int clickPosition;
    private View clickView;

    @Override
    public int initLayout() {
        return R.layout.activity_thematic_education;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefresh = findViewById(R.id.smartRefresh);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAty();
            }
        });
        tvTitle.setText("捐资助学");
        smartRefresh.setEnableLoadMore(false);
        Utils.hideSmartFreshFooter((ClassicsFooter) findViewById(R.id.classicsFooter));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecreationalActivitiesListAdapter(R.layout.fragment_activity_item, dataAll, Glide.with(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("activityId", TextUtil.isEmptyConvert(String.valueOf(dataAll.get(position).getId())));
                startAtyForResult(RecreationalAtyDetailsActivity.class, dataMap, 1001);
                clickPosition = position;
                clickView = view;
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(true);
            }
        });
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        getData(true);
    }

    /**
     * @param isRefresh true：加载第一页并替换列表；false：加载下一页追加
     */
    private void getData(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("type", "education");
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfo", "GET_EDUCATION_HELP_LIST",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(isRefresh);
                        RecreationalActivitiesBean data = null;
                        try {
                            data = new Gson().fromJson(response, RecreationalActivitiesBean.class);
                        } catch (Exception e) {
                        }
                        if (data != null && "P00000".equals(data.getCode())) {
                            boolean hasRows = data.getData() != null && data.getData().getList() != null
                                    && data.getData().getList().size() > 0;
                            if (isRefresh) {
                                dataAll.clear();
                                if (hasRows) {
                                    hidePageLayout();
                                    dataAll.addAll(data.getData().getList());
                                } else {
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                }
                            } else if (hasRows) {
                                dataAll.addAll(data.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                            boolean more = hasRows && data.getData().getTotalPage() > data.getData().getCurrPage();
                            smartRefresh.setEnableLoadMore(more);
                        } else {
                            if (!isRefresh) {
                                page--;
                            }
                            ToastUtils.getInstance().toast(data != null ? "" + data.getMsg() : "数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(isRefresh);
                        if (isRefresh) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        } else {
                            page--;
                            ToastUtils.getInstance().toast("" + msg);
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(isRefresh);
                        if (isRefresh) {
                            showNetLayout(false, new OnErrorNetListener() {
                                @Override
                                public void onErrorNetClick() {
                                    dialog.show(mContext, "", true, null);
                                    getData(true);
                                }
                            });
                        } else {
                            page--;
                            ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(isRefresh);
                        if (!isRefresh) {
                            page--;
                        }
                    }
                });
    }

    private void finishLoading(boolean isRefresh) {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
        if (isRefresh) {
            smartRefresh.finishRefresh();
        } else {
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && clickView != null && clickPosition < dataAll.size()) {
            int readCount = dataAll.get(clickPosition).getVisitation() + 1;
            TextView tvReadCount = clickView.findViewById(R.id.tv_read_count);
            if (tvReadCount != null) {
                tvReadCount.setText(String.valueOf(readCount));
            }
            dataAll.get(clickPosition).setVisitation(readCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("GET_EDUCATION_HELP_LIST");
    }
}
