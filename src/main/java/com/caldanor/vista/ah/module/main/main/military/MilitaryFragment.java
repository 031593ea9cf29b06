/*
 * Builds the military home tab: a horizontal strip of service entries and a vertical list of
 * recommended items, both fetched over HTTP with OkGoUtils and parsed with Gson. initView wires
 * both adapters, starts both loads, turns on pull-to-refresh and registers a broadcast receiver.
 * Pull-to-refresh always reloads both lists; a refresh broadcast or a return to the visible state
 * reloads them only when the user is logged in. The hidden and needRefresh flags let a broadcast
 * that arrives while the tab is hidden wait until onHiddenChanged shows it again. clickPosition
 * and clickView remember the tapped recommendation so onActivityResult can raise its visit count.
 */
package com.caldanor.vista.ah.module.main.main.military;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.main.exclusive.ExclusiveBean;
import com.caldanor.vista.ah.module.main.main.exclusive.ExclusiveRecommendAdapter;
import com.caldanor.vista.ah.module.main.main.home.ApplyInfoListBean;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.caldanor.vista.ah.module.military.service.recuperation.activity.RecuperationListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 军人Fragment
 */

public class MilitaryFragment extends BaseFragment {


    /**
     * The paired binding class fills these views and sets them back to null on unbind, so they are
     * only usable between those two points.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler_exclusive)
    RecyclerView recyclerExclusive;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private BaseActivity activity;
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * Loads clear and refill this list in place and then notify the adapter that was given it, so
     * the list object is never replaced.
     */
    private ArrayList<ApplyInfoListBean.DataBean> militaryList;
    private MilitaryMilitaryAdapter adapter;
    /**
     * Read by position in the click handler and in onActivityResult, so its order must match the
     * rows shown by recommendAdapter.
     */
    private ArrayList<ExclusiveBean.DataBean> excusiveList = new ArrayList<>();
    private ExclusiveRecommendAdapter recommendAdapter;
    private ImmersionBar immersionBar;
    /**
     * clickPosition and clickView hold the last tapped recommendation row; a later tap overwrites
     * them before an earlier result is handled.
     */
    private int clickPosition;
    private View clickView;
    /**
     * needRefresh is set by a broadcast that arrives while hidden and is cleared the next time the
     * tab is shown. hidden starts as true, so a broadcast before the first onHiddenChanged(false)
     * is deferred.
     */
    private boolean needRefresh = false;
    private boolean hidden = true;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host fails this cast on attach. Detail pages
        // are started through the fragment, so their results (the visit count) come back here.
        this.activity = (BaseActivity) context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_military;
    }

    @Override
    public void initView() {
        // Glide is bound to this fragment so that image loads follow its lifecycle; both adapters
        // share this one manager.
        glide = Glide.with(this);
        dialog = new ProgressDialog(activity);
        // The first initData call passes loadingView as true, so one of its callbacks dismisses
        // this dialog.
        dialog.show(activity, "", true, null);
        // When logged out the greeting is not set, and tvName keeps the text from the layout.
        if (UserInfoManager.getLoginState(activity)) {
            tvName.setText(UserInfoManager.getNickName(activity) + ",您好！");
        }
        // The same bar styling is applied again in onHiddenChanged each time the tab becomes
        // visible.
        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .barAlpha(0.0f)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerExclusive.setLayoutManager(layoutManager);
        militaryList = new ArrayList<>();
        adapter = new MilitaryMilitaryAdapter(glide, R.layout.fragment_military_military_item, militaryList);
        recyclerExclusive.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry named 异地疗养 opens the native recuperation list. Any other entry opens
                // its url in WebLinkActivity, or only shows a toast when the url is empty.
                if ("异地疗养".equals(militaryList.get(position).getApplyName())) {
                    startAty(RecuperationListActivity.class);
                } else {
                    if (TextUtil.isEmpty(militaryList.get(position).getUrl())) {
                        ToastUtils.getInstance().toast("该功能暂未开放敬请期待！");
                    } else {
                        // WebLinkActivity extras: the title comes from the entry name, share and
                        // collect are off, and the title bar and close button are on.
                        Map<String, Object> map = new HashMap<>();
                        map.put("link", militaryList.get(position).getUrl());
                        map.put("titleName", militaryList.get(position).getApplyName());
                        map.put("hasShare", false);
                        map.put("hasCollect", false);
                        map.put("hasTitle", true);
                        map.put("hasClose", true);
                        startAty(WebLinkActivity.class, map);
                    }
                }
            }
        });
        recommendAdapter = new ExclusiveRecommendAdapter(R.layout.fragment_excusive_item, excusiveList, glide);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is saved before launching so that its visit count can be updated when
                // the launched screen returns with request code 1001.
                clickPosition = position;
                clickView = view;
                Map<String, Object> map = new HashMap<>();
                // The item type picks the target. activity opens the details screen with its id
                // and deleted flag, tour opens its url, and question appends its link to a fixed
                // base address. Any other type does nothing.
                if ("activity".equals(excusiveList.get(position).getItemType())) {
                    String deleted = excusiveList.get(position).getIsDelete();
                    map.put("activityId", TextUtil.isEmptyConvert(excusiveList.get(position).getId()));
                    map.put("deleted", deleted);
                    startAtyForResult(RecreationalAtyDetailsActivity.class, 1001, map);
                } else if ("tour".equals(excusiveList.get(position).getItemType())) {
                    map.put("link", String.valueOf(excusiveList.get(position).getUrl()));
                    map.put("titleName", "旅游推荐");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, 1001, map);
                } else if ("question".equals(excusiveList.get(position).getItemType())) {
                    map.put("link", "http://203.0.113.10:8001/tyjr/" + excusiveList.get(position).getLink());
                    map.put("titleName", "调查问卷");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, 1001, map);
                }
            }
        });
        // Only this first load uses the dialog; refresh loads pass false so that they stop the
        // refresh header instead.
        initData(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Of these two calls, only initData's callbacks finish the refresh animation.
                initData(false);
                initMilitary();
            }
        });
        // Load-more is turned off because neither request sends paging parameters.
        smartRefresh.setEnableLoadMore(false);
        initMilitary();
        // The receiver is registered after the views and adapters it touches have been set up.
        registerBroadCast();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored first so that the receiver always sees the current visibility.
        this.hidden = hidden;
        if (!hidden) {
            immersionBar.reset().fitsSystemWindows(true)
                    .navigationBarColor(R.color.white)
                    .barAlpha(0.0f)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            // A deferred refresh is used only once. When logged out the flag is still cleared and
            // nothing is reloaded.
            if (needRefresh) {
                needRefresh = false;
                if (UserInfoManager.getLoginState(activity)) {
                    tvName.setText(UserInfoManager.getNickName(activity) + ",您好！");
                    initData(false);
                    initMilitary();
                }
            }
        }
    }

    /**
     * Registration is skipped when getActivity returns null.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("military_refresh");
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, intentFilter);
        }
    }

    /**
     * 获取优选推荐列表
     */
    private void initData(boolean loadingView) {
        // The current region code limits the recommendation list to that region.
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(activity));
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-military-api/military/service/getList", "EXCLUSIVE_LIST", null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // Each callback returns early once the host is finishing, so no views are
                        // touched after that.
                        if (activity.isFinishing())
                            return;
                        // loadingView decides which indicator stops: the dialog for the first
                        // load, the refresh header otherwise.
                        if (!loadingView) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Any earlier empty or network-error page is hidden before the response is
                        // applied.
                        hidePageLayout();
                        ExclusiveBean data = new Gson().fromJson(response, ExclusiveBean.class);
                        // Only code P00000 counts as success. A non-empty list replaces the items.
                        // An empty list shows the empty page and keeps the old items. Any other
                        // code toasts the server message, and a null parse result toasts a generic
                        // failure.
                        if (data != null && "P00000".equals(data.getCode())) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                excusiveList.clear();
                                excusiveList.addAll(data.getData());
                                recommendAdapter.notifyDataSetChanged();
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                            }

                        } else if (data != null && !"P00000".equals(data.getCode())) {
                            ToastUtils.getInstance().toast("" + data.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String response) {
                        if (activity.isFinishing())
                            return;
                        if (!loadingView) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        if (!loadingView) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // The retry shows the dialog again only if the original call used it, then
                        // repeats the same load.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (loadingView) {
                                    dialog.show(activity, "", true, null);
                                }
                                initData(loadingView);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                        // On a token error the same load is sent again with the same loadingView.
                        initData(loadingView);
                    }
                });
    }

    /**
     * 获取退役军人服务
     */
    private void initMilitary() {
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getApplyList", "MILITARY_APPLY", null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (activity.isFinishing())
                            return;
                        // Both loads share one page layout, so whichever finishes last decides
                        // whether the empty page or the network page stays visible.
                        hidePageLayout();
                        ApplyInfoListBean data = new Gson().fromJson(response, ApplyInfoListBean.class);
                        if (data != null && "P00000".equals(data.getCode())) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                militaryList.clear();
                                militaryList.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无推荐");
                            }
                        } else if (data != null && !"P00000".equals(data.getCode())) {
                            ToastUtils.getInstance().toast("" + data.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String response) {
                        if (activity.isFinishing())
                            return;
                        // A server error here only shows the response text in a toast and leaves
                        // the page unchanged.
                        ToastUtils.getInstance().toast(response);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing())
                            return;
                        hidePageLayout();
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initMilitary();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing())
                            return;
                        initMilitary();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The saved row's visitation goes from empty to 1, or from a
        // number such as 41 to 42. Both the bound TextView and the model are updated before the
        // row is redrawn. visitation must be empty or a decimal integer for parseInt to succeed.
        if (requestCode == 1001) {
            if (TextUtil.isEmpty(excusiveList.get(clickPosition).getVisitation())) {
                TextView tv_read_count = clickView.findViewById(R.id.tv_num);
                tv_read_count.setText("1");
                excusiveList.get(clickPosition).setVisitation("1");
            } else {
                int click = Integer.parseInt(excusiveList.get(clickPosition).getVisitation());
                TextView tv_read_count = clickView.findViewById(R.id.tv_num);
                tv_read_count.setText("" + (click + 1));
                excusiveList.get(clickPosition).setVisitation("" + (click + 1));
            }
            recommendAdapter.notifyItemChanged(clickPosition);
        }
    }

    /**
     * Only ll_search is bound to this handler, and it opens the search screen.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startAty(MilitarySearchActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled by the tags they were sent with. The receiver is
        // unregistered from the activity captured in onAttach.
        OkGoUtils.getInstance().cancel("EXCLUSIVE_LIST");
        OkGoUtils.getInstance().cancel("MILITARY_APPLY");
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * This field is non-null once initView has run; onDestroy checks it before unregistering.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Declared as an inner class so that it can reach the fragment's views and flags. When visible
     * and logged in it reloads both lists at once; when hidden it only sets needRefresh.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("military_refresh".equals(intent.getAction())) {
                // A nickName event needs no data reload, so it updates the greeting and returns,
                // even when the tab is hidden.
                if ("nickName".equals(intent.getStringExtra("type"))) {
                    tvName.setText(UserInfoManager.getNickName(activity) + ",您好！");
                    return;
                }
                if (!hidden) {
                    needRefresh = false;
                    if (UserInfoManager.getLoginState(activity)) {
                        tvName.setText(UserInfoManager.getNickName(activity) + ",您好！");
                        initData(false);
                        initMilitary();
                    }
                } else {
                    needRefresh = true;
                }
            }
        }
    }
}
