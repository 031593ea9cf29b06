/*
 * Shows a paged list of organizations fetched from a remote endpoint for the current user's region
 * code, with pull-to-refresh and load-more. initView builds the adapter over the shared dataAll
 * list, shows a progress dialog and calls initData(true). A refresh resets page to 1 and calls
 * initData(false), which replaces dataAll. Load-more advances page and calls loadMore, which
 * appends rows and steps page back on failure. Both requests share one cancel tag that onDestroy
 * cancels, and an item click opens MilitaryDetailsActivity with the organ code and the coordinates
 * received in the intent.
 */
package com.caldanor.vista.ah.module.military.military.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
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
import com.caldanor.vista.ah.module.military.military.adapter.MilitaryListAdapter;
import com.caldanor.vista.ah.module.military.military.bean.MilitaryListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MilitaryListActivity extends BaseActivity {

    /**
     * These views are filled by MilitaryListActivity_ViewBinding from the layout that initLayout
     * returns, and they are null before binding and after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The adapter is built over dataAll itself, so the list is redrawn by changing dataAll and
     * then calling notifyDataSetChanged.
     */
    private MilitaryListAdapter militaryListAdapter;

    private ProgressDialog dialog;
    /**
     * Overwritten on each item click with the code of the tapped row.
     */
    private String organId;
    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * limit is the page size and page is the 1-based page last requested; a failed loadMore
     * subtracts 1 so that page goes back to the last page that loaded.
     */
    private int limit = 10;
    private int page = 1;

    /**
     * The backing list shared with the adapter: initData clears and refills it, while loadMore
     * appends to it.
     */
    private List<MilitaryListBean.DataBean.RowsBean> dataAll = new ArrayList<>();
    /**
     * Replaced in initView by the "lat" and "lon" extras; if an extra is missing the field becomes
     * null and String.valueOf later passes the text "null" on.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    public int initLayout() {
        return R.layout.activity_list_model;
    }

    @Override
    public void initView() {
        tvTitle.setText("附近军休所");
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lon");

        // The footer starts hidden; initData turns load-more on or off once it knows the total
        // count.
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryListAdapter = new MilitaryListAdapter(R.layout.adapter_military_list, dataAll);
        recyclerView.setAdapter(militaryListAdapter);

        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // The first load shows the dialog instead of the refresh header, so it passes true and
        // completion dismisses the dialog rather than finishing a refresh.
        dialog.show(mContext, "", true, null);
        initData(true);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request so that loadMore asks for the next page;
                // each failure branch there subtracts 1 again.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and passes false, so completion ends the header
                // animation and leaves the dialog alone.
                page = 1;
                initData(false);
            }
        });

        militaryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataAll directly, which works because the adapter shows exactly
                // that list.
                organId = dataAll.get(position).getOrganCode();
                Map<String, Object> map = new HashMap<>();
                map.put("organId", organId);
                map.put("longitude", String.valueOf(longitude));
                map.put("latitude", String.valueOf(latitude));
                MilitaryListActivity.this.startAty(MilitaryDetailsActivity.class, map);
            }
        });

        militaryListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_call:
                        // The contact number goes through TextUtil.isEmptyConvert before it is
                        // handed to the dialer.
                        Utils.callPhone(mContext, TextUtil.isEmptyConvert(dataAll.get(position).getContactNumber()));
                        break;
                }
            }
        });
    }

    /**
     * Loads the current page and replaces dataAll with it. isLoading is true when the progress
     * dialog is showing and false for a pull-to-refresh, and it decides which indicator each
     * callback closes. Every callback returns first if the activity is finishing, so the views of
     * a closing screen are not touched.
     */
    private void initData(final boolean isLoading) {
        String url = "http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganList";
        Map<String,Object> params = new HashMap<>();
        params.put("regionCode",UserInfoManager.getCurrentRegionCode(this));
        params.put("limit",limit);
        params.put("page",page);
        // The tag lets onDestroy cancel this request.
        OkGoUtils.getInstance().Get(url, "MILITARY_LIST_URL_REAL_DATA",null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                }else {
                    if(dialog != null)
                        dialog.dialogDismiss();
                }
                hidePageLayout();
                MilitaryListBean dataBean = new Gson().fromJson(result, MilitaryListBean.class);
                // Only a response whose code equals "P00000" fills the list; any other parsed code
                // shows the server's message, and a null parse result shows a generic failure
                // toast.
                if (dataBean != null && "P00000".equals(dataBean.getCode())) {
                    if(dataBean.getData() != null && dataBean.getData().getRows() != null && dataBean.getData().getRows().size() > 0){
                        // Clearing first makes a refresh replace every row instead of adding to
                        // the old ones.
                        dataAll.clear();
                        dataAll.addAll(dataBean.getData().getRows());
                        militaryListAdapter.notifyDataSetChanged();
                        // Load-more stays on only while rows remain: with totalCount 25, page 1
                        // and limit 10, 25 > 10 keeps it on; with totalCount 8, 8 <= 10 turns it
                        // off.
                        if(dataBean.getData().getTotalCount() <= (page * limit)){
                            smartRefresh.setEnableLoadMore(false);
                        }else{
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);
                        }
                    }else{
                        // A success with no rows shows the empty-data placeholder.
                        showPageLayout(R.drawable.icon_empty_other,"暂无数据",false);
                    }
                } else if (dataBean != null && !"P00000".equals(dataBean.getCode())) {
                    ToastUtils.getInstance().toast(""+dataBean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                }else {
                    if(dialog != null)
                        dialog.dialogDismiss();
                }
                // Any server error shows the same empty-data placeholder and not the error text.
                showPageLayout(R.drawable.icon_empty_other,"暂无数据",false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                }else {
                    if(dialog != null)
                        dialog.dialogDismiss();
                }
                // On a network failure a retry layout is shown, and its click starts the first
                // load again.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // Retry always shows the dialog, so isLoading=true makes completion
                        // close that dialog.
                        dialog.show(MilitaryListActivity.this, "", true, null);
                        initData(true);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // A token error does nothing here beyond the finishing check.
                if (isFinishing()) {
                    return;
                }
            }
        });
    }

    /**
     * Requests the page already advanced by onLoadMore and appends its rows to dataAll. Every
     * failure path subtracts 1 from page, so if page 2 fails, page goes back to 1 and the next
     * pull asks for page 2 again.
     */
    private void loadMore() {
        String url = "http://203.0.113.10:8001/tyjr-military-api/military/military/getOrganList";
        Map<String,Object> params = new HashMap<>();
        params.put("regionCode",UserInfoManager.getCurrentRegionCode(this));
        params.put("limit",limit);
        params.put("page",page);

        OkGoUtils.getInstance().Get(url, "MILITARY_LIST_URL_REAL_DATA",null,params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                MilitaryListBean dataBean = new Gson().fromJson(result, MilitaryListBean.class);
                if (dataBean != null && "P00000".equals(dataBean.getCode())) {
                    if(dataBean.getData() != null && dataBean.getData().getRows() != null && dataBean.getData().getRows().size() > 0){
                        dataAll.addAll(dataBean.getData().getRows());
                        militaryListAdapter.notifyDataSetChanged();
                        // With totalCount 25, page 3 and limit 10, 25 <= 30 ends the list; with
                        // page 2, 25 > 20 lets the footer load once more.
                        if(dataBean.getData().getTotalCount() <= (page * limit)){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }else{
                            smartRefresh.finishLoadMore();
                        }
                    }else{
                        // A successful but empty page is treated as the end of the list.
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }else if(dataBean != null && !"P00000".equals(dataBean.getCode())) {
                    // The page is stepped back because its rows were not added.
                    page -= 1;
                    smartRefresh.finishLoadMore();
                    ToastUtils.getInstance().toast(""+dataBean.getMsg());
                } else {
                    page -= 1;
                    smartRefresh.finishLoadMore();
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                // Ends the footer animation and steps page back, as the other failure paths do.
                smartRefresh.finishLoadMore();
                page -= 1;
                ToastUtils.getInstance().toast(""+error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                page -= 1;
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error only steps page back.
                page -= 1;
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }

    /**
     * Cancels any list request from initData or loadMore that is still running, since both use
     * this tag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("MILITARY_LIST_URL_REAL_DATA");
    }
}
