/*
 * Shows a screen with a vertical list of recommended items loaded from the network, a horizontal
 * strip of three fixed service tiles, and a pull-to-refresh wrapper. initView sets up the views
 * and starts the first load behind a blocking progress dialog. Later pulls call the same loader in
 * refresh mode. The isLoading flag travels through initData and showLoadFailed so that each
 * outcome closes the indicator that was opened. The shared list excusiveList is refilled in place
 * for the recommendation adapter.
 */
package com.caldanor.vista.ah.module.main.main.exclusive;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExclusiveFragment extends BaseFragment {

    /**
     * Host activity captured in onAttach; initView, the request callbacks and the click handler
     * all use it, so it must be set before initView runs.
     */
    private Activity activity;

    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 专属服务
     */
    @BindView(R.id.recyclerView_service)
    RecyclerView recyclerViewService;

    /**
     * 刷新
     */
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ImmersionBar immersionBar;

    /**
     * 进度条弹框
     */
    private ProgressDialog dialog;

    /**
     * Glide 管理类
     */
    private RequestManager glide;

    /**
     * 适配器
     */
    private ExclusiveRecommendAdapter adapter;

    /**
     * Backing list handed to the recommendation adapter in initView; a successful load clears and
     * refills this same instance and then notifies the adapter, so replacing it with a new list
     * would leave the adapter showing the old one.
     */
    private ArrayList<ExclusiveBean.DataBean> excusiveList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_exclusive;
    }

    @Override
    public void initView() {

        glide = Glide.with(this);

        dialog = new ProgressDialog(activity);
        // Shown before the first request so the initial load (isLoading true) blocks the screen;
        // every callback path in that mode dismisses it.
        dialog.show(activity, "", true, null);

        //设置标题栏状体
        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init();

        adapter = new ExclusiveRecommendAdapter(R.layout.fragment_excusive_item, excusiveList, glide);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // The first load uses dialog mode; the pull gesture below only ever triggers refresh mode.
        initData(true);

        /**
         * 下拉刷新
         */
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                /**
                 * 请求网络数据
                 */
                initData(false);
            }
        });

        // Only pull-down refresh is used, because every load replaces the whole list and there is
        // no paging.
        smartRefresh.setEnableLoadMore(false);

        // Keys 1, 2 and 3 select the tiles drawn by ExclusiveServiceAdapter; their order here is
        // the left-to-right order of the strip.
        ArrayList arrayList = new ArrayList<String>();
        arrayList.add("1");
        arrayList.add("2");
        arrayList.add("3");
        ExclusiveServiceAdapter exclusiveServiceAdapter = new ExclusiveServiceAdapter(R.layout.fragment_exclusive_service_item, arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerViewService.setLayoutManager(linearLayoutManager);
        recyclerViewService.setAdapter(exclusiveServiceAdapter);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status-bar settings from initView when the fragment is shown again;
        // immersionBar is created in initView, so this relies on initView having run.
        if (!hidden) {
            //设置标题栏状体
            immersionBar.reset()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.colorPrimary)
                    .init();
        }
    }

    /**
     * Only ll_militry is bound to this handler; it opens ExclusiveDetailActivity with the stored
     * organ id under the key organId.
     */
    @OnClick(R.id.ll_militry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_militry:
                //我的军休所详情
                Map<String, Object> params = new HashMap<>();
                params.put("organId", UserInfoManager.getOrginId(activity));
                startAty(ExclusiveDetailActivity.class, params);
                break;
        }
    }

    /**
     * @param isLoading true 表示加载dialog   false 表示刷新
     */
    private void initData(boolean isLoading) {

        // Requests the list for the user's current region code; every callback below captures the
        // mode flag so it closes either the refresh animation or the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", UserInfoManager.getCurrentRegionCode(activity));

        // The fixed tag names this request for OkGoUtils; the loading-page callback does nothing
        // because the dialog or refresh animation already shows progress.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/service/getList", "EXCLUSIVE_LIST", null, map, new OkGoUtils.onLoadingPage() {

            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {

                // A callback can arrive while the host is finishing; returning early keeps it from
                // touching that activity's views.
                if (activity.isFinishing()) {
                    return;
                }

                //关闭刷新动画或加载框
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) dialog.dialogDismiss();
                }

                hidePageLayout();

                // Gson returns null for an empty body, which falls through to the generic failure
                // toast below.
                ExclusiveBean exclusiveBean = new Gson().fromJson(result, ExclusiveBean.class);

                // Only code P00000 fills the list: a non-empty data array replaces the old items,
                // while an empty or missing one shows the empty page.
                if (exclusiveBean != null && "P00000".equals(exclusiveBean.getCode())) {

                    if (exclusiveBean.getData() != null && exclusiveBean.getData().size() > 0) {
                        excusiveList.clear();
                        excusiveList.addAll(exclusiveBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }

                } else if (exclusiveBean != null && !("P00000".equals(exclusiveBean.getCode()))) {
                    // Any other code shows the server's message as a toast and keeps the current
                    // list.
                    ToastUtils.getInstance().toast("" + exclusiveBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {

                if (activity.isFinishing()) {
                    return;
                }

                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) dialog.dialogDismiss();
                }

                // A request error shows the same empty page as an empty result, with no retry
                // button.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

                if (activity.isFinishing()) {
                    return;
                }

                showLoadFailed(isLoading);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

                if (activity.isFinishing()) {
                    return;
                }

                // A token error ends like a network error: the user can retry.
                showLoadFailed(isLoading);
            }
        });
    }

    /** Ends the loading animation and offers a retry in the same mode. */
    private void showLoadFailed(final boolean isLoading) {
        //关闭刷新动画或加载框
        if (!isLoading) {
            smartRefresh.finishRefresh();
        } else {
            if (dialog != null) dialog.dialogDismiss();
        }

        // The retry click reopens the dialog only in dialog mode, then reloads in the same mode.
        // For example, after a failed pull (false) the retry calls initData(false), whose
        // callbacks call finishRefresh instead of dismissing a dialog that was never shown.
        showNetLayout(new OnErrorNetListener() {
            @Override
            public void onErrorNetClick() {
                if (isLoading) {
                    dialog.show(activity, "", true, null);
                }
                initData(isLoading);
            }
        });
    }

}
