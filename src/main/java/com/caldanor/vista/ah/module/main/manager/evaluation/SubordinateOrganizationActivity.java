/*
 * Shows one survey's results for an organization's subordinate units. The header texts come from
 * intent extras, and initView requests the subordinate list once, using the survey id, region id,
 * organization id and organization type. The parsed rows fill a SubordinateOrganAdapter list, and
 * their count fills a header field. Tapping a row that has participants opens OrganDetailsActivity
 * with that row's organization and the header's survey name and score. onDestroy cancels the
 * request by the tag that subOrganData gave it.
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
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.manager.evaluation.adapter.SubordinateOrganAdapter;
import com.caldanor.vista.ah.module.main.manager.evaluation.bean.SubordinateOrganBean;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 下级机构
 */
public class SubordinateOrganizationActivity extends BaseActivity {
    private SubordinateOrganAdapter mAdapter;
    private ProgressDialog mDialog;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_suborgan_title)
    TextView mTvSuborganTitle;
    @BindView(R.id.tv_suborgan_score)
    TextView mTvSuborganScore;
    @BindView(R.id.tv_suborgan_num)
    TextView mTvSuborganNum;
    @BindView(R.id.tv_suborgan_organnum)
    TextView mTvSuborganOrgannum;
    @BindView(R.id.rv_suborgan_list)
    RecyclerView mRvSuborganList;
    /**
     * This is kept as a field because the row click listener set up in initRecy reads it at tap
     * time, after initView has assigned it.
     */
    private String mQuestId = "";

    @Override
    public void initView() {
        mTvTitle.setText(getIntent().getStringExtra("organName"));
        mTvSuborganTitle.setText(getIntent().getStringExtra("questName"));
        mTvSuborganScore.setText(getIntent().getStringExtra("avgScore"));
        mTvSuborganNum.setText(getIntent().getStringExtra("num"));
        initRecy();
        mQuestId = getIntent().getStringExtra("questId");
        String organId = getIntent().getStringExtra("organId");
        String cantId = getIntent().getStringExtra("cantId");
        String organType = getIntent().getStringExtra("organType");
        // When isTrimEmpty reports cantId as empty, organId scopes the request; otherwise organId
        // is sent as an empty string and cantId scopes it alone.
        if (isTrimEmpty(cantId))
            subOrganData(mQuestId, cantId, organId, organType);
        else subOrganData(mQuestId, cantId, "", organType);
    }


    /**
     * @description 初始化recycler
     */
    private void initRecy() {
        mAdapter = new SubordinateOrganAdapter();
        RecyclerUtils.getInstance()
                .initLayoutRecycler(this, mRvSuborganList, mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubordinateOrganBean.DataBean item = mAdapter.getItem(position);
            // A row with num 0 only shows a toast; a row with num 3 opens the details screen with
            // num "3".
            if (item.getNum() > 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("organId", item.getOrganId());
                map.put("questId", mQuestId);
                // Score and survey name are read back from the header views, which initView filled
                // from this screen's own extras, so the details screen shows the same survey
                // summary.
                map.put("avgScore", mTvSuborganScore.getText().toString());
                map.put("questName", mTvSuborganTitle.getText().toString());
                map.put("organName", item.getOrganName());
                map.put("num", String.valueOf(item.getNum()));
                startAty(OrganDetailsActivity.class, map);
            } else ToastUtils.getInstance().toast("暂无人员参与调查");

        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }

    /**
     * @description 获取下级机构
     */
    private void subOrganData(String questId, String cantId, String organId, String organType) {
        // The dialog is created on the first request and reused; every callback below dismisses
        // it.
        if (mDialog == null) mDialog = new ProgressDialog(this);
        mDialog.show(this, "", true, null);
        String url = "http://203.0.113.10:8001/tyjr-military-api/military/quesrec/getQuesRecord";
        Map<String, String> map = new HashMap<>();
        map.put("organId", organId);
        map.put("cantId", cantId);
        map.put("quesId", questId);
        map.put("organType", organType);
        // The request is tagged SATISFACTION_SUB so onDestroy can cancel it; the first callback
        // does nothing.
        OkGoUtils.getInstance().Get(url, "SATISFACTION_SUB", null, map, () -> {
        }, response -> {
            // Once the activity is finishing, the response is dropped before it touches the dialog
            // or the views.
            if (isFinishing()) return;
            mDialog.dialogDismiss();
            LogUtils.e("请求结果  " + response);
            try {
                SubordinateOrganBean bean = new Gson().fromJson(response, SubordinateOrganBean.class);
                // Only a response whose code matches the accepted value fills the list; a null
                // bean, any other code, or an exception while parsing shows the empty layout
                // instead.
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // The organization count is updated only for a non-empty list, so an empty
                    // result leaves the header count as it was.
                    if (bean.getData() != null && !bean.getData().isEmpty())
                        mTvSuborganOrgannum.setText(String.valueOf(bean.getData().size()));
                    RecyclerUtils.getInstance()
                            .setLoadData(mAdapter, mRvSuborganList, bean.getData(), R.layout.layout_empty_view);
                } else mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSuborganList.getParent());
            } catch (Exception e) {
                mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSuborganList.getParent());
            }
        }, error -> {
            // Each failure callback, like a rejected response, dismisses the dialog and shows the
            // empty layout in place of the list.
            mDialog.dialogDismiss();
            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSuborganList.getParent());
        }, () -> {
            mDialog.dialogDismiss();
            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSuborganList.getParent());
        }, () -> {
            mDialog.dialogDismiss();
            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvSuborganList.getParent());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag that subOrganData's request uses.
        OkGoUtils.getInstance().cancel("SATISFACTION_SUB");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_subordinate_organization;
    }
}
