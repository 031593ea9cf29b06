/*
 * Shows a paged, pull-to-refresh list of activity-type messages, opens the screen each tapped
 * message points to, and reports that message as read. initView sets up the list and the refresh
 * and load-more callbacks, then fires the first fetch. initSystemData replaces the shared
 * systemMessage list with the page held in page, while loadMoreSystemData appends the next page
 * after the load-more callback raises page. Both fetches use the request tag that onDestroy
 * cancels, along with the tag of the read-report request, and each non-empty callback first
 * returns if the activity is finishing, so no view is touched during teardown.
 */
package com.caldanor.vista.ah.module.main.message;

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
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.InterviewDetailsActivity;
import com.caldanor.vista.ah.module.main.main.message.MessageSystemAdapter;
import com.caldanor.vista.ah.module.main.main.message.SystemMessageBean;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.ah.module.military.service.friends.ChartListActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivityNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Loading dialog shown before the first fetch and before a retry from the network-error
     * layout; each result callback of both list fetches dismisses it if it exists.
     */
    private ProgressDialog dialog;
    /**
     * Page size, sent as the limit parameter on every list request.
     */
    private int limit = 15;
    /**
     * One-based page number: a refresh resets it to 1, load more raises it before the request, and
     * a failed load more lowers it again, so a failing request for page 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter by reference, so clearing, appending or replacing entries
     * here changes the rows once notifyDataSetChanged is called.
     */
    private List<SystemMessageBean.DataBean.ListBean> systemMessage = new ArrayList<>();
    private MessageSystemAdapter messageSystemAdapter;

    @Override
    public void initView() {
        tvTitle.setText("活动通知");
        // The dialog covers the initial load that runs at the end of this method.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        // Pull-to-refresh starts again from page 1; initSystemData clears the list only when a
        // valid response arrives, so a failed refresh keeps the old rows.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initSystemData();
            }
        });
        // Load more asks for the page after the current one; loadMoreSystemData undoes the
        // increment when the request fails with a server or network error.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                loadMoreSystemData();
            }
        });
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageSystemAdapter = new MessageSystemAdapter(R.layout.adapter_message_system, systemMessage);
        recyclerView.setAdapter(messageSystemAdapter);
        // Tapping a row marks it read locally right away, then opens the screen chosen by its skip
        // type, then reports the read state to the server.
        messageSystemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMessageBean.DataBean.ListBean listBean = systemMessage.get(position);
                listBean.setIsRead(1);
                systemMessage.set(position, listBean);
                messageSystemAdapter.notifyDataSetChanged();
                // "mail" opens the chat list, "audition" passes the item id to interview details,
                // and "auth" opens certification with request code 1001; any other skip type only
                // marks the message read, without navigating.
                if ("mail".equals(systemMessage.get(position).getSkipType())) {
                    startAtyForResult(ChartListActivity.class);
                } else if ("audition".equals(systemMessage.get(position).getSkipType())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", systemMessage.get(position).getItemId());
                    startAty(InterviewDetailsActivity.class, map);
                } else if ("auth".equals(systemMessage.get(position).getSkipType())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "message");
                    startAtyForResult(WorkerCertificationActivity.class, map, 1001);
                }
                // Runs on every tap whatever the skip type, so the server-side read flag follows
                // the local one set above.
                setMessageRead(systemMessage.get(position).getId());
            }

        });
        // Initial fetch of page 1, shown under the dialog opened above.
        initSystemData();
    }

    /**
     * Fetches the page held in page and replaces the whole list with it; used for the first load,
     * pull-to-refresh, retry from the network-error layout and resending after a token error.
     */
    private void initSystemData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        // The type parameter selects activity messages; loadMoreSystemData sends the same type, so
        // appended pages come from the same list.
        map.put("type", "activity");
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/list", "GET_SYSTEM_URL", null, map,
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String result) {
                                // The response can arrive after the activity has started closing;
                                // returning here keeps the views that are being torn down
                                // untouched.
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                // Stops the pull-to-refresh indicator whether or not the result
                                // turns out to be usable.
                                smartRefresh.finishRefresh();
                                SystemMessageBean systemMessageBean = new Gson().fromJson(result, SystemMessageBean.class);
                                // Only a parsed response with the expected code string and a
                                // non-null data object replaces the list; anything else keeps the
                                // old rows and shows the empty layout.
                                if (systemMessageBean != null && "P00000".equals(systemMessageBean.getCode()) && systemMessageBean.getData() != null) {
                                    systemMessage.clear();
                                    if (systemMessageBean.getData().getList() != null) {
                                        systemMessage.addAll(systemMessageBean.getData().getList());
                                    }
                                    messageSystemAdapter.notifyDataSetChanged();
                                    if (systemMessageBean.getData().getList() != null && systemMessageBean.getData().getList().size() > 0) {
                                        // When the server reports the current page as the last,
                                        // load more is switched off. For example, totalPage 1 with
                                        // currPage 1 disables it, and totalPage 4 with currPage 1
                                        // enables it.
                                        if (systemMessageBean.getData().getTotalPage() == systemMessageBean.getData().getCurrPage()) {
                                            smartRefresh.setEnableLoadMore(false);
                                        } else {
                                            smartRefresh.setEnableLoadMore(true);
                                        }
                                    } else {
                                        // A valid response with no entries shows the empty-state
                                        // layout in place of the list.
                                        showPageLayout(R.drawable.icon_empty_other, "暂无消息", false);
                                    }
                                } else {
                                    showPageLayout(R.drawable.icon_empty_other, "暂无消息", false);
                                }
                            }
                        }, new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String msg) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                smartRefresh.finishRefresh();
                                // Server-side errors keep the current rows and only show a toast.
                                ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
                            }
                        }, new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                smartRefresh.finishRefresh();
                                // A network failure swaps in the network-error layout; its retry
                                // reopens the loading dialog, creating one if none exists, and
                                // repeats this same fetch.
                                showNetLayout(false, new OnErrorNetListener() {
                                    @Override
                                    public void onErrorNetClick() {
                                        if (dialog == null) {
                                            dialog = new ProgressDialog(mContext);
                                        }
                                        dialog.show(mContext, "", true, null);
                                        initSystemData();
                                    }
                                });
                            }
                        }, new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing()) {
                                    return;
                                }
                                // After a token error the same request is sent again with the
                                // current page and limit.
                                initSystemData();
                            }
                        });
    }

    /**
     * Fetches the page already chosen by the load-more callback and appends it to the list without
     * clearing it.
     */
    private void loadMoreSystemData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", "activity");
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/list", "GET_SYSTEM_URL", null, map,
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String result) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                smartRefresh.finishRefresh();
                                SystemMessageBean systemMessageBean = new Gson().fromJson(result, SystemMessageBean.class);
                                // A response that is not a non-empty page with the expected code
                                // only ends the load-more state and leaves the list unchanged.
                                if (systemMessageBean != null && "P00000".equals(systemMessageBean.getCode()) && systemMessageBean.getData() != null && systemMessageBean.getData().getList() != null && systemMessageBean.getData().getList().size() > 0) {
                                    systemMessage.addAll(systemMessageBean.getData().getList());
                                    // On the last page, loading ends in the no-more-data state so
                                    // the footer stops offering pages; otherwise it ends normally
                                    // and the next pull fetches page + 1.
                                    if (systemMessageBean.getData().getTotalPage() == systemMessageBean.getData().getCurrPage()) {
                                        smartRefresh.finishLoadMoreWithNoMoreData();
                                    } else {
                                        smartRefresh.finishLoadMore();
                                    }
                                    messageSystemAdapter.notifyDataSetChanged();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            }
                        }, new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String msg) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                // Rolls back the increment made in onLoadMore so the next attempt
                                // asks for the same page again.
                                page--;
                                smartRefresh.finishLoadMore();
                                ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
                            }
                        }, new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                page--;
                                smartRefresh.finishLoadMore();
                                ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
                            }
                        }, new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing()) {
                                    return;
                                }
                                // Token errors resend the request for the same page without
                                // changing page.
                                loadMoreSystemData();
                            }
                        });
    }

    /**
     * Reports one message as read by id; the response does not change the list, because the row
     * was already marked read when it was tapped. The id is final so that the token-error callback
     * can resend it.
     */
    private void setMessageRead(final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkGoUtils.getInstance()
                .POST("http://203.0.113.10:8001/tyjr-app-api/application/msg/setRead", "GET_SYSTEM_READ_URL", null, map,
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String result) {
                                if (isFinishing()) {
                                    return;
                                }
                                SystemNoReadBean systemNoReadBean = new Gson().fromJson(result, SystemNoReadBean.class);
                                if (systemNoReadBean != null && "P00000".equals(systemNoReadBean.getCode())) {
                                    // nothing to update on success
                                }
                            }
                        }, new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String msg) {

                            }
                        }, new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {

                            }
                        }, new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing()) {
                                    return;
                                }
                                setMessageRead(id);
                            }
                        });
    }

    /**
     * Only the back button is bound to this handler, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_message_system;
    }

    /**
     * Cancels pending requests under both tags used by this screen; any callback that still runs
     * is stopped by its isFinishing check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_URL");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_READ_URL");
    }

}
