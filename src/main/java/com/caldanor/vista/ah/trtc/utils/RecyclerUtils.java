package com.caldanor.vista.ah.trtc.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Shared set-up of the app's plain lists: pull-to-refresh, list and grid layouts, and filling a
 * BaseQuickAdapter from a loaded page (with the empty view when there is nothing to show).
 */
public class RecyclerUtils {
    private static volatile RecyclerUtils instance;

    /**
     * What a pull-to-refresh runs.
     */
    public interface OnRefresh {
        void onRefresh();
    }

    private RecyclerUtils() {
    }

    public static RecyclerUtils getInstance() {
        if (instance == null) {
            synchronized (RecyclerUtils.class) {
                if (instance == null) {
                    instance = new RecyclerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Pull-to-refresh only (no load-more footer); the header closes as soon as onRefresh has run.
     */
    public void initRefresh(SmartRefreshLayout refreshLayout, final OnRefresh onRefresh) {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                onRefresh.onRefresh();
                layout.finishRefresh();
            }
        });
    }

    /**
     * A vertical list.
     */
    public void initLayoutRecycler(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A grid of spanCount columns.
     */
    public void initGridRecycler(Context context, RecyclerView recyclerView, int spanCount, BaseQuickAdapter adapter,
                                 boolean hasFixedSize, boolean nestedScrollingEnabled) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setHasFixedSize(hasFixedSize);
        recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows a whole (unpaged) list; an empty or null list shows emptyLayout instead.
     */
    @SuppressWarnings("unchecked")
    public void setLoadData(BaseQuickAdapter adapter, RecyclerView recyclerView, List data, int emptyLayout) {
        adapter.setNewData(data);
        if (data == null || data.isEmpty()) {
            adapter.setEmptyView(emptyLayout, (ViewGroup) recyclerView.getParent());
        }
    }

    /**
     * Shows one loaded page: page 1 replaces the list (emptyLayout when it is empty), later pages
     * are appended. An empty page ends load-more. Returns the page to ask for next.
     */
    @SuppressWarnings("unchecked")
    public int loadMore(BaseQuickAdapter adapter, int page, List data, RecyclerView recyclerView, int emptyLayout) {
        boolean empty = data == null || data.isEmpty();
        if (page <= 1) {
            adapter.setNewData(data);
            if (empty) {
                adapter.setEmptyView(emptyLayout, (ViewGroup) recyclerView.getParent());
            }
        } else if (!empty) {
            adapter.addData(data);
        }
        if (empty) {
            adapter.loadMoreEnd();
            return page;
        }
        adapter.loadMoreComplete();
        return page + 1;
    }
}
