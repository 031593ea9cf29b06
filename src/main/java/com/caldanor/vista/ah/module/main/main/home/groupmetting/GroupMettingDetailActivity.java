/*
 * Shows the reflections posted for one meeting, whose id comes from the intent extra meetingId.
 * initView sets up a plain list and calls getFeelings, which requests page 1 of up to 100 records
 * and replaces feelingList with the result. The title-bar text opens ReleaseThoughtsActivity with
 * the same meetingId, and onRestart reloads the list so new posts show on return. The request
 * carries a tag so onDestroy can cancel it.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会议详情：列出本次会议发表的感想（GroupMettingDetailAdapter），“发表感想”进入 ReleaseThoughtsActivity，返回后重新加载
 */
public class GroupMettingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Shared with the adapter; getFeelings clears and refills it in place, and
     * notifyDataSetChanged then shows the new rows.
     */
    private ArrayList<MeetingFeelingBean.DataBean.RecordsBean> feelingList = new ArrayList<>();
    private GroupMettingDetailAdapter adapter;
    /**
     * Null if the extra is absent; it is still put into both the request and the map for
     * ReleaseThoughtsActivity.
     */
    private String meetingId;

    @Override
    public int initLayout() {
        return R.layout.activity_group_metting_history;
    }

    @Override
    public void initView() {
        meetingId = getIntent().getStringExtra("meetingId");
        tvTitle.setText("会议感想");
        tvTitleText.setText("发表感想");
        tvTitleText.setVisibility(View.VISIBLE);
        // Pull gestures are turned off; the list reloads only through getFeelings.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMettingDetailAdapter(R.layout.item_group_metting_detail, feelingList, Glide.with(this));
        recyclerView.setAdapter(adapter);
        getFeelings();
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                HashMap<String, Object> map = new HashMap<>();
                map.put("meetingId", meetingId);
                startAty(ReleaseThoughtsActivity.class, map);
                break;
        }
    }

    /**
     * Runs when the activity comes back from being stopped, as after ReleaseThoughtsActivity, and
     * fetches the list again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getFeelings();
    }

    private void getFeelings() {
        Map<String, Object> map = new HashMap<>();
        map.put("meetingId", meetingId);
        // Only the first page is requested, with at most 100 records; later pages are never
        // loaded.
        map.put("current", 1);
        map.put("size", 100);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getMeetingFeelList", "TEAM_FEELING_LIST", null, map, null, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Drops the result if the activity is already closing.
                if (isFinishing()) {
                    return;
                }
                MeetingFeelingBean bean = new Gson().fromJson(result, MeetingFeelingBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    feelingList.clear();
                    feelingList.addAll(bean.getData().getRecords());
                    adapter.notifyDataSetChanged();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast("" + result);
            }
        }, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag that getFeelings gives its request.
        OkGoUtils.getInstance().cancel("TEAM_FEELING_LIST");
    }
}
