/*
 * Lists learning records with pull-to-refresh and load-more, filled with two fixed sample records
 * each time data is requested. initView fills dataList, hands that same list to
 * LearningRecordAdapter, and wires the refresh and item-click listeners. Every later refresh or
 * load-more step changes dataList in place and then notifies the adapter. Tapping a record's image
 * or play icon opens WebLinkActivity with that record's link and title.
 */
package com.caldanor.vista.ah.module.main.my.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView learnRecycler;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.main_page)
    RelativeLayout mainPage;
    private LearningRecordAdapter adapter;
    /**
     * Shared with the adapter, so changes here show up after a notify call, and list positions
     * match adapter positions.
     */
    private List<LearnRecordBean> dataList = new ArrayList<>();
    /**
     * Page counter: load-more increments it and refresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText( R.string.learn_record );
        // Filled before the adapter is built, so the first display already holds the two sample
        // records.
        initData();
        adapter = new LearningRecordAdapter(R.layout.adapter_learn_record_item, dataList);
        learnRecycler.setAdapter(adapter);
        learnRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which works because the adapter displays
                // that same list. The extras below go to WebLinkActivity, and titleName is the
                // fixed header text 'online learning'.
                Map<String, Object> map = new HashMap<>();
                map.put("link", dataList.get(position).getLink());
                map.put("titleName", "在线学习");
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemTitle", dataList.get(position).getTitle() );
                map.put("type", "home");
                map.put( "bigType","news");
                startAty(WebLinkActivity.class, map);

            }
        });

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing before initData keeps refresh from stacking copies, so the list goes
                // back to exactly two records.
                dataList.clear();
                initData();
                adapter.notifyDataSetChanged();
                // Ends the pull-down animation only after the new data is in place and the adapter
                // has been told.
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * Appends another two sample records, so the list goes 2 → 4 → 6 items. It then refreshes the
     * list and must end with finishLoadMore, or the footer keeps showing its loading state.
     */
    private void loadMore() {
        // 这里要加载更多的数据
        initData();
        adapter.notifyDataSetChanged();
        smartRefresh.finishLoadMore();

    }

    private void initData() {
        LearnRecordBean bean = new LearnRecordBean();
        bean.setTitle( "习近平出席金砖国家工商论坛闭幕式并发表讲话" );
        bean.setImgUrl( "http://www.people.com.cn/mediafile/pic/BIG/20191114/58/689013055762806746.jpg" );
        bean.setLink( "http://pic.people.com.cn/n1/2019/1114/c426981-31455648-3.html" );
        bean.setType( "news" );
        bean.setLable( "学习强国" );
        bean.setReadTime( "2019-11-27 18:04" );
        dataList.add( bean );

        LearnRecordBean bean1 = new LearnRecordBean();
        bean1.setTitle( "国家将在海南自贸区试点30项其他自贸区施行政策" );
        bean1.setImgUrl( "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574749417843&di=7a21bfe9070b481ff1267ac6a12a6b26&imgtype=0&src=http%3A%2F%2Fwww.gov.cn%2Fjrzg%2Fimages%2Fimages%2F0019b92e72da0cd51caa01.jpg" );
        bean1.setLink( "http://www.chinapolicy.com.cn/bencandy.php?fid-201-id-72859-page-1.htm" );
        bean1.setType( "video" );
        bean1.setLable( "学习强国" );
        bean1.setReadTime( "2019-11-26 17:50" );
        dataList.add( bean1 );
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finishAty();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_learning_record;
    }
}
