/*
 * Shows a grid of video-feature tiles chosen by the user's role and opens the matching screen when
 * one is tapped. initData builds the tile list before the adapter is created, and the click
 * handler dispatches on each tile's type string. A second path checks group membership with the
 * server: hasTeam asks whether the user belongs to a team, and only on a yes calls getTeamInfo.
 * getTeamInfo's success opens GroupMettingActivity with the team ID, a leader flag and a title.
 * Both requests share one progress dialog, and whichever request ends the chain dismisses it.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.support.v7.widget.GridLayoutManager;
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
import com.caldanor.vista.ah.module.main.main.home.groupmetting.GroupMettingActivity;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.HasTeamBean;
import com.caldanor.vista.ah.module.main.main.home.groupmetting.TeamInFo;
import com.caldanor.vista.ah.module.main.manager.VideoBooksActivity;
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoSystemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSystemActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VideoSystemAdapter systemAdapter;
    /**
     * The same list instance backs the adapter and is indexed by click position, so the order of
     * tiles here is the display order.
     */
    private List<VideoSystemBean> systemBeans;
    /**
     * Type tags stored on each tile. The click handler compares against these tags, not positions,
     * because which tiles exist depends on the user's role.
     */
    private static final String VIDEO_SYSTEM = "video_system";
    private static final String VIDEO_METTING = "video_metting";
    private static final String VIDEO_CALL = "video_call";
    /**
     * Shared by hasTeam and getTeamInfo; created on first use and reused for the retry in
     * getTeamInfo.
     */
    ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_video_system;
    }

    @Override
    public void initView() {
        tvTitle.setText("视频系统");
        // Must run before the adapter is built, because the adapter is constructed with
        // systemBeans.
        initData();
        // Two columns, so when all three tiles exist the third sits alone on the second row.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(layoutManager);
        systemAdapter = new VideoSystemAdapter(R.layout.adapter_video_system,systemBeans);
        recyclerView.setAdapter(systemAdapter);

        systemAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoSystemBean bean = systemBeans.get(position);
            if (bean.getType().equals(VIDEO_SYSTEM)) {
                // The role is checked again at click time; a user who is not a military worker
                // gets the worker_toast string instead of navigation.
                if (Utils.isMilitaryWorker(mContext)){
                    Map<String,Object> params = new HashMap<>();
                    params.put("type","video");
                    startAty(VideoBooksActivity.class,params);
                } else {
                    ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.worker_toast));
                }

            } else if (bean.getType().equals(VIDEO_METTING)) {
                startAty(VideoMeetingActivity.class);
            } else if (bean.getType().equals(VIDEO_CALL)) {
                startAty(VideoRollCallActivity.class);
            }
        });
    }

    /**
     * Builds one to three tiles: home visit for military workers only, meeting for everyone, and
     * roll call for managers only. For example, a worker who is not a manager gets visit and then
     * meeting.
     */
    private void initData() {
        systemBeans = new ArrayList<>();
        if (Utils.isMilitaryWorker(mContext)){
            VideoSystemBean bean = new VideoSystemBean();
            bean.setBg(R.drawable.manager_video_visit);
            bean.setName("视频家访");
            bean.setType(VIDEO_SYSTEM);
            systemBeans.add(bean);
        }
        VideoSystemBean bean1 = new VideoSystemBean();
        bean1.setBg(R.drawable.manager_video_metting);
        bean1.setName("视频会议");
        bean1.setType(VIDEO_METTING);
        systemBeans.add(bean1);
        if (Utils.isManager(mContext)){
            VideoSystemBean bean2 = new VideoSystemBean();
            bean2.setBg(R.drawable.manager_video_call);
            bean2.setName("视频点名");
            bean2.setType(VIDEO_CALL);
            systemBeans.add(bean2);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    /**
     * Overrides a BaseActivity hook. isShow decides only whether the progress dialog appears
     * before the request; the team check always runs.
     */
    @Override
    public void hasTeam(boolean isShow) {
        if (isShow) {
            // 显示加载对话框
            if (dialog == null) {
                dialog = new ProgressDialog(mContext);
            }
            dialog.show(mContext, "", true, null);
        }
        // 流程 1 先获取是否有小组信息
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getTeam", "TEAM_HAS_TEAM",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, response -> {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        HasTeamBean teamBean = new Gson().fromJson(response, HasTeamBean.class);
                        if (teamBean != null && "P00000".equals(teamBean.getCode())) {
                            // When a team exists, the dialog stays open and getTeamInfo takes over
                            // dismissing it. A wrong code, null data, no team, a Gson exception or
                            // any failure callback instead dismisses it here and shows a toast.
                            if (teamBean.getData() != null && teamBean.getData().isHasTeam()) {
                                getTeamInfo();
                            } else {
                                if (dialog != null) {
                                    dialog.dialogDismiss();
                                }
                                ToastUtils.getInstance().toast("您还没有加入党小组");
                            }
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                                ToastUtils.getInstance().toast("获取小组信息失败");
                        }
                    } catch (Exception e) {
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                            ToastUtils.getInstance().toast("获取小组信息失败");
                    }
                }, error -> {
                    // The failure callbacks also skip UI work once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                        ToastUtils.getInstance().toast("获取小组信息失败");
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                        ToastUtils.getInstance().toast("获取小组信息失败");
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                        ToastUtils.getInstance().toast("获取小组信息失败");
                });
    }

    /**
     *    流程 2 返回true时获取小组信息
     */
    public void getTeamInfo() {
        // Step 2, called only from hasTeam's success path or from the network-error retry below.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getTeamInfo", "TEAM_INFO",
                null, null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, response -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The dialog is dismissed before parsing, so every outcome below, toasts
                    // included, runs without it.
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    TeamInFo teamInFo;
                    try {
                        // A parse exception becomes null, so it reaches the generic load-failure
                        // toast instead of leaving the callback.
                        teamInFo = new Gson().fromJson(response, TeamInFo.class);
                    } catch (Exception e) {
                        teamInFo = null;
                    }
                    if (teamInFo != null && "P00000".equals(teamInFo.getCode())) {
                        if (teamInFo.getData() != null && teamInFo.getData() != null) {
                            // Concatenating with an empty string converts the ID to a String for
                            // the extras. isLeader is true only when isTeam is exactly "1".
                            String teamId = teamInFo.getData().getTeamId() + "";
                            boolean isLeader = "1".equals(teamInFo.getData().getIsTeam());
                            if (TextUtil.isEmpty(teamId)) {
                                ToastUtils.getInstance().toast("未获取到小组信息");
                                return;
                            }
                            // GroupMettingActivity receives teamId as a String, isLeader as a
                            // boolean and the fixed meeting title.
                            Map<String, Object> params = new HashMap<>();
                            params.put("teamId", teamId);
                            params.put("isLeader", isLeader);
                            params.put("title", "视频会议");
                            startAty(GroupMettingActivity.class, params);
                        }
                    } else if (teamInFo != null && !"P00000".equals(teamInFo.getCode())) {
                        // Shows the server's msg for a parsed response with another code.
                        // Concatenation means a missing msg appears as the text null and never as
                        // a null reference.
                        ToastUtils.getInstance().toast(teamInFo.getMsg() + "");
                    } else {
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                    // This callback only dismisses the dialog and shows no toast.
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // Only this callback offers a retry: a click on the network layout shows the
                    // dialog again and repeats the whole getTeamInfo step.
                    showNetLayout(false, new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            if (dialog != null) {
                                dialog.show(mContext, "", true, null);
                            }
                            getTeamInfo();
                        }
                    });
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    ToastUtils.getInstance().toast("获取小组信息失败");
                });
    }
}
