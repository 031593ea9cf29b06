package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.MapUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.adapter.EntrepreneurialBaseListAdapter;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBean;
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
 * 创业基地列表模式。extras：lat、lon（当前位置）。点击行打开详情，iv_call 打开地图导航。
 */
public class EntrepreneurialBaseListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EntrepreneurialBaseListAdapter adapter;
    private List<EntrepreneurialBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private String lat = "";
    private String lon = "";
    private int page = 1;
    private int limit = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_entrepreneurial_base_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("创业基地");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new EntrepreneurialBaseListAdapter(R.layout.adapter_entrepreneurial_base_list, dataAll);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put("organId", dataAll.get(position).getId());
                params.put("longitude", lon);
                params.put("latitude", lat);
                startAty(EntrepreneurialBaseDetailActivity.class, params);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_call) {
                    navigate(dataAll.get(position));
                }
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
     * coordinateX 为经度，coordinateY 为纬度
     */
    private void navigate(EntrepreneurialBean.DataBean.ListBean bean) {
        Map<String, String> gdLocation = new HashMap<>();
        gdLocation.put("gd_lat", bean.getCoordinateY());
        gdLocation.put("gd_lng", bean.getCoordinateX());
        gdLocation.put("destination", bean.getBaseName());
        List<String> checkInstalledPackage = MapUtils.checkInstalledPackage(this, MapUtils.MAP_PACKAGES);
        if (checkInstalledPackage.size() == 0) {
            ToastUtils.getInstance().displayToastLong("导航前请先安装高德、百度或者腾讯地图");
            return;
        }
        for (String packageName : checkInstalledPackage) {
            if ("com.autonavi.minimap".equals(packageName)) {
                MapUtils.invokeAuToNaveMap(this, gdLocation);
                return;
            } else if ("com.baidu.BaiduMap".equals(packageName)) {
                MapUtils.invokeBaiDuMap(this, gdLocation);
                return;
            } else if ("com.tencent.map".equals(packageName)) {
                MapUtils.invokeQQMap(this, gdLocation);
                return;
            }
        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        params.put("longitude", lon);
        params.put("latitude", lat);
        params.put("limit", limit);
        params.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/businessbase/pioneerworkList", "GET_ENTREPRENEURIAL_LIST", null, params, new OkGoUtils.onLoadingPage() {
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
                EntrepreneurialBean bean = new Gson().fromJson(result, EntrepreneurialBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null) {
                    if (page == 1) {
                        dataAll.clear();
                    }
                    dataAll.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    if (dataAll.size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    } else {
                        hidePageLayout();
                    }
                    if (bean.getData().getTotalPage() <= bean.getData().getCurrPage()) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.getInstance().toast(bean != null ? "" + bean.getMsg() : "数据加载失败");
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
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_ENTREPRENEURIAL_LIST");
    }
}
