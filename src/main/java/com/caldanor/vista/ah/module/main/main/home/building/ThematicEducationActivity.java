/*
 * Shows the thematic education list screen. initView builds two fixed rows as maps, gives them to
 * ThematicEducationAdapter in a vertical RecyclerView, and sets up the refresh layout so load-more
 * is off and a refresh ends at once. The back button closes the screen through onViewClicked.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThematicEducationActivity extends BaseActivity {
    /**
     * Package-private so ThematicEducationActivity_ViewBinding can assign it; the other bound
     * fields work the same way.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ThematicEducationAdapter thematicEducationAdapter;
    /**
     * One Glide request manager tied to this activity is passed to the adapter, so its image loads
     * follow the activity's lifecycle.
     */
    private RequestManager glide;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {
        tvTitle.setText("党建专题");
        glide = Glide.with(this);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("title", "不忘初心 牢记使命");
        map.put("organ", "北京市朝阳区军休所");
        map.put("visit", "130");
        // "image" holds a drawable resource id as an Integer, which the adapter casts back. A
        // "play" value of "0" makes the adapter hide the play icon.
        map.put("image", R.drawable.icon_ztjy_image_1);
        map.put("play", "0");
        list.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("title", "学习宣传贯彻党的十九大精神");
        map1.put("organ", "北京市朝阳区军休所");
        map1.put("visit", "354");
        map1.put("image", R.drawable.icon_ztjy_image_2);
        map1.put("play", "0");
        list.add(map1);
        // With load-more off and the footer hidden, only pull-to-refresh remains.
        smartRefresh.setEnableLoadMore(false);

        Utils.hideSmartFreshFooter(classicsFooter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        thematicEducationAdapter = new ThematicEducationAdapter(R.layout.adapter_thematic_education, list, glide);
        recyclerView.setAdapter(thematicEducationAdapter);

        // Both callbacks finish at once without reloading anything, so a refresh gesture leaves
        // the list unchanged.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                smartRefresh.finishRefresh();
            }
        });
        if (list.isEmpty()) {
            showPageLayout(R.drawable.icon_empty_other,"暂无数据",false);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_thematic_education;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button's id finishes the screen; any other view passed in is ignored.
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
