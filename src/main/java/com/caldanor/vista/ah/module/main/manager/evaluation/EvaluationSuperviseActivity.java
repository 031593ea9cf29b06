/*
 * Shows a two-column grid of evaluation and supervision tiles and sends each tap to its own
 * screen. initView sets the title and builds the tile list through initData. It then gives that
 * list to VideoSystemAdapter. The click listener reads the same systemBeans list by position, so
 * the list must be built before the adapter and must not be replaced afterwards. Each tile's type
 * string picks the target: two types open WebLinkActivity with a page link and toolbar flags, and
 * the third opens SatisfactionAnalysisActivity.
 */
package com.caldanor.vista.ah.module.main.manager.evaluation;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.manager.video.VideoSystemAdapter;
import com.caldanor.vista.ah.module.main.manager.video.bean.VideoSystemBean;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluationSuperviseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter shows this list and the click handler indexes it by the adapter's position, so
     * the two agree only while this same list object is kept.
     */
    private ArrayList<VideoSystemBean> systemBeans;//展示的系统列表
    private VideoSystemAdapter systemAdapter;

    /**
     * Type tags set on each bean in initData and matched with equals in the click handler; the
     * three values must stay distinct so that each tile reaches its own screen.
     */
    private static final String DATA_MANAGER = "DATA_MANAGER";//数据管理
    private static final String FEED_BACK = "FEED_BACK";//建议反馈
    private static final String SATISFACTION = "SATISFACTION";//满意度数据分析

    @Override
    public void initView() {
        tvTitle.setText("考评监督");
        // initData must run before the adapter is built, because the adapter is handed systemBeans
        // and would otherwise receive null.
        initData();
        // Two columns: with three tiles, the satisfaction tile sits alone on the second row; with
        // two tiles, both share one row.
        GridLayoutManager systemLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(systemLayoutManager);
        systemAdapter = new VideoSystemAdapter(R.layout.adapter_video_system, systemBeans);
        recyclerView.setAdapter(systemAdapter);
        systemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from an adapter that shows this same list, so it maps
                // directly to the tapped bean.
                VideoSystemBean videoSystemBean = systemBeans.get(position);

                //数据管理
                if (videoSystemBean.getType().equals(DATA_MANAGER)) {
                    // These entries are the launch parameters for WebLinkActivity: the page to
                    // load, the title above it, and flags that turn off share and collect while
                    // turning on the title bar and close control.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10:8001/tyjrgl/#/infoCheck");
                    map.put("titleName", "军休数据管理");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    startAty(WebLinkActivity.class, map);
                } else if (videoSystemBean.getType().equals(FEED_BACK)) {//建议反馈
                    // Same flags as the data management page; only the link and the title differ.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("link", "http://203.0.113.10:8001/tyjrgl/#/suggestedFeedback");
                    map.put("titleName", "建议反馈");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    startAty(WebLinkActivity.class, map);
                } else if (videoSystemBean.getType().equals(SATISFACTION)) {//满意度数据分析
                    // No parameters are passed, because SatisfactionAnalysisActivity reads the
                    // organization from the stored user info itself.
                    startAty(SatisfactionAnalysisActivity.class);
                }
            }
        });
    }

    private void initData() {
        // The data management tile is always present and always first. The feedback tile is added
        // at most once, as the second item. The satisfaction analysis tile is always present and last.
        systemBeans = new ArrayList<>();
        VideoSystemBean videoSystemBean0 = new VideoSystemBean();
        videoSystemBean0.setBg(R.drawable.manager_evaluation_military);
        videoSystemBean0.setName("军休数据\n管理");
        videoSystemBean0.setType(DATA_MANAGER);
        systemBeans.add(videoSystemBean0);

        // The role checks run in order, so a user for whom isMilitaryWorker is true never reaches
        // the manager check. A user matching neither role gets only the two fixed tiles.
        if (Utils.isMilitaryWorker(mContext)) { //是军休人员登录
            //机构类型不是 120、140、160 时才有 建议反馈
            if (!"120".equals(UserInfoManager.getOrganType(mContext)) && !"140".equals(UserInfoManager.getOrganType(mContext)) && !"160".equals(UserInfoManager.getOrganType(mContext))) {
                VideoSystemBean videoSystemBean1 = new VideoSystemBean();
                videoSystemBean1.setBg(R.drawable.manager_evaluation_feedback);
                videoSystemBean1.setName("建议反馈");
                videoSystemBean1.setType(FEED_BACK);
                systemBeans.add(videoSystemBean1);
            }
        } else if (Utils.isManager(mContext)) { //是管理人员登录
            //机构类型为 100 时才有 建议反馈
            if ("100".equals(UserInfoManager.getOrganType(mContext))) {
                VideoSystemBean videoSystemBean1 = new VideoSystemBean();
                videoSystemBean1.setBg(R.drawable.manager_evaluation_feedback);
                videoSystemBean1.setName("建议反馈");
                videoSystemBean1.setType(FEED_BACK);
                systemBeans.add(videoSystemBean1);
            }
        }
        VideoSystemBean videoSystemBean2 = new VideoSystemBean();
        videoSystemBean2.setBg(R.drawable.manager_evaluation_satisfaction);
        videoSystemBean2.setName("满意度数据\n分析");
        videoSystemBean2.setType(SATISFACTION);
        systemBeans.add(videoSystemBean2);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_evaluation_supervise;
    }

    /**
     * The back icon is bound here through the binding class; the id check repeats that binding's
     * single target.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
