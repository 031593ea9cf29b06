/*
 * Shows a paged list of questionnaires fetched from a list endpoint for the user's current region,
 * and opens each row's link in WebLinkActivity. initView builds the adapter over the shared
 * dataAll list and starts the first load. Pull-to-refresh and load-more then share page and limit
 * with the request methods. initData replaces dataAll with one page, loadMore appends the next
 * page, and refreshDataItem swaps a single row. When the web page returns, onActivityResult uses
 * the stored clickView and clickPosition to reload and bump that row.
 */
package com.caldanor.vista.ah.module.main.service.questionnaire;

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
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问卷调查列表
 */
public class QuestionnaireListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Starts at 1 and is raised in onLoadMore before loadMore reads it; every failure path in
     * loadMore lowers it again, so the next pull asks for the same page.
     */
    private int page = 1;//当前页码
    private int limit = 10;//每页条数
    /**
     * Backing list for the adapter: initData replaces its contents, loadMore appends to it,
     * refreshDataItem swaps one entry and onActivityResult edits one entry's visit count.
     */
    private List<QuestionnaireBean.DataBean.ListBean> dataAll = new ArrayList<>();
    private QuestionnaireListAdapter questionnaireListAdapter;
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * The last tapped row view and its adapter position, set on each item click and read only in
     * onActivityResult and refreshDataItem.
     */
    private View clickView;
    private int clickPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_questionnaire_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("调查问卷");
        glide = Glide.with(mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        // The adapter is built over dataAll; later code edits dataAll in place and then calls
        // notify methods on this adapter instead of handing it a new list.
        questionnaireListAdapter = new QuestionnaireListAdapter(R.layout.fragment_activity_item, dataAll, glide);
        recyclerView.setAdapter(questionnaireListAdapter);
        questionnaireListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> objectMap = new HashMap<>();
                // String.valueOf turns a null URL into the text "null" instead of passing a null
                // value to the web page.
                objectMap.put("link", String.valueOf(dataAll.get(position).getUrl()));
                objectMap.put("titleName", "调查问卷");
                objectMap.put("hasShare", false);
                objectMap.put("hasCollect", false);
                objectMap.put("hasTitle", true);
                objectMap.put("type", "tour");
                // The result comes back through onActivityResult, which uses the view and position
                // stored just below to update this row.
                startAtyForResult(WebLinkActivity.class, objectMap);
                clickView = view;
                clickPosition = position;
            }
        });
        // The blocking dialog is only for the first load; initData(true) tells the callbacks to
        // dismiss it, while pull-to-refresh passes false and closes the refresh header instead.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised first so loadMore requests the next page; loadMore's failure callbacks
                // undo this.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to the first page, and the success path then replaces
                // the whole list.
                page = 1;
                initData(false);
            }
        });
    }

    /**
     * Fetches the page held in page and puts it in place of the list. isLoading is true for the
     * dialog-backed first load and false for pull-to-refresh, and each callback closes only the
     * indicator that was opened. The tag lets onDestroy cancel the request.
     */
    private void initData(final boolean isLoading) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("page", page);
        objectMap.put("limit", limit);
        objectMap.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/questionnaire/list", "QUESTIONNAIRE_LIST", null, objectMap,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The callback can arrive after the activity is closing, so it returns
                        // before touching any views.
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
                        // Clears an empty or network error layout left by an earlier failed
                        // attempt before the new result is shown.
                        hidePageLayout();
                        QuestionnaireBean questionnaireBean = new Gson().fromJson(result, QuestionnaireBean.class);
                        if (questionnaireBean != null && "P00000".equals(questionnaireBean.getCode())) {
                            if (questionnaireBean.getData() != null && questionnaireBean.getData().getList() != null && questionnaireBean.getData().getList().size() > 0) {
                                // Replaces rather than appends, because this path is used for the
                                // first page and for refresh.
                                dataAll.clear();
                                dataAll.addAll(questionnaireBean.getData().getList());
                                questionnaireListAdapter.notifyDataSetChanged();
                                // Load-more stays on until the current page equals the total:
                                // totalPage 3 with currPage 1 enables it, while totalPage 1 with
                                // currPage 1 turns it off.
                                if (questionnaireBean.getData().getTotalPage() == questionnaireBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }
                            } else {
                                // A successful response with no rows shows the empty layout
                                // instead of the list.
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else {
                            // A response with a different code shows the server's message; a null
                            // bean, for example when Gson is given empty input, gets the generic
                            // failure text.
                            if (questionnaireBean != null && !"P00000".equals(questionnaireBean.getCode())) {
                                ToastUtils.getInstance().toast("" + questionnaireBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {
                        //正常获取数据但是异常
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
                        // A failed request shows the same empty layout as a response with no rows.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    //网络异常
                    @Override
                    public void onErrorNet() {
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
                        // The retry button repeats the call with the same isLoading flag and
                        // reopens the dialog only when the failed call was the first load, so
                        // closing and reopening stay paired.
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(QuestionnaireListActivity.this, "", true, null);
                                }
                                initData(isLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    //用户Token过期
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // An expired token only closes the loading indicator; no error layout or
                        // message is shown here.
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                    }
                });

    }

    /**
     * Requests the page just raised in onLoadMore and appends its rows. On every failure page is
     * lowered again: if page 3 fails, page goes back to 2, so the next pull asks for 3 again.
     */
    private void loadMore() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("page", page);
        objectMap.put("limit", limit);
        objectMap.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/questionnaire/list", "QUESTIONNAIRE_LIST", null, objectMap,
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
                        QuestionnaireBean questionnaireBean = new Gson().fromJson(result, QuestionnaireBean.class);
                        if (questionnaireBean != null && "P00000".equals(questionnaireBean.getCode())) {
                            if (questionnaireBean.getData() != null && questionnaireBean.getData().getList() != null && questionnaireBean.getData().getList().size() > 0) {
                                // Appends, so rows from earlier pages stay in place above the new
                                // ones.
                                dataAll.addAll(questionnaireBean.getData().getList());
                                questionnaireListAdapter.notifyDataSetChanged();
                                // On the last page the footer shows its no-more-data state and
                                // further loads are turned off.
                                if (questionnaireBean.getData().getTotalPage() == questionnaireBean.getData().getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                // A successful but empty page also ends loading, since there is
                                // nothing more to append.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            if (questionnaireBean != null && !"P00000".equals(questionnaireBean.getCode())) {
                                smartRefresh.finishLoadMore();
                                // The page never arrived, so the counter goes back to the last
                                // page that did.
                                page = page - 1;
                                ToastUtils.getInstance().toast("" + questionnaireBean.getMsg());
                            } else {
                                smartRefresh.finishLoadMore();
                                page = page - 1;
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {
                        if (isFinishing()) {
                            return;
                        }
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                        // Shows the error text the callback received.
                        ToastUtils.getInstance().toast("" + e);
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
                        // Rolls back the page counter without showing a message.
                        page = page - 1;
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        // Both bound views reach this method, but only the back button does anything; taps on the
        // title text fall to the default branch.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finishAty();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent. RESULT_PAGE_CLOSED reloads the clicked row from the
        // server, and DEFAULT_REQUEST_CODE raises its read count locally, so both can run for one
        // result.
        if (resultCode == WebLinkActivity.RESULT_PAGE_CLOSED) {
            refreshDataItem();
        }
        // The bounds check keeps a stale clickPosition from indexing past a list that a refresh
        // has made shorter. Example: a visit count of 41 becomes 42 in the visible row and in the
        // bean, so a later rebind by the adapter shows 42 too.
        if (requestCode == DEFAULT_REQUEST_CODE && clickView != null && clickPosition < dataAll.size()) {
            int readNumCount = dataAll.get(clickPosition).getVisitation();
            TextView tvReadCount = (TextView) clickView.findViewById(R.id.tv_read_count);
            tvReadCount.setText(String.valueOf(readNumCount + 1));
            dataAll.get(clickPosition).setVisitation(readNumCount + 1);
        }
    }

    /**
     * Reloads only the page that holds the clicked row and puts that row's fresh data back in
     * place. With limit 10 and clickPosition 23 it asks for page 23 / 10 + 1 = 3 and takes index
     * 23 % 10 = 3 from that page's list.
     */
    private void refreshDataItem() {
        smartRefresh.setEnableLoadMore(true);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("cityCode", UserInfoManager.getCurrentRegionCode(this));
        //请求被点击条目所在的那一页
        objectMap.put("page", clickPosition / limit + 1);
        objectMap.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/questionnaire/list", "QUESTIONNAIRE_LIST", null, objectMap,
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
                        QuestionnaireBean questionnaireBean = new Gson().fromJson(result, QuestionnaireBean.class);
                        if (questionnaireBean != null && "P00000".equals(questionnaireBean.getCode())) {
                            // The size check makes sure the returned page is long enough to
                            // contain the clicked row's index.
                            if (questionnaireBean.getData() != null && questionnaireBean.getData().getList() != null && questionnaireBean.getData().getList().size() > 0
                                    && questionnaireBean.getData().getList().size() > clickPosition % 10) {
                                QuestionnaireBean.DataBean.ListBean listBean = questionnaireBean.getData().getList().get(clickPosition % 10);
                                // Removing and inserting at the same index swaps the bean in
                                // place, and notifyItemChanged redraws only that row.
                                dataAll.remove(clickPosition);
                                dataAll.add(clickPosition, listBean);
                                questionnaireListAdapter.notifyItemChanged(clickPosition);
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    // Failures here are ignored, so the row keeps the data it already showed.
                    @Override
                    public void onError(String e) {
                        //正常获取数据但是异常
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    //网络异常
                    @Override
                    public void onErrorNet() {
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    //用户Token过期
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three request methods use this tag, so this one call is given the tag for
        // first-load, refresh, load-more and single-row requests that are still running.
        OkGoUtils.getInstance().cancel("QUESTIONNAIRE_LIST");
    }


}
