/*
 * Shows a two-column grid of topic items for one project and opens a detail screen when an item is
 * tapped. Items come 15 at a time from one of two list endpoints, chosen by the llfdId extra.
 * initView reads the extras, sets up the grid and calls isFirstRequest(true). Pull-to-refresh
 * makes the same call, while the adapter's load-more callback calls isFirstRequest(false).
 * isFirstRequest sets the shared mPage and mIsFrist before setDetailsData sends the request, and
 * the response handlers read mIsFrist to choose between replacing the list and appending to it,
 * while loadFail undoes the page step of a failed load-more.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.TopicLableAdapter;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.TopicDetailsBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TopicLableActivity extends BaseActivity {

    /**
     * Intent extra key for the project id; when the extra is absent, mProjectId keeps its
     * empty-string default and that is still sent as projectId.
     */
    public static final String PROJECTID = "projectId";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_topic_list)
    RecyclerView mRvTopicList;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout mSmRefresh;
    private TopicLableAdapter mAdapter;
    private ProgressDialog dialog;
    /**
     * 1-based page number of the latest request: refresh resets it to 1, load-more raises it, and
     * loadFail lowers it again after a failed load-more.
     */
    private int mPage = 1;
    private int mLimit = 15;
    private String mProjectId = "";
    /**
     * Tells whether the request in flight is for the first page; every response branch in
     * setDetailsData depends on it, so it must be set before the request is sent.
     */
    private boolean mIsFrist = true;
    /**
     * Read without a hasExtra check, so it is null when absent; the "1".equals(...) comparisons
     * then fall through to the last branch instead of throwing.
     */
    private String llfdId;
    @Override
    public int initLayout() {
        return R.layout.activity_topic_lable;
    }
    @Override
    public void initView() {
        mTvTitle.setText("专题详情");
        if (getIntent().hasExtra(PROJECTID)) {
            mProjectId = getIntent().getStringExtra(PROJECTID);
        }
        llfdId = getIntent().getStringExtra("llfdId");
        initRecy();
        isFirstRequest(true);
    }
    private void initRecy() {
        mAdapter = new TopicLableAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL, false);
        mRvTopicList.setLayoutManager(layoutManager);
        mRvTopicList.setAdapter(mAdapter);
        //刷新数据
        mSmRefresh.setOnRefreshListener(refreshLayout -> {
            // Closes the refresh animation after 1000 ms, whenever the response arrives.
            refreshLayout.finishRefresh(1000);
            isFirstRequest(true);
        });
        // Binding the listener to mRvTopicList lets the adapter fire it when the list is scrolled
        // to its end.
        mAdapter.setOnLoadMoreListener(() -> {
            isFirstRequest(false);
        }, mRvTopicList);
        // Builds the extras map for ArtShowDetailActivity, which is started with request code
        // 1001; the page title follows the same llfdId branches that setDetailsData uses.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicDetailsBean.DataBean.ListBean listBean = mAdapter.getItem(position);
            Map<String,Object> map=new HashMap<>();
            if ("1".equals(llfdId)){
                map.put("titleName","理论辅导");
            }else if ("2".equals(llfdId)){
                map.put("titleName","线上课堂");
            }else {
                map.put("titleName","文艺展播");
            }
            map.put("itemId",listBean.getId()+"");
            map.put("itemTitle",listBean.getTitle());
            map.put("type","video");
            map.put("link","http://www.baidu.com");
            map.put("videoUrl",listBean.getVideoUrl());
            map.put("deleted",listBean.getDeleted()+"");
            String imageUrl = listBean.getImageUrl();
            // imageUrl may hold several comma-separated addresses and only the first becomes
            // picUrl, so "a.jpg,b.jpg" gives "a.jpg"; an empty value leaves picUrl unset.
            if(!TextUtil.isEmpty(imageUrl)){
                String[] arr = imageUrl.split(",");
                if(arr.length>0){
                    map.put("picUrl",arr[0]);
                }
            }
            startAtyForResult(ArtShowDetailActivity.class,map,1001);
        });
    }

    /**
     * Example: a refresh requests page 1, and two load-mores then request pages 2 and 3. If page 3
     * fails, loadFail steps back to 2, so the next load-more asks for 3 again.
     */
    public void isFirstRequest(boolean isFrist) {
        mIsFrist = isFrist;
        if (mIsFrist) {
            mPage = 1;
        } else {
            mPage++;
        }
        setDetailsData();
    }

    private void setDetailsData() {
        // The dialog is created once and reused; each response path dismisses it.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Filters the list by the current user's region code.
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(this));
        params.put("page", mPage);
        params.put("limit", mLimit);
        params.put("projectId", mProjectId);
        String type = "";
        String url = "";
        // llfdId "1" and any value other than "2" use the same endpoint with different type
        // values; "2" switches to the other endpoint.
        if ("1".equals(llfdId)) {
            type = "ttfd";
            url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        } else if ("2".equals(llfdId)) {
            type = "onlineClass";
            url = "http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list";
        } else {
            type = "wyzb";
            url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        }
        params.put("type", type);
        // The empty first callback does nothing. Of the three callbacks after the success handler,
        // each calls loadFail, and only the first also shows its message as a toast.
        OkGoUtils.getInstance().Get(url, "ART_SHOW", null, params, () -> {
        }, (data) -> {
            // Once the activity is finishing, the response is dropped so that neither the adapter
            // nor the dialog is touched.
            if (isFinishing()) {
                return;
            }
            if (dialog != null) {
                dialog.dialogDismiss();
            }
            TopicDetailsBean message = new Gson().fromJson(data, TopicDetailsBean.class);
            // Only code "P00000" reaches the list handling; any other code is handled like an
            // empty result.
            if (message.getCode().equals("P00000")) {
                if (message.getData() != null && message.getData().getList() != null) {
                    // A first page replaces the adapter data. An empty first page clears it and
                    // shows the empty layout, added to the RecyclerView's parent.
                    if (mIsFrist) {
                        if (message.getData().getList().isEmpty()) {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvTopicList.getParent());
                        } else {
                            mAdapter.setNewData(message.getData().getList());
                        }
                    } else {
                        // An empty later page ends paging with loadMoreEnd, so no more load-more
                        // calls fire; a non-empty one is appended and loadMoreComplete lets the
                        // next load-more fire.
                        if (message.getData().getList().isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(message.getData().getList());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A missing data object or list counts the same as an empty list.
                    if (mIsFrist) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvTopicList.getParent());
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            } else {
                if (mIsFrist) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRvTopicList.getParent());
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, (data) -> {
            loadFail();
            ToastUtils.getInstance().toast(data);
        }, () -> {
            loadFail();
        }, () -> {
            loadFail();
        });
    }

    /**
     * Marks load-more as failed so a further load can be triggered. A failed load-more steps the
     * page counter back so the retry asks for the same page.
     */
    private void loadFail() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
        // A first-page request already set mPage to 1, so only a load-more has a step to undo.
        if (!mIsFrist) {
            mPage--;
        }
        mAdapter.loadMoreFail();
    }

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
