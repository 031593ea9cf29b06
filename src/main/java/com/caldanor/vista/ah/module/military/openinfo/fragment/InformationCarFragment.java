/*
 * Shows a paged list of vehicle entries for the current user's card number, fetched from a remote
 * list endpoint and displayed in a RecyclerView inside a pull-to-refresh layout. lazyLoad starts
 * the first load behind a progress dialog. A pull-down refresh resets to page one and reloads
 * through initData, which replaces the list, while a pull-up advances the page and calls LoadMore,
 * which appends. These paths share the page counter, the dataAll list backing the adapter and the
 * load-more switch on the refresh layout. Every response callback first drops the result if the
 * host activity is finishing, and onDestroy cancels pending requests by their shared tag.
 */
package com.caldanor.vista.ah.module.military.openinfo.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryCarInfoAdapter;
import com.caldanor.vista.ah.module.military.openinfo.bean.InformationCarRealDataBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆信息
 */
public class InformationCarFragment extends LazyBaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * Host activity saved in onAttach; the response callbacks use it to skip all work once it is
     * finishing.
     */
    private Activity activity;
    /**
     * Created on the first lazyLoad and reused; only the initial load and its network-error retry
     * show it.
     */
    private ProgressDialog dialog;
    /**
     * One-based page number sent to the server. onRefresh resets it to 1, and LoadMore expects it
     * already incremented, rolling it back on most failures.
     */
    private int page = 1;
    /**
     * Page size; together with page it decides whether more rows remain on the server.
     */
    private int limit = 10;

    private MilitaryCarInfoAdapter militaryCarInfoAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll and followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<InformationCarRealDataBean.DataBean.RowsBean> dataAll = new ArrayList<>();
    /**
     * Guards lazyLoad so the dialog-backed first load happens only once per fragment instance.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    /**
     * Must run before any response arrives, since the success callbacks call notifyDataSetChanged
     * on the adapter created here.
     */
    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Utils.hideSmartFreshFooter(classicsFooter);
        militaryCarInfoAdapter = new MilitaryCarInfoAdapter(R.layout.adapter_military_car_item, dataAll);
        recyclerView.setAdapter(militaryCarInfoAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so LoadMore sends the next page; its failure
                // paths subtract one again.
                page++;
                LoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes through initData without the dialog, so its completion is
                // signalled by finishRefresh instead.
                page = 1;
                initData(false);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        //避免没有显示就加载数据
        if (isFirst) {
            isFirst = false;
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);
            initData(true);
        }
    }

    /**
     * Loads the current page and replaces the whole list with it. isDialog selects how the loading
     * state ends: true dismisses the progress dialog, false finishes the pull-to-refresh
     * animation. Results arrive through separate callbacks for loading (empty here), success,
     * server error, network error and token error.
     */
    private void initData(boolean isDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("idCard", UserInfoManager.getCardNum(getContext()));
        params.put("type", "vehicle");
        params.put("limit", limit);
        params.put("page", page);
        // Both requests use the same tag, so the single cancel in onDestroy covers either one.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_CAR_DATA",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // The loading indicator is closed before parsing, so it ends even if
                        // parsing throws below.
                        if (!isDialog) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        hidePageLayout();
                        try {
                            InformationCarRealDataBean bean = new Gson().fromJson(response, InformationCarRealDataBean.class);
                            // Only a code equal to P00000 counts as success. Any other code shows
                            // the server's message as a toast, and a null bean shows a fixed
                            // load-failed toast.
                            if (bean != null && "P00000".equals(bean.getCode())) {
                                if (bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                                    // Rows replace the list rather than being appended, unlike
                                    // LoadMore.
                                    dataAll.clear();
                                    dataAll.addAll(bean.getData().getRows());
                                    militaryCarInfoAdapter.notifyDataSetChanged();
                                    int totalCount = bean.getData().getTotalCount();
                                    // Example: limit 10, page 1, totalCount 8 gives 8 <= 10, so
                                    // load-more is switched off. With totalCount 25, rows remain,
                                    // so load-more is enabled and any earlier no-more-data state
                                    // is reset.
                                    if (totalCount <= page * limit) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                        smartRefresh.setNoMoreData(false);
                                    }

                                } else {
                                    // A successful response with no rows empties the list and
                                    // shows the empty-state page.
                                    dataAll.clear();
                                    militaryCarInfoAdapter.notifyDataSetChanged();
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                                }
                            } else if (bean != null && !"P00000".equals(bean.getCode())) {
                                ToastUtils.getInstance().toast("" + bean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }

                        } catch (Exception e) {
                            // A parse failure shows the empty-state page but leaves dataAll and
                            // the adapter as they were.
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {

                        if (activity.isFinishing()) {
                            return;
                        }
                        // For a refresh the current list stays visible; only the dialog-backed
                        // initial load switches to the empty-state page.
                        hidePageLayout();
                        if (!isDialog) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!isDialog) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Shows the network-error page; tapping it repeats the same kind of load
                        // and reopens the dialog if the failed load used one.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isDialog) {
                                    dialog.show(getContext(), "", true, null);
                                }
                                initData(isDialog);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a token error the same request is issued again with the same isDialog
                        // flag.
                        initData(isDialog);
                    }
                });

    }

    /**
     * Fetches the page already advanced by onLoadMore and appends its rows. Parse, server and
     * network failures undo that increment, so the next pull asks for the same page again.
     */
    private void LoadMore() {

        Map<String, Object> params = new HashMap<>();
        params.put("idCard", UserInfoManager.getCardNum(getContext()));
        params.put("type", "vehicle");
        params.put("limit", limit);
        params.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/military/getInfoList", "GET_INFORMATION_CAR_DATA",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();

                        InformationCarRealDataBean bean;
                        try {
                            bean = new Gson().fromJson(response, InformationCarRealDataBean.class);
                        } catch (Exception e) {
                            // An unparseable body rolls the page back and ends the load-more
                            // animation.
                            page = page - 1;
                            smartRefresh.finishLoadMore();
                            return;
                        }
                        if (bean != null && "P00000".equals(bean.getCode())
                                && bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {

                            dataAll.addAll(bean.getData().getRows());
                            militaryCarInfoAdapter.notifyDataSetChanged();
                            int totalCount = bean.getData().getTotalCount();
                            // Example: limit 10, page 3, totalCount 30 gives 30 <= 30, so the
                            // footer ends in the no-more-data state. With totalCount 31, further
                            // pages stay available.
                            if (totalCount <= page * limit) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }

                        } else {
                            // An empty page or a non-success code ends paging by disabling
                            // load-more; here page keeps its incremented value.
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {

                        if (activity.isFinishing()) {
                            return;
                        }

                        // Rolls back the increment from onLoadMore and shows the server's message.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + msg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }

                        // A network failure rolls the page back like a server error but shows the
                        // network-settings string instead.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Retries the same page; page stays as it is because the increment already
                        // happened in onLoadMore.
                        LoadMore();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the tag, whether it came from initData or
        // LoadMore.
        OkGoUtils.getInstance().cancel("GET_INFORMATION_CAR_DATA");
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_information_car;
    }
}
