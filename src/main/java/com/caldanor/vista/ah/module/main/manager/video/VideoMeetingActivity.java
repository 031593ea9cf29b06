/*
 * Shows the ongoing video meetings, with entry points to create or join one. The list is fetched
 * in onResume and again on pull-to-refresh. On success it fills the adapter; otherwise the adapter
 * is cleared and an empty layout is shown. Row buttons copy a meeting's conferenceId to the
 * clipboard or start a call after checkPermission. The header buttons go back, start a call, or
 * open JoinMeetingActivity.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoMeetingBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class VideoMeetingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_meetting_list)
    RecyclerView mRvMeettingList;
    @BindView(R.id.srl_meeting_refresh)
    SmartRefreshLayout mSrlMeetingRefresh;
    private VideoMeettingAdapter mAdapter;
    private ProgressDialog dialog;

    @Override
    public void initView() {
        mTvTitle.setText("视频会议");

        initRecy();
    }

    private void initRecy() {
        mAdapter = new VideoMeettingAdapter();
        mRvMeettingList.setLayoutManager(new LinearLayoutManager(this));
        mRvMeettingList.setAdapter(mAdapter);

        // finishRefresh(1500) ends the refresh indicator after 1500 ms whenever the request
        // completes. meetingList then shows its own progress dialog.
        mSrlMeetingRefresh.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1500);
            meetingList();
        });

        // Child clicks come from the share and join views inside each row; the view id selects the
        // action.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_meeting_share:
                    // Copies the conferenceId of the meeting at the tapped position.
                    copy(mAdapter.getItem(position).getConferenceId());
                    ToastUtils.getInstance().toast("会议ID已复制到剪切板");
                    break;
                case R.id.item_meeting_join:
                    if (checkPermission()) startCall();
                    break;
            }
        });
    }

    /**
     * 复制文本到剪切板
     */
    private boolean copy(String copyText) {
        // Any exception while getting or writing the clipboard becomes a false return instead of
        // propagating.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //cmb为剪切板管理者，我们通过获取getSystemService方法获得，再把要复制的文本内容放到剪切板中
            cmb.setPrimaryClip(ClipData.newPlainText("Label", copyText));
            //Label 是任意值，并非要以Label为标签到剪切板里取数据，只要粘贴时的标签和复制时的标签一样即可
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_meeting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen returns to the foreground, for example after
        // coming back from JoinMeetingActivity.
        meetingList();
    }

    @OnClick({R.id.iv_back, R.id.bt_video_creat, R.id.bt_video_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_video_creat:
                if (checkPermission()) startCall();
                break;
            case R.id.bt_video_join:
                startAty(JoinMeetingActivity.class);
                break;
        }
    }

    /**
     * 正在进行中会议列表
     */
    private void meetingList() {
        // The dialog is created once and reused. It is shown on every call, so each resume and
        // each pull-to-refresh displays it again.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show(mContext, "加载中...", false, null);
        // No query parameters are sent for this request.
        Map<String, String> map = new HashMap<>();
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/meeting/getVideoMeetingList", "MANAGER_WLINK_SELECT_MEETING", null,
                map, () -> {

                }, response -> {
                    // A response arriving after the activity has started finishing is dropped
                    // before any view is touched.
                    if (isFinishing()) {
                        return;
                    }
                    dialogDismiss();
                    try {
                        LogUtils.e("正在进行中会议列表 : " + response);
                        VideoMeetingBean bean = new Gson().fromJson(response, VideoMeetingBean.class);

                        // There are three outcomes. Non-empty data replaces the list. An empty
                        // list, a code other than P00000, or null data shows the empty layout. A
                        // parse exception, caught below, does the same.
                        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                            if (!bean.getData().isEmpty()) {
                                mAdapter.setNewData(bean.getData());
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
                    // This error callback and the two after it all close the dialog and show the
                    // empty layout.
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

    /**
     * 取消虚拟键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; in that case nothing
        // is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 取消dialog
     */
    private void dialogDismiss() {
        // Does nothing if meetingList has not yet created the dialog.
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    private void setEmptyView() {
        // The old rows are cleared first, so a failed refresh does not leave earlier meetings on
        // screen.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(R.layout.layout_empty_metting, (ViewGroup) mRvMeettingList.getParent());
    }
}
