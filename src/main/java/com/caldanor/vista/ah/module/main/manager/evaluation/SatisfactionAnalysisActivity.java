/*
 * Lists average satisfaction scores per survey question for an organization and lets the user open
 * a question's details. initView shows the logged-in organization and loads its scores through
 * getSocialData. For managers, it also makes the title open ChoiceAgencyActivity. The result of
 * that screen, handled in onActivityResult, rewrites mOrganId, mCantId, mOrganType and
 * mIsSubordinate and then reloads. The item click handler reads those same fields to choose
 * between SubordinateOrganizationActivity and OrganDetailsActivity and to fill their parameters,
 * so the fields must describe the list that is currently shown.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.manager.evaluation.adapter.SatisfactionAnalysisAdapter;
import com.caldanor.vista.ah.module.main.manager.evaluation.bean.SatisfactionScoreBean;
import com.caldanor.vista.ah.module.main.manager.netpower.ChoiceAgencyActivity;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 满意度分析
 */
public class SatisfactionAnalysisActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title_down)
    ImageView mIvTitleDown;
    @BindView(R.id.rv_analysis_list)
    RecyclerView mRvAnalysisList;
    /**
     * mCantId and mOrganType start empty and change only in onActivityResult; mOrganId starts as
     * the user's own organization in initView.
     */
    private String mCantId = "";
    /**
     * When true, a tapped row opens SubordinateOrganizationActivity, and when false it opens
     * OrganDetailsActivity. Managers start at true, and other users stay false.
     */
    private boolean mIsSubordinate;
    private String mOrganType = "";
    private String mOrganId = "";
    private ProgressDialog mDialog;
    private SatisfactionAnalysisAdapter mAdapter;

    @Override
    public void initView() {
        mTvTitle.setText("" + UserInfoManager.getOrginName(mContext));
        // The arrow marks the title as tappable, and both the arrow and the title's click listener
        // below are set up only for managers.
        mIvTitleDown.setVisibility(Utils.isManager(this) ? View.VISIBLE : View.GONE);
        initRecy();
        if (Utils.isManager(this)) {
            mIsSubordinate = true;
            mTvTitle.setOnClickListener(view -> startAtyForResult(ChoiceAgencyActivity.class));
        }
        mOrganId = UserInfoManager.getOrginId(this);
        // The first load queries by the stored organization id and type, with an empty agency id.
        getSocialData(mOrganId, "", UserInfoManager.getOrganType(this));
    }

    private void initRecy() {
        mAdapter = new SatisfactionAnalysisAdapter();
        RecyclerUtils recyclerUtils = RecyclerUtils.getInstance();
        recyclerUtils.initLayoutRecycler(this, mRvAnalysisList, mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> map = new HashMap<>();
            SatisfactionScoreBean.DataBean data = mAdapter.getItem(position);
            // A row with zero or fewer participants opens nothing and shows a toast instead, so
            // the detail screens are reached only when at least one response exists.
            if (data.getNum() > 0) {
                if (mIsSubordinate) {
                    // The subordinate path also passes cantId and organType, so the next screen
                    // can repeat this selection; mOrganId is empty here after a non-empty cantId
                    // was picked.
                    map.put("organId", mOrganId);
                    map.put("questId", data.getId());
                    map.put("cantId", mCantId);
                    map.put("questName", data.getName());
                    map.put("organName", mTvTitle.getText().toString());
                    map.put("avgScore", data.getQuesAvgScore());
                    map.put("organType", mOrganType);
                    map.put("num", String.valueOf(data.getNum()));
                    startAty(SubordinateOrganizationActivity.class, map);
                } else {
                    // These keys match the extras OrganDetailsActivity reads; num is turned into a
                    // String because that screen reads it with getStringExtra.
                    map.put("organId", mOrganId);
                    map.put("questId", data.getId());
                    map.put("avgScore", data.getQuesAvgScore());
                    map.put("questName", data.getName());
                    map.put("organName", mTvTitle.getText().toString());
                    map.put("num", String.valueOf(data.getNum()));
                    startAty(OrganDetailsActivity.class, map);
                }
            } else {
                ToastUtils.getInstance().toast("暂无人员参与调查");
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_satisfaction_analysis;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finishAty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, picks the branch; any other result code leaves
        // the state and the list unchanged.
        if (resultCode == 1006) {
            String titleName = data.getStringExtra("organName");
            mTvTitle.setText(titleName);
            mOrganId = data.getStringExtra("organId");
            // Picking a single organization queries with an empty organType, and the subordinate
            // flag is cleared so that later taps open OrganDetailsActivity.
            getSocialData(mOrganId, "", "");
            mIsSubordinate = false;
        } else if (resultCode == 1007) {
            mCantId = data.getStringExtra("cantId");
            String titleName = data.getStringExtra("organName");
            mOrganType = data.getStringExtra("organType");
            mTvTitle.setText(titleName);
            mIsSubordinate = true;
            // When isTrimEmpty reports the cantId empty, the screen falls back to the user's own
            // organization, title and type, which is the same query as initView. Otherwise it
            // queries by cantId alone and clears mOrganId.
            if (isTrimEmpty(mCantId)) {
                mOrganId = UserInfoManager.getOrginId(this);
                mTvTitle.setText(UserInfoManager.getOrginName(this));
                getSocialData(mOrganId, "", UserInfoManager.getOrganType(this));
            } else {
                mOrganId = "";
                getSocialData("", mCantId, mOrganType);
            }
        }
    }

    private void getSocialData(String orgId, String agencyId, String organType) {
        // One dialog is created lazily and reused across every reload.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.show(this, "", true, null);
        Map<String, String> map = new HashMap<>();
        map.put("organId", orgId);
        map.put("cantId", agencyId);
        map.put("organType", organType);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/quesrec/getQuesAvgScore",
                "SATISFACTION_ANALYSIS", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, response -> {
                    // A response that arrives after the screen began finishing is dropped before
                    // it touches the dialog or the list.
                    if (isFinishing()) {
                        return;
                    }
                    mDialog.dialogDismiss();
                    LogUtils.e("请求结果  " + response);
                    try {
                        SatisfactionScoreBean answerBean = new Gson().fromJson(response, SatisfactionScoreBean.class);
                        // Only code P00000 loads the data; any other code, a null parse result or
                        // a parse exception shows the empty layout in the list's parent.
                        if (answerBean != null && "P00000".equals(answerBean.getCode())) {
                            RecyclerUtils.getInstance().setLoadData(mAdapter, mRvAnalysisList, answerBean.getData(), R.layout.layout_empty_view);
                        } else {
                            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvAnalysisList.getParent());
                        }
                    } catch (Exception e) {
                        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvAnalysisList.getParent());
                    }
                }, error -> {
                    // The error callback and the two callbacks after it behave alike: dismiss the
                    // dialog and show the empty layout.
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvAnalysisList.getParent());
                }, () -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvAnalysisList.getParent());
                }, () -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvAnalysisList.getParent());
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkGoUtils to cancel requests under the tag getSocialData uses; OrganDetailsActivity
        // sends its request under this same tag.
        OkGoUtils.getInstance().cancel("SATISFACTION_ANALYSIS");
    }
}
