/*
 * Shows one organization's result for one survey question. The header text comes straight from the
 * launch intent, and the list below is loaded by a server request. initView fills the headers,
 * sets up the list with its adapter, and then calls scoreData with the organization and question
 * ids. The adapter must exist before the request starts, because every callback writes to it.
 * Every outcome other than success dismisses the progress dialog and shows the shared empty
 * layout.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.manager.evaluation.adapter.OrganDetailsAdapter;
import com.caldanor.vista.ah.module.main.manager.evaluation.bean.OrganScoreBean;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * 描述: 机构详情页面
 */
public class OrganDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_organ_title)
    TextView mTvOrganTitle;
    @BindView(R.id.tv_organ_score)
    TextView mTvOrganScore;
    @BindView(R.id.tv_organ_num)
    TextView mTvOrganNum;
    @BindView(R.id.rv_organ_list)
    RecyclerView mRvOrganList;

    private OrganDetailsAdapter mAdapter;
    private ProgressDialog mDialog;

    @Override
    public void initView() {

        // Extras are read under the keys SatisfactionAnalysisActivity puts in its launch map; a
        // missing extra gives null, and the text view then shows nothing.
        mTvTitle.setText(getIntent().getStringExtra("organName"));
        mTvOrganTitle.setText(getIntent().getStringExtra("questName"));
        mTvOrganScore.setText(getIntent().getStringExtra("avgScore"));
        mTvOrganNum.setText(getIntent().getStringExtra("num"));
        // The list is set up before scoreData runs, because the callbacks use mAdapter.
        initRecy();

        // The questId extra is sent to the server under the key quesId inside scoreData.
        scoreData(getIntent().getStringExtra("organId"),getIntent().getStringExtra("questId"));
    }

    private void initRecy() {
        mAdapter = new OrganDetailsAdapter();
        RecyclerUtils recyclerUtils = RecyclerUtils.getInstance();
        recyclerUtils.initLayoutRecycler(this, mRvOrganList, mAdapter);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_organ_details;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finishAty();
    }

    private void scoreData(String id,String qusId) {
        // The dialog is created once and reused, so repeated calls share one instance.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }
        mDialog.show(this, "", true, null);
        Map<String, String> map = new HashMap<>();
        map.put("organId", id);
        map.put("quesId", qusId);
        // The request tag is the same string that SatisfactionAnalysisActivity cancels in its
        // onDestroy.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/quesrec/getApprAvgScore",
                "SATISFACTION_ANALYSIS", null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, response -> {
                    // A response that arrives after the screen began finishing is ignored, and the
                    // dialog and list are left untouched.
                    if (isFinishing()) {
                        return;
                    }
                    mDialog.dialogDismiss();
                    LogUtils.e("请求结果  " + response);
                    try {
                        OrganScoreBean answerBean = new Gson().fromJson(response, OrganScoreBean.class);
                        // Only a parsed body whose code is exactly P00000 loads its data list. A
                        // null parse result, any other code, or a parse exception shows the empty
                        // layout instead.
                        if (answerBean != null && "P00000".equals(answerBean.getCode())) {
                            RecyclerUtils.getInstance().setLoadData(mAdapter, mRvOrganList, answerBean.getData(), R.layout.layout_empty_view);
                        } else {
                            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvOrganList.getParent());
                        }
                    } catch (Exception e) {
                        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvOrganList.getParent());
                    }
                }, error -> {
                    // The error callback and the two callbacks after it all take the same path:
                    // dismiss the dialog and place the empty layout in the list's parent.
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvOrganList.getParent());
                }, () -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvOrganList.getParent());
                }, () -> {
                    mDialog.dialogDismiss();
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvOrganList.getParent());
                });
    }

}
