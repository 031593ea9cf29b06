/*
 * Shows the signed-in user's private message threads in a pull-to-refresh list and opens a
 * conversation screen when a row is tapped. initView builds the adapter over charList, and
 * initData fetches the list and refills that same list object on each reply, so the adapter and
 * the click handler read the same rows. Tapping an unread row sends readMessage, marks the row
 * read locally and passes the other party's id, name and avatar to ChartDetailActivity. Both
 * requests carry tags that onDestroy cancels.
 */
package com.caldanor.vista.ah.module.military.service.friends;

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
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.service.friends.adapter.ChartListAdapter;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartListBean;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChartListActivity extends BaseActivity {
    /**
     * Shown when the screen opens and again when the user retries after a network failure; the
     * success, error and network-failure callbacks of initData each dismiss it.
     */
    private ProgressDialog dialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private RequestManager glide;
    /**
     * Rows behind the adapter; they are changed in place with clear and addAll and the field is
     * never reassigned, because the adapter was built around this exact list instance.
     */
    private ArrayList<ChartMessageBean> charList = new ArrayList<>();

    private ChartListAdapter adapter;

    @Override
    public void initView() {
        tvTitle.setText("寻找战友");
        glide = Glide.with(mContext);
        dialog = new ProgressDialog(this);
        // The dialog is shown before the first fetch so that fetch runs behind it; pull-to-refresh
        // later reruns the same fetch without the dialog.
        dialog.show(mContext, "", true, null);

        initData();

        adapter = new ChartListAdapter(mContext, R.layout.adapter_chart_item, charList, glide);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-more is off because initData sends no paging parameters, so a pull-down refresh is
        // the only way to reload the list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes charList directly, which matches the rows because the adapter
                // displays that same list.
                ChartMessageBean bean = charList.get(position);
                // getState() must not be null here, since equals is called on it; any value other
                // than "0" skips the read step.
                if (bean.getState().equals("0")) {//若未读
                    // The read request runs on its own and its reply is not awaited; the row is
                    // set to "1" locally right away, so it shows as read whatever the server
                    // answers.
                    readMessage(bean.getId());//将改消息设置为已读
                    bean.setState("1");
                    charList.set(position, bean);
                    adapter.notifyDataSetChanged();
                }

                // The conversation screen always gets the other party of the thread, the
                // receiver's get* fields or the sender's set* fields. The "" + prefix turns a null
                // value into the text "null" instead of a null map entry.
                Map map = new HashMap<>();
                if (UserInfoManager.getUserId(mContext).equals(bean.getSetUser())) {//若当前登录的人是发消息的人
                    map.put("userId", "" + bean.getGetUser());
                    map.put("userName", "" + bean.getGetName());
                    map.put("headAvatar", "" + bean.getGetImg());
                } else {
                    map.put("userId", "" + bean.getSetUser());
                    map.put("userName", "" + bean.getSetName());
                    map.put("headAvatar", "" + bean.getSetImg());
                }

                startAty(ChartDetailActivity.class, map);
            }
        });

    }

    /**
     * 消息列表
     */
    private void initData() {
        // Fetches the whole thread list with no query parameters; the tag string is the one
        // onDestroy cancels, so the two must stay equal.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/comrade/getListByUser",
                "COMRADE_GETLIST_USER", null, null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        // Each callback returns early once the activity is finishing, so no view
                        // is touched after the screen closes.
                        if (isFinishing()) return;

                        // The dialog, the refresh spinner and any earlier empty or error page are
                        // cleared first, so the only page left visible is one this reply sets
                        // below.
                        if (dialog != null) dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        hidePageLayout();

                        // Gson returns null for an empty body, which falls through to the last
                        // branch and its generic failure toast.
                        ChartListBean listBean = new Gson().fromJson(s, ChartListBean.class);

                        // Only the code P00000 replaces the list. The list is cleared first, so an
                        // empty or missing data array leaves no rows and shows the empty page.
                        if (listBean != null && "P00000".equals(listBean.getCode())) {
                            charList.clear();
                            if (listBean.getData() != null && listBean.getData().size() > 0) {
                                charList.addAll(listBean.getData());
                            } else
                                showPageLayout(R.drawable.icon_empty_other, "暂无私信", false);
                            adapter.notifyDataSetChanged();

                        } else if (listBean != null && !("P00000".equals(listBean.getCode()))) {
                            ToastUtils.getInstance().toast("" + listBean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String s) {
                        if (isFinishing()) return;

                        if (dialog != null) dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        // A server error shows the empty page over the list, but charList and the
                        // adapter keep their earlier rows.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;

                        if (dialog != null) dialog.dialogDismiss();
                        smartRefresh.finishRefresh();
                        // The retry button on the network page shows the dialog again before
                        // refetching, because every result callback above dismisses it.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(ChartListActivity.this, "", true, null);
                                initData();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // A token error sends the same request again.
                        initData();
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.layout_chart_list;
    }

    /**
     * iv_back closes this screen; tv_books opens the contacts list.
     */
    @OnClick({R.id.iv_back, R.id.tv_books})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_books:
                startAty(FriendsBooksActivity.class);
                break;
        }
    }

    //将某一消息标记为已读
    private void readMessage(String id) {
        // Marks one row read on the server. Its success, error and network results are ignored,
        // and only a token error sends the same id again.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-military-api/military/comrade/upadteState",
                "COMRADE_UPDATE_STATE", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String str) {
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String str) {
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        readMessage(id);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests by the tags they were sent with.
        OkGoUtils.getInstance().cancel("COMRADE_GETLIST_USER");
        OkGoUtils.getInstance().cancel("COMRADE_UPDATE_STATE");
    }
}
