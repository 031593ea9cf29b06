/*
 * Shows the services tab: a horizontal strip of often-used services at the top and, below it, up
 * to three titled sections in a vertical list. initView registers a broadcast receiver, styles the
 * system bars, connects both RecyclerViews to lists owned by this fragment and calls getData.
 * getData's success callback refills those lists in place and notifies the adapters. The data
 * reloads on pull-to-refresh, on a "refresh_service" broadcast, from the network-error retry and
 * after a token error. onDestroy unregisters the receiver and cancels the request.
 */
package com.caldanor.vista.ah.module.main.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.caldanor.vista.ah.module.main.main.home.MainMenuAdapter;
import com.caldanor.vista.ah.module.main.main.more.MoreActivity;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreDataBean;
import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:服务
 */
public class ServiceFragmentNew extends BaseFragment {

    private ProgressDialog dialog;

    private RefreshReceiver refreshReceiver;

    /**
     * Saved in onAttach. It is the context for dialogs and layout managers, and the object every
     * callback checks with isFinishing.
     */
    private Activity activity;

    @BindView(R.id.listTop)
    RecyclerView listTop;

    @BindView(R.id.junxiu_list)
    RecyclerView junxiuList;

    /**
     * Shown in place of listTop when the server returns no often-used services.
     */
    @BindView(R.id.listTopNone)
    TextView listTopNone;

    private MyServiceAdapter adapter;

    private ServiceMenuNewAdapter menuNewAdapter;

    private MainMenuAdapter junXiuAdapter;

    /**
     * The backing list of the top-strip adapter. It is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private ArrayList<MoreItemBean> myServiceData;

    private RequestManager glide;

    /**
     * Each element maps one section title to its items, in the order the sections are shown.
     */
    private List<HashMap<String, ArrayList<MoreItemBean>>> data;

    /**
     * Kept so onHiddenChanged can apply the same bar style again when the tab becomes visible.
     */
    private ImmersionBar immersionBar;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service_new;
    }

    @Override
    public void initView() {
        // Starts listening for "refresh_service" before the first load. onDestroy unregisters the
        // receiver.
        registerBroadCast();

        smartRefresh.setEnableLoadMore(false);
        dialog = new ProgressDialog(activity);
        dialog.show(activity, "", true, null);
        glide = Glide.with(this);

        immersionBar = ImmersionBar.with(activity);
        // Content is not fitted to the system windows, the status-bar text is dark, and the
        // navigation bar uses colorPrimary.
        immersionBar.reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init();

        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Horizontal orientation turns the often-used services into one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listTop.setLayoutManager(manager);
        myServiceData = new ArrayList<>();
        adapter = new MyServiceAdapter(R.layout.fragment_my_service_item, myServiceData);
        listTop.setAdapter(adapter);
        junxiuList.setLayoutManager(new LinearLayoutManager(activity));
        menuNewAdapter = new ServiceMenuNewAdapter(activity, R.layout.fragment_service_news_menu, data, glide);
        junxiuList.setAdapter(menuNewAdapter);
        getData();

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 1000 ms whatever happens to the request, so the
                // spinner does not wait for getData.
                refreshLayout.finishRefresh(1000);
                getData();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar style is applied again each time the tab becomes visible, because the window's
        // bars are shared with whatever was shown while this fragment was hidden.
        if (!hidden) {
            immersionBar.reset()
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.colorPrimary)
                    .init();
        }
    }

    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_service");
        // Registration needs a host activity. Without one, this fragment gets no refresh
        // broadcasts.
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Sends the same region request as ServiceActivity, with the same tag. It also fills the
     * often-used strip, and each callback returns early if the host activity is finishing.
     */
    private void getData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/more" + UserInfoManager.getCurrentRegionCode(activity), "GET_MORE_DATA", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                if (activity.isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                MoreDataBean bean = new Gson().fromJson(data, MoreDataBean.class);
                if (bean.getCode().equals("P00000") && bean.getData() != null) {
                    MoreDataBean.DataBean serviceData = bean.getData();
                    // Both lists are cleared before refilling, so a reload from pull-to-refresh or
                    // a broadcast replaces the content instead of appending to it.
                    myServiceData.clear();
                    ServiceFragmentNew.this.data.clear();
                    // With no often-used services, the placeholder text replaces the strip. The
                    // cleared top adapter is not notified then, but listTop is hidden.
                    if (serviceData.getOften() != null && serviceData.getOften().size() != 0) {
                        listTopNone.setVisibility(View.GONE);
                        listTop.setVisibility(View.VISIBLE);
                        myServiceData.addAll(serviceData.getOften());
                        adapter.notifyDataSetChanged();
                    } else {
                        listTopNone.setVisibility(View.VISIBLE);
                        listTop.setVisibility(View.GONE);
                    }
                    // Example: bg has 2 items, sh is null and jt has 4. data then holds two maps,
                    // keyed by the first and third titles, and the middle section is left out. The
                    // titles differ from those ServiceActivity uses for the same groups.
                    HashMap<String, ArrayList<MoreItemBean>> map = new HashMap<>();
                    if (serviceData.getType().getBg() != null && serviceData.getType().getBg().size() != 0) {
                        map.put("军休服务", (ArrayList<MoreItemBean>) serviceData.getType().getBg());
                        ServiceFragmentNew.this.data.add(map);
                    }
                    HashMap<String, ArrayList<MoreItemBean>> map1 = new HashMap<>();
                    if (serviceData.getType().getSh() != null && serviceData.getType().getSh().size() != 0) {
                        map1.put("生活服务", (ArrayList<MoreItemBean>) serviceData.getType().getSh());
                        ServiceFragmentNew.this.data.add(map1);
                    }
                    HashMap<String, ArrayList<MoreItemBean>> map2 = new HashMap<>();
                    if (serviceData.getType().getJt() != null && serviceData.getType().getJt().size() != 0) {
                        map2.put("办事服务", (ArrayList<MoreItemBean>) serviceData.getType().getJt());
                        ServiceFragmentNew.this.data.add(map2);
                    }
                    menuNewAdapter.notifyDataSetChanged();
                } else {
                    // Neither list is changed on this path, so content from an earlier load stays
                    // behind the empty-state page.
                    showPageLayout(R.drawable.icon_empty_other, "暂无服务");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String data) {
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Shows the server's message as a toast; the lists and the pull-to-refresh state
                // are left alone.
                ToastUtils.getInstance().toast(data);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry reopens the progress dialog, creating it if it is null, and runs the
                // full request again.
                showNetLayout(new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog == null) dialog = new ProgressDialog(activity);
                        dialog.show(activity, "", true, null);
                        getData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // A token error resends the request straight away. The dialog stays open until a
                // later callback dismisses it.
                getData();
            }
        });
    }

    /**
     * Opens MoreActivity and passes the current region code under the key "code".
     */
    @OnClick({R.id.ll_service_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_service_add) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", UserInfoManager.getCurrentRegionCode(getContext()));
            startAty(MoreActivity.class, map);
        }
    }

    /**
     * A non-static inner class, so onReceive can call this fragment's getData. Broadcasts with any
     * other action are ignored.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_service".equals(intent.getAction())) {
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only when both it and the saved activity exist. The request
        // is then cancelled so that no callback runs after the fragment is destroyed.
        if (refreshReceiver != null && activity != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
        OkGoUtils.getInstance().cancel("GET_MORE_DATA");
    }
}
