/*
 * Lists the user's activities in a paged, pull-to-refresh RecyclerView and opens each one's detail
 * or survey page. initView builds the adapter over the shared showData list, shows a blocking
 * dialog and loads page 1 through initData. Pull-down calls initData again, and pull-up raises
 * page and calls loadMore, which appends rows. Both requests use one tag, so onDestroy cancels
 * either, and each callback returns early once the activity is finishing. Tapping a row records
 * its position and view, so onActivityResult can raise that row's read count when the detail
 * screen returns.
 */
package com.caldanor.vista.ah.module.main.my.aty.activity;

import android.content.Intent;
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
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.my.aty.adapter.MyActivityListAdapter;
import com.caldanor.vista.ah.module.main.my.aty.bean.MyAtyBean;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AtyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Built over showData, and every change to showData below is followed by notifyDataSetChanged.
     */
    private MyActivityListAdapter adapter;
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * Rows on screen, also read by position in the item click listener and in onActivityResult.
     */
    private ArrayList<MyAtyBean.DataBean.ListBean> showData = new ArrayList<>();

    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Last page asked for by load-more; initData always asks for page 1 and sets this back to 1
     * only when it receives rows.
     */
    private int page = 1;
    /**
     * Tapped row's position and item view, stored before navigating so that onActivityResult can
     * update that row.
     */
    private int clickPosition;
    private View clickView;

    @Override
    public int initLayout() {
        return R.layout.activity_aty;
    }


    @Override
    public void initView() {
        tvTitle.setText("活动");
        // Glide requests tied to this activity's lifecycle, handed to the adapter for image
        // loading.
        glide = Glide.with(this);
        //RecyclerView配置
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        //recyclerView Adapter
        adapter = new MyActivityListAdapter(R.layout.fragment_activity_item, showData, glide);
        recyclerView.setAdapter(adapter);
        //dialog
        dialog = new ProgressDialog(mContext);
        // Shown before the first load; initData(true) dismisses it on success, error and network
        // failure, while a token failure retries and leaves it up.
        dialog.show(mContext, "", true, null);
        initData(true);
        //下拉刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh asks for page 1, and initData replaces showData instead of appending
                // to it. page goes back to 1 only once the rows are replaced.
                initData(false);
            }
        });
        //上拉加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, and the error paths lower it again, e.g. page 2
                // becomes 3, a network failure returns it to 2, and the next pull asks for 3
                // again.
                page++;
                loadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                clickView = view;
                String deleted = showData.get(position).getDeleted();
                // "join" and "poverty" rows open the detail page with request code 1001, the only
                // code onActivityResult handles; every other type is a survey shown in
                // WebLinkActivity.
                if ("join".equals(showData.get(position).getType()) || "poverty".equals(showData.get(position).getType())) {
                    //starAty
                    Map<String, Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(showData.get(position).getId()));
                    map.put("deleted", deleted);
                    ((BaseActivity) mContext).startAtyForResult(RecreationalAtyDetailsActivity.class, map, 1001);
                } else {
                    //问卷调查
                    Map<String, Object> map = new HashMap<>();
                    // String.valueOf turns a null link into the text "null".
                    map.put("link", String.valueOf(showData.get(position).getLink()));
                    map.put("titleName", "调查问卷");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, map);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(boolean isLoading) {
        // isLoading is true for the first load behind the dialog and false for pull-down refresh;
        // each callback uses it to choose between dismissing the dialog and finishing the refresh
        // animation.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        // Always page 1, whatever the page field holds, so a refresh drops any pages loaded by
        // load-more.
        map.put("page", 1);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getMyActivity", "GET_MY_ATY", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Views may already be torn down once the activity is finishing, so the result is
                // ignored.
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }
                // Cleared first, and then the empty-state layout is shown again below only when no
                // rows arrive.
                hidePageLayout();
                MyAtyBean myAtyBean = new Gson().fromJson(response, MyAtyBean.class);
                // Only a parsed body whose code equals "P00000" fills the list; another code
                // toasts the server message, and a null parse toasts a generic failure.
                if (myAtyBean != null && "P00000".equals(myAtyBean.getCode())) {
                    if (myAtyBean.getData() != null && myAtyBean.getData().getList() != null && myAtyBean.getData().getList().size() > 0) {
                        // Rows are replaced rather than appended, and page is reset, so the next
                        // load-more asks for page 2.
                        page = 1;
                        showData.clear();
                        showData.addAll(myAtyBean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // When the current page equals the total, e.g. currPage 1 of totalPage 1,
                        // load-more is turned off. Otherwise load-more is turned on again and a
                        // no-more-data state left by an earlier load-more is cleared.
                        if (myAtyBean.getData().getTotalPage() == myAtyBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);
                        }
                    } else {
                        // An empty or missing list shows the empty-state layout without touching
                        // showData or page.
                        showPageLayout(R.drawable.icon_empty_other, "暂无活动", false);
                    }
                } else {
                    if (myAtyBean != null && !"P00000".equals(myAtyBean.getCode())) {
                        ToastUtils.getInstance().toast("" + myAtyBean.getMsg());
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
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
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // The error layout appears only on the first load; a failed refresh keeps the
                    // rows already on screen.
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (!isLoading) {
                    smartRefresh.finishRefresh();
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry shows the dialog again only for a first load and then repeats the
                // request in the same mode.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (isLoading) {
                            dialog.show(AtyActivity.this, "", true, null);
                        }
                        initData(isLoading);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Repeats the request in the same mode without touching the indicators, so the
                // dialog or refresh animation stays until a later result.
                initData(isLoading);
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Asks for the page already raised by onLoadMore and appends the rows; unlike initData, it
        // never shows page layouts.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getMyActivity", "GET_MY_ATY", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                MyAtyBean myAtyBean = new Gson().fromJson(response, MyAtyBean.class);
                if (myAtyBean != null && "P00000".equals(myAtyBean.getCode())) {
                    if (myAtyBean.getData() != null && myAtyBean.getData().getList() != null && myAtyBean.getData().getList().size() > 0) {
                        showData.addAll(myAtyBean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // On the last page, e.g. currPage 3 of totalPage 3, the footer switches to
                        // no-more-data; otherwise it only stops the spinner, so another pull is
                        // allowed.
                        if (myAtyBean.getData().getTotalPage() == myAtyBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        // An empty page or a rejected response stops the spinner and disables
                        // load-more until a successful initData turns it on again.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                //pageNumber-
                page--;
                smartRefresh.finishLoadMore();
                // The error text from the request is shown as it is.
                ToastUtils.getInstance().toast("" + error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                //pageNumber-
                page--;
                smartRefresh.finishLoadMore();

                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // The token failure sends the same page again, since page is neither raised nor
            // lowered here.
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                //pageNumber-
                loadMore();
            }
        });
    }

    /**
     * Bound to the back button; it closes the screen through finishAty.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for request code 1001 whatever the resultCode, so returning from a detail page in
        // any way counts one visit.
        switch (requestCode) {
            case 1001:
                // Skips the update when no row was tapped, or when a refresh has since shortened
                // the list below the stored position.
                if (clickView == null || clickPosition >= showData.size()) {
                    break;
                }
                // An empty visitation becomes "1"; otherwise the count goes up by one, e.g. "4"
                // becomes "5". The label and the bean are both set so that they match.
                if (TextUtil.isEmpty(showData.get(clickPosition).getVisitation())) {
                    TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
                    tvReadCount.setText("1");
                    showData.get(clickPosition).setVisitation("1");
                } else {
                    int visitation = Integer.parseInt(showData.get(clickPosition).getVisitation());
                    TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
                    tvReadCount.setText(String.valueOf(visitation + 1));
                    showData.get(clickPosition).setVisitation("" + (visitation + 1));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending initData or loadMore request, since both use the tag GET_MY_ATY.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_ATY");
    }

}
