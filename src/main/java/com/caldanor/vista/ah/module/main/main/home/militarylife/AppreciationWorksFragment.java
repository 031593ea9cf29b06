/*
 * Shows a two-column staggered grid of works, fetched page by page from a remote list endpoint.
 * initView sets up the list and then requests page 1. Scrolling to the end raises mPage and
 * fetches again, and pull-to-refresh resets it to 1. Each successful response goes to
 * RecyclerUtils.loadMore along with the page it was requested for. Tapping a work opens
 * WebLinkActivity on a detail page for that item's id.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.AppreciationWorksAdapter;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.MilitaryUniversityBean;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * 作品鉴赏fragment
 */
public class AppreciationWorksFragment extends BaseFragment {
    @BindView(R.id.rv_appreciation_list)
    RecyclerView mRvAppreciationList;
    @BindView(R.id.srl_appreciation_refresh)
    SmartRefreshLayout mSrlAppreciationRefresh;
    /**
     * The next page to request, counted from 1. Load-more raises it before fetching, refresh
     * resets it, and getWorks reads it only while building the request.
     */
    private int mPage = 1;
    private AppreciationWorksAdapter mAdapter;

    @Override
    public void initView() {
        initRecy();
        getWorks();
    }

    /**
     * 初始化Recycler
     */
    private void initRecy() {
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter changes never change the list view's own size, so it can
        // skip relayout of the parent.
        mRvAppreciationList.setHasFixedSize(true);
        mRvAppreciationList.setLayoutManager(layoutManager);
        mAdapter = new AppreciationWorksAdapter();
        //滑动到底部自动加载
        mAdapter.setOnLoadMoreListener(() -> {
                mPage++;
                getWorks();
        }, mRvAppreciationList);
        mRvAppreciationList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> hashMap = new HashMap<>();
            // The detail address ends with the tapped item's id. The other entries are flags read
            // by WebLinkActivity.
            hashMap.put("link", "http://203.0.113.10:8001/tyjr/#/momentDetail/" + mAdapter.getItem(position).getId());
            hashMap.put("titleName", "作品鉴赏");
            hashMap.put("hasShare", false);
            hashMap.put("hasCollect", false);
            hashMap.put("hasTitle", true);
            hashMap.put("hasClose", true);
            startAty(WebLinkActivity.class, hashMap);
        });
        RecyclerUtils.getInstance().initRefresh(mSrlAppreciationRefresh, () -> {
            mPage = 1;
            getWorks();
        });
    }


    /**
     * 获取作品列表
     */
    private void getWorks() {
        HashMap<String, Object> params = new HashMap<>();
        // Captured before the request, so the response is applied to the page that was asked for,
        // even if a refresh or load-more changes mPage while the request is in flight.
        final int requestedPage = mPage;
        // Each page asks for ten items.
        params.put("limit", 10);
        params.put("page", requestedPage);
        params.put("isDisplay", "0");
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-workmate-api/workmate/list/hot", "WORKS_URL", null, params, () -> {
        }, s -> {
            // A Gson parse error and a missing data object both throw inside this block. They are
            // caught here, which ends load-more instead of crashing the fragment.
            try {
                MilitaryUniversityBean bean = new Gson().fromJson(s, MilitaryUniversityBean.class);
                // Only the code P00000 counts as success. A bean with any other code shows the
                // server message and ends load-more.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    RecyclerUtils.getInstance().loadMore(mAdapter, requestedPage, bean.getData().getList(), mRvAppreciationList, R.layout.layout_empty_view);
                } else if (bean != null && !"P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("" + bean.getMsg());
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreEnd();
                }
            } catch (Exception e) {
                mAdapter.loadMoreEnd();
            }
        }, error -> {
            // Every path except a P00000 response calls loadMoreEnd, so the adapter's load-more
            // state is closed after each failure.
            ToastUtils.getInstance().toast(error);
            mAdapter.loadMoreEnd();
        }, () -> {
            hidePageLayout();
            mAdapter.loadMoreEnd();
        }, () -> {
            mAdapter.loadMoreEnd();
        });
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_appreciation_works;
    }
}
