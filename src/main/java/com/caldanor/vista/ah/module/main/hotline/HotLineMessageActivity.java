/*
 * Shows a paged list of messages for one category, picked by the "type" intent extra, and lets the
 * user open, mark read or delete each message. A pull-to-refresh sets page back to 1 and replaces
 * the shared list through initSystemData. A pull-up raises page and appends rows through
 * loadMoreSystemData, which lowers page again if the request fails. The adapter holds the same
 * systemMessage list, so every callback changes that list and then notifies the adapter. A tap on
 * an unread row marks it read on screen before setMessageRead posts the change. A delete removes
 * the row on screen before setMessageDelete posts the id.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.message.SystemNoReadBean;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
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

public class HotLineMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private HotLineMessageListAdapter noticeListAdapter;
    /**
     * limit is the page size sent with every list request. page is the 1-based page number: it is
     * raised before a load-more request and lowered when that request fails.
     */
    private int limit = 15;
    private int page = 1;
    /**
     * The adapter is built on this same list instance, so clearing it or adding to it and then
     * calling notifyDataSetChanged is how the rows on screen change.
     */
    private List<HotLineMessageBean.DataBean.ListBean> systemMessage = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * Holds the category key from the intent. It picks the title and is also sent as the skipType
     * filter on every list request.
     */
    private String type = "";

    @Override
    public int initLayout() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initView() {
        // If the extra matches none of the five keys, or is absent, the title stays an empty
        // string.
        type = getIntent().getStringExtra("type");
        String title = "";
        if ("works".equals(type)) {
            title = "作品鉴赏";
        } else if ("meeting".equals(type)) {
            title = "会议通知";
        } else if ("activity".equals(type)) {
            title = "调查问卷";
        } else if ("feedback".equals(type)) {
            title = "意见反馈";
        } else if ("information".equals(type)) {
            title = "信息核查";
        }

        tvTitle.setText(title);
        // The dialog shown here stays up until one of the list callbacks dismisses it.
        dialog = new ProgressDialog(mContext);
        dialog.show((mContext), "", true, null);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, whatever page load-more had
                // reached.
                page = 1;
                initSystemData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so the request asks for the next page. Each
                // failure callback of loadMoreSystemData undoes this step.
                page++;
                loadMoreSystemData();
            }
        });
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        noticeListAdapter = new HotLineMessageListAdapter(R.layout.adapter_notice_item, systemMessage);
        recyclerView.setAdapter(noticeListAdapter);
        // The list rows report clicks on two child views: the row body opens the message and the
        // delete view removes it.
        noticeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_notice:
                    HotLineMessageBean.DataBean.ListBean bean = systemMessage.get(position);
                    // Only a row with isRead 0 is flipped and reported, so tapping an already-read
                    // message sends no second setRead request.
                    if (bean.getIsRead() == 0) {
                        bean.setIsRead(1);
                        systemMessage.set(position, bean);
                        setMessageRead(bean.getId());
                        noticeListAdapter.notifyDataSetChanged();
                    }
                    // The screen to open is chosen by the message's own skipType, not by the
                    // activity's type. A "meeting" message is only marked read.
                    if ("works".equals(bean.getSkipType())) {
                        Map<String, Object> mapString = new HashMap<>();
                        // The detail link is the fixed web page path followed by the message's
                        // itemId. Sharing and collecting are switched off, and the title bar and
                        // close control are switched on.
                        mapString.put("link", "http://203.0.113.1:8001/tyjr/#/momentDetail/" + bean.getItemId());
                        mapString.put("titleName", "作品鉴赏");
                        mapString.put("hasShare", false);
                        mapString.put("hasCollect", false);
                        mapString.put("hasTitle", true);
                        mapString.put("hasClose", true);
                        startAty(WebLinkActivity.class, mapString);
                    } else if ("meeting".equals(bean.getSkipType())) {
                        // meeting messages open nothing
                    } else if ("activity".equals(bean.getSkipType())) {
                        Map<String, Object> stringMap = new HashMap<>();
                        // The itemId is turned into a string and passed through
                        // TextUtil.isEmptyConvert before being sent as activityId. The screen is
                        // started for a result with request code 1001.
                        stringMap.put("activityId", TextUtil.isEmptyConvert(String.valueOf(systemMessage.get(position).getItemId())));
                        startAtyForResult(RecreationalAtyDetailsActivity.class, stringMap, 1001);
                    } else if ("feedback".equals(bean.getSkipType())) {
                        Map<String, Object> mapString = new HashMap<>();
                        mapString.put("link", "http://203.0.113.1:8001/tyjr/#/suggestedDetail?id=" + bean.getItemId());
                        mapString.put("titleName", "建议反馈");
                        mapString.put("hasShare", false);
                        mapString.put("hasCollect", false);
                        mapString.put("hasTitle", true);
                        mapString.put("hasClose", true);
                        startAty(WebLinkActivity.class, mapString);
                    } else if ("information".equals(bean.getSkipType())) {
                        Map<String, Object> mapString = new HashMap<>();
                        mapString.put("link", "http://203.0.113.1:8001/tyjr/#/checkDetail?id=" + bean.getItemId());
                        mapString.put("titleName", "信息核查");
                        mapString.put("hasShare", false);
                        mapString.put("hasCollect", false);
                        mapString.put("hasTitle", true);
                        mapString.put("hasClose", true);
                        startAty(WebLinkActivity.class, mapString);
                    }
                    break;
                case R.id.item_notice_delete:
                    // The id is read before remove, because after remove the position points at
                    // the next row.
                    String id = noticeListAdapter.getItem(position).getId();
                    // The row disappears at once and the server reply is not waited on. A failed
                    // delete leaves the row gone from this screen.
                    noticeListAdapter.remove(position);
                    setMessageDelete(id);
                    break;
                default:
                    break;
            }
        });
        initSystemData();
    }

    /**
     * Posts the message id to the delete endpoint under the tag "DELETE_HOT_LINE_MESSAGE". A
     * success reply is parsed, but nothing on screen depends on it.
     */
    private void setMessageDelete(final String messageId) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", messageId);
        String url = "http://203.0.113.1:8001/tyjr-app-api/application/message/setDelete";
        OkGoUtils.getInstance().POST(url, "DELETE_HOT_LINE_MESSAGE", null, maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }

        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                // Every callback returns early once the activity is finishing, so none of them
                // touches views that are being torn down.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                SystemNoReadBean deleteBean = gson.fromJson(success, SystemNoReadBean.class);
                if (deleteBean != null) {
                    if ("P00000".equals(deleteBean.getCode())) {
                    }
                }
            }

        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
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
                // A token error sends the same delete again with the same id. This repeats for as
                // long as token errors keep coming back.
                setMessageDelete(messageId);

            }

        });

    }

    /**
     * Loads the page held in page and replaces the whole list with it. It is used for the first
     * load, for refresh and for the network-error retry.
     */
    private void initSystemData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", limit);
        maps.put("page", page);
        maps.put("skipType", type);
        String url = "http://203.0.113.1:8001/tyjr-app-api/application/message/selectMessList";
        OkGoUtils.getInstance().Get(url, "HOTLINE_MESSAGE_LIST", null, maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                if (isFinishing()) {
                    return;
                }
                // The first load shows a progress dialog, so every callback of this request closes
                // it and ends the refresh animation.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                Gson gson = new Gson();
                HotLineMessageBean systemMessageBean = gson.fromJson(success, HotLineMessageBean.class);
                // Only a reply with code "P00000" and a data object counts as success. Any other
                // reply shows the empty-state page.
                if (systemMessageBean != null && "P00000".equals(systemMessageBean.getCode()) && systemMessageBean.getData() != null) {
                    // The old rows are cleared only after a valid reply, so a failed refresh keeps
                    // the list from before.
                    systemMessage.clear();
                    List<HotLineMessageBean.DataBean.ListBean> list = systemMessageBean.getData().getList();
                    if (list != null) {
                        systemMessage.addAll(list);
                    }
                    noticeListAdapter.notifyDataSetChanged();
                    if (list != null && list.size() > 0) {
                        // Load-more stays on until the reply's current page equals its total page
                        // count. For example, currPage 1 of totalPage 3 leaves it on, while
                        // currPage 1 of totalPage 1 turns it off.
                        if (systemMessageBean.getData().getTotalPage() == systemMessageBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        // A valid reply with a null or empty list still shows the empty-state
                        // page.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }

        }, new OkGoUtils.onErrorResult() {

            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // A server error is shown as the empty-state page, not as an error message.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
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
                // A network failure shows the network-error page. Its retry action shows the
                // progress dialog again and reruns this request with the current page value.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The dialog is made again if it was dropped, so the retry always has one
                        // to show.
                        if (dialog == null) {
                            dialog = new ProgressDialog(mContext);
                        }
                        dialog.show((mContext), "", true, null);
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
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }

        });
    }

    /**
     * Sends the same request and tag as initSystemData, but with the page already raised. It
     * appends to the list instead of replacing it.
     */
    private void loadMoreSystemData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", limit);
        maps.put("page", page);
        maps.put("skipType", type);
        String url = "http://203.0.113.1:8001/tyjr-app-api/application/message/selectMessList";
        OkGoUtils.getInstance().Get(url, "HOTLINE_MESSAGE_LIST", null, maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                Gson gson = new Gson();
                HotLineMessageBean systemMessageBean = gson.fromJson(success, HotLineMessageBean.class);
                if (systemMessageBean != null) {
                    // Rows are added only when the reply has code "P00000" and a non-empty list.
                    // Any other reply just ends the load-more animation and leaves the list as it
                    // was.
                    if ("P00000".equals(systemMessageBean.getCode()) && systemMessageBean.getData() != null && systemMessageBean.getData().getList() != null &&
                            systemMessageBean.getData().getList().size() > 0) {
                        systemMessage.addAll(systemMessageBean.getData().getList());
                        // On the last page the footer is put in its no-more-data state, so further
                        // pull-ups stop asking for pages.
                        if (systemMessageBean.getData().getTotalPage() == systemMessageBean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        noticeListAdapter.notifyDataSetChanged();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Lowering page means the next pull-up asks for the same page again. For example,
                // page goes from 2 to 3 for the request; if that fails it goes back to 2, and the
                // next attempt sends 3 again.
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
                // A token error only lowers page. It does not end the load-more animation or close
                // the dialog.
                page--;
            }
        });
    }

    /**
     * Posts the message id to the mark-read endpoint under the tag "GET_MESSAGE_READ_URL". The row
     * was already shown as read before this call, and the reply changes nothing on screen.
     */
    private void setMessageRead(final String messageId) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", messageId);
        String url = "http://203.0.113.1:8001/tyjr-app-api/application/message/setRead";
        OkGoUtils.getInstance().POST(url, "GET_MESSAGE_READ_URL", null, maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }

        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                SystemNoReadBean readBean = gson.fromJson(success, SystemNoReadBean.class);
                if (readBean != null) {
                    if ("P00000".equals(readBean.getCode())) {
                    }
                }
            }

        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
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
                // A token error resends the same read request, in the same way setMessageDelete
                // retries.
                setMessageRead(messageId);

            }

        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back control closes the screen through BaseActivity's finishAty.
                finishAty();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests by tag. Both list loaders share "HOTLINE_MESSAGE_LIST", so
        // this one call covers refresh and load-more; the next call covers mark-read.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "HOTLINE_MESSAGE_LIST");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MESSAGE_READ_URL");
    }
}
