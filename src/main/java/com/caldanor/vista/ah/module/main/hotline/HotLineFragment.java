/*
 * Shows the user's hotline message categories in a pull-to-refresh list and handles the phone
 * call, video call and chat entry points. Each onResume fetches the category list, filters it
 * against a kept-items list stored through UserInfoManager, and refreshes the unread dot on the
 * hosting MainActivity. Tapping an item marks its type read on the server, then opens its detail
 * screen, or opens the chat list for the "timm" entry. Closing an item removes it and saves the
 * remaining items as the kept list. After a successful read call, it also records "0" for that
 * type in a per-user map.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.activity.MainActivity;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.ah.module.military.service.friends.ChartListActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotLineFragment extends LazyBaseFragment {

    @BindView(R.id.iv_tel_call)
    ImageView ivTelCall;
    @BindView(R.id.iv_video_call)
    ImageView ivVideoCall;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    /**
     * Set in onAttach. Every network callback checks activity.isFinishing() before touching views,
     * so responses that arrive after the host closes are dropped.
     */
    private MainActivity activity;
    private ImmersionBar immersionBar;
    private ProgressDialog dialog;
    private HotLineMessageAdapter noticeListAdapter;
    /**
     * True only until the first onResume, which alone shows the progress dialog; later resumes
     * refetch without it.
     */
    private boolean isFirst = true;
    private List<MessageNumBean.DataBean> systemMessage = new ArrayList();
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Holds only the type-to-"0" entries put by successful close calls in this instance; the whole
     * map is saved for the current user after each one.
     */
    private Map<String, String> hotLineUserMap = new HashMap<>();
    private boolean mIsRefresh = false;
    /**
     * Set when a phone call starts from iv_tel_call, so the next onResume cancels fRxTimer,
     * records fStrTime under rx_dhhj and clears the flag.
     */
    private boolean mIsResumeCall = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MainActivity; the message dot
        // and the finishing checks below depend on this reference.
        this.activity = (MainActivity) activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_hotline;
    }

    @Override
    public void initView() {
        // Kept in a field so onHiddenChanged can re-apply the same status-bar setup when the
        // fragment is shown again.
        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true).init();

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // Only pull-down refresh is used: the whole list comes back in one request, so there is
        // nothing to page in.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Caps the refresh animation at 1500 ms; getMessageData also ends it as soon as any of
            // its response callbacks runs.
            refreshLayout.finishRefresh(1500);
            getMessageData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        noticeListAdapter = new HotLineMessageAdapter();
        recyclerView.setAdapter(noticeListAdapter);

        noticeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_hot:
                    // The "timm" item is the local entry getMessageData prepends for military
                    // users; it logs "0" under rx_hdtz and opens ChartListActivity on both
                    // branches of the account check. Other items log the same value and call
                    // setMessageRead with type 2, which opens HotLineMessageActivity only if the
                    // server accepts.
                    if (noticeListAdapter.getItem(position).getSkipType().equals("timm")) {
                        if (!TextUtil.isEmpty(UserInfoManager.getTencentAccount(activity)) && !TextUtil.isEmpty(UserInfoManager.getUserSig(activity))) {
                            DataBaseCURD.getInstance().getContext(activity).insert("0", "rx_hdtz");
                            startAty(ChartListActivity.class);
                        } else {
                            DataBaseCURD.getInstance().getContext(activity).insert("0", "rx_hdtz");
                            startAty(ChartListActivity.class);
                        }
                    } else {
                        DataBaseCURD.getInstance().getContext(activity).insert("0", "rx_hdtz");
                        setMessageRead(noticeListAdapter.getItem(position).getSkipType(), 2);
                    }
                    break;
                case R.id.item_hot_close:
                    // The skip type is read before remove, because after remove the position
                    // points to the next item or past the end.
                    String skipType = noticeListAdapter.getItem(position).getSkipType();
                    noticeListAdapter.remove(position);
                    // Saving the remaining items as the kept list is what hides the closed type on
                    // later fetches, unless it has unread messages again.
                    deleteStatus(noticeListAdapter.getData());
                    setMessageRead(skipType, 1);
                    break;
            }

        });
    }

    /**
     * Persists the adapter's current items, which can include the "timm" entry, as the kept list
     * that getMessageData filters server items by.
     */
    private void deleteStatus(List<MessageNumBean.DataBean> data) {
        NoticeDeleteStatusBean noticeDeleteStatusBean = new NoticeDeleteStatusBean();
        noticeDeleteStatusBean.setBeans(data);
        UserInfoManager.setHotLineUserStatus(getContext(), noticeDeleteStatusBean);
    }

    /**
     * Posts the skip type to the read endpoint; type 1 means the item was closed and type 2 that
     * it was opened. A response counts as success only with code "P00000". Plain and network
     * errors are ignored, and the last callback, run on a token error, repeats the same request
     * with the same arguments.
     */
    private void setMessageRead(String skipType, int type) {
        Map map = new HashMap<>();
        map.put("skipType", skipType);
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-app-api/application/message/setIsRead", "READ_HOT_LINE_MESSAGE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, response -> {
            if (activity.isFinishing()) return;
            Gson gson = new Gson();
            SystemNoReadBean systemNoReadBean = gson.fromJson(response, SystemNoReadBean.class);
            if (systemNoReadBean != null && "P00000".equals(systemNoReadBean.getCode())) {
                if (type == 1) {
                    // Two-step mapping from skip type to map key: for example "meeting" gives 1,
                    // and case 1 puts "meeting" -> "0". A type outside the five leaves -1, so
                    // nothing is put, yet the unchanged map is still saved.
                    int switchStr = -1;
                    switch (skipType) {
                        case "works":
                            switchStr = 0;
                            break;
                        case "meeting":
                            switchStr = 1;
                            break;
                        case "activity":
                            switchStr = 2;
                            break;
                        case "feedback":
                            switchStr = 3;
                            break;
                        case "information":
                            switchStr = 4;
                            break;
                    }

                    switch (switchStr) {
                        case 0:
                            hotLineUserMap.put("works", "0");
                            break;
                        case 1:
                            hotLineUserMap.put("meeting", "0");
                            break;
                        case 2:
                            hotLineUserMap.put("activity", "0");
                            break;
                        case 3:
                            hotLineUserMap.put("feedback", "0");
                            break;
                        case 4:
                            hotLineUserMap.put("information", "0");
                            break;
                    }
                    UserInfoManager.setHotLineUserMap(activity, UserInfoManager.getUserId(activity), hotLineUserMap);

                } else if (type == 2) {
                    HashMap<String, Object> extras = new HashMap<>();
                    extras.put("type", skipType);
                    // HotLineMessageActivity receives the skip type as the "type" extra.
                    startAty(HotLineMessageActivity.class, extras);
                }
            }
        }, error -> {
        }, () -> {
        }, () -> {
            if (activity.isFinishing()) return;
            setMessageRead(skipType, type);
        });
    }

    /**
     * Empty: loading is driven from onResume instead, so it runs on every return to the fragment.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the red status bar each time the fragment becomes visible after being hidden.
        if (!hidden) {
            if (immersionBar != null)
                immersionBar.init();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Both branches fetch the list; the first resume also shows a progress dialog, which the
        // response callbacks dismiss.
        if (isFirst) {
            isFirst = false;
            dialog = new ProgressDialog(activity);
            dialog.show(activity, "", true, null);
            getMessageData();
        } else {
            getMessageData();
        }
        // After returning from a call, cancels fRxTimer and stores fStrTime under rx_dhhj for
        // phone or rx_sphj for video. Each flag is cleared, so the value is written once per call.
        if (mIsResumeCall) {
            fRxTimer.cancel();
            DataBaseCURD.getInstance().getContext(activity).insert(fStrTime, "rx_dhhj");
            mIsResumeCall = false;
        }
        if (mIsResumeVideo) {
            fRxTimer.cancel();
            DataBaseCURD.getInstance().getContext(activity).insert(fStrTime, "rx_sphj");
            mIsResumeVideo = false;
        }
        // The unread count is refreshed on every resume, independently of the list request.
        getSystemCount();
    }

    /**
     * Fetches the hotline categories with an empty parameter map, tagged "HOTLINE_MESSAGE" so
     * onDestroy can cancel it. Each callback first checks isFinishing, then dismisses the dialog
     * if present and ends the refresh animation.
     */
    private void getMessageData() {
        HashMap map = new HashMap<>();
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/message/messageListByType", "HOTLINE_MESSAGE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, response -> {
            if (activity.isFinishing()) return;
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            // Clears any empty-state page left by an earlier failed request before the list is
            // refilled.
            hidePageLayout();
            smartRefresh.finishRefresh();
            Gson gson = new Gson();
            MessageNumBean messageNumBean = gson.fromJson(response, MessageNumBean.class);
            if (messageNumBean != null && "P00000".equals(messageNumBean.getCode())) {
                // A null or empty data list leaves the adapter showing its previous items.
                if (messageNumBean.getData() != null && !messageNumBean.getData().isEmpty()) {
                    List<MessageNumBean.DataBean> data = messageNumBean.getData();
                    // A null beans list means no kept list is stored, so every server item is
                    // shown. A non-null but empty list leaves the adapter untouched.
                    List<MessageNumBean.DataBean> beans = UserInfoManager.getHotLineUser(getContext()).getBeans();
                    List<MessageNumBean.DataBean> data1 = new ArrayList<>();
                    if (beans != null) {
                        if (!beans.isEmpty()) {
                            if (Utils.isMilitary(activity)) {
                                // Military users get a "timm" chat entry at the top with a count
                                // of 0.
                                data1.add(new MessageNumBean.DataBean("timm", 0));
                            }
                            // keep items the user kept, plus unread ones whose type is not listed yet
                            for (int i = 0; i < data.size(); i++) {
                                // each server item once: kept by the user, or closed but unread again
                                boolean isKept = false;
                                for (int i1 = 0; i1 < beans.size(); i1++) {
                                    if (beans.get(i1).getSkipType().equals(data.get(i).getSkipType())) {
                                        isKept = true;
                                    }
                                }
                                // Example: the server sends works (0 unread), meeting (3) and
                                // activity (0), and the kept list holds works. A military user
                                // then sees timm, works and meeting, and activity is dropped.
                                if (isKept || data.get(i).getNumber() > 0) {
                                    data1.add(data.get(i));
                                }
                            }
                            noticeListAdapter.setNewData(data1);
                        }
                    } else {
                        if (Utils.isMilitary(activity)) {
                            data1.add(new MessageNumBean.DataBean("timm", 0));
                        }
                        data1.addAll(messageNumBean.getData());
                        noticeListAdapter.setNewData(data1);
                    }

                }
            }
        }, error -> {
            if (activity.isFinishing()) return;
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            smartRefresh.finishRefresh();
            // The empty-state page appears only for non-military users; military users keep
            // whatever list is showing.
            if (!Utils.isMilitary(activity)) {
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, () -> {
            // On a network failure, only the loading state is ended; no empty page is shown.
            if (activity.isFinishing()) return;
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            smartRefresh.finishRefresh();
        }, () -> {
            // After a token error the dialog, if shown, is dismissed and the refresh is ended.
            if (activity.isFinishing()) return;
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            smartRefresh.finishRefresh();
        });

    }

    @OnClick({R.id.iv_tel_call, R.id.iv_video_call, R.id.rl_chart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tel_call:
                // Non-military users only get a toast. For the phone call, the flag is set and
                // getStartTime is called before the call starts, so the following onResume can
                // record fStrTime.
                if (Utils.isMilitary(activity)) {
                    mIsResumeCall = true;
                    getStartTime();
                    startTelCall(true, "1576660042235252710");
                } else {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.manager_toast));
                }
                break;
            case R.id.iv_video_call:
                if (Utils.isMilitary(activity)) {
                    // The video call starts with its own fixed id string and sets no resume flag
                    // here.
                    startCall(true, "1576659867962636690");
                } else {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.manager_toast));
                }
                break;
            case R.id.rl_chart:
                // The chat list opens only when both the stored account and the user signature are
                // non-empty; otherwise the tap does nothing.
                if (!TextUtil.isEmpty(UserInfoManager.getTencentAccount(activity)) && !TextUtil.isEmpty(UserInfoManager.getUserSig(activity))) {
                    DataBaseCURD.getInstance().getContext(activity).insert("0", "rx_hdtz");
                    startAty(ChartListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission stops the call. An empty grantResults means the request was
        // interrupted, so the call does not start.
        if (requestCode == 4096) {
            if (grantResults.length == 0) return;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // With every permission granted, the call starts with an empty id rather than the
            // fixed id the video button passes.
            startCall(true, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list and unread-count requests by the tags they were sent with, so their
        // callbacks stop after destroy.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "HOTLINE_MESSAGE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "NO_READ_COUNT");
    }

    /**
     * Fetches the unread count with no parameters under the "NO_READ_COUNT" tag. On code "P00000"
     * it passes the data to MainActivity.showMessageDot; failures, including a token error, change
     * nothing.
     */
    private void getSystemCount() {
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/message/notReadCount", "NO_READ_COUNT", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (activity.isFinishing()) return;
                Gson gson = new Gson();
                SystemNoReadBean systemNoReadBean = gson.fromJson(response, SystemNoReadBean.class);
                if (systemNoReadBean != null && "P00000".equals(systemNoReadBean.getCode())) {
                    activity.showMessageDot(systemNoReadBean.getData());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String e) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
            }
        });
    }

}
