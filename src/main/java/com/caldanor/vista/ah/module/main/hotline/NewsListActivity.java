/*
 * Shows a scrolling list of notice rows built from a fixed in-memory list, under a red status bar,
 * with a back button. initView creates one Glide request manager and passes it, together with the
 * list from getData, to NewsListAdapter. It also wires row taps to open NoticeDetailsActivity.
 * Tapping the back image reaches onClick, which closes the screen.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息通知列表
 */
public class NewsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image_back)
    ImageView image_back;
    NewsListAdapter newsListAdapter;
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.activity_newslist;
    }

    @Override
    public void initView() {

        // Glide.with(this) ties image requests to this activity's lifecycle, and this one manager
        // is handed to the adapter below.
        glide = Glide.with(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset()
                .statusBarColor(R.color.red_eb0f0f)
                .fitsSystemWindows(true)
                .init();

        // The RecyclerView lays out no rows until a layout manager is set, so this must come
        // before the adapter starts showing items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsListAdapter = new NewsListAdapter(R.layout.newslist_item, getData(), glide);
        recyclerView.setAdapter(newsListAdapter);

        newsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same details screen, since the tapped position is not used
                // here.
                startAty(NoticeDetailsActivity.class);
            }
        });

        image_back.setOnClickListener(this);
    }

    /**
     * Builds a new list on each call with six entries that differ only in their title number and
     * the last boolean argument: the first two pass false and the other four pass true.
     */
    public List<NewsListBean> getData() {
        List<NewsListBean> list = new ArrayList<>();
        list.add(new NewsListBean("重点通知标题1", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", false));
        list.add(new NewsListBean("重点通知标题2", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", false));
        list.add(new NewsListBean("重点通知标题3", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        list.add(new NewsListBean("重点通知标题4", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        list.add(new NewsListBean("重点通知标题5", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        list.add(new NewsListBean("重点通知标题6", "发布来源xxx", "时间：2022/2/8", "重点通知文字内容", true));
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.image_back:
                finishAty();
                break;
        }

    }
}
