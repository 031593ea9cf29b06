/*
 * Shows one conversation with a single peer and sends new messages to that peer. The peer's id,
 * name, avatar and optional card are read from the intent extras once in initView. initData then
 * fetches the whole conversation, replaces messageList in place and scrolls to the newest entry.
 * sendMessage posts the typed text and, on success, reloads the full list rather than adding the
 * message locally. Both requests carry tags so that onDestroy can cancel whichever is still in
 * flight. Every callback returns early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.military.service.friends;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.military.service.friends.adapter.ChartMessageAdapter;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartListBean;
import com.caldanor.vista.ah.module.military.service.friends.bean.ChartMessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 与战友私信聊天。Extras: userId, userName, headAvatar（对方），friendCard（可选，对方身份证号）。
 * 对方发来的消息（location 为 "左"）显示在左边，自己的在右边。
 */
public class ChartDetailActivity extends BaseActivity {

    /**
     * The list request and the send request use separate tags, so each can be cancelled on its
     * own.
     */
    private static final String TAG_LIST = "COMRADE_CHAT_LIST";
    private static final String TAG_SEND = "COMRADE_CHAT_SEND";

    private TextView tvTitle;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private EditText edContent;
    private TextView tvSend;

    /**
     * May be null when an extra is missing. Each use below wraps the value in isEmptyConvert
     * before it is shown or sent.
     */
    private String userId;
    private String userName;
    private String headAvatar;
    private String friendCard;

    /**
     * This is the same list object handed to the adapter below. initData refills this object and
     * then calls notifyDataSetChanged instead of assigning a new list.
     */
    private ArrayList<ChartMessageBean> messageList = new ArrayList<>();
    private ChartMessageAdapter adapter;
    /**
     * Used only for the first load and for the retry after a network failure. finishLoading
     * dismisses it when isLoading is true.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_chart_detail;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        smartRefresh = findViewById(R.id.smartRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        edContent = findViewById(R.id.ed_content);
        tvSend = findViewById(R.id.tv_send);

        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        headAvatar = getIntent().getStringExtra("headAvatar");
        friendCard = getIntent().getStringExtra("friendCard");
        tvTitle.setText(TextUtil.isEmptyConvert(userName));

        // Rows are inflated without a parent, so the rows get full width from the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // Glide.with(this) ties the adapter's image loads to this activity's lifecycle.
        adapter = new ChartMessageAdapter(messageList, mContext, Glide.with(this));
        recyclerView.setAdapter(adapter);

        // Only pull-to-refresh is enabled; each refresh reloads the whole conversation, with no
        // paging.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false makes finishLoading end the refresh header instead of dismissing
                // the dialog.
                initData(false);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        dialog = new ProgressDialog(mContext);
        // The dialog is shown before initData(true), so that finishLoading(true) has a dialog to
        // dismiss.
        dialog.show(mContext, "", true, null);
        initData(true);
    }

    /**
     * 与对方的全部消息，按时间先后
     */
    private void initData(final boolean isLoading) {
        // Only the peer id is sent, under "user". The reply replaces every message held locally.
        Map<String, Object> map = new HashMap<>();
        map.put("user", TextUtil.isEmptyConvert(userId));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/comrade/getChatList", TAG_LIST, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) return;
                        // The indicator is ended before the body is examined, so all three
                        // outcomes below leave it ended.
                        finishLoading(isLoading);
                        hidePageLayout();
                        ChartListBean bean = new Gson().fromJson(s, ChartListBean.class);
                        // Only code "P00000" counts as success. Any other code shows the server's
                        // msg. A null bean, as Gson returns for an empty body, shows a generic
                        // failure text.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            // The list is cleared only on success, so a failed reply keeps the old
                            // messages. A successful reply whose data is null leaves the list
                            // empty.
                            messageList.clear();
                            if (bean.getData() != null) {
                                messageList.addAll(bean.getData());
                            }
                            adapter.notifyDataSetChanged();
                            if (messageList.size() > 0) {
                                // Jumps to the newest message; for example, 12 messages scroll to
                                // position 11. The step is skipped for an empty list, where size
                                // minus one would be -1.
                                recyclerView.scrollToPosition(messageList.size() - 1);
                            }
                        } else if (bean != null) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String s) {
                        if (isFinishing()) return;
                        // A server-side error only ends the indicator. The current list stays and
                        // no message is shown.
                        finishLoading(isLoading);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        finishLoading(isLoading);
                        // The retry always goes back through the dialog path with isLoading true,
                        // even if the failed request came from a pull-to-refresh.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(mContext, "", true, null);
                                initData(true);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // Retries with the same isLoading and without calling finishLoading, so
                        // the dialog or the refresh header stays up until the repeated request
                        // ends. This repeats on every token error reply.
                        initData(isLoading);
                    }
                });
    }

    private void finishLoading(boolean isLoading) {
        // isLoading picks which indicator to end: true means the dialog shown in initView or by
        // the network retry, false means the pull-to-refresh header.
        if (isLoading) {
            if (dialog != null) dialog.dialogDismiss();
        } else {
            smartRefresh.finishRefresh();
        }
    }

    private void sendMessage() {
        // Trimmed first, so input made only of whitespace counts as empty and is rejected.
        final String content = edContent.getText().toString().trim();
        if (TextUtil.isEmpty(content)) {
            ToastUtils.getInstance().toast("请输入内容");
            return;
        }
        // Content with emoji is refused before any request is made.
        if (EmojiFilterUtils.hasEmoji(content)) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            return;
        }
        KeyBoardUtils.hideSoftKeyBoard(this);
        Map<String, Object> map = new HashMap<>();
        // The keys name the receiver, matching the get* fields of ChartMessageBean, with the peer
        // as the receiver.
        map.put("getUser", TextUtil.isEmptyConvert(userId));
        map.put("getName", TextUtil.isEmptyConvert(userName));
        map.put("getImg", TextUtil.isEmptyConvert(headAvatar));
        map.put("friendCard", TextUtil.isEmptyConvert(friendCard));
        map.put("content", content);
        // Disabled until the reply arrives, which blocks a second send while one is in flight. All
        // four callbacks turn it back on unless the activity is finishing.
        tvSend.setEnabled(false);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-military-api/military/comrade/sendMessage", TAG_SEND, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) return;
                        tvSend.setEnabled(true);
                        NormalBean bean = new Gson().fromJson(s, NormalBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            // The input is cleared only on success, and the sent message shows up
                            // through the server's list.
                            edContent.setText("");
                            initData(false);
                        } else if (bean != null) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("发送失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String s) {
                        if (isFinishing()) return;
                        tvSend.setEnabled(true);
                        ToastUtils.getInstance().toast("发送失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        tvSend.setEnabled(true);
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        tvSend.setEnabled(true);
                        // The retry reads and checks the text field again and disables the button
                        // again, so it sends whatever the field holds at that moment.
                        sendMessage();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both tags are cancelled before super.onDestroy(), so no callback starts for a request
        // that is still pending.
        OkGoUtils.getInstance().cancel(TAG_LIST);
        OkGoUtils.getInstance().cancel(TAG_SEND);
        super.onDestroy();
    }
}
