/*
 * Shows the list of video roll-call records and starts new roll calls. Each onResume reloads the
 * records from the server into a VideoRollAdapter, and any failure falls back to an empty layout.
 * Starting a roll call is a two-step chain: the button opens ChoiceSendAgencyActivity for a
 * result, and a returned organization ID (result code 1006) then opens ManagePersonActivity to
 * choose the people to call.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.DrawableUtil;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.manager.information.ChoiceSendAgencyActivity;
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoRollBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频点名记录列表
 */
public class VideoRollCallActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_call_list)
    RecyclerView mRvCallList;
    @BindView(R.id.tv_call_roll)
    TextView mTvCallRoll;
    private VideoRollAdapter mAdapter;
    /**
     * Created by callRecord on its first run and reused after that; dialogDismiss tolerates it
     * still being null.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_video_roll_call;
    }

    @Override
    public void initView() {
        mTvTitle.setText("视频点名");
        DrawableUtil.setTextSolidTheme(mTvCallRoll, 1, 100, getResources().getColor(R.color.blue_0070f9));
        initRecy();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecy() {

        // Created empty; data arrives only through callRecord's setNewData.
        mAdapter = new VideoRollAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvCallList.setLayoutManager(layoutManager);
        mRvCallList.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中机构后选择点名人员
        if (resultCode == 1006 && data != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(ManagePersonActivity.ORGANID, data.getStringExtra("organId"));
            startAty(ManagePersonActivity.class, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user comes back from the roll-call
        // screens this activity starts.
        callRecord();
    }

    @OnClick({R.id.iv_back, R.id.tv_call_roll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call_roll:
                // 发起点名
                Map<String, Object> params = new HashMap<>();
                params.put("title","视频点名");
                // Opened for a result so the chosen organization comes back through
                // onActivityResult.
                startAtyForResult(ChoiceSendAgencyActivity.class,params);
                break;
        }
    }

    /**
     * 获取视频点名记录
     */
    private void callRecord() {
        // The dialog is built and shown only when it does not exist yet, so only the first load
        // shows it; later resumes reload without a dialog.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.show(mContext, "加载中...", false, null);
        }
        // Sends an empty parameter map. The loading callback does nothing, and every callback that
        // is not the success callback dismisses the dialog and shows the empty layout.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/video/selectVideoCall", "MANAGER_MANAGEMENT_CALL_RECORD", null, new HashMap<String, String>(),
                ()->{

                },
                response -> {
                    // Skips all UI work once the activity is finishing, because the response can
                    // arrive after the user has left.
                    if (isFinishing()) {
                        return;
                    }
                    dialogDismiss();
                    try {
                        LogUtils.e("点名记录列表 : " + response);
                        VideoRollBean bean = new Gson().fromJson(response, VideoRollBean.class);
                        // Only code P00000 with a non-empty data list replaces the adapter data. A
                        // different code, a null bean, null or empty data, or a Gson parse
                        // exception all end in the empty layout.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                if (!bean.getData().isEmpty()) {
                                    List<VideoRollBean.DataBean> data = bean.getData();
                                    mAdapter.setNewData(data);
                                } else {
                                    setEmptyView();
                                }
                            } else {
                                setEmptyView();
                            }
                        } else {
                            setEmptyView();
                        }

                    } catch (Exception e) {
                        setEmptyView();
                    }
                }, error -> {
                    dialogDismiss();
                    setEmptyView();
                }, () -> {

                    dialogDismiss();
                    setEmptyView();
                }, () -> {

                    dialogDismiss();
                    setEmptyView();
                });

    }

    private void dialogDismiss() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    /**
     * 显示空布局
     */
    private void setEmptyView() {

        // Inflates the empty layout against the RecyclerView's parent so it gets that parent's
        // layout parameters. BaseQuickAdapter shows it while the adapter holds no data.
        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvCallList.getParent());
    }
}
