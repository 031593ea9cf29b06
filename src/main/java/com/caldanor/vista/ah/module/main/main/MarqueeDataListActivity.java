/*
 * Shows a searchable, paged list of notices in a pull-to-refresh RecyclerView and opens a tapped
 * notice in WebLinkActivity. initData requests a page with the current search text and region code
 * and replaces the list, while onLoadMoreData requests the next page and appends it. Both send the
 * same four query parameters to the same endpoint. page and searchStr are shared state: refresh,
 * search, the clear button and the network-retry handler set page to 1 before calling initData,
 * and load-more advances page first and rolls it back if the request fails.
 */
package com.caldanor.vista.ah.module.main.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.KeyBoardUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.NewsInformationBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarqueeDataListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * The next page to request, starting at 1, while limit is the page size sent with every
     * request.
     */
    private int page = 1;
    private int limit = 10;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so the rows change by mutating this list and
     * calling notifyDataSetChanged rather than by giving the adapter a new list.
     */
    private List<NewsInformationBean.DataBean.ListBean> marqueeDataList;
    private MarqueeDataListAdapter adapter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.ed_search_input)
    EditText edSearchInput;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * The emoji-filtered search text, sent as the title parameter on every request, which persists
     * across refresh and load-more until a new search or the clear button replaces it.
     */
    private String searchStr = "";
    /**
     * Created on the first search or network retry and then reused, and the success, error and
     * network-error handlers of initData dismiss it when it exists.
     */
    private ProgressDialog dialog;//加载框

    @Override
    public int initLayout() {
        return R.layout.activity_marqueedatalist;
    }

    @Override
    public void initView() {
        tv_title.setText("优待清单");
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        marqueeDataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarqueeDataListAdapter(R.layout.fragment_main_marqueedata_item, marqueeDataList);
        recyclerView.setAdapter(adapter);
        smartRefresh.autoRefresh();
        initData();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so that onLoadMoreData sends the next page
                // number, and that method's failure handlers undo the step.
                page++;
                onLoadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        edSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and any other action returns
                // false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search restarts at page 1 with the new text, so the current results are
                    // replaced rather than appended to.
                    searchStr = EmojiFilterUtils.filterEmoji(edSearchInput.getText().toString());
                    page = 1;
                    KeyBoardUtils.hideSoftKeyBoard(mContext, edSearchInput);
                    //加载框
                    if (dialog == null) {
                        dialog = new ProgressDialog(mContext);
                    }
                    dialog.show(mContext, null, true, null);

                    initData();
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("titleName", "重点通知");
                // position indexes marqueeDataList directly, which works because the adapter
                // displays this same list.
                map.put("link", marqueeDataList.get(position).getUrl());
                map.put("isLikeCount", "1");
                startAty(WebLinkActivity.class, map);
            }
        });
        iv_back.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
    }

    /**
     * 加载数据方法
     */
    private void initData() {
        // Both loaders build the same four parameters from the shared fields, so their requests
        // differ only in the page value and in how each applies the response.
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("title", searchStr);
        mapObj.put("limit", limit);
        mapObj.put("page", page);
        mapObj.put("regionCode", UserInfoManager.getCurrentRegionCode(this));
        //重点政策通知
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/information/noticeList", "GET_MAIN_NOTICE_LIST", null, mapObj,
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {
                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String object) {
                                // The response may arrive after the activity has started
                                // finishing, and returning early keeps the handler away from views
                                // that are being torn down.
                                if (isFinishing())
                                    return;
                                hidePageLayout();
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                NewsInformationBean mainNoticeBean = new Gson().fromJson(object, NewsInformationBean.class);
                                // The list changes only when the body parses, its code equals the
                                // expected value and it has data; any other response leaves the
                                // rows as they are and just ends the refresh.
                                if (mainNoticeBean != null && "P00000".equals(mainNoticeBean.getCode()) && mainNoticeBean.getData() != null) {
                                    List<NewsInformationBean.DataBean.ListBean> list = mainNoticeBean.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        hidePageLayout();
                                        // Clearing before addAll makes this a full replacement,
                                        // which is what refresh, search and the clear button need.
                                        if (marqueeDataList != null) {
                                            marqueeDataList.clear();
                                        }
                                        marqueeDataList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        // Load-more is turned off when the current page is the
                                        // last one. With totalPage 3 and currPage 1 it stays
                                        // enabled, and any no-more-data flag left by an earlier
                                        // finishLoadMoreWithNoMoreData is cleared.
                                        if (mainNoticeBean.getData().getTotalPage() == mainNoticeBean.getData().getCurrPage()) {
                                            smartRefresh.setEnableLoadMore(false);
                                        } else {
                                            smartRefresh.setNoMoreData(false);
                                            smartRefresh.setEnableLoadMore(true);
                                        }
                                    } else {
                                        // An empty list on an accepted response shows the
                                        // empty-state page.
                                        showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                                    }
                                }
                                // finishRefresh runs for every success outcome, including a
                                // rejected code, so the pull-to-refresh header stops.
                                smartRefresh.finishRefresh();
                            }
                        }, new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String msg) {
                                if (isFinishing())
                                    return;
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                smartRefresh.finishRefresh();
                                // A server error is shown with the same empty-state layout as an
                                // empty result.
                                showPageLayout(R.drawable.icon_empty_news, "暂无相关数据", false);
                            }
                        }, new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {
                                if (isFinishing())
                                    return;
                                hidePageLayout();
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                // The retry action shows the dialog and restarts from page 1, so a
                                // failed first load or search can be repeated from the
                                // network-error layout.
                                showNetLayout(false, new OnErrorNetListener() {
                                    @Override
                                    public void onErrorNetClick() {
                                        if (dialog == null) {
                                            dialog = new ProgressDialog(mContext);
                                        }
                                        dialog.show(mContext, null, true, null);
                                        page = 1;
                                        initData();
                                    }
                                });
                            }
                        }, new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing())
                                    return;
                                // On a token error the request is sent again with the current page
                                // and search text, and the dialog stays up until that call's
                                // outcome dismisses it.
                                initData();
                            }
                        });
    }

    /**
     * 加载更多数据方法
     */
    private void onLoadMoreData() {
        // Uses the page value that onLoadMore already advanced, and unlike initData it never
        // touches the dialog and appends instead of replacing.
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("title", searchStr);
        mapObj.put("limit", limit);
        mapObj.put("page", page);
        mapObj.put("regionCode", UserInfoManager.getCurrentRegionCode(this));
        //重点政策通知
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/information/noticeList", "GET_MAIN_NOTICE_LIST", null, mapObj,
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {
                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String object) {
                                if (isFinishing())
                                    return;
                                NewsInformationBean mainNoticeBean = new Gson().fromJson(object, NewsInformationBean.class);
                                if (mainNoticeBean != null && "P00000".equals(mainNoticeBean.getCode()) && mainNoticeBean.getData() != null) {
                                    hidePageLayout();
                                    List<NewsInformationBean.DataBean.ListBean> list = mainNoticeBean.getData().getList();
                                    if (list != null && list.size() > 0) {
                                        // Appends the page to the existing rows, so 10 rows from
                                        // page 1 plus 10 from page 2 give 20 in the list.
                                        marqueeDataList.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        // Reaching the last page ends loading with the
                                        // no-more-data footer, which the setNoMoreData(false) call
                                        // in initData clears on the next refresh.
                                        if (mainNoticeBean.getData().getTotalPage() == mainNoticeBean.getData().getCurrPage()) {
                                            smartRefresh.finishLoadMoreWithNoMoreData();
                                        } else {
                                            smartRefresh.finishLoadMore();
                                        }
                                    } else {
                                        // A successful but empty page ends loading and turns
                                        // load-more off altogether.
                                        smartRefresh.finishLoadMore();
                                        smartRefresh.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }, new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String msg) {
                                // Rolling page back means the next pull asks for the same page
                                // again: page goes from 2 to 3 on the pull, back to 2 here, and to
                                // 3 again on the retry.
                                page--;
                                smartRefresh.finishLoadMore();
                            }
                        }, new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {
                                page--;
                                smartRefresh.finishLoadMore();
                            }
                        }, new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                // Unlike initData, a token error here does not resend the request,
                                // and the page is rolled back as for any other failure.
                                page--;
                                smartRefresh.finishLoadMore();
                            }
                        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_btn:
                // Clearing both the input field and searchStr and then reloading page 1 brings the
                // list back to results requested with no search text.
                edSearchInput.setText("");
                searchStr = "";
                page = 1;
                initData();
                break;
        }
    }
}
