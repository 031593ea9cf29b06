/*
 * Loads work notices of one type a page at a time and shows them in a pull-to-refresh list.
 * lazyLoad makes the first request, pull-to-refresh restarts at page 1, and load-more advances
 * page before asking. onResume reloads page 1 once a first reply has arrived. Every request goes
 * through getData, whose callbacks stop the refresh indicators, replace or extend dataList, and
 * step page back when a later page fails.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.http.UrlManager;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工作通知列表：参数 type 为 Receive（已接收）或 Send（已发送）
 */
public class InformationNoticeFragment extends LazyBaseFragment {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InformationNoticeListAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned;
     * notifyDataSetChanged then redraws it.
     */
    private List<InformationNoticeBean.DataBean.ListBean> dataList = new ArrayList<>();
    private String type = "";
    private int page = 1;
    private int limit = 15;
    /**
     * 已加载过一次：回到页面时（如发布通知后）重新加载
     */
    private boolean loaded = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_information_notice;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getString("type") != null) {
            type = arguments.getString("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InformationNoticeListAdapter(getActivity(), type, Glide.with(this), dataList, null);
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData();
        });
    }

    @Override
    protected void lazyLoad() {
        page = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded turns true only in the result callback, so coming back before any reply has
        // arrived does not start a second load.
        if (loaded && getUserVisibleHint()) {
            page = 1;
            getData();
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("limit", limit);
        // For type Send the tag is MANAGER_NOTICE_LIST_Send. The callbacks follow in this order:
        // an empty first one, result, error, one that shows the network layout, and a last one
        // that only stops the indicators.
        OkGoUtils.getInstance().Get(UrlManager.WORKS_NOTICE_URL + "/list", "MANAGER_NOTICE_LIST_" + type, null, map,
                () -> {
                }, result -> {
                    // The fragment may be gone or unbound when a reply lands, and smartRefresh is
                    // null after unbind, so all view work is skipped.
                    if (getActivity() == null || getActivity().isFinishing() || smartRefresh == null) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    hidePageLayout();
                    loaded = true;
                    InformationNoticeBean bean = null;
                    // A malformed body is swallowed and leaves bean null, which then takes the
                    // same path as an unexpected code.
                    try {
                        bean = new Gson().fromJson(result, InformationNoticeBean.class);
                    } catch (Exception e) {
                    }
                    // Only code P00000 with non-null data is applied. A null list inside adds
                    // nothing but still refreshes the view.
                    if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                        // Page 1 replaces the rows, so a refresh never duplicates them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        if (bean.getData().getList() != null) {
                            dataList.addAll(bean.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        smartRefresh.setEnableLoadMore(bean.getData().getCurrPage() < bean.getData().getTotalPage());
                        if (dataList.size() == 0) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无通知");
                        }
                    } else if (page == 1) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        showPageLayout(R.drawable.icon_empty_other, "暂无通知");
                    } else {
                        page--;
                    }
                }, error -> {
                    if (getActivity() == null || getActivity().isFinishing() || smartRefresh == null) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // On page 1 the rows already shown are kept, and the empty page appears only
                    // when nothing has been loaded.
                    if (page > 1) {
                        page--;
                    } else if (dataList.size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无通知");
                    }
                }, () -> {
                    if (getActivity() == null || getActivity().isFinishing() || smartRefresh == null) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    if (page > 1) {
                        page--;
                    }
                    showNetLayout(() -> {
                        page = 1;
                        getData();
                    });
                }, () -> {
                    if (getActivity() == null || getActivity().isFinishing() || smartRefresh == null) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag as getData, so only this type's request is cancelled.
        OkGoUtils.getInstance().cancel("MANAGER_NOTICE_LIST_" + type);
    }
}
