/*
 * Shows the user's score records as a paged list in a RecyclerView wrapped by a
 * SmartRefreshLayout. initView issues the first request and wires pull-to-refresh and load-more:
 * refresh resets page to 1 and calls initData, which replaces showData, while load-more increments
 * page and calls loadMore, which appends to the same list the adapter holds. Both requests share
 * the tag GET_MY_SCORE_LIST, which onDestroy cancels. Every callback returns early without
 * touching views once the host activity is finishing.
 */
package com.caldanor.vista.ah.module.main.my.score.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.my.score.adapter.UserScoreInfoAdapter;
import com.caldanor.vista.ah.module.main.my.score.bean.UserScoreRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserScoreInfoFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Activity activity;
    private UserScoreInfoAdapter userScoreInfoAdapter;
    @BindView(R.id.classicsFooter)
    com.scwang.smartrefresh.layout.footer.ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Page size sent as limit with every request, both first page and later pages.
     */
    private final int limit = 10;
    /**
     * One-based page index. onLoadMore increments it before loadMore runs, and each loadMore
     * failure callback decrements it, so a failed page is asked for again: page 2 fails, page
     * drops back to 1, and the next swipe requests page 2 again.
     */
    private int page = 1;
    /**
     * The adapter receives this same list instance, so it is only ever cleared or appended to in
     * place, each time followed by notifyDataSetChanged.
     */
    private List<UserScoreRecordBean.DataBean.ListBean> showData = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_user_score_info;
    }

    public UserScoreInfoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so every network callback can check isFinishing before updating views.
        this.activity = activity;
    }

    @Override
    public void initView() {
        // The request is sent before the adapter is created, and its success callback calls
        // userScoreInfoAdapter, so this relies on the response arriving after initView has
        // finished.
        initData();
        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userScoreInfoAdapter = new UserScoreInfoAdapter(R.layout.item_score_info, showData);
        recyclerView.setAdapter(userScoreInfoAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
    }

    /**
     * Requests whatever page currently holds and, on success, replaces the list contents. It is
     * reached from initView, onRefresh, setRefresh, the network-error retry and the token-error
     * callback, and every caller except initView sets page to 1 first or reuses its current value.
     */
    private void initData() {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("userId", UserInfoManager.getUserId(getContext()));
        bodyParams.put("page", page);
        bodyParams.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/sce/record/list", "GET_MY_SCORE_LIST", null, bodyParams,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String s) {
                        if (activity.isFinishing()) return;
                        // Removes any empty or network placeholder before deciding what to show.
                        hidePageLayout();
                        UserScoreRecordBean userScoreRecordBean = new Gson().fromJson(s, UserScoreRecordBean.class);
                        // Rows are shown only when the body parses, its code equals P00000 and the
                        // list is non-null and non-empty; a null body, any other code or an empty
                        // list shows the empty placeholder instead.
                        if (userScoreRecordBean != null && "P00000".equals(userScoreRecordBean.getCode())
                                && userScoreRecordBean.getData() != null && userScoreRecordBean.getData().getList() != null
                                && userScoreRecordBean.getData().getList().size() > 0) {
                            showData.clear();
                            showData.addAll(userScoreRecordBean.getData().getList());
                            userScoreInfoAdapter.notifyDataSetChanged();
                            // When currPage equals totalPage, for example totalPage 1 and currPage
                            // 1, load-more is switched off. Otherwise it is re-enabled and the
                            // no-more-data state is cleared, so load-more works again after a
                            // refresh that follows the last page.
                            if(userScoreRecordBean.getData().getTotalPage()==userScoreRecordBean.getData().getCurrPage()){
                                smartRefresh.setEnableLoadMore(false);
                            }else {
                                smartRefresh.setEnableLoadMore(true);
                                smartRefresh.setNoMoreData(false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }
                        // Ends the refresh indicator in both the data branch and the empty branch.
                        smartRefresh.finishRefresh();
                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String response) {
                        if (activity.isFinishing()) return;
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) return;
                        smartRefresh.finishRefresh();
                        // The retry button calls initData again with the current page value.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                initData();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) return;
                        // A token error sends the same request again.
                        initData();
                    }
                });
    }

    /**
     * Fetches the page that onLoadMore just incremented and adds its rows after the rows already
     * shown.
     */
    private void loadMore() {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("userId", UserInfoManager.getUserId(getContext()));
        bodyParams.put("page", page);
        bodyParams.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/sce/record/list", "GET_MY_SCORE_LIST", null, bodyParams, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String s) {
                if (activity.isFinishing()) return;
                UserScoreRecordBean userScoreRecordBean = new Gson().fromJson(s, UserScoreRecordBean.class);
                if (userScoreRecordBean != null && "P00000".equals(userScoreRecordBean.getCode())
                        && userScoreRecordBean.getData() != null && userScoreRecordBean.getData().getList() != null
                        && userScoreRecordBean.getData().getList().size() > 0) {
                    // Appends without clearing, so earlier pages stay visible.
                    showData.addAll(userScoreRecordBean.getData().getList());
                    userScoreInfoAdapter.notifyDataSetChanged();
                    // On the last page the footer is closed in its no-more-data state; otherwise
                    // loading just ends and the next swipe may fetch again.
                    if(userScoreRecordBean.getData().getTotalPage()==userScoreRecordBean.getData().getCurrPage()){
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // An empty or unrecognised page ends loading and disables load-more without
                    // showing a placeholder, so rows already shown stay on screen.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String response) {
                if (activity.isFinishing()) return;
                // Undoes the increment from onLoadMore so the same page is requested next time.
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) return;
                page--;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) return;
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Public way to reload from the first page, with the same effect on page and data as
     * pull-to-refresh.
     */
    public void setRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this tag.
        OkGoUtils.getInstance().cancel("GET_MY_SCORE_LIST");
    }

}
