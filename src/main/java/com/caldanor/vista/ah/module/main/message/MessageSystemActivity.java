/*
 * Shows a paged list of "notice" system messages fetched over HTTP, with pull-to-refresh reloading
 * page 1 and load-more appending the next page. initView wires the refresh listeners and the item
 * click handler, then starts the first load. initSystemData replaces the contents of the
 * systemMessage list that the adapter renders, while loadMoreSystemData appends to it and steps
 * page back when a request fails. Tapping an item while logged in marks it read locally, may open
 * a screen chosen by its skip type, and posts the read state to the server. Every request is
 * tagged so that onDestroy can cancel whatever is still in flight.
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
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.activity.InterviewDetailsActivity;
import com.caldanor.vista.ah.module.main.main.message.MessageSystemAdapter;
import com.caldanor.vista.ah.module.main.main.message.SystemMessageBean;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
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

/**
 * 系统消息列表界面
 */

public class MessageSystemActivity extends BaseActivity {

    /**
     * Filled in by MessageSystemActivity_ViewBinding, which throws if one of these ids is missing
     * from the bound view tree, and set back to null when it unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    //分页数每页是15
    private int limit = 15;
    //请求页是1
    private int page = 1;
    /**
     * Built around systemMessage itself, so every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private MessageSystemAdapter messageSystemAdapter;

    /**
     * The one list shared with the adapter; it is only changed in place with clear, addAll or
     * setIsRead and never reassigned, because the adapter keeps rendering the instance it was
     * given.
     */
    private List<SystemMessageBean.DataBean.ListBean> systemMessage = new ArrayList<>();
    /**
     * Shown for the first load and for a retry after a network failure, and dismissed by each
     * response callback of both list loads.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_message_system;
    }

    @Override
    public void initView() {
        tvTitle.setText("系统通知");
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the refresh fetch the first page again, and initSystemData
                // then replaces the whole list rather than appending to it.
                page = 1;
                initSystemData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request goes out; the error callbacks in
                // loadMoreSystemData step it back, so after a failed request for page 2 the value
                // is 1 again and the next load-more asks for page 2 once more.
                page = page + 1;
                loadMoreSystemData();
            }
        });

        Utils.hideSmartFreshFooter(classicsFooter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageSystemAdapter = new MessageSystemAdapter(R.layout.adapter_message_system, systemMessage);

        recyclerView.setAdapter(messageSystemAdapter);
        messageSystemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserInfoManager.getLoginState(mContext)) {

                    // The row is marked read and redrawn at once, without waiting for the server;
                    // setMessageRead below is posted whatever the skip type is, including one that
                    // matches none of the branches and opens nothing.
                    systemMessage.get(position).setIsRead(1);
                    messageSystemAdapter.notifyDataSetChanged();

                    // The skip type selects the screen to open: "mail" opens the chat list,
                    // "audition" opens interview details with the item id, and "auth" opens worker
                    // certification.
                    if ("mail".equals(systemMessage.get(position).getSkipType())){
                        //消息中心
                        startAtyForResult(ChartListActivity.class);
                    }else if ("audition".equals(systemMessage.get(position).getSkipType())){
                        //面试详情
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", systemMessage.get(position).getItemId());
                        startAty(InterviewDetailsActivity.class, map);
                    }else if ("auth".equals(systemMessage.get(position).getSkipType())){
                        //认证信息
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "message");
                        startAtyForResult(WorkerCertificationActivity.class, map, 1001);
                    }

                    setMessageRead(systemMessage.get(position).getId());

                } else {
                    // When the user is logged out, nothing is marked read and the user is sent to
                    // the login screen instead.
                    startAty(LoginActivity.class);
                }
            }
        });

        // The first load uses page 1, the initial value of the field.
        initSystemData();
    }

    /**
     * Requests page `page` of notices, 15 per page, and on success replaces the list with the
     * result. Load-more stays available only while currPage differs from totalPage; for example,
     * currPage 3 with totalPage 3 turns it off.
     */
    private void initSystemData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("type", "notice");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/list", "GET_SYSTEM_URL",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // Responses that arrive after the activity has started finishing are
                        // dropped, so these callbacks never touch its views at that point.
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        SystemMessageBean messageBean = new Gson().fromJson(response, SystemMessageBean.class);
                        // Any successful response that carries data clears the list, even when its
                        // list field is null, and that case then falls through to the empty
                        // layout.
                        if (messageBean != null && "P00000".equals(messageBean.getCode())
                                && messageBean.getData() != null) {
                            systemMessage.clear();
                            if (messageBean.getData().getList() != null) {
                                systemMessage.addAll(messageBean.getData().getList());
                            }

                            messageSystemAdapter.notifyDataSetChanged();
                            if (messageBean.getData().getList() != null && messageBean.getData().getList().size() > 0) {
                                // Load-more is turned off only when the two page numbers are
                                // exactly equal.
                                if (messageBean.getData().getTotalPage() == messageBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无消息", false);
                            }

                        } else {
                            // An unparsable body or a code other than "P00000" leaves the current
                            // rows as they are and shows the empty layout.
                            showPageLayout(R.drawable.icon_empty_other, "暂无消息", false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String exception) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        // On a server error, the list and the page number stay unchanged and only
                        // a toast is shown.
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

                        // The retry layout shows the dialog again, creating it if needed, and
                        // repeats the request with the same page number.
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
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
                        // On a token error, the same request is sent again with the same page
                        // number.
                        initSystemData();
                    }
                });
    }


    /**
     * Appends page `page` to the list. An empty page or a code other than "P00000" only stops the
     * load-more animation, and page keeps the value it was advanced to.
     */
    private void loadMoreSystemData() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("type", "notice");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/msg/list", "GET_SYSTEM_URL",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        SystemMessageBean messageBean = new Gson().fromJson(response, SystemMessageBean.class);
                        if (messageBean != null && "P00000".equals(messageBean.getCode())
                                && messageBean.getData() != null && messageBean.getData().getList() != null && messageBean.getData().getList().size() > 0) {
                            systemMessage.addAll(messageBean.getData().getList());

                            // On the last page, the footer is switched to its no-more-data state
                            // so that load-more stops being offered.
                            if (messageBean.getData().getTotalPage() == messageBean.getData().getCurrPage()) {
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
                    public void onError(String exception) {
                        if (isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishLoadMore();
                        // Undoes the increment made in onLoadMore, so the same page is requested
                        // again on the next load-more.
                        page = page - 1;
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
                        smartRefresh.finishLoadMore();
                        // The same rollback applies to a network failure; unlike the refresh path,
                        // no retry layout is shown here, only a toast.
                        page = page - 1;
                        ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        loadMoreSystemData();
                    }
                });
    }

    /**
     * 设置消息为已读
     */
    private void setMessageRead(final String messageId) {

        // Posts the message id to mark it read on the server. The row was already marked read
        // locally, so nothing on screen depends on the reply: server and network errors are
        // ignored, and a token error posts the same id again.
        Map<String, Object> params = new HashMap<>();
        params.put("id", messageId);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-app-api/application/msg/setRead", "GET_SYSTEM_READ_URL",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        SystemNoReadBean systemNoReadBean = new Gson().fromJson(response, SystemNoReadBean.class);
                        if (systemNoReadBean != null) {
                            "P00000".equals(systemNoReadBean.getCode());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String exception) {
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
                        // Reposts the same id, which the anonymous callback keeps because the
                        // parameter is final.
                        setMessageRead(messageId);
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back button is the only view wired to this handler.
        if (id == R.id.iv_back) {
            finishAty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The tags are the second arguments given to Get and POST, so cancelling them stops
        // in-flight list and read requests before their callbacks can run on a destroyed screen.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_URL");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SYSTEM_READ_URL");
    }

}
