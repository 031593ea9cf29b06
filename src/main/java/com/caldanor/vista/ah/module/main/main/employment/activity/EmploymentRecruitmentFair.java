package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.EmploymentFairAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.RecruitmentFairListBean;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 招聘会列表（当前地区），点击打开活动页面。
 */
public class EmploymentRecruitmentFair extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EmploymentFairAdapter adapter;
    private List<RecruitmentFairListBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private int page = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_employment_recruitment_fair;
    }

    @Override
    public void initView() {
        tvTitle.setText("招聘会");
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EmploymentFairAdapter(R.layout.adapter_employment_fair, dataAll, Glide.with(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtil.isEmpty(dataAll.get(position).getUrl())) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("link", dataAll.get(position).getUrl());
                map.put("titleName", "招聘会");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                startAty(WebLinkActivity.class, map);
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        initData();
    }

    /**
     * 第 1 页替换列表，之后的页追加
     */
    private void initData() {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("limit", limit);
        mapData.put("page", page);
        mapData.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/jobfair/getList", "GET_JOB_FAIR_LIST", null, mapData, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                RecruitmentFairListBean model = new Gson().fromJson(result, RecruitmentFairListBean.class);
                if (model != null && "P00000".equals(model.getCode()) && model.getData() != null && model.getData().getList() != null) {
                    if (page == 1) {
                        dataAll.clear();
                    }
                    dataAll.addAll(model.getData().getList());
                    adapter.notifyDataSetChanged();
                    if (dataAll.size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无招聘会", false);
                    } else {
                        hidePageLayout();
                    }
                    if (model.getData().getTotalPage() <= model.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.getInstance().toast(model != null ? "" + model.getMsg() : "数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                initData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_JOB_FAIR_LIST");
    }
}
