/*
 * Shows a paged list of progress records: page 1 loads when the screen opens and on
 * pull-to-refresh, and further pages are appended on load-more. initRecordData and
 * loadMoreRecordData share the page counter and listRecordAll, which is also the adapter's backing
 * list. They also share the load-more state of the refresh layout. A successful non-empty
 * first-page load clears the list and resets page to 1, while load-more raises page before its
 * request and lowers it again on most failures. Tapping a row opens a detail screen chosen by the
 * row's type string, and onDestroy cancels the one request tag both loads use.
 */
package com.caldanor.vista.ah.module.main.main.message;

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
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.service.lettersvisits.LettersVisitsActivity;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;
import com.caldanor.vista.ah.module.military.service.protection.activity.PayBackActivity;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private MessageRecordAdapter messageRecordAdapter;
    /**
     * Rows asked for per page; both requests send it as limit.
     */
    private int limit = 10;
    /**
     * Last page requested. Load-more raises it before sending, and initRecordData resets it to 1
     * only on a non-empty success. For example, after pages 1 and 2 have loaded, page is 2; a
     * failed load of page 3 puts it back to 2, so the next attempt asks for 3 again.
     */
    private int page = 1;
    private ProgressDialog dialog;
    /**
     * The adapter's backing list. It is changed in place and followed by notifyDataSetChanged, so
     * it must not be replaced by another list.
     */
    private List<MessageRecordBean.DataBean.ListBean> listRecordAll = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_message_record;
    }

    @Override
    public void initView() {
        tvTitle.setText("办事进度");
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageRecordAdapter = new MessageRecordAdapter(R.layout.adapter_message_record, listRecordAll);
        recyclerView.setAdapter(messageRecordAdapter);
        messageRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listRecordAll directly because the adapter shows that same
                // list. Type insure opens PayBackActivity, activity opens
                // RecreationalAtyDetailsActivity, letter opens LettersVisitsActivity, and any
                // other type, including null, opens AtyDetailsActivity.
                if ("insure".equals(listRecordAll.get(position).getType())){
                    Map<String,Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(listRecordAll.get(position).getActivityId()));
                    startAty(PayBackActivity.class,map);
                }else  if ("activity".equals(listRecordAll.get(position).getType())){
                    Map<String,Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(listRecordAll.get(position).getActivityId()));
                    map.put("deleted", TextUtil.isEmptyConvert(listRecordAll.get(position).getDeleted()));
                    startAty(RecreationalAtyDetailsActivity.class, map);
                }else if ("letter".equals(listRecordAll.get(position).getType())){
                    Map<String,Object> map = new HashMap<>();
                    // Status 1 passes state false; any other status starts LettersVisitsActivity
                    // without extras.
                    if (listRecordAll.get(position).getStatus() == 1){
                        map.put("state",false);
                        startAty(LettersVisitsActivity.class,map);
                    }else {
                        map.put("state",true);
                        startAty(LettersVisitsActivity.class);
                    }
                }
                else {
                    Map<String,Object> map = new HashMap<>();
                    map.put("activityId", TextUtil.isEmptyConvert(listRecordAll.get(position).getActivityId()));
                    startAty(AtyDetailsActivity.class,map);
                }
            }
        });

        // The first load uses the blocking dialog; isLoading true tells the callbacks to dismiss
        // it rather than finish a refresh.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initRecordData(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so loadMoreRecordData sends the next page
                // number; its failure paths step page back.
                page++;
                loadMoreRecordData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh requests page 1, and a successful response resets page and replaces all rows.
                initRecordData(false);
            }
        });
    }

    /**
     * isLoading true marks the first load, which uses the progress dialog and the full-page empty
     * and error layouts. false marks a pull-to-refresh, which only finishes the refresh animation.
     */
    private void initRecordData(boolean isLoading) {
        // Clears any no-more-data state left by an earlier load-more before page 1 is asked for
        // again.
        smartRefresh.setNoMoreData(false);
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        // Always asks for page 1, whatever page holds; page itself is reset only once rows arrive.
        map.put("page", 1);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getList",
                "RECUPERATION_ENROLL_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else if(dialog!=null) {
                            dialog.dialogDismiss();
                        }
                        // Removes any error layout left from an earlier attempt before the new
                        // result is shown.
                        hidePageLayout();//隐藏页面异常布局
                        MessageRecordBean messageRecordBean = new Gson().fromJson(s, MessageRecordBean.class);
                        if (messageRecordBean != null && "P00000".equals(messageRecordBean.getCode())) {
                            if (messageRecordBean.getData() != null && messageRecordBean.getData().getList() != null && messageRecordBean.getData().getList().size() > 0) {
                                // The rows are replaced, not appended, so a refresh after several
                                // load-mores keeps only the new first page.
                                listRecordAll.clear();
                                page = 1;
                                listRecordAll.addAll(messageRecordBean.getData().getList());
                                messageRecordAdapter.notifyDataSetChanged();
                                // When the server reports the current page as the last, load-more
                                // is turned off; for example, totalPage 1 with currPage 1 disables
                                // it after one page.
                                if (messageRecordBean.getData().getTotalPage() == messageRecordBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                // An empty first page also disables load-more and shows the
                                // full-page empty layout.
                                smartRefresh.setEnableLoadMore(false);
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else if (messageRecordBean != null && !"P00000".equals(messageRecordBean.getCode())) {
                            ToastUtils.getInstance().toast(messageRecordBean.getMsg() + "");
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        // A refresh error only stops the animation and keeps the rows already
                        // shown; a first-load error shows the empty layout.
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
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
                        } else if (dialog!=null) {
                            dialog.dialogDismiss();
                        }
                        // The network-error layout's retry repeats the same kind of load; for a
                        // first load it shows the dialog again before sending.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(MessageRecordActivity.this, "", true, null);
                                }
                                initRecordData(isLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token error resends the same request in the same mode.
                        initRecordData(isLoading);
                    }
                });
    }

    /**
     * Requests the current page and appends its rows. Every failure path except the token retry
     * steps page back by one.
     */
    private void loadMoreRecordData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        // Sends page as onLoadMore has already raised it.
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/recuperation/getList",
                "RECUPERATION_ENROLL_LIST", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        MessageRecordBean messageRecordBean = new Gson().fromJson(s, MessageRecordBean.class);
                        if (messageRecordBean != null && "P00000".equals(messageRecordBean.getCode())) {
                            if (messageRecordBean.getData() != null && messageRecordBean.getData().getList() != null && messageRecordBean.getData().getList().size() > 0) {
                                // New rows go after those already shown.
                                listRecordAll.addAll(messageRecordBean.getData().getList());
                                messageRecordAdapter.notifyDataSetChanged();
                                // On the last page the footer shows no-more-data and load-more is
                                // turned off; otherwise load-more stays on for the next page.
                                if (messageRecordBean.getData().getTotalPage() == messageRecordBean.getData().getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.finishLoadMore();
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            } else {
                                // An empty page stops load-more but leaves page at the value just
                                // requested.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else if (messageRecordBean != null && !"P00000".equals(messageRecordBean.getCode())) {
                            smartRefresh.finishLoadMore();
                            // Steps back so the next load-more asks for the same page again; for
                            // example, a failed page 3 leaves page at 2.
                            page = page - 1;
                            ToastUtils.getInstance().toast(messageRecordBean.getMsg() + "");
                        } else {
                            smartRefresh.finishLoadMore();
                            page = page - 1;
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        // Like the failure-code path, a request error undoes the increment from
                        // onLoadMore.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(msg + "");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // Retries with page unchanged, so the same page is asked for again.
                        loadMoreRecordData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both loads share this tag, so this one call cancels whichever request is still
        // outstanding.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "RECUPERATION_ENROLL_LIST");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }
}
