/*
 * Shows the score rules as a single unpaged list with no refresh or load-more. initView starts one
 * request and sets up the adapter over dataAll, and the success callback fills that list in place.
 * The request tag GET_MY_SCORE_RULE is cancelled in onDestroy, and each callback returns early
 * once the host activity is finishing.
 */
package com.caldanor.vista.ah.module.main.my.score.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.module.common.fragment.BaseFragment;
import com.caldanor.vista.ah.module.main.my.score.adapter.UserScoreRuleAdapter;
import com.caldanor.vista.ah.module.main.my.score.bean.ScoreRuleBean;

import java.util.ArrayList;
import java.util.List;

public class UserScoreRuleFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Activity activity;
    private UserScoreRuleAdapter userScoreInfoAdapter;
    /**
     * Passed by reference to the adapter, so rows added here appear after notifyDataSetChanged.
     */
    private List<ScoreRuleBean.DataBean> dataAll = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_user_score_rule;
    }

    public UserScoreRuleFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        // Sent before the adapter exists, so the success callback relies on the response arriving
        // after initView has finished.
        initData();

        // Turns off nested scrolling for this RecyclerView, so it does not pass nested scroll
        // events to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userScoreInfoAdapter = new UserScoreRuleAdapter(R.layout.item_score_rule, dataAll);
        recyclerView.setAdapter(userScoreInfoAdapter);
    }


    private void initData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/sce/mallRuleList", "GET_MY_SCORE_RULE", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (activity.isFinishing()) return;
                hidePageLayout();
                ScoreRuleBean userScoreRecordBean = new Gson().fromJson(response, ScoreRuleBean.class);
                // Only a parsed body whose code equals P00000 with a non-empty data list is shown;
                // anything else shows the empty placeholder.
                if (userScoreRecordBean != null && "P00000".equals(userScoreRecordBean.getCode()) && userScoreRecordBean.getData() != null && userScoreRecordBean.getData().size() > 0) {
                    // Appends to whatever dataAll already holds; nothing in this class clears the
                    // list.
                    dataAll.addAll(userScoreRecordBean.getData());
                    userScoreInfoAdapter.notifyDataSetChanged();
                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String response) {
                if (activity.isFinishing()) return;
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) return;
                // The retry button sends the rules request again.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any rules request still pending.
        OkGoUtils.getInstance().cancel("GET_MY_SCORE_RULE");
    }

}
