/*
 * Shows a paged list of message records in a pull-to-refresh list and opens a detail screen chosen
 * by each record's type. lazyLoad starts the first request behind a progress dialog and installs
 * the refresh and load-more listeners. initRecordData fills the shared listRecordAll with the page
 * in the page field, replacing what was there, while loadMoreRecordData appends the next page.
 * Both requests carry one tag, which onDestroy cancels. A record of type "tax" is opened for a
 * result, and onActivityResult removes that row when the result code matches.
 */
package com.caldanor.vista.ah.module.main.main.message.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.message.MessageRecordAdapter;
import com.caldanor.vista.ah.module.main.main.message.MessageRecordBean;
import com.caldanor.vista.ah.module.main.main.message.activity.TaxRecognitionActivity;
import com.caldanor.vista.ah.module.main.service.lettersvisits.LettersVisitsActivity;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;
import com.caldanor.vista.ah.module.military.service.protection.activity.PayBackActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends LazyBaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Saved in onAttach. Every response callback checks activity.isFinishing() before touching
     * views, so a response that arrives after the host is closing does nothing.
     */
    private Activity activity;

    /**
     * Created only on the first lazyLoad. Only the first-load path (state true) dismisses it or
     * shows it again.
     */
    private ProgressDialog dialog;

    /**
     * Built over listRecordAll. The list is changed in place (clear, addAll, remove) and then
     * notifyDataSetChanged is called, which is how every change reaches the screen.
     */
    private MessageRecordAdapter messageRecordAdapter;
    //记录列表的结果集合
    private List<MessageRecordBean.DataBean.ListBean> listRecordAll = new ArrayList<>();
    //记录每页显示多少条
    private int limit = 15;
    //记录当前是第几页
    private int page = 1;
    /**
     * 是否开启懒加载展示(只第一次进来的时候开启一次，防止重复提交)
     */
    private boolean isFirst = true;

    /**
     * 点击的哪条消息的位置
     */
    private int clickPos = -1;

    @Override
    public int initLayout() {
        return R.layout.fragment_message;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRecordAdapter = new MessageRecordAdapter(R.layout.adapter_message_record, listRecordAll);
        recyclerView.setAdapter(messageRecordAdapter);
        messageRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses the screen by getType(): "insure", "activity", "letter" and "tax" each
                // have a branch. Any other type, including null, falls to AtyDetailsActivity,
                // because equals is called on the literal.
                if ("insure".equals(listRecordAll.get(position).getType())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(listRecordAll.get(position).getActivityId()));
                    startAty(PayBackActivity.class, map);
                } else if ("activity".equals(listRecordAll.get(position).getType())) {//军营天地 娱乐点详情
                    Map<String, Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(listRecordAll.get(position).getActivityId()));
                    map.put("deleted", TextUtil.isEmptyConvert(listRecordAll.get(position).getDeleted()));
                    startAty(RecreationalAtyDetailsActivity.class, map);
                } else if ("letter".equals(listRecordAll.get(position).getType())) {//信访
                    Map<String, Object> map = new HashMap<>();
                    // Status 1 passes state false with the map. Any other status starts the same
                    // screen with no extras.
                    if (listRecordAll.get(position).getStatus() == 1) {
                        map.put("state", false);
                        startAty(LettersVisitsActivity.class, map);
                    } else {
                        map.put("state", true);
                        startAty(LettersVisitsActivity.class);
                    }
                } else if ("tax".equals(listRecordAll.get(position).getType())) {//军人停缓免税活动详情

                    // Remembers the row so onActivityResult can remove it. Request code 1001 ties
                    // the result back to this branch.
                    clickPos = position;

                    Map<String, Object> map = new HashMap<>();
                    map.put("id", listRecordAll.get(position).getActivityId());
                    startAtyForResult(TaxRecognitionActivity.class, 1001, map);
                } else {//军营天地 行政赋能详情
                    Map<String, Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(listRecordAll.get(position).getActivityId()));
                    startAty(AtyDetailsActivity.class, map);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isFirst makes the dialog, the first request and the listener set up only once. Later
        // lazyLoad calls (each time the tab is shown again) leave the list and pull-to-refresh as
        // they are.
        if (isFirst) {
            isFirst = false;
            // Pull-to-refresh is turned on here, once, together with the listener below.
            smartRefresh.setEnableRefresh(true);
            //弹框
            dialog = new ProgressDialog(getContext());
            // The dialog is shown before the first request. initRecordData(true) dismisses it on
            // success, server error or network failure; a token error leaves it up while the
            // request repeats.
            dialog.show(getContext(), "", true, null);
            initRecordData(true);
            smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // page moves forward before the request. Every failure path in
                    // loadMoreRecordData steps it back, except a token error, which asks for the
                    // same page again. For example, after pages 1 and 2 (up to 30 rows at limit
                    // 15), page becomes 3; if that call fails it returns to 2, so the next pull
                    // asks for page 3 again.
                    page++;
                    loadMoreRecordData();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh resets page to 1 so that the next load-more asks for page 2.
                    page = 1;
                    initRecordData(false);
                }
            });
        }
    }


    /**
     * state true marks the first load, whose progress is the dialog; false marks a
     * pull-to-refresh, which ends with finishRefresh. The load-more flags are reset first because
     * an earlier last-page or empty response may have switched load-more off.
     */
    private void initRecordData(boolean state) {
        smartRefresh.setNoMoreData(false);
        smartRefresh.setEnableLoadMore(true);

        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        // The tag "RECUPERATION_ENROLL_LIST" is shared with loadMoreRecordData, so the cancelTag
        // in onDestroy stops either request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getList",
                "RECUPERATION_ENROLL_LIST",
                null,
                map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                        // 数据未返回时 进行显示
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {

                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!state) {//刷新
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Clears any empty or network layout left over from an earlier attempt
                        // before the new result is shown.
                        hidePageLayout();
                        MessageRecordBean bean = new Gson().fromJson(response, MessageRecordBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                // Replaces rather than appends, so a refresh drops every row added
                                // by earlier load-more calls.
                                listRecordAll.clear();
                                listRecordAll.addAll(bean.getData().getList());
                                messageRecordAdapter.notifyDataSetChanged();
                                // The last page is detected when totalPage equals currPage. For
                                // example, totalPage 3 with currPage 3 turns load-more off, while
                                // currPage 1 of 3 keeps it on.
                                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {//最后一页
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // An empty page turns load-more off and shows the empty layout.
                                smartRefresh.setEnableLoadMore(false);
                                showPageLayout(R.drawable.icon_empty_other, "\u6682\u65e0\u6570\u636e");
                            }
                        } else {
                            // A parsed response with another code shows the server's message. A
                            // null bean shows the generic failure text.
                            if (bean != null && !"P00000".equals(bean.getCode())) {
                                ToastUtils.getInstance().toast("" + bean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
                            }
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String exception) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // 访问服务出现异常时回调
                        hidePageLayout();
                        // On a refresh only the refresh indicator stops. On the first load the
                        // empty layout is also shown, since there is no list to keep.
                        if (!state) {//刷新
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            showPageLayout(R.drawable.icon_empty_other, "\u6682\u65e0\u6570\u636e");
                        }

                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // 访问网络异常时回调
                        if (!state) {//刷新
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Shows the retry layout. Tapping it shows the dialog again for a first
                        // load and repeats the request with the same state, so it ends the way the
                        // original call would have.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (state) {
                                    dialog.show(getContext(), "", true, null);
                                }
                                initRecordData(state);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Repeats the same request with the same state. The dialog or refresh
                        // indicator stays in place until that repeated call ends.
                        initRecordData(state);
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMoreRecordData() {
        // page has already been raised by onLoadMore, so this asks for the next page.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getList",
                "RECUPERATION_ENROLL_LIST",
                null,
                map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                        // 数据未返回时 进行显示
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        MessageRecordBean bean = new Gson().fromJson(response, MessageRecordBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                // Appends to the rows already shown, unlike initRecordData, which
                                // replaces them.
                                listRecordAll.addAll(bean.getData().getList());
                                messageRecordAdapter.notifyDataSetChanged();
                                if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {//最后一页
                                    // At the last page the footer switches to its no-more-data
                                    // state, so further pulls do not load. Otherwise
                                    // finishLoadMore leaves load-more open.
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // An empty page ends loading and turns load-more off, without
                                // stepping page back.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            if (bean != null && !"P00000".equals(bean.getCode())) {
                                smartRefresh.finishLoadMore();
                                // Stepping back makes the next pull ask for the same page again.
                                page--;
                                ToastUtils.getInstance().toast("" + bean.getMsg());
                            } else {
                                smartRefresh.finishLoadMore();
                                page--;
                                ToastUtils.getInstance().toast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
                            }
                        }
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String exception) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // 访问服务出现异常时回调
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + exception);
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Repeats the request with page unchanged, so the same page is requested
                        // again.
                        loadMoreRecordData();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10001 on request 1001 removes a row. clickPos stays -1 until a "tax"
        // row has been opened, so in that state nothing is removed.
        if (requestCode == 1001 && resultCode == 10001) {//处理完成后从列表中移除点击的消息
            if (clickPos != -1) {
                listRecordAll.remove(clickPos);
                messageRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the shared tag, so no callback runs after the
        // fragment is destroyed.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "RECUPERATION_ENROLL_LIST");// 取消这个tag的请求
    }
}
